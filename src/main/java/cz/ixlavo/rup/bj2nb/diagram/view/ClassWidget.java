/*
 * Draws one class node of the diagram scene as a bordered box. The box holds a header with an
 * optional stereotype and a bold centred name, then a separator, the fields compartment, a second
 * separator and the methods compartment, with one line per attributed string from the controller.
 * The constructor builds these children first and then wires hover, select, aligned resize,
 * connect, aligned move and a popup for paint order. A scene selection listener swaps the plain
 * border for the resize border, and a structure change listener on the controller rebuilds every
 * child. Dragging a connection between two different nodes adds a realization edge to the scene.
 */
package cz.ixlavo.rup.bj2nb.diagram.view;

import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IConnectionViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.ViewControllersUtility;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeEvent;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeListener;
import cz.ixlavo.rup.bj2nb.diagram.view.customWidget.AttributedStringLabelWidget;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.AlignWithMoveDecorator;
import org.netbeans.api.visual.action.ConnectProvider;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectSceneEvent;
import org.netbeans.api.visual.model.ObjectSceneEventType;
import org.netbeans.api.visual.model.ObjectSceneListener;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.SeparatorWidget;
import org.netbeans.api.visual.widget.Widget;

public class ClassWidget extends Widget
{
  /**
   * Set by the selection listener while this node's controller is in the scene selection; its
   * 4-pixel band is drawn inside the widget's bounds.
   */
  private static final Border RESIZE_BORDER = BorderFactory.createResizeBorder(4, Color.BLACK, false);
  private static final Border DEFAULT_BORDER = BorderFactory.createLineBorder();
  /**
   * Padding shared by the header and both compartments.
   */
  private static final Border EMPTY_BORDER_4 = BorderFactory.createEmptyBorder(4);

  private WidgetAction alignWithMoveAction;
  private WidgetAction alignWithResizeAction;
  private WidgetAction connectAction;

  /**
   * Supplies the name, stereotype, colour, fields and methods, and is the object that the scene
   * selection sets are matched against.
   */
  private IClassViewController node;
  private DiagramGraphScene scene;
  /**
   * Read here and again on each structure change, so the box follows the kind of the class.
   */
  private Color backgroundColor;

  /**
   * These child references are replaced as a group each time the controller reports a structure
   * change.
   */
  private Widget fields;
  private Widget methods;
  private Widget classHeader;
  private LabelWidget className;
  private LabelWidget stereotype;
  private SeparatorWidget headerFieldsSeperator;
  private SeparatorWidget fieldsMethodsSeperator;

  public ClassWidget(DiagramGraphScene scene, LayerWidget classLayer, LayerWidget connectionLayer,
                     LayerWidget interactionLayer, IClassViewController node)
  {
    super(scene);
    this.scene = scene;
    this.node = node;
    backgroundColor = node.getColor();

    setBorder(DEFAULT_BORDER);
    // JUSTIFY stretches every child to the box width, so the separators span the whole box;
    // children are 1 pixel apart.
    setLayout(LayoutFactory.createVerticalFlowLayout(LayoutFactory.SerialAlignment.JUSTIFY, 1));
    // Children are clipped to the box, so long member lines are cut off when the box is resized
    // smaller than its content.
    setCheckClipping(true);
    setOpaque(true);
    setBackground(backgroundColor);

    renderClassMembers();
    populateActions(classLayer, connectionLayer, interactionLayer);

    // Registered only for selection changes, which is why every other callback of the listener is
    // empty.
    this.scene.addObjectSceneListener(
        new ObjectSceneListenerImpl(), ObjectSceneEventType.OBJECT_SELECTION_CHANGED);

    node.addStructureChangeListener(new ClassViewStructureChangeListener());
  }

  public IClassViewController getNode()
  {
    return node;
  }

