/*
 * Draws a bare identifier as one bar showing its name in the configured expression color; the
 * generator is not used, so the bar has no children.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.IdentifierTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link IdentifierTree} using {@link TreeGenerator}.
 * 
 *
 */
public class IdentifierProcessor extends AbstractProcessor<IdentifierTree> {
    @Override
    public PainterElement processTypedObject(IdentifierTree object, TreeGenerator generator) {
        String ec = Settings.getProperty(Settings.Property.EXPRESSION_COLOR);

        // getName returns a Name whose toString is the plain identifier text, for example count
        // for the identifier count.
        return new Bar(
                object.getName().toString(),
                Settings.decodeColorProperty(ec), Color.BLACK, Color.BLACK);
    }

}
