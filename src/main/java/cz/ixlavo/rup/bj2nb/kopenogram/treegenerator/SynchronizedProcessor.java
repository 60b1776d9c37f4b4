/*
 * Draws a synchronized block as a bar with a body: the head reads "Synchronized " plus the lock
 * expression's string form, and the body holds the processed block, in the SYNCHRONIZED head and
 * body colours.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.SynchronizedTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;

import java.awt.Color;

public class SynchronizedProcessor extends AbstractProcessor<SynchronizedTree> {
	@Override
	public PainterElement processTypedObject(SynchronizedTree object, TreeGenerator generator) {
		String shc = Settings.getProperty(Settings.Property.SYNCHRONIZED_HEAD_COLOR);
		String sbc = Settings.getProperty(Settings.Property.SYNCHRONIZED_BODY_COLOR);
			
		BarWithBody synchronizedBody = new BarWithBody("Synchronized "+object.getExpression(), Settings.decodeColorProperty(shc), Settings.decodeColorProperty(sbc), Color.BLACK, Color.BLACK);
		// The block goes through processBlock, as method bodies do.
		synchronizedBody.addChild(processBlock(object.getBlock(), generator));
		
		return synchronizedBody;
	}
}
