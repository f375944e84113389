/*
 * Singleton form that shows an incoming message and returns on Back to the screen given to
 * setResumeScreen. A resume screen that is a ListInterface is rebuilt through its display(); any
 * other screen is just made current. The text lives in a static item, so setMessage can change it
 * without showing the form.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSProcessor;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.UiAccess;

public class ResumableMessageForm extends DisplayableForm implements CommandListener {
	
	public static ResumableMessageForm theInstance = null;
	private static StringItem msgStringItem = new StringItem("", "");
	private Displayable resumeScreen;  
	public static String msgText = null;
	
	public static ResumableMessageForm getInstance() {
		if(theInstance == null)
			theInstance = new ResumableMessageForm();
		return theInstance;
	}
	
	public void clear() {
		super.clear();
	}
	
	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		theInstance.append(msgStringItem);
		theInstance.setCommandListener(this);
		addCommandToScreen(GlobalItems.CMD_BACK);
		//set frame title
        setTopFrameTitle(this.getTitle());
        
		this.setFullScreenMode(true);

	}
	
	public void displayMessage(String msg) {
		msgStringItem.setText(msg);
		display();
	}
	
	public void commandAction(Command c, Displayable d) {
		GlobalItems.lastActionTimestamp = System.currentTimeMillis();
		// The message number is reset to 0 for every command, even one that matches no branch.
		SMSProcessor.setMsgNo(0);

		// The ListInterface test comes first so that lists redraw their content rather than
		// showing a stale screen.
		if (c == GlobalItems.CMD_BACK && (resumeScreen instanceof ListInterface)) {
			deleteAll();
			((ListInterface)resumeScreen).display();
		}else if (c == GlobalItems.CMD_BACK || d == GlobalItems.ERROR_ALERT) {
			deleteAll();
			GlobalItems.display.setCurrent(resumeScreen);
		}
		
	}
	
	public void prepare() {
		super.prepare();
		this.setTitle(MsgWrapper.getMsgs().INCOMING_MESSAGE);

		//set style
		UiAccess.setStyle(msgStringItem, stringItemStyle);
	}
	
	/**
	 * Sets the message text from outside the entry point.
	 */
	public static void setMessage(String msgText)
	{
		msgStringItem.setText(msgText);
	}
	/**
	 * Must be called before Back is used, because commandAction goes back to this screen.
	 */
	public void setResumeScreen(Displayable resumeScreen) {
		this.resumeScreen = resumeScreen;
	}
}
