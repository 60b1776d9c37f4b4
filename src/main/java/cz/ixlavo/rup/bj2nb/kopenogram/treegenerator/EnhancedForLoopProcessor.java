/*
 * Draws a for-each loop as a vertical column: a body bar whose header shows the loop variable and
 * the iterated expression, holding the processed loop statement, then a closing up-arrow bar in
 * the cycle head color. The two branches differ only in the header text that the keyword setting
 * selects.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BlockTree;
import com.sun.source.tree.EnhancedForLoopTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link EnhancedForLoopTree} using {@link TreeGenerator}.
 * 
 *
 */
public class EnhancedForLoopProcessor extends AbstractProcessor<EnhancedForLoopTree> {
    @Override
    public PainterElement processTypedObject(EnhancedForLoopTree object, TreeGenerator generator) {
        int kkw = Integer.parseInt(Settings.getProperty(Settings.Property.KOPENOGRAM_KEY_WORDS));
        String chc = Settings.getProperty(Settings.Property.CYCLE_HEAD_COLOR);
        String cbc = Settings.getProperty(Settings.Property.CYCLE_BODY_COLOR);
        VerticalContainer vContainer = new VerticalContainer();
        // With keywords on, a loop with variable String s over names gets the header "For(String s
        // : names)"; otherwise it gets "String s : names".
        if (kkw == 1) {
            BarWithBody enhancedForLoopBody = new BarWithBody(
                    "For(" + object.getVariable().toString() + " : " + object.getExpression().toString() + ")",
                    Settings.decodeColorProperty(chc), Settings.decodeColorProperty(cbc), Color.BLACK, Color.BLACK);

            // A block statement goes through processBlock and is added as one child; any other
            // single statement is dispatched back to the generator.
            if (object.getStatement() instanceof com.sun.source.tree.BlockTree) {
                enhancedForLoopBody.addChild(processBlock((BlockTree) object.getStatement(), generator));
            } else {
                enhancedForLoopBody.addChild(generator.processObject(object.getStatement()));
            }
            vContainer.addChild(enhancedForLoopBody);
        } else {
            BarWithBody enhancedForLoopBody = new BarWithBody(
                    object.getVariable().toString() + " : " + object.getExpression().toString(),
                    Settings.decodeColorProperty(chc), Settings.decodeColorProperty(cbc), Color.BLACK, Color.BLACK);
            if (object.getStatement() instanceof com.sun.source.tree.BlockTree) {
                enhancedForLoopBody.addChild(processBlock((BlockTree) object.getStatement(), generator));
            } else {
                enhancedForLoopBody.addChild(generator.processObject(object.getStatement()));
            }
            vContainer.addChild(enhancedForLoopBody);
        }
        // This bar is added after either branch, so the column always ends with the arrow below
        // the body.
        vContainer.addChild(new Bar("▲", Settings.decodeColorProperty(chc)));
        return vContainer;
    }
}
