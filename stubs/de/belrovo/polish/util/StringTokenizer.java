// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.util;

public class StringTokenizer extends java.util.StringTokenizer {
	public StringTokenizer(String str, String delimiters) {
		super(str, delimiters);
	}
}
