/*
 * Parses the resource flow/Flow.java with the system javac, takes one method's tree, and checks
 * the kopenogram TreeGenerator builds from it and the image its elements paint. Helpers walk the
 * element tree through the container types to collect bars by class or name, and paint renders a
 * whole tree onto an image sized from its dimension. getDimension is called before paint in every
 * render, and the tests that read element bounds paint first. restoreSettings removes the key-word
 * property after each test, so one test's change never leaks into the next.
 */
package cz.ixlavo.rup.bj2nb.kopenogram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.source.tree.ClassTree;
import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.tree.MethodTree;
import com.sun.source.tree.Tree;
import com.sun.source.util.JavacTask;

import cz.ixlavo.rup.bj2nb.kopenogram.treegenerator.ProcessorMap;
import cz.ixlavo.rup.bj2nb.kopenogram.treegenerator.TreeGenerator;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterConfig;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterUtils;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.RootPainter;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.ExtendedBarOver;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.FootBar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.HorizontalContainer;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;
import cz.ixlavo.rup.bj2nb.kopenogram.treeprinter.Kopenogram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JScrollPane;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Test;
import org.openide.util.NbPreferences;

/**
 * Kopenograms of the methods of flow.Flow, from the syntax trees of the JDK's compiler.
 */
public class KopenogramTest {

	@After
	public void restoreSettings() {
		// Removing the key, not writing a value, lets later reads fall back to whatever default
		// Settings uses.
		NbPreferences.forModule(Settings.class).remove(Settings.Property.KOPENOGRAM_KEY_WORDS.name());
	}

	@Test
	public void kopenogramIsShownAndSavedSoThatItPaintsTheSameImage() throws IOException {
		MethodTree classify = method("classify");
		// Deletes painted.tree from the working directory first, so the read-back below can only
		// find a file written by createKopengram.
		new File("painted.tree").delete();

		// As the read-back shows, createKopengram both puts the drawing in a scroll pane and
		// writes its element tree to painted.tree.
		JScrollPane pane = new Kopenogram().createKopengram(classify);

		Dimension size = pane.getViewport().getView().getPreferredSize();
		// The size bounds show something of real size was laid out, not an empty view.
		assertTrue(size.width > 100 && size.height > 300);
		PainterElement readBack = (PainterElement) PainterUtils.readFromFile("painted.tree");
		assertNotNull(readBack);
		// The read-back tree must paint pixel for pixel like a freshly generated one, so saving
		// loses nothing that affects drawing.
		assertArrayEquals(pixels(paint(generate(classify))), pixels(paint(readBack)));
	}

