/*
 * Models a union type, as in a multi-catch clause. Each alternative is kept as a plain CTypeMirror
 * that records only its kind and handle.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IUnionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.UnionType;

public class CUnionType extends CTypeMirror implements IUnionType {

    private List<? extends ITypeMirror> alternatives;

    public CUnionType(TypeMirror type) {
        super(type);
        List<ITypeMirror> types = new ArrayList<ITypeMirror>();
        // The cast requires a mirror of kind UNION; any other mirror throws ClassCastException.
        // Alternatives keep the order the mirror lists them in.
        for (TypeMirror alternative : ((UnionType) type).getAlternatives()) {
            types.add(new CTypeMirror(alternative));
        }
        alternatives = types;
    }

    // .......................................... IUnionType .................................................
    @Override
    public List<? extends ITypeMirror> getAlternatives() {
        // A new read-only wrapper is made on each call, so callers cannot alter the list.
        return Collections.unmodifiableList(alternatives);
    }

}
