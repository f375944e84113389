/*
 * Collects a date through three shared static TextFields for day, month and year, plus a fourth
 * "IR" field that only getInstance0 creates and display never shows. prepare builds the fields.
 * display clears them, registers the form as their command listener and appends day, month and
 * year. validate checks lengths, digits, month and day ranges and, optionally, a year window. The
 * padded getters return day and month as two digits, and resetFields drops all four fields so the
 * getters rebuild them.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.TextField;

public class GroupTextField2 {

    public static GroupTextField2 theInstance = null;
    private static TextField theInstance0 = null;
    private static TextField theInstance1 = null;
    private static TextField theInstance2 = null;
    private static TextField theInstance3 = null;
    private static final int LEN = 4;
    private static final int LEN2 = 2;
    String label = "", text = "";
    int maxSize = 0, constraint = 0;

    /**
     * Recreates the day, month and year fields, discarding earlier entries; the "IR" field is not
     * touched and the arguments are not stored.
     */
    public GroupTextField2(String label, String text, int maxSize, int constraint) {
        theInstance1 = new TextField(MsgWrapper.getMsgs().ENTER_DATE + "\r\n" + MsgWrapper.getMsgs().DATE, "", LEN2, TextField.NUMERIC, StyleSheet.textfieldstyleibanirStyle);
        theInstance2 = new TextField(MsgWrapper.getMsgs().MONTH, "", LEN2, TextField.NUMERIC, StyleSheet.textfieldstyleibanirStyle);
        theInstance3 = new TextField(MsgWrapper.getMsgs().YEAR, "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
    }

    public static TextField getInstance0() {
        if (theInstance0 == null) {
            theInstance0 = new TextField(MsgWrapper.getMsgs().IBAN_4DIGIT, "IR", LEN2, TextField.UNEDITABLE, StyleSheet.textfieldstyleibanirStyle);
            theInstance0.setLabel(MsgWrapper.getMsgs().IBAN_4DIGIT);
        }
        return theInstance0;
    }

    public static TextField getInstance1() {
        if (theInstance1 == null) {
            theInstance1 = new TextField(MsgWrapper.getMsgs().ENTER_DATE + "\r\n" + MsgWrapper.getMsgs().DATE, "", LEN2, TextField.NUMERIC, StyleSheet.textfieldstyleibanirStyle);
        }
        return theInstance1;
    }

    public static TextField getInstance2() {
        if (theInstance2 == null) {
            theInstance2 = new TextField(MsgWrapper.getMsgs().MONTH, "", LEN2, TextField.NUMERIC, StyleSheet.textfieldstyleibanirStyle);
        }
        return theInstance2;
    }

    public static TextField getInstance3() {
        if (theInstance3 == null) {
            theInstance3 = new TextField(MsgWrapper.getMsgs().YEAR, "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        }
        return theInstance3;
    }

    public static String getStringInstance0() {
        return theInstance0.getString();
    }
    /**
     * A one-character day is padded on the left with '0' to two characters, e.g. "5" becomes "05".
     * Like the other getters here, it throws NullPointerException if the field has not been
     * created.
     */
    public static String getStringInstance1() {

        if (theInstance1.getString().length() != LEN2) {
            return StringUtil.padLeft(theInstance1.getString(), '0', LEN2);
        } else {
            return theInstance1.getString();
        }
    }

    public static String getStringInstance2() {
        if (theInstance2.getString().length() != LEN2) {
            return StringUtil.padLeft(theInstance2.getString(), '0', LEN2);
        } else {
            return theInstance2.getString();
        }
    }

    public static String getStringInstance3() {
        return theInstance3.getString();
    }

    public static void prepare() {
        theInstance = new GroupTextField2(MsgWrapper.getMsgs().ENTER_DATE, "", LEN, TextField.NUMERIC);
        // This replaces the two-line day label the constructor set with ENTER_DATE alone; a field
        // rebuilt later by getInstance1 gets the two-line label back.
        theInstance1.setLabel(MsgWrapper.getMsgs().ENTER_DATE);

    }

    public static void display(DisplayableForm form) {

        // Text is cleared on each display, and the three fields are appended in day, month, year
        // order.
        getInstance1().setString("");
        getInstance2().setString("");
        getInstance3().setString("");
        getInstance1().setItemCommandListener(form);
        getInstance2().setItemCommandListener(form);
        getInstance3().setItemCommandListener(form);
        form.append(theInstance1);
        form.append(theInstance2);
        form.append(theInstance3);

    }

    public static boolean validate(DisplayableForm form, boolean limitedYear) {

        // The year must be exactly 4 characters and day and month 1 or 2, so an empty or longer
        // entry fails before any number is parsed.
        if (getInstance3().getString() != null
                && getInstance3().getString().length() == LEN
                && getInstance2().getString() != null
                && getInstance2().getString().length() != 0
                && getInstance2().getString().length() <= LEN2
                && getInstance1().getString() != null
                && getInstance1().getString().length() != 0
                && getInstance1().getString().length() <= LEN2) {

            // Digits are checked with StringUtil.isNumeric before any Integer.valueOf call below.
            if (StringUtil.isNumeric(getInstance1().getString())
                    && StringUtil.isNumeric(getInstance2().getString())
                    && StringUtil.isNumeric(getInstance3().getString())) {

                // Month must be 1 to 12, so "0" and "13" both fail.
                if (Integer.valueOf(getInstance2().getString()).intValue() > 12
                        || Integer.valueOf(getInstance2().getString()).intValue() < 1) {

                    GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ENTERED_DATE_IS_INVALID, form);
                    return false;

                } else if ((Integer.valueOf(getInstance2().getString()).intValue() < 7
                        && (Integer.valueOf(getInstance1().getString())).intValue() < 1
                        || (Integer.valueOf(getInstance1().getString())).intValue() > 31)
                        || (Integer.valueOf(getInstance2().getString()).intValue() > 6
                        && ((Integer.valueOf(getInstance1().getString())).intValue() < 1
                        || (Integer.valueOf(getInstance1().getString())).intValue() > 30))) {

                    // Reached when the day is out of range. Because && binds tighter than ||,
                    // months 1–6 accept days 1–31 and months 7–12 accept days 1–30; e.g. month 7
                    // with day 31 fails, while month 6 with day 31 passes.
                    GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ENTERED_DATE_IS_INVALID, form);
                    return false;

                } else if (limitedYear && (Integer.valueOf(getInstance3().getString()).intValue() < 1392
                        || Integer.valueOf(getInstance3().getString()).intValue() > 1492)) {

                    // The year is held to 1392 through 1492 inclusive only when limitedYear is
                    // true; otherwise any four digits pass.
                    GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ENTERED_DATE_IS_INVALID, form);
                    return false;

                } else {
                    return true;
                }

            } else {

                GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ENTERED_DATE_IS_INVALID, form);
                return false;
            }
        } else {

            // Every failing check shows the same ENTERED_DATE_IS_INVALID alert, so the user is not
            // told which field was wrong.
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ENTERED_DATE_IS_INVALID, form);
            return false;
        }
    }

    /**
     * Also drops the "IR" field, which only getInstance0 recreates.
     */
    public static void resetFields() {
        theInstance0 = null;
        theInstance1 = null;
        theInstance2 = null;
        theInstance3 = null;
    }
}
