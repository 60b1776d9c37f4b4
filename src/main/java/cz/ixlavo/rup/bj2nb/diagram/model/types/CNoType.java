/*
 * No-type wrapper that passes its TypeMirror to CTypeMirror; CExecutableType creates one for
 * void-like return types.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.INoType;

import javax.lang.model.type.TypeMirror;

public class CNoType extends CTypeMirror implements INoType {
    
    public CNoType(TypeMirror type) {
        super(type);
    }
}
