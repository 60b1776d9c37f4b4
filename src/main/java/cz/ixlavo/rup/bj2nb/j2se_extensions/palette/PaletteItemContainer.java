package cz.ixlavo.rup.bj2nb.j2se_extensions.palette;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * 
 * Children of a palette category, keyed by palette item name.
 * 
 */
public class PaletteItemContainer extends Children.Keys<String> {

    @Override
    protected Node[] createNodes(String name) {
        return null;
    }

    @Override
    protected void addNotify() {
    }
}
