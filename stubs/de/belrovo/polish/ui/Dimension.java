// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

public class Dimension {
	public final int value;
	public final boolean isPercent;

	public Dimension(int value) {
		this(value, false);
	}

	public Dimension(int value, boolean isPercent) {
		this.value = value;
		this.isPercent = isPercent;
	}
}
