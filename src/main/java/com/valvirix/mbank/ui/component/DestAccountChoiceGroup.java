/*
 * Keeps a shared popup list of GlobalItems.accVect entries for choosing a destination account, and
 * maps a chosen entry to its code. The list held in theInstance is an AccountChoiceGroup, so its
 * items and their retrieval go through that class. display fills it with a dashed placeholder at
 * index 0 followed by each account, reversed under language 3. getAccountCode relies on accVect
 * and accCodeVect being parallel: the code for accVect entry i is accCodeVect entry i.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class DestAccountChoiceGroup extends ChoiceGroup {

	/**
	 * Typed as AccountChoiceGroup; built by prepare and shared by every form that shows it.
	 */
	public static AccountChoiceGroup theInstance;

	public DestAccountChoiceGroup(String label, int choiceType, String[] items) {
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
    /**
     * The first call labels the list DEST_ACC_NUMBER; any later call labels it again in the
     * current language and keeps the items.
     */
    public static void prepare() {
        if ( theInstance == null )
            theInstance =  new AccountChoiceGroup(MsgWrapper.getMsgs().DEST_ACC_NUMBER,ChoiceGroup.POPUP, new String[]{});
        else
        	theInstance.setLabel(MsgWrapper.getMsgs().DEST_ACC_NUMBER);
    }
    
	public static void display(DisplayableForm form) {
       // The first display builds and labels the list; later displays clear the items but leave
       // the label as the last prepare set it.
       if ( theInstance == null)
           prepare();
       else 
           theInstance.deleteAll();
       
       // language 3 shows its entries reversed
       if (MsgWrapper.getLanguageId() == 3){
       theInstance.append("-------------",null, StyleSheet.choicegroupitemstyleStyle);
       for ( int i = 0; i < GlobalItems.accVect.size(); i++ )
				theInstance.append(StringUtil.reverse(((String)GlobalItems.accVect.elementAt(i)))
						, null, StyleSheet.choicegroupitemstyleStyle);
       }else
       {
    	   theInstance.append("-------------",null, StyleSheet.choicegroupitemstyleStyle);
           for ( int i = 0; i < GlobalItems.accVect.size(); i++ )
				theInstance.append(((String)GlobalItems.accVect.elementAt(i))
						, null, StyleSheet.choicegroupitemstyleStyle);
       }
       
       form.append(theInstance);

	   return;
   }

   /**
    * Linear search by equals on the raw vector entries, so pass unreversed text. Example: accVect
    * [X, Y] with accCodeVect [x, y] and acc Y stops at i = 1 and returns y. A null acc throws
    * NullPointerException.
    */
   public static String getAccountCode(String acc) {
	   for ( int i = 0; i < GlobalItems.accVect.size(); i++ )
		   if ( acc.equals(GlobalItems.accVect.elementAt(i)) )
			   return (String)GlobalItems.accCodeVect.elementAt(i);
	   
	   // No entry matched, so callers must handle a null result.
	   return null;
   }
   
   public String getString(int choiceNumber) {
	   if (MsgWrapper.getLanguageId() == 3)
		   return StringUtil.reverse(super.getString(choiceNumber));
	   else
		  return super.getString(choiceNumber);
	}


}
