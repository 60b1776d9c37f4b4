/*
 * Base of the model type classes. It stores the type kind and, when built from a TypeMirror, a
 * NetBeans TypeMirrorHandle that can be resolved again later, outside the compilation task where
 * the mirror was obtained.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;

import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

import org.netbeans.api.java.source.TypeMirrorHandle;

public class CTypeMirror implements ITypeMirror {

	protected TypeKind typeKind;
	protected TypeMirrorHandle<? extends TypeMirror> typeHandle;

	public CTypeMirror(TypeMirror type) {
		resolveBasicInfo(type);
	}

	public CTypeMirror(TypeKind typeKind) {
		resolveBasicInfo(typeKind);
	}

	// .......................................... ITypeMirror .................................................
	@Override
	public TypeKind getTypeKind() {
		return typeKind;
	}

	protected final void resolveBasicInfo(TypeMirror type) {
		typeKind = type.getKind();
		typeHandle = TypeMirrorHandle.create(type);
	}

	protected final void resolveBasicInfo(TypeKind typeKind) {
		this.typeKind = typeKind;
		// Kind-only objects such as packages and variables have no mirror, so the handle is null
		// here and cannot be resolved.
		this.typeHandle = null;
	}
}
