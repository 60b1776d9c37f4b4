package cz.ixlavo.rup.bj2nb.kopenogram.treepainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Element of the Kopenogram tree that can measure and paint itself.
 * The element remembers where it was last measured or painted, so that elements
 * painted later (see {@link OverPainterElement}) can reach it.
 */
public abstract class PainterElement implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Box in which the element was last measured or painted
	 */
	private Rectangle bounds = new Rectangle();

	/**
	 * @param config painting configuration
	 * @param position where the element is placed
	 * @return size the element needs
	 */
	public Dimension getDimension(PainterConfig config, Point position) {
		final Dimension dimension = measure(config, position);
		bounds = new Rectangle(position, dimension);
		return dimension;
	}

	/**
	 * Paints the element into the given box
	 * 
	 * @param g graphics to paint on
	 * @param config painting configuration
	 * @param position top left corner of the box
	 * @param dimension size of the box
	 */
	public void paint(Graphics g, PainterConfig config, Point position, Dimension dimension) {
		bounds = new Rectangle(position, dimension);
		paintElement(g, config, position, dimension);
	}

	/**
	 * @return box in which the element was last measured or painted
	 */
	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}

	/**
	 * @return true when the element takes the whole width of the body it is stacked in
	 */
	public boolean fillsWidth() {
		return false;
	}

	protected abstract Dimension measure(PainterConfig config, Point position);

	protected abstract void paintElement(Graphics g, PainterConfig config, Point position, Dimension dimension);
}
