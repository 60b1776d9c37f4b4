/*
 * Abstract error type that passes its TypeMirror to CTypeMirror and leaves IDeclaredType's methods
 * to subclasses.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IErrorType;

import javax.lang.model.type.TypeMirror;

public abstract class CErrorType extends CTypeMirror implements IErrorType {

    public CErrorType(TypeMirror type) {
        super(type);
    }
}
