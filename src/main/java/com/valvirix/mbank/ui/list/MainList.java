/*
 * Shows the main menu, rebuilt on every display from the current message set, and routes each
 * selected row to its service list, form or exit. Row 0 is a title and rows 1 to 6 are fixed. A
 * One Way Services row is inserted at 7 only when BINCode.value is neither BSI nor BMI, which
 * shifts Settings, About and Exit down by one. commandAction repeats the same test so the indexes
 * match. Showing the menu also starts the midlet connection and marks the app as started and past
 * its first run.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.sms.MobileBankingReceiverThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.AboutForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class MainList extends List implements CommandListener, ListInterface
{
    public static MainList theInstance = null;
    
    public MainList()
    {
        super( null, List.IMPLICIT,StyleSheet.mainscreenStyle);
        setCommandListener( this );
        prepare();
    }
    
    public static MainList getInstance()
    {
        if(theInstance == null)
            theInstance = new MainList();
        return theInstance;
    }
    
    public void display()
    {
        // Old rows are removed first so that repeated display calls do not duplicate them.
        theInstance.deleteAll();
        DisplayableList.display( this );
        
        // Persian titles put the bank name after the caption
        if(MsgWrapper.getLanguageId()==3) {
                
        	theInstance.append(MsgWrapper.getMsgs().MOBILE_BANK+MsgWrapper.getMsgs().BIN_NAME,null,StyleSheet.listtitlebarstyleStyle);
        }
    	      
         
        else{
                        theInstance.append(MsgWrapper.getMsgs().BIN_NAME+MsgWrapper.getMsgs().MOBILE_BANK,null,StyleSheet.listtitlebarstyleStyle);
                        }
      
        theInstance.append(MsgWrapper.getMsgs().ACCOUNT_SERVICES, null);
        theInstance.append(MsgWrapper.getMsgs().CARD_SERVICES, null);
        theInstance.append(MsgWrapper.getMsgs().CHEQUE_SERVICES, null);
        theInstance.append(MsgWrapper.getMsgs().EXTRA_SERVICES, null);
        theInstance.append(MsgWrapper.getMsgs().getMessageBoxCaption(false), null);
        theInstance.append(MsgWrapper.getMsgs().ACCOUNTS, null);
        if (!"BSI".equals(BINCode.value) && !"BMI".equals(BINCode.value))
            theInstance.append(MsgWrapper.getMsgs().ONE_WAY_SERVICES, null);
        theInstance.append(MsgWrapper.getMsgs().SETTINGS, null);
        theInstance.append(MsgWrapper.getMsgs().ABOUT, null);
        
        
        
        DisplayableList.listStyle = StyleUtil.getListStyle( "mainList", true );
        
        // Styles each row from 1 on. The title and the Exit row, which is appended later, keep
        // their own styles.
        for ( int i = 1; i < size(); i++ )
            UiAccess.setStyle(this, i, DisplayableList.listStyle);
            
        // A failed connection start is reported in an alert, but the menu is still completed and
        // shown.
        try
        {
            GlobalItems.currentMidlet.startConnection();
        }
        catch(Exception e)
        {
            GlobalItems.displayErrorAlertUser(e.getMessage(),this);
        }
        
        theInstance.append(MsgWrapper.getMsgs().EXIT, null,StyleSheet.listbackcommandstringitemstyleStyle);
        // From here on, LangList's isFirstRun checks take their later-run paths.
        MobileBanking.setStarted( true );
        MobileBanking.setFirstRun( false );
        
        GlobalItems.display.setCurrent( theInstance );
        if(MobileBanking.isTest())
        {
        }
        MobileBankingReceiverThread.logged = true;
        setFullScreenMode(true);
    }
    
    public void commandAction( Command c, Displayable d )
    {
        GlobalItems.lastActionTimestamp = System.currentTimeMillis();
        // Dismissing the error alert returns to this menu without handling the command further.
        if(d == GlobalItems.ERROR_ALERT)
            GlobalItems.display.setCurrent(this);
        else
        {
            GlobalItems.commandAction(c,d);
            if(c == List.SELECT_COMMAND)
            {
                // Example: with BINCode.value BMI the rows are 7 Settings, 8 About and 9 Exit;
                // with any other value they are 7 One Way Services, 8 Settings, 9 About and 10
                // Exit. Row 0, the title, has no case and is ignored.
                switch(((List)d).getSelectedIndex())
                {
                    case 1: // Account Services
                        AccountServicesList.getInstance().display();
                        break;
                    case 2: // Card Services
                        CardServicesList.getInstance().display();
                        break;
                    case 3: // Cheque Services
                        ChequeServicesList.getInstance().display();
                        break;
                    case 4: // Extra Services
                        ExtraServicesList.getInstance().display();
                        break;
                    case 5: // SMS Panel
                        SMSList.getInstance().display();
                        break;
                    case 6: // Accounts
                        AccountsList.getInstance().display();
                        break;
                    case 7: // One Way Services, or Settings
                        if (! "BSI".equals(BINCode.value) && ! "BMI".equals(BINCode.value))
                            OneWayServicesList.getInstance().display();
                        else
                            SettingsList.getInstance().display();
                        break;
                    case 8: // Settings, or About
                        if (! "BSI".equals(BINCode.value) && ! "BMI".equals(BINCode.value))
                            SettingsList.getInstance().display();
                        else
                            AboutForm.getInstance().display();
                        break;
                    case 9: // About, or EXIT
                        if (! "BSI".equals(BINCode.value) && ! "BMI".equals(BINCode.value))
                            AboutForm.getInstance().display();
                        else
                            GlobalItems.currentMidlet.stopApp();
                        break;
                    case 10: // EXIT
                        GlobalItems.currentMidlet.stopApp();
                        break;
                }

            }
        }
    }
    
    public void prepare()
    {
        // Sets the title from the message set that is active at construction.
        setTitle( MsgWrapper.getMsgs().MOBILE_BANK );
    }
    
    public void clear()
    {
        DisplayableList.clear( this );
    }
    
    public void clearAndPrepare()
    {
        DisplayableList.clearAndPrepare( this );
    }
}
