// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.backgrounds;

import de.belrovo.polish.ui.Background;
import de.belrovo.polish.ui.Color;

public class SimpleBackground extends Background {
	public final int color;

	public SimpleBackground(Color color) {
		this(color.color);
	}

	public SimpleBackground(int color) {
		this.color = color;
	}
}
