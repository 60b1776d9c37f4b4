/*
 * Represents a type variable. The kind and mirror handle come from CTypeMirror, and this class
 * adds upper and lower bound slots typed as model mirrors. The constructor fills in neither bound.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeVariable;

import javax.lang.model.type.TypeMirror;

public class CTypeVariable extends CTypeMirror implements ITypeVariable {

    private ITypeMirror upperBound;
    private ITypeMirror lowerBound;

    public CTypeVariable(TypeMirror type) {
        super(type);
    }

    // .......................................... ITypeVariable .................................................
    @Override
    public ITypeMirror getUpperBound() {
        return upperBound;
    }

    @Override
    public ITypeMirror getLowerBound() {
        return lowerBound;
    }
}
