/*
 * Singleton form for the first bill-payment step from an account: the user picks an account and
 * enters bill and payment IDs. On send it validates the IDs and starts an SMSSenderThread, handing
 * it AccountServicesList, which is also the return list for back. Exceptions raised while building
 * or sending are shown as error alerts.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.BillIDTextField;
import com.valvirix.mbank.ui.component.PaymentIDTextField;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public class BillInfoAccForm extends SendForm implements CommandListener {

	public static BillInfoAccForm theInstance = null;

	public static BillInfoAccForm getInstance() {
		if (theInstance == null) {
			theInstance = new BillInfoAccForm();
		}

		return theInstance;
	}
	
	public void display() {
		try {
			theInstance.initForm();
			GlobalItems.display.setCurrent(theInstance);
			AccountChoiceGroup.display(this);
			BillIDTextField.display(this);
			PaymentIDTextField.display(this);
			this.addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
			GlobalItems.returnList = AccountServicesList.getInstance();
			this.setTopFrameTitle(this.getTitle());
			this.setFullScreenMode(true);
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void commandAction(Command c, Displayable d) {
		try {
			super.commandAction(c, d);
			if (c == CMD_SEND) {
				// The account choice is not validated. If either ID check fails, the form stays
				// unchanged and nothing is sent.
				if (BillIDTextField.validate(this) && PaymentIDTextField.validate(this)) {
					deleteAll();
					// Sends "pg4 <account code> <bill ID> <payment ID>", with the IDs taken
					// through getReverseString and no PIN.
					new SMSSenderThread("pg4 " + AccountChoiceGroup.getAccountCode(AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex()))
							+ " " + BillIDTextField.theInstance.getReverseString()
							+ " " + PaymentIDTextField.theInstance.getReverseString(),
							AccountServicesList.getInstance(), null, this);
				}
			}
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void prepare() {
		super.prepare();
		this.setTitle(MsgWrapper.getMsgs().BILL_PAYMENT_FIRST_STEP);
	}
}
