/*
 * Builds and submits the card fund transfer (ct1) and the mtn screen as SMS commands, using one
 * shared singleton form. A caller sets the static command, then display() rebuilds the fields for
 * that mode and prepare() picks the title. On Send, commandAction() runs the mode's validators in
 * order, joins the field values into one space-separated text and passes it to a new
 * SMSSenderThread along with the list to return to. Component singletons such as
 * AccountChoiceGroup.theInstance hold the entered values, so display() must have run for the
 * current mode before Send is handled.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSProcessor;
import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.AmountLimitTextField;
import com.valvirix.mbank.ui.component.AmountLimitTypeChoiceGroup;
import com.valvirix.mbank.ui.component.AmountTextField;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.DigipassPinTextField;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.component.TokenPinTextField;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.ui.list.ExtraServicesList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.cyvevex.digipass.managers.VDS_ApplicationError;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;

/***
 * This class for fund transfer form, for ct1 and mtn commands
 * 
 */

public class CardFundTransferForm extends SendForm implements CommandListener {

    /**
     * Single shared form, created lazily by getInstance() and reused for both modes.
     */
    public static CardFundTransferForm theInstance = null;

    /**
     * Selects the mode, "ct1" or "mtn"; any other value leaves the form with only Back and Send,
     * and Send then does nothing.
     */
    public static String command;

    /**
     * Six-digit challenge made for each Digipass send; the same value goes into checkDigipass()
     * and into the message.
     */
    private static String randomNo;

    /**
     * Result of the last checkDigipass() call; a null result stops the ct1 message from being
     * sent.
     */
    private static VDS_ApplicationError resultDS;

    public static CardFundTransferForm getInstance() {
        if (theInstance == null) {
            theInstance = new CardFundTransferForm();
        }
        return theInstance;
    }

