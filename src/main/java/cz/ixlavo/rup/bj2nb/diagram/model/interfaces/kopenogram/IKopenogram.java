/*
 * Builds a scrollable Swing component for the source tree of one method.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.kopenogram;

import com.sun.source.tree.MethodTree;

import javax.swing.JScrollPane;

public interface IKopenogram {
    public JScrollPane createKopengram(MethodTree method);
}
