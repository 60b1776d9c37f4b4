package cz.ixlavo.rup.bj2nb.j2se_extensions.projectNode;

import java.io.IOException;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;

public class Utility {
  private static String MODEL_DATA_DIRECTORY = "model";
  
  // Private constructor prevents from any instantiation
  private Utility() {}
  /**
   * Gets the designated data directory for a project, creating it if necessary.
   * In this case, a directory named <samp>model</samp>.
   * @param project a project
   * @return an appropriate directory to store that project's data
   */
  public static FileObject getModelDataDirectory(Project project) {
    FileObject file = project.getProjectDirectory().getFileObject(MODEL_DATA_DIRECTORY);
    if (file == null) {
        try {
            file = project.getProjectDirectory().createFolder(MODEL_DATA_DIRECTORY);
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
    }
    
    return file;
  }
}
