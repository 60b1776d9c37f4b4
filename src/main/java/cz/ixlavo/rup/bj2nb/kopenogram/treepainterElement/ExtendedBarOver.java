package cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement;

import cz.ixlavo.rup.bj2nb.kopenogram.treegenerator.PaintedNode;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.OverPainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Bar of a break with a label: it is painted after the whole tree, from where it
 * stands to the right edge of the labelled statement, over what lies to its right.
 */
public class ExtendedBarOver extends ExtendedBar implements OverPainterElement {

	private static final long serialVersionUID = 1L;

	private final PaintedNode labelParent;

	/**
	 * @param labelParent node of the labelled statement
	 */
	public ExtendedBarOver(String text, Color color, Color borderColor, Color textColor, PaintedNode labelParent) {
		super(text, color, borderColor, textColor);
		this.labelParent = labelParent;
	}

	@Override
	protected void paintElement(Graphics g, PainterConfig config, Point position, Dimension dimension) {
		// painted later by paintOver
	}

	@Override
	public void paintOver(Graphics g, PainterConfig config) {
		final Rectangle bounds = getBounds();
		final Rectangle target = labelParent.getElement().getBounds();
		final int width = Math.max(bounds.width, target.x + target.width - bounds.x);
		super.paintElement(g, config, bounds.getLocation(), new Dimension(width, bounds.height));
	}
}
