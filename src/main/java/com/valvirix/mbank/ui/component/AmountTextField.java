/*
 * Provides a shared numeric amount field of up to 15 characters and its input check. prepare
 * always replaces the instance with a new one labelled AMOUNT. display creates it only if it is
 * missing, sends its item commands to the form, empties it and appends it. validate takes the text
 * from getReverseString, shows an alert for the first broken rule, and returns whether the amount
 * is usable.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.TextField;

import java.math.BigInteger;

public class AmountTextField extends ISCTextField{

	private static final int LEN = 15;
	public static AmountTextField theInstance;
	
	public AmountTextField(String label, String text, int maxSize, int constraint){
		super(label, text, maxSize, constraint);
	}
	
	public static void prepare(){
		theInstance = new AmountTextField(MsgWrapper.getMsgs().AMOUNT, "", LEN, TextField.NUMERIC);	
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
	 * Checks stop at the first failure: empty or longer than 15 characters gives INVALID, a
	 * non-numeric value gives NUMERIC_ERROR_CAPTION, and zero, for example "0" or "00", gives
	 * INVALID again. "150" passes and returns true.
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
