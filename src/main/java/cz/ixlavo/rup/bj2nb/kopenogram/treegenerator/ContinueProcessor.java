/*
 * Draws a continue statement as one bar in the configured continue color, labelled "Continue" plus
 * the statement's label when it has one.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.ContinueTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link ContinueTree} using {@link TreeGenerator}.
 * 
 *
 */
public class ContinueProcessor extends AbstractProcessor<ContinueTree> {
    @Override
    public PainterElement processTypedObject(ContinueTree object, TreeGenerator generator) {

        String cc = Settings.getProperty(Settings.Property.CONTINUE_COLOR);
        // For example, continue outer; gives "Continue outer"; unlike break, the label is only
        // shown, not resolved to a painted node.
        if (object.getLabel() != null) {
            return new Bar(
                    "Continue " + object.getLabel().toString(),
                    Settings.decodeColorProperty(cc), Color.BLACK, Color.BLACK);
        } else {
            return new Bar(
                    "Continue",
                    Settings.decodeColorProperty(cc), Color.BLACK, Color.BLACK);
        }
    }
}
