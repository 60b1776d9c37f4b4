/*
 * Model of a method or constructor: type variables, return type, parameters as variable models,
 * thrown types, varargs flag, modifiers, name, enclosing declared type and element kind.
 * CExecutableType fills it from an ExecutableElement.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

import java.util.List;
import java.util.Set;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;

// added methods from IExecutableElement
public interface IExecutableType extends ITypeMirror{

    List<? extends ITypeVariable> getTypeVariables();

    ITypeMirror getReturnType();

    List<? extends IVariableType> getParameterTypes();

    List<? extends ITypeMirror> getThrownTypes();
    
    boolean isVarArgs();
    
    Set<Modifier> getModifiers();
    
    IDeclaredType getEnclosingType();
    
    String getName();
    
    ElementKind getElementKind();
    
    
}
