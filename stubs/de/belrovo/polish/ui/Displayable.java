// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import java.util.Vector;

/**
 * Something the Display shows: a title and screen commands (the host offers them in its options
 * menu). toString() is the short screen dump the host prints.
 */
public abstract class Displayable {
	String title;
	final Vector commands = new Vector();
	CommandListener commandListener;

	Displayable(String title) {
		this.title = title;
	}

	public void setCommandListener(CommandListener l) {
		commandListener = l;
	}

	public void addCommand(Command cmd) {
		if (!commands.contains(cmd)) {
			commands.addElement(cmd);
		}
	}

	public void removeCommand(Command cmd) {
		commands.removeElement(cmd);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String s) {
		title = s;
	}

	public boolean isShown() {
		Display display = Display.instance;
		return display != null && display.current == this;
	}

	public int getWidth() {
		return Display.screenWidth();
	}

	public int getHeight() {
		return Display.screenHeight();
	}

	public void setFullScreenMode(boolean mode) {
	}

	/**
	 * The commands the user can choose now.
	 */
	Command[] menuCommands() {
		Object[] all = commands.toArray();
		Command[] cmds = new Command[all.length];
		System.arraycopy(all, 0, cmds, 0, all.length);
		return cmds;
	}

	/**
	 * Adds the content lines of the dump.
	 */
	void dump(StringBuffer sb) {
	}

	/**
	 * The screen dump: "[title]", the content (main container items or list rows, numbered;
	 * "&gt;" marks the focused item or the selected row), then the commands.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append('[').append(title == null ? "" : title).append("]\n");
		dump(sb);
		Command[] cmds = menuCommands();
		if (cmds.length > 0) {
			sb.append("commands:");
			for (int i = 0; i < cmds.length; i++) {
				sb.append(i == 0 ? " " : " | ").append(cmds[i].getLabel());
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
