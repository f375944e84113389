/*
 * One form that serves three SMS commands, chosen by the static command field. "scc" uses a PAN
 * and card PIN2, "sca" uses an account and PIN, and "scd" sends a date typed into GroupTextField2.
 * command must be set before prepare, which titles the form from it, and before display, which
 * adds that mode's fields and sets returnList. commandAction repeats the same three-way choice to
 * validate those fields and build the matching message. Unlike SimChargeAccForm, the SIM index
 * comes from SimTypeChoiceGroup.getSelectedSimTypeCode rather than from the list position.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.CardPin2TextField;
import com.valvirix.mbank.ui.component.ChargeAmountChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.GroupTextField2;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.component.SimTypeChoiceGroup;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.ui.list.CardServicesList;
import com.valvirix.mbank.ui.list.ExtraServicesList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public class SimChargeForm
    extends SendForm implements CommandListener {
	public static SimChargeForm theInstance = null;

  private int simTypeIndex;
  private String chargeAmount;
  /**
   * Empty by default, which matches none of the three modes: display then shows only the commands,
   * and Send does nothing.
   */
  public static String command = "";

	public static SimChargeForm getInstance() {
		try {
			if (theInstance == null)
				theInstance = new SimChargeForm();
		} catch (Exception e) {
			e.printStackTrace();
			theInstance = null;
		}
        return theInstance;
	}

	public void display() {
		try {
			theInstance.initForm();

			GlobalItems.display.setCurrent(theInstance);
			if (command.equals("scc")) {
				SimTypeChoiceGroup.display(this);
	        	ChargeAmountChoiceGroup.display(this);
	        	// Tells the user that only one of the saved-PAN choice and the typed PAN should be
	        	// used.
	        	stringItem.setText(
		    		MsgWrapper.getMsgs().ONLY_ONE_FIELD +
					MsgWrapper.getMsgs().PAN +
		    		MsgWrapper.getMsgs().ONLY_ONE_FIELD2);
	        	theInstance.append(stringItem);
	        	DefinedPanChoiceGroup.display(this);
	        	PanTextField.display(this);
	        	CardPin2TextField.display(this);
				GlobalItems.returnList = CardServicesList.getInstance();
			} else if (command.equals("sca")) {
				SimTypeChoiceGroup.display(this);
	        	ChargeAmountChoiceGroup.display(this);
	        	AccountChoiceGroup.display(this);
	        	this.displayPinField();
				GlobalItems.returnList = AccountServicesList.getInstance();
			} else if (command.equals("scd")) {
				// Resetting before display makes the date fields start from their reset values
				// each time the form opens.
				GroupTextField2.resetFields();
		        GroupTextField2.display(this);
				stringItem.setText(
	        		MsgWrapper.getMsgs().CHARGE_DATE_COMMENT);
		        theInstance.append(stringItem);
				GlobalItems.returnList = ExtraServicesList.getInstance();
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
    		super.commandAction(c, d);
    		// This if has no braces, so it governs the whole scc/sca/scd chain; other commands
    		// such as Back are handled only by super.commandAction.
    		if (c == CMD_SEND)
				if (command.equals("scc")) {
					String panSelected = null;

					// panSelected stays null when the defined-PAN choice group was never created,
					// which later selects the typed PAN.
					if (DefinedPanChoiceGroup.theInstance != null) {
						panSelected = DefinedPanChoiceGroup.theInstance.
		  						 	  	  getString(
		  								  DefinedPanChoiceGroup.theInstance.
		  								  getSelectedIndex());
					}

					// The PAN is validated before PIN2; a PIN2 failure returns early without
					// sending.
					if (PanTextField.validate(this, panSelected, true) ) {
						if (!CardPin2TextField.validate(this)) {
							return;
						}
						// The dash placeholder or null means no saved PAN was chosen, so the typed
						// PAN is used, read reversed.
						if ("-------------".equals(panSelected) ||
							panSelected == null) {
							panSelected = PanTextField.theInstance.
										  getReverseString();
						}
          				chargeAmount = ChargeAmountChoiceGroup.theInstance.
                       				getString(ChargeAmountChoiceGroup.theInstance.
                              			getSelectedIndex());

						simTypeIndex = SimTypeChoiceGroup.getSelectedSimTypeCode();

						if (this.validateSimTypeChargeAmount(
	                        simTypeIndex, chargeAmount)) {
							deleteAll();
           					// PAN "P", index 2, amount "50000" and PIN2 "P2" give "scc P 2 50000
           					// P2".
           					new SMSSenderThread("scc " + panSelected +
	                                       		" " + simTypeIndex + " " +
	                                       		chargeAmount + " " +
	                                       		CardPin2TextField.theInstance.
	                                       		getReverseString(),
	                                       		CardServicesList.getInstance(),
	                                       		null, this);
						}
					}
				} else if (command.equals("sca")) {
					if (this.validatePinField(false)) {
						// Same PIN flow as SimChargeAccForm: a null value from getPinFieldValue
						// stops the send.
						if ((this.pin = this.getPinFieldValue(false)) != null) {
       						chargeAmount = ChargeAmountChoiceGroup.theInstance.
	              					getString(ChargeAmountChoiceGroup.theInstance.
	                   				getSelectedIndex());
							simTypeIndex = SimTypeChoiceGroup.getSelectedSimTypeCode();
			            	if (this.validateSimTypeChargeAmount(simTypeIndex, chargeAmount)) {
           						deleteAll();

           						// Same "sca" layout as SimChargeAccForm, differing only in how
           						// simTypeIndex is obtained.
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
				} else if (command.equals("scd")) {
					if (GroupTextField2.validate(this, false)) {
						deleteAll();
						// Joins the three fields in reverse instance order with no separators:
						// fields 1, 2 and 3 holding "01", "02" and "03" give "030201" and the
						// message "scd 030201".
						String date =
						  GroupTextField2.getStringInstance3() +
						  GroupTextField2.getStringInstance2() +
						  GroupTextField2.getStringInstance1();
						new SMSSenderThread("scd " +
							date, ExtraServicesList.getInstance(), null, this);
					}
				}
    	} catch (Exception e) {
    		GlobalItems.displayErrorAlertUser(e.getMessage(), this);
    	}
    }

    public void prepare() {
		super.prepare();
		// Reads the static command, so the title follows the mode set when prepare runs; changing
		// command later does not retitle the form until prepare runs again.
		setTitle(MsgWrapper.getCommandTitle(this.command));
    }

}
