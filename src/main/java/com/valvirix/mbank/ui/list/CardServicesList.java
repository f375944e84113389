/*
 * Builds the card services menu as a full-screen implicit list whose rows depend on BINCode.value,
 * and turns a chosen row into the matching form. display() clears the list, recomputes row
 * positions in initIndexes() and appends rows in the same order, so the two must change together.
 * commandAction() compares the selected position with those positions, sets the target form's
 * static command and GlobalItems.returnList, then shows the form. display() works on the shared
 * theInstance, so getInstance() must have run before it is called.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.form.BillPaymentForm;
import com.valvirix.mbank.ui.form.GetAccountPinForm;
import com.valvirix.mbank.ui.form.SimChargeForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

/**
 * List of the card related services
 * 
 */
public class CardServicesList extends List implements CommandListener,
		ListInterface {
	
	public static CardServicesList theInstance = null;
	
	private int index;
	
	/**
	 * Row positions for each action, set by initIndexes(). Row 0 is the title, and -1 marks an
	 * action with no row, which no row position can equal.
	 */
	private int BAL_IDX;
	private int STATEMENT_IDX;
	private int BILL_IDX;
	private int LOST_IDX;
	private int BACK_IDX;
	private int ACC_IDX;
	private int SIM_PURCHASE_IDX;
	
	/**
	 * Example: for BTS sim is 0, so BAL_IDX 1, BILL_IDX 2, LOST_IDX 3, ACC_IDX 4, BACK_IDX 5. For
	 * a code outside every listed one sim is 1, SIM_PURCHASE_IDX takes 3, and LOST_IDX, ACC_IDX
	 * and BACK_IDX shift to 4, 5 and 6.
	 */
	private void initIndexes(){
		if(
				"BMI".equals(BINCode.value) ||
				"BSI".equals(BINCode.value) ||
				"AYANDEH".equals(BINCode.value) ||
				"DAY".equals(BINCode.value)){
			BAL_IDX = 1;
			STATEMENT_IDX = 2;
			BILL_IDX = 3;
			SIM_PURCHASE_IDX = 4;
			LOST_IDX = 5;
			ACC_IDX = 6;
			BACK_IDX = 7;
		}
		else {
			// display() appends the SIM purchase row for every BIN code here except BTS and BIM.
			int sim = ("BTS".equals(BINCode.value) || "BIM".equals(BINCode.value)) ? 0 : 1;
			BAL_IDX = 1;
			STATEMENT_IDX = -1;
			BILL_IDX = 2;
			SIM_PURCHASE_IDX = (sim == 1) ? 3 : -1;
			LOST_IDX = 3 + sim;
			ACC_IDX = 4 + sim;
			BACK_IDX = 5 + sim;
		}
	}
	
	public CardServicesList() {
		// An implicit list, so picking a row fires SELECT_COMMAND.
		super(null, List.IMPLICIT, StyleSheet.mainscreenStyle);
		setCommandListener(this);
		prepare();
	}

	public static CardServicesList getInstance() {
		if (theInstance == null) {
			theInstance = new CardServicesList();
		}
		return theInstance;
	}
	public void display() {
		// Old rows are removed first so repeated calls do not stack duplicates.
		theInstance.deleteAll();

		DisplayableList.display(this);
		
		// Positions are recomputed before appending, because the rows below follow the same
		// BINCode branches.
		theInstance.initIndexes();
		theInstance.append(MsgWrapper.getMsgs().CARD_SERVICES, null,
				StyleSheet.listtitlebarstyleStyle);

		
		theInstance.append(MsgWrapper.getCommandTitle("blc"), null);
		if(
				"BMI".equals(BINCode.value) ||
				"BSI".equals(BINCode.value) ||
				"AYANDEH".equals(BINCode.value) ||
				"DAY".equals(BINCode.value)){
			theInstance.append(MsgWrapper.getCommandTitle("cts"), null);
		}
		theInstance.append(MsgWrapper.getCommandTitle("pg4"), null);
		if(!"BTS".equals(BINCode.value) && !"BIM".equals(BINCode.value)){
			theInstance.append(MsgWrapper.getCommandTitle("scc"), null);
		}
		theInstance.append(MsgWrapper.getCommandTitle("lca"), null);
		theInstance.append(MsgWrapper.getCommandTitle("cal"), null);
		// Styles every row appended so far except the title at 0. Back is appended afterwards, so
		// it keeps its own back style.
		DisplayableList.listStyle = StyleUtil.getListStyle("cardServicesList",true);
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
		// A command coming from the shared error alert just returns the screen to this list.
		if (d == GlobalItems.ERROR_ALERT) {
			GlobalItems.display.setCurrent(this);
		} else {
			GlobalItems.commandAction(c, d);
			try {

				// A displayable that is not a List fails this cast and is reported by the catch
				// block below.
				index = ((List) d).getSelectedIndex();

				// Only row selection acts, and the title row 0 is ignored. Branches are tried in
				// order and the first matching position wins.
				if (c == List.SELECT_COMMAND && index != 0) {						
					if (index == BAL_IDX) {
						GetAccountPinForm.command = "blc";
						// returnList is set to this list before each form opens.
						// DisplayableList.display() resets it to null whenever a list is shown.
						GlobalItems.returnList = theInstance;
						GetAccountPinForm.getInstance().display();
					}
					else if (index == STATEMENT_IDX) {
						GetAccountPinForm.command = "cts";
						GlobalItems.returnList = theInstance;						
						GetAccountPinForm.getInstance().display();
					}
					else if (index == BILL_IDX) {
						GlobalItems.returnList = theInstance;
						showBillPaymentForm();
					}
					else if (index == SIM_PURCHASE_IDX) {
						SimChargeForm.command = "scc";						
						GlobalItems.returnList = theInstance;
						SimChargeForm.getInstance().display();
					}
					else if (index == LOST_IDX) {
							GetAccountPinForm.command = "lca";

							GlobalItems.returnList = theInstance;
							GetAccountPinForm.getInstance().display();
					}

					else if (index == ACC_IDX) {
						GetAccountPinForm.command = "cal";					
						GlobalItems.returnList = theInstance;
						GetAccountPinForm.getInstance().display();

					} else if (index == BACK_IDX) {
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
	
	private void showBillPaymentForm() {
		String billPaymentMsg = null;
		try {
			billPaymentMsg = PersistUtil.getRecord("bpcm");
		} catch (RecordStoreException e) {
			// A failed read shows an error alert, but billPaymentMsg stays null, so the form still
			// opens below in its first mode.
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}

		if (billPaymentMsg == null) {
			BillPaymentForm.command = "bill.payed.card";
			BillPaymentForm.getInstance().display();

		} else {
			// With a stored message, the form gets that message and the payment type key, and
			// opens with the stage-two command.
			BillPaymentForm.command = "bill.payed.stage2";
			BillPaymentForm
					.setPaymentType("bpcm");
			BillPaymentForm.setMessage(billPaymentMsg);
			BillPaymentForm.getInstance().display();
		}

	}

	public  void prepare() {
		setTitle(MsgWrapper.getMsgs().CARD_SERVICES);
	}

	public  void clear() {
		DisplayableList.clear(this);
	}

	public  void clearAndPrepare() {
		DisplayableList.clearAndPrepare(this);
	}
}
