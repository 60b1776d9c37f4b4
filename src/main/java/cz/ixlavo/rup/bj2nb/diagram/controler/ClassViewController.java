/*
 * Turns one declared-type model into the display data of a class box: a name, a stereotype, a
 * color, and one AttributedString line per field and per method in UML notation. resolveClassView
 * computes all of this at construction. A listener on the delegate clears and recomputes
 * everything whenever the delegate reports a structure change. It then notifies this controller's
 * own listeners with an event whose source is this controller. Getters hand out read-only views of
 * the line lists.
 */
package cz.ixlavo.rup.bj2nb.diagram.controler;

import cz.ixlavo.rup.bj2nb.diagram.controler.interfaces.IClassViewController;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeEvent;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureChangeListener;
import cz.ixlavo.rup.bj2nb.diagram.interfaces.StructureChangeEvent;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IDeclaredType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IExecutableType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.INoType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IPrimitiveType;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.ITypeMirror;
import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.code.IVariableType;

import java.awt.Color;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;

public class ClassViewController implements IClassViewController {

    private static final Color DEFAULT_COLOR = Color.ORANGE;
    private static final Color ENUM_COLOR = Color.YELLOW;
    private static final Color INTERFACE_COLOR = Color.GREEN;

    private IDeclaredType delegate;
    /**
     * These lists are cleared and refilled in place on a change, so views returned earlier by the
     * getters show the new lines.
     */
    private List<AttributedString> fields = new ArrayList<>();
    private List<AttributedString> methods = new ArrayList<>();
    private Color color;
    private String name;
    private String stereotype;
    private boolean isVisible;
    private List<IStructureChangeListener> structListeners = new ArrayList<>();

