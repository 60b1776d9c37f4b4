package cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement;

import java.awt.Color;

/**
 * Bar that closes a case of a switch falling through to the next one; it spans the case
 */
public class FootBar extends ExtendedBar {

	private static final long serialVersionUID = 1L;

	public FootBar(String text, Color color, Color borderColor, Color textColor) {
		super(text, color, borderColor, textColor);
	}
}
