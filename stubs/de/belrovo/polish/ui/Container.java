// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import java.util.Vector;

/**
 * Holds a screen's items: the main container or a frame. getItemAt and isInItemArea take
 * coordinates relative to this container.
 */
public class Container extends Item {
	final Vector items = new Vector();

	Container(Screen screen) {
		this.screen = screen;
	}

	/**
	 * Appends the item; an item that still belongs to another container is taken from it first.
	 */
	int add(Item item) {
		if (item.parent instanceof Container) {
			((Container) item.parent).remove(item);
		}
		item.parent = this;
		item.screen = screen;
		items.addElement(item);
		return items.size() - 1;
	}

	void remove(Item item) {
		if (items.removeElement(item)) {
			if (screen.focusedItem == item) {
				screen.focusedItem = null;
			}
			item.parent = null;
			item.screen = null;
		}
	}

	void clear() {
		while (items.size() > 0) {
			remove(get(items.size() - 1));
		}
	}

	Item get(int index) {
		return (Item) items.elementAt(index);
	}

	int size() {
		return items.size();
	}

	/**
	 * Places the items in rows of the given number of columns, each cell rowHeight high, at
	 * (x, y) on the screen; returns this container's height (at least minHeight).
	 */
	int layout(int x, int y, int width, int columns, int rowHeight, int minHeight) {
		relativeX = x;
		relativeY = y;
		itemWidth = width;
		Object[] all = items.toArray();
		int cellWidth = width / columns;
		for (int i = 0; i < all.length; i++) {
			Item item = (Item) all[i];
			item.relativeX = (i % columns) * cellWidth;
			item.relativeY = (i / columns) * rowHeight;
			item.itemWidth = cellWidth;
			item.itemHeight = rowHeight;
		}
		itemHeight = Math.max((all.length + columns - 1) / columns * rowHeight, minHeight);
		return itemHeight;
	}

	/**
	 * Screen coordinates of the centre of item i, or null.
	 */
	int[] centreOf(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		Item item = get(index);
		return new int[] { relativeX + item.relativeX + item.itemWidth / 2,
				relativeY + item.relativeY + item.itemHeight / 2 };
	}

	public Item getItemAt(int x, int y) {
		Object[] all = items.toArray();
		for (int i = 0; i < all.length; i++) {
			Item item = (Item) all[i];
			if (x >= item.relativeX && x < item.relativeX + item.itemWidth && y >= item.relativeY
					&& y < item.relativeY + item.itemHeight) {
				return item;
			}
		}
		return null;
	}

	public boolean isInItemArea(int x, int y) {
		return x >= 0 && y >= 0 && x < itemWidth && y < itemHeight;
	}

	public int getpreferredWidth() {
		return Display.screenWidth();
	}

	public int getpreferredHeight() {
		return Display.screenHeight();
	}

	public Screen getScreen() {
		return screen;
	}

	/**
	 * Takes the focus from an item of this container.
	 */
	public void defocus(Style originalStyle) {
		Item focused = screen.focusedItem;
		if (focused != null && focused.parent == this) {
			screen.focusedItem = null;
		}
	}

	public boolean containsCommand(Command cmd) {
		return commands.contains(cmd) || screen.commands.contains(cmd);
	}
}
