// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.backgrounds;

import de.belrovo.polish.ui.Background;

/**
 * Keeps the image url only; the image is never loaded.
 */
public class ImageBackground extends Background {
	public final int color;
	public final String imageUrl;
	public final int anchor;
	public final int xOffset;
	public final int yOffset;

	public ImageBackground(int color, String imageUrl, int anchor, int xOffset, int yOffset) {
		this.color = color;
		this.imageUrl = imageUrl;
		this.anchor = anchor;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}
}
