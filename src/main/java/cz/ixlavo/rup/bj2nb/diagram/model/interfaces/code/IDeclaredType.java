/*
 * Model of a class or interface declaration: its package, enclosed types, executables and
 * variables, type arguments, simple and qualified names, modifiers, nesting kind, superclass,
 * interfaces and element kind. Callers can also register for structure-change notifications, which
 * CDeclaredType fires after re-reading its source file.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code;

import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureInfoProvider;

import java.util.List;
import java.util.Set;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.NestingKind;

// added methods from IDeclaredType and IElement
public interface IDeclaredType extends IReferenceType, IStructureInfoProvider{

    /**
     * Returns a package, not an enclosing class, even for nested types.
     */
    IPackageType getEnclosingType();

    List<? extends ITypeMirror> getEnclosedTypes();

    List<? extends IExecutableType> getEnclosedExecutables();
    
    List<? extends IVariableType> getEnclosedVariables();

    List<? extends ITypeMirror> getTypeArguments();

    String getSimpleName();

    String getQualifiedName();

    Set<Modifier> getModifiers();

    NestingKind getNestingKind();

    ITypeMirror getSuperclass();

    List<? extends ITypeMirror> getInterfaces();
    
    ElementKind getElementKind();
    
}
