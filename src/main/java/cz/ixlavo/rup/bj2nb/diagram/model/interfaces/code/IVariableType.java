/*
 * Model of a field or parameter: element kind, modifiers, name, the declared type or executable
 * enclosing it, and its own type.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

import java.util.Set;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;

public interface IVariableType {
    
    ElementKind getElementKind();
    Set<Modifier> getModifiers();
    String getName();
    ITypeMirror getEnclosingType();
    ITypeMirror getType();
}
