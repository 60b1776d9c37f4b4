/*
 * Draws a return statement as an extended bar in BREAK_COLOR: an optional "Return " prefix, then
 * the returned expression if there is one, then a run of marker characters. Because the result is
 * an ExtendedBar, TreeGenerator does not wrap it in a horizontal container.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.ReturnTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.ExtendedBar;

import java.awt.Color;

public class ReturnProcessor extends AbstractProcessor<ReturnTree> {
	@Override
	public PainterElement processTypedObject(ReturnTree object, TreeGenerator generator) {
		int kkw = Integer.parseInt(Settings.getProperty(Settings.Property.KOPENOGRAM_KEY_WORDS));
		String b = Settings.getProperty(Settings.Property.BREAK_COLOR);
		
		// Each pass of the loop doubles the string, from 1 copy to 2 to 4, so text ends as four
		// copies of the marker.
		String text="\u25ba";
    	for (int i = 0; i < 2; i++) {
    	    text=text.concat(text);
    	}

    	// Example: "return x + 1;" with KOPENOGRAM_KEY_WORDS at 1 falls to the third branch and
    	// gives "Return x + 1" followed by the four markers.
    	if ((object.getExpression() == null) && (kkw == 1)) {
    		return new ExtendedBar("Return "+text, Settings.decodeColorProperty(b), Color.BLACK, Color.BLACK);
    	}else if((object.getExpression() == null) && (kkw != 1)) {
    		return new ExtendedBar(text, Settings.decodeColorProperty(b), Color.BLACK, Color.BLACK);
    	}else if(kkw == 1) {
    		return new ExtendedBar("Return " + object.getExpression().toString()+text, Settings.decodeColorProperty(b), Color.BLACK, Color.BLACK);
    	}else {
    		return new ExtendedBar(object.getExpression().toString()+text, Settings.decodeColorProperty(b), Color.BLACK, Color.BLACK);
    	}	
    }
}
