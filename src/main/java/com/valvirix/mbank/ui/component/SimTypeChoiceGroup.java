/*
 * Builds one shared popup list of SIM operators whose entries depend on BINCode.value, and maps
 * the chosen entry to a numeric code. prepare creates the group once. Later calls clear it and
 * reset its label, so the list is rebuilt from the current messages and BIN value. display
 * prepares only when no instance exists yet. getSelectedSimTypeCode matches the selected item's
 * text against the message strings, so it needs a prepared group and the same message set that
 * filled it.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class SimTypeChoiceGroup extends ChoiceGroup {

    public static SimTypeChoiceGroup theInstance;

    public SimTypeChoiceGroup(String label, int choiceType, String[] items) {
        super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
    }

    public static void prepare() {
        if (theInstance == null) {
            theInstance = new SimTypeChoiceGroup(MsgWrapper.getMsgs().SIM_CARD_TYPE, ChoiceGroup.POPUP, new String[]{});
        } else {
            // Clearing first stops a repeated prepare from appending a second copy of every
            // operator.
            theInstance.deleteAll();
            theInstance.setLabel(MsgWrapper.getMsgs().SIM_CARD_TYPE);
        }
        addItems();
    }

    public static void display(DisplayableForm form) {
        if (theInstance == null) {
            prepare();
        }
        form.append(theInstance);
    }

    private static void addItems() {
        // Each BIN value selects its own set and order of operators. Any other value, null
        // included, falls through to the default list of three.
        if ("DAY".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getMsgs().HAMRAHE_AVAL, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().IRANCELL, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().RIGHTEL, null, StyleSheet.choicegroupitemstyleStyle);
        } else if ("AYANDEH".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getMsgs().HAMRAHE_AVAL, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().TALIA, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().IRANCELL, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().RIGHTEL, null, StyleSheet.choicegroupitemstyleStyle);
        } else if ("BSI".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getMsgs().HAMRAHE_AVAL, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().IRANCELL, null, StyleSheet.choicegroupitemstyleStyle);
        } else if ("BMI".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getMsgs().HAMRAHE_AVAL, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().TALIA, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().IRANCELL, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().RIGHTEL, null, StyleSheet.choicegroupitemstyleStyle);
        } else { // DEFAULT
            theInstance.append(MsgWrapper.getMsgs().HAMRAHE_AVAL, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().TALIA, null, StyleSheet.choicegroupitemstyleStyle);
            theInstance.append(MsgWrapper.getMsgs().IRANCELL, null, StyleSheet.choicegroupitemstyleStyle);
        }
    }

    /**
     * Maps by text, not position: HAMRAHE_AVAL gives 0, TALIA 1, IRANCELL 2, and anything else
     * (RIGHTEL in these lists) 3. For example, index 1 is TALIA under AYANDEH and gives 1, while
     * under DAY index 1 is IRANCELL and gives 2.
     */
    public static int getSelectedSimTypeCode() {
        int index = theInstance.getSelectedIndex();
        return theInstance.getString(index).equals(MsgWrapper.getMsgs().HAMRAHE_AVAL) ? 0
                : theInstance.getString(index).equals(MsgWrapper.getMsgs().TALIA) ? 1
                : theInstance.getString(index).equals(MsgWrapper.getMsgs().IRANCELL) ? 2
                : 3;
    }
}
