package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IWildcardType;

import javax.lang.model.type.TypeMirror;

/**
 * Implementation of {@link IWildcardType} for representing a wildcard type.
 */
public class CWildCard extends CTypeMirror implements IWildcardType {

    /** Type's extends bound. */
    private ITypeMirror extendsBound;
    /** Type's super bound. */
    private ITypeMirror superBound;

    public CWildCard(TypeMirror type) {
        super(type);
    }

    // .......................................... IWildcardType .................................................
    /**{@inheritDoc}*/
    @Override
    public ITypeMirror getExtendsBound() {
        return extendsBound;
    }

    /**{@inheritDoc}*/
    @Override
    public ITypeMirror getSuperBound() {
        return superBound;
    }
}
