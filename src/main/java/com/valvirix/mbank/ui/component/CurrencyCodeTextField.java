/*
 * Provides a shared three-character currency-code field that accepts any characters and checks the
 * entry. prepare always creates a new instance, and display creates it only if missing, clears it,
 * attaches the form as item command listener and appends it. Unlike the numeric fields, validate
 * reads getString directly rather than getReverseString.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.TextField;

public class CurrencyCodeTextField extends ISCTextField{

	private static final int LEN = 3;
	public static CurrencyCodeTextField theInstance;
	
	public CurrencyCodeTextField(String label, String text, int maxSize, int constraint){
		super(label, text, maxSize, constraint);	
	}
	
	public static void prepare(){
		theInstance = new CurrencyCodeTextField(MsgWrapper.getMsgs().CURRENCY_CODE, "", LEN, TextField.ANY);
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
		
		// Non-empty text must be exactly 3 characters and pass StringUtil.isAlphabetic. For
		// example, "USD" is accepted, while "US" or "U5D" gets the IS_3_LETTER_WORD alert.
		if(theInstance.getString() != null && !theInstance.getString().equals("")){
			if(theInstance.getString().length() != LEN 
					|| !StringUtil.isAlphabetic(theInstance.getString()))
			{
				GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().CURRENCY_CODE + MsgWrapper.getMsgs().IS_3_LETTER_WORD, form);
				valid = false;
			}				
		}else{
			// For empty input the two message parts are passed in opposite order for language id
			// 3, giving that language's word order.
			if(MsgWrapper.getLanguageId() == 3){
				GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().CURRENCY_CODE, MsgWrapper.getMsgs().ENTER, form);
			}else{
				GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ENTER, MsgWrapper.getMsgs().CURRENCY_CODE, form);
			}
			valid = false;			
		}
		
		return valid;
	}
}
