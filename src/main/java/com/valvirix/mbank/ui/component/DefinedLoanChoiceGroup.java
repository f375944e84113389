/*
 * Shows the entries of GlobalItems.loanVect as a shared popup list labelled LOAN_ID. display
 * creates the list on first use and otherwise clears it. It then adds a dashed placeholder at
 * index 0 followed by each loan entry, reversed under language 3, and appends the list to the
 * given form. getString passes the stored text through StringUtil.reverse once more under language
 * 3.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class DefinedLoanChoiceGroup extends ChoiceGroup {

	public static DefinedLoanChoiceGroup theInstance;

	public DefinedLoanChoiceGroup(String label, int choiceType, String[] items) {
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
    public static void prepare() {
    	// Replaces any existing instance with a new empty one, so the label follows the language
    	// that is current at this call.
    	theInstance =  new DefinedLoanChoiceGroup(MsgWrapper.getMsgs().LOAN_ID,ChoiceGroup.POPUP, new String[]{});
    }
    
	public static void display(DisplayableForm form) {
       if ( theInstance == null)
           prepare();
       else 
           theInstance.deleteAll();
       
       // language 3 shows its entries reversed
       if (MsgWrapper.getLanguageId() == 3){
           // The placeholder comes first in both branches; FacilityIDTextField.validate treats
           // this exact dashed text as no loan chosen.
           theInstance.append("-------------",null, StyleSheet.choicegroupitemstyleStyle);
           
           for ( int i = 0; i < GlobalItems.loanVect.size(); i++ )
				theInstance.append(StringUtil.reverse(((String)GlobalItems.loanVect.elementAt(i)))
						, null, StyleSheet.choicegroupitemstyleStyle);
       }
       else
       {
           theInstance.append("-------------",null, StyleSheet.choicegroupitemstyleStyle);
           for ( int i = 0; i < GlobalItems.loanVect.size(); i++ )
				theInstance.append(((String)GlobalItems.loanVect.elementAt(i))
						, null, StyleSheet.choicegroupitemstyleStyle);
        }
       
       form.append(theInstance);

	   return;
   }

    public String getString(int choiceNumber) {
    	if (MsgWrapper.getLanguageId() == 3)
    		return StringUtil.reverse(super.getString(choiceNumber));
    	else
            return super.getString(choiceNumber);
   }

}
