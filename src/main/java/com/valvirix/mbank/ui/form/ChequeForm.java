/*
 * Builds the cheque screens for the chk, caa and chd commands on one shared singleton form and
 * sends each as an SMS command. display() lists only the accounts whose code starts with "01",
 * preselects the default account and adds PIN, cheque number, amount and group fields according to
 * the command. On Send, commandAction() checks just the fields that command shows, turns the
 * chosen account back into its stored form and starts an SMSSenderThread that returns to
 * ChequeServicesList. The static command must be set before display() and prepare() are called.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.AmountTextField;
import com.valvirix.mbank.ui.component.ChequeNoTextField;
import com.valvirix.mbank.ui.component.GroupTextField2;
import com.valvirix.mbank.ui.list.ChequeServicesList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StyleSheet;

/***
 * 
 * 
 * This class for cheque forms, for chk, caa and chd commands
 * 
 */

public class ChequeForm extends SendForm implements CommandListener {

    /**
     * Shared form, created on the first getInstance() call.
     */
    public static ChequeForm theInstance = null;

    /**
     * Selects the mode; commandAction() and prepare() treat any value other than "chk" or "caa" as
     * chd.
     */
    public static String command = "";

    // choice to hold the accounts
    private static ChoiceGroup jariAccountsChoiceGroup;

    private static boolean chequeAmountFlag = false;

    private String accNoTemp;

    /**
     * True once display() finds DEFAULT_ACC among the listed accounts.
     */
    private boolean defaultAcc;

    public static ChequeForm getInstance() {
        if (theInstance == null) {
            theInstance = new ChequeForm();
            // The account choice is built once with the singleton and refilled by every display().
            jariAccountsChoiceGroup = new ChoiceGroup(MsgWrapper.getMsgs().ACC_NUMBER, ChoiceGroup.POPUP,
                    new String[] {}, null, StyleSheet.choicegroupstyleStyle);
        }
        return theInstance;
    }

