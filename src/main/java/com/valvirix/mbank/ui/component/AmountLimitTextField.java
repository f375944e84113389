/*
 * Provides a shared numeric field of up to 15 characters for an amount limit and checks what was
 * typed. prepare always builds a fresh instance, with a label whose word order depends on the
 * language id. display creates the field only when absent, routes its item commands to the form,
 * empties it and appends it. validate reads the text through getReverseString and shows one error
 * alert on the form for the first rule that fails.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.TextField;

import java.math.BigInteger;

public class AmountLimitTextField extends ISCTextField{

	private static final int LEN = 15;
	public static AmountLimitTextField theInstance;
	
	public AmountLimitTextField(String label, String text, int maxSize, int constraint){
		super(label, text, maxSize, constraint);
	}
	
	public static void prepare(){
		String lable = MsgWrapper.getMsgs().AMOUNT + " " + MsgWrapper.getMsgs().LIMIT;
		// language 3 puts the words in the opposite order
	    if(MsgWrapper.getLanguageId() == 3)
	    	lable = MsgWrapper.getMsgs().LIMIT + " " + MsgWrapper.getMsgs().AMOUNT;
		theInstance = new AmountLimitTextField(lable, "", LEN, TextField.NUMERIC);	
	}	
	
	public static void display(DisplayableForm form){
		if(theInstance == null){
			prepare();
		}
		
		// The field is emptied on every display, so reopening a form never shows the previous
		// amount.
		theInstance.setItemCommandListener(form);
		theInstance.setString("");
		form.append(theInstance);		
	}
	
	/**
	 * Checks run in order and stop at the first failure. Empty or over-long text gives INVALID,
	 * text rejected by StringUtil.isNumeric gives NUMERIC_ERROR_CAPTION, and a zero value such as
	 * "000" gives INVALID. For example, "2500" passes all three and returns true.
	 */
	public static boolean validate(DisplayableForm form){
		boolean valid = true;
		String txnAmount = theInstance.getReverseString();
		
		if (txnAmount.length() > LEN || txnAmount == null || "".equals(txnAmount)) {
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().AMOUNT, MsgWrapper.getMsgs().INVALID, form);
			valid = false;	
		}else if(!StringUtil.isNumeric(txnAmount)){
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().AMOUNT, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, form);
			valid = false;
		}else if(BigInteger.valueOf(Long.parseLong(txnAmount)).signum() == 0){
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().AMOUNT, MsgWrapper.getMsgs().INVALID, form);
			valid = false;
		}
		return valid;
	}
}
