/*
 * Zero-width element that adds the configured vertical gap to a stack and paints nothing.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterConfig;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Empty gap between elements
 */
public class Separator extends PainterElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Gap of {@link PainterConfig#verticalGap} between stacked elements
	 */
	public static final Separator VERTICAL = new Separator();

	/**
	 * The private constructor leaves VERTICAL as the only instance.
	 */
	private Separator() {
	}

	@Override
	protected Dimension measure(PainterConfig config, Point position) {
		// With zero width, the container's width is left to its other children.
		return new Dimension(0, config.verticalGap);
	}

	@Override
	protected void paintElement(Graphics g, PainterConfig config, Point position, Dimension dimension) {
	}
}
