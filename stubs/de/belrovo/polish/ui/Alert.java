// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import de.belrovo.polish.android.lcdui.Image;

/**
 * A message shown until its timeout ends or the user dismisses it (DISMISS_COMMAND in the menu).
 * With a CommandListener, either calls it with DISMISS_COMMAND; without, the display goes on to the
 * next Displayable (given to setCurrent, or the one shown before).
 */
public class Alert extends Screen {
	public static final int FOREVER = -2;
	public static final Command DISMISS_COMMAND = new Command("OK", Command.OK, 0);

	String text;
	int timeout = 2000;
	Displayable next;

	public Alert(String title, String alertText, Image alertImage, AlertType alertType) {
		super(title, null);
		this.text = alertText;
	}

	public void setString(String str) {
		text = str;
	}

	public void setTimeout(int time) {
		timeout = time;
	}

	public static void setCurrent(Display display, Alert alert, Displayable nextDisplayable) {
		display.show(alert, nextDisplayable);
	}

	Command[] menuCommands() {
		Command[] added = super.menuCommands();
		Command[] cmds = new Command[added.length + 1];
		cmds[0] = DISMISS_COMMAND;
		System.arraycopy(added, 0, cmds, 1, added.length);
		return cmds;
	}

	void dump(StringBuffer sb) {
		sb.append(Item.join(null, text)).append('\n');
	}
}
