// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

public interface ItemCommandListener {
	void commandAction(Command c, Item item);
}