  /**
   * Actions run in the order they are added and one that consumes an event stops the rest, so
   * resize is tried before connect, and connect before move; otherwise a drag on the border or a
   * connect gesture would be taken as a move.
   */
  private void populateActions(LayerWidget classLayer, LayerWidget connectionLayer,
                               LayerWidget interractionLayer)
  {
    // Both align actions take the other widgets in classLayer as alignment candidates and draw
    // their guide lines in the interaction layer.
    alignWithMoveAction = ActionFactory.createAlignWithMoveAction(
        classLayer, interractionLayer, new AlignWithMoveDecoratorImpl());
    alignWithResizeAction = ActionFactory.createAlignWithResizeAction(
        classLayer, interractionLayer, new AlignWithMoveDecoratorImpl());
    // The temporary line shown while dragging a new connection is drawn in the interaction layer.
    connectAction = ActionFactory.createExtendedConnectAction(
        interractionLayer, new ConnectProviderImpl());

    getActions().addAction(scene.createObjectHoverAction());
    getActions().addAction(scene.createSelectAction());

    getActions().addAction(alignWithResizeAction);
    getActions().addAction(connectAction);
    getActions().addAction(alignWithMoveAction);
    getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider()
    {
      public JPopupMenu getPopupMenu(Widget widget, Point location)
      {
        return popUpMenu();
      }
    }));
  }

  /**
   * A new menu is built each time the popup opens; its items reorder this widget among its
   * siblings, which changes which overlapping class box is painted on top.
   */
  private JPopupMenu popUpMenu()
  {
    JPopupMenu menu = new JPopupMenu();
    JMenuItem itemFront = new JMenuItem("Bring to front");
    itemFront.addActionListener(new ActionListener()
    {
      @Override public void actionPerformed(ActionEvent e) { bringToFront(); }
    });

    JMenuItem itemBack = new JMenuItem("Bring to back");
    itemBack.addActionListener(new ActionListener()
    {
      @Override public void actionPerformed(ActionEvent e) { bringToBack(); }
    });

    menu.add(itemFront);
    menu.add(itemBack);
    return menu;
  }

  /**
   * Children are added in a fixed top-to-bottom order that the vertical flow layout keeps; the
   * stereotype label is added only when the controller returns one, so the header has either one
   * or two lines.
   */
  private void renderClassMembers()
  {
    classHeader = new Widget(getScene());
    classHeader.setLayout(LayoutFactory.createVerticalFlowLayout());
    classHeader.setBorder(EMPTY_BORDER_4);

    if (node.getStereoType() != null) {
      stereotype = new LabelWidget(getScene());
      stereotype.setLabel(node.getStereoType());
      stereotype.setAlignment(LabelWidget.Alignment.CENTER);
      classHeader.addChild(stereotype);
    }

    className = new LabelWidget(getScene());
    className.setLabel(node.getName());
    // The bold font is derived from the scene's default font, so it follows any change to that
    // default.
    className.setFont(getScene().getDefaultFont().deriveFont(Font.BOLD));
    className.setAlignment(LabelWidget.Alignment.CENTER);
    classHeader.addChild(className);

    addChild(classHeader);

    headerFieldsSeperator = new SeparatorWidget(getScene(), SeparatorWidget.Orientation.HORIZONTAL);
    addChild(headerFieldsSeperator);

    fields = new Widget(getScene());
    fields.setLayout(LayoutFactory.createVerticalFlowLayout());
    fields.setBorder(EMPTY_BORDER_4);

    populateFields();
    addChild(fields);

    fieldsMethodsSeperator = new SeparatorWidget(getScene(), SeparatorWidget.Orientation.HORIZONTAL);
    addChild(fieldsMethodsSeperator);

    methods = new Widget(getScene());
    methods.setLayout(LayoutFactory.createVerticalFlowLayout());
    methods.setBorder(EMPTY_BORDER_4);

    populateMethods();
    addChild(methods);

  }

  /**
   * removeChildren drops the separators as well as the compartments, so renderClassMembers can
   * rebuild the whole box from scratch without duplicates.
   */
  private void clearClassMembers()
  {
    this.removeChildren();

    classHeader = null;
    fields = null;
    methods = null;

    className = null;
    stereotype = null;
    headerFieldsSeperator = null;
    fieldsMethodsSeperator = null;
  }

  /**
   * One label widget per method line; it is given both the plain text and the attributed form of
   * the same line.
   */
  private void populateMethods()
  {
    for (AttributedString line : node.getMethod()) {
      AttributedStringLabelWidget method = new AttributedStringLabelWidget(getScene());
      method.setLabel(attributedString2String(line));
      method.setAttributedStringLabel(line);
      methods.addChild(method);
    }
  }

  private void populateFields()
  {
    for (AttributedString line : node.getFields()) {
      AttributedStringLabelWidget field = new AttributedStringLabelWidget(getScene());
      field.setLabel(attributedString2String(line));
      field.setAttributedStringLabel(line);
      fields.addChild(field);
    }
  }

  /**
   * Walks the iterator from first() until DONE and appends each char, keeping the text and
   * dropping the attributes; an empty line gives DONE at once and returns "".
   */
  private String attributedString2String(AttributedString attS)
  {
    AttributedCharacterIterator iter = attS.getIterator();
    String toReturn = "";
    for (char c = iter.first(); c != AttributedCharacterIterator.DONE; c = iter.next()) {
      toReturn += c;
    }
    return toReturn;
  }

  private class ClassViewStructureChangeListener implements IStructureChangeListener
  {
    public void structureChanged(IStructureChangeEvent event)
    {
      // The box is cleared and rebuilt in full, not diffed; validate makes the scene lay out the
      // new children before the next paint.
      clearClassMembers();
      backgroundColor = node.getColor();
      setBackground(backgroundColor);
      renderClassMembers();
      ClassWidget.this.scene.validate();
    }
  }

  /**
   * Guide lines are black and dashed, 6 pixels drawn and then 3 pixels skipped.
   */
  private class AlignWithMoveDecoratorImpl implements AlignWithMoveDecorator
  {
    public ConnectionWidget createLineWidget (Scene scene)
    {
      ConnectionWidget widget = new ConnectionWidget (scene);
      widget.setStroke (new BasicStroke (1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 5.0f, new float[]{6.0f, 3.0f}, 0.0f));
      widget.setForeground (Color.BLACK);
      return widget;
    }
  }

  /**
   * The source chosen in isSourceWidget is kept in a field and later read by isTargetWidget and
   * createConnection, so these calls depend on the connect action running them in that order.
   */
  private class ConnectProviderImpl implements ConnectProvider
  {
    private IClassViewController source = null;
    private IClassViewController target = null;

    public boolean isSourceWidget(Widget sourceWidget)
    {
      Object object = ClassWidget.this.scene.findObject(sourceWidget);
      source = ClassWidget.this.scene.isNode(object) ? (IClassViewController) object : null;
      return source != null;
    }

    /**
     * For example, a drop on another class gives ACCEPT, a drop on the same class or on a non-node
     * scene object such as an edge gives REJECT_AND_STOP, and a drop on a widget with no scene
     * object gives REJECT, so the search goes on to the widgets beneath.
     */
    public ConnectorState isTargetWidget(Widget sourceWidget, Widget targetWidget)
    {
      Object object = ClassWidget.this.scene.findObject(targetWidget);
      target = ClassWidget.this.scene.isNode(object) ? (IClassViewController) object : null;
      if (target != null) {
        return ! source.equals(target) ? ConnectorState.ACCEPT : ConnectorState.REJECT_AND_STOP;
      } else
        return object != null ? ConnectorState.REJECT_AND_STOP : ConnectorState.REJECT;
    }

    /**
     * Returning false leaves the target to the action's own hit testing, so resolveTargetWidget is
     * never relied on.
     */
    public boolean hasCustomTargetWidgetResolver(Scene scene)
    {
      return false;
    }

    public Widget resolveTargetWidget(Scene scene, Point sceneLocation)
    {
      return null;
    }

    public void createConnection(Widget sourceWidget, Widget targetWidget)
    {
      // Every connection drawn this way is a realization; the edge is added to the scene before
      // its ends are set.
      IConnectionViewController edge = ViewControllersUtility.createConnectionViewFor(
          source, target, IConnectionViewController.EConnectionKind.REALIZATION);
      ClassWidget.this.scene.addEdge(edge);
      ClassWidget.this.scene.setEdgeSource(edge, source);
      ClassWidget.this.scene.setEdgeTarget(edge, target);
    }
  }

  private class ObjectSceneListenerImpl implements ObjectSceneListener
  {
    public void objectAdded(ObjectSceneEvent event, Object addedObject)
    {

    }

    public void objectRemoved(ObjectSceneEvent event, Object removedObject)
    {

    }

    public void objectStateChanged(ObjectSceneEvent event, Object changedObject, ObjectState previousState, ObjectState newState)
    {

    }

    /**
     * Two separate checks so that exactly one border applies: resize border when this node is in
     * the new selection, plain line border otherwise.
     */
    public void selectionChanged(ObjectSceneEvent event, Set<Object> previousSelection, Set<Object> newSelection)
    {
      if (! newSelection.contains(node))
        ClassWidget.this.setBorder(DEFAULT_BORDER);

      if (newSelection.contains(node))
        ClassWidget.this.setBorder(RESIZE_BORDER);
    }

    public void highlightingChanged(ObjectSceneEvent event, Set<Object> previousHighlighting, Set<Object> newHighlighting)
    {

    }

    public void hoverChanged(ObjectSceneEvent event, Object previousHoveredObject, Object newHoveredObject)
    {

    }

    public void focusChanged(ObjectSceneEvent event, Object previousFocusedObject, Object newFocusedObject)
    {

    }
  }

}
