package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

/**
 * The repeated entry of the new PIN. This class offers no validate method, only prepare and
 * display.
 */
public class AccountPinNewRepetitionTextField extends ISCTextField {
	/** 
     * The length of this component (= 4).
     */
	private static final int LEN = 4;
	
	/** 
     * The singleton instance of this class
     */
    public static AccountPinNewRepetitionTextField theInstance;
    
	/** 
     * Creates an instance.
     * 
     * @param label the text label
     * @param text the initial text
     * @param maxSize the maximum allowed length
     * @param constraints specifies the input constraints for the text field
     */
	public AccountPinNewRepetitionTextField(String label, String text, int maxSize, int constraints) {
		super(label, text, maxSize, constraints);
	}
	
	/** 
     * Initializes the component.
     * 
     */
	public static void prepare() {
		// 65538 is the numeric flag (2) plus the password flag (0x10000), so entry is limited to
		// masked digits, at most 4.
		theInstance = new AccountPinNewRepetitionTextField(
			MsgWrapper.getMsgs().NEW_ACC_PIN_REPETITION, "", LEN, 
			PASSWORD | NUMERIC
		);		
	}
	
	/** 
     * Displays the component.
     * 
     * @param form the form to display in
     */
	public static void display(DisplayableForm form) {
		// The instance is reused, but display clears its text, so a previous entry is never shown
		// again.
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
}
