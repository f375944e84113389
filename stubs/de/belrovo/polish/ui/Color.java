// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

public class Color {
	public final int color;
	public final boolean isDynamic;

	public Color(int color, boolean isDynamic) {
		this.color = color;
		this.isDynamic = isDynamic;
	}
}
