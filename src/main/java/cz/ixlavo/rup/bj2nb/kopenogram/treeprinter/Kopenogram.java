/*
 * Implements IKopenogram by handing the method's syntax tree to TreePrinter.start, which builds
 * and paints the diagram and returns it inside a scroll pane.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treeprinter;

import com.sun.source.tree.MethodTree;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.kopenogram.IKopenogram;

import javax.swing.JScrollPane;

public class Kopenogram implements IKopenogram{

    @Override
    public JScrollPane createKopengram(MethodTree methodTree){

        return TreePrinter.start(methodTree);
    }
}
