/*
 * Pop-up form that alerts the user to incoming messages and offers to go back or open the message
 * list. The constructor shows a title taken from the first stored message, a spacer, a back
 * button, and, only when logged in, a "go to" button. Item commands arrive in
 * commandAction(Command, Item), which picks an action by which item fired them. Back restores the
 * screen that was current before the pop-up. Other items open the message list or a content form
 * for one message, and after any item command the "sbn" record store is deleted.
 */
package com.valvirix.util;

import com.valvirix.mbank.sms.SMSMessage;
import com.valvirix.mbank.sms.SMSProcessor;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.PopupShowMsgContent;
import com.valvirix.mbank.ui.list.SMSList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.Form;
import de.belrovo.polish.ui.Item;
import de.belrovo.polish.ui.ItemCommandListener;
import de.belrovo.polish.ui.Spacer;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.util.ArrayList;

public class PopupMessageForm extends Form implements CommandListener, ItemCommandListener {

    public static PopupMessageForm theInstance = null;
    public static boolean isActive = false;

    private StringItem back, showMessagesNow, infoItem;
    private Command backCommand, showAll, feteme;
    private Form alertForm, detailForm;
    /**
     * Replaced by the list passed to the constructor; entries are message strings whose first
     * character is dropped before parsing.
     */
    ArrayList msgItems = new ArrayList();
    private String expandedMsg = "";
    private Displayable previousDisplayable;

    public PopupMessageForm(String tedad, Displayable d, ArrayList msgItems) {
        super(MsgWrapper.getMsgs().INCOMING_MESSAGE, StyleSheet.messagealertStyle);
        previousDisplayable = d;
        
        this.msgItems = msgItems;
        // Requires a non-empty list whose first entry has at least four characters; for example,
        // "X123abc" gives substring "123", which is passed to getCommandTitle.
        String msgItem = MsgWrapper.getCommandTitle(((String) msgItems.toArray()[0]).substring(1, 4));
        StringItem msgStrItem = new StringItem("", msgItem, StringItem.HYPERLINK);
        msgStrItem.setStyle(StyleSheet.getStyle("msgAlertStringItemStyle"));
        msgStrItem.setItemCommandListener(this);
        msgStrItem.setDefaultCommand(getShowMessagesNow());

        append(msgStrItem);
        // The spacer spans the full width and one twentieth of the height; on a 640-pixel-high
        // screen it is 32 pixels.
        Spacer sp= new Spacer(getScreenFullWidth(),getScreenFullHeight() / 20);
        this.append(sp,StyleSheet.spacerstyleStyle);
        this.append(getBackItem());
        
        if(MobileBanking.isLoggedIn()){
      this.append(getShowMessagesNowItem());     
        }
        
        this.setCommandListener(this);
    }

    /**
     * backCommand is only non-null after getBackCommand() has been called, so until then only
     * showAll matches here.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            GlobalItems.display.setCurrent(previousDisplayable);
        } else if (c == showAll) {
            SMSList.getInstance().display();
        }
    }

    /**
     * The back item also uses showAll as its default command, so the branches below test which
     * item fired rather than which command.
     */
    public void commandAction(Command c, Item item) {
        	if(MobileBanking.isLoggedIn() && item == showMessagesNow){
                    if (c == showAll) {
                        SMSList.getInstance().display();
                    }
        	}else if(item == back){
        		
            	GlobalItems.display.setCurrent(previousDisplayable);
               
            } else if(MobileBanking.isLoggedIn()){
            	StringItem msg = (StringItem) item;
                if (msg.getAppearanceMode() == StringItem.HYPERLINK) {
                  try {
                      // the form index of the tapped item selects the stored message
                      expandedMsg = (String) msgItems.get(getCurrentIndex());
                      // Drops the first character before parsing, matching the offset used for the
                      // title in the constructor.
                      expandedMsg = SMSProcessor.setMessageBody(new SMSMessage(expandedMsg.substring(1))).getMessageBody();
                      StringItem msgStrItem = new StringItem("", expandedMsg, StringItem.HYPERLINK);
                      msgStrItem.setStyle(StyleSheet.getStyle("msgContentAlertStringItemStyle"));
                      PopupShowMsgContent msgContentForm = new PopupShowMsgContent(GlobalItems.display.getCurrent(), msgStrItem);
                      GlobalItems.display.setCurrent(msgContentForm);
                      // Focuses the new form at index -1 and then asks this pop-up to repaint.
                      msgContentForm.focus(-1);
                      requestRepaint();
                  } catch (Exception e) {
                  	e.printStackTrace();
                  }
            	}
            }    
        	
        	// Runs after every item command, whichever branch was taken; a failure is only
        	// printed.
        	try{
				PersistUtil.deleteRecordStore("sbn");
			}catch(RecordStoreException e){
				e.printStackTrace();
			}
    }

    public StringItem getBackItem() {
        if (back == null) {
            back = new StringItem("",MsgWrapper.getMsgs().BACK , StringItem.BUTTON);
            back.addCommand(getShowMessagesNow());
            back.setItemCommandListener(this);
            back.setDefaultCommand(getShowMessagesNow());
            back.setLayout(StringItem.LAYOUT_LEFT);
            back.setStyle(StyleSheet.getStyle("msgAlertCommand"));
        }
        return back;
    }

    /**
     * One shared command serves as the default for the message item, the back item and the go-to
     * item.
     */
    public Command getShowMessagesNow() {
        if (showAll == null) {
            showAll = new Command("", Command.OK, 0);
        }
        return showAll;
    }

    public StringItem getShowMessagesNowItem() {
        if (showMessagesNow == null) {
            showMessagesNow = new StringItem("",MsgWrapper.getMsgs().GOTO , StringItem.BUTTON);
            showMessagesNow.addCommand(getShowMessagesNow());
            showMessagesNow.setItemCommandListener(this);
            showMessagesNow.setDefaultCommand(getShowMessagesNow());
            showMessagesNow.setLayout(StringItem.LAYOUT_LEFT);
            showMessagesNow.setStyle(StyleSheet.getStyle("msgAlertCommand"));
        }
        return showMessagesNow;
    }

    public Command getBackCommand() {
        if (backCommand == null) {
            backCommand = new Command("ok", Command.OK, 0);
        }
        return backCommand;
    }
}
