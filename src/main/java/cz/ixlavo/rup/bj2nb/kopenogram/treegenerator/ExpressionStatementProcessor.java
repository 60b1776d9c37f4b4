/*
 * Draws an expression statement, such as an assignment or method call, as one bar showing the
 * expression's source text in the configured expression color.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.ExpressionStatementTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;

import java.awt.Color;

/**
 * Generates {@link PainterElement} from supplied {@link ExpressionStatementTree} using {@link TreeGenerator}.
 * 
 *
 */
public class ExpressionStatementProcessor extends AbstractProcessor<ExpressionStatementTree> {
    @Override
    public PainterElement processTypedObject(ExpressionStatementTree object, TreeGenerator generator) {
        String ec = Settings.getProperty(Settings.Property.EXPRESSION_COLOR);
        // The expression is shown only as text; it is not passed back to the generator, so the bar
        // has no children.
        return new Bar(
                object.getExpression().toString(),
                Settings.decodeColorProperty(ec), Color.BLACK, Color.BLACK);
    }

}
