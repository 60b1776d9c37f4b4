/*
 * Event handed to structure-change listeners; getSource gives the object that fired it.
 */
package cz.ixlavo.rup.bj2nb.diagram.interfaces;

public interface IStructureChangeEvent {
	Object getSource();
}
