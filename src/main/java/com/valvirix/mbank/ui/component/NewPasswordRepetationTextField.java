/*
 * Holds one shared masked numeric field of up to 9 digits for repeating the new password. It has
 * the same label as NewPasswordTextField but is a separate instance, and display builds it on
 * first use, empties it and appends it to the form.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

public class NewPasswordRepetationTextField extends ISCTextField {

    public static NewPasswordRepetationTextField theInstance = null;
    private final static int LEN = 9;

    public NewPasswordRepetationTextField(String label, String text, int maxSize, int constraint) {
        super(label, text, maxSize, constraint);
    }

    public static void prepare() {
        theInstance = new NewPasswordRepetationTextField(MsgWrapper.getMsgs().getPwdCaption(false, MsgWrapper.getMsgs().NEW), "", LEN, PASSWORD | NUMERIC);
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
