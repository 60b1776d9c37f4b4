/*
 * Looks up the class diagram options' display name and search keywords as localized strings from
 * this package's message bundle through NbBundle; the class cannot be instantiated.
 */
package cz.ixlavo.rup.bj2nb.j2se_extensions.options.diagram;

import org.openide.util.NbBundle;

/**
 * Localized messages for the class diagram options.
 * 
 */
class Bundle {

    static String AdvancedOption_DisplayName_ClassDiagram() {
        return NbBundle.getMessage(Bundle.class,
                "AdvancedOption_DisplayName_ClassDiagram");
    }

    static String AdvancedOption_Keywords_ClassDiagram() {
        return NbBundle.getMessage(Bundle.class,
                "AdvancedOption_Keywords_ClassDiagram");
    }

    private Bundle() {
    }
}
