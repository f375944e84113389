// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.backgrounds;

import de.belrovo.polish.ui.Background;

public class BorderedRoundRectBackground extends Background {
	public final int color;
	public final int arcWidth;
	public final int arcHeight;
	public final int borderColor;
	public final int borderWidth;

	/**
	 * Only stores the values; nothing is painted, unlike the real background.
	 */
	public BorderedRoundRectBackground(int color, int arcWidth, int arcHeight, int borderColor, int borderWidth) {
		this.color = color;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
	}
}