    @Override
    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);

        // For any command but chk under the "BSI" BIN the hint explains the amount; otherwise it
        // explains the cheque number.
        if (((!command.equals("chk"))) && ("BSI".equals(BINCode.value))) {

            stringItem.setText(MsgWrapper.getMsgs().CHEQUE_AMOUNT_COMMENT);
        } else
            stringItem.setText(MsgWrapper.getMsgs().CHEQUE_NO_COMMENT);
        jariAccountsChoiceGroup.deleteAll();
        // Language id 3 shows each account through StringUtil.reverse(), and commandAction()
        // applies it again to the chosen entry before sending.
        if (MsgWrapper.getLanguageId() == 3) {
            for (int i = 0; i < GlobalItems.accVect.size(); i++) {
                accNoTemp = (String) GlobalItems.accVect.elementAt(i);
                // Only accounts whose stored string starts with "01" are offered.
                if (accNoTemp.startsWith("01"))
                    jariAccountsChoiceGroup.append(StringUtil.reverse(accNoTemp), null,
                            StyleSheet.choicegroupitemstyleStyle);
            }
        } else {
            for (int i = 0; i < GlobalItems.accVect.size(); i++) {
                accNoTemp = (String) GlobalItems.accVect.elementAt(i);
                if (accNoTemp.startsWith("01"))
                    jariAccountsChoiceGroup.append(accNoTemp, null, StyleSheet.choicegroupitemstyleStyle);
            }
        }
        append(jariAccountsChoiceGroup);

        defaultAcc = false;
        // Selects each entry equal to DEFAULT_ACC and rewrites its text with no image; defaultAcc
        // records whether one matched.
        for (int i = 0; i < jariAccountsChoiceGroup.size(); i++) {
            if (jariAccountsChoiceGroup.getString(i).equals(GlobalItems.DEFAULT_ACC)) {
                jariAccountsChoiceGroup.setSelectedIndex(i, true);
                jariAccountsChoiceGroup.set(i, GlobalItems.DEFAULT_ACC, null);
                defaultAcc = true;
            }
        }
        // Without a default match the first entry is rewritten the same way.
        if (!defaultAcc) {
            jariAccountsChoiceGroup.set(0, jariAccountsChoiceGroup.getString(0), null);
        }

        // Item order depends on the command: chd has no PIN field and shows the hint right after
        // the cheque number, chk has no amount, only chd adds the reset GroupTextField2 fields,
        // and the other commands end with the hint.
        if (!command.equals("chd"))
            displayPinField();

        ChequeNoTextField.display(this);
        if (command.equals("chd"))
            theInstance.append(stringItem);

        if (!command.equals("chk"))
            AmountTextField.display(this);

        if (command.equals("chd")) {
            GroupTextField2.resetFields();
            GroupTextField2.display(this);
        }
        if (!command.equals("chd"))
            theInstance.append(stringItem);

        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);

        GlobalItems.returnList = ChequeServicesList.getInstance();

        setTopFrameTitle(getTitle());
        setFullScreenMode(true);
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        try {
            super.commandAction(c, d);
            // Each clause demands a check only for commands that show that field: PIN validated
            // and read except for chd, cheque number always, amount except for chk, group fields
            // only for chd. Short-circuiting means the PIN is read only after the cheque number
            // and amount pass.
            if ((c == CMD_SEND)
                    && (((command.equals("chd")) || ((!command.equals("chd")) && (validatePinField(false)))))
                    && (ChequeNoTextField.validate(this))
                    && ((command.equals("chk")) || ((!command.equals("chk")) && (AmountTextField
                            .validate(this))))
                    && ((command.equals("chd")) || ((!command.equals("chd")) && ((pin = getPinFieldValue(false)) != null)))
                    && ((!command.equals("chd")) || ((command.equals("chd")) && (GroupTextField2.validate(this,
                            true)))))
            {
                // The account is taken from the choice before the form is cleared.
                String acc = jariAccountsChoiceGroup.getString(jariAccountsChoiceGroup.getSelectedIndex());
                if (MsgWrapper.getLanguageId() == 3)
                    acc = StringUtil.reverse(acc);
                deleteAll();
                if (command.equals("caa"))
                {
                    // caa and chk put cheque number, PIN and account code in that order, and the
                    // serial number is appended with no separating space.
                    new SMSSenderThread("caa" + " " + ChequeNoTextField.getFormattedString() + " " + pin + " "
                            + AccountChoiceGroup.getAccountCode(acc) + " "
                            + AmountTextField.theInstance.getReverseString() + getDigipassSerialNo(),
                            ChequeServicesList.getInstance(), null, this);
                } else if (command.equals("chk"))
                    new SMSSenderThread("chk" + " " + ChequeNoTextField.getFormattedString() + " " + pin + " "
                            + AccountChoiceGroup.getAccountCode(acc) + getDigipassSerialNo(),
                            ChequeServicesList.getInstance(), null, this);
                else
                // chd
                {

                    // chd carries no PIN and joins the three group fields in the order 3, 2, 1:
                    // fields "AA", "BB", "CC" give "CCBBAA".
                    new SMSSenderThread("chd" + " " + AccountChoiceGroup.getAccountCode(acc) + " "
                            + ChequeNoTextField.getFormattedString() + " "
                            + AmountTextField.theInstance.getReverseString() + " "
                            + GroupTextField2.getStringInstance3() + GroupTextField2.getStringInstance2()
                            + GroupTextField2.getStringInstance1() + getDigipassSerialNo(), ChequeServicesList
                            .getInstance(), null, this);
                }

            }
        } catch (Exception e) {
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    @Override
    public void prepare() {
        super.prepare();

        // Any command other than chk or caa gets the chd title.
        if (command.equals("chk")) {
            this.setTitle(MsgWrapper.getCommandTitle("chk"));
        } else if (command.equals("caa")) {
            this.setTitle(MsgWrapper.getCommandTitle("caa"));
        } else
            this.setTitle(MsgWrapper.getCommandTitle("chd"));
    }

    public static void setChequeAmountFlag(boolean chequeAmountFlag) {
        ChequeForm.chequeAmountFlag = chequeAmountFlag;
    }
}
