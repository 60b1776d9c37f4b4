/*
 * Wraps a primitive TypeMirror, keeping only its kind and a handle through CTypeMirror.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPrimitiveType;

import javax.lang.model.type.TypeMirror;

public class CPrimitiveType extends CTypeMirror implements IPrimitiveType {

	public CPrimitiveType(TypeMirror type) {
		super(type);
	}
}
