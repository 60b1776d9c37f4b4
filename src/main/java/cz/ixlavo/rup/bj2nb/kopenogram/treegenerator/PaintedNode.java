package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;

import java.io.Serializable;

/**
 * AST element being processed together with the {@link PainterElement} generated for it.
 * Only the element is stored with the painted tree, not the AST element.
 */
public class PaintedNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Processed AST element
	 */
	private final transient Object object;
	/**
	 * Element generated for the AST element
	 */
	private PainterElement element;

	public PaintedNode(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public PainterElement getElement() {
		return element;
	}

	public void setElement(PainterElement element) {
		this.element = element;
	}
}
