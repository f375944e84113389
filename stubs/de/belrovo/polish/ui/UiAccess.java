// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * Access to screen settings; styles are only stored, nothing is drawn.
 */
public final class UiAccess {
	private UiAccess() {
	}

	public static void setFullScreenMode(Screen screen, boolean fullScreen) {
		screen.setFullScreenMode(fullScreen);
	}

	public static void setStyle(Screen screen, Style style) {
		screen.style = style;
	}

	public static void setStyle(Item item, Style style) {
		item.setStyle(style);
	}

	public static void setStyle(List list, int itemIndex, Style style) {
		list.container.get(itemIndex).setStyle(style);
	}
}
