// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import de.belrovo.polish.android.lcdui.Image;

/**
 * A list of rows (kept as StringItems in the main container). Tapping row i selects it and
 * calls the listener with SELECT_COMMAND.
 */
public class List extends Screen implements Choice {
	public static final Command SELECT_COMMAND = new Command("", Command.SCREEN, 0);

	final int listType;
	int selectedIndex = -1;

	public List(String title, int listType, Style style) {
		super(title, style);
		this.listType = listType;
	}

	public int append(String stringPart, Image imagePart) {
		return append(stringPart, imagePart, null);
	}

	/**
	 * Both append overloads ignore imagePart, so a row holds only its text, unlike the real list,
	 * which shows the image in the row.
	 */
	public int append(String stringPart, Image imagePart, Style elementStyle) {
		int index = container.add(new StringItem(null, stringPart, elementStyle));
		if (selectedIndex == -1) {
			selectedIndex = 0;
		}
		return index;
	}

	public int size() {
		return container.size();
	}

	public void delete(int elementNum) {
		container.remove(container.get(elementNum));
		if (selectedIndex > elementNum || selectedIndex >= container.size()) {
			selectedIndex--;
		}
	}

	public void deleteAll() {
		container.clear();
		selectedIndex = -1;
	}

	public String getString(int elementNum) {
		return ((StringItem) container.get(elementNum)).text;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	protected boolean handlePointerReleased(int x, int y) {
		Item item = getItemAt(x, y);
		if (item == null) {
			return false;
		}
		focus(item);
		selectedIndex = container.items.indexOf(item);
		if (commandListener != null) {
			commandListener.commandAction(SELECT_COMMAND, this);
		}
		return true;
	}

	Item markedItem() {
		int i = selectedIndex;
		return i >= 0 && i < container.size() ? container.get(i) : null;
	}
}
