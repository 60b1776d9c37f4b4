/*
 * A NetBeans window that shows the kopenogram of one method. One shared instance is reused, so
 * showing another method's kopenogram replaces the one shown before.
 */
package cz.ixlavo.rup.bj2nb.model;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import org.openide.windows.TopComponent;

/**
 * TopComponent which displays the kopenogram of a method.
 */
public final class KopenogramTopComponent extends TopComponent {

    private static KopenogramTopComponent instance;

    private KopenogramTopComponent() {
        setName(Bundle.CTL_KopenogramTopComponent());
        setToolTipText(Bundle.HINT_KopenogramTopComponent());
        setLayout(new BorderLayout());
    }

    public static synchronized KopenogramTopComponent getDefault() {
        if (instance == null) {
            instance = new KopenogramTopComponent();
        }
        return instance;
    }

    /**
     * @param view - kopenogram to be shown in place of the previous one.
     */
    public void showView(JComponent view) {
        removeAll();
        add(view, BorderLayout.CENTER);
        revalidate();
        repaint();
        open();
        requestActive();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }
}
