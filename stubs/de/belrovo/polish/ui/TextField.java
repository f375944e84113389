// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * An input field. The text is never null; PASSWORD text is masked in the dump and UNEDITABLE
 * fields ignore typing. Text that breaks the constraints or the maximum size is kept as given.
 */
public class TextField extends StringItem {
	public static final int ANY = 0;
	public static final int NUMERIC = 2;
	public static final int PASSWORD = 0x10000;
	public static final int UNEDITABLE = 0x20000;

	int maxSize;
	final int constraints;

	public TextField(String label, String text, int maxSize, int constraints, Style style) {
		super(label, "", style);
		this.maxSize = maxSize;
		this.constraints = constraints;
		setString(text);
	}

	public String getString() {
		return text;
	}

	public void setString(String text) {
		setText(text);
	}

	public void setText(String text) {
		super.setText(text == null ? "" : text);
	}

	public int getMaxSize() {
		return maxSize;
	}

	public int setMaxSize(int maxSize) {
		this.maxSize = maxSize;
		return maxSize;
	}

	public void insert(String src, int position) {
		setText(text.substring(0, position) + src + text.substring(position));
	}

	/**
	 * 3 (numbers) for NUMERIC fields, 0 otherwise.
	 */
	public int getInputMode() {
		return (constraints & 0xFFFF) == NUMERIC ? 3 : 0;
	}

	String dumpText() {
		String shown = text;
		if ((constraints & PASSWORD) != 0) {
			shown = "";
			for (int i = 0; i < text.length(); i++) {
				shown += '*';
			}
		}
		return join(label, "[" + shown + "]");
	}
}
