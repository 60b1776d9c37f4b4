/*
 * Models a field, enum constant or parameter for the diagram, recording its element kind, its
 * name, a copy of its modifiers and the model object that encloses it. The variable's own type is
 * resolved once, at construction. Declared types become shared TypesService entries tied to the
 * package of the owning class, primitives become CPrimitiveType and void becomes CNoType.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IExecutableType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPackageType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IVariableType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

import org.netbeans.api.java.classpath.ClassPath;

public class CVariableType extends CTypeMirror implements IVariableType {

    private ITypeMirror enclosingType;
    private ITypeMirror type;
    private Set<Modifier> modifiers;
    private String name;
    private final ElementKind elementKind;

    public CVariableType(VariableElement element, ClassPath clPath, ITypeMirror enclType) {
        // The OTHER kind is stored instead of the variable's type kind; the variable's type is
        // modelled separately by the type field.
        super(TypeKind.OTHER);
        this.elementKind = element.getKind();
        this.name = element.getSimpleName().toString();
        // Copied, so later changes to the element's modifier set do not reach this object.
        this.modifiers = new HashSet<Modifier>(element.getModifiers());

        // Must be set before processVariableType runs, because that method reads it to find the
        // package.
        this.enclosingType = enclType;

        processVariableType(element, clPath);

    }

    // .......................................... IVariableType .................................................
    @Override
    public ElementKind getElementKind() {
        return elementKind;
    }

    @Override
    public Set<Modifier> getModifiers() {
        return Collections.unmodifiableSet(modifiers);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ITypeMirror getEnclosingType() {
        return enclosingType;
    }

    @Override
    public ITypeMirror getType() {
        return this.type;
    }

    // ...................................................... Private Methods ............................................
    private void processVariableType(VariableElement element, ClassPath clPath) {
        IPackageType pkg = null;

        // Arrays, type variables, wildcards and other kinds match no branch and leave type null.
        TypeMirror varType = element.asType();
        if (TypesService.isAcceptableClass(varType)) {
            TypeElement typeElement = (TypeElement) ((DeclaredType) varType).asElement();

            // A parameter's owner is a method or constructor, so the package is two steps up:
            // executable, then declaring class, then package. A field's owner is the class itself,
            // one step up. Any other owner must be an IDeclaredType, or the cast fails.
            if (enclosingType.getTypeKind() == TypeKind.EXECUTABLE) {
                pkg = ((IExecutableType) enclosingType).getEnclosingType().getEnclosingType();
            } else {
                pkg = ((IDeclaredType) enclosingType).getEnclosingType();
            }

            // The class path lookup decides the model class. For a field of type pkg.Foo,
            // pkg/Foo.java is looked up on clPath: a file that an open project owns yields an
            // inclusive type, while a missing file yields a plain CDeclaredType.
            type = TypesService.getTypeFor(
                    typeElement, 
                    TypesService.getFileForType(typeElement, clPath),
                    pkg);
        } else if (TypesService.isPrimitive(varType)) {
            type = new CPrimitiveType(varType);
        } else if (TypesService.isNoType(varType)) {
            type = new CNoType(varType);
        }
    }
}
