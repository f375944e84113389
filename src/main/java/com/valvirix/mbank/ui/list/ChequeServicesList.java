/*
 * Builds the cheque services menu, a full-screen implicit list whose rows depend on BINCode.value,
 * and routes a chosen row to ChequeForm or AccServiceForm. display() recomputes row positions in
 * initIndexes() and appends rows in the matching order. In commandAction(), Back and the cht row
 * are handled at once. The other rows first pass three checks in turn: digipass activation when
 * MobileBanking.isUseDigipass() is on, a non-empty GlobalItems.accVect, and an account accepted by
 * checkForJariAccount(). The first check that fails shows its error in MessageForm, with this list
 * recorded as returnList.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.AccServiceForm;
import com.valvirix.mbank.ui.form.ChequeForm;
import com.valvirix.mbank.ui.form.MessageForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

/**
 * List of the cheque related services
 * 
 */
public class ChequeServicesList extends List implements CommandListener,
		ListInterface {
	
	public static ChequeServicesList theInstance = null;
	
	private int index;
	
	/**
	 * Row positions set by initIndexes(). Row 0 is the title, and -1 marks an action with no row
	 * for the current BIN code.
	 */
	private int CHQ_INQ_IDX;
	private int CHQ_AMNT_IDX;
	private int CHQ_INFO_TRANSFER;
	private int CHQ_DUE_DATE_IDX;
	private int BACK_IDX;
	
	/**
	 * Example: for BMI the rows are title 0, chk 1, chd 2, cht 3 and Back 4. For BIM only chk 1
	 * and Back 2 are shown. Every other code shows chk 1, caa 2 and Back 3.
	 */
	private void initIndexes(){
	
		if ("AYANDEH".equals(BINCode.value)){
			CHQ_INQ_IDX = 1;
			CHQ_AMNT_IDX = 2;
			CHQ_DUE_DATE_IDX = -1;
			CHQ_INFO_TRANSFER = -1;
			BACK_IDX = 3;
		}
		else if(
				"DAY".equals(BINCode.value)){
			CHQ_INQ_IDX = 1;
			CHQ_AMNT_IDX = 2;
			CHQ_DUE_DATE_IDX = -1;
			CHQ_INFO_TRANSFER = -1;
			BACK_IDX = 3;
		}
		else if("BMI".equals(BINCode.value)){
			CHQ_INQ_IDX = 1;
			CHQ_AMNT_IDX = -1;
			CHQ_DUE_DATE_IDX = 2;
			CHQ_INFO_TRANSFER = 3;
			BACK_IDX = 4;
		}
		else if ("BTS".equals(BINCode.value)){
			CHQ_INQ_IDX = 1;
			CHQ_AMNT_IDX = 2;
			CHQ_DUE_DATE_IDX = -1;
			CHQ_INFO_TRANSFER = -1;
			BACK_IDX = 3;
		}
		else if ("BIM".equals(BINCode.value)){
			CHQ_INQ_IDX = 1;
			CHQ_AMNT_IDX = -1;
			CHQ_DUE_DATE_IDX = -1;
			CHQ_INFO_TRANSFER = -1;
			BACK_IDX = 2;
		}
		else {
			CHQ_INQ_IDX = 1;
			CHQ_AMNT_IDX = 2;
			CHQ_DUE_DATE_IDX = -1;
			CHQ_INFO_TRANSFER = -1;
			BACK_IDX = 3;
		}
	}
	
	public ChequeServicesList() {
		super(null, List.IMPLICIT, StyleSheet.mainscreenStyle);
		setCommandListener(this);
		prepare();
	}

	public static ChequeServicesList getInstance() {
		if (theInstance == null) {
			theInstance = new ChequeServicesList();
		}
		return theInstance;
	}
	public void display() {
		// Old rows are cleared before rebuilding, so repeated displays do not duplicate them.
		theInstance.deleteAll();

		DisplayableList.display(this);
		
		theInstance.initIndexes();
		theInstance.append(MsgWrapper.getMsgs().CHEQUE_SERVICES, null,
				StyleSheet.listtitlebarstyleStyle);

		
		theInstance.append(MsgWrapper.getCommandTitle("chk"), null);
		// The caa row is left out for BMI and BIM, which is why CHQ_AMNT_IDX is -1 for those two
		// codes.
		if(
		!"BMI".equals(BINCode.value) && !"BIM".equals(BINCode.value)){
			theInstance.append(MsgWrapper.getCommandTitle("caa"), null);
		}
		// chd is appended before cht, matching the positions 2 and 3 that initIndexes() sets for
		// BMI.
		if("BMI".equals(BINCode.value)){
			theInstance.append(MsgWrapper.getCommandTitle("chd"),
					null);
		}
		if("BMI".equals(BINCode.value)){
			theInstance.append(MsgWrapper.getCommandTitle("cht"),
					null);
		}
		DisplayableList.listStyle = StyleUtil.getListStyle("chequeServicesList",true);
		// Styles all rows after the title. Back is appended after this loop and keeps its own
		// style.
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
		if (d == GlobalItems.ERROR_ALERT) {
			GlobalItems.display.setCurrent(this);
		} else {
			GlobalItems.commandAction(c, d);
			try {

				index = ((List) d).getSelectedIndex();

				if (c == List.SELECT_COMMAND && index != 0) {						
					
					
					// Back and cht are tested before the account checks, so they open even with no
					// account registered or digipass inactive.
					if (index == BACK_IDX) {
						MainList.theInstance.display();
					}

					else if(index == CHQ_INFO_TRANSFER){
						AccServiceForm.command = "cht";
						AccServiceForm.getInstance().display();
					}
				
					else if (MobileBanking.isUseDigipass() && !("1").equals(PersistUtil
							.getRecord("dpf"))) {
						// digipass is not activated
						GlobalItems.returnList = theInstance;
						MessageForm.getInstance().displayMessage(
								MsgWrapper.getMsgs().ERR_DIGIPASS_NOT_ACTIVATED);
					}
					else if (GlobalItems.accVect.isEmpty()) {
						GlobalItems.returnList = theInstance;
						MessageForm.getInstance().displayMessage(
								MsgWrapper.getMsgs().ERR_NO_ACCOUNT_REGISTERED);
					}
					else if(!checkForJariAccount()){
						GlobalItems.returnList = theInstance;
						MessageForm.getInstance().displayMessage(
								MsgWrapper.getMsgs().ERR_NO_CURRENT_ACCOUNT_REGISTERED);
					}
					else if (index == CHQ_INQ_IDX) {

						// Command and title are set on the shared ChequeForm before display(),
						// since one form serves the chk, caa and chd rows.
						ChequeForm.command = "chk";
						ChequeForm.getInstance().setTitle(
								MsgWrapper
										.getCommandTitle("chk"));
						ChequeForm.getInstance().display();
					}
					else if (index == CHQ_AMNT_IDX) {
						ChequeForm.command = "caa";
						ChequeForm.getInstance().setTitle(
								MsgWrapper.getCommandTitle("caa"));
						ChequeForm.getInstance().display();
					}
					else if (index == CHQ_DUE_DATE_IDX) {

						ChequeForm.command = "chd";
						ChequeForm.getInstance().setTitle(
								MsgWrapper
										.getCommandTitle("chd"));
						ChequeForm.getInstance().display();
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

	public void prepare() {
		setTitle(MsgWrapper.getMsgs().CHEQUE_SERVICES);
	}

	public void clear() {
		DisplayableList.clear(this);
	}

	public void clearAndPrepare() {
		DisplayableList.clearAndPrepare(this);
	}
	
	/**
	 * Scans GlobalItems.accVect in order and returns true at the first entry starting with 01. An
	 * empty vector gives false. Each element is cast to String, so any other type throws to the
	 * caller's catch block.
	 */
	private boolean checkForJariAccount(){
		
		boolean found = false;
		int size = GlobalItems.accVect.size();
		for(int i=0; i<size; i++){
			String acc = (String)GlobalItems.accVect.elementAt(i);
			if(acc.startsWith("01")){
				found = true; 
				break;
			}
		}
		return found;
	}
}
