/*
 * Provides a shared numeric bill-ID field of up to 18 characters and its check. prepare builds a
 * new instance each time it is called, and display creates one only when none exists, then clears
 * it, hands its item commands to the form and appends it. validate reads getReverseString and
 * alerts on the first failing rule.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.TextField;

public class BillIDTextField extends ISCTextField{

	private static final int LEN = 18;
	public static BillIDTextField theInstance;
	
	public BillIDTextField(String label, String text, int maxSize, int constraint){
		super(label, text, maxSize, constraint);
	}
	
	public static void prepare(){
		theInstance = new BillIDTextField(MsgWrapper.getMsgs().BILL_ID, "", LEN, TextField.NUMERIC);	
	}	
	
	public static void display(DisplayableForm form){
		if(theInstance == null){
			prepare();
		}
		
		theInstance.setItemCommandListener(form);
		theInstance.setString("");
		form.append(theInstance);		
	}
	
	public static boolean validate(DisplayableForm form){
		boolean valid = true;	
		// Accepts lengths 6 to 18 inclusive: "12345" (5) and an empty field both fail here with
		// the range message rather than a numeric one, while 18 digits pass on. Two phrasings of
		// the range are given to getMustBeNDigitsErrorCaption to build the alert text.
		if (theInstance.getReverseString().length() > LEN || theInstance.getReverseString().length() < 6) {
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().BILL_ID, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("between 6 to 18", "\ufe91\ufef4\ufee6 \ufeb7\ufeb6 \ufe97\ufe8e \ufeeb\ufea0\ufeaa\ufee9"), form);
			valid = false;	
		}else if(!StringUtil.isNumeric(theInstance.getReverseString())){
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().BILL_ID, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, form);
			valid = false;
		}
		return valid;
	}
}
