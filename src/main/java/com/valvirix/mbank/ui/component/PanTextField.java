/*
 * Holds one shared numeric field for a 16-digit card number and checks it against an optional
 * choice-group selection, where null or the text "-------------" means nothing was picked.
 * validate lets exactly one source supply the number and demands 16 digits from typed input.
 * Unless credit cards are accepted, it rejects numbers whose seventh character is '2' or '3'.
 * isCard4ThisBank then compares the first six characters of whichever number applies with
 * BINCode.BANK_BIN.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

public class PanTextField extends ISCTextField {

    public static PanTextField theInstance = null;
    private final static int LEN = 16;

    public PanTextField(String label, String text, int maxSize, int constraint) {
        super(label, text, maxSize, constraint);
    }

    public static void prepare() {
        theInstance = new PanTextField(MsgWrapper.getMsgs().PAN, "", LEN, NUMERIC);
    }

    public static void display(DisplayableForm form) {

        if (theInstance == null) {
            prepare();
        }
        theInstance.setItemCommandListener(form);
        theInstance.setString("");
        form.append(theInstance);
    }

    public static boolean validate(DisplayableForm form, String panChoiceGroupText, boolean acceptCredit) {

        // A real choice takes precedence, and typing a number as well is refused so that only one
        // source is used.
        if (panChoiceGroupText != null && !"-------------".equals(panChoiceGroupText)) {
            // PAN was selected from the Choice Group                 
            if (!"-------------".equals(panChoiceGroupText)
                    && theInstance.getString() != null && !"".equals(theInstance.getString())) {
                // Both PAN and one of the non-empty Choice Group items were entered.
                GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().PAN + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, "", form);
                return false;
            }
            // The seventh character (index 6) decides the card-type check; e.g. "1234562000000000"
            // is rejected when acceptCredit is false. The choice text must have at least seven
            // characters.
            if (!acceptCredit && (panChoiceGroupText.substring(6, 7).equals("2") || panChoiceGroupText.substring(6, 7).equals("3"))) {
                GlobalItems.displayErrorAlertUser("", MsgWrapper.getMsgs().CARD_TYPE_ERROR_CAPTION, form);
                return false;
            }
        } else {
            // PAN was not selected from the Choice Group
            if (theInstance.getReverseString().length() != LEN) {
                // Length is checked before digits, so a 15-digit entry gets the length message
                // rather than the numeric one.
                GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAN, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("16", "\ufeb7\ufe8e\ufee7\ufeb0\ufea9\ufee9"), form);
                return false;
            }
            if (!StringUtil.isNumeric(theInstance.getReverseString())) {
                GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAN, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION, form);
                return false;
            }
            // Reached only after the length check, so substring(6, 7) always has a character to
            // read.
            if (!acceptCredit && (theInstance.getString().substring(6, 7).equals("2") || theInstance.getString().substring(6, 7).equals("3"))) {
                GlobalItems.displayErrorAlertUser("", MsgWrapper.getMsgs().CARD_TYPE_ERROR_CAPTION, form);
                return false;
            }
        }
        return true;
    }

    public static boolean isCard4ThisBank(DisplayableForm form, String panChoiceGroupText) {
        // The choice text is used as it is; only when it is null or the placeholder does the typed
        // field supply the number. Either source must have at least six characters, which validate
        // guarantees for typed input.
        String pan = panChoiceGroupText;
        if (panChoiceGroupText == null || "-------------".equals(panChoiceGroupText)) {
            // PAN does not come from the Choice Group
            pan = theInstance.getReverseString();
        }
        if (!pan.substring(0, 6).equals(BINCode.BANK_BIN)) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAN, MsgWrapper.getMsgs().OTHER_BANK_CARD_ERROR_CAPTION, form);
            return false;
        } else {
            return true;
        }
    }
}
