/*
 * Renders a labeled statement as a vertical stack: a bar holding the label name, in the
 * LABEL_COLOR setting, sits above the drawing of the statement the label marks.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.LabeledStatementTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.awt.Color;

public class LabeledStatementProcessor extends AbstractProcessor<LabeledStatementTree> {

	@Override
	public PainterElement processTypedObject(LabeledStatementTree object, TreeGenerator generator) {
		String lc = Settings.getProperty(Settings.Property.LABEL_COLOR);
		
		VerticalContainer vContainer = new VerticalContainer();
		
		Bar bar = new Bar(object.getLabel().toString(), Settings.decodeColorProperty(lc), Color.BLACK, Color.BLACK);
		vContainer.addChild(bar);
		
		// Recursing through the generator sends the inner statement to its own registered
		// processor and keeps the generator's parent stack in step, so a labeled loop is drawn by
		// the loop processor.
		vContainer.addChild(generator.processObject(object.getStatement()));
		
		return vContainer;
	}

}
