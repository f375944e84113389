/*
 * Holds one shared masked numeric field of up to 9 digits, labelled PWD, for the current password.
 * display prepares it on first use, makes the form its command listener, empties it and appends
 * it.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

public class PasswordTextField extends ISCTextField {

    public static PasswordTextField theInstance = null;
    private final static int LEN = 9;

    public PasswordTextField(String label, String text, int maxSize, int constraint) {
        super(label, text, maxSize, constraint);
    }

    public static void prepare() {
        theInstance = new PasswordTextField(MsgWrapper.getMsgs().PWD, "", LEN, PASSWORD | NUMERIC);
    }

    public static void display(DisplayableForm form) {

        if (theInstance == null) {
            prepare();
        }
        theInstance.setItemCommandListener(form);
        theInstance.setString("");
        form.append(theInstance);
    }
}
