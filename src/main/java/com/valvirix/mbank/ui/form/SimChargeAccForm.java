/*
 * Account-based SIM charge form. display adds the SIM type, amount, account and PIN fields.
 * Pressing Send validates the PIN, maps the chosen SIM type to an index, checks the amount for
 * that index and starts an SMS sender with an "sca" message. The form is a lazily created
 * singleton kept in theInstance, and returnList points back to the account services list.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.ChargeAmountChoiceGroup;
import com.valvirix.mbank.ui.component.SimTypeChoiceGroup;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public class SimChargeAccForm
    extends SendForm
    implements CommandListener {

	public static SimChargeAccForm theInstance = null;

  private int simTypeIndex;
  private String chargeAmount;

	/**
	 * Not synchronized; the first call creates the single instance that display and commandAction
	 * work on.
	 */
	public static SimChargeAccForm getInstance() {
		if (theInstance == null)
			theInstance = new SimChargeAccForm();
		return theInstance;
	}

	public void display() {
		try {
			theInstance.initForm();

			GlobalItems.display.setCurrent(theInstance);
			SimTypeChoiceGroup.display(this);
	        ChargeAmountChoiceGroup.display(this);
	        AccountChoiceGroup.display(this);
	        this.displayPinField();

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
				if (this.validatePinField(false)) {
					// Stores into the static pin inherited from SendForm; null means the Digipass
					// check already showed its message, so nothing is sent.
					if ((this.pin = this.getPinFieldValue(false)) != null) {
       					chargeAmount = ChargeAmountChoiceGroup.theInstance.
	              				getString(ChargeAmountChoiceGroup.theInstance.
	                   				getSelectedIndex());
						// For "BSI", "DAY" and "AYANDEH" the list position is doubled, so
						// positions 0 and 1 become indices 0 and 2; other BINCode values use the
						// position directly.
						if ("BSI".equals(BINCode.value))
           					simTypeIndex = SimTypeChoiceGroup.theInstance.
	            				getSelectedIndex() * 2;
			            else if ("DAY".equals(BINCode.value) || "AYANDEH".equals(BINCode.value))
			                simTypeIndex = SimTypeChoiceGroup.theInstance.
			                	getSelectedIndex() * 2;
			            else
           					simTypeIndex = SimTypeChoiceGroup.theInstance.
	            				getSelectedIndex();
			            if (this.validateSimTypeChargeAmount(simTypeIndex, chargeAmount)) {
	                       	this.deleteAll();
							// Account code "123", index 2, amount "50000" and PIN "1234" without
							// Digipass give "sca 123 2 50000 1234"; with Digipass, a space and the
							// serial follow the PIN.
							new SMSSenderThread("sca " +
                                			AccountChoiceGroup.getAccountCode(AccountChoiceGroup.theInstance.
	                                              getString(AccountChoiceGroup.theInstance.getSelectedIndex())) +
                                			" " + simTypeIndex + " " +
	                            			chargeAmount + " " +
                                			this.pin +
											this.getDigipassSerialNo(),
	                                        AccountServicesList.getInstance(), null, this);
						}
					}
				}
			}
    	} catch (Exception e) {
    		// Catches exceptions from validation, Digipass calls and the sender, including the
    		// error-code exception, and shows their message.
    		GlobalItems.displayErrorAlertUser(e.getMessage(), this);
    	}
    }

    public void prepare() {
		super.prepare();
		setTitle(MsgWrapper.getCommandTitle("sca"));
    }
}
