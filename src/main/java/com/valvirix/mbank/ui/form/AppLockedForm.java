/*
 * Singleton form shown when the app is locked: it marks the app as started, shows the APP_LOCKED
 * text and offers only an exit command, which stops the current MIDlet. prepare creates that
 * command, so prepare has to run before display adds it.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public class AppLockedForm extends DisplayableForm implements CommandListener {

	private static Command CMD_EXIT;
	public static AppLockedForm theInstance = null;

	public static AppLockedForm getInstance() {
		if (theInstance == null) {
			theInstance = new AppLockedForm();
		}

		return theInstance;
	}

	public void clear() {
		super.clear();
	}

	public void display() {
		MobileBanking.setStarted(true);
		GlobalItems.display.setCurrent(theInstance);
		theInstance.initForm();

		stringItem.setText(MsgWrapper.getMsgs().APP_LOCKED);
		theInstance.append(stringItem);

		theInstance.setCommandListener(this);

		this.addCommandToScreen(CMD_EXIT);
		this.setTopFrameTitle(this.getTitle());
		this.setFullScreenMode(true); 
	}

	public void commandAction(Command c, Displayable d) {
		// Every command refreshes the shared last-action timestamp, and this happens before the
		// exit check.
		GlobalItems.lastActionTimestamp = System.currentTimeMillis();
		
		if (c == CMD_EXIT) {
			GlobalItems.currentMidlet.stopApp();
		}

	}

	public void prepare() {
		super.prepare();
		this.setTitle(MsgWrapper.getMsgs().MESSAGE);
		
		// The command is recreated on each prepare so that its label follows the current messages.
		CMD_EXIT = new Command(MsgWrapper.getMsgs().EXIT, Command.OK, 1);
	}
}
