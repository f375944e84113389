/*
 * Provides a 16-digit destination card number field that is shared across forms and checked before
 * submission. display builds the field once; on every call it points the field's command listener
 * at the form, clears the text and appends the field. validate reads getReverseString and stops at
 * the first rule that fails, alerting the user through GlobalItems and returning false. The text
 * must be 16 characters long, all digits, and its first six must equal BINCode.BANK_BIN.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

public class DestPanTextField extends ISCTextField {

    private static final int LEN = 16;
    
    /**
     * Holds a PanTextField, not a DestPanTextField; validate throws NullPointerException if
     * neither prepare nor display has run.
     */
    public static PanTextField theInstance;

    public DestPanTextField(String title, String str, int maxSize, int constraints)
    {
      super(title, str, maxSize, constraints);
    }
    
    public static void prepare() {
    	theInstance = new PanTextField(MsgWrapper.getMsgs().PAN_DEST,"",LEN, NUMERIC);   
    }
    
    public static void display(DisplayableForm form) {
       if ( theInstance == null)
           prepare();

       theInstance.setItemCommandListener(form);
       theInstance.setString("");
       
       form.append(theInstance);
	   return;
   }
        
    public static boolean validate(DisplayableForm form) {
        // Length is checked first, which guarantees that substring(0, 6) below has six characters
        // to take.
        if ( theInstance.getReverseString().length() != LEN ) {
        	// The "16" in this caption must track LEN.
        	GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAN_DEST, 
        			MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("16", "\ufeb7\ufe8e\ufee7\ufeb0\ufea9\ufee9")
        			, form);
        	return false;
        }
        
        if ( !StringUtil.isNumeric(theInstance.getReverseString())) {
        	GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAN_DEST, 
        			MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION
        			, form);
        	return false;
        }
        
        // only cards of this bank are accepted
        if ( !theInstance.getReverseString().substring(0, 6).equals(BINCode.BANK_BIN) ) {
        	GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAN_DEST, 
        			MsgWrapper.getMsgs().OTHER_BANK_CARD_ERROR_CAPTION
        			, form);
        	return false;
        }
        
        return true;
    }
}
