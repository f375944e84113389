/*
 * Singleton first bill-payment step for a card: the card comes either from the stored choices in
 * DefinedPanChoiceGroup or from PanTextField, followed by bill and payment IDs. A note built from
 * the ONLY_ONE_FIELD messages and PAN sits above the fields. On send all three fields are
 * validated and an SMSSenderThread is started with CardServicesList, which is also the return
 * list. Exceptions become error alerts.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.BillIDTextField;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.component.PaymentIDTextField;
import com.valvirix.mbank.ui.list.CardServicesList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public class BillInfoCardForm extends SendForm implements CommandListener {

	public static BillInfoCardForm theInstance = null;

	public static BillInfoCardForm getInstance() {
		if (theInstance == null) {
			theInstance = new BillInfoCardForm();
		}

		return theInstance;
	}

	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		stringItem.setText(MsgWrapper.getMsgs().ONLY_ONE_FIELD
				+ MsgWrapper.getMsgs().PAN + MsgWrapper.getMsgs().ONLY_ONE_FIELD2);
		theInstance.append(stringItem);
		DefinedPanChoiceGroup.display(this);
		PanTextField.display(this);
		BillIDTextField.display(this);
		PaymentIDTextField.display(this);
		this.addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
		GlobalItems.returnList = CardServicesList.getInstance();
		this.setTopFrameTitle(this.getTitle());
		this.setFullScreenMode(true);
	}

	public void commandAction(Command c, Displayable d) {
		try {
			super.commandAction(c, d);
			if (c == CMD_SEND) {
				// panSelected stays null when no DefinedPanChoiceGroup instance exists, and the
				// fallback below treats that case like the dashes entry.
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
						
					// With the dashes entry selected and a typed PAN P, the text is "pg1 P <bill
					// ID> <payment ID>", using getReverseString values. A picked stored card is
					// sent as its choice text.
					new SMSSenderThread("pg1 " + panSelected + " "
							+ BillIDTextField.theInstance.getReverseString()
							+ " " + PaymentIDTextField.theInstance.getReverseString(),
							CardServicesList.getInstance(), null, this);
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
