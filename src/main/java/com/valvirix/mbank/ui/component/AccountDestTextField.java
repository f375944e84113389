package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.ui.form.IBANForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

/**
 * A shared destination-account field holding at most 13 characters.
 */
public class AccountDestTextField extends ISCTextField {
	/** 
     * The length of this component (= 13).
     */
	private static final int LEN = 13;
	
	/** 
     * The singleton instance of this class
     */
    public static AccountDestTextField theInstance;
    
	/** 
     * Creates an instance.
     * 
     * @param label the text label
     * @param text the initial text
     * @param maxSize the maximum allowed length
     * @param constraints specifies the input constraints for the text field
     */
	public AccountDestTextField(String label, String text, int maxSize, int constraints) {
		super(label, text, maxSize, constraints);
	}
	
	/** 
     * Initializes the component.
     * 
     */
	public static void prepare() {
		// Constraint 2 is the numeric input flag. Each call replaces the shared instance, unlike
		// display, which reuses it.
		theInstance = new AccountDestTextField(MsgWrapper.getMsgs().DEST_ACC_NUMBER, "", LEN, NUMERIC);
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
		
		// Append the account text field to the form
		form.append(theInstance);		
	}
	
	/** 
     * Validates the component.
     * 
     * @param ownAcc the flag indicating whether an empty account is allowed
     * @param form the form to display an eventual error in
     */
	public static boolean validate(boolean ownAcc, DisplayableForm form) {
		String acc = theInstance.getReverseString();
		
		// When ownAcc is set, an empty field is accepted. Any other value, and every value when
		// ownAcc is false, goes through all the checks.
		if ((ownAcc && !acc.equals("")) || !ownAcc) {
			// Length is checked first, so the substring(0, 2) calls below always have two
			// characters to read.
			if (acc.length() != LEN) { // Invalid
				GlobalItems.displayErrorAlertUser(
					MsgWrapper.getMsgs().DEST_ACC_NUMBER, 
					MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption(
						"13",
						"\ufeb3\ufef4\ufeb0\ufea9\ufee9"
					), 
					form
				);
			
				return false;
			}
			else if (!"BSI".equals(BINCode.value) && 
					!acc.substring(0, 2).equals("01") && 
					!acc.substring(0, 2).equals("02") && 
					!acc.substring(0, 2).equals("03") ) { // Invalid
				// Outside BSI builds the number must start with 01, 02 or 03. BSI builds also
				// accept 08.
				GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_DEST_ACC_NO_MUST_START_WITH_01_02_03, form);
			
				return false;
			}
			else if ("BSI".equals(BINCode.value) && 
					!acc.substring(0, 2).equals("01") && 
					!acc.substring(0, 2).equals("02") && 
					!acc.substring(0, 2).equals("03") &&
					!acc.substring(0, 2).equals("08")) { // Invalid
				GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_DEST_ACC_NO_MUST_START_WITH_01_02_03_08, form);
			
				return false;
			}
			else if (!StringUtil.isNumeric(acc)) { // Invalid
				GlobalItems.displayErrorAlertUser(
					MsgWrapper.getMsgs().DEST_ACC_NUMBER, 
					MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, 
					form
				);
				
				return false;
			}
			else if (!IBANForm.CheckAccountNoDigit(acc)) { // Invalid
				// The check digit is tested last, so it only ever sees a 13-digit numeric string
				// with an accepted prefix.
				GlobalItems.displayErrorAlertUser(
					MsgWrapper.getMsgs().ACC_NUMBER, 
					MsgWrapper.getMsgs().INVALID,
					form
				);
				
				return false;
			}
		}
		
		// Also reached when ownAcc is set and the field is empty.
		return true;
	}
}
