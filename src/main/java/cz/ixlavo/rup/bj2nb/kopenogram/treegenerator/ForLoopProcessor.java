/*
 * Draws a classic for loop as a vertical column: a body bar headed by the initializer, condition
 * and update, then a closing up-arrow bar in the cycle head color. Inside the body, the condition,
 * when present, is processed as a child ahead of the loop statement. The keyword setting only
 * decides whether the header is wrapped in "For(" and ")".
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BlockTree;
import com.sun.source.tree.ForLoopTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link ForLoopTree} using {@link TreeGenerator}.
 * 
 *
 */
public class ForLoopProcessor extends AbstractProcessor<ForLoopTree> {

    @Override
    public PainterElement processTypedObject(ForLoopTree object, TreeGenerator generator) {

        int kkw = Integer.parseInt(Settings.getProperty(Settings.Property.KOPENOGRAM_KEY_WORDS));
        String chc = Settings.getProperty(Settings.Property.CYCLE_HEAD_COLOR);
        String cbc = Settings.getProperty(Settings.Property.CYCLE_BODY_COLOR);
        VerticalContainer vContainer = new VerticalContainer();
        // a loop such as for (;;) has no condition
        String condition = object.getCondition() == null ? "" : object.getCondition().toString();

        // Both headers join the parts with "; ", so a loop with no condition shows two separators
        // with nothing between them, as in "...; ; ...".
        if (kkw == 1) {
            BarWithBody forLoopBody = new BarWithBody(
                    "For(" + object.getInitializer().toString() + "; " + condition
                    + "; " + object.getUpdate().toString() + ")",
                    Settings.decodeColorProperty(chc), Settings.decodeColorProperty(cbc), Color.BLACK, Color.BLACK);

            // This null check matches the empty header text; without it, a for (;;) loop would
            // hand null to the generator.
            if (object.getCondition() != null) {
                forLoopBody.addChild(generator.processObject(object.getCondition()));
            }

            // A block body is added as the single container that processBlock returns, while a
            // lone statement goes straight to the generator.
            if (object.getStatement() instanceof com.sun.source.tree.BlockTree) {

                forLoopBody.addChild(processBlock((BlockTree) object.getStatement(), generator));
            } else {
                forLoopBody.addChild(generator.processObject(object.getStatement()));
            }
            vContainer.addChild(forLoopBody);
        } else {
            BarWithBody forLoopBody = new BarWithBody(
                    object.getInitializer().toString() + "; " + condition
                    + "; " + object.getUpdate().toString(),
                    Settings.decodeColorProperty(chc), Settings.decodeColorProperty(cbc), Color.BLACK, Color.BLACK);

            if (object.getCondition() != null) {
                forLoopBody.addChild(generator.processObject(object.getCondition()));
            }

            if (object.getStatement() instanceof com.sun.source.tree.BlockTree) {
                forLoopBody.addChild(processBlock((BlockTree) object.getStatement(), generator));
            } else {
                forLoopBody.addChild(generator.processObject(object.getStatement()));
            }
            vContainer.addChild(forLoopBody);
        }
        // This bar is added after either branch, so the arrow always closes the column below the
        // body.
        vContainer.addChild(new Bar("▲", Settings.decodeColorProperty(chc)));

        return vContainer;
    }
}
