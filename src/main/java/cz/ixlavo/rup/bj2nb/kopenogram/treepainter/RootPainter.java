/*
 * Top of a painted tree. It measures and paints its single root element, and then paints every
 * registered over-element on top of the finished tree.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treepainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the Kopenogram: paints the tree and then all {@link OverPainterElement}s over it.
 */
public class RootPainter extends PainterElement {

	private static final long serialVersionUID = 1L;

	private PainterElement root;
	/**
	 * Elements that reach across the tree and must be painted last. The list is returned live, so
	 * callers may add to it directly.
	 */
	private final List<OverPainterElement> overElements = new ArrayList<>();

	public void setRoot(PainterElement root) {
		this.root = root;
	}

	public PainterElement getRoot() {
		return root;
	}

	public void addOverElement(OverPainterElement element) {
		overElements.add(element);
	}

	public List<OverPainterElement> getOverElements() {
		return overElements;
	}

	@Override
	protected Dimension measure(PainterConfig config, Point position) {
		// setRoot must be called before measuring; a null root throws NullPointerException here.
		return root.getDimension(config, position);
	}

	@Override
	protected void paintElement(Graphics g, PainterConfig config, Point position, Dimension dimension) {
		// The tree must be painted first: over-elements read the bounds stored during this pass
		// and must cover what lies beneath them.
		root.paint(g, config, position, dimension);
		for (OverPainterElement element : overElements) {
			element.paintOver(g, config);
		}
	}
}
