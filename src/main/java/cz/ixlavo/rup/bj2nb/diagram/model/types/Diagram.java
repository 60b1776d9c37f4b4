package cz.ixlavo.rup.bj2nb.diagram.model.types;

import java.awt.Image;
import java.awt.Point;
import java.util.List;

import org.netbeans.api.visual.vmd.VMDGraphScene;
import org.netbeans.api.visual.vmd.VMDNodeWidget;
import org.netbeans.api.visual.vmd.VMDPinWidget;
import org.openide.util.Utilities;

public class Diagram extends VMDGraphScene {
	private static final Image IMAGE_NODE = Utilities.loadImage("node.png");			//NOI18N
	private static final Image IMAGE_EXTERNAL = Utilities.loadImage("external.png");	//NOI18N
	private static final Image IMAGE_ITEM = Utilities.loadImage("item.gif");			//NOI18N

	private static int pinID = 1;
	private static int edgeID = 1;

	private int randXPoint(){
		return (int)( Math.random() * 800 );
	}
	private int randYPoint(){
		return (int)( Math.random() * 800 );
	}

	/**
	 * Creates new Node with one default Pin. ID of node is unique, pin's ID is the
	 * same as ID of node with addition of string #default.
	 */
	private void createNode(
			VMDGraphScene scene,
			int x, int y, Image image, String name, String type,
			List<Image> glyphs) {
		VMDNodeWidget widget = (VMDNodeWidget) scene.addNode (name);
		widget.setPreferredLocation( new Point( x, y ));
		widget.setNodeProperties(image, name, type, glyphs);
		scene.addPin (name, name + "#default");						//NOI18N
	}

	/**
	 * Creates Pin with the given name.
	 */
	private void createPin(
			VMDGraphScene scene,
			String nodeID, String pinID,
			Image image, String name, String type) {
		VMDPinWidget pinWidget = (VMDPinWidget) scene.addPin (nodeID, pinID);
		pinWidget.setProperties(name, null);
	}
	/**
	 * Creates an Edge between an existing PIN and an existing NODE. The
	 * default non visible PIN of NODE is used.
	 */
	private void createEdge( VMDGraphScene scene, String sourcePinID, String targetNodeID )
	{
		String localEdgeId = "edge"+(edgeID++);
		scene.addEdge (localEdgeId);
		scene.setEdgeSource (localEdgeId, sourcePinID);
		scene.setEdgeTarget (localEdgeId, targetNodeID+"#default");
	}
}
