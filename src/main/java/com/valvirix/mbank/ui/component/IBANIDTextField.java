/*
 * Provides one shared free-text field of up to 35 characters for an IBAN identifier, created by
 * prepare or lazily by display, which clears it and adds it to a form. validate rejects its value
 * if it is empty, contains a comma or ends in a space.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

public class IBANIDTextField extends ISCTextField {

    public static IBANIDTextField theInstance = null;
    private final static int LEN = 35;

    public IBANIDTextField(String label, String text, int maxSize, int constraint) {
        super(label, text, maxSize, constraint);
    }

    public static void prepare() {
        theInstance = new IBANIDTextField(MsgWrapper.getMsgs().IBAN_TITLE, "", LEN, ANY);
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
        // A leading space or inner spaces still pass; only a trailing one is rejected.
        if (theInstance.getString() == null || theInstance.getString().length() == 0 || theInstance.getString().indexOf(",") != -1 || theInstance.getString().endsWith(" ")) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().IBAN_TITLE, MsgWrapper.getMsgs().INVALID, form);
            return false;
        } else {
            return true;
        }


    }
}
