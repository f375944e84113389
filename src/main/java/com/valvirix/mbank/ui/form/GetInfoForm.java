/*
 * Sends customer-information and currency-lookup SMS requests, choosing the fields and message
 * shape from the static command string. "cur" asks for a currency code and sends "cur <code>".
 * Every other command asks for a customer ID and a PIN and sends the command, ID, PIN and the
 * Digipass serial suffix. display() and prepare() both read command, so it must be set before
 * either runs, and commandAction() reads it again on Send.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.CurrencyCodeTextField;
import com.valvirix.mbank.ui.component.CustomerIDTextField;
import com.valvirix.mbank.ui.list.AccountsList;
import com.valvirix.mbank.ui.list.ExtraServicesList;
import com.valvirix.mbank.ui.list.OneWayServicesList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

/**
 * Get Information Operation of the application.
 */
public class GetInfoForm extends SendForm implements CommandListener {

    public static GetInfoForm theInstance = null;

    /**
     * Null until set; display() calls equals on it, so it has to be assigned before the form is
     * shown.
     */
    public static String command;

    /**
     * Returns an instance of GetInfoForm. Implemented to enforce the Singleton
     * design pattern.
     * 
     * @return an instance of GetInfoForm
     */
    public static GetInfoForm getInstance() {
        if (theInstance == null) {
            theInstance = new GetInfoForm();
        }
        return theInstance;
    }

    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);
        // The return list depends on command: "cur" goes back to ExtraServicesList, "lif" to
        // AccountsList, and anything else to OneWayServicesList.
        if (command.equals("cur")) {
            CurrencyCodeTextField.display(this);
            stringItem.setText(MsgWrapper.getMsgs().CURRENCY_CODE_COMMENT);
            theInstance.append(stringItem);
            GlobalItems.returnList = ExtraServicesList.getInstance();
        } else {
            CustomerIDTextField.display(this);
            displayPinField();
            if (command.equals("lif")) {
                GlobalItems.returnList = AccountsList.getInstance();
            } else {
                GlobalItems.returnList = OneWayServicesList.getInstance();
            }
        }

        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
        setTopFrameTitle(getTitle());
        setFullScreenMode(true);
    }

    public void commandAction(Command c, Displayable d) {
        try {
            super.commandAction(c, d);
            if (c == CMD_SEND) { // if the Send command is issued
                if (command.equals("cur")) {
                    // A currency code that fails validation leaves the form as it is; on success
                    // the form is cleared and "cur" plus the code is sent, replying to
                    // ExtraServicesList.
                    if (CurrencyCodeTextField.validate(this)) {
                        deleteAll();
                        new SMSSenderThread("cur " + CurrencyCodeTextField.theInstance.getReverseString(),
                                ExtraServicesList.getInstance(), null, this);
                    }
                } else // customer information commands
                if (CustomerIDTextField.validate(this)
                        && validatePinField(false)
                        && (pin = getPinFieldValue(false)) != null
                        ) {
                    // Reached only when the customer ID and PIN validate and the PIN value is
                    // non-null, which also stores that value in the inherited pin field; the ID is
                    // read before deleteAll() empties the form.
                    String customerID = CustomerIDTextField.theInstance.getReverseString();
                    deleteAll();
                    if(command.startsWith("sif")){
                        new SMSSenderThread(command + " "
                                + customerID
                                + " " + pin
                                + getDigipassSerialNo(), OneWayServicesList.getInstance(), null, this);
                    } else{
                        new SMSSenderThread(command + " " + customerID + " "
                                + pin
                                + getDigipassSerialNo(), AccountsList.getInstance(), null, this);
                    }

                }
            }
        } catch (Exception e) {
            // Exceptions from validation or sending surface as an error alert on this form.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    public void prepare() {
        super.prepare();
        // The title text is looked up from the current command.
        setTitle(MsgWrapper.getCommandTitle(command));
    }
}
