/*
 * Wildcard type argument model exposing its extends bound and its super bound.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

public interface IWildcardType extends ITypeMirror {

    ITypeMirror getExtendsBound();

    ITypeMirror getSuperBound();
}
