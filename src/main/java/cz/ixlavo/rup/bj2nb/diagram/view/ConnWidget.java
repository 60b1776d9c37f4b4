/*
 * Draws one diagram edge as a connection between the widgets of its source and target class
 * controllers, taking the arrowhead shape, stroke and visibility from the edge controller. Both
 * ends are rectangular anchors on those widgets, so they follow the boxes as they move. Actions
 * give hover, select, reconnecting either end, adding, removing and moving control points, and a
 * popup that switches the routing policy. The reconnect provider keeps the edge and nodes it
 * resolves during one gesture, then either moves that end in the scene model or removes the edge
 * when it is dropped on empty space.
 */
package cz.ixlavo.rup.bj2nb.diagram.view;

import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IConnectionViewController;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.ReconnectProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class ConnWidget extends ConnectionWidget
{
  private final IConnectionViewController edge;
  private final DiagramGraphScene scene;
  private WidgetAction reconnectAction;


  public ConnWidget(DiagramGraphScene scene, LayerWidget mainLayer, IConnectionViewController edge)
  {
    super(scene);
    this.scene = scene;
    this.edge = edge;

    // Both endpoint controllers must already be nodes in the scene, because the anchors below are
    // built on the widgets found here.
    Widget source = scene.findWidget(edge.getSource());
    Widget target = scene.findWidget(edge.getTarget());

    setPaintControlPoints(true);
    setControlPointsCursor(new Cursor(Cursor.HAND_CURSOR));
    setControlPointShape(PointShape.SQUARE_FILLED_BIG);
    setEndPointShape(PointShape.SQUARE_FILLED_BIG);
    setForeground(Color.BLACK);
    // The free router draws straight segments through the control points that the user places.
    setRouter(RouterFactory.createFreeRouter());
    setTargetAnchorShape(edge.getTargetAnchorShape());
    setStroke(edge.getStroke());
    setVisible(edge.isVisible());

    // With the true flag each end attaches to the border of the class box rather than its centre,
    // and is recomputed as the box moves.
    setSourceAnchor(AnchorFactory.createRectangularAnchor(source, true));
    setTargetAnchor(AnchorFactory.createRectangularAnchor(target, true));

    populateActions();
  }

  public IConnectionViewController getMyEdge()
  {
    return edge;
  }

  private void populateActions()
  {
    reconnectAction = ActionFactory.createReconnectAction(ActionFactory.createDefaultReconnectDecorator(),
                                    new ReconnectProviderImpl());
    getActions().addAction(scene.createObjectHoverAction());
    getActions().addAction(scene.createSelectAction());
    getActions().addAction(reconnectAction);
    // 3.0 and 5.0 are the pixel sensitivities for adding and removing a point;
    // UPDATE_END_POINTS_ONLY keeps the user's points and moves only the ends.
    getActions().addAction(ActionFactory.createAddRemoveControlPointAction(3.0, 5.0, RoutingPolicy.UPDATE_END_POINTS_ONLY));
    getActions().addAction(ActionFactory.createMoveControlPointAction(
        ActionFactory.createFreeMoveControlPointProvider(), RoutingPolicy.UPDATE_END_POINTS_ONLY));
    getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
      public JPopupMenu getPopupMenu(Widget widget, Point location)
      {
        return popUpMenu();
      }
    }));
  }

  /**
   * ALWAYS_ROUTE lets the router recompute the whole path on each validation, while
   * UPDATE_END_POINTS_ONLY keeps the placed control points; validate applies the switch at once.
   */
  private JPopupMenu popUpMenu()
  {
    JPopupMenu menu = new JPopupMenu();
    JMenuItem itemAlwaysRoute = new JMenuItem("allwyas");
    itemAlwaysRoute.addActionListener(new ActionListener()
    {
      @Override public void actionPerformed(ActionEvent e)
      {
        ConnWidget.this.setRoutingPolicy(RoutingPolicy.ALWAYS_ROUTE);
        scene.validate();
      }
    });

    JMenuItem itemEndPointsOnly = new JMenuItem("end");
    itemEndPointsOnly.addActionListener(new ActionListener()
    {
      @Override public void actionPerformed(ActionEvent e)
      {
        ConnWidget.this.setRoutingPolicy(RoutingPolicy.UPDATE_END_POINTS_ONLY);
        scene.validate();
      }
    });

    menu.add(itemAlwaysRoute);
    menu.add(itemEndPointsOnly);
    return menu;
  }

  /**
   * The fields hold the state of one reconnect gesture and are overwritten by the next gesture.
   */
  private class ReconnectProviderImpl implements ReconnectProvider
  {
    IConnectionViewController reconnectEdge;
    IClassViewController originalNode;
    IClassViewController replacementNode;

    public void reconnectingStarted(ConnectionWidget connectionWidget, boolean reconnectingSource)
    {

    }

    public void reconnectingFinished(ConnectionWidget connectionWidget, boolean reconnectingSource)
    {

    }

    /**
     * Resolves the edge behind this widget and its current source node; the end cannot be dragged
     * when the widget is not a scene edge.
     */
    public boolean isSourceReconnectable(ConnectionWidget connectionWidget)
    {
      Object object = scene.findObject(connectionWidget);
      reconnectEdge = scene.isEdge(object) ? (IConnectionViewController) object : null;
      originalNode = reconnectEdge != null ? scene.getEdgeSource(reconnectEdge) : null;
      return originalNode != null;
    }

    public boolean isTargetReconnectable(ConnectionWidget connectionWidget)
    {
      Object object = scene.findObject (connectionWidget);
      reconnectEdge = scene.isEdge (object) ? (IConnectionViewController) object : null;
      originalNode = reconnectEdge != null ? scene.getEdgeTarget (reconnectEdge) : null;
      return originalNode != null;
    }

    /**
     * Any class node is accepted, including the node already at the other end; a non-node object
     * stops the search, and empty space lets it continue.
     */
    public ConnectorState isReplacementWidget(ConnectionWidget connectionWidget, Widget replacementWidget, boolean reconnectingSource)
    {
      Object object = scene.findObject (replacementWidget);
      replacementNode = scene.isNode (object) ? (IClassViewController) object : null;

      if (replacementNode != null)
        return ConnectorState.ACCEPT;

      return object != null ? ConnectorState.REJECT_AND_STOP : ConnectorState.REJECT;
    }

    public boolean hasCustomReplacementWidgetResolver(Scene scene)
    {
      return false;
    }

    public Widget resolveReplacementWidget(Scene scene, Point sceneLocation)
    {
      return null;
    }

    public void reconnect(ConnectionWidget connectionWidget, Widget replacementWidget,
                          boolean reconnectingSource)
    {
      // A null replacement means the end was dropped on nothing, and the edge is then removed from
      // the scene; otherwise the node recorded in isReplacementWidget becomes the new source or
      // target.
      if (replacementWidget == null) {
        scene.removeEdge(reconnectEdge);
      } else {
        if (reconnectingSource)
          scene.setEdgeSource(reconnectEdge, replacementNode);
        else
          scene.setEdgeTarget(reconnectEdge, replacementNode);
      }
    }

  }

}
