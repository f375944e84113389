/*
 * Holds the application's shared static state: the display, the account, card, loan and IBAN lists
 * loaded from record stores, the SMS server numbers, and the shared error alerts and back/continue
 * commands. refresh() must run before any alert or command is used, because they start out null
 * and commandAction matches commands by reference. startPage() reloads every list from storage and
 * then shows the main list; commandAction and backFunction send "back" either to returnList or
 * through startPage. The IBAN helpers parse records of the form name, comma, code, and account
 * lookups pair accVect and accCodeVect by index.
 */
package com.valvirix.mbank.ui;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.ui.list.MainList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.android.rms.RecordStoreNotFoundException;
import de.belrovo.polish.math.BigInteger;
import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.AlertType;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.Display;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.UiAccess;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is a static class containing global objects and the main screen
 */
public class GlobalItems {

	public static boolean UserRequestVirtualKeyboard = true;
	
	public static MobileBanking currentMidlet = null;
	
	/**
	 * Set through setDisplay; every alert method and startPage's error path use it, so it must be
	 * set before any of them runs.
	 */
	public static Display display;

	public static boolean langChangedFlag = false;
	
	public static String dpSerialNo = null;
	
	/**
	 * startPage replaces this vector with the stored one; getAccountNo and getAccountCode pair its
	 * entries with accCodeVect by index.
	 */
	public static Vector accVect = new Vector();

	public static Vector cardVect = new Vector();

	public static Vector destAccVect = new Vector();
	
	/**
	 * Entries are read through toString and split at their first comma into a name and a code by
	 * the IBAN helpers below.
	 */
	public static Vector IBANVect = new Vector();
	
	public static Vector loanVect = new Vector();
	
	public static Vector accCodeVect = new Vector();
	
	public static Vector accVectOneWay = new Vector();

	public static Vector accVectOneWay1 = new Vector();
	
	public static Vector accVectOneWay2 = new Vector();

	public static Vector accVectOneWay3 = new Vector();
	
	public static Vector accCodeVectOneWay = new Vector();
	
	/**
	 * In-memory copy of the "ssn" record store, split by length in addSMSServerNoToVectors;
	 * addSMSServerNo and deleteAllSMSServerNos keep it in step with the store.
	 */
	public static Vector gsmSMSServerNos = new Vector();
	
	public static Vector linkSMSServerNos = new Vector();
	
	public static boolean isCardForm;
	
	public static String DEFAULT_ACC = null;

	public static int smsServerNoIndex;

	/**
	 * Null until refresh() first runs; displayErrorAlert and the catch blocks in startPage
	 * dereference it.
	 */
	public static Alert ERROR_ALERT;

	public static Alert ERROR_ALERT_USER;

	/**
	 * When set, back goes to this list instead of reloading everything through startPage.
	 */
	public static ListInterface returnList;

	/**
	 * Recreated on every refresh, and commandAction compares by reference, so a screen still
	 * holding an older instance gets no response from commandAction.
	 */
	public static Command CMD_BACK;

	public static Command CMD_CONTINUE;
	
	/**
	 * Starts at class-load time and is reset at the start of every commandAction call.
	 */
	public static long lastActionTimestamp = System.currentTimeMillis();

	public GlobalItems() {
	}

	/**
	 * Persists first, so if the record store write throws, the in-memory vectors are left
	 * unchanged.
	 */
	public static void addSMSServerNo(String smsServerNo)
			throws RecordStoreException {
		PersistUtil.addRecord(smsServerNo, "ssn");
		addSMSServerNoToVectors(smsServerNo);
	}
	
	public static void addSMSServerNoToVectors(String smsServerNo) {
		// 13-character numbers are GSM server numbers, all others are link numbers
		if(smsServerNo.length()==13)
			gsmSMSServerNos.addElement(smsServerNo);
		else
			linkSMSServerNos.addElement(smsServerNo);
	}
	/**
	 * The store is deleted first; if that throws, both vectors keep their entries.
	 */
	public static void deleteAllSMSServerNos()
			throws RecordStoreException{
		PersistUtil.deleteRecordStore("ssn");
		gsmSMSServerNos.removeAllElements();
		linkSMSServerNos.removeAllElements();
	}
	
	/**
	 * Rebuilds the shared alerts and commands from the current MsgWrapper messages, so their texts
	 * follow the active message set; both alerts close after 2000 ms.
	 */
	public static void refresh() {
		ERROR_ALERT = null;
		ERROR_ALERT_USER = null;
		// The old alerts are released and a collection is requested before the replacements are
		// allocated.
		System.gc();
		ERROR_ALERT = new Alert("", "", null, AlertType.ERROR);
		ERROR_ALERT_USER = new Alert("", "", null, AlertType.ERROR);
		ERROR_ALERT.setTimeout(2000);
		ERROR_ALERT_USER.setTimeout(2000);
		UiAccess.setFullScreenMode(ERROR_ALERT_USER, true);
		CMD_BACK = new Command(MsgWrapper.getMsgs().BACK, Command.OK, 1);
		CMD_CONTINUE = new Command(MsgWrapper.getMsgs().CONTINUE, Command.OK,
				1);
		ERROR_ALERT.setTitle(MsgWrapper.getMsgs().ERROR);
		// Also re-reads the shared string item style and applies it to DisplayableForm's shared
		// string item.
		DisplayableForm.stringItemStyle = StyleUtil.getStringItemStyle("stringItemStyle");
		UiAccess.setStyle(DisplayableForm.stringItem, DisplayableForm.stringItemStyle);
		
	}

