/*
 * Models a Java package for the diagram. It holds the package's simple and qualified names,
 * whether it is the unnamed package, the declared types found in it, a read-only list of
 * sub-packages and a list of structure-change listeners. The element-based constructor scans the
 * package element's directly enclosed classes, interfaces and enums. It pairs each one with the
 * same-named .java file in the given folder and asks TypesService for one shared declared-type
 * object per qualified name, passing itself as the owning package. The folder-based constructor
 * sets only the names and leaves the type list empty.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeListener;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPackageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.lang.model.element.Element;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;

import org.openide.filesystems.FileChangeAdapter;
import org.openide.filesystems.FileEvent;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileRenameEvent;

public class CPackageType extends CTypeMirror implements IPackageType {

    private List<IPackageType> packages = new ArrayList<IPackageType>();
    private List<IDeclaredType> classes = new ArrayList<IDeclaredType>();
    private List<IStructureChangeListener> structListeners = new ArrayList<IStructureChangeListener>();
    private String simpleName;
    private String FQName;
    private boolean isUnNamed;

    public CPackageType(FileObject folder, String FQName) {
        // Packages carry no TypeMirror, so the kind-only parent constructor is used and no mirror
        // handle is kept.
        super(TypeKind.PACKAGE);
        this.FQName = FQName;
        simpleName = folder.getName();

        // A folder named src is treated as the source root, meaning the unnamed package: folder
        // src gives true, while folder util gives false.
        isUnNamed = (simpleName == null || simpleName.equals("src"));
    }

    public CPackageType(PackageElement element, FileObject folder) {
        super(TypeKind.PACKAGE);
        this.simpleName = element.getSimpleName().toString();
        this.FQName = element.getQualifiedName().toString();

        isUnNamed = element.isUnnamed();
        // The map is built first, so only types with a matching source file reach processFiles;
        // types without one are dropped.
        processFiles(mapTypeElements(element, folder));
    }

    // .......................................... IPackageType .................................................

    @Override
    public List<IPackageType> getPackages() {
        // Read-only views: callers see later additions but cannot change the lists themselves.
        return Collections.unmodifiableList(packages);
    }

    @Override
    public List<IDeclaredType> getEnclosingTypes() {
        return Collections.unmodifiableList(classes);
    }

    @Override
    public String getSimpleName() {
        return simpleName;
    }

    @Override
    public String getQualifiedName() {
        return FQName;
    }

    @Override
    public boolean isUnnamed() {
        return isUnNamed;
    }

    @Override
    public boolean equals(Object object) {
        // Identity equality: two package objects with the same qualified name are still not equal.
        return this == object;
    }

    @Override
    public int hashCode() {
        // Combines each field as hash = 47 * hash + fieldHash, starting from 5. Because the lists
        // are included, the value before processFiles adds types differs from the value after.
        int hash = 5;
        hash = 47 * hash + (this.packages != null ? this.packages.hashCode() : 0);
        hash = 47 * hash + (this.classes != null ? this.classes.hashCode() : 0);
        hash = 47 * hash + (this.simpleName != null ? this.simpleName.hashCode() : 0);
        hash = 47 * hash + (this.FQName != null ? this.FQName.hashCode() : 0);
        hash = 47 * hash + (this.isUnNamed ? 1 : 0);
        return hash;
    }

    @Override
    public void addStructureChangeListener(IStructureChangeListener listener) {
        // Listeners are kept in registration order, and the same listener can be added twice;
        // remove drops only its first entry.
        structListeners.add(listener);
    }

    @Override
    public void removeStructureChangeListener(IStructureChangeListener listener) {
        structListeners.remove(listener);
    }
    // .......................................... Private Methods .................................................

    private class CPackageTypeFileChangeListener extends FileChangeAdapter {

        public CPackageTypeFileChangeListener() {
        }

        @Override
        public void fileFolderCreated(FileEvent fe) {
        }

        @Override
        public void fileDataCreated(FileEvent fe) {
        }

        @Override
        public void fileDeleted(FileEvent fe) {
        }

        @Override
        public void fileRenamed(FileRenameEvent fe) {
        }
    }

    /**
     * Each type goes through TypesService.getTypeFor, so a type already registered under its
     * qualified name is reused rather than rebuilt. Iterating a HashMap gives the classes list no
     * defined order.
     */
    private void processFiles(Map<TypeElement, FileObject> types) {
        for (TypeElement type : types.keySet()) {
            classes.add(TypesService.getTypeFor(type, types.get(type), this));
        }
    }

    /**
     * Only the package's directly enclosed elements are scanned, so nested types are not visited,
     * and each type element appears at most once.
     */
    private Map<TypeElement, FileObject> mapTypeElements(PackageElement pkg, FileObject folder) {
        Map<TypeElement, FileObject> map = new HashMap<TypeElement, FileObject>();

        for (Element e : pkg.getEnclosedElements()) {
            if (TypesService.isAcceptableClass(e)) {
                FileObject file = file4Element(e, folder);
                if (file != null) {
                    map.put((TypeElement) e, file);
                }
            }
        }

        return map;
    }

    private FileObject file4Element(Element e, FileObject folder) {
        for (FileObject file : folder.getChildren()) {
            // Matches by exact, case-sensitive base name and extension: element Foo matches
            // Foo.java but not Foo.class or foo.java. Only the folder's direct children are
            // searched, and the first match wins.
            if (file.isData() && file.getName().equals(e.getSimpleName().toString()) && TypesService.JAVA_EXT.equals(file.getExt())) {
                return file;
            }
        }

        // Null makes mapTypeElements skip the element.
        return null;
    }
}
