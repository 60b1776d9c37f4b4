/*
 * A NetBeans window that shows a supplied component inside a scroll pane filling its centre.
 * Callers create or look up the window, then call init with the view to display. One shared static
 * instance serves getDefault, findInstance and deserialization through readProperties.
 */
package cz.ixlavo.rup.bj2nb.model;

import java.awt.BorderLayout;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.openide.util.NbBundle;
import org.openide.windows.CloneableTopComponent;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * TopComponent which displays representation of java class.
 */
public final class DiagramWindowTopComponent extends CloneableTopComponent{

    /**
     * Shared by getDefault and readProperties; the first instance either one sees becomes the
     * default.
     */
    private static DiagramWindowTopComponent instance;
    /**
     * The window manager uses this ID in findInstance, and preferredID returns it, so the two must
     * stay equal.
     */
    private static final String PREFERRED_ID = "DiagramWindowTopComponent";
    /**
     * This pane is the one added to the layout and filled with the view in init.
     */
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JScrollPane jScrollPane1;

    /**
     * @param view - JComponent which will be inside this top component.
     */
    public void init(JComponent view) {
       // Must run first: it creates jScrollPane, so setViewportView below would throw
       // NullPointerException without it.
       initComponents();
        setName(NbBundle.getMessage(DiagramWindowTopComponent.class, "CTL_DiagramWindowTopComponent"));
        setToolTipText(NbBundle.getMessage(DiagramWindowTopComponent.class, "HINT_DiagramWindowTopComponent"));
        createPalette();
        jScrollPane.setViewportView(view);
    }

    /**
     * Initializes the components of the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jScrollPane = new javax.swing.JScrollPane();

        jScrollPane1.setName("jScrollPane1"); // NOI18N
       

        setForeground(java.awt.Color.white);
        setName("Form"); // NOI18N
        setLayout(new java.awt.BorderLayout());
        // Only jScrollPane is added; with BorderLayout.CENTER it takes all the space the window
        // gives it.
        add(jScrollPane, BorderLayout.CENTER);
    }


    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link findInstance}.
     */
    public static synchronized DiagramWindowTopComponent getDefault() {
        // The instance is created lazily on first call; synchronized keeps concurrent callers from
        // creating two.
        if (instance == null) {
            instance = new DiagramWindowTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the DiagramWindowTopComponent instance. Never call {@link getDefault} directly!
     */
    public static synchronized DiagramWindowTopComponent findInstance() {
        // The lookup by ID finds the instance the window system restored from its saved state, if
        // there is one.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(DiagramWindowTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            // When the window system has no component under this ID, a fresh default is returned.
            return getDefault();
        }
        // Another component type registered under the same ID falls through to the warning below
        // and the default instance.
        if (win instanceof DiagramWindowTopComponent) {
            return (DiagramWindowTopComponent) win;
        }
        Logger.getLogger(DiagramWindowTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // PERSISTENCE_ALWAYS makes the window system save this window whether or not it is open,
        // calling writeProperties and readProperties.
        return TopComponent.PERSISTENCE_ALWAYS;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Only a version marker is stored; nothing about the displayed view survives a restart.
     */
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * The first deserialized object becomes the shared instance, and later ones return that same
     * instance instead of themselves.
     */
    Object readProperties(java.util.Properties p) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        p.getProperty("version");
    }

    private JPanel editorPanel(){
        return null;
    }

    private void createPalette(){
    }
    
    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }
}
