package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;

/**
 * Interface denotes the way how to process inputObject and place it into
 * a {@link TreeGenerator} 
 */
public interface ObjectProcessor {

	/**
	 * @param inputObject Object to be processed
	 * @param generator to be used
	 * @return result of the processing serves as node in the resulting tree
	 */
	PainterElement processObject(Object inputObject, TreeGenerator generator);

}
