/*
 * Provides a shared numeric cheque-number field of up to 10 characters, its check, and a
 * fixed-width form of its value. prepare always builds a new instance, and display creates one
 * only if absent, empties it, attaches the form's item commands and appends it. validate alerts on
 * empty or non-numeric input. getFormattedString reads the same getReverseString text and widens
 * it to LEN.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.TextField;

public class ChequeNoTextField extends ISCTextField{

	private static final int LEN = 10;
	public static ChequeNoTextField theInstance;
	
	public ChequeNoTextField(String label, String text, int maxSize, int constraint){
		super(label, text, maxSize, constraint);
	}
	
	public static void prepare(){
		theInstance = new ChequeNoTextField(MsgWrapper.getMsgs().CHEQUE_NO
				, "", LEN, TextField.NUMERIC);	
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
		String chequeNo = theInstance.getReverseString();
		
		// Empty input fails with INVALID before the numeric test, so each call shows at most one
		// alert. No minimum length is required because getFormattedString supplies the width.
		if (chequeNo == null || "".equals(chequeNo)) {
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().CHEQUE_NO, MsgWrapper.getMsgs().INVALID, form);
			valid = false;	
		}else if(!StringUtil.isNumeric(chequeNo)){
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().CHEQUE_NO, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, form);
			valid = false;
		}

		return valid;
	}
	 
	/**
	 * Asks StringUtil.padLeft for a LEN-wide value filled with '0' on the left, so "1234" is meant
	 * to become "0000001234". Call it after validate has accepted the text.
	 */
	public static String getFormattedString(){
		return StringUtil.padLeft(theInstance.getReverseString(), '0', LEN);
	}
}
