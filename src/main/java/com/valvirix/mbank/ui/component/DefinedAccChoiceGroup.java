/*
 * Fills one shared popup list with the entries of GlobalItems.destAccVect and attaches it to a
 * form. display reuses the single static instance, clearing its items instead of rebuilding it. It
 * puts a dashed placeholder at index 0, appends each vector entry after it, then labels the list
 * by the kind of form. Under language 3 entries are stored reversed, and getString runs the stored
 * text through StringUtil.reverse again before returning it.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DefineAccountNCardForm;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class DefinedAccChoiceGroup extends ChoiceGroup {

	/**
	 * Shared by every form that shows it; null until prepare or the first display runs.
	 */
	public static DefinedAccChoiceGroup theInstance;

	public DefinedAccChoiceGroup(String label, int choiceType, String[] items) {
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
    public static void prepare() {
    	// Creates a new instance with an empty label on each call, so the old instance and its
    	// items are dropped; display sets the label afterwards.
    	theInstance =  new DefinedAccChoiceGroup("",ChoiceGroup.POPUP, new String[]{});
    }
    
	public static void display(DisplayableForm form) {
       if ( theInstance == null)
           prepare();
       else 
           theInstance.deleteAll();
       
       
       // language 3 shows its entries reversed
       if (MsgWrapper.getLanguageId() == 3){

       theInstance.append("-------------",null, StyleSheet.choicegroupitemstyleStyle);

           
       // Vector entry i lands at list index i + 1 because of the placeholder; with an empty vector
       // only the placeholder remains.
       for ( int i = 0; i < GlobalItems.destAccVect.size(); i++ )
				theInstance.append(StringUtil.reverse(((String)GlobalItems.destAccVect.elementAt(i)))
						, null, StyleSheet.choicegroupitemstyleStyle);
       }
       else
       {
    	   theInstance.append("-------------",null, StyleSheet.choicegroupitemstyleStyle);
    
           for ( int i = 0; i < GlobalItems.destAccVect.size(); i++ )
				theInstance.append(((String)GlobalItems.destAccVect.elementAt(i))
						, null, StyleSheet.choicegroupitemstyleStyle);
        }
       
       // Account-definition forms get ACC_NUMBER and any other form gets DEST_ACC_NUMBER; this is
       // set on every display because prepare leaves the label empty.
       if ( form instanceof DefineAccountNCardForm)
    	   theInstance.setLabel(MsgWrapper.getMsgs().ACC_NUMBER);
       else
    	   theInstance.setLabel(MsgWrapper.getMsgs().DEST_ACC_NUMBER);

       
       form.append(theInstance);
	   return;
   }
	
    /**
     * The placeholder is all dashes, so reversing it gives back the same text.
     */
    public String getString(int choiceNumber) {
    	if (MsgWrapper.getLanguageId() == 3)
    		return StringUtil.reverse(super.getString(choiceNumber));
    	else
            return super.getString(choiceNumber);
   }


}
