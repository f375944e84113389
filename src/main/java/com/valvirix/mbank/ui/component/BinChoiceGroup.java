/*
 * Builds a shared popup list for choosing the destination bank. prepare creates it on the first
 * call, or clears and relabels it on later calls, and then adds the single BIN_NAME entry through
 * addItems. display prepares it lazily and appends the same instance to the given form.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class BinChoiceGroup extends ChoiceGroup{

	public static BinChoiceGroup theInstance;
	/**
	 * Holds nineteen three-character code strings in a public static array that other classes can
	 * read. The popup list built here shows only one item.
	 */
	public static String[] binCode = {"019","017","012","015","018","016","054","053","057","055","056","014","013","020","011","058","059","021","051"};

	 
	public BinChoiceGroup(String label, int choiceType, String[] items){
		super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
	}
	
	public static void prepare(){
		if(theInstance == null){
			theInstance = new BinChoiceGroup(MsgWrapper.getMsgs().DESTINATION_BANK, ChoiceGroup.POPUP, new String[0]);
		}else{
			// Clearing before addItems keeps the list at one entry when prepare is called
			// repeatedly.
			theInstance.deleteAll();
			theInstance.setLabel(MsgWrapper.getMsgs().DESTINATION_BANK);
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
		
		theInstance.append(MsgWrapper.getMsgs().BIN_NAME,  null, StyleSheet.choicegroupitemstyleStyle);
	}
}
