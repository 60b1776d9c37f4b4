/*
 * Context menu action of the Java editor: shows the kopenogram of the method that holds the
 * caret, or tells the user that the caret is outside any method.
 */
package cz.ixlavo.rup.bj2nb.model;

import com.sun.source.tree.MethodTree;
import com.sun.source.tree.Tree;
import com.sun.source.util.TreePath;

import cz.ixlavo.rup.bj2nb.diagram.model.interfaces.kopenogram.IKopenogram;
import cz.ixlavo.rup.bj2nb.kopenogram.treeprinter.Kopenogram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JEditorPane;

import org.netbeans.api.java.source.CompilationController;
import org.netbeans.api.java.source.JavaSource;
import org.netbeans.api.java.source.Task;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.cookies.EditorCookie;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Registered in the Java editor's popup menu. The platform passes the active document's
 * EditorCookie to the constructor.
 */
@ActionID(category = "Source", id = "cz.ixlavo.rup.bj2nb.model.KopenogramAction")
@ActionRegistration(displayName = "#CTL_KopenogramAction")
@ActionReference(path = "Editors/text/x-java/Popup", position = 4050)
public final class KopenogramAction implements ActionListener {

    private final EditorCookie context;

    public KopenogramAction(EditorCookie context) {
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Only the first opened pane is used; with no opened pane the action does nothing.
        JEditorPane[] panes = context.getOpenedPanes();
        if (panes == null || panes.length == 0) {
            return;
        }
        // The caret is read before parsing and captured as a final local for the task.
        final int caret = panes[0].getCaretPosition();
        // forDocument returns null for a document that is not a Java source, and the action then
        // stops.
        JavaSource source = JavaSource.forDocument(panes[0].getDocument());
        if (source == null) {
            return;
        }
        try {
            source.runUserActionTask(new Task<CompilationController>() {
                @Override
                public void run(CompilationController controller) throws IOException {
                    // Parsing is enough, since only the tree structure around the caret is needed.
                    controller.toPhase(JavaSource.Phase.PARSED);
                    TreePath path = controller.getTreeUtilities().pathFor(caret);
                    // Walks outward from the innermost tree at the caret until it reaches a
                    // method. If no method encloses the caret, the path becomes null.
                    while (path != null && path.getLeaf().getKind() != Tree.Kind.METHOD) {
                        path = path.getParentPath();
                    }
                    MethodTree method = path != null ? (MethodTree) path.getLeaf() : null;
                    // A method without a body, such as an abstract one, gets the same message as a
                    // caret that is outside any method.
                    if (method == null || method.getBody() == null) {
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                                NbBundle.getMessage(KopenogramAction.class, "MSG_NoMethod")));
                        return;
                    }
                    IKopenogram kopenogram = new Kopenogram();
                    // The method tree is turned into a kopenogram view, which is shown in the
                    // default kopenogram window.
                    KopenogramTopComponent.getDefault().showView(kopenogram.createKopengram(method));
                }
            }, true);
        } catch (IOException ex) {
            // A failure to run the parse task is only logged; the user sees no message.
            Exceptions.printStackTrace(ex);
        }
    }
}
