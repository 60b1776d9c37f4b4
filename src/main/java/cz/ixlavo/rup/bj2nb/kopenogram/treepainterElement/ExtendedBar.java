package cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement;

import java.awt.Color;

/**
 * Bar that reaches the right edge of the body that holds it (return, break)
 */
public class ExtendedBar extends Bar {

	private static final long serialVersionUID = 1L;

	public ExtendedBar(String text, Color color, Color borderColor, Color textColor) {
		super(text, color, borderColor, textColor);
	}

	@Override
	public boolean fillsWidth() {
		return true;
	}
}
