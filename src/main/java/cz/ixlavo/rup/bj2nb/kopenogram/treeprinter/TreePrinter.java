/*
 * Turns a method's syntax tree into a painted diagram inside a scroll pane. Layout settings are
 * read from Settings into a PainterConfig. TreeGenerator then builds a PainterElement tree using
 * ProcessorMap.MAP. That root first measures its size and then paints itself onto an image of that
 * size, which Surface displays.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treeprinter;

import com.sun.source.tree.MethodTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treegenerator.ProcessorMap;
import cz.ixlavo.rup.bj2nb.kopenogram.treegenerator.TreeGenerator;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterConfig;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterUtils;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JScrollPane;

public class TreePrinter{


    public static JScrollPane start(MethodTree tree) {

        PainterConfig config = new PainterConfig();
        // Each setting is stored as text and parsed here; a missing one gets its default, and a
        // non-numeric value throws NumberFormatException before anything is generated.
        config.font = new Font("Arial", Font.PLAIN, Integer.parseInt(Settings.getProperty(Settings.Property.FONT_SIZE)));
        config.verticalGap = Integer.parseInt(Settings.getProperty(Settings.Property.VERTICAL_GAP));
        config.horizontalGap = Integer.parseInt(Settings.getProperty(Settings.Property.HORIZONTAL_GAP));
        config.textMaxChars = Integer.parseInt(Settings.getProperty(Settings.Property.NUMBER_OF_SYMBOLS_IN_EXPRESSION));

        PainterElement root = TreeGenerator.generateTree(tree, ProcessorMap.MAP);
        // The relative name means the file lands in the process's current working directory, and
        // each call overwrites it.
        PainterUtils.saveToFile(root, "painted.tree");

        // Size must be computed before painting, because both the image size and the paint call
        // depend on it.
        Dimension dim = root.getDimension(config, new Point(0, 0));
        // One extra pixel each way keeps the right and bottom border lines inside the image; for a
        // width of 100, x runs 0 to 100.
        BufferedImage img = new BufferedImage(dim.width + 1, dim.height + 1, BufferedImage.TYPE_3BYTE_BGR);
        Graphics g = img.createGraphics();
        root.paint(g, config, new Point(0, 0), dim);
        g.dispose();

        return new JScrollPane(new Surface(img, new Dimension(dim.width, dim.height)));
    }
}
