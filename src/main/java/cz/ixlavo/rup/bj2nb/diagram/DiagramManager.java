/*
 * Builds a class diagram for a list of package folders and opens it in a window. The constructor
 * runs prepareViews, which turns each folder into a package model and a PackageViewController. It
 * then adds generalization and realization connections between the class views found among those
 * packages. The filled view lists are handed to a DiagramGraphScene, whose view is placed in a
 * DiagramWindowTopComponent that is opened and activated. Routing for connection widgets is set
 * only after the window is open.
 */
package cz.ixlavo.rup.bj2nb.diagram;

import cz.ixlavo.rup.bj2nb.diagram.controler.ClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.ConnectionViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.PackageViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IConnectionViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IPackageViewController;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPackageType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.types.CPackageType;
import cz.ixlavo.rup.bj2nb.diagram.model.types.TypesService;
import cz.ixlavo.rup.bj2nb.diagram.view.DiagramGraphScene;
import cz.ixlavo.rup.bj2nb.model.DiagramWindowTopComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.lang.model.element.PackageElement;

import org.openide.filesystems.FileObject;

public class DiagramManager {

	private String diagramName;
	private FileObject targetFolder;
	
	private List<FileObject> toVisualizePkg;
	private List<IPackageViewController> packageViews;
	private List<IConnectionViewController> connectionViews;

	public DiagramManager(List<FileObject> toVisualizePkg, FileObject targetFolder, String diagramName) {
		this.diagramName = diagramName;
		this.targetFolder = targetFolder;
		this.toVisualizePkg = toVisualizePkg;
		
		packageViews = new ArrayList<>();
		connectionViews = new ArrayList<>();
		
		// Both view lists must be filled before the scene below receives them.
		prepareViews();
		
		DiagramGraphScene scene = new DiagramGraphScene(packageViews, connectionViews);
		
		DiagramWindowTopComponent window = new DiagramWindowTopComponent();
		window.init(scene.createView());
		window.open();
		window.requestActive();

		scene.setConnectionWidgetsRoutingPolicy();
	}

	private void prepareViews() {
		List<IPackageType> pkgModels = new ArrayList<>();
		// Each folder's files are scanned until the first one for which TypesService finds a
		// package element; that file alone yields the package model and view. Files scanned before
		// it are removed from the list fileFromFolder returned. A folder with no such file yields
		// no package.
		for (FileObject pkg : toVisualizePkg) {
			List<FileObject> files = TypesService.fileFromFolder(pkg);
			for (Iterator<FileObject> it = files.iterator(); it.hasNext();) {
				FileObject file = it.next();
				if (TypesService.packgeElementForFile(file) != null) {
					PackageElement pkgElem = TypesService.packgeElementForFile(file);
					IPackageType pkgModel = new CPackageType(pkgElem, pkg);
					pkgModels.add(pkgModel);
					packageViews.add(new PackageViewController(pkgModel));
					break;
				}
				// Reached only for files with no package element.
				it.remove();
			}
		}
		
		// Relations are added only after every package view exists, so findClassView can find a
		// target in any package.
		for (IPackageType pkgModel : pkgModels) {
			for (IDeclaredType cl : pkgModel.getEnclosingTypes()) {
				// The superclass may be null or not a declared type; createRelationship drops
				// those cases.
				createRelationship(cl, cl.getSuperclass(), IConnectionViewController.EConnectionKind.GENERALIZATION);
				for (ITypeMirror intface : cl.getInterfaces()) {
					createRelationship(cl, intface, IConnectionViewController.EConnectionKind.REALIZATION);
				}
				
			}
		}
	}

	private void createRelationship(IDeclaredType type, ITypeMirror ancestor, IConnectionViewController.EConnectionKind kind) {
		// Only declared types can have class views; null, primitive and no-type mirrors make no
		// connection.
		if (ancestor != null && ancestor instanceof IDeclaredType) {
			IClassViewController source = findClassView(type);
			IClassViewController target = findClassView((IDeclaredType) ancestor);
			
			// A supertype outside the visualized packages has no view and gets no connection.
			if (target != null) {
				ConnectionViewController con = new ConnectionViewController(source, target, kind);
				connectionViews.add(con);
			}
		}
	}

	/**
	 * Linear search over all class views, matching the delegate by identity (==), so type must be
	 * the very model object a view was built from. Every class view is cast to
	 * ClassViewController. Returns null when no view matches.
	 */
	private IClassViewController findClassView(IDeclaredType type) {
		for (IPackageViewController pkgView : packageViews) {
			for (IClassViewController clView : pkgView.getClassViews()) {
				ClassViewController clViewInternal =(ClassViewController) clView;
				
				if (clViewInternal.getDelegate() == type) {
					return clView;
				}
			}
		}
		return null;
	}

}
