/*
 * Stacks children top to bottom at the container's left edge. Measuring keeps the widest child and
 * sums the heights. Painting gives each child its measured height, and the full container width if
 * that child reports fillsWidth. The container itself reports fillsWidth, so nested stacks widen
 * to their parent's width.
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
 * Stacks its children top to bottom
 */
public class VerticalContainer extends PainterElement {

	private static final long serialVersionUID = 1L;

	private final List<PainterElement> children = new ArrayList<>();

	public VerticalContainer addChild(PainterElement child) {
		children.add(child);
		return this;
	}

	public List<PainterElement> getChildren() {
		return children;
	}

	@Override
	public boolean fillsWidth() {
		return true;
	}

	@Override
	protected Dimension measure(PainterConfig config, Point position) {
		int width = 0;
		int y = position.y;
		for (PainterElement child : children) {
			final Dimension d = child.getDimension(config, new Point(position.x, y));
			width = Math.max(width, d.width);
			y += d.height;
		}
		// For example, children of 40x10 and 25x12 give 40x22. With no children the result is 0x0.
		return new Dimension(width, y - position.y);
	}

	@Override
	protected void paintElement(Graphics g, PainterConfig config, Point position, Dimension dimension) {
		int y = position.y;
		for (PainterElement child : children) {
			final Point p = new Point(position.x, y);
			final Dimension d = child.getDimension(config, p);
			// Children that do not fill the width keep their own measured width, so their right
			// edges stay ragged.
			child.paint(g, config, p, new Dimension(child.fillsWidth() ? dimension.width : d.width, d.height));
			y += d.height;
		}
	}
}
