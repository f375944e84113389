/*
 * Abstract base that creates a localized OK command in prepare for subclasses; command handling
 * and clearing go straight to DisplayableForm.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public abstract class OKForm extends DisplayableForm 
implements CommandListener {
	/**
	 * Null until prepare runs.
	 */
	protected Command CMD_OK;
	
	public void commandAction(Command c, Displayable d) {
		super.commandAction(c, d);
	}

	public void clear() {
		super.clear();
	}

	public void prepare() {
		super.prepare();
		CMD_OK = new Command(MsgWrapper.getMsgs().OK, Command.OK, 1);
	}
}