    public ClassViewController(IDeclaredType delegate) {
        this.delegate = delegate;
        resolveClassView();

        // Registered after the first resolve, so the initial build raises no event.
        delegate.addStructureChangeListener(new CDeclaredTypeStructureChangeListener());

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<AttributedString> getFields() {
        // A read-only wrapper over the live list, not a snapshot.
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<AttributedString> getMethod() {
        return Collections.unmodifiableList(methods);
    }

    @Override
    public String getStereoType() {
        return stereotype;
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    // only for connections
    public IDeclaredType getDelegate() {
        return delegate;
    }

    @Override
    public void addStructureChangeListener(IStructureChangeListener l) {
        structListeners.add(l);
    }

    @Override
    public void removeStructureChangeListener(IStructureChangeListener l) {
        structListeners.remove(l);
    }

    /**
     * The populate steps append, so both lists must be empty before this runs again;
     * clearStructure ensures that.
     */
    private void resolveClassView() {
        populateFields();
        populateMethods();
        resolveName();
        resolveStereotype();
        resolveVisibility();
        resolveColor();
    }

    /**
     * isVisible(t) returns true for every executable, so each method and constructor gets a line.
     */
    private void populateMethods() {
        for (IExecutableType t : delegate.getEnclosedExecutables()) {
            if (isVisible(t)) {
                methods.add(composeMethodLine(t));
            }
        }

    }

    private void populateFields() {
        for (IVariableType t : delegate.getEnclosedVariables()) {
            fields.add(composeFieldLine(t));

        }
    }

    /**
     * Kinds other than CLASS, ENUM and INTERFACE leave stereotype as it was: null on the first
     * build, "" after clearStructure.
     */
    private void resolveStereotype() {
        // enum, interface, class
        switch (delegate.getElementKind()) {
            case CLASS:
                stereotype = null;
                break;
            case ENUM:
                stereotype = "<<enum>>";
                break;
            case INTERFACE:
                stereotype = "<<interface>>";
                break;
        }
        
        // abstract (an interface is abstract too, but keeps its own stereotype)
        for (Modifier m : delegate.getModifiers()) {
            // Applies only to classes, so an abstract class shows <<abstract>> in place of null,
            // and an interface keeps <<interface>>.
            if (m == Modifier.ABSTRACT && delegate.getElementKind() == ElementKind.CLASS) {
                stereotype = "<<abstract>>";
                break;
            }
        }
        
    }

    /**
     * Example: a public static final field count of type int gives " + " then " + COUNT", then " +
     * COUNT : int", underlined because it is static. An enum constant gets neither the type nor
     * the underline, whatever its modifiers.
     */
    private AttributedString composeFieldLine(IVariableType field) {
        String line = "";
        line += modifierMark(field.getModifiers());
        line += field.getName();
        // Uppercasing runs before the type is appended, so only the mark and name change case.
        line = finalModiferMark(field.getModifiers(), line);
        
        AttributedString attLine = null;
        
        if (field.getElementKind() != ElementKind.ENUM_CONSTANT) {
            line += " : " + variableType2String(field.getType());
            attLine = string2AttributedString(line);
            staticModiferMark(field.getModifiers(), attLine);
        } else {
            attLine = string2AttributedString(line);
        }
        
        return attLine;
    }

    /**
     * Example: public int add(int a, int b) gives " + add(a : int, b : int) : int". A constructor
     * of class Foo takes the class's simple name and no return part, giving " + Foo() " with a
     * trailing space.
     */
    private AttributedString composeMethodLine(IExecutableType method) {
        String line = modifierMark(method.getModifiers());
        line += (method.getElementKind() == ElementKind.CONSTRUCTOR ? delegate.getSimpleName() : method.getName());
        line += "(";
        for (int i = 0; i < method.getParameterTypes().size(); i++) {
            IVariableType param = method.getParameterTypes().get(i);
            line += param.getName() + " : ";
            line += variableType2String(param.getType());
            // A comma goes between parameters but not after the last; no parameters give "()".
            if (i < method.getParameterTypes().size() - 1) {
                line += ", ";
            }
        }
        line += ") " + (method.getElementKind() == ElementKind.CONSTRUCTOR ? "" : ": " + variableType2String(method.getReturnType()));
        
        AttributedString attLine = string2AttributedString(line);
        staticModiferMark(method.getModifiers(), attLine);
        
        return attLine;
    }

    /**
     * Checked in order public, protected, private; none of them means package access, marked " ~
     * ".
     */
    private String modifierMark(Set<Modifier> modifiers) {
        String line = "";

        if (modifiers.contains(Modifier.PUBLIC)) {
            line = " + ";
        } else if (modifiers.contains(Modifier.PROTECTED)) {
            line = " # ";
        } else if (modifiers.contains(Modifier.PRIVATE)) {
            line = " - ";
        } else {
            line = " ~ ";
        }
        
        return line;

    }

    private String finalModiferMark(Set<Modifier> modifiers, String line) {

        if (modifiers.contains(Modifier.FINAL)) {
            line = line.toUpperCase();
        } 

        return line;
    }

    private void staticModiferMark(Set<Modifier> modifiers, AttributedString line) {
        if (modifiers.contains(Modifier.STATIC)) {
            // With no range given, the underline covers the whole line, including the mark and the
            // type.
            line.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        } 
    }

    private AttributedString string2AttributedString(String line) {
        return new AttributedString(line);
    }

    /**
     * A declared type shows its simple name, and a primitive or no-type shows its kind lowercased,
     * for example INT as "int" and VOID as "void". Any other mirror yields "".
     */
    private String variableType2String(ITypeMirror type) {
        String name = "";

        if (type instanceof IDeclaredType) {
            name = ((IDeclaredType) type).getSimpleName();
        } else if (type instanceof IPrimitiveType) {
            name = ((IPrimitiveType) type).getTypeKind().name().toLowerCase();
        }
        else if (type instanceof INoType) {
            name = ((INoType) type).getTypeKind().name().toLowerCase();
        }

        return name;

    }

    private void resolveVisibility() {
        isVisible = true;
    }

    private void resolveName() {
        name = delegate.getSimpleName();

    }

    private void resolveColor() {
        // enum, interface, other

        switch (delegate.getElementKind()) {
            case ENUM:
                color = ENUM_COLOR;
                break;
            case INTERFACE:
                color = INTERFACE_COLOR;
                break;
            default:
                color = DEFAULT_COLOR;
        }

    }

    private boolean isVisible(IExecutableType executable) {
        return true;
    }

    private boolean isVisible(IVariableType executable) {
        return true;
    }

    private void fireStrucutureChanged(IStructureChangeEvent event) {
        for (IStructureChangeListener l : structListeners) {
            l.structureChanged(event);
        }
    }

    /**
     * Resets every resolved value so resolveClassView starts from empty lists.
     */
    private void clearStructure() {
        color = DEFAULT_COLOR;
        methods.clear();
        isVisible = true;
        fields.clear();
        name = "";
        stereotype = "";
    }

    /**
     * A non-static inner class, so it can rebuild the outer controller's state.
     */
    private class CDeclaredTypeStructureChangeListener implements IStructureChangeListener {

        @Override
        public void structureChanged(IStructureChangeEvent event) {
            clearStructure();
            resolveClassView();
            // The event's source is the outer controller, not this listener.
            fireStrucutureChanged(new StructureChangeEvent(ClassViewController.this));
        }

    }

}
