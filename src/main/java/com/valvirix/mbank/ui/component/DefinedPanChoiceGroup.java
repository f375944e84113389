/*
 * Lists the entries of GlobalItems.cardVect in a shared popup list labelled PAN and adds it to a
 * form. prepare builds the list once and later only relabels it. display either clears and refills
 * the existing list or, on first use, builds it through prepare. Vector entry i appears at index i
 * + 1 behind a dashed placeholder, reversed when language 3 is active, and getString applies
 * StringUtil.reverse again for that language.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class DefinedPanChoiceGroup extends ChoiceGroup {

	public static DefinedPanChoiceGroup theInstance;

	public DefinedPanChoiceGroup(String label, int choiceType, String[] items) {
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
    public static void prepare() {
    	// Later calls keep the items and reapply PAN, which picks up a language change.
    	if ( theInstance == null )
    	   theInstance =  new DefinedPanChoiceGroup(MsgWrapper.getMsgs().PAN,ChoiceGroup.POPUP, new String[]{});
    	else
    		theInstance.setLabel(MsgWrapper.getMsgs().PAN);	

    }
    
	public static void display(DisplayableForm form) {
       // display never relabels an existing list; call prepare to refresh its label.
       if ( theInstance == null)
           prepare();
       else 
           theInstance.deleteAll();
       
       // language 3 shows its entries reversed
       if (MsgWrapper.getLanguageId() == 3){
           theInstance.append("-------------",null, StyleSheet.choicegroupitemstyleStyle);
           
           // The vector is read on every call, so the list always mirrors cardVect as it stands at
           // display time.
           for ( int i = 0; i < GlobalItems.cardVect.size(); i++ )
				theInstance.append(StringUtil.reverse(((String)GlobalItems.cardVect.elementAt(i)))
						, null, StyleSheet.choicegroupitemstyleStyle);
       }
       else
       {
    	   theInstance.append("-------------",null, StyleSheet.choicegroupitemstyleStyle);
           for ( int i = 0; i < GlobalItems.cardVect.size(); i++ )
				theInstance.append(((String)GlobalItems.cardVect.elementAt(i))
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
