// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import de.belrovo.polish.android.lcdui.Image;

import java.util.Vector;

/**
 * A choice of strings (images are not kept). Like MIDP, an EXCLUSIVE or POPUP group selects its
 * first element when it is appended. Subclasses override getString, so the group itself only
 * reads its own storage. A tap selects the next element (the user's selection).
 */
public class ChoiceGroup extends Item implements Choice {
	final int type;
	final Vector elements = new Vector();
	int selectedIndex = -1;

	public ChoiceGroup(String label, int choiceType, String[] stringElements, Image[] imageElements, Style style) {
		this(label, choiceType, style);
		for (int i = 0; i < stringElements.length; i++) {
			add(stringElements[i]);
		}
	}

	public ChoiceGroup(String label, int choiceType, Style style) {
		this.label = label;
		this.type = choiceType;
		this.style = style;
	}

	public int append(String stringPart, Image imagePart) {
		return add(stringPart);
	}

	public int append(String stringPart, Image imagePart, Style elementStyle) {
		return add(stringPart);
	}

	private int add(String stringPart) {
		elements.addElement(stringPart);
		if (selectedIndex == -1 && type != MULTIPLE) {
			selectedIndex = 0;
		}
		return elements.size() - 1;
	}

	public void set(int elementNum, String stringPart, Image imagePart) {
		elements.setElementAt(stringPart, elementNum);
	}

	public void deleteAll() {
		elements.removeAllElements();
		selectedIndex = -1;
	}

	public int size() {
		return elements.size();
	}

	public String getString(int elementNum) {
		return (String) elements.elementAt(elementNum);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int elementNum, boolean selected) {
		if (selected && elementNum >= 0 && elementNum < elements.size()) {
			selectedIndex = elementNum;
		}
	}

	/**
	 * The user's selection by a tap: the next element, after the last the first.
	 */
	boolean selectNext() {
		if (elements.size() == 0) {
			return false;
		}
		selectedIndex = (selectedIndex + 1) % elements.size();
		return true;
	}

	String dumpText() {
		int i = selectedIndex;
		String selected = i >= 0 && i < elements.size() ? (String) elements.elementAt(i) : "";
		return join(label, "<" + selected + "> (" + (i + 1) + "/" + elements.size() + ")");
	}
}
