/*
 * Static helper shared by the model classes. It keeps one global registry from qualified class
 * name to declared-type object, so repeated lookups of the same class return the same instance. It
 * also classifies elements and mirrors by kind, maps qualified names to source resources on a
 * class path and lists a folder's subfolders and Java files. It parses a single source file with
 * the NetBeans Java source API to reach that file's package element or its first class, interface
 * or enum. The registry is a static HashMap, so all callers share it and it lasts as long as the
 * class stays loaded.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPackageType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

import org.netbeans.api.java.classpath.ClassPath;
import org.netbeans.api.java.source.CompilationController;
import org.netbeans.api.java.source.JavaSource;
import org.netbeans.api.java.source.Task;
import org.netbeans.api.project.FileOwnerQuery;
import org.openide.filesystems.FileObject;

public class TypesService {

    /**
     * The extension is stored without the dot; it is joined with "." when resource names are built
     * and compared with FileObject.getExt, which also omits the dot.
     */
    public static final String JAVA_EXT = "java";
    /**
     * Keyed by fully qualified name, for example java.util.List; entries stay until removeTypeFor
     * drops them.
     */
    private static Map<String, IDeclaredType> types = new HashMap<String, IDeclaredType>();

    public static IDeclaredType getTypeFor(TypeElement type, FileObject file, IPackageType pkg) {
        // Only the first request for a name builds an object; later calls return that same object
        // even when file or pkg differ.
        if (!types.containsKey(type.getQualifiedName().toString())) {
            // A null file, or one that no open project owns, gives a CDeclaredType without a file;
            // otherwise the result is an InclusiveCDeclaredType bound to the file.
            if (isWithinProject(file)) {
                types.put(type.getQualifiedName().toString(), new InclusiveCDeclaredType(type, file, pkg));
            } else {
                types.put(type.getQualifiedName().toString(), new CDeclaredType(type, pkg));
            }
        }

        return types.get(type.getQualifiedName().toString());
    }

    /**
     * Registers a type before its structure is read, so that the types it refers to, when
     * they refer back to it, get this same object.
     */
    static void putTypeFor(String fqn, IDeclaredType type) {
        // Overwrites any entry already stored under fqn.
        types.put(fqn, type);
    }

    public static void removeTypeFor(String fqn) {
        // Removing a name that is not registered does nothing.
        if (types.containsKey(fqn)) {
            types.remove(fqn);
        }
    }

    public static FileObject getFileForType(TypeElement type, ClassPath clPath) {
        // For example, pkg.sub.Foo becomes pkg/sub/Foo.java. The result is whatever
        // clPath.findResource returns for that path.
        String resourceName = FQName2ResourceName(type.getQualifiedName().toString()) + "." + JAVA_EXT;
        return clPath.findResource(resourceName);
    }

    // ..................................... Elements ...............................................
    public static boolean isExecutalbe(Element e) {
        // Only methods and constructors count; static and instance initializers are not treated as
        // executable.
        return (e.getKind() == ElementKind.METHOD || e.getKind() == ElementKind.CONSTRUCTOR);
    }

    public static boolean isVariable(Element e) {
        // Local variables, exception parameters and resource variables are excluded.
        return (e.getKind() == ElementKind.FIELD || e.getKind() == ElementKind.ENUM_CONSTANT || e.getKind() == ElementKind.PARAMETER);
    }

    public static boolean isAcceptableClass(Element e) {
        // Annotation types have kind ANNOTATION_TYPE and are not accepted.
        return (e.getKind() == ElementKind.CLASS || e.getKind() == ElementKind.INTERFACE || e.getKind() == ElementKind.ENUM);
    }

    // ..................................... Types ..................................................
    public static boolean isAcceptableClass(TypeMirror e) {
        // Any declared mirror counts, including parameterized ones like List<String>; arrays, type
        // variables and error types are rejected.
        return (e.getKind() == TypeKind.DECLARED);
    }

    public static boolean isPrimitive(TypeMirror e) {
        // The eight primitive kinds; VOID is handled by isNoType instead.
        return (e.getKind() == TypeKind.BOOLEAN
                || e.getKind() == TypeKind.BYTE
                || e.getKind() == TypeKind.CHAR
                || e.getKind() == TypeKind.DOUBLE
                || e.getKind() == TypeKind.FLOAT
                || e.getKind() == TypeKind.INT
                || e.getKind() == TypeKind.LONG
                || e.getKind() == TypeKind.SHORT); 
    }

    public static boolean isNoType(TypeMirror e) {
        // Only VOID counts; the NONE and NULL kinds return false.
        return e.getKind() == TypeKind.VOID;
    }

    public static String FQName2ResourceName(String fqname) {
        // replaceAll takes a regex, so the dot is escaped; an unescaped dot would replace every
        // character.
        return fqname.replaceAll("\\.", "/");
    }

    public static List<FileObject> childFolders(FileObject folder) {
        List<FileObject> folders = new ArrayList<FileObject>();

        if (folder.isFolder()) {
            for (FileObject child : folder.getChildren()) {
                if (child.isFolder()) {
                    folders.add(child);
                }
            }
        } else {
            // Unlike fileFromFolder, which returns an empty list, this method treats a non-folder
            // argument as an error.
            throw new IllegalArgumentException("folder expected");
        }

        return folders;
    }

    public static List<FileObject> fileFromFolder(FileObject folder) {
        List<FileObject> javaFiles = new ArrayList<FileObject>();

        if (folder.isFolder()) {
            for (FileObject child : folder.getChildren()) {
                // Uses endsWith rather than equals, so any extension ending in java is accepted,
                // not only java itself.
                if (child.isData() && child.getExt().endsWith(JAVA_EXT)) {
                    javaFiles.add(child);
                }
            }
        }

        return javaFiles;
    }

    public static PackageElement packgeElementForFile(final FileObject file) {
        // A local holder is used because the anonymous task can write to a field of an effectively
        // final object but cannot reassign a local variable.
        class Holder {
            PackageElement element;
        }

        final Holder holder = new Holder();
        try {
            JavaSource.forFileObject(file).runUserActionTask(
                    new Task<CompilationController>() {
                @Override
                public void run(CompilationController compCont) {
                    try {
                        // Elements are attributed only once the file reaches the RESOLVED phase.
                        compCont.toPhase(JavaSource.Phase.RESOLVED);
                        Element pkg;

                        // The first top-level type whose enclosing element is a package decides
                        // the result; a file with no top-level types leaves the holder null.
                        for (TypeElement element : compCont.getTopLevelElements()) {
                            pkg = element.getEnclosingElement();

                            if (pkg.getKind() == ElementKind.PACKAGE) {
                                holder.element = (PackageElement) pkg;
                                return;
                            }
                        }
                        return;
                    } catch (IOException ex) {
                        // The RuntimeException carries only the file path, not the IOException as
                        // its cause.
                        throw new RuntimeException(
                                "Problems occured when moving to "
                                + " JavaSource.Phase.RESOLVED phase "
                                + file.getPath() + " FileObject");
                    }
                }
            }, false);
        } catch (IOException ex) {
            throw new RuntimeException(
                    "Problems occured when parsing the java source file of "
                    + file.getPath() + " FileObject");
        }

        // Null when the file has no top-level type.
        return holder.element;
    }

    public static TypeElement classElementForFile(final FileObject file) {
        class Holder {
            TypeElement element;
        }

        final Holder holder = new Holder();
        try {
            JavaSource.forFileObject(file).runUserActionTask(
                    new Task<CompilationController>() {
                @Override
                public void run(CompilationController compCont) {
                    try {
                        compCont.toPhase(JavaSource.Phase.RESOLVED);
                        // Takes the first class, interface or enum listed among the top-level
                        // elements; a file holding only an annotation type yields null.
                        for (TypeElement element : compCont.getTopLevelElements()) {
                            if (TypesService.isAcceptableClass(element)) {
                                holder.element = element;
                                return;
                            }
                        }
                        return;
                    } catch (IOException ex) {
                        throw new RuntimeException(
                                "Problems occured when moving to "
                                + " JavaSource.Phase.RESOLVED phase "
                                + file.getPath() + " FileObject");
                    }
                }
            }, false);
        } catch (IOException ex) {
            throw new RuntimeException(
                    "Problems occured when parsing the java source file of "
                    + file.getPath() + " FileObject");
        }
        return holder.element;
    }

    // .................................... Private .....................................................
    private TypesService() {
    }

    
    /**
     * Checks whether given<code>FileObject</code> is within any opened project.
     *
     * @param file is file to be processed
     * @return <code>true</code> if file is within opened project, otherwise <code>false</code>.
     */
    private static boolean isWithinProject(FileObject file) {
        // A type found on a class path without a source file arrives here with a null file and is
        // treated as outside any project.
        if (file == null) {
            return false;
        }
        // FileOwnerQuery looks for the project that owns the file; null means no project does.
        return null != FileOwnerQuery.getOwner(file);
    }
    
}
