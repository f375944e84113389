// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * A Displayable with a main container of items and a focus. Pointer events arrive (from the host,
 * through Display) at the coordinates of a synthetic layout: one row per item, full width, rows
 * of 1/20 of the screen height, from the top of the screen.
 */
public abstract class Screen extends Displayable {
	protected Container container;
	String cssSelector;
	Style style;
	volatile Item focusedItem;
	ItemStateListener itemStateListener;
	ScreenStateListener screenStateListener;

	Screen(String title, Style style) {
		super(title);
		this.style = style;
		container = new Container(this);
	}

	/**
	 * Focuses the item under the point, frames included.
	 */
	protected boolean handlePointerPressed(int x, int y) {
		Item item = getItemAt(x, y);
		if (item == null) {
			return false;
		}
		focus(item);
		return true;
	}

	/**
	 * Activates the item under the point: a choice group selects its next element, an item with
	 * a default command and an ItemCommandListener fires it.
	 */
	protected boolean handlePointerReleased(int x, int y) {
		Item item = getItemAt(x, y);
		if (item == null) {
			return false;
		}
		focus(item);
		if (item instanceof ChoiceGroup) {
			if (((ChoiceGroup) item).selectNext()) {
				fireItemStateChanged(item);
			}
		} else if (item.defaultCommand != null && item.itemCommandListener != null) {
			item.itemCommandListener.commandAction(item.defaultCommand, item);
		}
		return true;
	}

	/**
	 * The item of the main container at the given screen coordinates, or null.
	 */
	public Item getItemAt(int x, int y) {
		return container.getItemAt(x - container.relativeX, y - container.relativeY);
	}

	public Item getCurrentItem() {
		return focusedItem;
	}

	/**
	 * The focused item's index in the main container, or -1.
	 */
	public int getCurrentIndex() {
		return container.items.indexOf(focusedItem);
	}

	/**
	 * Focuses item i of the main container; -1 clears the focus. Other values are ignored.
	 */
	public void focus(int index) {
		if (index == -1) {
			focusedItem = null;
		} else if (index >= 0 && index < container.size()) {
			focus(container.get(index));
		}
	}

	/**
	 * Focuses an item of this screen (a frame item too); a Spacer or a foreign item is ignored.
	 */
	public void focus(Item item) {
		if (item == null) {
			focusedItem = null;
		} else if (item.screen == this && !(item instanceof Spacer)) {
			focusedItem = item;
		}
	}

	public int getScreenFullWidth() {
		return Display.screenWidth();
	}

	public int getScreenFullHeight() {
		return Display.screenHeight();
	}

	public boolean isMenuOpened() {
		return false;
	}

	public void requestRepaint() {
	}

	public void setScreenStateListener(ScreenStateListener l) {
		screenStateListener = l;
	}

	void fireItemStateChanged(Item item) {
		if (itemStateListener != null) {
			itemStateListener.itemStateChanged(item);
		}
	}

	static int rowHeight() {
		return Math.max(1, Display.screenHeight() / 20);
	}

	/**
	 * Sets the synthetic layout (done by the host before each pointer event).
	 */
	void layout() {
		container.layout(0, 0, getWidth(), 1, rowHeight(), 0);
	}

	/**
	 * For the host: the screen coordinates of the centre of item (or list row) i of the main
	 * container, or null.
	 */
	public int[] getItemCentre(int index) {
		layout();
		return container.centreOf(index);
	}

	/**
	 * A user's typing into the focused TextField: a character is appended (up to the maximum
	 * size), '\b' removes the last one.
	 */
	boolean keyTyped(char c) {
		Item item = focusedItem;
		if (!(item instanceof TextField)) {
			return false;
		}
		TextField field = (TextField) item;
		String text = field.getString();
		if ((field.constraints & TextField.UNEDITABLE) != 0) {
			return false;
		}
		if (c == '\b') {
			if (text.length() == 0) {
				return false;
			}
			field.setString(text.substring(0, text.length() - 1));
		} else {
			if (text.length() >= field.getMaxSize()) {
				return false;
			}
			field.setString(text + c);
		}
		fireItemStateChanged(field);
		return true;
	}

	/**
	 * The item the dump marks with "&gt;".
	 */
	Item markedItem() {
		return focusedItem;
	}

	void dump(StringBuffer sb) {
		Item marked = markedItem();
		Object[] all = container.items.toArray();
		for (int i = 0; i < all.length; i++) {
			Item item = (Item) all[i];
			sb.append(i).append(item == marked ? "> " : ". ").append(item.dumpText()).append('\n');
		}
	}
}
