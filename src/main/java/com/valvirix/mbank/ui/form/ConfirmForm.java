/*
 * Shows a message with OK and Back and hands the user's answer to the ConfirmableScreen that asked
 * for it. displayMessage() must be called first, since it stores that screen; OK then calls
 * postConfirmAction() and Back calls postCancelAction().
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.ConfirmableScreen;
import com.valvirix.mbank.ui.GlobalItems;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

/***
 * 
 * 
 * This class shows a message and lets the user confirm or cancel it
 * 
 */

public class ConfirmForm extends OKForm implements CommandListener {

    public static ConfirmForm theInstance = null;

    /**
     * Screen to notify; shared by all callers and replaced on each displayMessage() call, so
     * display() alone reuses the last one.
     */
    private static ConfirmableScreen callerScreen;

    public static ConfirmForm getInstance() {
        if (theInstance == null) {
            theInstance = new ConfirmForm();
        }
        return theInstance;
    }

    @Override
    public void display() {
        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);
        theInstance.append(stringItem);
        theInstance.setCommandListener(this);

        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);

        // Cleared because Back goes to callerScreen.postCancelAction() here, not to a list.
        GlobalItems.returnList = null;

        setTopFrameTitle(getTitle());
        setFullScreenMode(true);
    }

    public void displayMessage(String title, String msg, ConfirmableScreen resumeScreen) {
        callerScreen = resumeScreen;

        theInstance.initForm();
        GlobalItems.display.setCurrent(theInstance);

        // The caller's title is used here instead of getTitle(), which prepare() sets to empty.
        theInstance.setTopFrameTitle(title);

        stringItem.setText(msg);
        theInstance.append(stringItem);

        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);
        theInstance.setCommandListener(this);

        GlobalItems.returnList = null;

        theInstance.focus(-1);

        setFullScreenMode(true);
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        // Every command on this screen, handled or not, refreshes the last-action time.
        GlobalItems.lastActionTimestamp = System.currentTimeMillis();

        if (c == CMD_OK) {
            callerScreen.postConfirmAction();
        } else if (c == GlobalItems.CMD_BACK) {
            callerScreen.postCancelAction();
        } else {
            // Commands other than OK and Back go to the parent form's handling.
            super.commandAction(c, d);
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        this.setTitle("");
    }
}
