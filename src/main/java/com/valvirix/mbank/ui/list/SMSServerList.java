/*
 * Lists the SMS server numbers stored in the "ssn" record store and lets the user delete one after
 * confirming, or go back to the settings list. display reloads the records and rebuilds the rows.
 * commandAction captures the chosen number and row, then opens ConfirmForm with this list as the
 * callback target, which later runs postConfirmAction or postCancelAction. A confirmed delete
 * removes the number from storage and from one of two GlobalItems vectors chosen by its length,
 * then redisplays the list.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.ConfirmableScreen;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.form.ConfirmForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

import java.util.Vector;

public class SMSServerList extends List implements CommandListener, ConfirmableScreen, ListInterface {

	/**
	 * Item command built in prepare, which the constructor runs. display removes it, then adds it
	 * again inside the row loop, so it is present only when at least one number was listed.
	 */
	private static Command CMD_DELETE_NO;

	public static SMSServerList theInstance = null;

	/**
	 * Record count from the last display; it bounds both row-building loops.
	 */
	private static int size;

	private Vector smsServerList;

	private String selectedSMSServer;

	private int selectedSMSServerIndex;

	
	public static SMSServerList getInstance() {
		if (theInstance == null)
			theInstance = new SMSServerList();

		return theInstance;
	}

	public SMSServerList() {
		super(null, List.IMPLICIT, StyleSheet.mainscreenStyle);
		this.setCommandListener(this);

		prepare();
	}

	public void display() {

		theInstance.deleteAll();
		// Removing Delete before rebuilding leaves an empty list without it.
		this.removeCommand(CMD_DELETE_NO);

		DisplayableList.display(this);

		theInstance.append(MsgWrapper.getMsgs().SMS_SERVER_NOs, null, StyleSheet.listtitlebarstyleStyle);

		try {

			smsServerList = PersistUtil.getRecords("ssn");
			
			//reads the style of the SMS server list
			DisplayableList.listStyle = StyleUtil.getListStyle("smsServerNoList",false);

			size = smsServerList.size();

			// stored numbers drop their 3-character prefix; language 3 shows them reversed
			if (MsgWrapper.getLanguageId() == 3)
				for (int i = 0; i < size; i++) {
					theInstance.append(StringUtil.reverse(((String) smsServerList.elementAt(i)).substring(3)), null);
					// Number rows start at 1 because row 0 is the caption bar.
					UiAccess.setStyle(this,i+1,DisplayableList.listStyle);
					theInstance.addCommand(CMD_DELETE_NO);
					}
			else
				for (int i = 0; i < size; i++) {
					theInstance.append(((String) smsServerList.elementAt(i)).substring(3), null);
					UiAccess.setStyle(this,i+1,DisplayableList.listStyle);
					theInstance.addCommand(CMD_DELETE_NO);
					}

		} catch (Exception e) {
			// On a load failure the Back row is still appended and the list shown.
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}

		// Back is always the last row; commandAction relies on row size() - 1 being Back.
		theInstance.append(MsgWrapper.getMsgs().BACK, null, StyleSheet.listbackcommandstringitemstyleStyle);
		theInstance.setCommandListener(this);

		GlobalItems.returnList = SettingsList.getInstance();

		GlobalItems.display.setCurrent(theInstance);

		this.setFullScreenMode(true);

	}

	public void prepare() {
		// The title and the Delete label are read from the current MsgWrapper messages once, at
		// construction.
		this.setTitle(MsgWrapper.getMsgs().SMS_SERVER_NOs);

		CMD_DELETE_NO = new Command(MsgWrapper.getMsgs().DELETE, Command.ITEM, 1);

	}

	public void clear() {
		DisplayableList.clear(this);
		this.removeCommand(CMD_DELETE_NO);
		
	}

	public void commandAction(Command c, Displayable d) {

		GlobalItems.lastActionTimestamp=System.currentTimeMillis();
		
		if (d == GlobalItems.ERROR_ALERT) {
			GlobalItems.display.setCurrent(this);
		} else {
			GlobalItems.commandAction(c, d);

			if (c == CMD_DELETE_NO) {
				// selectedSMSServer keeps the number as shown, without its prefix, and is reversed
				// back for language 3 so it is in stored order.
				if (getSelectedIndex() != size() - 1) {
					
					//reverse the sms server no string
					if(MsgWrapper.getLanguageId() == 3)
						selectedSMSServer = StringUtil.reverse(((List)d).getString(getSelectedIndex()));
					else
						 selectedSMSServer = ((List)d).getString(getSelectedIndex());
					
					// The row is remembered so postConfirmAction can delete exactly that row.
					selectedSMSServerIndex=((List)d).getSelectedIndex();
					
					ConfirmForm.getInstance().displayMessage(MsgWrapper.getMsgs().DELETE_CONFIRM,
									MsgWrapper.getMsgs().getSMSServerNoDeleteConfirmMessage(selectedSMSServer), this);
				}
			} else if (c == List.SELECT_COMMAND) {

					int index = ((List)d).getSelectedIndex();
					
					if (index != 0) {
						// On selection only the Back row acts; other rows do nothing.
						if (index == ((List)d).size() -1 )
							SettingsList.theInstance.display();
					}
					
				
			} else {
				// Any command other than Delete or select returns to the settings list.
				SettingsList.theInstance.display();
			}
		}
	}

	public void postConfirmAction() {

		try {

			// The record key is rebuilt by putting "+98" in front of the number shown, which lacks
			// its stored prefix.
			PersistUtil.deleteRecord("+98" + selectedSMSServer, "ssn");

			// A 10-character number is removed from gsmSMSServerNos; a number of any other length
			// is removed from linkSMSServerNos.
			if (selectedSMSServer.length() == 10)
				GlobalItems.gsmSMSServerNos.removeElement("+98"	+ selectedSMSServer);
			else
				GlobalItems.linkSMSServerNos.removeElement("+98" + selectedSMSServer);

			theInstance.delete(selectedSMSServerIndex);
			smsServerList.removeElement(selectedSMSServer);

			if (smsServerList.isEmpty() || smsServerList.size() == 0)
				theInstance.removeCommand(CMD_DELETE_NO);

			// Redisplay reloads from storage and adds Delete back only if any numbers remain.
			this.display();

		} catch (RecordStoreException e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void postCancelAction() {
		// A cancelled delete just rebuilds the list.
		this.display();

	}
	public void clearAndPrepare() {
		DisplayableList.clearAndPrepare(this);
		
	}
}
