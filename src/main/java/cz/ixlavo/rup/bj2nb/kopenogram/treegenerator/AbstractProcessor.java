package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BlockTree;
import com.sun.source.tree.LabeledStatementTree;
import com.sun.source.tree.StatementTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.OverPainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.util.List;

import javax.lang.model.element.Name;

/**
 * Base of the processors of one type of AST element
 * 
 * @param <T> type of the processed AST element
 */
public abstract class AbstractProcessor<T> implements ObjectProcessor {

	@SuppressWarnings("unchecked")
	@Override
	public PainterElement processObject(Object inputObject, TreeGenerator generator) {
		return processTypedObject((T) inputObject, generator);
	}

	/**
	 * @param object AST element to be processed
	 * @param generator to be used
	 * @return result of the processing
	 */
	public abstract PainterElement processTypedObject(T object, TreeGenerator generator);

	/**
	 * @param block block to be processed
	 * @param generator to be used
	 * @return container with the block's statements stacked top to bottom
	 */
	protected VerticalContainer processBlock(BlockTree block, TreeGenerator generator) {
		final VerticalContainer container = new VerticalContainer();
		for (StatementTree statement : block.getStatements()) {
			container.addChild(generator.processObject(statement));
		}
		return container;
	}

	/**
	 * @param generator to be used
	 * @param label label to be found
	 * @return the nearest parent node of a statement with the label, null if there is none
	 */
	protected PaintedNode findLabeledParent(TreeGenerator generator, Name label) {
		final List<PaintedNode> parents = generator.getParents();
		for (int i = parents.size() - 1; i >= 0; i--) {
			final Object object = parents.get(i).getObject();
			if (object instanceof LabeledStatementTree && ((LabeledStatementTree) object).getLabel().contentEquals(label)) {
				return parents.get(i);
			}
		}
		return null;
	}

	/**
	 * @param body body whose children must not lie under the elements
	 * @param overElements elements painted over the tree
	 */
	protected void setAvoidElements(BarWithBody body, List<OverPainterElement> overElements) {
		body.setAvoidElements(overElements);
	}
}
