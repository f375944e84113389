// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * Told of user edits and selections only, never of changes made by code.
 */
public interface ItemStateListener {
	void itemStateChanged(Item item);
}
