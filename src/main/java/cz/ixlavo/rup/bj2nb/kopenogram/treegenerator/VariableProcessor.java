/*
 * Draws a variable declaration as one bar in EXPRESSION_COLOR holding the name and, when there is
 * an initializer, " = " followed by it; the declared type is not shown.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.VariableTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;

import java.awt.Color;

public class VariableProcessor extends AbstractProcessor<VariableTree> {

	
	@Override
	public PainterElement processTypedObject(VariableTree object, TreeGenerator generator) {
		String ec = Settings.getProperty(Settings.Property.EXPRESSION_COLOR);
		
		String text = object.getName().toString();
		// Example: "int n = 5;" gives "n = 5", while "int n;" gives just "n".
		if (object.getInitializer() != null) {
			text = text.concat(" = ");
			text = text.concat(object.getInitializer().toString());
		}
		return new Bar(text, Settings.decodeColorProperty(ec),Color.BLACK, Color.BLACK);
	}


}
