/*
 * Shows a project's model data directory as one node labelled "Model Files" with a badged folder
 * icon. It filters that directory's own node delegate, so children and actions come from the
 * folder; only the label and icons change.
 */
package cz.ixlavo.rup.bj2nb.j2se_extensions.projectNode;

import java.awt.Image;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataFolder;
import org.openide.loaders.DataObject;
import org.openide.loaders.DataObjectNotFoundException;
import org.openide.nodes.FilterNode;
import org.openide.util.ImageUtilities;

public class ModelFilesNode extends FilterNode {

  private final static String IMAGE = "cz/ixlavo/rup/bj2nb/resources/package.gif";
  private final static String DISPLAY_NAME = "Model Files";
  
  public ModelFilesNode(Project proj) throws DataObjectNotFoundException {
    super(DataObject.find(Utility.getModelDataDirectory(proj)).getNodeDelegate());
  }
  
  public String getDisplayName() {
    return DISPLAY_NAME;
  }
  
  @Override
  public Image getIcon(int type) {
    return iconForNode(type);
  }

  public @Override Image getOpenedIcon(int type) {
    return iconForNode(type);
  }

  private Image iconForNode(int type) {
    DataFolder root = DataFolder.findFolder(FileUtil.getConfigRoot());
    Image original = root.getNodeDelegate().getIcon(type);
    // The package image is drawn at offset 7,7 over the config root folder's icon, so closed and
    // opened states share one badged folder image.
    return ImageUtilities.mergeImages(original, ImageUtilities.loadImage(IMAGE), 7, 7);
  }
}
