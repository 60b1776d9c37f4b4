package cz.ixlavo.rup.bj2nb.j2se_extensions.palette;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

/**
 * 
 * A leaf node for an item in palette.
 * 
 */
class PaletteItemNode extends AbstractNode {

    PaletteItemNode(Object pi) {
        super(Children.LEAF);
    }
}
