/*
 * Draws a package as an opaque, light-gray box that can be resized and moved, and keeps a list of
 * the class widgets that belong to it. The graph scene builds one per package and passes it each
 * class widget through addChild(ClassWidget). That method records the widget and attaches a
 * revalidation dependency, but does not add it to this widget's tree. A single static select
 * provider, shared by every instance, serves both as the selection callback and as a scene
 * listener for selection changes.
 */
package cz.ixlavo.rup.bj2nb.diagram.view;

import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IPackageViewController;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.model.ObjectSceneEvent;
import org.netbeans.api.visual.model.ObjectSceneEventType;
import org.netbeans.api.visual.model.ObjectSceneListener;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * Widget pro balíček {@code IPackageViewController}
 *
 * Jedna se o widget, který vytvoří okno ve kterém jsou vykresleny vnitřní widgety {@code ClassWidget}.
 *
 * */
public class PackageWidget extends Widget {

    /**
     * Paints a 4-pixel black frame with resize handles inside the bounds (false keeps it inside),
     * matching the resize action added in populateActions.
     */
    private static final Border RESIZE_BORDER = BorderFactory.createResizeBorder(4, Color.BLACK, false);
    private static final Border DEFAULT_BORDER = BorderFactory.createLineBorder(4, 4, 4, 4, Color.BLACK);
    /**
     * One object for all package widgets: each constructor registers this same instance as a
     * selection listener on its scene.
     */
    private static SelectProviderImpl selectProvider = new SelectProviderImpl();
    private WidgetAction moveAction;
    private IPackageViewController node;
    private DiagramGraphScene scene;
    private LayerWidget mainLayer;
    private List<ClassWidget> children;
    /**
     * One dependency per package, attached to every class widget passed to addChild and detached
     * in removeChild.
     */
    private ChildRevalidateDependency childDependency;

    /**
     * Vytvoří instanci {@code PackageWidget} nejnutější parametry jsou scéna a daný balíček.
     * Základní parametry widgetů, jako pozadí, hranice, vychozí velikost a podobně se nastaví
     * při vzniku.
     * @param scene
     * @param node
     */
    public PackageWidget(DiagramGraphScene scene, IPackageViewController node) {
        super(scene);
        children = new ArrayList<ClassWidget>();
        this.scene = scene;
        this.node = node;
        childDependency = new ChildRevalidateDependency();

        // This inner layer is the only widget added to this widget's own child tree, since it goes
        // through Widget.addChild(Widget).
        mainLayer = new LayerWidget(scene);
        addChild(mainLayer);

        setBackground(Color.LIGHT_GRAY);
        setBorder(RESIZE_BORDER);
        // Rectangle(50, 50) sits at 0,0 with width and height 50, giving a 50 by 50 starting size;
        // clipping then hides child painting outside the bounds.
        setPreferredBounds(new Rectangle(50, 50));
        setCheckClipping(true);
        setOpaque(true);

        populateActions();

        this.scene.addObjectSceneListener(selectProvider,
                ObjectSceneEventType.OBJECT_SELECTION_CHANGED);
    }

    public IPackageViewController getNode() {
        return node;
    }

    /**
     * Přidá  {@code ClassWidget} jako dítě do balíčku.
     * @param child
     */
    public void addChild(ClassWidget child) {
        // Java picks this overload only when the argument's static type is ClassWidget; the class
        // widget is not reparented and stays in the layer that already holds it.
        children.add(child);
        child.addDependency(childDependency);
    }

    /**
     * Odstraní  {@code ClassWidget} reprezentující dítě z balíčku.
     * @param child
     */
    public void removeChild(ClassWidget child) {
        // A widget that was never added leaves the list unchanged.
        children.remove(child);
        child.removeDependency(childDependency);
    }

    public LayerWidget getMainLayer() {
        return mainLayer;
    }

    private void populateActions() {
        moveAction = ActionFactory.createMoveAction();

        // Actions run in this order until one consumes the event, so a press on the resize border
        // is taken by resizing before the move action sees it.
        getActions().addAction(ActionFactory.createSelectAction(selectProvider));
        getActions().addAction(getScene().createWidgetHoverAction());
        getActions().addAction(ActionFactory.createResizeAction());
        getActions().addAction(moveAction);
    }

    private class ChildRevalidateDependency implements Dependency {

        @Override
        public void revalidateDependency() {
        }
    }

    private static class SelectProviderImpl implements SelectProvider,
            ObjectSceneListener {

        private Widget lastSelected;

        @Override
        public boolean isAimingAllowed(Widget widget, Point localLocation,
                boolean invertSelection) {
            // With no aiming phase, a press goes straight to select.
            return false;
        }

        @Override
        public boolean isSelectionAllowed(Widget widget, Point localLocation,
                boolean invertSelection) {
            return true;
        }

        /**
         * Empty, so a click through this provider leaves the scene's selection unchanged.
         */
        @Override
        public void select(Widget widget, Point localLocation,
                boolean invertSelection) {
        }

        @Override
        public void selectionChanged(ObjectSceneEvent event,
                Set<Object> previousSelection, Set<Object> newSelection) {
        }

        @Override
        public void objectAdded(ObjectSceneEvent event, Object addedObject) {
        }

        @Override
        public void objectRemoved(ObjectSceneEvent event, Object removedObject) {
        }

        @Override
        public void objectStateChanged(ObjectSceneEvent event,
                Object changedObject, ObjectState previousState,
                ObjectState newState) {
        }

        @Override
        public void highlightingChanged(ObjectSceneEvent event, Set<Object> previousHighlighting, Set<Object> newHighlighting) {
        }

        @Override
        public void hoverChanged(ObjectSceneEvent event, Object previousHoveredObject, Object newHoveredObject) {
        }

        @Override
        public void focusChanged(ObjectSceneEvent event, Object previousFocusedObject, Object newFocusedObject) {
        }
    }
}
