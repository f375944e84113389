/*
 * Builds an IBAN entry row from eight shared static TextFields: an uneditable field holding "IR",
 * a two-digit check field, five four-digit groups and a closing two-digit group. prepare creates
 * the fields. display clears them, makes the form their command listener and appends them in
 * order. validate checks lengths and digits, then compares GlobalItems.createCheckDigit of the 22
 * group digits with the check field. fillFields and isValidIBANCode work on a whole code string
 * instead. Because the fields are static, every form shares them until resetFields drops them and
 * the getters rebuild them.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.TextField;

public class GroupTextField {

    /**
     * Set by prepare; the entered values live in the static fields below, not in this object.
     */
    public static GroupTextField theInstance = null;
    private static TextField theInstance0 = null;
    private static TextField theInstance1 = null;
    private static TextField theInstance2 = null;
    private static TextField theInstance3 = null;
    private static TextField theInstance4 = null;
    private static TextField theInstance5 = null;
    private static TextField theInstance6 = null;
    private static TextField theInstance7 = null;
    /**
     * LEN is the exact length validate requires of each middle group, and LEN2 that of the check
     * field and the last group; both also cap how much each field accepts.
     */
    private static final int LEN = 4;
    private static final int LEN2 = 2;
    String label = "", text = "";
    int maxSize = 0, constraint = 0;

    /**
     * Replaces all eight shared fields with new empty ones each time it runs. Its arguments are
     * not kept, so the label has to be set afterwards, as prepare does.
     */
    public GroupTextField(String label, String text, int maxSize, int constraint) {

        theInstance0 = new TextField("", "IR", LEN2, TextField.UNEDITABLE, StyleSheet.textfieldstyleibanirStyle);
        theInstance1 = new TextField("", "", LEN2, TextField.NUMERIC, StyleSheet.textfieldstyleibanirStyle);
        theInstance2 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        theInstance3 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        theInstance4 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        theInstance5 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        theInstance6 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        theInstance7 = new TextField("", "", LEN2, TextField.NUMERIC, StyleSheet.textfieldstyleibanirStyle);

    }

    /**
     * Each getInstanceN rebuilds its field, with the settings the constructor uses, when it is
     * null, so display and validate still work after resetFields.
     */
    public static TextField getInstance0() {
        if (theInstance0 == null) {
            theInstance0 = new TextField("", "IR", LEN2, TextField.UNEDITABLE, StyleSheet.textfieldstyleibanirStyle);
        }
        return theInstance0;
    }

    public static TextField getInstance1() {
        if (theInstance1 == null) {
            theInstance1 = new TextField("", "", LEN2, TextField.NUMERIC, StyleSheet.textfieldstyleibanirStyle);
        }
        return theInstance1;
    }

    public static TextField getInstance2() {
        if (theInstance2 == null) {
            theInstance2 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        }
        return theInstance2;
    }

    public static TextField getInstance3() {
        if (theInstance3 == null) {
            theInstance3 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        }
        return theInstance3;
    }

    public static TextField getInstance4() {
        if (theInstance4 == null) {
            theInstance4 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        }
        return theInstance4;
    }

    public static TextField getInstance5() {
        if (theInstance5 == null) {
            theInstance5 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        }
        return theInstance5;
    }

    public static TextField getInstance6() {
        if (theInstance6 == null) {
            theInstance6 = new TextField("", "", LEN, TextField.NUMERIC, StyleSheet.textfieldstyle4digitStyle);
        }
        return theInstance6;
    }

    public static TextField getInstance7() {
        if (theInstance7 == null) {
            theInstance7 = new TextField("", "", LEN2, TextField.NUMERIC, StyleSheet.textfieldstyleibanirStyle);
        }
        return theInstance7;
    }

    /**
     * The getStringInstanceN methods read the fields directly without rebuilding them, so they
     * throw NullPointerException unless prepare, display or a getter has run since the last
     * resetFields.
     */
    public static String getStringInstance0() {
        return theInstance0.getString();
    }
    public static String getStringInstance1() {
        return theInstance1.getString();
    }

    public static String getStringInstance2() {
        return theInstance2.getString();
    }

    public static String getStringInstance3() {
        return theInstance3.getString();
    }

    public static String getStringInstance4() {
        return theInstance4.getString();
    }

    public static String getStringInstance5() {
        return theInstance5.getString();
    }

    public static String getStringInstance6() {
        return theInstance6.getString();
    }

    public static String getStringInstance7() {
        return theInstance7.getString();
    }

    public static void prepare() {
        // The constructor runs first and replaces every field; only then is the label set on the
        // "IR" field, which heads the row.
        theInstance = new GroupTextField(MsgWrapper.getMsgs().IBAN_4DIGIT, "", LEN, TextField.NUMERIC);
        getInstance0().setLabel(MsgWrapper.getMsgs().IBAN_4DIGIT);

    }

    public static void display(DisplayableForm form) {
        getInstance0().setString("IR");
        getInstance1().setString("");
        getInstance2().setString("");
        getInstance3().setString("");
        getInstance4().setString("");
        getInstance5().setString("");
        getInstance6().setString("");
        getInstance7().setString("");
        // Only the seven editable fields get the form as command listener; the uneditable prefix
        // field gets none.
        getInstance1().setItemCommandListener(form);
        getInstance2().setItemCommandListener(form);
        getInstance3().setItemCommandListener(form);
        getInstance4().setItemCommandListener(form);
        getInstance5().setItemCommandListener(form);
        getInstance6().setItemCommandListener(form);
        getInstance7().setItemCommandListener(form);
        // Every field is non-null here because the getter calls above created any missing one; the
        // append order is the on-screen order: prefix, check field, groups.
        form.append(theInstance0);
        form.append(theInstance1);
        form.append(theInstance2);
        form.append(theInstance3);
        form.append(theInstance4);
        form.append(theInstance5);
        form.append(theInstance6);
        form.append(theInstance7);

    }

    public static boolean validate(DisplayableForm form) {

        // Lengths are checked first: the check field and last group need exactly 2 characters and
        // the five middle groups exactly 4. Any other length, including empty, gives the IBAN_MSG
        // alert.
        if (getInstance1().getString() != null && getInstance1().getString().length() == LEN2 && getInstance2().getString() != null && getInstance2().getString().length() == LEN && getInstance3().getString() != null && getInstance3().getString().length() == LEN && getInstance4().getString() != null && getInstance4().getString().length() == LEN && getInstance5().getString() != null && getInstance5().getString().length() == LEN && getInstance6().getString() != null && getInstance6().getString().length() == LEN && getInstance7().getString() != null && getInstance7().getString().length() == LEN2) {
            // The prefix and check field are left out, so bban holds 5 × 4 + 2 = 22 characters,
            // e.g. "1111"+"2222"+"3333"+"4444"+"5555"+"66".
            String bban = getStringInstance2() + getStringInstance3() + getStringInstance4() + getStringInstance5() + getStringInstance6() + getStringInstance7();
            if (!StringUtil.isNumeric(bban)) {

                GlobalItems.displayErrorAlertUser("", MsgWrapper.getMsgs().IBAN_TEXTFIELD, form);
                return false;
            } else {

                // Passes only when the typed two-character check field equals, as a string, what
                // GlobalItems.createCheckDigit returns for those 22 digits.
                if (!GlobalItems.createCheckDigit(bban).equals(getStringInstance1())) {
                    GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().IBAN_CODE, MsgWrapper.getMsgs().INVALID, form);
                    return false;
                } else {
                    return true;
                }
            }
        } else {

            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().IBAN_MSG, "", form);
            return false;
        }
    }

    /**
     * Drops all eight fields so the next getter or prepare builds fresh ones; the getString
     * methods, clearFields and fillFields must not run before that happens.
     */
    public static void resetFields() {
        theInstance0 = null;
        theInstance1 = null;
        theInstance2 = null;
        theInstance3 = null;
        theInstance4 = null;
        theInstance5 = null;
        theInstance6 = null;
        theInstance7 = null;
    }

    /**
     * Empties the seven editable fields and leaves the "IR" prefix as it is; like fillFields, it
     * needs the fields to exist.
     */
    public static void clearFields() {
        theInstance1.setString("");
        theInstance2.setString("");
        theInstance3.setString("");
        theInstance4.setString("");
        theInstance5.setString("");
        theInstance6.setString("");
        theInstance7.setString("");
    }

    /**
     * Expects at least 26 characters, such as a code that passed isValidIBANCode. It skips the
     * first two and splits the next 24 as 2, 4, 4, 4, 4, 4, 2 into the check field and the groups.
     * A shorter code throws StringIndexOutOfBoundsException, and no digit check is made here.
     */
    public static void fillFields(String code) {
        String digits = code.substring(2);
        theInstance1.setString(digits.substring(0, 2));
        theInstance2.setString(digits.substring(2, 6));
        theInstance3.setString(digits.substring(6, 10));
        theInstance4.setString(digits.substring(10, 14));
        theInstance5.setString(digits.substring(14, 18));
        theInstance6.setString(digits.substring(18, 22));
        theInstance7.setString(digits.substring(22, 24));
    }

    public static boolean isValidIBANCode(String str, DisplayableForm form) {
        // The code must start with "IR" followed by exactly 24 characters that
        // StringUtil.isNumeric accepts; e.g. "IR" plus 24 digits passes while "IR" plus 23 fails.
        // The null test comes first, so startsWith is never called on null.
        if (str == null || !str.startsWith("IR") || !(str.substring(2).length() == 24) || !StringUtil.isNumeric(str.substring(2))) {
            GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().IBAN_CODE + " ", MsgWrapper.getMsgs().INVALID, form);
            return false;
        } else {
            return true;
        }
    }
}
