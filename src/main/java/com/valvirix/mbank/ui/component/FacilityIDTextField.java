/*
 * Offers a shared 13-character numeric field for a loan ID that works alongside a loan choice
 * list. display builds the field once, binds its command listener to the form, clears it and
 * appends it. validate takes the text selected in the list. With no selection or the dashed
 * placeholder, the typed ID must be 13 digits and pass IBANForm.CheckAccountNoDigit. Otherwise the
 * field must be empty, so the ID comes from only one source.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.ui.form.IBANForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

public class FacilityIDTextField extends ISCTextField {

    private static final int LEN = 13;
    
    public static FacilityIDTextField theInstance;

    public FacilityIDTextField(String title, String str, int maxSize, int constraints)
    {
      super(title, str, maxSize, constraints);
    }
    
    public static void prepare() {
    	theInstance = new FacilityIDTextField(MsgWrapper.getMsgs().LOAN_ID,"",LEN, NUMERIC);
    }
    
    public static void display(DisplayableForm form) {
       if ( theInstance == null)
           prepare();

       theInstance.setItemCommandListener(form);
       theInstance.setString("");
       
       form.append(theInstance);
	   return;
   }
        
    /**
     * loanChoiceGroup is the chosen list text, not the list itself; validate needs theInstance to
     * exist.
     */
    public static boolean validate(DisplayableForm form, String loanChoiceGroup) {
        // the typed ID is checked only when no loan is chosen in the list
        if ( loanChoiceGroup == null || "-------------".equals(loanChoiceGroup) ) {
        	// The ID is read through getReverseString here, while the emptiness check below uses
        	// getString.
        	String facId = theInstance.getReverseString();

        	if ( facId.length() != LEN ) {
	        	GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().LOAN_ID, 
	        			MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("13", "\ufeb3\ufef4\ufeb0\ufea9\ufee9")
	        			, form);
	        	return false;
        	}
        	
        	if ( !StringUtil.isNumeric(facId)) {
	        	GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().LOAN_ID, 
	        			MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION
	        			, form);
	        	return false;
	        }
        	else 
        	{
         		// Reached only for a 13-character numeric ID, because the earlier checks return on
         		// failure.
         		if (!IBANForm.CheckAccountNoDigit(facId))
        		{  
        			GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().LOAN_ID, 
        					MsgWrapper.getMsgs().INVALID, form);  
    	        	return false;
        		}
        	}
        }    	
        else
        {
        	// With a loan chosen, any typed text is rejected; null or an empty string passes.
        	if ( theInstance.getString() !=  null &&  !"".equals(theInstance.getString()) ) {
	        	// The alert title joins three messages, and its body is empty.
	        	GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().LOAN_ID + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, 
	        			"", form);
	        	return false;
        	}
        }
        	
        // Reached when the typed ID passes every check, or when a loan is chosen and the field is
        // empty.
        return true;
    }
}
