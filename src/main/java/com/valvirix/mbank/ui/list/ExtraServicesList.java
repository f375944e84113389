/*
 * Builds the extra services menu, a full-screen implicit list whose rows depend on BINCode.value,
 * and acts on a chosen row. Some rows construct an SMSSenderThread with a fixed command text and
 * this list. Others set a static command on SimChargeForm or GetInfoForm and show that form.
 * display() recomputes positions in initIndexes() and appends rows in the matching order, so both
 * must change together.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.form.CardFundTransferForm;
import com.valvirix.mbank.ui.form.GetInfoForm;
import com.valvirix.mbank.ui.form.MessageForm;
import com.valvirix.mbank.ui.form.SimChargeForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;

import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

/**
 * List of the extra services
 * 
 */
public class ExtraServicesList extends List implements CommandListener,
		ListInterface {
	
	public static ExtraServicesList theInstance = null;
	private int index;

	/**
	 * Row positions set by initIndexes(). Row 0 is the title, and -1 marks an action that has no
	 * row.
	 */
	private int SIM_INFO_IDX;
	private int CHR_DATE_IDX;
	private int VRN_IDX;
	private int CURR_IDX;
	private int BUZ_IDX;
	private int TRN_IDX;
	private int BACK_IDX;
	
	/**
	 * Example: for BMI there is no cur row, so the rows are title 0, sci 1, scd 2, the
	 * LAST_VERSION row 3 (VRN_IDX), buz 4 and Back 5. A code outside the listed ones shows only
	 * cur 1, LAST_VERSION 2, buz 3 and Back 4.
	 */
	private void initIndexes(){
			if("BSI".equals(BINCode.value) ||
				"DAY".equals(BINCode.value) || "AYANDEH".equals(BINCode.value)){
				SIM_INFO_IDX = 1;
				CHR_DATE_IDX = 2;
				CURR_IDX = 3;
				VRN_IDX = 4;
				BUZ_IDX = 5;
				TRN_IDX = -1;
				BACK_IDX = 6;
			}
			else if("BMI".equals(BINCode.value)){
				SIM_INFO_IDX = 1;
				CHR_DATE_IDX = 2;
				CURR_IDX = -1;
				VRN_IDX = 3;
				BUZ_IDX = 4;
				TRN_IDX = -1;
				BACK_IDX = 5;
			}
			else{
				SIM_INFO_IDX = -1;
				CHR_DATE_IDX = -1;
				CURR_IDX = 1;
				VRN_IDX = 2;
				BUZ_IDX = 3;
				TRN_IDX = -1;
				BACK_IDX = 4;
			}
	}
	
	public ExtraServicesList() {
		super(null, List.IMPLICIT, StyleSheet.mainscreenStyle);
		setCommandListener(this);
		prepare();
	}

	public static ExtraServicesList getInstance() {
		if (theInstance == null) {
			theInstance = new ExtraServicesList();
		}
		return theInstance;
	}
	
	public void display() {
		// Previous rows are removed before rebuilding, so each call produces a single copy of the
		// menu.
		theInstance.deleteAll();

		DisplayableList.display(this);
		

		theInstance.initIndexes();
		
		theInstance.append(MsgWrapper.getMsgs().EXTRA_SERVICES, null,
				StyleSheet.listtitlebarstyleStyle);

		// sci and scd are appended for the same four codes that initIndexes() gives positions 1
		// and 2.
		if(
				"BSI".equals(BINCode.value)
				|| "BMI".equals(BINCode.value)
				|| "DAY".equals(BINCode.value)
				|| "AYANDEH".equals(BINCode.value)
				){
			theInstance.append(MsgWrapper.getCommandTitle("sci"), null);
		}
		if(
				"BSI".equals(BINCode.value)
				|| "BMI".equals(BINCode.value)
				|| "DAY".equals(BINCode.value)
				|| "AYANDEH".equals(BINCode.value)
			){
			theInstance.append(MsgWrapper.getCommandTitle("scd"), null);
		}
		if(!"BMI".equals(BINCode.value)){
			theInstance.append(MsgWrapper.getCommandTitle("cur"), null);
		}
		// This row is labelled with LAST_VERSION rather than a command title, and it is the one
		// VRN_IDX points to.
		theInstance.append(MsgWrapper.getMsgs().LAST_VERSION, null);
		theInstance.append(MsgWrapper.getCommandTitle("buz"), null);
		DisplayableList.listStyle = StyleUtil.getListStyle("extraServicesList",true);
		// Styles each row after the title. Back, appended next, keeps its own style.
		for(int i=1; i<size();i++){
			UiAccess.setStyle(this, i, DisplayableList.listStyle);
		}
		
		theInstance.append(MsgWrapper.getMsgs().BACK, null,
				StyleSheet.listbackcommandstringitemstyleStyle);
		theInstance.setCommandListener(this);


		GlobalItems.display.setCurrent(theInstance);

		setFullScreenMode(true);
	}

	public void commandAction(Command c, Displayable d) {
		GlobalItems.lastActionTimestamp = System.currentTimeMillis();
		// A command from the shared error alert only brings this list back.
		if (d == GlobalItems.ERROR_ALERT) {
			GlobalItems.display.setCurrent(this);
		} else {
			GlobalItems.commandAction(c, d);
			try {
				index = ((List) d).getSelectedIndex();

				// Only row selection acts, the title row 0 is skipped, and the first matching
				// position wins.
				if (c == List.SELECT_COMMAND && index != 0) {						
					if (index == SIM_INFO_IDX) {
						// Constructs a sender for the sci command text with this list. This branch
						// opens no form.
						new SMSSenderThread("sci", this, null, null);
					}
					else if (index ==  CHR_DATE_IDX ) {
						// The scd row reuses SimChargeForm, told apart from the card list's use
						// only by its static command.
						SimChargeForm.command = "scd";
						SimChargeForm.getInstance().display();
					}
					else if (index ==  CURR_IDX ) {
						GetInfoForm.command = "cur";
						GetInfoForm.getInstance().display();
					}
					
					
					else if (index ==  VRN_IDX ) {
						// Failures while building this sender are reported in the error alert
						// here, with this list shown after it.
						try {
							new SMSSenderThread("vrs 3.0", this, null, null);
						} catch (Exception e) {
							GlobalItems.ERROR_ALERT.setString(e.getMessage());
							Alert.setCurrent(GlobalItems.display,
									GlobalItems.ERROR_ALERT, this);
						}
					}
					else if (index == BUZ_IDX ) {
						try {
							new SMSSenderThread("buz", this, null,
									null);
						} catch (Exception e) {
							GlobalItems.ERROR_ALERT.setString(e.getMessage());
							Alert.setCurrent(GlobalItems.display,
									GlobalItems.ERROR_ALERT, this);
						}
					}
					else if (index == TRN_IDX) {						
						if (GlobalItems.accVect.isEmpty()) {
							GlobalItems.returnList = theInstance;
							MessageForm
									.getInstance()
									.displayMessage(
											MsgWrapper
													.getMsgs().ERR_NO_ACCOUNT_REGISTERED_SHORT);
						} else {

							CardFundTransferForm.getInstance().setTitle(
									MsgWrapper
											.getCommandTitle("mtn"));
							CardFundTransferForm.command = "mtn";

							GlobalItems.returnList = this;
							CardFundTransferForm.getInstance().display();
						}
					
					}
					else if (index == BACK_IDX) {
						MainList.theInstance.display();
					}
				}
				
			} catch (Exception e) {
				GlobalItems.ERROR_ALERT.setString(e.getMessage());
				Alert.setCurrent(GlobalItems.display, GlobalItems.ERROR_ALERT,
						this);
			}
		}
	}
	
	/**
	 * The title comes from the current language's messages. DisplayableList re-runs this only when
	 * the language flag is set.
	 */
	public void prepare() {
		setTitle(MsgWrapper.getMsgs().EXTRA_SERVICES);
	}

	public  void clear() {
		DisplayableList.clear(this);
	}

	public  void clearAndPrepare() {
		DisplayableList.clearAndPrepare(this);
	}
}
