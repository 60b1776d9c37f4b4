/*
 * Static factory that returns connection controllers typed only as IConnectionViewController,
 * backed by ConnectionViewController; the private constructor at the end prevents instances.
 */
package cz.ixlavo.rup.bj2nb.diagram.controler.interfaces;

import cz.ixlavo.rup.bj2nb.diagram.controler.ConnectionViewController;

/**
 * Static factory class for creating ViewControllers
 */
public class ViewControllersUtility {
	public static IConnectionViewController createConnectionViewFor(IClassViewController source, IClassViewController target, 
					                                       IConnectionViewController.EConnectionKind kind) {
		return new ConnectionViewController(source, target, kind);
	}
		
	private ViewControllersUtility() {
	}
}
