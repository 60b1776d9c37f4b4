package cz.ixlavo.rup.bj2nb.j2se_extensions.palette;

import org.openide.nodes.AbstractNode;

/**
 * 
 * A node of a palette category.
 * 
 */
class PaletteCategoryNode extends AbstractNode {

    PaletteCategoryNode(Object pc) {
        super(new PaletteItemContainer());
    }
}
