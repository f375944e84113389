// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.borders;

import de.belrovo.polish.ui.Border;

public class RoundRectBorder extends Border {
	public final int color;
	public final int borderWidth;
	public final int arcWidth;
	public final int arcHeight;

	public RoundRectBorder(int color, int borderWidth, int arcWidth, int arcHeight) {
		this.color = color;
		this.borderWidth = borderWidth;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}
}
