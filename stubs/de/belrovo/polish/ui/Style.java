// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import java.util.HashMap;

/**
 * Holds a style's values. Style objects are shared and changed in place; attribute keys are the
 * generated short ids, e.g. 38 = font name, 292 = pressed style, 1 = focused style.
 */
public class Style {
	public static final Boolean TRUE = Boolean.TRUE;
	public static final Boolean FALSE = Boolean.FALSE;

	public String name;
	public int layout;
	public Background background;
	public Border border;
	private final HashMap attributes = new HashMap();

	public Style() {
	}

	public Style(String name, int layout, Background background, Border border, short[] keys, Object[] values) {
		this.name = name;
		this.layout = layout;
		this.background = background;
		this.border = border;
		// The generated alert style passes null for both arrays.
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				this.attributes.put(Integer.valueOf(keys[i]), values[i]);
			}
		}
	}

	public void addAttribute(int key, Object value) {
		this.attributes.put(Integer.valueOf(key), value);
	}

	public void removeAttribute(int key) {
		this.attributes.remove(Integer.valueOf(key));
	}

	/**
	 * Nothing is loaded, so there is nothing to release.
	 */
	public void releaseResources() {
	}
}
