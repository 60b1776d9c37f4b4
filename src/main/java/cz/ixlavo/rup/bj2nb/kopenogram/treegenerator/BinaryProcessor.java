/*
 * Turns a binary expression into a diagram element by returning a new, empty vertical container;
 * the tree and the generator are not read.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BinaryTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

/**
 * Generates {@link PainterElement} from supplied {@link BinaryTree} using {@link TreeGenerator}.
 * 
 *
 */
public class BinaryProcessor extends AbstractProcessor<BinaryTree> {


    @Override
    public PainterElement processTypedObject(BinaryTree object, TreeGenerator generator) {
        return new VerticalContainer();
    }

}
