/*
 * Declares the two callbacks a screen implements for its confirm and cancel outcomes.
 */
package com.valvirix.mbank.ui;

public interface ConfirmableScreen {

	public abstract void postConfirmAction();

	public abstract void postCancelAction();
	
}