    @Override
    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);

        if ("ct1".equals(command)) {

            AccountChoiceGroup.display(this);
            // Without Digipass and with token PIN support, the user may fill either the account
            // PIN or the token PIN, so a hint is shown and both fields are added; otherwise only
            // the PIN field appears.
            if ((!MobileBanking.isUseDigipass()) && (MobileBanking.supportTokenPin)) {
                StringItem descStringItem = new StringItem("", MsgWrapper.getMsgs().ONLY_ONE_FIELD
                        + MsgWrapper.getMsgs().ACCOUNT_OR_TOKEN_PIN + MsgWrapper.getMsgs().ONLY_ONE_FIELD2,
                        StyleSheet.stringitemstyleStyle);
                theInstance.append(descStringItem);
                displayPinField();
                TokenPinTextField.display(this);
            } else {
                displayPinField();
            }
            // Hint that the PAN is given one of two ways: picked from DefinedPanChoiceGroup or
            // typed in PanTextField, which commandAction() resolves in that order.
            stringItem
                    .setText(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().PAN
                            + MsgWrapper.getMsgs().ONLY_ONE_FIELD2 + " " + MsgWrapper.getMsgs().CARD_NUMBER_DESC);
            theInstance.append(stringItem);
            DefinedPanChoiceGroup.display(this);
            PanTextField.display(this);
            AmountTextField.display(this);
            // The card number hint is left out only when BINCode.value is exactly "BSI".
            if (!"BSI".equals(BINCode.value)) {
                StringItem descStringItem = new StringItem("", MsgWrapper.getMsgs().CARD_NUM_DESC,
                        StyleSheet.stringitemstyleStyle);
                theInstance.append(descStringItem);
            }
            // Only ct1 sets the return list here; the mtn branch keeps whatever returnList already
            // holds.
            GlobalItems.returnList = AccountServicesList.getInstance();
        } else if ("mtn".equals(command)) {
            AccountChoiceGroup.display(this);
            displayPinField();
            // mtn asks for an amount limit and its type instead of a PAN and amount.
            AmountLimitTextField.display(this);
            AmountLimitTypeChoiceGroup.display(this);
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
                if ("ct1".equals(command)) {
                    // Stays null when no DefinedPanChoiceGroup exists, which makes the typed PAN
                    // the one used below.
                    String panSelected = null;
                    if (DefinedPanChoiceGroup.theInstance != null) {
                        panSelected = DefinedPanChoiceGroup.theInstance.getString(DefinedPanChoiceGroup.theInstance
                                .getSelectedIndex());
                    }
                    // Short-circuit order matters: the PIN is validated and then read into the
                    // inherited pin field, and only then are the PAN (against the chosen one) and
                    // the amount checked, so the first failing check stops the rest and nothing is
                    // sent.
                    if (validatePinField(true) && ((pin = getPinFieldValue(true)) != null)
                            && (PanTextField.validate(this, panSelected, false)) && (AmountTextField.validate(this))) {
                        // Nothing is sent or cleared when isCard4ThisBank() rejects the PAN.
                        if (PanTextField.isCard4ThisBank(this, panSelected)) {
                            // The dashed entry means no saved PAN was chosen: with "-------------"
                            // selected, panSelected becomes PanTextField's getReverseString()
                            // value.
                            if (panSelected == null || panSelected.equals("-------------")) {
                                panSelected = PanTextField.theInstance.getReverseString();
                            }
                            if (MobileBanking.isUseDigipass()) {
                                randomNo = SMSProcessor.generate6DigitRandom();
                                resultDS = checkDigipass(panSelected,
                                        DigipassPinTextField.theInstance.getReverseString(), randomNo, '1');
                                if (resultDS != null) {
                                    // With Digipass the message carries the Digipass response,
                                    // account code, PAN, amount, the random challenge, PIN and
                                    // serial number, in that order.
                                    new SMSSenderThread("ct1"
                                            + " "
                                            + resultDS.getOutput().getDpResponse()
                                            + " "
                                            + AccountChoiceGroup.getAccountCode(AccountChoiceGroup.theInstance
                                                    .getString(AccountChoiceGroup.theInstance.getSelectedIndex()))
                                            + " " + panSelected + " "
                                            + AmountTextField.theInstance.getReverseString() + " " + randomNo + " "
                                            + pin + " " + getDigipassSerialNo(), AccountServicesList.getInstance(),
                                            null, this);
                                }
                            } else {
                                // Without Digipass the order is account code, PIN, PAN, amount,
                                // and the text ends with a trailing space.
                                new SMSSenderThread("ct1"
                                        + " "
                                        + AccountChoiceGroup.getAccountCode(AccountChoiceGroup.theInstance
                                                .getString(AccountChoiceGroup.theInstance.getSelectedIndex())) + " "
                                        + pin + " " + panSelected + " "
                                        + AmountTextField.theInstance.getReverseString() + " ",
                                        AccountServicesList.getInstance(), null, this);
                            }
                            deleteAll();
                        }
                    }
                } else if (("mtn".equals(command)) && (validatePinField(false))
                        && ((pin = getPinFieldValue(false)) != null) && AmountLimitTextField.validate(this)) {
                    // The limit type is sent as its selected index, not its label: picking the
                    // second entry appends "1".
                    new SMSSenderThread("mtn"
                            + " "
                            + pin
                            + " "
                            + AccountChoiceGroup.getAccountCode(AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance
                                    .getSelectedIndex()))
                            + " "
                            + AmountLimitTextField.theInstance.getReverseString()
                            + " "
                            + AmountLimitTypeChoiceGroup.theInstance.getSelectedIndex(), ExtraServicesList
                            .getInstance(), null, this);
                    deleteAll();
                }
            }

        } catch (Exception e) {
            // Any exception thrown while validating or building the message is reported to the
            // user with its message.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        // Titles come from the command keys; any other command leaves the title unchanged here.
        if ("ct1".equals(command)) {
            this.setTitle(MsgWrapper.getCommandTitle("ct1"));
        }
        if ("mtn".equals(command)) {
            this.setTitle(MsgWrapper.getCommandTitle("mtn"));
        }
    }
}
