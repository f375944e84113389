/*
 * Offers add and delete choices for the item type named by DefineAccountNCardForm.command, then
 * opens that form in the chosen mode. The static command must be non-null before getInstance()
 * first runs, because the constructor's prepare() calls equals on it. display() reads it again to
 * set the title and the title row. Back returns to GlobalItems.returnList, which display() points
 * at the settings list.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.form.DefineAccountNCardForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;

import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class ActionList extends List implements CommandListener, ListInterface {
    
    public static ActionList theInstance = null;
    /**
     * Static, shared across instances; row picked in the latest commandAction().
     */
    private static int index;
    
    
    public ActionList() {
        super(null, List.IMPLICIT, StyleSheet.mainscreenStyle);
        setCommandListener(this);
        prepare();
    }
    
    public static ActionList getInstance() {
        if(theInstance == null) {
            theInstance = new ActionList();
        }
        return theInstance;
    }
    
    public void display() {
        theInstance.deleteAll();
        DisplayableList.display(this);
        // Only these four codes change the title; any other value keeps the previous title, while
        // the title row below still uses whatever command is set.
        if(DefineAccountNCardForm.command.equals("crd")) {
            setTitle(MsgWrapper.getCommandTitle("crd"));
        } else if(DefineAccountNCardForm.command.equals("acd")){
            setTitle(MsgWrapper.getCommandTitle("acd"));
        } else if(DefineAccountNCardForm.command.equals("ibd")){
            setTitle(MsgWrapper.getCommandTitle("ibd"));
        } else if(DefineAccountNCardForm.command.equals("lod")){
            setTitle(MsgWrapper.getCommandTitle("lod"));
        }
        theInstance.append(MsgWrapper.getCommandTitle(DefineAccountNCardForm.command), null, StyleSheet.listtitlebarstyleStyle);
        theInstance.append(MsgWrapper.getMsgs().NEW_NUMBER, null);
        theInstance.append(MsgWrapper.getMsgs().DELETE, null);
        DisplayableList.listStyle = StyleUtil.getListStyle("actionList", false);
        for (int i = 1; i < size(); i++) {
            UiAccess.setStyle(this, i, DisplayableList.listStyle);
        }
        // Back always lands at row 3, after the two action rows.
        theInstance.append(MsgWrapper.getMsgs().BACK, null, StyleSheet.listbackcommandstringitemstyleStyle);
        theInstance.setCommandListener(this);
        
        // Set each time the list is shown, so row 3 goes to SettingsList unless another screen
        // replaces returnList before it is chosen.
        GlobalItems.returnList = SettingsList.getInstance();
        GlobalItems.display.setCurrent(theInstance);
        setFullScreenMode(true);
    }
    
    public void commandAction(Command c, Displayable d) {
        GlobalItems.lastActionTimestamp = System.currentTimeMillis();
        
        if(d == GlobalItems.ERROR_ALERT) {
            GlobalItems.display.setCurrent(this);
        } else {
            GlobalItems.commandAction(c, d);
            
            try {
                index = ((List)d).getSelectedIndex();
                
                if (c == List.SELECT_COMMAND){
                    
                    
                    switch (index) {
                        
                        // Rows 1 and 2 open the same form; only operationMode distinguishes adding
                        // from removing.
                        case 1: DefineAccountNCardForm.operationMode = "add"; DefineAccountNCardForm.getInstance().display(); break;
                        
                        case 2: DefineAccountNCardForm.operationMode = "remove"; DefineAccountNCardForm.getInstance().display(); break;
                        
                        case 3: GlobalItems.returnList.display(); break;
                        
                        default:break;
                    }
                }
            } catch(Exception e) {
                // Prints the stack trace, then shows the message in ERROR_ALERT and returns to
                // this list after it.
                e.printStackTrace();
                GlobalItems.ERROR_ALERT.setString(e.getMessage());
                Alert.setCurrent(GlobalItems.display, GlobalItems.ERROR_ALERT, this);
            }
        }
    }
    
    /**
     * Same title rule as display(); a null command makes equals throw NullPointerException here,
     * including during construction.
     */
    public void prepare() {
        if(DefineAccountNCardForm.command.equals("crd")) {
            setTitle(MsgWrapper.getCommandTitle("crd"));
        } else if(DefineAccountNCardForm.command.equals("acd")){
            setTitle(MsgWrapper.getCommandTitle("acd"));
        } else if(DefineAccountNCardForm.command.equals("ibd")){
            setTitle(MsgWrapper.getCommandTitle("ibd"));
        } else if(DefineAccountNCardForm.command.equals("lod")){
            setTitle(MsgWrapper.getCommandTitle("lod"));
        }
    }
    public void clear() {
        DisplayableList.clear(this);
    }
    
    public void clearAndPrepare() {
        DisplayableList.clearAndPrepare(this);
    }
}
