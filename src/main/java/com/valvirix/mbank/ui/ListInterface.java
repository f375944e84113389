/*
 * Declares the prepare, display and clear lifecycle of a list screen; GlobalItems calls display()
 * on its returnList.
 */
package com.valvirix.mbank.ui;

public interface ListInterface {
	
	public abstract void prepare();

	public abstract void display();

	public abstract void clear();
	
	public abstract void clearAndPrepare();
	
}
