/*
 * Holds one shared masked numeric field of up to 9 digits for the previous password, labelled
 * through getPwdCaption with PREVIOUS. display prepares it when missing, clears it so no earlier
 * entry is shown again, and appends it to the form.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

public class OldPasswordTextField extends ISCTextField {

    public static OldPasswordTextField theInstance = null;
    private final static int LEN = 9;

    public OldPasswordTextField(String label, String text, int maxSize, int constraint) {
        super(label, text, maxSize, constraint);
    }

    public static void prepare() {
        theInstance = new OldPasswordTextField(MsgWrapper.getMsgs().getPwdCaption(false, MsgWrapper.getMsgs().PREVIOUS), "", LEN, PASSWORD | NUMERIC);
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
