/*
 * Describes one directed connection from a source class view to a target class view. The target's
 * anchor shape and the line stroke are derived from the connection kind once, in the constructor.
 */
package cz.ixlavo.rup.bj2nb.diagram.controler;

import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IConnectionViewController;

import java.awt.BasicStroke;
import java.awt.Stroke;

import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.anchor.AnchorShapeFactory;

public class ConnectionViewController implements IConnectionViewController {

    private IClassViewController source;
    private IClassViewController target;
    private EConnectionKind kind;
    
    // resolved variables
    private AnchorShape targetAnchorShape;
    private Stroke stroke;
    private boolean isVisible;

    public ConnectionViewController(IClassViewController source, IClassViewController target, EConnectionKind kind) {
        this.source = source;
        this.target = target;
        this.kind = kind;
        
        resolveAnchorShapeStroke();
    }

    @Override
    public AnchorShape getTargetAnchorShape() {
        return targetAnchorShape;
    }

    @Override
    public Stroke getStroke() {
        return stroke;
    }

    @Override
    public IClassViewController getSource() {
        return source;
    }

    @Override
    public IClassViewController getTarget() {
        return target;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    private void resolveAnchorShapeStroke() {
        
        // GENERALIZATION gets a 10-pixel hollow triangle and REALIZATION a filled one, both with a
        // solid 1-pixel line. USAGE gets a 50-degree, 10-pixel arrow with a dashed line, 6 on and
        // 8 off. Any other kind leaves both values null.
        switch (kind) {
            case GENERALIZATION:
                targetAnchorShape = AnchorShapeFactory.createTriangleAnchorShape(10, false, false);
                stroke = new BasicStroke(1.0f);
                break;
            case REALIZATION:
                targetAnchorShape = AnchorShapeFactory.createTriangleAnchorShape(10, true, false);
                stroke = new BasicStroke(1.0f);
                break;
            case USAGE:
                targetAnchorShape = AnchorShapeFactory.createArrowAnchorShape(50, 10);
                stroke = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, new float[]{6.0f, 8.0f}, 1.0f);
                break;
        }
        
        
    }

}
