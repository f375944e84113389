/*
 * Provides a shared numeric branch-code field of up to 12 characters. prepare always creates a new
 * instance, and display makes one only if absent. display then routes the field's item commands to
 * the form, empties it and appends it. validate only checks that the text is numeric.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.TextField;

public class BranchCodeTextField extends ISCTextField{

	private static final int LEN = 12;
	public static BranchCodeTextField theInstance;
	
	public BranchCodeTextField(String label, String text, int maxSize, int constraint){
		super(label, text, maxSize, constraint);
	}
	
	public static void prepare(){
		theInstance = new BranchCodeTextField(MsgWrapper.getMsgs().BRANCH_CODE, "", LEN, TextField.NUMERIC);	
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
	 * No length or emptiness rule is applied here. A null string skips the numeric test and is
	 * returned as valid, and a non-numeric value raises NUMERIC_ERROR_CAPTION and returns false.
	 */
	public static boolean validate(DisplayableForm form){
		boolean valid = true;
		
		if(theInstance.getReverseString() != null){
			if (!StringUtil.isNumeric(theInstance.getReverseString())) {
				GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().BRANCH_CODE, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, form);
				valid = false;
			}	
		}
		
		return valid;
	}
}
