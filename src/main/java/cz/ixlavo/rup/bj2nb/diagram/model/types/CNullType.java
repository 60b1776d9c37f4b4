/*
 * Null-type wrapper that passes the given TypeMirror to CTypeMirror and adds nothing else.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.INullType;

import javax.lang.model.type.TypeMirror;

public class CNullType extends CTypeMirror implements INullType {

    public CNullType(TypeMirror type) {
        super(type);
    }
}
