/*
 * Turns a while loop into a vertical stack of two parts: a head-and-body element holding the
 * loop's statements, and a closing arrow bar beneath it. The keyword switch and both cycle colours
 * are read from Settings on every call. A block body is unrolled into one container through
 * processBlock; any other single statement goes through the generator.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BlockTree;
import com.sun.source.tree.WhileLoopTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link WhileLoopTree} using {@link TreeGenerator}.
 */
public class WhileLoopProcessor extends AbstractProcessor<WhileLoopTree> {

    @Override
    public PainterElement processTypedObject(WhileLoopTree object, TreeGenerator generator) {

        // parseInt throws NumberFormatException if the stored text is not an integer. Any value
        // other than 1 hides the keyword.
        int kkw = Integer.parseInt(Settings.getProperty(Settings.Property.KOPENOGRAM_KEY_WORDS));
        String chc = Settings.getProperty(Settings.Property.CYCLE_HEAD_COLOR);
        String cbc = Settings.getProperty(Settings.Property.CYCLE_BODY_COLOR);
        VerticalContainer vContainer = new VerticalContainer();

        // The keyword is joined to the condition text with no space between them.
        String keyWord = kkw == 1 ? "While" : "";
        BarWithBody whileLoopBody = new BarWithBody(keyWord + object.getCondition().toString(),
                Settings.decodeColorProperty(chc), Settings.decodeColorProperty(cbc), Color.BLACK, Color.BLACK);
        // A block is unrolled here so that its statements become the body's rows directly, rather
        // than passing through the generator as one element.
        if (object.getStatement() instanceof BlockTree) {
            whileLoopBody.addChild(processBlock((BlockTree) object.getStatement(), generator));
        } else {
            whileLoopBody.addChild(generator.processObject(object.getStatement()));
        }
        vContainer.addChild(whileLoopBody);
        // The closing bar uses the head colour and is a separate child, so it gets its own
        // measured height below the body.
        vContainer.addChild(new Bar("▲", Settings.decodeColorProperty(chc)));

        return vContainer;
    }
}
