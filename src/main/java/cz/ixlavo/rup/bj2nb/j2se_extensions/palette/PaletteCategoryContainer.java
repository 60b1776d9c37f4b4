package cz.ixlavo.rup.bj2nb.j2se_extensions.palette;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * 
 * Children of the palette root, keyed by palette category name.
 * 
 */
public class PaletteCategoryContainer extends Children.Keys<String> {

    @Override
    protected Node[] createNodes(String name) {
        return null;
    }
}
