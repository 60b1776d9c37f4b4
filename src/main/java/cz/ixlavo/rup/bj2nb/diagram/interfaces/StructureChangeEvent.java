/*
 * Event holding the object given at construction as its source; CDeclaredType fires one with
 * itself as source after re-reading its file.
 */
package cz.ixlavo.rup.bj2nb.diagram.interfaces;

public class StructureChangeEvent implements IStructureChangeEvent {
	
	private Object source;

	public StructureChangeEvent(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

}
