/*
 * Gates the app behind a stored PIN and a persisted failed-attempt counter. display shows the PIN
 * field only while the "pc" record is below 5 and shows the lock screen otherwise. commandAction
 * compares the entered PIN with the "p" record loaded in display, raises the counter on a
 * mismatch, and resets it to 0 on success before opening the start page. The counter is re-read on
 * each command, so reaching 5 locks the app on the next action.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.PasswordTextField;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public class LoginForm extends OKForm implements CommandListener {
	/**
	 * Assigned only in prepare, with the current language's label, and null until prepare has run.
	 */
	private static Command CMD_EXIT;
	
	private static String pwd; 
	/**
	 * Stored PIN, reloaded from the "p" record each time display shows the form; commandAction
	 * compares against it, so display must run first.
	 */
	private static String pwdDB;
	
	public static LoginForm theInstance = null;
	
	public static LoginForm getInstance(){
		if(theInstance == null){
			theInstance = new LoginForm();
		}
		return theInstance;
	}
	
	public void clear()
	{
		super.clear();

	}
	
	public void display() {
		try {
			// "pc" holds the number of invalid PIN attempts
			if ((Integer.parseInt(PersistUtil.getRecord("pc"))) < 5) {
				theInstance.initForm();
				
				pwdDB = null;
				GlobalItems.display.setCurrent(theInstance);
				pwdDB = PersistUtil.getRecord("p");
				
				PasswordTextField.display(this);
				GlobalItems.currentMidlet.startConnection();
				MobileBanking.setStarted(true);
				addCommandsToScreen(CMD_EXIT, CMD_OK);
				focus(1);
			} else {
				AppLockedForm.getInstance().display();
			}
			setTopFrameTitle(getTitle());
			setFullScreenMode(true);
		} catch(Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}
	
	public void commandAction(Command c, Displayable d) {
		try {
			if (c == CMD_EXIT)
				GlobalItems.currentMidlet.stopApp();
			else if (d == GlobalItems.ERROR_ALERT) {
				GlobalItems.display.setCurrent(this);
			}
			else if ((Integer.parseInt(PersistUtil.getRecord("pc"))) >= 5) 
			{
				AppLockedForm.getInstance().display();
			}
			else {
				super.commandAction(c, d);
				if(c==CMD_OK) {
					pwd = PasswordTextField.theInstance.getString();
					// The mismatch check comes first, so only a PIN equal to the stored one
					// reaches the numeric check.
					if (!pwdDB.equals(pwd)) {
						String invalidPinCount = PersistUtil.getRecord("pc");
						PersistUtil.addOrUpdateRecordStore(String.valueOf((Integer.parseInt(invalidPinCount)+1)), "pc");
						displayErrorAlertUser(MsgWrapper.getMsgs().PWD, MsgWrapper.getMsgs().INVALID);
					}	
					else if (!StringUtil.isNumeric(pwd)) {
						displayErrorAlertUser(MsgWrapper.getMsgs().PWD, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION);
					} else {
						// A successful login resets the counter to 0, so earlier failures don't
						// carry over.
						PersistUtil.addOrUpdateRecordStore("0", "pc");
						MobileBanking.setLoggedIn(true);
						deleteAll();
						GlobalItems.startPage();
					}
				}
			}
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void prepare() {
		super.prepare();
		CMD_EXIT = new Command(MsgWrapper.getMsgs().EXIT, Command.OK, 1);
	}
}
