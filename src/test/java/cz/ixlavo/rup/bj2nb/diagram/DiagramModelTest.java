/*
 * Copies the shapes sources from test resources into a temporary folder, compiles them with the
 * system javac to get their elements, and checks the diagram model and views built from those
 * elements. readPackage runs before every test and drops the TypesService entries for each shape
 * type, so each test builds its types from its own elements. The tests check the text and colour
 * the class view controllers produce, and that references resolve to the same model objects
 * whatever order files are read in. They also check that the graph scene maps class widgets to
 * their package and rebuilds a widget when its type's kind changes.
 */
package cz.ixlavo.rup.bj2nb.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.source.util.JavacTask;

import cz.ixlavo.rup.bj2nb.TestProject;
import cz.ixlavo.rup.bj2nb.diagram.controler.ClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.PackageViewController;
import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeListener;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.StructureChangeEvent;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IVariableType;
import cz.ixlavo.rup.bj2nb.diagram.model.types.CDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.types.CPackageType;
import cz.ixlavo.rup.bj2nb.diagram.model.types.TypesService;
import cz.ixlavo.rup.bj2nb.diagram.view.ClassWidget;
import cz.ixlavo.rup.bj2nb.diagram.view.DiagramGraphScene;
import cz.ixlavo.rup.bj2nb.diagram.view.PackageWidget;

import java.awt.Color;
import java.awt.font.TextAttribute;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.swing.SwingUtilities;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/**
 * The type model and the view controllers of the package shapes, built from javac's elements.
 */
public class DiagramModelTest {

    /**
     * Simple names of the shapes types; each names both a resource file and a class, and the list
     * size is the number of class views and class widgets expected.
     */
    private static final List<String> TYPES = Arrays.asList("AbstractShape", "Canvas", "Circle", "Colour", "Shape", "Square");

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so the copied sources
     * never outlive one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The shapes folder as a NetBeans file object under TestProject.root, given to the model as
     * the location of the package and its files.
     */
    private FileObject shapes;
    /**
     * javac's element utilities from the analysis in readPackage, used to look up the shapes
     * package and its types by name.
     */
    private Elements elements;

    @Before
    public void readPackage() throws Exception {
        File dir = folder.newFolder("shapes");
        List<File> files = new ArrayList<>();
        for (String type : TYPES) {
            File file = new File(dir, type + ".java");
            // Each source comes from the classpath resource /shapes/<Name>.java; a missing
            // resource makes the copy throw and the test fail before it starts.
            try (InputStream in = getClass().getResourceAsStream("/shapes/" + type + ".java")) {
                Files.copy(in, file.toPath());
            }
            files.add(file);
            // Any type TypesService holds under each qualified name is removed, so this test's
            // types are built from the new elements and not reused from an earlier test.
            TypesService.removeTypeFor("shapes." + type);
        }
        // toFileObject needs an absolute, normalized file, so the path is normalized first; the
        // root then makes TestProject own every copied file.
        TestProject.root = FileUtil.toFileObject(FileUtil.normalizeFile(folder.getRoot()));
        shapes = TestProject.root.getFileObject("shapes");

        // Null arguments give the compiler's default diagnostic listener, locale and charset.
        StandardJavaFileManager manager = ToolProvider.getSystemJavaCompiler().getStandardFileManager(null, null, null);
        // No output writer, options or annotation-processing classes are passed; analyze parses
        // and attributes the sources so that getElements gives type elements with their members
        // and resolved types.
        JavacTask task = (JavacTask) ToolProvider.getSystemJavaCompiler().getTask(null, manager, null, null, null,
                manager.getJavaFileObjectsFromFiles(files));
        task.analyze();
        elements = task.getElements();
    }

