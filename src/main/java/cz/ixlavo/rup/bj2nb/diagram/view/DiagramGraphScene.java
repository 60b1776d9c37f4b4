package cz.ixlavo.rup.bj2nb.diagram.view;

import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IConnectionViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IPackageViewController;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.netbeans.api.visual.action.AcceptProvider;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.anchor.Anchor;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.graph.GraphScene;
import org.netbeans.api.visual.graph.layout.GraphLayout;
import org.netbeans.api.visual.graph.layout.GraphLayoutFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.layout.SceneLayout;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.EventProcessingType;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 *
 *
 * Graph scéna pro vykreslení diagramu. Skládá se z hlavní, backgroundové,
 * connection a interaction vrstvy. Do graph scény se přes {@link #attachNodeWidget(
 * java.lang.Object) } přidávají do hlavní vrstvy widgety {@link ClassWidget} a přes
 * {@link #attachEdgeWidget(java.lang.Object) } do connection vrstvy widgety {@link ConnWidget}.
 * Vrstva background slouží pro výběr widgetů obdélníkem.
 * Při vytvoření scény se do vrstev vloží třídy a relace a použije se hierarchický layout.
 *
 */
public class DiagramGraphScene extends GraphScene<IClassViewController, IConnectionViewController> {

    final private int ZOOM_FACTOR = 2;
    /**
     * Kešované vrstvy
     */
    private LayerWidget backgroundLayer, mainLayer, connectionLayer, interactionLayer;
    /**
     * Mapa widgetů balíčků a jejich kontrolérů
     */
    private Map<PackageWidget, IPackageViewController> wiget2PackageType;
    /**
     * Mapa kontrolérů balíčků a jejich widgetů
     */
    private Map<IPackageViewController, PackageWidget> packageType2wiget;
    /**
     * Mapa pro datové typy a jeho widget
     */
    private Map<IClassViewController, ClassWidget> declaredType2Wiget;
    /**
     * Mapa pro všechny widgety a jejich typy.
     */
    private Map<ClassWidget, IClassViewController> wiget2declaredType;
    private Map<ClassWidget, PackageWidget> classWidget2packageWidget;

    /**
     * Vytvoří scénu s danými balíčky a relacemi
     * <p/>
     * @param pkgs
     * @param connections
     */
    public DiagramGraphScene(List<IPackageViewController> pkgs, List<IConnectionViewController> connections) {
        setKeyEventProcessingType(EventProcessingType.FOCUSED_WIDGET_AND_ITS_CHILDREN);
        // Inicializace mapy
        wiget2PackageType = new WeakHashMap<PackageWidget, IPackageViewController>();
        packageType2wiget = new WeakHashMap<IPackageViewController, PackageWidget>();
        declaredType2Wiget = new WeakHashMap<IClassViewController, ClassWidget>();
        wiget2declaredType = new WeakHashMap<ClassWidget, IClassViewController>();
        classWidget2packageWidget = new WeakHashMap<ClassWidget, PackageWidget>();
        // Inicilaziace vrstev
        backgroundLayer = new LayerWidget(this);
        mainLayer = new LayerWidget(this);
        connectionLayer = new LayerWidget(this);
        interactionLayer = new LayerWidget(this);
        addChild(backgroundLayer);
        addChild(mainLayer);
        addChild(connectionLayer);
        addChild(interactionLayer);
        // Vykreslení balíčků a relací
        createClassPackages(pkgs);
        createRelationShips(connections);
        populateActions();
        // hierarchický layout
        GraphLayout<IClassViewController, IConnectionViewController> layout = GraphLayoutFactory.createHierarchicalGraphLayout(this,
																															 true, true);
        SceneLayout sceneGraphLayout = LayoutFactory.createSceneGraphLayout(this, layout);
        sceneGraphLayout.invokeLayout();
    }

    @Override
    protected void attachEdgeSourceAnchor(IConnectionViewController edge, IClassViewController oldSourceNode, IClassViewController sourceNode){
        ConnWidget widget = (ConnWidget) findWidget(edge);
        Widget sourceNodeWidget = findWidget(sourceNode);

        Anchor sourceAnchor = AnchorFactory.createFreeRectangularAnchor(sourceNodeWidget, true);
        widget.setSourceAnchor(sourceAnchor);
    }

    @Override
    protected void attachEdgeTargetAnchor(IConnectionViewController edge, IClassViewController oldTargetNode, IClassViewController targetNode){
        ConnWidget widget = (ConnWidget) findWidget(edge);
        Widget targetNodeWidget = findWidget(targetNode);

        Anchor targetAnchor = AnchorFactory.createFreeRectangularAnchor(targetNodeWidget, true);
        widget.setTargetAnchor(targetAnchor);
    }

    @Override
    protected Widget attachNodeWidget(IClassViewController node){
        ClassWidget widget = new ClassWidget(this, mainLayer, connectionLayer, interactionLayer, node);

        mainLayer.addChild(widget);

        // uchování reference mezi objekty na scéně a jejich widgety
        declaredType2Wiget.put(node, widget);
        wiget2declaredType.put(widget, node);
        validate();
        return widget;
    }

    @Override
    protected Widget attachEdgeWidget(IConnectionViewController edge){
        ConnWidget widget = new ConnWidget(this, mainLayer, edge);
        connectionLayer.addChild(widget);
        validate();
        return widget;
    }

    /**
     * Metoda vrací widgety typů, které jsou definované v balíčku.
     * @param packageWidget
     * @return List ClassWidget
     */
    public List<ClassWidget> getClassWidgets4Package(PackageWidget packageWidget) {
        IPackageViewController pkp = wiget2PackageType.get(packageWidget);
        List<ClassWidget> classes = new ArrayList<ClassWidget>();
        if (pkp != null) {
            for (IClassViewController cl : pkp.getClassViews()) {
                if(declaredType2Wiget.get(cl) != null){
                    classes.add(declaredType2Wiget.get(cl));
                }
            }
        }
        return classes;
    }

    /**
     * metoda vrátí referenci na všechny widgety {@code PackageWidget}
     * @return set PackageWidget
     */
    public Set<PackageWidget> getPackageWidgets() {
        return Collections.unmodifiableSet(this.wiget2PackageType.keySet());
    }

    /**
     * Vrátí typ vyhledaný podle widgetu z mapy {@code wiget2declaredType}
     * @param cl
     * @return
     */
    public IClassViewController getIDeclaredType4Widget(ClassWidget cl) {
        return wiget2declaredType.get(cl);
    }

    /**
     * Vrací widget balíčka, ve kterém se daný typ nachází.
     * @param cl
     * @return
     */
    public PackageWidget getPackageWidget4Class(ClassWidget cl) {
        return classWidget2packageWidget.get(cl);
    }

    private void populateActions() {

        // Akce zoom a pan
        getActions().addAction(ActionFactory.createMouseCenteredZoomAction(ZOOM_FACTOR));
        getActions().addAction(ActionFactory.createPanAction());
        getActions().addAction(ActionFactory.createWheelPanAction());
        // zahezovani fokusu na platno scény klivnutim na ni
        getPriorActions().addAction(new WidgetAction.Adapter() {
            @Override
            public WidgetAction.State mousePressed(Widget widget, WidgetAction.WidgetMouseEvent event) {
                getView().requestFocus();
                return WidgetAction.State.REJECTED;
            }
        });
        // vybíraní widgety obdelníkem
        getActions().addAction(ActionFactory.createRectangularSelectAction(this, backgroundLayer));
        // udalost indikaje pro validace a vhodnou vizulizaci
        getActions().addAction(ActionFactory.createAcceptAction(acceptProvider()));
    }

    /**
     * Vrací {@code ConnectorState.ACCEPT} ve všech událostech akceptace. Umožňuje zobrazovat "indikátor"
     * při události tažení komponenty
     * @return AcceptProvider
     */
    private AcceptProvider acceptProvider() {
        return new AcceptProvider() {

            @Override
            public ConnectorState isAcceptable(Widget widget, Point point, Transferable transferable) {
                return ConnectorState.ACCEPT;
            }

            @Override
            public void accept(Widget widget, Point point, Transferable transferable) {
            }
        };
    }

    /**
     * Přidá na scénu uzly {@code ClassWidget} pro třídy všech balíčků {@code IPackageViewController}
     * @param pkgs
     */
    private void createClassPackages(List<IPackageViewController> pkgs) {
        for (IPackageViewController pkg : pkgs) {
            PackageWidget pkgWidget = new PackageWidget(this, pkg);
            wiget2PackageType.put(pkgWidget, pkg);
            packageType2wiget.put(pkg, pkgWidget);
            // widgety tříd
            for (IClassViewController cl : pkg.getClassViews()) {
                ClassWidget clWidget = (ClassWidget)addNode(cl);
                pkgWidget.addChild(clWidget);
                classWidget2packageWidget.put(clWidget, pkgWidget);
            }
        }
    }

    /**
     * Vytvoří spojení mezi třídami
     * @param conns
     */
    private void createRelationShips(List<IConnectionViewController> conns) {
        for (IConnectionViewController edge : conns) {
            addEdge(edge);
            setEdgeSource(edge, edge.getSource());
            setEdgeTarget(edge, edge.getTarget());
        }
    }

    /**
     * Metoda nastaví routing policy všem {@code ConnWidget}
     */
    public void setConnectionWidgetsRoutingPolicy() {
        for (IConnectionViewController edge : getEdges()) {
            Widget con = findWidget(edge);
            // aktualizují se pouze koncové body spojení
            if (con != null) {
                ((ConnWidget) con).setRoutingPolicy(ConnectionWidget.RoutingPolicy.UPDATE_END_POINTS_ONLY);
            }
        }
        validate();
    }
}
