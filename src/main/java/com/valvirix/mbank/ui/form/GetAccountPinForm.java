/*
 * Builds and submits one of several card SMS requests chosen by the static command string, which
 * must be set before display() and stays in force for commandAction(). For "gap" under BIN codes
 * "BSI", "DAY" or "AYANDEH" the form also asks for an account and sends "gap <card> <pin2>
 * <account>"; the other cases send "<command> <card> <pin2>". display() chooses the layout and
 * return list with the same bank-and-command test that commandAction() repeats, so the two must
 * change together. The form is a lazily created singleton held in theInstance.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountTextField;
import com.valvirix.mbank.ui.component.CardPin2TextField;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.list.AccountsList;
import com.valvirix.mbank.ui.list.CardServicesList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;

/**
 * Form for card commands that take a card number and its second PIN,
 * and for the account PIN request (gap).
 */

public class GetAccountPinForm extends SendForm implements CommandListener {

    public static GetAccountPinForm theInstance = null;
    /**
     * Command code for the current request; it is "" until a caller sets it, which gives the
     * card-and-PIN layout and a title looked up for the empty command.
     */
    public static String command = "";
    
    public static GetAccountPinForm getInstance() {
        if (theInstance == null) {
            theInstance = new GetAccountPinForm();
        }
        return theInstance;
    }

    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);

        // The title comes from command here because prepare() does not set one.
        setTitle(MsgWrapper.getCommandTitle(command));

        // gap with account field only for these banks
        if (("BSI".equals(BINCode.value) || "DAY".equals(BINCode.value) || "AYANDEH".equals(BINCode.value))
                && command.equals("gap")) {
                // Reached only for "gap" with one of the three listed BIN codes; for example BIN
                // "DAY" with "gap" shows account, card choice, card number and second PIN fields,
                // while BIN "DAY" with "cts" takes the else branch.
                AccountTextField.display(this);
                    
                stringItem.setText(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().PAN
                    + MsgWrapper.getMsgs().ONLY_ONE_FIELD2 + " " + MsgWrapper.getMsgs().CARD_NO_DESC);
                    
                theInstance.append(stringItem);
                DefinedPanChoiceGroup.display(this);
                PanTextField.display(this);
                CardPin2TextField.display(this);
                // Under "BSI" no separate card-number description is appended, leaving only the
                // text in stringItem.
                if(!"BSI".equals(BINCode.value)){
                    StringItem descStringItem = new StringItem("", MsgWrapper.getMsgs().CARD_NO_DESC,
                            StyleSheet.stringitemstyleStyle);
                    theInstance.append(descStringItem);
                }

                GlobalItems.returnList = AccountsList.getInstance();

            } else {

                // For example command "blc" shows just the one-field hint, while "cts" also
                // appends CARD_NUMBER_DESC.
                String formDesc = MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().PAN
                        + MsgWrapper.getMsgs().ONLY_ONE_FIELD2;
                if (!"blc".equals(command)) {
                    formDesc += " " + MsgWrapper.getMsgs().CARD_NUMBER_DESC;
                }
                stringItem.setText(formDesc);
                theInstance.append(stringItem);

                DefinedPanChoiceGroup.display(this);
                PanTextField.display(this);
                CardPin2TextField.display(this);
                
                // A "gap" reaching this branch under a BIN code outside the three listed still
                // returns to AccountsList; every other command returns to CardServicesList, and
                // commandAction() passes this same list to the sender.
                if("gap".equals(command)){
                    GlobalItems.returnList = AccountsList.getInstance();
                }else{   
                    GlobalItems.returnList = CardServicesList.getInstance();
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
                // Repeats the test from display() so that the account field is validated only in
                // the case where it was shown.
                if (("BSI".equals(BINCode.value) || "DAY".equals(BINCode.value) || "AYANDEH".equals(BINCode.value))
                        && command.equals("gap")) {
                    // The predefined card selection is read straight from the choice group that
                    // display() shows for this case.
                    String panSelected = DefinedPanChoiceGroup.theInstance
                            .getString(DefinedPanChoiceGroup.theInstance
                            .getSelectedIndex());
                    if (PanTextField.validate(this, panSelected, true)
                        && AccountTextField.validate(this, false)
                        && CardPin2TextField.validate(this) 
                        && PanTextField.isCard4ThisBank(this, panSelected)) {
                        // Only after all four checks pass is the form cleared and the card number
                        // resolved; the placeholder "-------------" or null means the typed card
                        // number is sent.
                        deleteAll();
                        if( "-------------".equals(panSelected) || panSelected==null)
                            panSelected = PanTextField.theInstance.getReverseString();
                        
                        // The reply goes to AccountsList, the same list display() registered for
                        // this case.
                        new SMSSenderThread("gap "
                                + panSelected + " "
                                + CardPin2TextField.theInstance.getReverseString()
                                + " " + AccountTextField.theInstance.getReverseString(),
                                AccountsList.getInstance(), null, this);
                    }
                } else {
                    // A null selection here, when no choice group exists, is treated like the
                    // placeholder and replaced by the typed card number.
                    String panSelected = null;
                    if (DefinedPanChoiceGroup.theInstance != null)
                        panSelected = DefinedPanChoiceGroup.theInstance.getString(DefinedPanChoiceGroup.theInstance
                                .getSelectedIndex());
                    // Only the card number and second PIN are validated at this point; bank
                    // ownership is checked per command below.
                    if (PanTextField.validate(this, panSelected, true)
                            && CardPin2TextField.validate(this)) {
                        // The "cts", "cal" and "lca" branches each send only when the card also
                        // passes isCard4ThisBank(); they differ only in whether the form is
                        // cleared before or after the placeholder card number is replaced.
                        if ("cts".equals(command)) {
                            if (PanTextField.isCard4ThisBank(this, panSelected)) {
                                deleteAll();
                                if( "-------------".equals(panSelected) || panSelected==null)
                                    panSelected = PanTextField.theInstance.getReverseString();
                                
                                new SMSSenderThread(command + " " + panSelected + " "
                                        + CardPin2TextField.theInstance.getReverseString(),
                                        GlobalItems.returnList, null, this);

                            }
                        } else if ("cal".equals(command)) {
                            if (PanTextField.isCard4ThisBank(this, panSelected)) {
                                deleteAll();
                                if( "-------------".equals(panSelected) || panSelected==null)
                                    panSelected = PanTextField.theInstance.getReverseString();
                                
                                new SMSSenderThread(command + " " + panSelected + " "
                                        + CardPin2TextField.theInstance.getReverseString(),
                                        GlobalItems.returnList, null, this);

                            }
                        } else if (command.equals("lca")) {
                            if (PanTextField.isCard4ThisBank(this, panSelected)) {
                                if( "-------------".equals(panSelected) || panSelected==null)
                                    panSelected = PanTextField.theInstance.getReverseString();
                                
                                deleteAll();
                                new SMSSenderThread(command + " " + panSelected + " "
                                        + CardPin2TextField.theInstance.getReverseString(),
                                        GlobalItems.returnList, null, this);

                            }
                        } else {// Don't do extra Pan validation and Send command immediately
                            // Any other command, including "blc" and "gap" under other BIN codes,
                            // skips the bank-ownership check and is sent at once; for "gap" that
                            // means no account is included, for example "gap C P".
                            if( "-------------".equals(panSelected) || panSelected==null)
                                panSelected = PanTextField.theInstance.getReverseString();
                            
                            new SMSSenderThread(command + " " + panSelected
                                    + " " + CardPin2TextField.theInstance.getReverseString(),
                                    GlobalItems.returnList, null, this);
                            // In this branch the form is cleared after the sender thread is
                            // created rather than before.
                            deleteAll();

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from validation or sending surface as an error alert on this form.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    /**
     * Adds nothing to SendForm.prepare(); the title is set in display() instead.
     */
    public void prepare() {
        super.prepare();
    }
}
