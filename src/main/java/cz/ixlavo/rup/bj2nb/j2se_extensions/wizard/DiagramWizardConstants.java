package cz.ixlavo.rup.bj2nb.j2se_extensions.wizard;

/**
 * Contains keys for wizard index used to get values from the wizard.
 *
 *
 */
public interface DiagramWizardConstants {

    public final static String TARGET_FOLDER = "targetFolder";
    public final static String DIAGRAM_NAME = "diagram_name";
    public final static String VISUALIZED_PACKAGES = "visualizedPackages";
    public final static String INCLUDE_TEST_FILES = "includeTestFile";
}
