/*
 * Draws a break statement as a bar of arrows in the configured break color. A labeled break whose
 * label the generator can resolve to a painted node becomes a bar reaching over that node;
 * otherwise a plain bar is drawn.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BreakTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.ExtendedBar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.ExtendedBarOver;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link BreakTree} using {@link TreeGenerator}.
 * 
 *
 */
public class BreakProcessor extends AbstractProcessor<BreakTree> {

    @Override
    public PainterElement processTypedObject(BreakTree object, TreeGenerator generator) {
        String b = Settings.getProperty(Settings.Property.BREAK_COLOR);
        Color breakColor = Settings.decodeColorProperty(b);
        String text = "►";

        // Doubling twice gives four arrows: "►" becomes "►►", then "►►►►".
        for (int i = 0; i < 2; i++) {
            text = text.concat(text);
        }
        if (object.getLabel() != null) {
            PaintedNode labelParent = findLabeledParent(generator, object.getLabel());
            if (labelParent != null) {
                return new ExtendedBarOver(object.getLabel().toString() + " " + text, breakColor, Color.BLACK, Color.BLACK, labelParent);
            } else {
                // An unresolved label only prints a message and falls through to the plain bar
                // below.
                System.out.print("Label " + object.getLabel() + " not found!");
            }
        }
        return new ExtendedBar(text, breakColor, Color.BLACK, Color.BLACK);
    }
}
