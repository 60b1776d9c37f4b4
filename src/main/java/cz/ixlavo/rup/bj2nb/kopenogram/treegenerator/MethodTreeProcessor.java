/*
 * Draws a method declaration as a bar with a body: the head shows the method name in
 * METHOD_HEAD_COLOR, and the body area, in METHOD_BODY_COLOR, holds the drawing of the method's
 * block.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.MethodTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;

import java.awt.Color;

public class MethodTreeProcessor extends AbstractProcessor<MethodTree> {


	@Override
	public PainterElement processTypedObject(MethodTree object, TreeGenerator generator) {
		String mhc = Settings.getProperty(Settings.Property.METHOD_HEAD_COLOR);
		String mbc = Settings.getProperty(Settings.Property.METHOD_BODY_COLOR);
		
		BarWithBody methodBody = new BarWithBody(object.getName().toString(),Settings.decodeColorProperty(mhc), Settings.decodeColorProperty(mbc), Color.BLACK, Color.BLACK);
		// getBody() returns null for abstract and native methods, so for them processBlock
		// receives null.
		methodBody.addChild(processBlock(object.getBody(), generator));
		
		return methodBody;
	}

}
