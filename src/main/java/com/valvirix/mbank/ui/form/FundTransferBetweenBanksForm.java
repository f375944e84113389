/*
 * Collects a source account, a PIN or token PIN, a destination IBAN split over seven group fields,
 * an amount and an optional payment ID, and sends an inter-bank transfer by SMS after the user
 * confirms. display() builds the screen. commandAction() validates the input and, when Digipass is
 * used, first computes a Digipass response, then opens ConfirmForm with this form as the
 * ConfirmableScreen. On confirm, postConfirmAction() builds the text with getCommand() and passes
 * it to SMSSenderThread; on cancel the form is shown again. itemStateChanged() keeps the
 * saved-IBAN choice and the group fields in step, and setFormCommand() supplies the first word of
 * the SMS.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSProcessor;
import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.ConfirmableScreen;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.AmountTextField;
import com.valvirix.mbank.ui.component.DefinedIBANChoiceGroup;
import com.valvirix.mbank.ui.component.DigipassPinTextField;
import com.valvirix.mbank.ui.component.GroupTextField;
import com.valvirix.mbank.ui.component.PaymentID2TextField;
import com.valvirix.mbank.ui.component.TokenPinTextField;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.cyvevex.digipass.managers.VDS_ApplicationError;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.Item;
import de.belrovo.polish.ui.ItemStateListener;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;

/**
 * Fund transfer between banks form
 */
public class FundTransferBetweenBanksForm extends SendForm implements CommandListener, ItemStateListener, ConfirmableScreen, ListInterface {
    /**
     * static instance
     */
    public static FundTransferBetweenBanksForm theInstance = null;
    /**
     * Form command
     */
    private String formCommand;

    /**
     * Digipass reponse random code
     */
    private static String randomNo;

    /**
     * Digipass reponse result
     */
    private static VDS_ApplicationError resultDS;

    /**
     * Singleton
     *
     * @return FundTransferBetweenBanksForm
     */
    public static FundTransferBetweenBanksForm getInstance() {
        // Creates the shared instance on first call; later calls return the same form.
        if (theInstance == null) theInstance = new FundTransferBetweenBanksForm();
        return theInstance;
    }

