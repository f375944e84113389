/*
 * Singleton form that shows the program name, version and release date from the MsgWrapper
 * messages, with a back command whose return list is MainList. The top frame takes whatever title
 * prepare last set.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.list.MainList;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.CommandListener;

public class AboutForm extends DisplayableForm implements CommandListener {

    public static AboutForm theInstance = null;

    public static AboutForm getInstance() {
        if (theInstance == null) {
            theInstance = new AboutForm();
        }

        return theInstance;
    }

    public void display() {
    	theInstance.initForm();
    	GlobalItems.display.setCurrent(theInstance);
        // The parts are joined with CR LF, giving three lines: the name, the version followed by
        // the ANDROID text, and the release date.
        stringItem.setText(MsgWrapper.getMsgs().PROGRAM_NAME + "\r\n" + MsgWrapper.getMsgs().PROGRAM_VERSION + " " +
                           MsgWrapper.getMsgs().ANDROID + "\r\n" +
                           MsgWrapper.getMsgs().RELEASE_DATE);
        theInstance.append(stringItem);

        this.addCommandToScreen(GlobalItems.CMD_BACK);

        GlobalItems.returnList = MainList.getInstance();
        this.setTopFrameTitle(this.getTitle());
        this.setFullScreenMode(true);
    }

    public void prepare() {
    	super.prepare();
        this.setTitle(MsgWrapper.getMsgs().ABOUT);
    }
}
