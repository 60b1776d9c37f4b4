/*
 * Lays out children left to right, each one starting where the previous one ended. Measuring sums
 * the widths and keeps the tallest height. Painting measures each child again at its slot and
 * stretches it to the container's painted height.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterConfig;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets its children side by side, each as high as the highest one
 */
public class HorizontalContainer extends PainterElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Order of the list is the left-to-right order on screen.
	 */
	private final List<PainterElement> children = new ArrayList<>();

	public HorizontalContainer addChild(PainterElement child) {
		children.add(child);
		return this;
	}

	public List<PainterElement> getChildren() {
		return children;
	}

	@Override
	protected Dimension measure(PainterConfig config, Point position) {
		int height = 0;
		int x = position.x;
		for (PainterElement child : children) {
			final Dimension d = child.getDimension(config, new Point(x, position.y));
			height = Math.max(height, d.height);
			x += d.width;
		}
		// For example, children of 30x10 and 20x15 at x=5 end at x=55, giving 50x15. With no
		// children the result is 0x0.
		return new Dimension(x - position.x, height);
	}

	@Override
	protected void paintElement(Graphics g, PainterConfig config, Point position, Dimension dimension) {
		int x = position.x;
		for (PainterElement child : children) {
			final Point p = new Point(x, position.y);
			// Measuring again refreshes the child's stored bounds at the position it is painted.
			final Dimension d = child.getDimension(config, p);
			// Every child gets the full row height, so shorter children are stretched to match the
			// tallest one.
			child.paint(g, config, p, new Dimension(d.width, dimension.height));
			x += d.width;
		}
	}
}
