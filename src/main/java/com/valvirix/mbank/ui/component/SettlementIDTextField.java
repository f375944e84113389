/*
 * Keeps one shared settlement-ID field with a 20-character limit that accepts any input. display
 * creates it on first use, makes the form its command listener, clears old text and appends it.
 * validate then checks the entry and alerts on the form when it fails.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

public class SettlementIDTextField extends ISCTextField {

    private static final int LEN = 20;
    public static SettlementIDTextField theInstance;

    public SettlementIDTextField(String lable, String text, int maxSize, int constraints) {
        super(lable, text, maxSize, constraints);
    }

    public static void prepare() {
        // constraint 0: any input
        theInstance = new SettlementIDTextField(MsgWrapper.getMsgs().SETTLEMENT_ID, "", LEN, ANY);
    }

    public static void display(DisplayableForm form) {
        if (theInstance == null) {
            prepare();
        }
        theInstance.setItemCommandListener(form);
        theInstance.setString("");
        form.append(theInstance);
    }

    public static boolean validate(DisplayableForm form) {
        boolean val = true;

        // The length check comes first, so a too-long entry gets only the length alert.
        if (theInstance.getReverseString().length() > LEN) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().SETTLEMENT_ID, MsgWrapper.getMsgs().getMustBeNCharactersErrorCaption("less than 20", "\ufedb\ufee4\ufe98\ufeae \ufe8d\ufeaf \ufe91\ufef4\ufeb4\ufe96"), form);
            val = false;
        } else if (theInstance.getString().length() > 0 && theInstance.getString().indexOf(" ") != -1) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().SETTLEMENT_ID + MsgWrapper.getMsgs().INVALID, form);
            val = false;
        }
        return val;
    }
}
