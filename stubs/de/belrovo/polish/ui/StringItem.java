// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

public class StringItem extends Item {
	String text;

	public StringItem(String label, String text) {
		this(label, text, 0);
	}

	public StringItem(String label, String text, int appearanceMode) {
		this.label = label;
		this.text = text;
		this.appearanceMode = appearanceMode;
	}

	public StringItem(String label, String text, Style style) {
		this(label, text, 0);
		this.style = style;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	String dumpText() {
		// keyboard keys without text are shown by their command's label
		if ((text == null || text.length() == 0) && defaultCommand != null) {
			return join(label, defaultCommand.getLabel());
		}
		return join(label, text);
	}
}
