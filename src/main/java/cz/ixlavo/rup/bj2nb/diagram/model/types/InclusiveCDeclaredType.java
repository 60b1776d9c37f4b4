package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IInclusive;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPackageType;

import javax.lang.model.element.TypeElement;

import org.openide.filesystems.FileObject;

/**
 * Implementation of an inclusive declared type used to
 * represent java classes, enums or interfaces inside a netbeans'
 * project.
 */
public class InclusiveCDeclaredType extends CDeclaredType implements IInclusive {

    public InclusiveCDeclaredType(TypeElement element, FileObject file, IPackageType pkg) {
        super(element, file, pkg);
    }

}
