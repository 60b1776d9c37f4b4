/*
 * Model of a package: its subpackages, the declared types it holds, simple and qualified names,
 * and whether it is unnamed; observable for structure changes.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureInfoProvider;

import java.util.List;

public interface IPackageType extends ITypeMirror, IStructureInfoProvider {
    
    List<IPackageType> getPackages();
    
    List<IDeclaredType> getEnclosingTypes();    
    
    String getSimpleName();

    String getQualifiedName();

    boolean isUnnamed();
}
