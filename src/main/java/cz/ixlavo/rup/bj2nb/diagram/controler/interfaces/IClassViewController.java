/*
 * Read-only presentation data for one class in a diagram: its name, field and method lines as
 * attributed strings, stereotype, color and visibility, plus structure-change listener
 * registration.
 */
package cz.ixlavo.rup.bj2nb.diagram.controler.interfaces;

import cz.ixlavo.rup.bj2nb.diagram.interfaces.IStructureInfoProvider;

import java.awt.Color;
import java.text.AttributedString;
import java.util.List;

public interface IClassViewController extends IStructureInfoProvider {
	public String getName();
	public List<AttributedString> getFields();
	public List<AttributedString> getMethod();
	public String getStereoType();
	public Color getColor();
	boolean isVisible();
}
