/*
 * Registers one processor for each javac tree interface. TreeGenerator looks up an AST node's
 * class here, trying the exact class first, then its interfaces, then its superclass, so the
 * concrete javac node classes resolve through these interface keys. MAP is built once when the
 * class loads, while each call to createMap builds a fresh map with new processor instances. A
 * node type with no matching key is drawn as a red "not resolved" bar.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BinaryTree;
import com.sun.source.tree.BlockTree;
import com.sun.source.tree.BreakTree;
import com.sun.source.tree.ContinueTree;
import com.sun.source.tree.DoWhileLoopTree;
import com.sun.source.tree.EmptyStatementTree;
import com.sun.source.tree.EnhancedForLoopTree;
import com.sun.source.tree.ExpressionStatementTree;
import com.sun.source.tree.ForLoopTree;
import com.sun.source.tree.IdentifierTree;
import com.sun.source.tree.IfTree;
import com.sun.source.tree.LabeledStatementTree;
import com.sun.source.tree.MethodTree;
import com.sun.source.tree.ParenthesizedTree;
import com.sun.source.tree.ReturnTree;
import com.sun.source.tree.SwitchTree;
import com.sun.source.tree.SynchronizedTree;
import com.sun.source.tree.ThrowTree;
import com.sun.source.tree.TryTree;
import com.sun.source.tree.VariableTree;
import com.sun.source.tree.WhileLoopTree;

import java.util.HashMap;
import java.util.Map;

/**
 * Central map that maps classes to processors.
 * Whenever new ast element class is processed, a new processor must be introduced.
 */
public class ProcessorMap {

	/**
	 * The map of actions
	 */
	public static final Map<Class<?>, ObjectProcessor> MAP = createMap();
	/**
	 * @return Map of actions
	 */
	public static Map<Class<?>, ObjectProcessor> createMap() {
		
		// A plain HashMap, so the order of the puts has no effect; each key below is distinct, so
		// no registration replaces another.
		final Map<Class<?>, ObjectProcessor> map = new HashMap<>();
		
		map.put(BinaryTree.class, new BinaryProcessor());
		map.put(BlockTree.class, new BlockProcessor());
		map.put(BreakTree.class, new BreakProcessor());
		map.put(ContinueTree.class, new ContinueProcessor());
		map.put(DoWhileLoopTree.class, new DoWhileLoopProcessor());
		map.put(EmptyStatementTree.class, new EmptyStatementProcessor());
		map.put(EnhancedForLoopTree.class, new EnhancedForLoopProcessor());
		map.put(ExpressionStatementTree.class, new ExpressionStatementProcessor());
		map.put(ForLoopTree.class, new ForLoopProcessor());
		map.put(IdentifierTree.class, new IdentifierProcessor());
		map.put(IfTree.class, new IfProcessor());
		map.put(LabeledStatementTree.class, new LabeledStatementProcessor());
		map.put(MethodTree.class, new MethodTreeProcessor());
		map.put(ParenthesizedTree.class, new ParenthesizedProcessor());
		map.put(ReturnTree.class, new ReturnProcessor());
		map.put(SwitchTree.class, new SwitchProcessor());
		map.put(SynchronizedTree.class, new SynchronizedProcessor());
		map.put(ThrowTree.class, new ThrowProcessor());
		map.put(TryTree.class, new TryProcessor());
		map.put(VariableTree.class, new VariableProcessor());
		// Supporting another tree type means adding one more put with its processor; the key must
		// be an interface the javac node implements, since lookup walks interfaces before
		// superclasses.
		map.put(WhileLoopTree.class, new WhileLoopProcessor());
		
		return map;
	}
	

}
