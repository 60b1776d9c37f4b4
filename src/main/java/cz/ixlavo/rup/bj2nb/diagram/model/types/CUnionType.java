package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IUnionType;

import java.util.Collections;
import java.util.List;

import javax.lang.model.type.TypeMirror;

public class CUnionType extends CTypeMirror implements IUnionType {

    private List<? extends ITypeMirror> alternatives;

    public CUnionType(TypeMirror type) {
        super(type);
    }

    // .......................................... IUnionType .................................................
    @Override
    public List<? extends ITypeMirror> getAlternatives() {
        return Collections.unmodifiableList(alternatives);
    }

}
