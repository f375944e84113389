/*
 * Builds a shared popup list of defined IBAN names for a form. prepare creates the list once with
 * the label DEST_IBAN_TITLE, and on later calls only relabels it to IBAN_4DIGIT. display clears
 * and refills the existing list without relabelling it. Index 0 holds a dashed placeholder and
 * name i sits at index i + 1; under language 3 names are stored reversed, and getString reverses
 * them again.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

import java.util.Vector;

public class DefinedIBANChoiceGroup extends ChoiceGroup {

	public static DefinedIBANChoiceGroup theInstance;

	public DefinedIBANChoiceGroup(String label, int choiceType, String[] items) {
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
    public static void prepare() {
        
    	// Once the list exists, relabelling is the only effect of a call; its items stay until the
    	// next display.
    	if ( theInstance == null )
    	   theInstance =  new DefinedIBANChoiceGroup(MsgWrapper.getMsgs().DEST_IBAN_TITLE,ChoiceGroup.POPUP, new String[]{});
    	else
    		theInstance.setLabel(MsgWrapper.getMsgs().IBAN_4DIGIT);
    	
    }
    
	public static void display(DisplayableForm form) {
       if ( theInstance == null)
           prepare();
       else 
           theInstance.deleteAll();
       
       // Uses the two-argument append, so unlike the names this placeholder gets no explicit item
       // style.
       theInstance.append("-------------",null);
       
       // Fetched once per display; an empty result leaves only the placeholder.
       Vector definedIBANNames = GlobalItems.getDefinedIBANNames();
       // language 3 shows its entries reversed
       if (MsgWrapper.getLanguageId() == 3){
           for ( int i = 0; i < definedIBANNames.size(); i++ )
   				theInstance.append(StringUtil.reverse(((String)definedIBANNames.elementAt(i)))
   						, null, StyleSheet.choicegroupitemstyleStyle);
       }else
       {
           for ( int i = 0; i < definedIBANNames.size(); i++ )
   				theInstance.append(((String)definedIBANNames.elementAt(i))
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
