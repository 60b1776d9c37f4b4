/*
 * Checks that the project node factory gives a node named Model Files with an icon, that building
 * the node creates the project's model folder, and that files later added to that folder show up
 * as its children. TestProject.root points at a fresh temporary folder, so the folder starts
 * empty.
 */
package cz.ixlavo.rup.bj2nb.j2se_extensions.projectNode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cz.ixlavo.rup.bj2nb.TestProject;

import java.beans.BeanInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.netbeans.spi.project.ui.support.NodeList;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.Node;

public class ModelNodeFactoryTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void nodeShowsModelFilesAndCreatesTheFolder() throws Exception {
    TestProject.root = FileUtil.toFileObject(FileUtil.normalizeFile(folder.getRoot()));
    // The folder must not exist yet, so its creation by the factory can be seen.
    assertNull(TestProject.root.getFileObject("model"));

    NodeList<?> nodes = new ModelNodeFactory().createNodes(new TestProject());
    Node node = node(nodes);

    assertEquals("Model Files", node.getDisplayName());
    assertNotNull(node.getIcon(BeanInfo.ICON_COLOR_16x16));
    FileObject model = TestProject.root.getFileObject("model");
    assertNotNull(model);
    // The file is created after the node exists, so the node must follow changes to the folder;
    // getNodes(true) waits for children that are computed lazily.
    model.createData("classes", "txt");
    assertEquals("classes.txt", node.getChildren().getNodes(true)[0].getDisplayName());
  }

  /**
   * Captures the list's key type so its first key can be passed back to node.
   */
  private static <K> Node node(NodeList<K> nodes) {
    return nodes.node(nodes.keys().get(0));
  }
}
