/*
 * Shows the account-management menu and opens the form for the chosen action. Row positions are
 * fixed: the title at 0, six rows always shown at 1 to 6, and two more at 7 and 8 only when
 * digipass is off. Back therefore sits at 9 normally and at 7 with digipass, and commandAction()
 * switches on these numbers directly. Before the switch, a digipass-activation check and an
 * empty-account check can show a message instead.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.AccServiceForm;
import com.valvirix.mbank.ui.form.GetAccountPinForm;
import com.valvirix.mbank.ui.form.GetInfoForm;
import com.valvirix.mbank.ui.form.IBANForm;
import com.valvirix.mbank.ui.form.MessageForm;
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

public class AccountsList extends List implements CommandListener, ListInterface {

    /**
     * Shared instance created by getInstance(); display() appends to it directly.
     */
    public static AccountsList theInstance = null;
    /**
     * Static, so it is shared across instances; holds the row picked in the latest
     * commandAction().
     */
    private static int index;


    public AccountsList() {
        super(null, List.IMPLICIT, StyleSheet.mainscreenStyle);
        setCommandListener(this);
        prepare();
    }

    public static AccountsList getInstance() {
        if (theInstance == null) {
            theInstance = new AccountsList();
        }
        return theInstance;
    }

    /**
     * Rebuilds the rows each time the menu is shown, so turning digipass on or off changes the
     * layout on the next display.
     */
    public void display() {
        theInstance.deleteAll();
        DisplayableList.display(this);

        theInstance.append(MsgWrapper.getMsgs().ACCOUNTS, null, StyleSheet.listtitlebarstyleStyle);
        theInstance.append(MsgWrapper.getCommandTitle("lif"), null);
        theInstance.append(MsgWrapper.getCommandTitle("new"), null);
        theInstance.append(MsgWrapper.getCommandTitle("rmv"), null);
        theInstance.append(MsgWrapper.getCommandTitle("rep"), null);
        theInstance.append(MsgWrapper.getCommandTitle("def"), null);
        theInstance.append(MsgWrapper.getMsgs().IBAN_CODE, null);
        // These two rows exist only without digipass; case 7 in commandAction() relies on that to
        // tell "gap" from Back.
        if (!MobileBanking.isUseDigipass()) {
            theInstance.append(MsgWrapper.getCommandTitle("gap"), null);
            theInstance.append(MsgWrapper.getCommandTitle("pin"), null);
        }
        DisplayableList.listStyle = StyleUtil.getListStyle("accountsList", true);
        // Styles are applied before Back is appended, so the title and Back keep their own styles.
        for (int i = 1; i < size(); i++) {
            UiAccess.setStyle(this, i, DisplayableList.listStyle);
        }
        theInstance.append(MsgWrapper.getMsgs().BACK, null, StyleSheet.listbackcommandstringitemstyleStyle);
        theInstance.setCommandListener(this);

        GlobalItems.display.setCurrent(theInstance);
        setFullScreenMode(true);
    }

    public void commandAction(Command c, Displayable d) {
        GlobalItems.lastActionTimestamp = System.currentTimeMillis();

        if (d == GlobalItems.ERROR_ALERT) {
            GlobalItems.display.setCurrent(this);
        } else {
            GlobalItems.commandAction(c, d);

            try {
                index = ((List) d).getSelectedIndex();

                if (c == List.SELECT_COMMAND) {
                    // Rows 3, 5, 6 and 7 skip this activation check (7 being Back in the digipass
                    // layout); with digipass on and "dpf" not "1", any other row shows the
                    // not-activated message.
                    if (MobileBanking.isUseDigipass() && index != 7 && index != 6 && index != 5 && index != 3 &&
                            !"1".equals(PersistUtil.getRecord("dpf"))) {
                        GlobalItems.returnList = theInstance;
                        MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ERR_DIGIPASS_NOT_ACTIVATED);
                    } else if (GlobalItems.accVect.isEmpty() && (index == 3 || index == 5 || index == 8)) {
                        GlobalItems.returnList = theInstance;
                        MessageForm.getInstance().
                                displayMessage(MsgWrapper.getMsgs().ERR_NO_ACCOUNT_REGISTERED_SHORT);
                    } else {
                        switch (index) {

                            case 1:
                                // Digipass users get GetInfoForm; otherwise the "lif" request is
                                // handed straight to SMSSenderThread along with this list. An
                                // exception while it is constructed shows the error alert.
                                if (MobileBanking.isUseDigipass()) {
                                    GetInfoForm.command = "lif";
                                    GetInfoForm.getInstance().display();

                                } else {
                                    try {
                                        new SMSSenderThread("lif", this, null, null);
                                    } catch (Exception e) {
                                        GlobalItems.ERROR_ALERT.setString(e.getMessage());
                                        Alert.setCurrent(GlobalItems.display, GlobalItems.ERROR_ALERT, this);

                                    }
                                }
                                break;

                            case 2:
                                AccServiceForm.command = "new";
                                AccServiceForm.getInstance().display();
                                break;

                            case 3:
                                AccServiceForm.command = "rmv";
                                AccServiceForm.getInstance().display();
                                break;

                            case 4:
                                AccServiceForm.command = "rep";
                                AccServiceForm.getInstance().display();
                                break;

                            case 5:
                                AccServiceForm.command = "def";
                                AccServiceForm.getInstance().display();
                                break;

                            case 6:
                                IBANForm.getInstance().display();
                                break;

                            case 7:
                                // with digipass the "gap" and "pin" items are hidden, so index 7 is Back
                                if (MobileBanking.isUseDigipass()) {
                                    MainList.theInstance.display();
                                    break;
                                }
                                GetAccountPinForm.command = "gap";
                                GetAccountPinForm.getInstance().display();
                                break;

                            case 8:
                                AccServiceForm.command = "pin";
                                AccServiceForm.getInstance().display();
                                break;

                            // Reached only without digipass, where row 9 is Back; it falls into
                            // default, which just breaks.
                            case 9:
                                MainList.theInstance.display();

                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a failed cast or a record-store error, is shown in
                // ERROR_ALERT, and this list becomes current again after the alert.
                GlobalItems.ERROR_ALERT.setString(e.getMessage());
                Alert.setCurrent(GlobalItems.display, GlobalItems.ERROR_ALERT, this);
            }
        }
    }


    /**
     * Run from the constructor; deleteAll() in display() removes items but not this title.
     */
    public void prepare() {
        setTitle(MsgWrapper.getMsgs().ACCOUNTS);
    }

    public void clear() {
        DisplayableList.clear(this);
    }

    public void clearAndPrepare() {
        DisplayableList.clearAndPrepare(this);
    }  
}
