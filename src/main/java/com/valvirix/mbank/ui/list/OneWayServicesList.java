/*
 * Shows the one way services menu and dispatches each choice to a form, a service type list or a
 * direct SMS request. Rows are 0 title, 1 to 4 the commands titled by the codes sif, srv, dis and
 * srp, and 5 Back to the main menu. Before dispatch, commandAction blocks rows 1, 2 and 4 when
 * Digipass is in use but the persisted dpf record is not "1". It blocks row 3 when no one way
 * account is registered. In both cases it shows an error message with this list as the return
 * target.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.AccServiceForm;
import com.valvirix.mbank.ui.form.GetInfoForm;
import com.valvirix.mbank.ui.form.MessageForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class OneWayServicesList extends List implements CommandListener, ListInterface
{
    public static OneWayServicesList theInstance = null;
    /**
     * Holds the last selected row index and is overwritten on each command.
     */
    private static int index;

    public OneWayServicesList()
    {
        super( null, List.IMPLICIT,StyleSheet.mainscreenStyle);
        setCommandListener( this );
        prepare();
    }

    public static OneWayServicesList getInstance()
    {
        if(theInstance == null)
            theInstance = new OneWayServicesList();
        return theInstance;
    }

    public void display()
    {
        // Old rows are removed first so that repeated display calls do not duplicate them.
        theInstance.deleteAll();
        DisplayableList.display( this );
        // BSI uses its own title text.
        if("BSI".equals(BINCode.value))
            theInstance.append(MsgWrapper.getMsgs().ONE_WAY_SERVICES_BSI,null,StyleSheet.listtitlebarstyleStyle);
        else
            theInstance.append(MsgWrapper.getMsgs().ONE_WAY_SERVICES,null,StyleSheet.listtitlebarstyleStyle);
        theInstance.append(MsgWrapper.getCommandTitle("sif"), null);
        theInstance.append(MsgWrapper.getCommandTitle("srv"), null);
        theInstance.append(MsgWrapper.getCommandTitle("dis"), null);
        theInstance.append(MsgWrapper.getCommandTitle("srp"), null);
        DisplayableList.listStyle = StyleUtil.getListStyle( "oneWayServicesList", true );

        // Styles the command rows. The title keeps its title bar style, and the Back row, appended
        // afterwards, keeps its back style.
        for ( int i = 1; i < size(); i++ )
            UiAccess.setStyle(this, i, DisplayableList.listStyle);
        theInstance.append(MsgWrapper.getMsgs().BACK, null,StyleSheet.listbackcommandstringitemstyleStyle);
        theInstance.setCommandListener( this );
        GlobalItems.display.setCurrent( theInstance );
        setFullScreenMode(true);
    }

    public void commandAction( Command c, Displayable d )
    {
        GlobalItems.lastActionTimestamp = System.currentTimeMillis();
        if(d == GlobalItems.ERROR_ALERT)
            GlobalItems.display.setCurrent(this);
        else
        {
            GlobalItems.commandAction(c,d);
        try
        {
            // The index is read for every command, but only a select on a row other than the title
            // leads to an action.
            index = ((List)d).getSelectedIndex();
            if(c == List.SELECT_COMMAND && index != 0)
            {
                // Back is tested before the checks, so it works even when Digipass is not
                // activated or no service is registered.
                if(index == 5) // Main Menu
                {
                    MainList.theInstance.display();
                }
                else if(MobileBanking.isUseDigipass() && (index == 1||index == 2||index == 4) && !"1".equals(PersistUtil.getRecord("dpf")))
                {
                    // Example: with Digipass in use and dpf missing or "0", choosing row 1, 2 or 4
                    // lands here. Row 3 is not gated by this check.
                    GlobalItems.returnList = theInstance;
                    
                    MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ERR_DIGIPASS_NOT_ACTIVATED);
                }
                else if(!this.checkAccVectOneWay() && index == 3)
                {
                    // Row 3 needs at least one entry in the one way account vectors.
                    GlobalItems.returnList = theInstance;
                    MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ERR_NO_ONE_WAY_SERVICE_REGISTERED);
                }
                else
                {
                switch(index)
                {
                    case 1: // Set/Enable Service
                        // With Digipass, the request goes through GetInfoForm with command sif.
                        // Otherwise an SMSSenderThread for sif is created at once, with this list
                        // passed to it.
                        if (MobileBanking.isUseDigipass())
                        {
                            GetInfoForm.command = "sif";
                            GetInfoForm.getInstance().display();
                        }
                        else
                        {
                            try
                            {
                                new SMSSenderThread("sif", this, null, null);
                            }
                            catch ( Exception e )
                            {
                        // A failure while creating the sender is shown in the error alert, which
                        // returns to this list.
                        GlobalItems.ERROR_ALERT.setString( e.getMessage() );
                        Alert.setCurrent( GlobalItems.display, GlobalItems.ERROR_ALERT, this );
                    }
                        }
                        break;
                    case 2: // Change One Way Service
                        // Rows 2 and 3 open the same service type list. The flag set just before
                        // display selects between enabling and disabling.
                        ServiceTypeList.setEnableFlag(true);
                        ServiceTypeList.getInstance().display();
                        break;
                    case 3: // Disable Service
                        ServiceTypeList.setEnableFlag(false);
                        ServiceTypeList.getInstance().display();
                        break;
                    case 4: // Change Randomize Characters
                        // AccServiceForm reads the static command field, so it is set just before
                        // display.
                        AccServiceForm.command = "srp";
                        AccServiceForm.getInstance().display();
                        break;
                    case 5:  // Main Menu
                        MainList.theInstance.display();
                        break;
                    }
                }
            }
        }
        catch ( Exception e )
        {
            // Any other failure during dispatch is shown in the error alert, which returns to this
            // list.
            GlobalItems.ERROR_ALERT.setString( e.getMessage() );
            Alert.setCurrent( GlobalItems.display, GlobalItems.ERROR_ALERT, this );
        }
        }
    }
    public void prepare()
    {
        if("BSI".equals(BINCode.value))
            setTitle( MsgWrapper.getMsgs().ONE_WAY_SERVICES_BSI );
        else
            setTitle( MsgWrapper.getMsgs().ONE_WAY_SERVICES );
    }
    
    public void clear()
    {
        DisplayableList.clear( this );
    }
    
    public void clearAndPrepare()
    {
        DisplayableList.clearAndPrepare( this );
    }
    /**
     * True when any of the four one way account vectors holds at least one entry. Used to gate row
     * 3.
     */
    private boolean checkAccVectOneWay()
    {
        if(GlobalItems.accVectOneWay.size() > 0 || GlobalItems.accVectOneWay1.size() > 0 || GlobalItems.accVectOneWay2.size() > 0 || GlobalItems.accVectOneWay3.size() > 0)
            return true;
        else
            return false;
    }
}
