package cz.ixlavo.rup.bj2nb.j2se_extensions.palette;

import org.openide.nodes.AbstractNode;

/**
 * 
 * The root node of the palette.
 * <p>
 * Its children are supplied by a {@link PaletteCategoryContainer}.
 * 
 */
public class Palette extends AbstractNode {

    public Palette() {
        super(new PaletteCategoryContainer());
    }
}
