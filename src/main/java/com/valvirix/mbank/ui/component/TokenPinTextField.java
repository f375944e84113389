/*
 * Keeps one shared masked numeric field for a 6-character token PIN. display creates it on first
 * use, makes the form its command listener, clears any earlier entry and appends it. validate then
 * checks the entry, alerts on the form and returns false on failure. Both use theInstance, so
 * prepare or display must run before validate.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

public class TokenPinTextField extends ISCTextField {

    private static final int LEN = 6;
    public static TokenPinTextField theInstance;

    public TokenPinTextField(String lable, String text, int maxSize, int constraints) {
        super(lable, text, maxSize, constraints);
    }

    public static void prepare() {
        // constraint 65538: password | numeric
        theInstance = new TokenPinTextField(MsgWrapper.getMsgs().TOKEN_PIN, "", LEN, PASSWORD | NUMERIC);
    }

    public static void display(DisplayableForm form) {
        if (theInstance == null) {
            prepare();
        }
        theInstance.setItemCommandListener(form);
        // The shared instance keeps its text between uses, so clearing stops an earlier PIN from
        // showing again.
        theInstance.setString("");
        form.append(theInstance);
    }

    public static boolean validate(DisplayableForm form) {
        boolean val = true;

        // Requires exactly 6 characters before the digit check. A 5-digit PIN gets only this
        // alert, while 6 characters that are not all digits get the numeric alert.
        if (theInstance.getReverseString().length() != LEN) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().TOKEN_PIN, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("6", "\ufeb7\ufeb6"), form);
            val = false;
        } else if (!StringUtil.isNumeric(theInstance.getReverseString())) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().TOKEN_PIN, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, form);
            val = false;
        }
        return val;
    }
}
