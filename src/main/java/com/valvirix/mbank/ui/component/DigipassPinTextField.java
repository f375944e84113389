/*
 * Offers a shared six-digit masked numeric field for a Digipass PIN. display builds it once, then
 * on each call rebinds its command listener to the given form, empties it and appends it. validate
 * reads the text through getReverseString and checks for exactly six characters and then for
 * digits only. At the first failure it alerts the user and returns false.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

public class DigipassPinTextField extends ISCTextField {

	private static final int LEN = 6;
    
    public static DigipassPinTextField theInstance;

    public DigipassPinTextField(String title, String str, int maxSize, int constraints)
    {
      super(title, str, maxSize, constraints);
    }
    
    public static void prepare() {
    	// PASSWORD | NUMERIC masks the input and asks for digits; validate still checks length and
    	// digits itself.
    	theInstance = new DigipassPinTextField(MsgWrapper.getMsgs().DIGIPASS_PIN,"",LEN, PASSWORD | NUMERIC);
    }
    
    public static void display(DisplayableForm form) {
       if ( theInstance == null)
           prepare();

       theInstance.setItemCommandListener(form);
       // Because the field is cleared on every display, a previous PIN never reappears when the
       // form is shown again.
       theInstance.setString("");
       
       form.append(theInstance);
	   return;
   }
        
    public static boolean validate(DisplayableForm form) {
        if ( theInstance.getReverseString().length() != LEN ) {
        	// The "6" in this caption must track LEN.
        	GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().DIGIPASS_PIN, 
        			MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("6", "\ufeb7\ufeb6")
        			, form);
        	return false;
        }
        
        if ( !StringUtil.isNumeric(theInstance.getReverseString())) {
        	GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().DIGIPASS_PIN, 
        			MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION
        			, form);
        	return false;
        }
        
        return true;
    }
}
