/*
 * Root of the type model; each type reports a javax TypeKind, and CDeclaredType implements the
 * redeclared equals as identity.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

import javax.lang.model.type.TypeKind;

public interface ITypeMirror {

    TypeKind getTypeKind();

    @Override
    boolean equals(Object obj);
}
