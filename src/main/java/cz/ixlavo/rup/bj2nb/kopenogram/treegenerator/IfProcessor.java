/*
 * Draws an if statement and any else-if chain after it as a horizontal row of columns: one body
 * bar for the then branch, then one for each else or else-if branch. Block branches are flattened
 * into their body bars. A copy of the generator's over elements, taken before an else branch is
 * processed, is later passed to setAvoidElements with that branch's body.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BlockTree;
import com.sun.source.tree.IfTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.OverPainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.HorizontalContainer;

import java.awt.Color;
import java.util.List;

/**
 * Generates {@link PainterElement} from supplied {@link IfTree} using {@link TreeGenerator}.
 * 
 *
 */
public class IfProcessor extends AbstractProcessor<IfTree> {

    @Override
    public PainterElement processTypedObject(IfTree object, TreeGenerator generator) {

        int kkw = Integer.parseInt(Settings.getProperty(Settings.Property.KOPENOGRAM_KEY_WORDS));
        String shc = Settings.getProperty(Settings.Property.SWITCH_HEAD_COLOR);
        String sbc = Settings.getProperty(Settings.Property.SWITCH_BODY_COLOR);
        HorizontalContainer hContainer = new HorizontalContainer();
        String keyWord = "";
        if (kkw == 1) {
            keyWord = "If";
        }
        // With keywords on and a condition rendered as "(x > 0)", the header is "If(x > 0)"; with
        // keywords off it is just the condition text.
        BarWithBody ifBody = new BarWithBody(keyWord + object.getCondition().toString(),
                Settings.decodeColorProperty(shc),
                Settings.decodeColorProperty(sbc), Color.BLACK, Color.BLACK);

        if (object.getThenStatement() instanceof com.sun.source.tree.BlockTree) {

            // The block's own container is dropped and its children are moved into the body,
            // unlike loops, which keep the block as one child.
            for (PainterElement child : processBlock((BlockTree) object.getThenStatement(), generator).getChildren()) {
                ifBody.addChild(child);
            }
        } else {
            ifBody.addChild(generator.processObject(object.getThenStatement()));
        }
        hContainer.addChild(ifBody);
        if (object.getElseStatement() != null) {
            processElse(object, generator, shc, sbc, hContainer);
        }
        return hContainer;
    }

    private void processElse(IfTree object, TreeGenerator generator, String shc, String sbc, HorizontalContainer hContainer) {
        // The snapshot comes before the else branch is processed, so it holds the over elements as
        // they were before that branch.
        List<OverPainterElement> overElements = generator.getCopyOverElements();
        if (object.getElseStatement() instanceof IfTree) {
            // The cast holds only if the generator answers a nested if with a HorizontalContainer,
            // as processTypedObject here builds.
            HorizontalContainer temporaryContainer = (HorizontalContainer) generator.processObject(
                    object.getElseStatement());

            boolean firstChild = true;
            for (PainterElement element : temporaryContainer.getChildren()) {
                // The first child is the nested if's then body, rebuilt as an Else body with the
                // same children, so a header "If(b)" becomes "Else If(b)" and receives the avoid
                // elements. Later children are appended unchanged, so if (a) ... else if (b) ...
                // else ... gives three columns.
                if (firstChild) {
                    BarWithBody temporaryBody = (BarWithBody) element;
                    BarWithBody elseBody = new BarWithBody("Else " + temporaryBody.getName(),
                            Settings.decodeColorProperty(shc),
                            Settings.decodeColorProperty(sbc), Color.BLACK, Color.BLACK);
                    for (PainterElement temporaryElement : temporaryBody.getChildren()) {
                        elseBody.addChild(temporaryElement);
                    }
                    hContainer.addChild(elseBody);
                    setAvoidElements(elseBody, overElements);
                } else {
                    hContainer.addChild(element);
                }
                firstChild = false;
            }

        } else {
            overElements = generator.getCopyOverElements();
            BarWithBody elseBody = new BarWithBody("Else", Settings.decodeColorProperty(shc),
                    Settings.decodeColorProperty(sbc), Color.BLACK, Color.BLACK);
            if (object.getElseStatement() instanceof com.sun.source.tree.BlockTree) {

                for (PainterElement child : processBlock((BlockTree) object.getElseStatement(), generator).getChildren()) {
                    elseBody.addChild(child);
                }
            } else {

                elseBody.addChild(generator.processObject(object.getElseStatement()));
            }
            hContainer.addChild(elseBody);
            setAvoidElements(elseBody, overElements);
        }
    }
}
