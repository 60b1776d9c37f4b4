/*
 * Callback that a provider invokes once per registered listener when its observed structure
 * changes.
 */
package cz.ixlavo.rup.bj2nb.diagram.interfaces;

public interface IStructureChangeListener {
	void structureChanged(IStructureChangeEvent event);
}
