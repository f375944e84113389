// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import de.belrovo.polish.android.lcdui.Graphics;

public abstract class CustomItem extends Item {
	protected CustomItem(String label) {
		this.label = label;
	}

	protected abstract void paint(Graphics g, int width, int height);

	protected abstract int getMinContentWidth();

	protected abstract int getMinContentHeight();

	protected abstract int getPrefContentWidth(int height);

	protected abstract int getPrefContentHeight(int width);
}
