/*
 * Label widget that paints a given attributed string in place of its plain text, using the
 * widget's own font and foreground. When no attributed string is set, or the label is null or
 * empty, it falls back to ordinary label painting.
 */
package cz.ixlavo.rup.bj2nb.diagram.view.customWidget;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.text.AttributedString;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;

/**
 * Label widget painting the attributed string it is given (e.g. underlined
 * static members). The plain label still gives the widget its size.
 */
public class AttributedStringLabelWidget extends LabelWidget {

    /**
     * Kept separately from the plain label, which still decides the text the widget is sized for.
     */
    private AttributedString attributedLabel;

    public AttributedStringLabelWidget(Scene scene) {
        super(scene);
    }

    public void setAttributedStringLabel(AttributedString attributedLabel) {
        this.attributedLabel = attributedLabel;
        repaint();
    }

    @Override
    protected void paintWidget() {
        String label = getLabel();
        // Without plain text the widget has no size for the attributed text, so normal painting is
        // used instead.
        if (attributedLabel == null || label == null || label.isEmpty()) {
            super.paintWidget();
            return;
        }
        Graphics2D g = getGraphics();
        // Painting a copy lets the font and colour be added on each paint without changing the
        // stored string.
        AttributedString shown = new AttributedString(attributedLabel.getIterator());
        shown.addAttribute(TextAttribute.FONT, getFont());
        shown.addAttribute(TextAttribute.FOREGROUND, getForeground());
        FontMetrics metrics = g.getFontMetrics(getFont());
        Rectangle area = getClientArea();
        // The baseline lies one ascent below the client area's top, so the top of the text lines
        // up with the area.
        g.drawString(shown.getIterator(), area.x, area.y + metrics.getAscent());
    }
}
