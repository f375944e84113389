/*
 * Shared popup list with two localized options, daily and per-transfer, used to pick how an amount
 * limit applies. prepare creates the instance, or clears and relabels the existing one, then
 * appends the two items. display prepares it lazily and appends it to the form. getString replaces
 * the base lookup, so under language id 3 callers receive the stored item text passed through
 * StringUtil.reverse.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class AmountLimitTypeChoiceGroup extends ChoiceGroup{

	public static AmountLimitTypeChoiceGroup theInstance;
	
	public AmountLimitTypeChoiceGroup(String label, int choiceType, String[] items){
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
	public static void prepare(){		
		// The label is read once here, so the new-instance path and the relabel path both use the
		// same current message.
		String lable = MsgWrapper.getMsgs().TYPE;
		if(theInstance == null){
			theInstance = new AmountLimitTypeChoiceGroup(lable, ChoiceGroup.POPUP, new String[0]);
		}else{
			// Clearing first keeps the list at exactly two items however often prepare runs.
			theInstance.deleteAll();
			theInstance.setLabel(lable);
		}
		addItems();
	}	
	
	public static void display(DisplayableForm form){
		if(theInstance == null){
			prepare();
		}
		form.append(theInstance);
	}
	
	// for language 3 the stored text is reversed back
	public String getString(int selectedIndex){	
		return (MsgWrapper.getLanguageId() == 3) ? StringUtil.reverse(super.getString(selectedIndex)) : super.getString(selectedIndex);		
	}
	
	private static void addItems(){
		theInstance.append(MsgWrapper.getMsgs().DAILY,  null, StyleSheet.choicegroupitemstyleStyle);
		theInstance.append(MsgWrapper.getMsgs().PERTRANSFER, null, StyleSheet.choicegroupitemstyleStyle);
	}
}
