package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

/**
 * A shared field for the current PIN, exactly 4 digits and masked.
 */
public class AccountPinOldTextField extends ISCTextField {
	/** 
     * The length of this component (= 4).
     */
	private static final int LEN = 4;
	
	/** 
     * The singleton instance of this class
     */
    public static AccountPinOldTextField theInstance;
    
	/** 
     * Creates an instance.
     * 
     * @param label the text label
     * @param text the initial text
     * @param maxSize the maximum allowed length
     * @param constraints specifies the input constraints for the text field
     */
	public AccountPinOldTextField(String label, String text, int maxSize, int constraints) {
		super(label, text, maxSize, constraints);
	}
	
	/** 
     * Initializes the component.
     * 
     */
	public static void prepare() {
		// 65538 combines the numeric (2) and password (0x10000) constraints, and LEN caps the
		// entry at 4.
		theInstance = new AccountPinOldTextField(
			MsgWrapper.getMsgs().OLD_ACC_PIN, "", LEN, 
			PASSWORD | NUMERIC
		);		
	}
	
	/** 
     * Displays the component.
     * 
     * @param form the form to display in
     */
	public static void display(DisplayableForm form) {
		// The instance is reused across forms, and its text is cleared on every display.
		if (theInstance == null) {
			// Initialize the PIN text field
			prepare();
		}
		
		// Set the command listener of the PIN text field
		theInstance.setItemCommandListener(form);
		
		// Clear the contents of the PIN text field
		theInstance.setString("");
		
		// Append the PIN text field to the form
		form.append(theInstance);		
	}
	
	/** 
     * Validates the component.
     * 
     * @param form the form to display an eventual error in
     */
	public static boolean validate(DisplayableForm form) {
		// Length is checked before the digits, so a short non-numeric entry reports only the
		// length error.
		if (theInstance.getReverseString().length() != LEN) { // Invalid
			GlobalItems.displayErrorAlertUser(
				MsgWrapper.getMsgs().OLD_ACC_PIN, 
				MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption(
					"4",
					"\ufb7c\ufeec\ufe8e\ufead"
				), 
				form
			);
			
			return false;
		}
		else if (!StringUtil.isNumeric(theInstance.getReverseString())) { // Invalid
			GlobalItems.displayErrorAlertUser(
				MsgWrapper.getMsgs().OLD_ACC_PIN, 
				MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, 
				form
			);
			
			return false;
		}
		
		// Reached only for exactly 4 numeric characters.
		return true;
	}
}
