/*
 * Type variable model exposing its upper bound and its lower bound.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

public interface ITypeVariable extends IReferenceType {

    ITypeMirror getUpperBound();

    ITypeMirror getLowerBound();
}
