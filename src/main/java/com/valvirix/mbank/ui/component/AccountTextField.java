package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DefineAccountNCardForm;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.ui.form.IBANForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

/**
 * A shared account-number field of at most 13 characters, whose label depends on the form showing
 * it.
 */
public class AccountTextField extends ISCTextField {
	/** 
     * The length of this component (= 13).
     */
	private static final int LEN = 13;
	
	/** 
     * The singleton instance of this class
     */
    public static AccountTextField theInstance;
    
	/** 
     * Creates an instance.
     * 
     * @param label the text label
     * @param text the initial text
     * @param maxSize the maximum allowed length
     * @param constraints specifies the input constraints for the text field
     */
	public AccountTextField(String label, String text, int maxSize, int constraints) {
		super(label, text, maxSize, constraints);
	}
	
	/** 
     * Initializes the component.
     * 
     */
	public static void prepare() {
		// The label is left empty here because display sets it for each form.
		theInstance = new AccountTextField("", "", LEN, NUMERIC);
	}
	
	/** 
     * Displays the component.
     * 
     * @param form the form to display in
     */
	public static void display(DisplayableForm form) {
		if (theInstance == null) {
			// Initialize the account text field
			prepare();
		}
		
		// Set the command listener of the account text field
		theInstance.setItemCommandListener(form);
		
		// Clear the contents of the account text field
		theInstance.setString("");
		
		// Update the label of this component
		if (form instanceof DefineAccountNCardForm){
			// DefineAccountNCardForm shows the bare label. Other forms add BIN_SYS, after the
			// label under language id 3 and in front of it otherwise.
			theInstance.setLabel(MsgWrapper.getMsgs().ACC_NUMBER);
		}
		else if (MsgWrapper.getLanguageId() == 3) {
			theInstance.setLabel(MsgWrapper.getMsgs().ACC_NUMBER + MsgWrapper.getMsgs().BIN_SYS);
		}
		else {
			theInstance.setLabel(MsgWrapper.getMsgs().BIN_SYS + " " + MsgWrapper.getMsgs().ACC_NUMBER);
		}
		
		// Append the account text field to the form
		form.append(theInstance);		
	}
	
	/** 
     * Validates the component.
     * 
     * @param form the form to display an eventual error in
     * @param supportGanjineSepehr the flag indicating whether Ganjine Sepehr is supported
     */
	public static boolean validate(DisplayableForm form, boolean supportGanjineSepehr) {
		String acc = theInstance.getReverseString();
		
		// Length is checked first, so the substring(0, 2) calls below always have two characters
		// to read.
		if (acc.length() != LEN) { // Invalid
			GlobalItems.displayErrorAlertUser(
				MsgWrapper.getMsgs().ACC_NUMBER, 
				MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption(
								"13", 
								"\ufeb3\ufef4\ufeb0\ufea9\ufee9"),				
				form
			);
		
			return false;
		}
		else if (!supportGanjineSepehr && !acc.substring(0, 2).equals("01") && 
				!acc.substring(0, 2).equals("02") && 
				!acc.substring(0, 2).equals("03") ) { // Invalid
			// Without supportGanjineSepehr only the prefixes 01, 02 and 03 pass, and with it 08
			// passes as well.
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_ACC_NO_MUST_START_WITH_01_02_03, form);
		
			return false;
		}
		else if (supportGanjineSepehr && !acc.substring(0, 2).equals("01") && 
				!acc.substring(0, 2).equals("02") && 
				!acc.substring(0, 2).equals("03") &&
				!acc.substring(0, 2).equals("08")) { // Invalid
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_DEST_ACC_NO_MUST_START_WITH_01_02_03_08, form);
		
			return false;
		}
		else if (!StringUtil.isNumeric(acc)) { // Invalid
			GlobalItems.displayErrorAlertUser(
				MsgWrapper.getMsgs().ACC_NUMBER, 
				MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, 
				form
			);
			
			return false;
		}
		else if (!IBANForm.CheckAccountNoDigit(acc)) { // Invalid
			// The check digit is tested last, so it only ever sees a 13-digit numeric string with
			// an accepted prefix.
			GlobalItems.displayErrorAlertUser(
				MsgWrapper.getMsgs().ACC_NUMBER, 
				MsgWrapper.getMsgs().INVALID,
				form
			);
			
			return false;
		}
		
		// Reached only when every check has passed. An empty field always fails on length.
		return true;
	}
}
