/*
 * Sends the cur and scd queries by SMS from one shared form, returning to ExtraServicesList. For
 * cur the user types a currency code; for scd three GroupTextField2 fields are reset and shown.
 * The static command must be set before display() and prepare(), since both read it.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.CurrencyCodeTextField;
import com.valvirix.mbank.ui.component.GroupTextField2;
import com.valvirix.mbank.ui.list.ExtraServicesList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

/***
 * This class for Currency Rate form, for cur and scd commands
 * 
 * 
 */

public class CurrencyRateForm extends SendForm implements CommandListener {

    public static CurrencyRateForm theInstance = null;

    /**
     * Selects "cur" or "scd"; other values build no fields and Send does nothing.
     */
    public static String command = "";

    public static CurrencyRateForm getInstance() {
        if (theInstance == null) {
            theInstance = new CurrencyRateForm();
        }
        return theInstance;
    }

    @Override
    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);

        if (command.equals("cur")) {
            CurrencyCodeTextField.display(this);
            stringItem.setText(MsgWrapper.getMsgs().CURRENCY_CODE_COMMENT);

            theInstance.append(stringItem);

            GlobalItems.returnList = ExtraServicesList.getInstance();
        }

        else if (command.equals("scd")) {
            GroupTextField2.resetFields();
            GroupTextField2.display(this);
            stringItem.setText(MsgWrapper.getMsgs().CHARGE_DATE_COMMENT);

            theInstance.append(stringItem);

            GlobalItems.returnList = ExtraServicesList.getInstance();
        }

        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);

        setTopFrameTitle(getTitle());
        setFullScreenMode(true);
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        try {
            super.commandAction(c, d);
            if (c == CMD_SEND) {
                // cur sends the code field's value as it is, without a validate step.
                if (command.equals("cur")) {
                    deleteAll();
                    new SMSSenderThread("cur" + " " + CurrencyCodeTextField.theInstance.getReverseString(),
                            ExtraServicesList.getInstance(), null, this);
                } else if (command.equals("scd")) {
                    // scd sends only after GroupTextField2.validate(this, false) passes, and the
                    // form is cleared before sending.
                    if (GroupTextField2.validate(this, false)) {
                        deleteAll();
                        // The fields are joined in the order 1, 2, 3 with no separator: "AA",
                        // "BB", "CC" give "scd AABBCC".
                        String date = GroupTextField2.getStringInstance1() + GroupTextField2.getStringInstance2()
                                + GroupTextField2.getStringInstance3();
                        new SMSSenderThread("scd" + " " + date, ExtraServicesList.getInstance(), null, this);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is shown to the user as an error alert with its message.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    @Override
    public void prepare() {
        super.prepare();

        // cur uses the "cur.a" title key; any other command gets the scd title.
        if (command.equals("cur")) {
            this.setTitle(MsgWrapper.getCommandTitle("cur.a"));
        } else
            this.setTitle(MsgWrapper.getCommandTitle("scd"));
    }

}
