package cz.ixlavo.rup.bj2nb.diagram.interfaces;

public interface IStructureInfoProvider {
	public abstract void addStructureChangeListener(IStructureChangeListener l);
	
	public abstract void removeStructureChangeListener(IStructureChangeListener l);
}
