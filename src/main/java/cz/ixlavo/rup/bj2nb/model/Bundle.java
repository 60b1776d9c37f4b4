/*
 * Supplies the module's localized GUI texts, each fetched by key from the bundle next to this
 * class.
 */
package cz.ixlavo.rup.bj2nb.model;

import org.openide.util.NbBundle;

/**
 * This class contains texts for GUI components of the module.
 * Texts are stored in file Bundle.properties
 */
class Bundle {
    /**
     * NbBundle.getMessage throws MissingResourceException when the key is absent from the
     * properties file, so each key must exist there.
     */
    static String CTL_KopenogramAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_KopenogramAction");
    }

    static String CTL_KopenogramTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_KopenogramTopComponent");
    }

    static String HINT_KopenogramTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_KopenogramTopComponent");
    }

private Bundle(){}    
}
