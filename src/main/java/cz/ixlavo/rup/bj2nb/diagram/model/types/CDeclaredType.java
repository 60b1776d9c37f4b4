/*
 * Builds an in-memory model of one class or interface from a javax TypeElement and keeps it in
 * step with its source file. The full constructor chains to the short one for kind, names and
 * package, registers the instance with TypesService under its qualified name, reads members,
 * interfaces and superclass through the file's source class path, then watches the file. Nested
 * types and supertypes are obtained from TypesService rather than built here. On a change or
 * rename, an inner listener clears the structure, re-reads it and notifies structure-change
 * listeners.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeEvent;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeListener;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.StructureChangeEvent;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IExecutableType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPackageType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IVariableType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.NestingKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;

import org.netbeans.api.java.classpath.ClassPath;
import org.openide.filesystems.FileChangeAdapter;
import org.openide.filesystems.FileEvent;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileRenameEvent;

public class CDeclaredType extends CTypeMirror implements IDeclaredType {

    /**
     * Element kind read from the TypeElement, for example CLASS or INTERFACE; refreshed on every
     * update.
     */
    protected ElementKind elementKind;
    private List<ITypeMirror> usedClasses = new ArrayList<ITypeMirror>();
    /**
     * Implemented interfaces that TypesService.isAcceptableClass accepts, in the order the element
     * lists them.
     */
    private List<IDeclaredType> interfaces = new ArrayList<IDeclaredType>(); //declared
    /**
     * Stays null when the superclass is java.lang.Object, when isAcceptableClass rejects it, and
     * between clearStructure and the next resolve.
     */
    private IDeclaredType supperClass; //declared
    /**
     * Filled by processEnclosedElem; each entry has this instance as its enclosing type.
     */
    private List<IExecutableType> methods = new ArrayList<IExecutableType>();
    private List<IVariableType> fields = new ArrayList<IVariableType>();
    private List<IDeclaredType> classes = new ArrayList<IDeclaredType>(); //declared
    /**
     * Starts empty; resolveStructure replaces it with a copy of the element's modifiers.
     */
    private Set<Modifier> modifiers = new HashSet<Modifier>();
    /**
     * Set only by resolveStructure, so it stays null for instances built with the short
     * constructor.
     */
    private NestingKind nestingKind;
    private IPackageType pkg;
    private String simpleName;
    private String FQName;
    /**
     * Null for the short constructor; the file listener re-reads the type from this file.
     */
    private FileObject file;
    /**
     * Created in the short constructor, which the full one chains to, so it is non-null in both
     * cases.
     */
    private List<IStructureChangeListener> structListeners;

    public CDeclaredType(TypeElement element, FileObject file, IPackageType pkg) {
        this(element, pkg);
        // FQName was set by the chained constructor, and registration comes before
        // resolveStructure, so the registry already holds this instance while nested types and
        // supertypes are looked up.
        TypesService.putTypeFor(FQName, this);
        this.resolveStructure(element, file);
        // The listener's update reads this.file, which is assigned on the next line.
        file.addFileChangeListener(new CDeclaredTypeFileChangeListener());
        this.file = file;
    }

    /**
     * Records only kind, names and package: structure lists stay empty, nestingKind stays null and
     * no file is watched.
     */
    public CDeclaredType(TypeElement element, IPackageType pkg) {
        super(element.asType());
        resolveBasicInfo(element, pkg);
        structListeners = new ArrayList<IStructureChangeListener>();
    }

    /**
     * Nested types are created with the outer type's package, so for them this also returns that
     * package.
     */
    public IPackageType getEnclosingType() {
        return pkg;
    }

    /**
     * Unmodifiable view over the live list; update clears and refills the same list, so a view
     * taken earlier shows the new contents.
     */
    public List<? extends ITypeMirror> getEnclosedTypes() {
        return Collections.unmodifiableList(classes);
    }

    public List<? extends IExecutableType> getEnclosedExecutables() {
        return Collections.unmodifiableList(methods);
    }

    public List<? extends IVariableType> getEnclosedVariables() {
        return Collections.unmodifiableList(fields);
    }

    public List<? extends ITypeMirror> getTypeArguments() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getSimpleName() {
        return simpleName;
    }

    public String getQualifiedName() {
        return FQName;
    }

    /**
     * clearStructure empties the set this view wraps and resolveStructure then assigns a new set,
     * so a view taken before an update reads as empty afterwards.
     */
    public Set<Modifier> getModifiers() {
        return Collections.unmodifiableSet(modifiers);
    }

    public NestingKind getNestingKind() {
        return nestingKind;
    }

    public ITypeMirror getSuperclass() {
        return supperClass;
    }

    public List<? extends ITypeMirror> getInterfaces() {
        return Collections.unmodifiableList(interfaces);
    }

    public ElementKind getElementKind() {
        return this.elementKind;
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice; remove drops one
     * occurrence.
     */
    public void addStructureChangeListener(IStructureChangeListener l) {
        structListeners.add(l);
    }

    public void removeStructureChangeListener(IStructureChangeListener l) {
        structListeners.remove(l);        
    }
    
    /**
     * Identity equality: two models with the same qualified name are equal only when they are the
     * same object.
     */
    @Override
    public boolean equals( Object obj ) {
        return this == obj;
    }

    /**
     * Starts at 7 and folds in each field as hash = 43 * hash + fieldHash, with null giving 0; the
     * first step yields 301 plus the kind's hash. Because the lists are refilled on update, the
     * value can change during an instance's life, and each list hash calls hashCode on every model
     * it contains.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 43 * hash + (this.elementKind != null ? this.elementKind.hashCode() : 0);
        hash = 43 * hash + (this.usedClasses != null ? this.usedClasses.hashCode() : 0);
        hash = 43 * hash + (this.interfaces != null ? this.interfaces.hashCode() : 0);
        hash = 43 * hash + (this.supperClass != null ? this.supperClass.hashCode() : 0);
        hash = 43 * hash + (this.methods != null ? this.methods.hashCode() : 0);
        hash = 43 * hash + (this.fields != null ? this.fields.hashCode() : 0);
        hash = 43 * hash + (this.classes != null ? this.classes.hashCode() : 0);
        hash = 43 * hash + (this.modifiers != null ? this.modifiers.hashCode() : 0);
        hash = 43 * hash + (this.nestingKind != null ? this.nestingKind.hashCode() : 0);
        hash = 43 * hash + (this.FQName != null ? this.FQName.hashCode() : 0);
        return hash;
    }           
    
    /**
     * Needs no class path, so the short constructor can call it; update calls it again to pick up
     * a renamed element.
     */
    private void resolveBasicInfo(TypeElement element, IPackageType pkg) {
        elementKind = element.getKind();
        simpleName = element.getSimpleName().toString();
        FQName = element.getQualifiedName().toString();
        this.pkg = pkg;
    }

    /**
     * Appends to the lists without clearing them, so a second call needs clearStructure first or
     * entries are duplicated.
     */
    private void resolveStructure(TypeElement element, FileObject file) {
        nestingKind = element.getNestingKind();
        modifiers = new HashSet<Modifier>(element.getModifiers());
        ClassPath cp = getClassPath(file);
        processEnclosedElem(element, cp);
        processInterfaces(element, cp);
        processSupperClass(element, cp);
        
    }

    /**
     * Leaves nestingKind, names and package as they are; the resolve calls that follow in update
     * overwrite them.
     */
    private void clearStructure(){
        modifiers.clear();
        methods.clear();
        classes.clear();
        fields.clear();
        interfaces.clear();
        supperClass = null;
    }
    
    /**
     * Processes elements enclosed by the type (methods, variables, classes)
     *
     * @param type
     * @param clPath
     */
    private void processEnclosedElem(TypeElement type, ClassPath clPath) {
        // Checks run in order, so an element that passes isExecutalbe is not tested further;
        // elements that match no check are skipped.
        for (Element e : type.getEnclosedElements()) {
            if (TypesService.isExecutalbe(e)) {
                // Each executable gets this instance as enclosing type and uses its package for
                // declared return types.
                methods.add(new CExecutableType((ExecutableElement) e, clPath, this));
            } else if (TypesService.isAcceptableClass(e)) {
                TypeElement typeEl = (TypeElement) e;
                // Nested types get this type's package and come from TypesService, with their own
                // file found on the class path.
                classes.add(TypesService.getTypeFor(typeEl, TypesService.getFileForType(typeEl, clPath), pkg));
            } else if (TypesService.isVariable(e)) {
                fields.add(new CVariableType((VariableElement) e, clPath, this));
            }
        }
    }

    /**
     * Resolving implemented interfaces
     *
     * @param type
     * @param clPath
     */
    private void processInterfaces(TypeElement type, ClassPath clPath) {

        for (TypeMirror e : type.getInterfaces()) {
            // The casts below assume that an accepted mirror is a DeclaredType whose element is a
            // TypeElement; anything else throws ClassCastException.
            if (TypesService.isAcceptableClass(e)) {

                TypeElement interfaceEl = (TypeElement) ((DeclaredType) e).asElement();
                // The interface model gets this type's pkg even when the interface belongs to
                // another package.
                interfaces.add(TypesService.getTypeFor(interfaceEl, TypesService.getFileForType(interfaceEl, clPath), pkg));
            }
        }
    }

    /**
     * Resolving the extended(supper) class
     *
     * @param type
     * @param clPath
     */
    private void processSupperClass(TypeElement type, ClassPath clPath) {

        if (TypesService.isAcceptableClass(type.getSuperclass())) {
            TypeElement supperClassType = (TypeElement) ((DeclaredType) type.getSuperclass()).asElement();
            // Object is skipped, so a class whose only supertype is Object keeps supperClass null.
            if (!supperClassType.getQualifiedName().contentEquals("java.lang.Object")) {// ignoring Object as Supperclass
                supperClass = TypesService.getTypeFor(supperClassType, TypesService.getFileForType(supperClassType, clPath), pkg);
            }
        }
    }

    /**
     * Source class path containing the file, used to locate the files of nested types and
     * supertypes.
     */
    private ClassPath getClassPath(FileObject f) {
        return ClassPath.getClassPath(f, ClassPath.SOURCE);
    }

    /**
     * Calls listeners in registration order on the calling thread; adding or removing a listener
     * inside structureChanged makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private void fireStrucutureChanged(IStructureChangeEvent event) {
        for (IStructureChangeListener l : structListeners) {
            l.structureChanged(event);
        }
    }
    
    /**
     * Re-reads the type's structure when its source file changes or is renamed
     */
    private class CDeclaredTypeFileChangeListener extends FileChangeAdapter {
        
        @Override
        public void fileChanged(FileEvent fe) {
            // Printed before update, so the logged name is the one held before the file is
            // re-read.
            System.out.println("file changed "+CDeclaredType.this.FQName);
            update();            
        }
        
        @Override
        public void fileRenamed(FileRenameEvent fe) {
            System.out.println("file renamed "+CDeclaredType.this.FQName);
            // Removes the entry under the old name before update refreshes FQName; update does not
            // call putTypeFor, so no entry is added under the new name.
            TypesService.removeTypeFor(CDeclaredType.this.FQName);
            update();            
        }

        /**
         * Clears before re-resolving because resolveStructure appends, and fires the event only
         * after the new structure is complete, so listeners never see a half-built model.
         */
        private void update() {
            TypeElement element = TypesService.classElementForFile(CDeclaredType.this.file);
            CDeclaredType.this.clearStructure();
            // The TypeMirror overload runs first, then the two-argument overload refreshes kind,
            // names and package from the new element.
            CDeclaredType.this.resolveBasicInfo(element.asType());
            CDeclaredType.this.resolveBasicInfo(element, CDeclaredType.this.pkg);
            CDeclaredType.this.resolveStructure(element, CDeclaredType.this.file);
            CDeclaredType.this.fireStrucutureChanged(new StructureChangeEvent(CDeclaredType.this));
        }
    }
}
