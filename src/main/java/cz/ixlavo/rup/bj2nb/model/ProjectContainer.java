/*
 * Static registry linking NetBeans projects to their NBProjectRepresentation objects in both
 * directions. generateProjectRepresentation creates a representation and records it in all three
 * collections together. The query methods read from those collections.
 */
package cz.ixlavo.rup.bj2nb.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.netbeans.api.project.Project;

public class ProjectContainer {

    private static final String DIAGRAM_GENERATING_PROGRESS_MSG = "Diagram is being generated...";
    private static final String DIAGRAM_RESOLVING_PROGRESS_MSG = "Diagram is being resolved...";
    /**
     * Kept in step with the two maps below, and all three are updated only in
     * generateProjectRepresentation.
     */
    private static List<Project> nbProjectsWithDiagram = new ArrayList<Project>();
    private static Map<Project,NBProjectRepresentation> nbProject2bj2nbProject = new HashMap<Project, NBProjectRepresentation>();
    private static Map<NBProjectRepresentation,Project> bj2nbProject2nbProject = new HashMap<NBProjectRepresentation, Project>();

    /**
     * Check if project has it diagram representation already
     *
     * @param proj NetBeans project to check
     * @return true is reperesentation already exists
     */
    public static boolean existsVisualRepresentationFor(Project proj) {
        // Uses Project equality, so it is true only after generateProjectRepresentation has run
        // for an equal project.
        return nbProjectsWithDiagram.contains(proj);
    }


    /**
     * Returns the NetBeans project belonging to the provided representation
     *
     * @param p BJ2NB project
     * @return NetBeans project
     */
    public static Project getProject(NBProjectRepresentation p) {
        // Returns null for a representation that was never registered. NBProjectRepresentation
        // shows no equals override, so lookup matches by object identity.
        return bj2nbProject2nbProject.get(p);
    }

    /**
     * Creates the representation of the project and registers it.
     */
    private static NBProjectRepresentation generateProjectRepresentation(Project proj) {
        NBProjectRepresentation project = new NBProjectRepresentation(proj);
        // The same project registered twice is added to the list twice, while each map keeps only
        // the newest representation for its key.
        nbProjectsWithDiagram.add(proj);
        nbProject2bj2nbProject.put(proj, project);
        bj2nbProject2nbProject.put(project, proj);
        return project;
    }
}
