/*
 * Groups the class view controllers of one package under a name, with structure-change listener
 * registration.
 */
package cz.ixlavo.rup.bj2nb.diagram.controler.interfaces;

import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureInfoProvider;

import java.util.List;

public interface IPackageViewController extends IStructureInfoProvider {
	List<IClassViewController> getClassViews();
        String getName();
}
