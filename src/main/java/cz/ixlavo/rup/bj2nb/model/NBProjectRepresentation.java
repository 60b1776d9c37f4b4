/*
 * Holds data about one NetBeans project and opens that project's diagram window. The window is
 * created the first time openDiagramWindow is called and reused after that. returnChild walks a
 * slash-separated folder path downward from a given folder.
 */
package cz.ixlavo.rup.bj2nb.model;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;
import org.openide.windows.TopComponent;

/**
 * Class for taking informations about netbeans project
 */
public class NBProjectRepresentation{


    private static List<NBProjectRepresentation> projects = new ArrayList<>();
    private static int diagramCountour = 0;
    private TopComponent window;
    private Project project;
    private FileObject directory;
    private FileObject sourceRootDirectory;
    private String name;

    /**
     * Creates a representation of the given project.
     * @param project
     */
    public NBProjectRepresentation(Project project) {

    }

    public String getName(){
        return name;
    }

    /**
     * Method to create a topComponent with diagram
     */
    public void openDiagramWindow(){

        // The window is created once per representation; later calls reuse it.
        if(window == null){
            window = new DiagramWindowTopComponent();
        }
        // An open window is only brought to the front; a closed one is opened first, then
        // activated.
        if(window.isOpened()){
            window.requestActive();
        }else{
            window.open();
            window.requestActive();
        }
    }

    public FileObject getSourceRootDirectory() {
        return sourceRootDirectory;
    }

    private void hookPropertiesListener(Project proj) {

    }

    /**
     * Walks down the folders named in the slash-separated path, starting at the given folder.
     */
    private FileObject returnChild(String child, FileObject folder) {
        String [] children = child.split("/");
        for (int i = 0; i < children.length; i++) {
            // Each path segment is looked up among the children of the folder reached so far, and
            // only folders match.
            for (FileObject fo : folder.getChildren()) {
                if (fo.isFolder() && fo.getName().equals(children[i])) {
                    // When no child matches, folder stays the same and the next segment is
                    // searched there: for "a/b" with no b, the result is a.
                    folder = fo;
                }
            }
        }
        return folder;
    }
}
