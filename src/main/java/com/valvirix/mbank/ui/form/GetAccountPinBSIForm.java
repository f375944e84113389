/*
 * Collects a card number, its second PIN and an account number, then sends them as one "gap" SMS
 * request through SMSSenderThread. A single lazily created instance is shared through theInstance.
 * display() rebuilds the form's items each time it is shown. On Send, commandAction() validates
 * those items, clears the form and starts the sender. AccountsList is both the return list
 * registered for this screen and the list handed to the sender.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountTextField;
import com.valvirix.mbank.ui.component.CardPin2TextField;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.list.AccountsList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;

/**
 * Get Account Pin service of the application.
 * Sends: gap &lt;pan&gt; &lt;pin2&gt; &lt;account&gt;
 */
public class GetAccountPinBSIForm extends SendForm implements CommandListener {

    
    public static GetAccountPinBSIForm theInstance = null;
    
    public static GetAccountPinBSIForm getInstance() {
        if (theInstance == null) {
            theInstance = new GetAccountPinBSIForm();
        }
        return theInstance;
    }
    
    /**
     * Works through theInstance rather than this, so it expects to be reached via getInstance(),
     * where the two are the same object.
     */
    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);
        AccountTextField.display(this);
            
        stringItem.setText(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().PAN
            + MsgWrapper.getMsgs().ONLY_ONE_FIELD2 + " " + MsgWrapper.getMsgs().CARD_NO_DESC);
            
        theInstance.append(stringItem);
        DefinedPanChoiceGroup.display(this);
        PanTextField.display(this);
        CardPin2TextField.display(this);
        // The extra card-number description is added for every BIN code except "BSI"; under "BSI"
        // the description appears only inside stringItem.
        if(!"BSI".equals(BINCode.value)){
            StringItem descStringItem = new StringItem("", MsgWrapper.getMsgs().CARD_NO_DESC,
                    StyleSheet.stringitemstyleStyle);
            theInstance.append(descStringItem);
        }

        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);

        
        GlobalItems.returnList = AccountsList.getInstance();
        setTopFrameTitle(getTitle());
        setFullScreenMode(true);
    }

    public void commandAction(Command c, Displayable d) {
        try {
            super.commandAction(c, d);
            if (c == CMD_SEND) { // if the Send command is issued
                // panSelected stays null when no predefined card list exists, and a null selection
                // later makes the typed card number be used.
                String panSelected = null;
                if (DefinedPanChoiceGroup.theInstance != null)
                    panSelected = DefinedPanChoiceGroup.theInstance.getString(DefinedPanChoiceGroup.theInstance
                            .getSelectedIndex());
                // The checks short-circuit left to right, so the bank-ownership check runs only
                // after the card number, account and second PIN have all passed their own
                // validation; any failure leaves the form untouched.
                if (PanTextField.validate(this, panSelected, true)
                        && AccountTextField.validate(this, false)
                        && CardPin2TextField.validate(this) 
                        && PanTextField.isCard4ThisBank(this, panSelected)) {
                    // The form is emptied before the message is built; the selection
                    // "-------------" or null then falls back to the number typed into
                    // PanTextField.
                    deleteAll();
                    // no predefined card chosen: use the typed card number
                    if( "-------------".equals(panSelected) || panSelected==null)
                        panSelected = PanTextField.theInstance.getReverseString();
                    
                    // Fields are joined by single spaces in the order card, second PIN, account;
                    // for example card C, PIN P and account A give "gap C P A".
                    new SMSSenderThread("gap " + panSelected
                            + " " + CardPin2TextField.theInstance.getReverseString()
                            + " " + AccountTextField.theInstance.getReverseString(), AccountsList
                            .getInstance(), null, this);
                }
            }
        } catch (Exception e) {
            // Any exception from validation or sending is shown as an error alert attached to this
            // form.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
    }

    public void prepare() {
        super.prepare();
        // The title is fixed to the "gap" command's text.
        setTitle(MsgWrapper.getCommandTitle("gap"));
    }
}
