/*
 * Draws a try statement as a vertical stack: a try bar holding its processed block, then one bar
 * per catch clause in source order, then a finally bar when there is a finally block. Each body is
 * built by processBlock, in colours taken from the TRY, CATCH and FINALLY settings. The two
 * branches differ only in the text of the try head.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.CatchTree;
import com.sun.source.tree.TryTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.awt.Color;

public class TryProcessor extends AbstractProcessor<TryTree> {
	@Override
	public PainterElement processTypedObject(TryTree object, TreeGenerator generator) {
		int kkw = Integer.parseInt(Settings.getProperty(Settings.Property.KOPENOGRAM_KEY_WORDS));
		String thc = Settings.getProperty(Settings.Property.TRY_HEAD_COLOR);
		String tbc = Settings.getProperty(Settings.Property.TRY_BODY_COLOR);
		String chc = Settings.getProperty(Settings.Property.CATCH_HEAD_COLOR);
		String cbc = Settings.getProperty(Settings.Property.CATCH_BODY_COLOR);
		String fhc = Settings.getProperty(Settings.Property.FINALLY_HEAD_COLOR);
		String fbc = Settings.getProperty(Settings.Property.FINALLY_BODY_COLOR);
		
		VerticalContainer vContainer = new VerticalContainer();
		// Doubled twice, the marker becomes four copies, which are shown in the try head.
		String text = "\u25ba";
		for (int i = 0; i < 2; i++) {
			text = text.concat(text);
		}
		
		// With KOPENOGRAM_KEY_WORDS at 1 the head reads "Try " followed by the markers; otherwise
		// it shows only the markers.
		if(kkw == 1) {
			BarWithBody tryBody = new BarWithBody("Try "+text, Settings.decodeColorProperty(thc), Settings.decodeColorProperty(tbc), Color.BLACK, Color.BLACK);
			tryBody.addChild(processBlock(object.getBlock(), generator));
			vContainer.addChild(tryBody);

			for (CatchTree tCatch : object.getCatches()) {
				if (tCatch != null) {
					// The catch head shows the caught parameter's string form; concatenating with
					// an empty string makes a null parameter read as "null" instead of throwing.
					BarWithBody catchBody = new BarWithBody(tCatch.getParameter() + "", Settings.decodeColorProperty(chc), Settings.decodeColorProperty(cbc), Color.BLACK, Color.BLACK);
					catchBody.addChild(processBlock(tCatch.getBlock(), generator));
					vContainer.addChild(catchBody);
				}
			}
			
		}else {
			BarWithBody tryBody = new BarWithBody(text, Settings.decodeColorProperty(thc), Settings.decodeColorProperty(tbc), Color.BLACK, Color.BLACK);
			tryBody.addChild(processBlock(object.getBlock(), generator));
			vContainer.addChild(tryBody);

			for (CatchTree tCatch : object.getCatches()) {
				if (tCatch != null) {
					BarWithBody catchBody = new BarWithBody(tCatch.getParameter() + "", Settings.decodeColorProperty(chc), Settings.decodeColorProperty(cbc), Color.BLACK, Color.BLACK);					
					catchBody.addChild(processBlock(tCatch.getBlock(), generator));
					vContainer.addChild(catchBody);
				}
			}
		}
		// When there is no finally clause, getFinallyBlock() returns null and no finally bar is
		// added.
		if (object.getFinallyBlock() != null) {
			BarWithBody finallyBody = new BarWithBody("Finally", Settings.decodeColorProperty(fhc), Settings.decodeColorProperty(fbc), Color.BLACK, Color.BLACK);
			finallyBody.addChild(processBlock(object.getFinallyBlock(), generator));
			vContainer.addChild(finallyBody);
		}
		
		return vContainer;
	}
}
