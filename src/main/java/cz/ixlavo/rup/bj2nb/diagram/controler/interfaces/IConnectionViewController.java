/*
 * Describes one connection between a source and a target class view controller by its target
 * anchor shape, stroke and visibility.
 */
package cz.ixlavo.rup.bj2nb.diagram.controler.interfaces;

import java.awt.Stroke;

import org.netbeans.api.visual.anchor.AnchorShape;

public interface IConnectionViewController {

    /**
     * Kinds a connection can take; ViewControllersUtility passes one to ConnectionViewController
     * when creating a connection.
     */
    public enum EConnectionKind {

        REALIZATION, GENERALIZATION, USAGE; 
    }
    
    AnchorShape getTargetAnchorShape();
    Stroke getStroke();
    IClassViewController getSource();
    IClassViewController getTarget();
    boolean isVisible();
}
