/*
 * Draws a do-while loop as a vertical column: a body bar headed by a down arrow that holds the
 * loop's statement, then a bar with the condition in the cycle head color. The test sits below the
 * body because it runs after it.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BlockTree;
import com.sun.source.tree.DoWhileLoopTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link DoWhileLoopTree} using {@link TreeGenerator}.
 * 
 *
 */
public class DoWhileLoopProcessor extends AbstractProcessor<DoWhileLoopTree> {

    @Override
    public PainterElement processTypedObject(DoWhileLoopTree object, TreeGenerator generator) {

        // The keyword setting is parsed as an integer, so a non-numeric value throws
        // NumberFormatException; only 1 turns keywords on.
        int kkw = Integer.parseInt(Settings.getProperty(Settings.Property.KOPENOGRAM_KEY_WORDS));
        String chc = Settings.getProperty(Settings.Property.CYCLE_HEAD_COLOR);
        String cbc = Settings.getProperty(Settings.Property.CYCLE_BODY_COLOR);
        VerticalContainer vContainer = new VerticalContainer();
        BarWithBody doWhileLoopBody = new BarWithBody("▼", Settings.decodeColorProperty(chc), Settings.decodeColorProperty(cbc), Color.BLACK, Color.BLACK);
        if (object.getStatement() instanceof com.sun.source.tree.BlockTree) {
            doWhileLoopBody.addChild(processBlock((BlockTree) object.getStatement(), generator));
        } else {
            doWhileLoopBody.addChild(generator.processObject(object.getStatement()));
        }
        vContainer.addChild(doWhileLoopBody);
        if (kkw == 1) {
            // "While" is joined to the condition text with no space, so a condition rendered as
            // "(i < 3)" shows as "While(i < 3)".
            vContainer.addChild(new Bar("While" + object.getCondition().toString(), Settings.decodeColorProperty(chc)));
        } else {
            vContainer.addChild(new Bar(object.getCondition().toString(), Settings.decodeColorProperty(chc)));
        }
        return vContainer;
    }
}
