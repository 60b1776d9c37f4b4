/*
 * Declares an empty type with no members or behaviour.
 */
package cz.ixlavo.rup.bj2nb.diagram.view;

public class VerticalFlowLayout {
}
