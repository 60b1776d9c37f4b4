/*
 * Swing component that shows an already painted image, with a preferred size supplied by the
 * caller.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treeprinter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Component showing the painted Kopenogram image
 */
public class Surface extends JComponent {

    private static final long serialVersionUID = 1L;

    private final transient BufferedImage image;

    public Surface(BufferedImage image, Dimension dimension) {
        this.image = image;
        setPreferredSize(dimension);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The image is drawn unscaled at the origin; the dimension given to the constructor only
        // sets the preferred size.
        g.drawImage(image, 0, 0, null);
    }
}
