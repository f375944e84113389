/*
 * Offers a shared popup of preset charge amounts whose entries depend on BINCode.value and on the
 * language. prepare creates or clears and relabels the instance, then fills it through addItems.
 * display prepares it lazily and appends it. Under language id 3 the amounts are stored with their
 * characters reversed, and getString reverses them back, so callers get normal digits. For
 * example, stored "00002" is returned as "20000".
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class ChargeAmountChoiceGroup extends ChoiceGroup{

	public static ChargeAmountChoiceGroup theInstance;
	 
	public ChargeAmountChoiceGroup(String label, int choiceType, String[] items){
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
	public static void prepare(){
		if(theInstance == null){
			// The instance starts empty, so the amounts come only from addItems.
			theInstance = new ChargeAmountChoiceGroup(MsgWrapper.getMsgs().CHARGE_AMOUNT, ChoiceGroup.POPUP, new String[0]);
		}else{
			// Without clearing, another prepare call would append a second set of amounts.
			theInstance.deleteAll();
			theInstance.setLabel(MsgWrapper.getMsgs().CHARGE_AMOUNT);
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
		// language 3 items are stored reversed
		if(MsgWrapper.getLanguageId() == 3){
			// The first amount appears for only one BINCode.value.
			if("DAY".equals(BINCode.value)){
				theInstance.append("00001",  null, StyleSheet.choicegroupitemstyleStyle);
			}
			theInstance.append("00002",  null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append("00005",  null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append("000001",  null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append("000002",  null, StyleSheet.choicegroupitemstyleStyle);
			// This amount is left out for either of two BINCode values.
			if(!(("BSI".equals(BINCode.value))||("DAY".equals(BINCode.value)))){
				theInstance.append("000004",  null, StyleSheet.choicegroupitemstyleStyle);
			}
			
			// This highest amount is added only for the three listed BINCode values.
			if(("DAY".equals(BINCode.value))||("AYANDEH".equals(BINCode.value))||("BMI".equals(BINCode.value))){
				theInstance.append("000005",  null, StyleSheet.choicegroupitemstyleStyle);
			}
		}else{
			// The four amounts from 20000 to 200000 are always present. Counting the conditional
			// ones, the list holds 4 to 6 entries: 6 for the value tested first, 4 for the other
			// excluded value, 6 for the remaining two values in the last test, and 5 for any other
			// value.
			if("DAY".equals(BINCode.value)){
				theInstance.append("10000",  null, StyleSheet.choicegroupitemstyleStyle);
			}
			theInstance.append("20000",  null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append("50000",  null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append("100000",  null, StyleSheet.choicegroupitemstyleStyle);
			theInstance.append("200000",  null, StyleSheet.choicegroupitemstyleStyle);
			if(!(("BSI".equals(BINCode.value))||("DAY".equals(BINCode.value)))){		
				theInstance.append("400000",  null, StyleSheet.choicegroupitemstyleStyle);
			}
			
			if(("DAY".equals(BINCode.value))||("AYANDEH".equals(BINCode.value))||("BMI".equals(BINCode.value))){
				theInstance.append("500000",  null, StyleSheet.choicegroupitemstyleStyle);
			}
		}
	} 
}
