/*
 * Builds one shared popup list of four localized account types and adds it to forms. prepare
 * creates the static instance on the first call. On later calls it clears and relabels the same
 * object, then refills it through addItems, so calling it again picks up the current message
 * texts. display only prepares when nothing exists yet, then appends that one instance to the
 * given form.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class AccountTypeChoiceGroup extends ChoiceGroup{
	/**
	 * Every form that calls display appends this same object, so its items and label are shared
	 * across forms.
	 */
	public static AccountTypeChoiceGroup theInstance;
	 
	public AccountTypeChoiceGroup(String label, int choiceType, String[] items){
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
	
	public static void prepare(){
		if(theInstance == null){
			theInstance = new AccountTypeChoiceGroup(MsgWrapper.getMsgs().ACCOUNT_TYPE, ChoiceGroup.POPUP, new String[0]);
		}else{
			// Items are removed before addItems runs; without this, each repeated prepare would
			// append another copy of the four entries.
			theInstance.deleteAll();
			theInstance.setLabel(MsgWrapper.getMsgs().ACCOUNT_TYPE);
		}
		addItems();
	}	
	
	public static void display(DisplayableForm form){
		if(theInstance == null){
			prepare();
		}
		form.append(theInstance);
	}
	
	private static void addItems(){
			theInstance.append(MsgWrapper.getMsgs().CORE_ACCOUNT,  null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append(MsgWrapper.getMsgs().BRANCH_ACCOUNT, null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append(MsgWrapper.getMsgs().CORE_LOAN, null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append(MsgWrapper.getMsgs().BRANCH_LOAN, null, StyleSheet.choicegroupitemstyleStyle);
	}
}
