/*
 * Wraps one package model as a name plus one ClassViewController for each type from the package's
 * getEnclosingTypes, all built once in the constructor. The class list is handed out read-only.
 */
package cz.ixlavo.rup.bj2nb.diagram.controler;

import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IPackageViewController;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeListener;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPackageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * TODO: structure change listener -> listen to delagate
 */
public class PackageViewController implements IPackageViewController {

    private List<IClassViewController> classes;
    private List<IStructureChangeListener> structListeners = new ArrayList<>();
    private String name;
    private IPackageType delegate;

    public PackageViewController(IPackageType pkg) {
        this.delegate = pkg;
        // The name is copied once, so a later rename of the package model is not reflected here.
        this.name = pkg.getSimpleName();
        classes = new ArrayList<>();
        resolveClasses();
    }

    @Override
    public List<IClassViewController> getClassViews() {
        // DiagramManager walks these views to find connection ends.
        return Collections.unmodifiableList(classes);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addStructureChangeListener(IStructureChangeListener l) {
        structListeners.add(l);
    }

    @Override
    public void removeStructureChangeListener(IStructureChangeListener l) {
        structListeners.remove(l);
    }

    /**
     * Each ClassViewController listens to its own type and updates itself. Types added to the
     * package afterwards get no view, since this runs only in the constructor.
     */
    private void resolveClasses() {
        for (IDeclaredType cl : delegate.getEnclosingTypes()) {
            classes.add(new ClassViewController(cl));
        }
    }

}
