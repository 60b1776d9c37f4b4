/*
 * Renders a throw statement as one bar in THROW_COLOR reading a marker character, then "Throw ",
 * then the thrown expression's source text; the expression is not processed further.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.ThrowTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;

import java.awt.Color;

public class ThrowProcessor extends AbstractProcessor<ThrowTree> {
	@Override
	public PainterElement processTypedObject(ThrowTree object, TreeGenerator generator) {
		
		String tc = Settings.getProperty(Settings.Property.THROW_COLOR);
		
		return new Bar("\u25b2Throw " + object.getExpression().toString(), Settings.decodeColorProperty(tc), Color.BLACK, Color.BLACK);
	}
}
