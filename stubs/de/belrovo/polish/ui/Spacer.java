// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * Empty space; it cannot take the focus.
 */
public class Spacer extends Item {
	final int minWidth;
	final int minHeight;

	public Spacer(int minWidth, int minHeight) {
		this.minWidth = minWidth;
		this.minHeight = minHeight;
	}

	String dumpText() {
		return "-";
	}
}
