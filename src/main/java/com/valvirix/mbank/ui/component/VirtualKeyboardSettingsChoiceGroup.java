/*
 * Builds one shared popup choice between the application keyboard and the device default keyboard.
 * prepare creates it once, and later calls clear, relabel and refill it. display prepares only
 * when no instance exists yet.
 */
package com.valvirix.mbank.ui.component;

import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.StyleSheet;

public class VirtualKeyboardSettingsChoiceGroup extends ChoiceGroup {

    public static VirtualKeyboardSettingsChoiceGroup theInstance;
    /**
     * Positions of the two entries, set by addItems to match their append order, 0 and then 1.
     * Both stay at the int default of 0 until addItems runs.
     */
    public int APPLICATION_KEYBOARD_IDX, DEFAULT_KEYBOARD_IDX;

    public VirtualKeyboardSettingsChoiceGroup(String label, int choiceType, String[] items) {
        super(label, choiceType, items, null, StyleSheet.choicegroupstyleStyle);
    }

    public static void prepare() {
        if (theInstance == null) {
            theInstance = new VirtualKeyboardSettingsChoiceGroup(MsgWrapper.getMsgs().KEYBOARD_SETTINGS, ChoiceGroup.POPUP, new String[]{});
        } else {
            // Emptying before addItems keeps a repeated prepare from doubling the entries, so the
            // stored indexes stay correct.
            theInstance.deleteAll();
            theInstance.setLabel(MsgWrapper.getMsgs().KEYBOARD_SETTINGS);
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
        theInstance.append(MsgWrapper.getMsgs().APPLICATION_KEYBOARD, null, StyleSheet.choicegroupitemstyleStyle);
        theInstance.APPLICATION_KEYBOARD_IDX = 0;
        theInstance.append(MsgWrapper.getMsgs().DEFAULT_KEYBOARD, null, StyleSheet.choicegroupitemstyleStyle);
        theInstance.DEFAULT_KEYBOARD_IDX = 1;
    }
}
