/*
 * Keeps one shared numeric payment-ID field that forms reuse. prepare builds it with an
 * 18-character limit. display creates it on first use, makes the form its command listener, clears
 * old text and appends it. validate then checks the entry, shows an error alert on the form and
 * returns false on failure. validate reads theInstance directly, so display or prepare must run
 * first.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

public class PaymentIDTextField extends ISCTextField {

    private static final int LEN = 18;
    public static PaymentIDTextField theInstance;

    public PaymentIDTextField(String lable, String text, int maxSize, int constraints) {
        super(lable, text, maxSize, constraints);
    }

    public static void prepare() {
        // constraint 2: numeric input
        theInstance = new PaymentIDTextField(MsgWrapper.getMsgs().PAYMENT_ID, "", LEN, NUMERIC);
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

        // Accepts lengths 6 to 18 only. A 5-digit entry fails here, so the numeric check never
        // runs and only one alert is shown.
        if (theInstance.getReverseString().length() > LEN || theInstance.getReverseString().length() < 6) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAYMENT_ID, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("between 6 to 18", "\ufe91\ufef4\ufee6 \ufeb7\ufeb6 \ufe97\ufe8e \ufeeb\ufea0\ufeaa\ufee9"), form);
            val = false;
        } else if (!StringUtil.isNumeric(theInstance.getReverseString())) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAYMENT_ID, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, form);
            val = false;
        }
        return val;
    }
}
