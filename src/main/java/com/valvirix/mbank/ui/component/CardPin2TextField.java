/*
 * Provides a shared masked numeric entry for PIN2, sized for 5 to 12 characters. prepare creates a
 * new instance each call, and display creates it only if missing, attaches the form as item
 * command listener, empties it and appends it. validate checks length first and digits second,
 * showing one alert and returning false on the first failure.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.TextField;

public class CardPin2TextField extends ISCTextField{

	private static final int MIN_LEN = 5;
	private static final int MAX_LEN = 12;
	public static CardPin2TextField theInstance;
	
	public CardPin2TextField(String label, String text, int maxSize, int constraint){
		super(label, text, maxSize, constraint);
	}
	
	public static void prepare(){

		// The constraint is the numeric input mode added to the password flag, so entry is numeric
		// and masked.
		theInstance = new CardPin2TextField(MsgWrapper.getMsgs().PIN2, "", MAX_LEN
				, TextField.NUMERIC + TextField.PASSWORD);		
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
		
		// Length must be from 5 to 12: "1234" is rejected with the range message, while "12345"
		// and 12 digits go on to the numeric test. The range text is assembled from MIN_LEN and
		// MAX_LEN, so changing them updates the message.
		if((theInstance.getReverseString().length() < MIN_LEN) || (theInstance.getReverseString().length() > MAX_LEN)){		
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PIN2, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("between "+MIN_LEN+" to "+MAX_LEN, "\ufe91\ufef4\ufee6 \ufb58\ufee8\ufe9e \ufe97\ufe8e \ufea9\ufeed\ufe8d\ufeaf\ufea9\ufee9"), form);
			valid = false;	
		}else if(!StringUtil.isNumeric(theInstance.getReverseString())){
			// Unlike the other fields, this alert caption is built from the entered text itself.
			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().getPin2NumericErrorCaption(theInstance.getReverseString()), form);
			valid = false;
		}

		return valid;
	}
}
