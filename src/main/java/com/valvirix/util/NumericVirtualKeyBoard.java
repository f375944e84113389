/*
 * Builds a twelve-key numeric on-screen keypad from hyperlink StringItems, each paired with a
 * public Command that carries its key label. The constructor fills the keys array in keypad order:
 * 1 to 9, then the "*" key, 0, and the "<" key. Callers add getKeys() to a form and match the
 * public commands to tell which key was pressed. refreshStyles() applies named stylesheet styles
 * to every key. getInstance() returns one lazily built shared keypad, but the public constructor
 * still allows separate instances.
 */
package com.valvirix.util;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;

public class NumericVirtualKeyBoard {
    private static NumericVirtualKeyBoard theInstance = null;

    /**
     * Lazy creation is not synchronized, so two threads calling this at the same time could each
     * build a keypad.
     */
    public static NumericVirtualKeyBoard getInstance() {
        if (theInstance == null)
            theInstance = new NumericVirtualKeyBoard();
        return theInstance;
    }

    private StringItem ONEItem;
    public Command ONECommand;
    private StringItem TWOItem;
    public Command TWOCommand;
    private StringItem THREEItem;
    public Command THREECommand;
    private StringItem FOURItem;
    public Command FOURCommand;
    private StringItem FIVEItem;
    public Command FIVECommand;
    private StringItem SIXItem;
    public Command SIXCommand;
    private StringItem SEVENItem;
    public Command SEVENCommand;
    private StringItem EIGHTItem;
    public Command EIGHTCommand;
    private StringItem NINEItem;
    public Command NINECommand;
    private StringItem RETURNItem;
    public Command RETURNCommand;
    private StringItem ZEROItem;
    public Command ZEROCommand;
    private StringItem BACK_SPACEItem;
    public Command BACK_SPACECommand;
    /**
     * Twelve slots in keypad order; index 9 holds the "*" key and index 11 the "<" key.
     */
    private StringItem[] keys = new StringItem[12];

    /**
     * Returns the internal array itself, so changes made by the caller affect contains().
     */
    public StringItem[] getKeys() {
        return keys;
    }

    /**
     * Uses equals on each slot; the constructor fills all twelve, so no slot is null unless a
     * caller changes the array.
     */
    public boolean contains(StringItem si) {
        int length = keys.length;
        for (int i = 0; i < length; i++) {
            if (keys[i].equals(si)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting each command as the item's default lets selecting the item fire that command
     * directly, without a menu.
     */
    public NumericVirtualKeyBoard() {
        int i = 0;
        ONEItem = new StringItem("", "1", StringItem.HYPERLINK);
        ONECommand = new Command("1", Command.OK, 0);
        ONEItem.addCommand(ONECommand);
        ONEItem.setDefaultCommand(ONECommand);
        keys[i++] = ONEItem;

        TWOItem = new StringItem("", "2", StringItem.HYPERLINK);
        TWOCommand = new Command("2", Command.OK, 0);
        TWOItem.addCommand(TWOCommand);
        TWOItem.setDefaultCommand(TWOCommand);
        keys[i++] = TWOItem;

        THREEItem = new StringItem("", "3", StringItem.HYPERLINK);
        THREECommand = new Command("3", Command.OK, 0);
        THREEItem.addCommand(THREECommand);
        THREEItem.setDefaultCommand(THREECommand);
        keys[i++] = THREEItem;

        FOURItem = new StringItem("", "4", StringItem.HYPERLINK);
        FOURCommand = new Command("4", Command.OK, 0);
        FOURItem.addCommand(FOURCommand);
        FOURItem.setDefaultCommand(FOURCommand);
        keys[i++] = FOURItem;

        FIVEItem = new StringItem("", "5", StringItem.HYPERLINK);
        FIVECommand = new Command("5", Command.OK, 0);
        FIVEItem.addCommand(FIVECommand);
        FIVEItem.setDefaultCommand(FIVECommand);
        keys[i++] = FIVEItem;

        SIXItem = new StringItem("", "6", StringItem.HYPERLINK);
        SIXCommand = new Command("6", Command.OK, 0);
        SIXItem.addCommand(SIXCommand);
        SIXItem.setDefaultCommand(SIXCommand);
        keys[i++] = SIXItem;


        SEVENItem = new StringItem("", "7", StringItem.HYPERLINK);
        SEVENCommand = new Command("7", Command.OK, 0);
        SEVENItem.addCommand(SEVENCommand);
        SEVENItem.setDefaultCommand(SEVENCommand);
        keys[i++] = SEVENItem;

        EIGHTItem = new StringItem("", "8", StringItem.HYPERLINK);
        EIGHTCommand = new Command("8", Command.OK, 0);
        EIGHTItem.addCommand(EIGHTCommand);
        EIGHTItem.setDefaultCommand(EIGHTCommand);
        keys[i++] = EIGHTItem;

        NINEItem = new StringItem("", "9", StringItem.HYPERLINK);
        NINECommand = new Command("9", Command.OK, 0);
        NINEItem.addCommand(NINECommand);
        NINEItem.setDefaultCommand(NINECommand);
        keys[i++] = NINEItem;

        // This key shows no text; only its command label "*" identifies it, and its look comes
        // from the "stringItemVKClose" style.
        RETURNItem = new StringItem("", "", StringItem.HYPERLINK);
        RETURNCommand = new Command("*", Command.OK, 0);
        RETURNItem.addCommand(RETURNCommand);
        RETURNItem.setDefaultCommand(RETURNCommand);
        keys[i++] = RETURNItem;

        ZEROItem = new StringItem("", "0", StringItem.HYPERLINK);
        ZEROCommand = new Command("0", Command.OK, 0);
        ZEROItem.addCommand(ZEROCommand);
        ZEROItem.setDefaultCommand(ZEROCommand);
        keys[i++] = ZEROItem;

        // Like the "*" key, this one shows empty text and is told apart by its "<" command label
        // and the "stringItemVKClear" style.
        BACK_SPACEItem = new StringItem("", "", StringItem.HYPERLINK);
        BACK_SPACECommand = new Command("<", Command.OK, 0);
        BACK_SPACEItem.addCommand(BACK_SPACECommand);
        BACK_SPACEItem.setDefaultCommand(BACK_SPACECommand);
        keys[i++] = BACK_SPACEItem;
    }

     /**
      * Styles are set here rather than in the constructor, so this must be called before the keys
      * show their stylesheet look.
      */
     public void refreshStyles() {
        ONEItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        TWOItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        THREEItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        FOURItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        FIVEItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        SIXItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        SEVENItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        EIGHTItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        NINEItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        RETURNItem.setStyle(StyleSheet.getStyle("stringItemVKClose"));
        ZEROItem.setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
        BACK_SPACEItem.setStyle(StyleSheet.getStyle("stringItemVKClear"));
    }

}
