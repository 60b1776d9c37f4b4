package cz.ixlavo.rup.bj2nb.kopenogram.treepainter;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Element that keeps its place in the tree, but is painted after the whole tree
 * over the elements that lie to its right.
 */
public interface OverPainterElement {

	/**
	 * @return box in which the element was last measured or painted in the tree
	 */
	Rectangle getBounds();

	/**
	 * Paints the element over the already painted tree
	 * 
	 * @param g graphics to paint on
	 * @param config painting configuration
	 */
	void paintOver(Graphics g, PainterConfig config);
}
