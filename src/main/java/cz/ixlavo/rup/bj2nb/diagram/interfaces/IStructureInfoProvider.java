/*
 * Registration contract for objects that notify IStructureChangeListener instances about structure
 * changes.
 */
package cz.ixlavo.rup.bj2nb.diagram.interfaces;

public interface IStructureInfoProvider {
	void addStructureChangeListener(IStructureChangeListener l);
	
	void removeStructureChangeListener(IStructureChangeListener l);
}
