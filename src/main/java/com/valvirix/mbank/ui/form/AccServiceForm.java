/*
 * Singleton form whose fields and outgoing SMS depend on the static command code set before
 * display. display appends the input components for that code and sets its return list. On the
 * send command, commandAction validates the same components and starts an SMSSenderThread with a
 * space-separated text built from the code and the field values, plus the PIN and digipass serial
 * for most codes. The form is cleared with deleteAll before most sends, while failed validation
 * leaves it filled, and any exception is shown as an error alert.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.AccountPinNewRepetitionTextField;
import com.valvirix.mbank.ui.component.AccountPinNewTextField;
import com.valvirix.mbank.ui.component.AccountPinOldTextField;
import com.valvirix.mbank.ui.component.AccountTextField;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.ui.list.AccountsList;
import com.valvirix.mbank.ui.list.ChequeServicesList;
import com.valvirix.mbank.ui.list.OneWayServicesList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public class AccServiceForm extends SendForm implements CommandListener {

	public static AccServiceForm theInstance = null;
	/**
	 * Operation code for the next display. A code that matches no branch leaves only the back and
	 * send commands, and sending then does nothing beyond the superclass handling.
	 */
	public static String command = "";

	public static AccServiceForm getInstance() {
		if (theInstance == null) {
			theInstance = new AccServiceForm();
		}

		return theInstance;
	}

	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		// The title is derived from the command code, so command must be set before display.
		this.setTitle(MsgWrapper.getCommandTitle(command));
		if (command.equals("bal") || command.equals("trn")) {
			AccountChoiceGroup.display(this);
			displayPinField();
			GlobalItems.returnList = AccountServicesList.getInstance();
		} else if (command.equals("new") || command.equals("rep") || command.equals("srp")) {
			AccountTextField.prepare();
			AccountTextField.display(this);
			displayPinField();
			// The password description appears only when digipass is not in use.
			if (!MobileBanking.isUseDigipass()) {
				stringItem.setText(MsgWrapper.getMsgs().ACC_PASSWORD_DESC);
				theInstance.append(stringItem);
			}
			// srp returns to OneWayServicesList and new and rep return to AccountsList, the same
			// lists handed to their SMSSenderThread below.
			if (command.equals("new") || command.equals("rep"))
				GlobalItems.returnList = AccountsList.getInstance();
			else
				GlobalItems.returnList = OneWayServicesList.getInstance();
		} else if (command.equals("rmv") || command.equals("def") || command.equals("pin")) {
			AccountChoiceGroup.display(this);
			if (command.equals("pin")) {
				AccountPinOldTextField.display(this);
				AccountPinNewTextField.display(this);
				AccountPinNewRepetitionTextField.display(this);
			}
			GlobalItems.returnList = AccountsList.getInstance();
		} else if (command.equals("cht")) {
			AccountTextField.prepare();
			AccountTextField.display(this);
			displayPinField();
			GlobalItems.returnList = ChequeServicesList.getInstance();
		}
		this.addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
		this.setTopFrameTitle(this.getTitle());
		this.setFullScreenMode(true);
	}

	public void commandAction(Command c, Displayable d) {
		try {
			// Superclass handling runs for every command before the send check.
			super.commandAction(c, d);
			if (c == CMD_SEND) {
				if (command.equals("bal") || command.equals("trn")) {
					if (validatePinField(false)){
						pin = getPinFieldValue(false);
						// A null PIN stops the send and keeps the form's fields.
						if(pin != null){
							deleteAll();
							// With command "trn", PIN "1234" and account code A, the text is "trn
							// 1234 A" followed directly by getDigipassSerialNo().
							new SMSSenderThread(command + " " + pin + " "
								+ AccountChoiceGroup.getAccountCode(AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex()))
								+ getDigipassSerialNo(), AccountServicesList.getInstance(), null, this);
						}
					}
				} else if (command.equals("new") || command.equals("rep") || command.equals("srp")) {
					if (AccountTextField.validate(this, false) && validatePinField(false)){
						pin = getPinFieldValue(false);
						if(pin != null){
							// Here the account comes before the PIN, so "new" with account B and
							// PIN "1234" starts as "new B 1234", followed by the serial.
							String acc = AccountTextField.theInstance.getReverseString();
							deleteAll();
							if (command.startsWith("srp")) {
								new SMSSenderThread(command + " " + acc + " " + pin + getDigipassSerialNo(),
										OneWayServicesList.getInstance(), null, this);
							} else {
								new SMSSenderThread(command + " " + acc + " " + pin + getDigipassSerialNo(),
										AccountsList.getInstance(), null, this);
							}
						}
					}
				} else if (command.equals("rmv") || command.equals("def") || command.equals("pin")) {
					if (command.equals("def") || command.equals("rmv")) {
						// def and rmv send the raw selected choice string rather than its
						// getAccountCode value, need no PIN, and do not clear the form first.
						new SMSSenderThread(command + " " + AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex()),
								AccountsList.getInstance(), null, this);
					} else {
						// The repetition field is not validated on its own; it only has to equal
						// the new PIN.
						if (AccountPinOldTextField.validate(this) && AccountPinNewTextField.validate(this)) {
							String oldPwd = AccountPinOldTextField.theInstance.getReverseString();
							String newPwd = AccountPinNewTextField.theInstance.getReverseString();
							String newPwd2 = AccountPinNewRepetitionTextField.theInstance.getReverseString();
							if (newPwd.equals(oldPwd)) { // Same Password: no
															// changes
								GlobalItems.displayErrorAlertUser(MsgWrapper
										.getMsgs().ERR_OLD_NEW_ACC_PIN_ARE_THE_SAME,
										this);
							} else if (!newPwd.equals(newPwd2)) { // Pin and its
																	// repetition
																	// are not
																	// equal
								GlobalItems.displayErrorAlertUser(MsgWrapper
										.getMsgs().ERR_ACC_PINS_NOT_EQUAL, this);
							} else {
								deleteAll();
								// Sends "pin <old> <new> <new again> <account code>" without the
								// digipass serial.
								new SMSSenderThread("pin " + oldPwd + " " + newPwd + " " + newPwd2 + " "
										+ AccountChoiceGroup.getAccountCode(AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex())),
										AccountsList.getInstance(), null, this);
							}
						}
					}
				} else if (command.equals("cht")) {
					if (AccountTextField.validate(this,false) && validatePinField(false)){
						pin = getPinFieldValue(false);
						if(pin != null){
							// Only typed accounts starting with "01" are sent, and any other
							// prefix shows the not-current-account error. This branch sends
							// getString, not getReverseString, of the account field.
							if (AccountTextField.theInstance.getString().startsWith(
									"01")) {
								deleteAll();
								new SMSSenderThread(command + " "
										+ AccountTextField.theInstance.getString()
										+ " " + pin + getDigipassSerialNo(),
										ChequeServicesList.getInstance(), null, this);
							} else {
								GlobalItems
										.displayErrorAlertUser(
												MsgWrapper
														.getMsgs().ERR_ENTERED_ACCOUNT_IS_NOT_CURRENT,
												this);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception from validation or sending is shown with its message as an error
			// alert.
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void prepare() {
		super.prepare();
	}
}
