// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.backgrounds;

import de.belrovo.polish.ui.Background;

public class RoundRectBackground extends Background {
	public final int color;
	public final int arcWidth;
	public final int arcHeight;

	public RoundRectBackground(int color, int arcWidth, int arcHeight) {
		this.color = color;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}
}
