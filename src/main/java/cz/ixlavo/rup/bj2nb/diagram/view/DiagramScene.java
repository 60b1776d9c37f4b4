package cz.ixlavo.rup.bj2nb.diagram.view;

import org.netbeans.api.visual.widget.Scene;

/**
 * Scéna pro vykreslení diagramu.
 */
public class DiagramScene extends Scene{
}
