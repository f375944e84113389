// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.borders;

import de.belrovo.polish.ui.Border;

public class SimpleBorder extends Border {
	public final int color;
	public final int borderWidth;

	public SimpleBorder(int color, int borderWidth) {
		this.color = color;
		this.borderWidth = borderWidth;
	}
}
