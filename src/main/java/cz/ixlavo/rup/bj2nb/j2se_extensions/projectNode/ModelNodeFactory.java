package cz.ixlavo.rup.bj2nb.j2se_extensions.projectNode;

import org.netbeans.api.project.Project;
import org.netbeans.spi.project.ui.support.NodeFactory;
import org.netbeans.spi.project.ui.support.NodeFactorySupport;
import org.netbeans.spi.project.ui.support.NodeList;
import org.openide.loaders.DataObjectNotFoundException;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

/**
 * Node factory class, provide its nodes to the generic project
 * node which supports this type of nodes and are responsible for
 * generating nodes for it.
 * In our case, it can generate only one node - containing model
 * files.
 */
@NodeFactory.Registration(projectType = "org-netbeans-modules-java-j2seproject", position = 1000)
public class ModelNodeFactory implements NodeFactory {

  public NodeList createNodes(Project project) {
    try {
      ModelFilesNode nd = new ModelFilesNode(project);
      return NodeFactorySupport.fixedNodeList(new Node[]{nd});
    }
    catch (DataObjectNotFoundException ex) {
      Exceptions.printStackTrace(ex);
      return NodeFactorySupport.fixedNodeList(new Node[0]);
    }
  }
}
