// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

/**
 * A progress bar: label, value and maximum. Code on worker threads sets the value.
 */
public class Gauge extends Item {
	final boolean interactive;
	final int maxValue;
	volatile int value;

	public Gauge(String label, boolean interactive, int maxValue, int initialValue, Style style) {
		this.label = label;
		this.interactive = interactive;
		this.maxValue = maxValue;
		this.value = initialValue;
		this.style = style;
	}

	public void setValue(int value) {
		this.value = value;
	}

	String dumpText() {
		return join(label, value + "/" + maxValue);
	}
}
