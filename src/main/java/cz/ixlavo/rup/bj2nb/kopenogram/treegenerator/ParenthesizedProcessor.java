/*
 * Turns a parenthesized expression into one bar in EXPRESSION_COLOR whose text is the inner
 * expression's source form; no sub-expression is processed separately, so the bar is a leaf.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.ParenthesizedTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;

import java.awt.Color;

public class ParenthesizedProcessor extends AbstractProcessor<ParenthesizedTree> {
	@Override
	public PainterElement processTypedObject(ParenthesizedTree object, TreeGenerator generator) {
		String ec = Settings.getProperty(Settings.Property.EXPRESSION_COLOR);
		return new Bar(object.getExpression().toString(), Settings.decodeColorProperty(ec), Color.BLACK, Color.BLACK);
	}
}
