/*
 * Collects an account number, a PIN and, only for the "max" service type, an amount, then sends a
 * "srv" command by SMS. display() rebuilds the screen each time it is shown. commandAction()
 * validates the fields on send, builds the text and hands it to SMSSenderThread with
 * OneWayServicesList as the next screen. The service type is a static value set through
 * setServiceType(), which must be called before display() or commandAction(), since both compare
 * it with "max".
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountTextField;
import com.valvirix.mbank.ui.component.AmountTextField;
import com.valvirix.mbank.ui.list.OneWayServicesList;
import com.valvirix.mbank.ui.list.ServiceTypeList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

/**
 * Enable services form
 */
public class EnableServiceForm extends SendForm implements CommandListener {
    /**
     * Service type
     */
    private static String serviceType;

    /**
     * static instance
     */
    public static EnableServiceForm theInstance = null;

    /**
     * Singleton
     *
     * @return EnableServiceForm
     */
    public static EnableServiceForm getInstance() {
        // Creates the shared instance on first call; later calls return the same form object.
        if (theInstance == null) theInstance = new EnableServiceForm();
        return theInstance;
    }

    /**
     * Display enable service form
     */
    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);
        AccountTextField.display(this);
        displayPinField();
        // Only "max" shows an amount field; commandAction checks the same condition, so the amount
        // is validated and sent only when it was displayed.
        if (serviceType.equals("max")) {
            AmountTextField.display(this);
        }
        stringItem.setText(MsgWrapper.getMsgs().ACC_PASSWORD_DESC);
        theInstance.append(stringItem);
        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
        GlobalItems.returnList = ServiceTypeList.getInstance();
        setTopFrameTitle(getTitle());
        setFullScreenMode(true);
    }

    /**
     * Process commands
     *
     * @param c Command
     * @param d Displayable
     */
    public void commandAction(Command c, Displayable d) {
        try {
            super.commandAction(c, d);
            if (c == CMD_SEND) {
                // The checks run in order: account, then PIN, then the amount only for "max". The
                // first one that fails stops the rest and leaves the form shown.
                if (AccountTextField.validate(this, false) && validatePinField(false) && (!serviceType.equals("max") || (serviceType.equals("max") && AmountTextField.validate(this)))) {
                    if ((pin = getPinFieldValue(false)) != null) {
                        // The amount is compared as a long: 9999999 raises the error alert and
                        // keeps the form, while 10000000 passes. A non-numeric value makes
                        // parseLong throw, and the catch below shows that as an alert.
                        if (serviceType.equals("max") && Long.parseLong(AmountTextField.theInstance.getReverseString()) < 10000000) {
                            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_AMOUNT_MUST_BE_AT_LEAST_10000000_RIALS, this);
                        } else {
                            // The account is read before deleteAll() removes the form's items.
                            String acc = AccountTextField.theInstance.getReverseString();
                            deleteAll();
                            if (serviceType.equals("max")) {
                                // Text layout is "srv max <acc> <pin> <amount>", with
                                // getDigipassSerialNo() appended directly and no separator added
                                // here.
                                new SMSSenderThread("srv" + " " + serviceType + " " + acc + " " + pin + " " + AmountTextField.theInstance.getReverseString() + getDigipassSerialNo(), OneWayServicesList.getInstance(), null, this);

                            } else {
                                new SMSSenderThread("srv" + " " + serviceType + " " + acc + " " + pin + getDigipassSerialNo(), OneWayServicesList.getInstance(), null, this);

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including number parsing failures, is shown as an alert over this
            // form.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    /**
     * Set title
     */
    public void prepare() {
        super.prepare();
        setTitle(MsgWrapper.getCommandTitle("srv"));
    }

    /**
     * Set service type
     *
     * @param serviceType Service type
     */
    public static void setServiceType(String serviceType) {
        // Stored statically, so it applies to the single instance until set again.
        EnableServiceForm.serviceType = serviceType;
    }


}
