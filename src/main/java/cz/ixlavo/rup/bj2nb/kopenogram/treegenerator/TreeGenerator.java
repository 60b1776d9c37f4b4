package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.OverPainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.RootPainter;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.ExtendedBar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.HorizontalContainer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class for generating Kopenogram from AST
 */
public class TreeGenerator {

	/**
	 * Processor map
	 */
	private final Map<Class<?>, ObjectProcessor> processors;
	/**
	 * List of parents
	 */
	private final List<PaintedNode> parents;
	/**
	 * Generated root for Kopenogram
	 */
	private RootPainter output;
	
	/**
	 * Static method for generating tree
	 * 
	 * @param inputObject Input AST element to be processed
	 * @param processors Let's set up the registered processors
	 * @return generated Kopenogram content
	 */
	public static PainterElement generateTree(Object inputObject, Map<Class<?>, ObjectProcessor> processors) {
		return new TreeGenerator(processors).generateTree(inputObject);
	}
	
	/**
	 * Constructor sets up the list of registered processors
	 * 
	 * @param processors Let's set up the registered processors
	 */
	public TreeGenerator(Map<Class<?>, ObjectProcessor> processors) {
		this.processors = processors;
		this.parents = new ArrayList<>();
	}
	
	/**
	 * @param inputObject Input AST element to be processed
	 * @return Root element of generated tree
	 */
	public PainterElement generateTree(Object inputObject) {
		output = new RootPainter();
		output.setRoot(processObject(inputObject));
		return output;
	}
	
	/**
	 * @return List of parent nodes
	 */
	public List<PaintedNode> getParents() {
		return Collections.unmodifiableList(parents);
	}
	
	/**
	 * @return list of all {@link OverPainterElement} that were so far generated
	 */
	public List<OverPainterElement> getCopyOverElements() {
		return new ArrayList<>(output.getOverElements());
	}
		
	/**
	 * Process input {@code object} into the {@link PainterElement} to be painted
	 * (the object is added to the local stack of {@link #parents}).
	 * 
	 * @param object AST element to be processed
	 * 
	 * @return Processed object
	 */
	public PainterElement processObject(Object object) {
		final PaintedNode node = new PaintedNode(object);
		parents.add(node);
		final PainterElement ret = processObjectInternal(object);
		node.setElement(ret);
		parents.remove(parents.size() - 1);
		return ret;
	}

	/**
	 * Attempts to paint object {@code object}. First looks into the 
	 * {@link ProcessorMap} to find whether {@code object}'s type is mapped to any
	 * {@link ObjectProcessor}
	 * 
	 * @param object object to be painted
	 * @return object represented by {@link PainterElement} 
	 */
	private PainterElement processObjectInternal(Object object) {
		PainterElement ret = new Bar ("not resolved", Color.RED); //just to make it defined;
		if (object == null) 
			return ret;
		
		final Class<?> clazz = mapClass(object.getClass());
		if (clazz == null) {
			return ret;
		}
		ret = processors.get(clazz).processObject(object, this);
		if (ret instanceof OverPainterElement) {
			this.output.addOverElement((OverPainterElement)ret);
		} else if (!(ret instanceof HorizontalContainer) && !(ret instanceof ExtendedBar)) {
			ret = new HorizontalContainer().addChild(ret);
		}
		return ret;
	}

	/**
	 * Finds mapping for given class (first direct mapping, then class interfaces, 
	 * then super-class).
	 * 
	 * @param clazz class to be mapped
	 * @return result of mapping (null if nothing found)
	 */
	private Class<?> mapClass(Class<?> clazz) {
		if (processors.containsKey(clazz)) {
			return clazz;
		}
		for (Class<?> interf :clazz.getInterfaces()) {
			final Class<?> ret = mapClass(interf);
			if (ret != null) return ret;
		}
		final Class<?> superClass = clazz.getSuperclass();
		if (superClass != null) {
			return mapClass(superClass);
		}
		
		return null;
	}
	
	/*
	 * UTIL method - prints the superclass and interfaces of class
	 */
	private StringBuilder printClass(Class<?> clazz, StringBuilder sb) {
		String prefix = clazz.isInterface() ? "Interface " : "Class ";
		sb.append(prefix + clazz.getSimpleName() + "\n");
		for (Class<?> interf :clazz.getInterfaces()) {
			printClass(interf, sb);
		}
		final Class<?> superClass = clazz.getSuperclass();
		if (superClass != null) {
			printClass(superClass, sb);
		}
		return sb;
	}
	
}