	@Test
	public void everyStatementKindGivesItsBars() throws IOException {
		// texts holds both bar texts and body names, so one list covers plain statements and
		// statements with bodies.
		List<String> texts = texts(generate(method("classify")));

		// Key words such as If and Else If stand with the exact source text of conditions and
		// expressions, so both must appear as written.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
				"classify", "total = 0", "outer", "For(int i = 0; i < values.length; i++;)",
				"If(values[i] < 0)", "outer ►►►►", "Else If(values[i] == 0)", "Continue", "Else",
				"total += values[i]", "While(total > limit)", "total = total / 2", "▲", "▼", "total++",
				"While(total % 3 != 0)", "Switch(total)", "Case 1", "Case 2", "Case 3", "►►►►",
				"Try ►►►►", "total = 100 / total", "ArithmeticException e",
				"▲Throw new IllegalStateException(\"no total\")", "Finally", "limit = 0",
				"For(int v : values)", "Synchronized (this)", "total += v", "Return total►►►►")));
		assertFalse(texts.contains("not resolved"));

		List<String> endless = texts(generate(method("countdown")));
		// A for loop with no init, condition or update must still print its three empty parts as
		// "For(; ; )".
		assertTrue(endless.toString(), endless.contains("For(; ; )"));
		assertFalse(endless.contains("not resolved"));
	}

	@Test
	public void withoutKeyWordsOnlyTheExpressionsStay() throws IOException {
		// With "0", key words are dropped: If, For, While and the others vanish, while Else stays
		// before its condition and the ►►►► marks remain.
		NbPreferences.forModule(Settings.class).put(Settings.Property.KOPENOGRAM_KEY_WORDS.name(), "0");

		List<String> texts = texts(generate(method("classify")));

		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
				"(values[i] < 0)", "Else (values[i] == 0)", "(total > limit)", "(total % 3 != 0)", "(total)",
				"int i = 0; i < values.length; i++;", "int v : values", "1", "►►►►", "total►►►►")));
		// Each text is checked against each key word as a prefix only, so a key word inside a text
		// would pass.
		for (String text : texts) {
			for (String keyWord : Arrays.asList("If", "For", "While", "Switch", "Case", "Try", "Return")) {
				assertFalse(text, text.startsWith(keyWord));
			}
		}
	}

	@Test
	public void labelledBreakReachesItsStatementAndElseBranchesStayClear() throws IOException {
		PainterElement root = generate(method("classify"));
		BufferedImage image = paint(root);

		// The first ExtendedBarOver found in preorder is taken as the break to outer.
		ExtendedBarOver breakOuter = find(root, ExtendedBarOver.class).get(0);
		Rectangle bar = breakOuter.getBounds();
		Rectangle labelled = labelledStatement(root, "outer").getBounds();
		int breakColor = Settings.decodeColorProperty(Settings.getProperty(Settings.Property.BREAK_COLOR)).getRGB();
		// The pixel two left of the labelled statement's right edge, at the bar's middle height,
		// must have the break colour, so the bar reaches across to its target statement.
		assertEquals(breakColor, image.getRGB(labelled.x + labelled.width - 2, bar.y + bar.height / 2));
		// Every Else body's first child must start below the break bar, so the bar never paints
		// over else branches.
		for (BarWithBody body : find(root, BarWithBody.class)) {
			if (body.getName().startsWith("Else")) {
				assertTrue(body.getName(), body.getChildren().get(0).getBounds().y >= bar.y + bar.height);
			}
		}
	}

	@Test
	public void onlyCaseFallingThroughEndsWithFootBar() throws IOException {
		PainterElement root = generate(method("classify"));
		paint(root);

		// Case 2 must end with a FootBar exactly one horizontal gap narrower than its body.
		BarWithBody fallsThrough = body(root, "Case 2");
		PainterElement last = fallsThrough.getChildren().get(fallsThrough.getChildren().size() - 1);
		assertTrue(last instanceof FootBar);
		assertEquals(fallsThrough.getBounds().width - new PainterConfig().horizontalGap, last.getBounds().width);
		// Case 3 may hold no FootBar at any depth, and Case 1 has no children at all.
		assertTrue(find(body(root, "Case 3"), FootBar.class).isEmpty());
		assertTrue(body(root, "Case 1").getChildren().isEmpty());
	}

	@Test
	public void longTextIsCutToTheLimit() {
		PainterConfig config = new PainterConfig();
		// Five characters are kept, so "abcdefghij" is measured as "abcde".
		config.textMaxChars = 5;

		Dimension cut = new Bar("abcdefghij", null).getDimension(config, new Point());

		// Equal dimensions show the text is cut before it is measured.
		assertEquals(new Bar("abcde", null).getDimension(config, new Point()), cut);
		// With the default config the same text is wider, so the default keeps more than five
		// characters.
		assertTrue(new Bar("abcdefghij", null).getDimension(new PainterConfig(), new Point()).width > cut.width);

		Bar longBar = new Bar("▲Throw new IllegalStateException(\"no total\") + values[i] * limit / total--", Color.WHITE);
		BufferedImage image = paint(longBar);
		Rectangle bar = longBar.getBounds();
		int gap = new PainterConfig().horizontalGap;
		// Every pixel in the last horizontalGap columns of the bar, from just below its top edge
		// to its bottom, must be white, so the cut text never runs into the gap.
		for (int x = bar.x + bar.width - gap; x < bar.x + bar.width; x++) {
			for (int y = bar.y + 1; y < bar.y + bar.height; y++) {
				assertEquals(x + "," + y, Color.WHITE.getRGB(), image.getRGB(x, y));
			}
		}
	}

	/**
	 * Parses Flow.java afresh on each call and returns the first member method of its first
	 * top-level type with the given name; an unknown name throws IllegalArgumentException.
	 */
	private static MethodTree method(String name) throws IOException {
		String source;
		try (InputStream in = KopenogramTest.class.getResourceAsStream("/flow/Flow.java")) {
			source = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// The source is handed to javac from memory under the string URI, so no file is written.
		JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///flow/Flow.java"), JavaFileObject.Kind.SOURCE) {
			@Override
			public CharSequence getCharContent(boolean ignoreEncodingErrors) {
				return source;
			}
		};
		JavacTask task = (JavacTask) ToolProvider.getSystemJavaCompiler().getTask(null, null, null, null, null,
				Collections.singletonList(file));
		// parse only builds syntax trees; no attribution is done, so the trees carry no types.
		for (CompilationUnitTree unit : task.parse()) {
			for (Tree member : ((ClassTree) unit.getTypeDecls().get(0)).getMembers()) {
				if (member instanceof MethodTree && ((MethodTree) member).getName().contentEquals(name)) {
					return (MethodTree) member;
				}
			}
		}
		throw new IllegalArgumentException(name);
	}

	private static PainterElement generate(MethodTree method) {
		return TreeGenerator.generateTree(method, ProcessorMap.MAP);
	}

	private static BufferedImage paint(PainterElement root) {
		PainterConfig config = new PainterConfig();
		Dimension dim = root.getDimension(config, new Point(0, 0));
		// The image is one pixel larger than the dimension each way, so something drawn at x =
		// width or y = height still lands inside it.
		BufferedImage image = new BufferedImage(dim.width + 1, dim.height + 1, BufferedImage.TYPE_INT_RGB);
		root.paint(image.createGraphics(), config, new Point(0, 0), dim);
		return image;
	}

	private static int[] pixels(BufferedImage image) {
		// Reads all pixels row by row with the width as scan size, so two arrays match only for
		// images of equal size and colours.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	/**
	 * Only these four kinds are walked into; any other element counts as a leaf, and nothing
	 * inside it is ever found.
	 */
	private static List<PainterElement> children(PainterElement element) {
		if (element instanceof RootPainter) {
			return Collections.singletonList(((RootPainter) element).getRoot());
		} else if (element instanceof VerticalContainer) {
			return ((VerticalContainer) element).getChildren();
		} else if (element instanceof HorizontalContainer) {
			return ((HorizontalContainer) element).getChildren();
		} else if (element instanceof BarWithBody) {
			return ((BarWithBody) element).getChildren();
		}
		return Collections.emptyList();
	}

	/**
	 * Depth-first preorder: an element comes before its children, so index 0 is the outermost
	 * match.
	 */
	private static <T> List<T> find(PainterElement element, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(element)) {
			found.add(type.cast(element));
		}
		for (PainterElement child : children(element)) {
			found.addAll(find(child, type));
		}
		return found;
	}

	/**
	 * Bars come first and body names after them, so the list is not in tree order.
	 */
	private static List<String> texts(PainterElement root) {
		List<String> texts = new ArrayList<>();
		for (Bar bar : find(root, Bar.class)) {
			texts.add(bar.getText());
		}
		for (BarWithBody body : find(root, BarWithBody.class)) {
			texts.add(body.getName());
		}
		return texts;
	}

	/**
	 * Returns the first body in preorder with exactly this name; a missing name throws
	 * IllegalArgumentException.
	 */
	private static BarWithBody body(PainterElement root, String name) {
		for (BarWithBody body : find(root, BarWithBody.class)) {
			if (body.getName().equals(name)) {
				return body;
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** The element of a labelled statement: a container whose first bar is the label. */
	private static PainterElement labelledStatement(PainterElement root, String label) {
		// Matches a container with exactly one vertical child whose first element is a bar with
		// the label text; an empty vertical child makes get(0) throw.
		for (HorizontalContainer statement : find(root, HorizontalContainer.class)) {
			List<PainterElement> inner = statement.getChildren();
			if (inner.size() == 1 && inner.get(0) instanceof VerticalContainer) {
				PainterElement first = ((VerticalContainer) inner.get(0)).getChildren().get(0);
				if (first instanceof Bar && ((Bar) first).getText().equals(label)) {
					return statement;
				}
			}
		}
		throw new IllegalArgumentException(label);
	}
}
