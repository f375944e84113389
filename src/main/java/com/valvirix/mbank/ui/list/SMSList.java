/*
 * Shows the SMS messages held in the "sb" record store as a full-screen list, newest record at the
 * top, and opens the one the user picks. display rebuilds every row from storage into the smsList
 * vector. commandAction and postConfirmAction map a row back to a vector element with the same
 * reversed arithmetic, so that vector must come from the latest display call. Opening a message
 * first rewrites its stored record as read, then hands it to MessageForm.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.ConfirmableScreen;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.form.MessageForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.Style;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

import java.util.Vector;

public class SMSList extends List implements CommandListener, ConfirmableScreen, ListInterface {

	/**
	 * Singleton created lazily by getInstance; display and postConfirmAction append rows to and
	 * delete rows from this instance.
	 */
	public static SMSList theInstance = null;

	/**
	 * Records in stored order as last loaded by display; list row r shows element size - r.
	 */
	private Vector smsList;
	
	private static Style unreadStyle;
	private static Style readStyle;

	private boolean deleteAll = false;

	/**
	 * Record string and list row captured in the handlers, then used by postConfirmAction to find
	 * what to delete.
	 */
	private String origSelectedMsg;

	private int selectedMessageIndex;

	/**
	 * Record count from the last display; it sets the bounds of the row-building loop.
	 */
	private static int size;

	public static SMSList getInstance() {
		if (theInstance == null)
			theInstance = new SMSList();
		
		return theInstance;
	}

	public SMSList() {
		super(null, List.IMPLICIT, StyleSheet.smsandlanglistscreenstyleStyle);
		this.setCommandListener(this);
		
		prepare();
	}
	
	/**
	 * Displays the stored SMS messages, newest first,
	 * styling unread and read messages differently.
	 */
	public void display() {
		
		// Removes the old rows first, so calling display again does not duplicate them.
		theInstance.deleteAll();
		this.setTitle(MsgWrapper.getMsgs().getMessageBoxCaption(true));
		DisplayableList.display(this);
		// Row 0 is this caption bar, which is why message rows start at 1 and a selection of row 0
		// is ignored.
		theInstance.append(MsgWrapper.getMsgs().getMessageBoxCaption(true), null, StyleSheet.listtitlebarstyleStyle);

		try {

			smsList = PersistUtil.getRecords("sb");

			unreadStyle = StyleUtil.getListStyle("unreadMsgList", false);
			readStyle = StyleUtil.getListStyle("readMsgList", false);
			
			size = smsList.size();
			
			// Walking backwards puts the last stored record in row 1: with 3 records, i=2 goes to
			// row 1, i=1 to row 2 and i=0 to row 3.
			for (int i = size - 1; i >= 0; i--) {
				
				// Characters 1 to 3 of the record choose the displayed title; character 0 is the
				// read flag.
				String msgTitle = MsgWrapper.getCommandTitle(((String) smsList.elementAt(i)).substring(1, 4));
				
				// A leading '0' marks the message unread; any other first character gets the read
				// style.
				if (((String) smsList.elementAt(i)).charAt(0) == '0') {
					theInstance.append(msgTitle, null);

					UiAccess.setStyle(this, size - i,unreadStyle);

				} else {
					theInstance.append(msgTitle, null);

					UiAccess.setStyle(this, size - i,readStyle);
				}
			}
			

		} catch (Exception e) {
			// On a load failure the error alert is shown, but the list still gets its Back row and
			// is made current.
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}

		// The Back row is always appended last, so the handlers treat row size() - 1 as Back.
		theInstance.append(MsgWrapper.getMsgs().BACK, null, StyleSheet.listbackcommandstringitemstyleStyle);
		theInstance.setCommandListener(this);

		GlobalItems.returnList = MainList.getInstance();
		
		GlobalItems.display.setCurrent(theInstance);
		
		this.setFullScreenMode(true);

	}

	public void commandAction(Command c, Displayable d) {

		GlobalItems.lastActionTimestamp=System.currentTimeMillis();
		
		// Dismissing the error alert simply returns to this list.
		if (d == GlobalItems.ERROR_ALERT) {
			GlobalItems.display.setCurrent(this);
		} else {
			GlobalItems.commandAction(c, d);

			if (c == List.SELECT_COMMAND) {
				if (getSelectedIndex() != 0) {
					if (getSelectedIndex() == size() - 1) { //size-1 : last item in list 
						MainList.theInstance.display();
					} else {
						try {

							selectedMessageIndex = ((List) d).getSelectedIndex();
							// With 3 records the rows are 0 caption, 1 to 3 messages and 4 Back;
							// selecting row 2 gives elementAt(3 - 2), element 1.
							origSelectedMsg = (String) smsList.elementAt(
									smsList.size()- ((List) d).getSelectedIndex());
							
							// Replacing the first character with "1" flags the message as read, so
							// the next display styles it as read; the stored record is located by
							// its old text.
							String newSelectedMsg = "1"+ origSelectedMsg.substring(1);
							
							PersistUtil.updateRecord(origSelectedMsg,newSelectedMsg,"sb");
							MessageForm.isSMS=true;
						
							
							MessageForm.getInstance().displayMessage(
									newSelectedMsg);

						} catch (Exception e) {
							GlobalItems.displayErrorAlertUser(e.getMessage(),this);
						}
					}
				}
			}
		}
	}

	public void postConfirmAction() {
		
		try {

			// One branch drops the whole store and clears both the rows and the vector; the other
			// deletes only the record behind the remembered row.
			if (deleteAll) {
				
				PersistUtil.deleteRecordStore("sb");
				theInstance.deleteAll();
				smsList.removeAllElements();
				
			} else {
				
				// The index is counted from the end of the record vector, because rows list the
				// newest first: row r holds record size - r.
				origSelectedMsg= (String) smsList.elementAt(
							smsList.size()- selectedMessageIndex);	
			
				PersistUtil.deleteRecord(origSelectedMsg, "sb");
				
				theInstance.delete(selectedMessageIndex);
				smsList.removeElement(origSelectedMsg);				
			}
			
			smsList.isEmpty();

			
		} catch (RecordStoreException e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
		
		// The list is rebuilt from storage afterwards, even when the delete threw.
		display();
		
		
		
	}

	public void postCancelAction() {
		GlobalItems.display.setCurrent(this);

	}
	public void clear() {
		DisplayableList.clear(this);
		
	}

	public void prepare() {
		
		
	}

	@Override
	public void clearAndPrepare() {
		DisplayableList.clearAndPrepare(this);
		
	}


}
