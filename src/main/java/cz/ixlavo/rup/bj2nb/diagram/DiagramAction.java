/*
 * Action on Java package nodes in the Projects window. It turns each selected folder into its
 * primary file object. It then passes that list to a new DiagramManager, along with the model data
 * directory of the project that owns the first package and that package's dotted name.
 */
package cz.ixlavo.rup.bj2nb.diagram;

import cz.ixlavo.rup.bj2nb.j2se_extensions.projectNode.Utility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.java.classpath.ClassPath;
import org.netbeans.api.project.FileOwnerQuery;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataFolder;
import org.openide.util.NbBundle;

/**
 * Opens the class diagram of the Java packages selected in the Projects window.
 */
@ActionID(category = "Tools", id = "cz.ixlavo.rup.bj2nb.diagram.DiagramAction")
@ActionRegistration(displayName = "#CTL_DiagramAction")
@ActionReference(path = "Projects/package/Actions", position = 2000)
@NbBundle.Messages("CTL_DiagramAction=Show Class Diagram")
public final class DiagramAction implements ActionListener {

	/**
	 * Folders the platform passes in for the current selection of package nodes.
	 */
	private final List<DataFolder> context;

	public DiagramAction(List<DataFolder> context) {
		this.context = context;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		List<FileObject> packages = new ArrayList<>();
		for (DataFolder folder : context) {
			packages.add(folder.getPrimaryFile());
		}
		// Only the first selected package gives the name and the owning project. An empty
		// selection makes get(0) throw IndexOutOfBoundsException.
		FileObject first = packages.get(0);
		// With '.' and false, getResourceName gives the folder's path relative to its source root
		// as a dotted name, so folder a/b under the root gives a.b.
		String name = ClassPath.getClassPath(first, ClassPath.SOURCE).getResourceName(first, '.', false);
		new DiagramManager(packages, Utility.getModelDataDirectory(FileOwnerQuery.getOwner(first)), name);
	}
}