    /**
     * Display fund transfer between banks form
     */
    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);
        AccountChoiceGroup.display(this);

        // if digipass is not used
        if (!MobileBanking.isUseDigipass() && MobileBanking.supportTokenPin) {
            // Without Digipass but with token PIN support, a note tells the user to fill only one
            // field, followed by both the PIN and the token PIN fields. Otherwise only the PIN
            // field is shown.
            StringItem descStringItem = new StringItem("", MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().ACCOUNT_OR_TOKEN_PIN + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, StyleSheet.stringitemstyleStyle);
            theInstance.append(descStringItem);
            displayPinField();
            TokenPinTextField.display(this);

        } else displayPinField();

        //display stringitem put on iban group

        DefinedIBANChoiceGroup.display(this);
        stringItem.setText(MsgWrapper.getMsgs().IBAN_4DIGIT);
        theInstance.append(stringItem);
        // The IBAN group fields are reset before they are appended again for this display.
        GroupTextField.resetFields();
        GroupTextField.display(this);
        AmountTextField.display(this);
        PaymentID2TextField.display(this);
        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
        GlobalItems.returnList = AccountServicesList.getInstance();
        // Registers this form so that itemStateChanged sees edits to the saved-IBAN choice and the
        // group fields.
        setItemStateListener(this);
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
                // The destination check runs only after the groups pass validation, and the amount
                // is checked last. Any failure returns and leaves the form on screen.
                if (!(validatePinField(true) && GroupTextField.validate(this) && isNotTheSameDestAcc() && AmountTextField.validate(this))) return;
                if ((pin = getPinFieldValue(true)) == null) return;

                // This "IR"-prefixed IBAN is used only for the confirmation text; getCommand()
                // builds its own copy without the prefix.
                String iban = "IR" + GroupTextField.getStringInstance1() + GroupTextField.getStringInstance2() + GroupTextField.getStringInstance3() + GroupTextField.getStringInstance4() + GroupTextField.getStringInstance5() + GroupTextField.getStringInstance6() + GroupTextField.getStringInstance7();
                // When the language id is 3, the 4-character chunks are listed in reverse order.
                // For a 26-character value the chunks are 0–4, 4–8, …, 20–24, and the last chunk
                // is 24–26.
                if (MsgWrapper.getLanguageId() == 3) {
                    iban = iban.substring(24) + "\n " + iban.substring(20, 24) + "\n " + iban.substring(16, 20) + "\n " + iban.substring(12, 16) + "\n " + iban.substring(8, 12) + "\n " + iban.substring(4, 8) + "\n " + iban.substring(0, 4);
                } else {
                    iban = iban.substring(0, 4) + " \n" + iban.substring(4, 8) + " \n" + iban.substring(8, 12) + " \n" + iban.substring(12, 16) + " \n" + iban.substring(16, 20) + " \n" + iban.substring(20, 24) + " \n" + iban.substring(24);
                }
                //if digipass is used
                if (MobileBanking.isUseDigipass()) {
                    // The Digipass account number is characters 1–3 of group 4 followed by groups
                    // 5 to 7.
                    String accNo = GroupTextField.getStringInstance4().substring(1, 4) + GroupTextField.getStringInstance5() + GroupTextField.getStringInstance6() + GroupTextField.getStringInstance7();
                    // The random number and the result are kept in static fields so that
                    // getCommand(), which runs later after confirmation, appends this same
                    // challenge and its response.
                    randomNo = SMSProcessor.generate6DigitRandom();
                    resultDS = checkDigipass(accNo, DigipassPinTextField.theInstance.getReverseString(), randomNo, '1');
                    // A null result skips confirmation and leaves the form as it is.
                    if (resultDS != null)
                        ConfirmForm.getInstance().displayMessage(MsgWrapper.getMsgs().TRANSFER_CONFIRM, MsgWrapper.getMsgs().getFundTransferMessage(AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex()), iban, AmountTextField.theInstance.getReverseString(), null, false, true, false) + MsgWrapper.getMsgs().ARE_YOU_SURE, this);
                } else
                    ConfirmForm.getInstance().displayMessage(MsgWrapper.getMsgs().TRANSFER_CONFIRM, MsgWrapper.getMsgs().getFundTransferMessage(AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex()), iban, AmountTextField.theInstance.getReverseString(), null, false, true, false) + MsgWrapper.getMsgs().ARE_YOU_SURE, this);


            }
        } catch (Exception e) {
            // Any exception is shown as an alert over this form.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    /* (non-Javadoc)
      * @see com.valvirix.mbank.ui.form.SendForm#prepare()
      */
    public void prepare() {
        // Only delegates to SendForm; unlike EnableServiceForm, no title is set here.
        super.prepare();
    }

    /**
     * Builds "<formCommand> <account code> <packed IBAN> <amount> <paymentID> <pin>". With
     * Digipass, it then appends " <response> <random>" and the serial number from the last
     * commandAction().
     */
    protected String getCommand() throws Exception {
        // "-" stands in for an empty payment ID so that the following pin keeps its position in
        // the text.
        String paymentID = "-";
        if (!"".equals(PaymentID2TextField.theInstance.getString())) paymentID = PaymentID2TextField.theInstance.getString();
        String iban = GroupTextField.getStringInstance1() + GroupTextField.getStringInstance2() + GroupTextField.getStringInstance3() + GroupTextField.getStringInstance4() + GroupTextField.getStringInstance5() + GroupTextField.getStringInstance6() + GroupTextField.getStringInstance7();
        // The groups are joined without the "IR" prefix and passed through StringUtil.packNumeric
        // before sending.
        iban = StringUtil.packNumeric(iban);
        String cmd = formCommand + " " + GlobalItems.getAccountCode(AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex())) + " " + iban + " " + AmountTextField.theInstance.getReverseString() + " " + paymentID + " " + pin;
        return (MobileBanking.isUseDigipass()) ? (cmd + " " + resultDS.getOutput().getDpResponse() + " " + randomNo + getDigipassSerialNo()) : cmd;
    }

    /**
     * Post confirm action
     *
     * @see com.valvirix.mbank.ui.ConfirmableScreen#postConfirmAction()
     */
    public void postConfirmAction() {
        try {
            deleteAll();
            // AccountServicesList is passed as the screen to go to once sending is done.
            new SMSSenderThread(getCommand(), AccountServicesList.getInstance(), null, this);
        } catch (Exception e) {
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    /**
     * Post cancel action
     *
     * @see com.valvirix.mbank.ui.ConfirmableScreen#postCancelAction()
     */
    public void postCancelAction() {
        // Shows this form again so the user can change the input and send again.
        GlobalItems.display.setCurrent(this);
    }

    /**
     * Set form command
     *
     * @param command Form command
     */
    public void setFormCommand(String command) {
        // Must be set before confirmation, since getCommand() puts it first in the SMS text.
        formCommand = command;
    }

    /**
     * Is not the same dest acc
     *
     * @return true if not the same dest acc, otherwise false
     */
    private boolean isNotTheSameDestAcc() {
        boolean isNotTheSameDestAcc = true;
        // Joins group 4 without its first character and groups 5 to 7, then compares the result
        // exactly with the selected account text. A match raises an alert and blocks sending.
        String accNo = GroupTextField.getInstance4().getString().substring(1) + GroupTextField.getInstance5().getString() + GroupTextField.getInstance6().getString() + GroupTextField.getInstance7().getString();
        String selectedAccNo = AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex());

        if (accNo.equals(selectedAccNo)) {
            displayErrorAlertUser(MsgWrapper.getMsgs().ERR_SRC_DEST_ACC_ARE_THE_SAME);
            isNotTheSameDestAcc = false;
        }
        return isNotTheSameDestAcc;
    }

    /**
     * Item state changed
     *
     * @see de.belrovo.polish.ui.ItemStateListener#itemStateChanged(de.belrovo.polish.ui.Item)
     */
    public void itemStateChanged(Item item) {
        if (item == DefinedIBANChoiceGroup.theInstance) {
            String ibanName = DefinedIBANChoiceGroup.theInstance.getString(DefinedIBANChoiceGroup.theInstance.getSelectedIndex());
            // Choosing the dashed placeholder entry clears the group fields.
            if (ibanName.equals("-------------")) {
                GroupTextField.clearFields();
            } else {
                String ibanCode = GlobalItems.getDefinedIBANCode(ibanName);
                // A saved code that fails the check resets the choice to index 0 and clears the
                // fields, so no partial IBAN is left.
                if (GroupTextField.isValidIBANCode(ibanCode, this)) {
                    GroupTextField.fillFields(ibanCode);
                } else { // reset defined IBAN choice group to the empty entry
                    DefinedIBANChoiceGroup.theInstance.setSelectedIndex(0, true);
                    GroupTextField.clearFields();
                }
            }
        } else if (item == GroupTextField.getInstance1() || item == GroupTextField.getInstance2() || item == GroupTextField.getInstance3() || item == GroupTextField.getInstance4() || item == GroupTextField.getInstance5() || item == GroupTextField.getInstance6() || item == GroupTextField.getInstance7()) {
            // Typing in any group resets the choice, so it no longer names a saved IBAN that the
            // fields may not match.
            DefinedIBANChoiceGroup.theInstance.setSelectedIndex(0, true); // reset defined IBAN choice group to the empty entry
        }
    }


}
