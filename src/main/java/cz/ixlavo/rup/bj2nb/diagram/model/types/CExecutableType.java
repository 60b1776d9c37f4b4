/*
 * Models one method or constructor from an ExecutableElement. The constructor copies kind, simple
 * name, modifiers, varargs flag and enclosing type, then wraps each parameter as a CVariableType
 * and maps the return type into the model. Declared return types are fetched through TypesService
 * and given the enclosing type's package, while primitive and no-type returns get their own
 * wrappers. Parameter and return-type wrappers receive the class path to locate files of
 * referenced types.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IExecutableType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeVariable;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IVariableType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

import org.netbeans.api.java.classpath.ClassPath;

public class CExecutableType extends CTypeMirror implements IExecutableType {
    
    private final ElementKind elementKind;
    /**
     * Stays null when none of the three checks in processReturnType matches the return type.
     */
    private ITypeMirror returnType;
    private List<IVariableType> parameters = new ArrayList<IVariableType>();
    private List<ITypeVariable> typeVariables = new ArrayList<ITypeVariable>();
    private List<ITypeMirror> throwables = new ArrayList<ITypeMirror>();
    private IDeclaredType enclosingType;
    private Set<Modifier> modifiers;
    private String name;
    private boolean isVarArgs;

    public CExecutableType( ExecutableElement element, ClassPath clPath, IDeclaredType enclType ) {
        // The kind is fixed to EXECUTABLE rather than taken from the element's type.
        super(TypeKind.EXECUTABLE);
        elementKind = element.getKind();
        this.name = element.getSimpleName().toString();        
        this.modifiers = new HashSet<Modifier>(element.getModifiers());
        this.isVarArgs = element.isVarArgs();
        // Must be set before processReturnType, which calls getEnclosingType on it for declared
        // return types.
        this.enclosingType = enclType;
        // Parameters are processed first, then the return type.
        processParameter(element, clPath);
        processReturnType(element, clPath);        
    }

    public List<? extends ITypeVariable> getTypeVariables() {
        return Collections.unmodifiableList(typeVariables); // jeste nic
    }

    public ITypeMirror getReturnType() {
        return returnType;
    }

    /**
     * Returns the parameters as variable models in declaration order.
     */
    public List<? extends IVariableType> getParameterTypes() {
        return Collections.unmodifiableList(parameters);
    }

    public List<? extends ITypeMirror> getThrownTypes() {
        return Collections.unmodifiableList(throwables); // jeste nic
    }

    public IDeclaredType getEnclosingType() {
        return enclosingType;
    }

    public boolean isVarArgs() {
        return isVarArgs;
    }

    /**
     * View over the copy made in the constructor, so the element's own modifier set is never
     * exposed.
     */
    public Set<Modifier> getModifiers() {
        return Collections.unmodifiableSet(modifiers);
    }

    public String getName() {
        return name;
    }

    public ElementKind getElementKind() {
        return elementKind;
    }
    
    /**
     * Checks run in order and the first match wins: accepted declared class, primitive, no-type. A
     * declared return type is given the enclosing type's package, even when it belongs to another
     * package.
     */
    private void processReturnType( ExecutableElement element, ClassPath clPath ) {
        TypeMirror retType = element.getReturnType();
        if( TypesService.isAcceptableClass(retType) ){
            // The cast assumes isAcceptableClass accepts only DeclaredType mirrors whose element
            // is a TypeElement.
            TypeElement r = (TypeElement)((DeclaredType)retType).asElement();
            returnType = TypesService.getTypeFor(r, TypesService.getFileForType(r, clPath), enclosingType.getEnclosingType());
        }
        else if( TypesService.isPrimitive(retType) ){
            returnType = new CPrimitiveType(retType);
        }
        else if( TypesService.isNoType(retType) ){
            returnType = new CNoType(retType);
        }
    }

    private void processParameter( ExecutableElement element, ClassPath clPath ) {
        // Each parameter gets this executable as enclosing type; a varargs parameter is wrapped
        // like the others, and the flag itself is kept in isVarArgs.
        for( VariableElement param : element.getParameters() ) {
            parameters.add(new CVariableType(param, clPath, this));
        }
    }
}
