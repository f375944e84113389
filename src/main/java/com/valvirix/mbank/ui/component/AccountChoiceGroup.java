package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

/**
 * One shared picker is used by every form, and it is emptied and refilled each time it is
 * displayed.
 */
public class AccountChoiceGroup extends ChoiceGroup {
	/** 
     * The singleton instance of this class
     */
    public static AccountChoiceGroup theInstance;
    
	public AccountChoiceGroup(String label, int choiceType, String[] items) {
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
	/** 
     * Initializes the component.
     * 
     */
	public static void prepare() {
		// An existing instance is kept and only its label is refreshed, so a new message set takes
		// effect.
		if (theInstance == null) {
			// Choice type 4 is the popup type. The picker starts with no items, and display fills
			// it.
			theInstance = new AccountChoiceGroup(
					MsgWrapper.getMsgs().ACC_NUMBER, ChoiceGroup.POPUP, new String[0]
			);
		}
		else {
			theInstance.setLabel(MsgWrapper.getMsgs().ACC_NUMBER);
		}
	}
	
	/** 
     * Displays the component.
     * 
     * @param form the form to display in
     */
	public static void display(DisplayableForm form) {
		if (theInstance == null) {
			// Initialize the account choice group
			prepare();
		}
		else {
			// Clear the contents of the account choice group
			theInstance.deleteAll();
		}
		
		// Under language id 3 the account numbers are shown reversed, and getString reverses them
		// back.
		if (MsgWrapper.getLanguageId() == 3) {
			// Append the list of accounts to the account choice group
			for (int i = 0; i < GlobalItems.accVect.size(); i++) {
				if (GlobalItems.accVect.elementAt(i).equals(
						GlobalItems.DEFAULT_ACC
				)) {
					theInstance.append(
						StringUtil.reverse((String) GlobalItems.accVect.elementAt(i)), 
						null, StyleSheet.choicegroupitemstyleStyle
					);
					// The choice index equals the accVect index because all accounts are appended
					// in order. If DEFAULT_ACC is absent, no index is selected here.
					theInstance.setSelectedIndex(i, true);
				}
				else {
					theInstance.append(
						StringUtil.reverse((String) GlobalItems.accVect.elementAt(i)), 
						null, StyleSheet.choicegroupitemstyleStyle
					);
				}
			}
		}
		else {
			// Append the list of accounts to the account choice group
			for (int i = 0; i < GlobalItems.accVect.size(); i++) {
				if (GlobalItems.accVect.elementAt(i).equals(
						GlobalItems.DEFAULT_ACC
				)) {
					theInstance.append(
						(String) GlobalItems.accVect.elementAt(i), null, 
						StyleSheet.choicegroupitemstyleStyle
					);
					theInstance.setSelectedIndex(i, true);
				}
				else {
					theInstance.append(
						(String) GlobalItems.accVect.elementAt(i), null, 
						StyleSheet.choicegroupitemstyleStyle
					);
				}
			}
		}
		// Append the account choice group to the form
		form.append(theInstance);
	}
	
	/** 
     * Returns the code of the given account, or null if it is unknown.
     * 
     * @param acc the account
     */
	public static String getAccountCode(String acc) {
		// acc must not be null. accCodeVect is read at the same index, so it has to stay parallel
		// to accVect.
		for (int i = 0; i < GlobalItems.accVect.size(); i++) {
			if (acc.equals(
					GlobalItems.accVect.elementAt(i)
			)) {
				return (String) GlobalItems.accCodeVect.elementAt(i);
			}
		}
		
		// This is returned when acc is not in accVect, including when the list is empty.
		return null;
	}
	
	/** 
     * Returns the string for a specific account choice group's choice.
     * 
     * @param index the choice's index
     */
	public String getString(int index) {
		// This undoes the reversal made in display, so callers get the account number as stored.
		if (MsgWrapper.getLanguageId() == 3) {
			return StringUtil.reverse(super.getString(index));
		}
		else {
			return super.getString(index);
		}
	}
}
