// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.lcdui;

/**
 * Nothing is drawn; these members only let the unused custom item compile.
 */
public class Graphics {
	public static final int LEFT = 4;
	public static final int BASELINE = 64;

	public void setColor(int red, int green, int blue) {
	}

	public void fillRect(int x, int y, int width, int height) {
	}

	public void drawString(String text, int x, int y, int anchor) {
	}
}
