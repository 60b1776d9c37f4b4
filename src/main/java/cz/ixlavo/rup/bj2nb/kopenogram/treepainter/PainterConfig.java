package cz.ixlavo.rup.bj2nb.kopenogram.treepainter;

import java.awt.Font;

/**
 * Configuration of the Kopenogram painting
 */
public class PainterConfig {

	/**
	 * Font of all texts
	 */
	public Font font = new Font("Arial", Font.PLAIN, 12);
	/**
	 * Gap above and below texts and between stacked elements
	 */
	public int verticalGap = 4;
	/**
	 * Gap left and right of texts and width of the left strip of bodies
	 */
	public int horizontalGap = 6;
	/**
	 * Longer texts are cut to this number of characters
	 */
	public int textMaxChars = 60;
}
