// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

public class AlertType {
	public static final AlertType ERROR = new AlertType();

	protected AlertType() {
	}
}
