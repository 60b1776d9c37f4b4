/*
 * Draws a lone semicolon statement as one bar with the fixed text "Empty statement" in the
 * expression color; the tree itself is not read.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.EmptyStatementTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link EmptyStatementTree} using {@link TreeGenerator}.
 * 
 *
 */
public class EmptyStatementProcessor extends AbstractProcessor<EmptyStatementTree> {
    @Override
    public PainterElement processTypedObject(EmptyStatementTree object, TreeGenerator generator) {
        String ec = Settings.getProperty(Settings.Property.EXPRESSION_COLOR);

        // The same color setting is used for expression statements and identifiers, so these bars
        // look alike.
        return new Bar(
                "Empty statement",
                Settings.decodeColorProperty(ec), Color.BLACK, Color.BLACK);
    }
}
