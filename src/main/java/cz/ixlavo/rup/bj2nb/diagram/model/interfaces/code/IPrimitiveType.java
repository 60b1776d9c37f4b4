/*
 * Marker for primitive types; CExecutableType creates one for primitive return types.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

public interface IPrimitiveType extends ITypeMirror {

}
