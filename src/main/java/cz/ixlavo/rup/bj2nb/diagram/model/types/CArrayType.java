/*
 * Array type model whose constructor passes the given javax TypeMirror straight to the CTypeMirror
 * base; it adds no state of its own.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IArrayType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;

import javax.lang.model.type.TypeMirror;

public class CArrayType extends CTypeMirror implements IArrayType {

    public CArrayType(TypeMirror type) {
        super(type);
    }

    @Override
    public ITypeMirror getComponentType() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
