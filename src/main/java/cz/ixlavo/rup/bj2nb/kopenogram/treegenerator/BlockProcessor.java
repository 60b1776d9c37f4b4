package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BlockTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;

/**
 * Generates {@link PainterElement} from supplied {@link BlockTree} using {@link TreeGenerator}.
 */
public class BlockProcessor extends AbstractProcessor<BlockTree> {

	@Override
	public PainterElement processTypedObject(BlockTree object, TreeGenerator generator) {
		return processBlock(object, generator);
	}
}
