// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.backgrounds;

import de.belrovo.polish.ui.Background;

public class TranslucentSimpleBackground extends Background {
	public final int argbColor;

	public TranslucentSimpleBackground(int argbColor) {
		this.argbColor = argbColor;
	}
}
