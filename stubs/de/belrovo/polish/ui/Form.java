// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

public class Form extends Screen {
	public Form(String title) {
		this(title, null);
	}

	public Form(String title, Style style) {
		super(title, style);
	}

	/**
	 * Appends to the main container; an item of another form is moved here.
	 */
	public int append(Item item) {
		return container.add(item);
	}

	public int append(Item item, Style itemStyle) {
		item.setStyle(itemStyle);
		return container.add(item);
	}

	public void deleteAll() {
		container.clear();
	}

	public Item get(int itemNum) {
		return container.get(itemNum);
	}

	public void setItemStateListener(ItemStateListener l) {
		itemStateListener = l;
	}
}
