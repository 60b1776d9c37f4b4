/*
 * Renders a painter element tree to a PNG file and to a window. The constructor reads a tree from
 * painted.tree through PainterUtils and measures it from origin (0,0) with a default
 * PainterConfig. It paints the tree into an image one pixel larger than that size, writes the
 * image as mozky.png and opens an ImageWindow on it. The private builders assemble trees in code
 * from bars, bodies, separators and containers. createTestTree also wraps its tree in a
 * RootPainter together with one shared over element.
 */
package cz.ixlavo.rup.bj2nb;

import cz.ixlavo.rup.bj2nb.kopenogram.treegenerator.PaintedNode;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterConfig;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterUtils;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.RootPainter;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.ExtendedBar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.ExtendedBarOver;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.HorizontalContainer;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Separator;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class PainterTest {

	public PainterTest() {

		PainterConfig config = new PainterConfig();
		PainterElement root = createTestTree();
		// The cast requires the file to hold a PainterElement; anything else throws
		// ClassCastException here.
		root = (PainterElement) PainterUtils.readFromFile("painted.tree");
		
		// The same origin and dimension are passed to paint below, so measuring and painting agree
		// on the area.
		Dimension dim = root.getDimension(config, new Point(0,0));
		// One extra pixel each way: an image of exactly dim, say 300x200, would clip anything
		// drawn at x = 300 or y = 200, while 301x201 keeps it.
		BufferedImage img = new BufferedImage(dim.width+1, dim.height+1, BufferedImage.TYPE_3BYTE_BGR);
		Graphics g = img.createGraphics();
		
		root.paint(g, config, new Point(0,0), dim);
		
		try {
			// A failed write is only printed; the window still opens with the in-memory image.
			ImageIO.write(img, "png", new File("mozky.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// ImageWindow makes itself visible in its constructor, so no reference is kept.
		new ImageWindow(img);
	}
	
	private PainterElement createSmallTree() {
		// Nests a second body with two bars split by two consecutive separators inside the outer
		// body.
		BarWithBody tortureMachine = new BarWithBody("Mucici nastroje", Color.GRAY, Color.GRAY, Color.BLACK, Color.BLACK);
		tortureMachine.addChild(new Bar("Poustindcoru", Color.GREEN));
		tortureMachine.addChild(new Bar("Streva", Color.GREEN));
		tortureMachine.addChild(Separator.VERTICAL);
		tortureMachine.addChild(new BarWithBody("Poustalu", Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK)
				.addChild(new Bar("Grrrr", Color.RED)).addChild(Separator.VERTICAL)
				.addChild(Separator.VERTICAL).addChild(new Bar("Bleeeeeee", Color.RED)));
		tortureMachine.addChild(new Bar("Konec", Color.YELLOW));
		
		return tortureMachine;
	}
	
	private PainterElement createVContainer() {
		BarWithBody tortureMachine = new BarWithBody("Mucici nastroje", Color.GRAY, Color.GRAY, Color.BLACK, Color.BLACK);
		tortureMachine.addChild(new Bar("Poustindcoru", Color.GREEN));
		tortureMachine.addChild(new Bar("Streva", Color.GREEN));
		tortureMachine.addChild(Separator.VERTICAL);
		// Uses a VerticalContainer in place of the nested body, with the same child pattern.
		tortureMachine.addChild(new VerticalContainer().addChild(new Bar("1", Color.RED)).addChild(Separator.VERTICAL)
				.addChild(Separator.VERTICAL).addChild(new Bar("2", Color.RED)));
		tortureMachine.addChild(new Bar("Konec", Color.YELLOW));
		
		return tortureMachine;
	}
	
	private PainterElement createTestTree() {
		BarWithBody root = new BarWithBody("Peklo", Color.RED, Color.RED, Color.BLACK, Color.BLACK);
		root.addChild(new Bar("Satan", Color.ORANGE));
		root.addChild(Separator.VERTICAL);
		

		HorizontalContainer container2 = new HorizontalContainer();
		
		// br is given this node, whose element is root, so br is linked to the top of the tree
		// built here.
		PaintedNode pn = new PaintedNode(new Object());
		pn.setElement(root);
		
		BarWithBody tortureMachine = new BarWithBody("Mucici nastroje", Color.GRAY, Color.GRAY, Color.BLACK, Color.BLACK);
		// br is created early because the same instance is added to the nested body, to
		// prazdnota's avoid list and to the RootPainter, and all three must refer to one object.
		ExtendedBarOver br = new ExtendedBarOver("Break", Color.GREEN, Color.BLACK, Color.BLUE, pn);
		tortureMachine.addChild(new Bar("Poustindcoru", Color.GREEN));
		tortureMachine.addChild(new Bar("Streva", Color.GREEN));
		tortureMachine.addChild(Separator.VERTICAL);
		tortureMachine.addChild(new BarWithBody("Poustalu", Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK)
				.addChild(new Bar("Grrrr", Color.RED)).addChild(Separator.VERTICAL)
				.addChild(new ExtendedBar("Aaaaggggr", Color.RED, Color.BLACK, Color.GRAY)).addChild(br).addChild(Separator.VERTICAL)
				.addChild(new Bar("Bleeeeeee", Color.RED)));
		tortureMachine.addChild(new Bar("Konec", Color.YELLOW));

		BarWithBody prazdnota = new BarWithBody("Prazdnota", Color.BLUE, Color.BLUE, Color.BLACK, Color.BLACK);
		// Arrays.asList gives a fixed-size list backed by the array.
		prazdnota.setAvoidElements(Arrays.asList(new ExtendedBarOver[]{br}));
		
		prazdnota.addChild(new Bar("1",Color.WHITE));
		prazdnota.addChild(new Bar("2",Color.WHITE));
		prazdnota.addChild(new Bar("3",Color.WHITE));
		prazdnota.addChild(new Bar("4",Color.WHITE));
		
		prazdnota.addChild(Separator.VERTICAL);
		prazdnota.addChild(new BarWithBody("5", Color.YELLOW, Color.YELLOW, Color.BLACK, Color.BLACK)
			.addChild(new Bar("A", Color.CYAN)).addChild(new Bar("B", Color.CYAN))
			.addChild(new Bar("C", Color.CYAN)).addChild(new Bar("D", Color.CYAN)));

		
		// addChild returns its receiver, which every chained call in these builders relies on.
		container2.addChild(tortureMachine).addChild(prazdnota);

		root.addChild(container2);
		root.addChild(Separator.VERTICAL);
		root.addChild(new HorizontalContainer().addChild(new Bar("Grrrrr", Color.GRAY)));

		// The builder returns the RootPainter rather than root, so the over element travels with
		// the tree.
		RootPainter ret = new RootPainter();
		ret.setRoot(root);
		ret.addOverElement(br);

		return ret;
	}
	
	/**
	 * All work, including opening the window, happens in the constructor on the main thread.
	 */
	public static void main(String[] args) {

		new PainterTest();
		
	}

}
