package cz.ixlavo.rup.bj2nb.diagram.interfaces;

public interface IStructureChangeListener {
	public abstract void structureChanged(IStructureChangeEvent event);
}
