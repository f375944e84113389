/*
 * Singleton form that runs both bill-payment steps, chosen by the static command string. In
 * "bill.payed.account" and "bill.payed.card" it collects the payer plus bill and payment IDs and
 * sends "pg4" or "pg1", as BillInfoAccForm and BillInfoCardForm do. In "bill.payed.stage2" it
 * shows the text set by setMessage and asks for the PIN or the card PIN2 depending on paymentType,
 * then sends "pg5" or "pg2" with the parameters setMessage kept. In stage two, both postSendAction
 * and the back command delete the "bpam" or "bpcm" record store.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.BillIDTextField;
import com.valvirix.mbank.ui.component.CardPin2TextField;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.component.PaymentIDTextField;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.ui.list.CardServicesList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class BillPaymentForm extends SendForm implements CommandListener {

	private static String billPaymentParams; // parameters after the second "&&&" of the bill payment message, sent back in the second step
	/**
	 * Chooses the stage-two path: "bpam" asks for the PIN and sends pg5 with AccountServicesList,
	 * while any other value, null included, asks for card PIN2 and sends pg2 with
	 * CardServicesList.
	 */
	private static String paymentType;
	public static BillPaymentForm theInstance = null;
	/**
	 * Text shown in stage two, built by setMessage from the bill type and amount.
	 */
	private static String billPaymentMsg = new String();
	/**
	 * Must equal one of the three values tested by display and commandAction for any fields to
	 * show. prepare gives the second-step title to anything other than the two first-step values.
	 */
	public static String command = "";

	public static BillPaymentForm getInstance() {
		if (theInstance == null) {
			theInstance = new BillPaymentForm();
		}

		return theInstance;
	}
	
	public void display() {
		try {
			theInstance.initForm();
			GlobalItems.display.setCurrent(theInstance);
			if (command.equals("bill.payed.account")) {
				AccountChoiceGroup.display(this);
				BillIDTextField.display(this);
				PaymentIDTextField.display(this);
				GlobalItems.returnList = AccountServicesList.getInstance();
			} else if (command.equals("bill.payed.card")) {
				stringItem.setText(MsgWrapper.getMsgs().ONLY_ONE_FIELD
						+ MsgWrapper.getMsgs().PAN + MsgWrapper.getMsgs().ONLY_ONE_FIELD2);
				theInstance.append(stringItem);
				DefinedPanChoiceGroup.display(this);
				PanTextField.display(this);
				BillIDTextField.display(this);
				PaymentIDTextField.display(this);
				GlobalItems.returnList = CardServicesList.getInstance();
			} else if (command.equals("bill.payed.stage2")) {
				// initForm runs a second time here, just before the stored message is appended
				// with its own style.
				theInstance.initForm();
				stringItem.setText(billPaymentMsg);
				UiAccess.setStyle(stringItem,
						StyleSheet.stringitemstyleStyle);
				theInstance.append(stringItem);
				if("bpam".equals(paymentType) ){ //Pay via account
					displayPinField();
					GlobalItems.returnList = AccountServicesList.getInstance();
				}else { //Pay via card
					CardPin2TextField.display(this);
					GlobalItems.returnList = CardServicesList.getInstance();
				}
			}
			this.addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
			this.setTopFrameTitle(this.getTitle());
			this.setFullScreenMode(true);
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void commandAction(Command c, Displayable d) {
		try {
			// In stage two, the back command skips the superclass so that the cancel handling at
			// the end runs instead. Every other command, and back in the first step, goes through
			// the superclass.
			if (!command.equals("bill.payed.stage2")
					|| (command.equals("bill.payed.stage2") && c != GlobalItems.CMD_BACK)) {
				super.commandAction(c, d);
			}
			if (c == CMD_SEND) {
				if (command.equals("bill.payed.account")) {
					if (BillIDTextField.validate(this)
							&& PaymentIDTextField.validate(this)) {
						deleteAll();
						new SMSSenderThread(
								"pg4 "
										+ AccountChoiceGroup.getAccountCode(AccountChoiceGroup.theInstance
													.getString(AccountChoiceGroup.theInstance.getSelectedIndex()))
										+ " "
										+ BillIDTextField.theInstance
												.getReverseString()
										+ " "
										+ PaymentIDTextField.theInstance
												.getReverseString(),
								AccountServicesList.getInstance(), null, this);
					}
				} else if (command.equals("bill.payed.card")) {
					String panSelected = null;
					if(DefinedPanChoiceGroup.theInstance != null ){
						panSelected = DefinedPanChoiceGroup.theInstance.getString(DefinedPanChoiceGroup.theInstance.getSelectedIndex());
					}
					if (PanTextField.validate(this,panSelected, true)
							&& BillIDTextField.validate(this)
							&& PaymentIDTextField.validate(this)) {
						deleteAll();						

						if ("-------------".equals(panSelected) || panSelected == null) // no defined card chosen: use the typed PAN
							panSelected = PanTextField.theInstance.getReverseString();

						new SMSSenderThread("pg1 " + panSelected + " "
								+ BillIDTextField.theInstance.getReverseString()
								+ " " + PaymentIDTextField.theInstance.getReverseString(),
								CardServicesList.getInstance(), null, this);
					}
				} else if (command.equals("bill.payed.stage2")) {
					if("bpam".equals(paymentType)){
						if (validatePinField(false)){
							pin = getPinFieldValue(false);
							if(pin != null){
								deleteAll();
								// received params + pin + digipass serial number
								new SMSSenderThread("pg5 " + billPaymentParams + " "
										+ pin + getDigipassSerialNo(),
										AccountServicesList.getInstance(), null, this);
							}
						}
					}else {
						if (CardPin2TextField.validate(this)) {
							deleteAll();
							// received params + card pin2
							new SMSSenderThread("pg2 " + billPaymentParams + " "
									+ CardPin2TextField.theInstance.getReverseString(),
									CardServicesList.getInstance(), null, this);
						}
					}
				}

			} else if (c == GlobalItems.CMD_BACK
					&& command.equals("bill.payed.stage2")) {
				// Cancelling stage two deletes the record store of the pending payment type and
				// sets the matching return list. It then shows the cancelled message and clears
				// the form.
				if ("bpam".equals(paymentType)){
					PersistUtil.deleteRecordStore("bpam");
					GlobalItems.returnList = AccountServicesList.getInstance();					
				}
				else{
					PersistUtil.deleteRecordStore("bpcm");
					GlobalItems.returnList = CardServicesList.getInstance();
				}
				MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().BILL_PAYMENT_CANCELLED);
				deleteAll();
			}
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void clear() {
		super.clear();
	}

	public void prepare() {
		super.prepare();
		if (command.equals("bill.payed.account")
				|| command.equals("bill.payed.card")) {
			this.setTitle(MsgWrapper.getMsgs().BILL_PAYMENT_FIRST_STEP);
		} else {
			this.setTitle(MsgWrapper.getMsgs().BILL_PAYMENT_SECOND_STEP);
		}
	}

	/**
	 * Splits on the first two "&&&": for "T&&&500&&&a b c" the bill type is "T", the amount is
	 * "500" and billPaymentParams becomes "a b c", which may itself hold further "&&&". With fewer
	 * than two separators, indexOf returns -1 and substring throws.
	 */
	public static void setMessage(String billPaymentMsg) {
		int sepIdx = billPaymentMsg.indexOf("&&&");
		String billType = billPaymentMsg.substring(0, sepIdx);
		String amountAndParams = billPaymentMsg.substring(sepIdx + 3); 
		sepIdx = amountAndParams.indexOf("&&&");
		String amount = amountAndParams.substring(0, sepIdx);
		// Both fields are static, so assigning through theInstance sets the class-wide value even
		// when theInstance is null.
		theInstance.billPaymentMsg = MsgWrapper.getMsgs().getBillPaymentMessage(
				billType, amount);
		theInstance.billPaymentParams = amountAndParams.substring(sepIdx + 3);
	}
	
	public static void setPaymentType(String paymentType) {
		theInstance.paymentType = paymentType;
	}

	/**
	 * First-step commands get the superclass behaviour. Any other command deletes the record store
	 * for its paymentType, and any failure is shown as an alert.
	 */
	public void postSendAction() {
		if (command.equals("bill.payed.account") || command.equals("bill.payed.card")) {
			super.postSendAction();
		}
		else{
			try {
				if ("bpam".equals(paymentType))
					PersistUtil.deleteRecordStore("bpam");
				else
					PersistUtil.deleteRecordStore("bpcm");
			} catch (Exception e) {
				GlobalItems.displayErrorAlertUser(e.getMessage(), this);
			}				
		}
	}

}
