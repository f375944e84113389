/*
 * Provides a shared numeric customer-ID field of up to 10 characters and its check. prepare builds
 * a new instance on every call, and display creates it only when absent, then resets its text,
 * routes its item commands to the form and appends it. validate reads getReverseString and shows a
 * single alert for the first failure.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.TextField;

public class CustomerIDTextField extends ISCTextField{

	private static final int LEN = 10;
	public static CustomerIDTextField theInstance;
	
	public CustomerIDTextField(String label, String text, int maxSize, int constraint){
		super(label, text, maxSize, constraint);	
	}
	
	public static void prepare(){
		theInstance = new CustomerIDTextField(MsgWrapper.getMsgs().CUSTOMER_ID, "", LEN, TextField.NUMERIC);	
	}	
	
	public static void display(DisplayableForm form){
		if(theInstance == null){
			prepare();
		}
		
		theInstance.setItemCommandListener(form);
		theInstance.setString("");
		form.append(theInstance);		
	}
	
	/**
	 * Null or empty input gives INVALID, and anything rejected by StringUtil.isNumeric gives
	 * NUMERIC_ERROR_CAPTION. There is no minimum length, so "7" passes and returns true.
	 */
	public static boolean validate(DisplayableForm form){
		boolean valid = true;
		
		if (theInstance.getReverseString() == null || "".equals(theInstance.getReverseString())) {
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().CUSTOMER_ID, MsgWrapper.getMsgs().INVALID, form);
			valid = false;	
		}else if(!StringUtil.isNumeric(theInstance.getReverseString())){
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().CUSTOMER_ID, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, form);
			valid = false;
		}
		return valid;
	}
}