    @Test
    public void packageShowsEveryTypeWithItsMembersAndArrowsMeetTheirTargets() {
        // Views are keyed by simple name so each can be checked by name; two views with the same
        // name would collapse into one and fail the size check.
        Map<String, ClassViewController> views = new HashMap<>();
        // getClassViews yields the interface type; the cast to ClassViewController is needed for
        // getFields, getMethod and getDelegate.
        for (IClassViewController view : new PackageViewController(new CPackageType(elements.getPackageElement("shapes"), shapes)).getClassViews()) {
            views.put(view.getName(), (ClassViewController) view);
        }

        assertEquals(TYPES.size(), views.size());
        // Each expected line starts with a space and a visibility sign (+ public, # protected, -
        // private, ~ package); constructors show no return type and end in a space, as in " +
        // Canvas() ".
        assertView(views.get("Shape"), "<<interface>>", Color.GREEN, Collections.emptyList(), Arrays.asList(" + area() : double"));
        assertView(views.get("AbstractShape"), "<<abstract>>", Color.ORANGE, Arrays.asList(" # name : String", " - canvas : Canvas"),
                Arrays.asList(" + AbstractShape() ", " + area() : double", " # getCanvas() : Canvas"));
        // The enum's implicit values and valueOf methods and its private constructor are expected
        // among the methods, with values showing an empty return type after the colon.
        assertView(views.get("Colour"), "<<enum>>", Color.YELLOW, Arrays.asList(" + RED", " + GREEN", " + BLUE"),
                Arrays.asList(" + values() : ", " + valueOf(name : String) : Colour", " - Colour() ", " + isWarm() : boolean"));
        // A plain class has a null stereotype, and it is orange like the abstract class.
        assertView(views.get("Circle"), null, Color.ORANGE, Arrays.asList(" + SIDES : int", " - radius : double", " ~ count : int"),
                Arrays.asList(" + Circle(radius : double) ", " + area() : double", " ~ scale(factor : double, round : boolean) : void"));
        // The underline attribute is expected on Circle's first field, SIDES, and not on its
        // second, radius.
        assertTrue(isUnderlined(views.get("Circle").getFields().get(0)));
        assertFalse(isUnderlined(views.get("Circle").getFields().get(1)));
        assertView(views.get("Canvas"), null, Color.ORANGE,
                Arrays.asList(" - first : Circle", " - second : Square", " - background : Colour"),
                Arrays.asList(" + Canvas() ", " + getFirst() : Circle"));

        // assertSame shows that one object stands for each type: the superclass reached from
        // Circle and from Square is the very delegate of the AbstractShape view.
        assertSame(views.get("AbstractShape").getDelegate(), views.get("Circle").getDelegate().getSuperclass());
        assertSame(views.get("AbstractShape").getDelegate(), views.get("Square").getDelegate().getSuperclass());
        assertSame(views.get("Shape").getDelegate(), views.get("AbstractShape").getDelegate().getInterfaces().get(0));
    }

    @Test
    public void referencedClassHasItsOwnMembersWhicheverFileIsReadFirst() {
        // Both orders are run because reading Canvas first meets Circle as a field type before
        // Circle's own file is read; either way Circle must end up with its three fields.
        for (List<String> order : Arrays.asList(Arrays.asList("Canvas", "Circle"), Arrays.asList("Circle", "Canvas"))) {
            for (String type : TYPES) {
                // Clearing for each order keeps types read in the first order from being reused in
                // the second.
                TypesService.removeTypeFor("shapes." + type);
            }
            Map<String, IDeclaredType> read = new HashMap<>();
            for (String type : order) {
                read.put(type, TypesService.getTypeFor(elements.getTypeElement("shapes." + type), shapes.getFileObject(type, "java"), null));
            }

            // The order is the assertion message, so a failure tells which reading order broke.
            assertEquals(order.toString(), 3, read.get("Circle").getEnclosedVariables().size());
            assertEquals(order.toString(), 3, read.get("Canvas").getEnclosedVariables().size());
            IVariableType first = read.get("Canvas").getEnclosedVariables().get(0);
            // Canvas's first field must point to the same object returned for Circle, not to a
            // second one made while Canvas was read.
            assertSame(order.toString(), read.get("Circle"), first.getType());
        }
    }

