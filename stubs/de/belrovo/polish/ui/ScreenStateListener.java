// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

public interface ScreenStateListener {
	void screenStateChanged(Screen screen);
}
