/*
 * Acts as a NetBeans project whose folder is the static root, answering both file ownership
 * queries and source classpath queries for the tests. A file belongs to the project only when it
 * lies under root, and only such files get a source classpath, made of root alone. The shown tests
 * set root before they ask anything.
 */
package cz.ixlavo.rup.bj2nb;

import java.net.URI;

import org.netbeans.api.java.classpath.ClassPath;
import org.netbeans.api.project.Project;
import org.netbeans.spi.java.classpath.ClassPathProvider;
import org.netbeans.spi.java.classpath.support.ClassPathSupport;
import org.netbeans.spi.project.FileOwnerQueryImplementation;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;

/**
 * The project of the tests: its folder is also its only source root.
 */
public class TestProject implements Project, ClassPathProvider, FileOwnerQueryImplementation {

    /**
     * Shared by every instance and null until a test sets it; while it is null, no file has an
     * owner and so no classpath is found.
     */
    public static FileObject root;

    @Override
    public FileObject getProjectDirectory() {
        return root;
    }

    @Override
    public Lookup getLookup() {
        return Lookup.EMPTY;
    }

    @Override
    public ClassPath findClassPath(FileObject file, String type) {
        return ClassPath.SOURCE.equals(type) && getOwner(file) != null ? ClassPathSupport.createClassPath(root) : null;
    }

    @Override
    public Project getOwner(URI file) {
        return null;
    }

    @Override
    public Project getOwner(FileObject file) {
        return root != null && FileUtil.isParentOf(root, file) ? this : null;
    }
}