	/**
	 * switches current screen to main screen
	 */
	public static void startPage() {

		/******** initialize main page objects ***********/
		MobileBanking.setLoggedIn(true);
		// Stores are read in the order written; if one read throws RecordStoreNotFoundException,
		// the exception is ignored and that vector and every later one keep their previous
		// contents.
		try {
			accVect = PersistUtil.getRecords("ca");
			accCodeVect = PersistUtil.getRecords("cac");
			accVectOneWay = PersistUtil.getRecords("cao");
			accVectOneWay1 = PersistUtil.getRecords("cao1");
			accVectOneWay2 = PersistUtil.getRecords("cao2");
			accVectOneWay3 = PersistUtil.getRecords("cao3");
			accCodeVectOneWay = PersistUtil
					.getRecords("caco");
			
			cardVect = PersistUtil.getRecords("crd");
			destAccVect = PersistUtil
					.getRecords("acd");
			loanVect = PersistUtil
					.getRecords("lod");
			IBANVect = PersistUtil
					.getRecords("ibd");
		} catch (RecordStoreNotFoundException e) {
		} catch (RecordStoreException e) {
			// Other storage errors are put into ERROR_ALERT, but the main list is still displayed
			// afterwards.
			ERROR_ALERT.setString(e.getMessage());
			display.setCurrent(ERROR_ALERT);
		} catch (Exception e) {
			ERROR_ALERT.setString(e.getMessage());
			display.setCurrent(ERROR_ALERT);
		}
		MainList.getInstance().display();

	}

	/**
	 * commandAction method is only responsible for home and display mainScreen
	 * if home button and continue button is pressed
	 * 
	 * @param c
	 * @param d
	 */
	public static void commandAction(Command c, Displayable d) {
		// Recorded for every command, including ones that neither branch handles.
		lastActionTimestamp = System.currentTimeMillis();
		if (c == CMD_BACK) {
			if (returnList != null)
				returnList.display();
			else
				startPage();
		} else if (c == CMD_CONTINUE) {
			// Continue shows the main list without reloading any stored data.
			MainList.getInstance().display();
		}

	}

	/**
	 * @param display
	 *            The display to set.
	 */
	public static void setDisplay(Display display) {
		GlobalItems.display = display;
	}
	/**
	 * Linear search of accCodeVect that returns the accVect entry at the same index; throws an
	 * Exception with an empty message when no code matches.
	 */
	public static String getAccountNo(String accCode)throws Exception{
		
		for (int i = 0, l = accCodeVect.size(); i < l; i++) {
			if(accCode.equals((String)accCodeVect.elementAt(i)))
				return (String) accVect.elementAt(i);
		}
		throw (new Exception(""));
	}
	/**
	 * Mirror of getAccountNo: searches accVect and returns the accCodeVect entry at the matching
	 * index, or throws when nothing matches.
	 */
	public static String getAccountCode(String accNo)throws Exception{
		
		for (int i = 0, l = accVect.size(); i < l; i++) {
			if(accNo.equals((String)accVect.elementAt(i)))
				return (String) accCodeVect.elementAt(i);
		}
		throw (new Exception(""));
	}
	
