/*
 * Sends the account commands pin, def, rmv and rep by SMS from one shared form and returns to
 * AccountsList. Every command shows the account choice; pin adds the old, new and repeated PIN
 * fields. The static command, set through setCommand(), must be in place before display() and
 * Send, since both read it through getCommand().
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.AccountPinNewRepetitionTextField;
import com.valvirix.mbank.ui.component.AccountPinNewTextField;
import com.valvirix.mbank.ui.component.AccountPinOldTextField;
import com.valvirix.mbank.ui.list.AccountsList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

/***
 * 
 * 
 * This class for account forms, for pin, def, rmv and rep commands
 * 
 */

public class DefaultAccForm extends SendForm implements CommandListener {

    public static DefaultAccForm theInstance = null;

    /**
     * Chosen command; a value outside the four listed gets the PIN fields, but Send does nothing
     * for it.
     */
    public static String command = "";

    public static DefaultAccForm getInstance() {
        if (theInstance == null) {
            theInstance = new DefaultAccForm();
        }
        return theInstance;
    }

    @Override
    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);

        // def, rmv and rep need only the account; every other command falls to the PIN layout.
        if (getCommand().equals("rep") || getCommand().equals("rmv") || getCommand().equals("def")) {

            AccountChoiceGroup.display(this);
            GlobalItems.returnList = AccountsList.getInstance();
        } else {
            AccountChoiceGroup.display(this);
            AccountPinOldTextField.display(this);
            AccountPinNewTextField.display(this);
            AccountPinNewRepetitionTextField.display(this);
            GlobalItems.returnList = AccountsList.getInstance();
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
                // def, rmv and rep send at once; only pin builds its message from the PIN fields.
                if (!getCommand().equals("def") && !getCommand().equals("rmv") && !getCommand().equals("rep")) {
                    if (getCommand().equals("pin")) {
                        // Only the old and new fields are validated; the repeated PIN is just
                        // compared with the new one below.
                        if (AccountPinOldTextField.validate(this) && AccountPinNewTextField.validate(this)) {
                            String oldPwd = AccountPinOldTextField.theInstance.getReverseString();
                            String newPwd = AccountPinNewTextField.theInstance.getReverseString();
                            String newPwd2 = AccountPinNewRepetitionTextField.theInstance.getReverseString();

                            // Checks run in order: an old and new PIN that match, such as "1234"
                            // and "1234", show an error; then a repeat that differs, such as
                            // "5678" against "5679", shows another; only when both pass is the
                            // message sent.
                            if (newPwd.equals(oldPwd)) {
                                GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_OLD_NEW_ACC_PIN_ARE_THE_SAME,
                                        this);
                            } else if (!newPwd.equals(newPwd2)) {
                                GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_ACC_PINS_NOT_EQUAL, this);

                            } else {
                                deleteAll();
                                // The message carries old PIN, new PIN, repeated PIN and then the
                                // account code.
                                new SMSSenderThread("pin" + " " + oldPwd + " " + newPwd + " " + newPwd2 + " "
                                        + AccountChoiceGroup.getAccountCode((AccountChoiceGroup.theInstance
                                                .getString(AccountChoiceGroup.theInstance.getSelectedIndex()))),
                                        AccountsList.getInstance(), null, this);
                            }
                        }
                    }
                } else {
                    // def, rmv and rep send the shown account string as it is, not through
                    // getAccountCode(), and the form is not cleared.
                    new SMSSenderThread(getCommand()
                            + " "
                            +

                            AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex()),
                            AccountsList.getInstance(), null, this);
                }
            }
        } catch (Exception e) {
            // Exceptions from validation or sending are reported in an alert with their message.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    /**
     * Read access to the static command for this form's methods.
     */
    protected String getCommand() {
        return command;
    }

    public static void setCommand(String command) {
        DefaultAccForm.command = command;
    }

    @Override
    public void prepare() {
        super.prepare();
    }
}
