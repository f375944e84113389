// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import java.util.Vector;

/**
 * Base of everything a screen holds. The screen's synthetic layout sets relativeX/relativeY
 * (relative to the parent container) and itemWidth/itemHeight; nothing is drawn.
 */
public abstract class Item {
	public static final int LAYOUT_LEFT = 1;
	public static final int HYPERLINK = 1;
	public static final int BUTTON = 2;

	public int relativeX;
	public int relativeY;
	public int itemWidth;
	public int itemHeight;

	Screen screen;
	Item parent;
	String cssSelector;
	String label;
	Style style;
	int layout;
	int appearanceMode;
	final Vector commands = new Vector();
	Command defaultCommand;
	ItemCommandListener itemCommandListener;

	Item() {
	}

	String createCssSelector() {
		return cssSelector;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void addCommand(Command cmd) {
		if (!commands.contains(cmd)) {
			commands.addElement(cmd);
		}
	}

	/**
	 * The default command is also added; activating the item (a tap) fires it.
	 */
	public void setDefaultCommand(Command cmd) {
		defaultCommand = cmd;
		if (cmd != null) {
			addCommand(cmd);
		}
	}

	public Command getDefaultCommand() {
		return defaultCommand;
	}

	public void setItemCommandListener(ItemCommandListener l) {
		itemCommandListener = l;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public int getLayout() {
		return layout;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public int getAppearanceMode() {
		return appearanceMode;
	}

	/**
	 * This item's line in the screen dump.
	 */
	String dumpText() {
		return label == null ? "" : label;
	}

	static String join(String label, String text) {
		if (text == null) {
			text = "";
		}
		// one line per item: line breaks are shown as " / "
		text = text.replace("\r\n", " / ").replace('\r', '\n').replace("\n", " / ");
		return (label == null || label.length() == 0) ? text : label + ": " + text;
	}
}
