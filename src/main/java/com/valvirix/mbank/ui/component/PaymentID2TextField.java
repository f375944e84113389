/*
 * Holds one shared field labelled PAYMENT_ID_OPTIONAL that accepts any text up to 35 characters.
 * It extends TextField directly yet uses the same textfieldstyleStyle as ISCTextField, and display
 * creates it when missing, clears it and appends it to the form.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.TextField;

public class PaymentID2TextField extends TextField {

    public static PaymentID2TextField theInstance = null;
    private final static int LEN = 35;

    public PaymentID2TextField(String label, String text, int maxSize, int constraint) {
        super(label, text, maxSize, constraint, StyleSheet.textfieldstyleStyle);
    }

    public static void prepare() {
        theInstance = new PaymentID2TextField(MsgWrapper.getMsgs().PAYMENT_ID_OPTIONAL, "", LEN, TextField.ANY);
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
