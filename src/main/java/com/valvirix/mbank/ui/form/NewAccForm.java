/*
 * Collects an account number and a PIN, then sends an SMS built from the static command prefix set
 * by setCommand. The reply screen passed to SMSSenderThread depends on that prefix:
 * OneWayServicesList for prefixes starting with "srp", AccountsList otherwise. Any exception
 * during handling is shown as an error alert.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.AccountTextField;
import com.valvirix.mbank.ui.list.AccountsList;
import com.valvirix.mbank.ui.list.OneWayServicesList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

/**
 * New account
 */
public class NewAccForm extends SendForm implements CommandListener {
	
	public static NewAccForm theInstance = null;
	/**
	 * Shared by every use of the form; it must be set before Send, because getCommand().startsWith
	 * is called on it.
	 */
	private static String command;
	
	public static NewAccForm getInstance() {
		if (theInstance == null)
			theInstance = new NewAccForm();
		return theInstance;
	}
	
	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);

		AccountTextField.display(this);
		this.displayPinField();
		// The password description is shown only when Digipass is not in use.
		if(!MobileBanking.isUseDigipass()){
			stringItem.setText(MsgWrapper.getMsgs().ACC_PASSWORD_DESC);
			theInstance.append(stringItem);
		}
		addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
		//set frame title
		setTopFrameTitle(this.getTitle());
		this.setFullScreenMode(true);
	}

	public void commandAction(Command c, Displayable d) {
		try {
			// The base handler runs first for every command, Send included.
			super.commandAction(c, d);
			if (c == CMD_SEND) {
				// && short-circuits, so the PIN is not checked when the account fails validation.
				if(AccountTextField.validate(this, false) && validatePinField(false)){
					pin = getPinFieldValue(false);
					if (pin != null){
						// The account is read before deleteAll empties the form.
						String acc = AccountTextField.theInstance.getReverseString();
						this.deleteAll();
						if(getCommand().startsWith("srp")){

							// Parts are joined as command, space, account, space, PIN, then the
							// Digipass serial with no separator, e.g. "cmd", "123", "4567", "S1"
							// gives "cmd 123 4567S1".
							new SMSSenderThread(getCommand() + " "
									+ acc + " " + pin + getDigipassSerialNo(), OneWayServicesList.getInstance(), null, this);
						}
						else {

							new SMSSenderThread(getCommand() + " "
									+ acc +" " + pin + getDigipassSerialNo(), AccountsList.getInstance(), null, this);
						}
					}
				}
			}
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(),this);
		}
	}
	
	protected String getCommand() {
		return NewAccForm.command;
	}
	
	public static void setCommand(String command) {
		NewAccForm.command = command;
	}

	public void prepare() {
		super.prepare();
	}

}