	/**
	 * Uses plain display.setCurrent, so no follow-up screen is named, unlike the
	 * displayErrorAlertUser variants.
	 */
	public static void displayErrorAlert(String message){
		ERROR_ALERT.setString(message);
		display.setCurrent(ERROR_ALERT);
	}
	public static void displayErrorAlertUser(String message, Displayable d){
		ERROR_ALERT_USER.setString(message);
		Alert.setCurrent(display, ERROR_ALERT_USER, d);
	}
	/**
	 * The message text is built by MsgWrapper.formatMsg from the caption and the error.
	 */
	public static void displayErrorAlertUser(String caption, String error, DisplayableForm df){
		ERROR_ALERT_USER.setString(MsgWrapper.formatMsg(caption, error));
		Alert.setCurrent(display, ERROR_ALERT_USER, df);
	}
	/**
	 * Appends the fixed suffix to the BBAN digits, takes the remainder mod 97 and returns 98 minus
	 * it, padded on the left with '0' to two characters. The remainder is 0 to 96, so the result
	 * runs from 02 to 98; for example, a remainder of 95 gives 3, returned as "03".
	 */
	public static String createCheckDigit(String bban) {
	    BigInteger bigInteger = new BigInteger(bban + "182700");
	    return StringUtil.padLeft(String.valueOf(98 - bigInteger.divideAndRemainder(new BigInteger("97"))[1].intValue()), '0', 2);
	}
	/**
	 * Collects the text before the first comma of each record and skips records with no comma or
	 * an empty name.
	 */
	public static Vector getDefinedIBANNames(){
		Vector v = new Vector();
		int indexOfComma;
		for (Enumeration e=IBANVect.elements(); e.hasMoreElements();){
			String ibanRecord = e.nextElement().toString();
			indexOfComma = ibanRecord.indexOf(",");
			if (indexOfComma > 0)
				v.addElement(ibanRecord.substring(0, indexOfComma));
		}
		return v;
	}
	/**
	 * Collects the text after the first comma, but only when the code has the required length;
	 * unlike getDefinedIBANNames, a record with an empty name still counts here.
	 */
	public static Vector getDefinedIBANCodes(){
		Vector v = new Vector();
		for (Enumeration e=IBANVect.elements(); e.hasMoreElements();){
			int indexOfComma;
			String ibanRecord = e.nextElement().toString();
			indexOfComma = ibanRecord.indexOf(",");
			if (indexOfComma==-1) continue;
			// The index equals length-27 exactly when 26 characters follow the comma; for example,
			// the name "Home" puts the comma at 4, so the record must be 31 characters long.
			if (indexOfComma==ibanRecord.length()-27) //9+18
			v.addElement(ibanRecord.substring(indexOfComma + 1));
		}
		return v;
	}
	/**
	 * Returns the code of the first record whose name matches exactly and whose code has the
	 * 26-character length, or null if there is none.
	 */
	public static String getDefinedIBANCode(String ibanName){
		int indexOfComma;
		for (Enumeration en=IBANVect.elements(); en.hasMoreElements();){
			String ibanRecord = en.nextElement().toString();
			indexOfComma = ibanRecord.indexOf(",");
			if (indexOfComma <= 0) continue;
			if (ibanRecord.substring(0, indexOfComma).equals(ibanName))
				if (indexOfComma==ibanRecord.length()-27)
					return ibanRecord.substring(indexOfComma + 1);
		}
		return null;	
	}
	/**
	 * Matches on the record's ending rather than on a parsed code, then returns the name of the
	 * first such record; a match with an empty name does not stop the search.
	 */
	public static String getDefinedIBANName(String ibanCode){
		int indexOfComma;
		for (Enumeration en=IBANVect.elements(); en.hasMoreElements();){
			String ibanRecord = en.nextElement().toString();
			if (!ibanRecord.endsWith(ibanCode)) continue;
			indexOfComma = ibanRecord.indexOf(",");
			if (indexOfComma > 0)
				return ibanRecord.substring(0, indexOfComma);
		}
		return null;
	}
	/**
	 * Valid only when the name before the first comma is non-empty and exactly 26 characters
	 * follow that comma.
	 */
	public static boolean isValidIBANRecord(String IBANRecord){
		String name = getIBANName(IBANRecord);
		String code = getIBANCode(IBANRecord);
		if	(name==null || code==null)
			return false;
		return true;
	}
	/**
	 * True when the record's code ends a stored record that has a name, or its name is stored with
	 * a code of valid length.
	 */
	public static boolean isDefinedIBANNameOrCode(String IBANRecord){
		String name = getIBANName(IBANRecord);
		String code = getIBANCode(IBANRecord);
		if	(getDefinedIBANName(code)!=null || getDefinedIBANCode(name)!=null)
			return true;
		return false;
	}
	private static String getIBANName(String IBANRecord){
		int indexOfComma = IBANRecord.indexOf(",");
		if (indexOfComma<=0) return null;
		return IBANRecord.substring(0, indexOfComma); 		
	}
	private static String getIBANCode(String IBANRecord){
		int indexOfComma = IBANRecord.indexOf(",");
		if (indexOfComma==-1 || indexOfComma!=IBANRecord.length()-27)
			return null;
		return IBANRecord.substring(indexOfComma + 1);
	}
	/**
	 * Exact, case-sensitive match on each element's toString; the same pattern is used for loan
	 * IDs and cards below.
	 */
	public static boolean isDefinedDestAccount(String accNo){
		for (Enumeration e=destAccVect.elements(); e.hasMoreElements();){
			String destAccount = e.nextElement().toString();
			if (destAccount.equals(accNo))
				return true;
		}
		return false;
	}
	public static boolean isDefinedLoanID(String loanID){
		for (Enumeration e=loanVect.elements(); e.hasMoreElements();){
			String lID = e.nextElement().toString();
			if (lID.equals(loanID))
				return true;
		}
		return false;
	}
	public static boolean isDefinedCard(String cardNo){
		for (Enumeration e=cardVect.elements(); e.hasMoreElements();){
			String cNo = e.nextElement().toString();
			if (cNo.equals(cardNo))
				return true;
		}
		return false;
	}
	/**
	 * Same routing as the back branch of commandAction, but lastActionTimestamp is not updated.
	 */
	public static void backFunction(){
		if (returnList != null)
			returnList.display();
		else
			startPage();
	}

}