    @Test
    public void sceneKnowsThePackageOfEachClassWidget() throws Exception {
        PackageViewController pkgView = new PackageViewController(new CPackageType(elements.getPackageElement("shapes"), shapes));
        // The scene builds Swing widgets, so it is created and checked on the event thread; an
        // assertion failing inside comes back wrapped in InvocationTargetException, which the
        // throws clause lets through.
        SwingUtilities.invokeAndWait(() -> {
            DiagramGraphScene scene = new DiagramGraphScene(Collections.singletonList(pkgView), Collections.emptyList());

            assertEquals(1, scene.getPackageWidgets().size());
            PackageWidget pkgWidget = scene.getPackageWidgets().iterator().next();
            assertSame(pkgView, pkgWidget.getNode());
            // Every class widget of the package must map back to this same package widget.
            List<ClassWidget> classes = scene.getClassWidgets4Package(pkgWidget);
            assertEquals(TYPES.size(), classes.size());
            for (ClassWidget widget : classes) {
                assertSame(pkgWidget, scene.getPackageWidget4Class(widget));
            }
        });
    }

    @Test
    public void structureChangeRebuildsClassWidgetWithTheNewKind() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // ChangingType lets the test change the kind Canvas reports and keeps the listener the
            // view registers, so the test can fire a structure change by hand.
            ChangingType type = new ChangingType(elements.getTypeElement("shapes.Canvas"));
            ClassViewController view = new ClassViewController(type);
            DiagramGraphScene scene = new DiagramGraphScene(Collections.emptyList(), Collections.emptyList());
            // addNode returns the widget made for the controller; Canvas starts as a class, so it
            // is orange.
            ClassWidget widget = (ClassWidget) scene.addNode(view);
            assertEquals(Color.ORANGE, widget.getBackground());

            // Changing the kind alone updates nothing shown; the widget is rebuilt only when the
            // listener is told.
            type.kind = ElementKind.INTERFACE;
            type.listener.structureChanged(new StructureChangeEvent(type));

            assertEquals(Color.GREEN, widget.getBackground());
            // The header is the widget's first child, and its first label holds the stereotype.
            Widget header = widget.getChildren().get(0);
            assertEquals("<<interface>>", ((LabelWidget) header.getChildren().get(0)).getLabel());
        });
    }

    /**
     * The view name is the message of every assertion, so a failure names the class whose line
     * differs.
     */
    private static void assertView(ClassViewController view, String stereotype, Color color, List<String> fields, List<String> methods) {
        assertEquals(view.getName(), stereotype, view.getStereoType());
        assertEquals(view.getName(), color, view.getColor());
        assertEquals(view.getName(), fields, lines(view.getFields()));
        assertEquals(view.getName(), methods, lines(view.getMethod()));
    }

    /**
     * Rebuilds each line's plain text from its character iterator, dropping attributes, so lines
     * compare as strings.
     */
    private static List<String> lines(List<AttributedString> attributed) {
        List<String> lines = new ArrayList<>();
        for (AttributedString line : attributed) {
            StringBuilder text = new StringBuilder();
            AttributedCharacterIterator it = line.getIterator();
            // first returns DONE at once on an empty line, which then gives "".
            for (char c = it.first(); c != AttributedCharacterIterator.DONE; c = it.next()) {
                text.append(c);
            }
            lines.add(text.toString());
        }
        return lines;
    }

    private static boolean isUnderlined(AttributedString line) {
        // Reads the underline attribute at the first character only; a line underlined elsewhere
        // counts as not underlined.
        return TextAttribute.UNDERLINE_ON.equals(line.getIterator().getAttribute(TextAttribute.UNDERLINE));
    }

    /**
     * A type whose kind the test changes, keeping the listener its view registers.
     */
    private static class ChangingType extends CDeclaredType {

        /**
         * Starts as CLASS to match the real Canvas, so the first colour check sees orange.
         */
        ElementKind kind = ElementKind.CLASS;
        /**
         * Holds only the last listener added; an earlier one is dropped.
         */
        IStructureChangeListener listener;

        ChangingType(TypeElement element) {
            super(element, null);
        }

        @Override
        public ElementKind getElementKind() {
            return kind;
        }

        /**
         * Keeps the listener without calling the base method, so the test can call it directly.
         */
        @Override
        public void addStructureChangeListener(IStructureChangeListener l) {
            listener = l;
        }
    }
}
