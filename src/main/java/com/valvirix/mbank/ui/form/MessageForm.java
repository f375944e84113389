/*
 * Singleton form that shows one message: plain text, an error, a stored SMS or a message paired
 * with an IBAN text. The public static flags isSMS and isIBAN decide which commands appear and
 * where Back leads, and every exit path clears them. Delete is sent through ConfirmForm with this
 * form as the ConfirmableScreen, so postConfirmAction removes the stored SMS and postCancelAction
 * returns here. CMD_DELETE_MSG exists only after prepare has run.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSMessage;
import com.valvirix.mbank.sms.SMSProcessor;
import com.valvirix.mbank.ui.ConfirmableScreen;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.list.SMSList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.UiAccess;

public class MessageForm extends DisplayableForm implements CommandListener, ConfirmableScreen{
	public static MessageForm theInstance = null;
	private static Command CMD_DELETE_MSG;
	private static StringItem msgStringItem = new StringItem("", "");
	public static StringItem ibanMsgStringItem = new StringItem("", "");
	public static boolean isSMS = false;
	public static boolean isIBAN = false;
	/**
	 * Raw SMS string as passed to displayMessage, kept so postConfirmAction can delete the
	 * matching record; it is set only on the SMS path.
	 */
	private static String msg = null;

	public static MessageForm getInstance() {
		if(theInstance == null)
			theInstance = new MessageForm();
		
		return theInstance;
	}
	
	public void clear() {
		super.clear();
		this.removeCommand(CMD_DELETE_MSG);
	}

	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		theInstance.append(msgStringItem);
		theInstance.setCommandListener(this);
		// For an SMS, displayMessage has already added CMD_DELETE_MSG, so this branch shows Back
		// and Delete; any other message gets Back only.
		if(container.containsCommand(CMD_DELETE_MSG) || isSMS)
			addCommandsToScreen(GlobalItems.CMD_BACK, CMD_DELETE_MSG);
		else if (!container.containsCommand(CMD_DELETE_MSG) && !isSMS)
			addCommandToScreen(GlobalItems.CMD_BACK);
		//set frame title
		setTopFrameTitle(this.getTitle());
		this.setFullScreenMode(true);

	}

	public void displayMessage(String msg) throws Exception {
		theInstance.initForm();
		if(isSMS){
			addCommand(CMD_DELETE_MSG);
			MessageForm.msg = msg;
			// The first character is dropped before parsing, e.g. "Xhello" is parsed as "hello",
			// and the item shows the body that SMSProcessor extracts.
			SMSMessage smsMessage = new SMSMessage(msg.substring(1));
			msgStringItem.setText(SMSProcessor.setMessageBody(smsMessage).getMessageBody());
		}else{
			removeCommand(CMD_DELETE_MSG);
			msgStringItem.setText(msg);
		}
		
		
		theInstance.setTitle(MsgWrapper.getMsgs().MESSAGE);
		
		display();
	}
	
	/**
	 * Builds the screen itself instead of calling display(), so the IBAN item is appended after
	 * the message item; no title frame or full-screen mode is set here.
	 */
	public void displayIBANMessage(String msg, String ibanMsg) {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		removeCommand(CMD_DELETE_MSG);
		
		msgStringItem.setText(msg);
		ibanMsgStringItem.setText(ibanMsg);
		theInstance.setTitle(MsgWrapper.getMsgs().MESSAGE);
		
		theInstance.append(msgStringItem);
		theInstance.append(ibanMsgStringItem);
		theInstance.setCommandListener(this);

		addCommandToScreen(GlobalItems.CMD_BACK);
	}

	public void displayErrorMessage(String msg) {
		theInstance.initForm();
		msgStringItem.setText(msg);
		// OR keeps the existing layout bits; because msgStringItem is static, the added bit stays
		// on the shared item.
		msgStringItem.setLayout(msgStringItem.getLayout() | 0x4000);
		theInstance.setTitle(MsgWrapper.getMsgs().ERROR);
		removeCommand(CMD_DELETE_MSG);
		display();
	}

	public void commandAction(Command c, Displayable d) {
		GlobalItems.lastActionTimestamp = System.currentTimeMillis();

		// Delete is checked first, and Back tests isSMS before isIBAN, so if both flags are set
		// Back returns to the SMS list.
		if (c == CMD_DELETE_MSG) {
			ConfirmForm.getInstance().displayMessage(MsgWrapper.getMsgs().DELETE_CONFIRM,
					MsgWrapper.getMsgs().ARE_YOU_SURE,
					this);
		}
		
		else if (c == GlobalItems.CMD_BACK && (isSMS == true)) {
			isSMS = false;
			SMSList.getInstance().display();
		}
		else if (c == GlobalItems.CMD_BACK && isIBAN) {
			isIBAN = false;
			deleteAll();
			IBANForm.getInstance().display();
		}
		else{
			isSMS=false;
			isIBAN = false;
			super.commandAction(c, d);
		}
		
	}

	public void postConfirmAction() {
		try {
			// The raw message is the key into the "sb" store; if deletion fails an alert is shown,
			// but the flags are still reset and the SMS list shown.
			PersistUtil.deleteRecord(msg, "sb");
		} catch (RecordStoreException e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(),this);
		}
		isSMS = false;
		isIBAN = false;
		SMSList.getInstance().display();
	}

	public void postCancelAction() {
		GlobalItems.display.setCurrent(this);
	}

	public void prepare() {
		super.prepare();
		this.setTitle("");
		// Recreated on each prepare with the current localized label.
		CMD_DELETE_MSG = new Command(MsgWrapper.getMsgs().DELETE, Command.ITEM, 1);
		
		
		//set style
		UiAccess.setStyle(msgStringItem, stringItemStyle);
		UiAccess.setStyle(ibanMsgStringItem, stringItemStyle);
		ibanMsgStringItem.setLayout(StringItem.LAYOUT_LEFT);
	}
}
