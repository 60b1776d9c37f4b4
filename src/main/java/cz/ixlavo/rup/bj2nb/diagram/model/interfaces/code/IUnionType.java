/*
 * Union type, as in a multi-catch clause, listing its alternative types.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

import java.util.List;

public interface IUnionType extends ITypeMirror {

    List<? extends ITypeMirror> getAlternatives();
}
