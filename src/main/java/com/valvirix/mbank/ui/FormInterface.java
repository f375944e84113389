/*
 * Declares the lifecycle a form implements: prepare, display, clear, clear-and-prepare, and a hook
 * run after sending.
 */
package com.valvirix.mbank.ui;

public interface FormInterface {
	
	public abstract void prepare();

	public abstract void postSendAction();
	
	public abstract void display();

	public abstract void clear();
	
	public abstract void clearAndPrepare();
	
}
