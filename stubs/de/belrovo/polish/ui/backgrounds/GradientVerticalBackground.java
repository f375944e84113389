// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.backgrounds;

import de.belrovo.polish.ui.Background;

public class GradientVerticalBackground extends Background {
	public final int topColor;
	public final int bottomColor;
	public final int stroke;
	public final int start;
	public final int end;
	public final boolean isPercent;

	/**
	 * Only stores the values; no gradient is painted, unlike the real background.
	 */
	public GradientVerticalBackground(int topColor, int bottomColor, int stroke, int start, int end, boolean isPercent) {
		this.topColor = topColor;
		this.bottomColor = bottomColor;
		this.stroke = stroke;
		this.start = start;
		this.end = end;
		this.isPercent = isPercent;
	}
}
