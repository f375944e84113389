// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.util;

/**
 * Translations of the framework's own keys; the project asks for 8 and 15 only.
 */
public final class Locale {
	private Locale() {
	}

	public static String get(int key) {
		switch (key) {
		case 8:
			return "Cancel";
		case 15:
			return "OK";
		default:
			return "";
		}
	}
}
