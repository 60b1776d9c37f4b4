/*
 * Helpers over javac source trees. They check tree kinds for type expressions and for class, enum
 * and interface declarations. resolveTree turns a type expression into the dotted name as written,
 * dropping type arguments and array brackets.
 */
package cz.ixlavo.rup.bj2nb.diagram.model.types;

import com.sun.source.tree.ArrayTypeTree;
import com.sun.source.tree.IdentifierTree;
import com.sun.source.tree.MemberSelectTree;
import com.sun.source.tree.ParameterizedTypeTree;
import com.sun.source.tree.Tree;

public class Utility {
	
	public static boolean checkTreeType( Tree vTree ){
		// Accepts only the four tree kinds that resolveTree can unwrap; primitive types such as
		// int fail.
		if(	vTree.getKind() != Tree.Kind.IDENTIFIER &&
			vTree.getKind() != Tree.Kind.MEMBER_SELECT &&
			vTree.getKind() != Tree.Kind.ARRAY_TYPE &&
			vTree.getKind() != Tree.Kind.PARAMETERIZED_TYPE ) return false;
		
		return true;
	}
	
	public static boolean isProcessableClass( Tree tree ){
		if (tree.getKind() != Tree.Kind.CLASS && 
                    tree.getKind() != Tree.Kind.ENUM && 
                    tree.getKind() != Tree.Kind.INTERFACE) return false;
		return true;
	}
	
	public static boolean isProcessableClass( Tree.Kind kind ){
		if (kind != Tree.Kind.CLASS && 
                    kind != Tree.Kind.ENUM && 
                    kind != Tree.Kind.INTERFACE) return false;
		return true;
	}
    
	public static String resolveTree( Tree tree ){
		
		// Recursive calls reach this check too: for int[], the element tree int has kind
		// PRIMITIVE_TYPE, so it throws.
		if ( !Utility.checkTreeType( tree ) )
			throw new RuntimeException("Illegal attempt to resolve a field type. "
					+ "Excepted tree kinds 'IdentifierTree or ExpressionTree' "
					+ "but found '" + tree.getKind().name() + "' in class " );			
		String fieldType = "";
		
		//Get field type looping through possibly more levels
		if( tree.getKind() == Tree.Kind.MEMBER_SELECT ) {
			MemberSelectTree mst = null;
			
			// Walks from the rightmost identifier leftward, prepending each one: java.util.Map
			// gives .Map, then .util.Map, and leaves the java identifier for the next step.
			while (tree.getKind() == Tree.Kind.MEMBER_SELECT) {
				mst = (MemberSelectTree) tree;
				fieldType = "." + mst.getIdentifier().toString() + fieldType;
				tree = mst.getExpression();
			}
			
		}
		
		//Possibly a simple class
		if (tree.getKind() == Tree.Kind.IDENTIFIER) {
			IdentifierTree idt = (IdentifierTree) tree;
			// Completes the name: java plus .util.Map gives java.util.Map.
			fieldType = idt.getName().toString() + fieldType;
			
		}
		
		//Is parametrized
		if (tree.getKind() == Tree.Kind.PARAMETERIZED_TYPE) {
			ParameterizedTypeTree pmt = (ParameterizedTypeTree) tree;
			// Only the raw type is kept: Map<String, Integer> resolves to Map.
			return resolveTree(pmt.getType());
		}
		
		//Is an array
		if (tree.getKind() == Tree.Kind.ARRAY_TYPE) {
			ArrayTypeTree att = (ArrayTypeTree) tree;
			// Array dimensions are dropped: String[][] resolves to String.
			return resolveTree(att.getType());
		}
		
		return fieldType;
	}
}
