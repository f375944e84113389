/*
 * Builds and handles the account-services menu, whose items depend on BINCode.value. Each time
 * display() runs it rebuilds the list and calls initIndexes(), so the index fields match the order
 * in which titles are appended. commandAction() then maps the selected row back to a service by
 * comparing it with those fields. Most services are blocked by a digipass-activation record or by
 * an empty account vector in GlobalItems. Several services choose between a first-stage form and a
 * follow-up form, depending on whether a saved message record exists in PersistUtil.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.AccServiceForm;
import com.valvirix.mbank.ui.form.BillPaymentForm;
import com.valvirix.mbank.ui.form.CardFundTransferForm;
import com.valvirix.mbank.ui.form.FundTransferBetweenBanksForm;
import com.valvirix.mbank.ui.form.FundTransferForm;
import com.valvirix.mbank.ui.form.FundTransferOthersForm;
import com.valvirix.mbank.ui.form.LoanInfoForm;
import com.valvirix.mbank.ui.form.MessageForm;
import com.valvirix.mbank.ui.form.SimChargeForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

/**
 * Implements ListInterface; commandAction() stores this list in GlobalItems.returnList before
 * showing a message form.
 */
public class AccountServicesList extends List implements CommandListener, ListInterface {

    /**
     * Shared instance created by getInstance(); display() and commandAction() append to and refer
     * to theInstance rather than this, so the list should always be obtained through
     * getInstance().
     */
    public static AccountServicesList theInstance = null;
    /**
     * Row 0 holds the title bar, so every visible service has a position of 1 or more.
     */
    private int BAL_IDX;
    private int STATEMENT_IDX;
    private int FT_SELF_IDX;
    private int FT_OTHERS_IDX;
    private int FT_PAYA_IDX;
    private int TRANSFER_IDX;
    private int BILL_IDX;
    private int SIM_PURCHASE_IDX;
    private int BACK_IDX;
    private int LOAN_INFO_IDX;
    private int LOAN_IDX;
    private int INTER_LOAN_IDX;
    /**
     * Row picked in the most recent commandAction() call.
     */
    private int index;
    /**
     * Last values read from the message records in commandAction(); null means no saved record,
     * which leads to the first-stage form.
     */
    private static String fundTransferMessage;
    private static String loanInfoMessage;
    private static String transferMessage;
    /**
     * Written by checkForJariAccount() with the count of registered accounts.
     */
    private static int size;

    // Item positions depend on which services the bank offers; -1 marks a hidden item
    private void initIndexes() {
        // Each branch must mirror the appends in display(). Here tn5 and lon are skipped, so ct1
        // moves up to 5, loi to 6, ibl to 7, pg1 to 8, sca to 9 and Back to 10.
        if ("BSI".equals(BINCode.value)) {
            BAL_IDX = 1;
            STATEMENT_IDX = 2;
            FT_SELF_IDX = 3;
            FT_OTHERS_IDX = 4;
            FT_PAYA_IDX = -1;
            TRANSFER_IDX = 5;
            LOAN_INFO_IDX = 6;
            LOAN_IDX = -1;
            INTER_LOAN_IDX = 7;
            BILL_IDX = 8;
            SIM_PURCHASE_IDX = 9;
            BACK_IDX = 10;
        } else if ("BMI".equals(BINCode.value) || "AYANDEH".equals(BINCode.value) || "DAY".equals(BINCode.value)) {
            BAL_IDX = 1;
            STATEMENT_IDX = 2;
            FT_SELF_IDX = 3;
            FT_OTHERS_IDX = 4;
            FT_PAYA_IDX = 5;
            TRANSFER_IDX = 6;
            LOAN_INFO_IDX = 7;
            LOAN_IDX = 8;
            INTER_LOAN_IDX = 9;
            BILL_IDX = 10;
            SIM_PURCHASE_IDX = 11;
            BACK_IDX = 12;
        } else if ("BTS".equals(BINCode.value)) {
            BAL_IDX = 1;
            STATEMENT_IDX = 2;
            FT_SELF_IDX = 3;
            FT_OTHERS_IDX = 4;
            FT_PAYA_IDX = 5;
            TRANSFER_IDX = -1;
            LOAN_INFO_IDX = 6;
            LOAN_IDX = 7;
            INTER_LOAN_IDX = 8;
            BILL_IDX = 9;
            SIM_PURCHASE_IDX = -1;
            BACK_IDX = 10;
        } else {
            BAL_IDX = 1;
            STATEMENT_IDX = 2;
            FT_SELF_IDX = 3;
            FT_OTHERS_IDX = 4;
            FT_PAYA_IDX = 5;
            TRANSFER_IDX = -1;
            LOAN_INFO_IDX = -1;
            LOAN_IDX = 6;
            INTER_LOAN_IDX = -1;
            BILL_IDX = 7;
            // display() appends "sca" for every bank here except BIM.
            SIM_PURCHASE_IDX = "BIM".equals(BINCode.value) ? -1 : 8;
            BACK_IDX = "BIM".equals(BINCode.value) ? 8 : 9;
        }
    }


    /**
     * Builds an empty implicit list, registers itself as listener and sets the title; items are
     * added only by display().
     */
    public AccountServicesList() {
        super(null, List.IMPLICIT, StyleSheet.mainscreenStyle);
        setCommandListener(this);
        prepare();
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static AccountServicesList getInstance() {
        if (theInstance == null) {
            theInstance = new AccountServicesList();
        }
        return theInstance;
    }

    /**
     * Rebuilds every row each time the menu is shown, so the rows follow the current BINCode.value
     * and message texts.
     */
    public void display() {
        theInstance.deleteAll();
        DisplayableList.display(this);
        // Runs before any append; each conditional append below uses the same BINCode tests as
        // initIndexes(), so every row lands at the position its field expects.
        theInstance.initIndexes();

        // Title row at position 0; commandAction() does nothing when it is selected.
        theInstance.append(MsgWrapper.getMsgs().ACCOUNT_SERVICES, null, StyleSheet.listtitlebarstyleStyle);
        theInstance.append(MsgWrapper.getCommandTitle("bal"), null);
        theInstance.append(MsgWrapper.getCommandTitle("trn"), null);
        theInstance.append(MsgWrapper.getCommandTitle("tn0"), null);
        theInstance.append(MsgWrapper.getCommandTitle("tn1"), null);
        if (!"BSI".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getCommandTitle("tn5"), null);
        }

        if ("BMI".equals(BINCode.value) || "BSI".equals(BINCode.value) 
                || "AYANDEH".equals(BINCode.value) || "DAY".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getCommandTitle("ct1"), null);
        }

        if ("BMI".equals(BINCode.value) || "BSI".equals(BINCode.value) || "AYANDEH".equals(BINCode.value) 
                || "DAY".equals(BINCode.value) || "BTS".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getCommandTitle("loi"), null);
        }
        
        if (!"BSI".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getCommandTitle("lon"), null);
        }

        if ("BMI".equals(BINCode.value) || "BSI".equals(BINCode.value)
                || "AYANDEH".equals(BINCode.value) || "DAY".equals(BINCode.value) || "BTS".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getCommandTitle("ibl"), null);
        }
        theInstance.append(MsgWrapper.getCommandTitle("pg1"), null);

        if (!"BTS".equals(BINCode.value) && !"BIM".equals(BINCode.value)) {
            theInstance.append(MsgWrapper.getCommandTitle("sca"), null);
        }
        DisplayableList.listStyle = StyleUtil.getListStyle("accountServicesList", true);
        // Styling covers rows 1 to the current end before Back is appended, so the title keeps its
        // title-bar style and Back keeps its own style.
        for (int i = 1; i < size(); i++) {
            UiAccess.setStyle(this, i, DisplayableList.listStyle);
        }
        // Back is always appended last, which is why every layout in initIndexes() gives BACK_IDX
        // the highest position.
        theInstance.append(MsgWrapper.getMsgs().BACK, null, StyleSheet.listbackcommandstringitemstyleStyle);
        theInstance.setCommandListener(this);

        GlobalItems.display.setCurrent(theInstance);
        setFullScreenMode(true);
    }

    /**
     * Scans GlobalItems.accVect for the first account string starting with "01" and stops there
     * with true; an empty vector or no match returns false. The vector's size is stored in the
     * static size field.
     */
    private boolean checkForJariAccount() {
        boolean isJariAccountExists = false;

        size = GlobalItems.accVect.size();
        for (int i = 0; i < size; i++) {
            String acc = (String) GlobalItems.accVect.elementAt(i);
            if (acc.startsWith("01")) {
                isJariAccountExists = true;
                break;
            }
        }
        return isJariAccountExists;
    }

    /**
     * Dismissing the error alert simply makes this list current again; any other command goes to
     * the global handler first and is then mapped to a service by its selected row.
     */
    public void commandAction(Command c, Displayable d) {
        GlobalItems.lastActionTimestamp = System.currentTimeMillis();

        if (d == GlobalItems.ERROR_ALERT) {
            GlobalItems.display.setCurrent(this);
        } else {
            GlobalItems.commandAction(c, d);

            try {
                // The cast expects d to be a List; anything else throws and is reported through
                // the catch below.
                index = ((List) d).getSelectedIndex();

                if (c == List.SELECT_COMMAND) {
                    if (index == 0) {
                        // title item, nothing to do
                    } else if (index == BACK_IDX) {
                        MainList.theInstance.display();
                    } else if (MobileBanking.isUseDigipass() && !"1".equals(PersistUtil.getRecord("dpf"))) {
                        GlobalItems.returnList = theInstance;
                        MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ERR_DIGIPASS_NOT_ACTIVATED);
                    } else if (GlobalItems.accVect.isEmpty()) {
                        GlobalItems.returnList = theInstance;
                        MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ERR_NO_ACCOUNT_REGISTERED);
                    } else if (index == BAL_IDX) {
                        AccServiceForm.command = "bal";
                        AccServiceForm.getInstance().display();
                    } else if (index == STATEMENT_IDX) {
                        AccServiceForm.command = "trn";
                        AccServiceForm.getInstance().display();
                    } else if (index == FT_SELF_IDX) {
                        FundTransferForm.setFundTransferCommand("tn0");
                        FundTransferForm.getInstance().display();

                    } else if (index == FT_OTHERS_IDX) {
                        // Cleared here and set true only in the TRANSFER_IDX branch, which opens
                        // the same FundTransferOthersForm for a card message.
                        GlobalItems.isCardForm = false;
                        if (MobileBanking.isUseDigipass() && !"1".equals(PersistUtil.getRecord("dpf"))) {
                            GlobalItems.returnList = theInstance;
                            MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ERR_DIGIPASS_NOT_ACTIVATED);
                        } else {
                            // A saved "ftm" record opens FundTransferOthersForm with that message;
                            // without one, FundTransferForm opens with tn3 under digipass or tn1
                            // otherwise.
                            fundTransferMessage = PersistUtil.getRecord("ftm");
                            if (fundTransferMessage == null) {
                                if (MobileBanking.isUseDigipass()) {
                                    FundTransferForm.setFundTransferCommand("tn3");
                                } else {
                                    FundTransferForm.setFundTransferCommand("tn1");
                                }
                                FundTransferForm.getInstance().display();
                            } else {
                                try {
                                    // Integer.parseInt throws on a missing or non-numeric "ftmp"
                                    // record, and the catch turns that into tokenPin false. Only 1
                                    // sets it true: a record of "1" gives true and "2" gives
                                    // false.
                                    int pinType = Integer.parseInt(PersistUtil.getRecord("ftmp"));
                                    if (pinType == 1) {
                                        FundTransferOthersForm.tokenPin = true;
                                    } else {
                                        FundTransferOthersForm.tokenPin = false;
                                    }
                                } catch (Exception e) {
                                    FundTransferOthersForm.tokenPin = false;
                                }
                                FundTransferOthersForm.setMessage(fundTransferMessage);
                                FundTransferOthersForm.getInstance().display();
                            }
                        }

                    } else if (index == FT_PAYA_IDX) {
                        // LOAN_IDX uses the same form; only the title and the command code differ.
                        FundTransferBetweenBanksForm.getInstance().setTitle(MsgWrapper.getCommandTitle("tn5"));
                        FundTransferBetweenBanksForm.getInstance().setFormCommand("tn5");
                        FundTransferBetweenBanksForm.getInstance().display();

                    } else if(index == LOAN_IDX) {
                         FundTransferBetweenBanksForm.getInstance().setTitle(MsgWrapper.getCommandTitle("lon"));
                         FundTransferBetweenBanksForm.getInstance().setFormCommand("lon");
                         FundTransferBetweenBanksForm.getInstance().display();

                    } else if (index == LOAN_INFO_IDX) {
                        LoanInfoForm.command = "loi";
                        LoanInfoForm.getInstance().display();
                        
                    } else if (index == INTER_LOAN_IDX) {
                        // A saved "limParams" record selects command il2 and passes that message;
                        // without one the form starts with il1.
                        loanInfoMessage = PersistUtil.getRecord("limParams");
                        if (loanInfoMessage == null) {
                            LoanInfoForm.command = "il1";
                        } else {
                            LoanInfoForm.setMessage(loanInfoMessage);
                            LoanInfoForm.command = "il2";
                        }
                        LoanInfoForm.getInstance().display();
                    } else if (index == BILL_IDX) {
                        if (MobileBanking.isUseDigipass()
                                && !"1".equals(PersistUtil.getRecord("dpf"))) {
                            GlobalItems.returnList =
                                    theInstance;
                            MessageForm.getInstance().
                                    displayMessage(MsgWrapper.getMsgs().
                                    ERR_DIGIPASS_NOT_ACTIVATED);
                        } else {
                            showBillPaymentForm();
                        }

                    } else if (index == SIM_PURCHASE_IDX) {
                        if (MobileBanking.isUseDigipass()
                                && !"1".equals(PersistUtil.getRecord("dpf"))) {
                            GlobalItems.returnList = theInstance;
                            MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ERR_DIGIPASS_NOT_ACTIVATED);
                        } else {
                            SimChargeForm.command = "sca";
                            SimChargeForm.getInstance().display();
                        }

                    } else if (index == TRANSFER_IDX) {
                        // The title and command are set on CardFundTransferForm even when a saved
                        // "ftmc" record sends the user to FundTransferOthersForm instead.
                        CardFundTransferForm.command = "ct1";
                        CardFundTransferForm.getInstance().setTitle(MsgWrapper.getCommandTitle("ct1"));
                        transferMessage = PersistUtil.getRecord("ftmc");
                        if (transferMessage != null) {
                            // Flags the shared others-transfer form as handling a card message;
                            // the pin type comes from "ftmcp" with the same rule as "ftmp".
                            GlobalItems.isCardForm = true;
                            FundTransferOthersForm.setMessageCard(transferMessage);
                            try {
                                int pinType = Integer.parseInt(PersistUtil.getRecord("ftmcp"));
                                if (pinType == 1) {
                                    FundTransferOthersForm.tokenPin = true;
                                } else {
                                    FundTransferOthersForm.tokenPin = false;
                                }
                            } catch (Exception e) {
                                FundTransferOthersForm.tokenPin = false;
                            }
                            FundTransferOthersForm.getInstance().display();
                        } else {
                            CardFundTransferForm.getInstance().display();
                        }

                    } else if (index == BACK_IDX) {
                        MainList.theInstance.display();
                    }
                }
            } catch (Exception e) {
                // Any exception, including a record-store failure or a failed cast, is shown in
                // ERROR_ALERT, and this list becomes current again once the alert is dismissed.
                GlobalItems.ERROR_ALERT.setString(e.getMessage());
                Alert.setCurrent(GlobalItems.display, GlobalItems.ERROR_ALERT, this);
            }
        }
    }

    /**
     * Opens the bill-payment form at the account stage, or at stage 2 with the saved "bpam"
     * message when that record exists.
     */
    private void showBillPaymentForm() {
        String billPaymentMsg = null;
        try {
            billPaymentMsg = PersistUtil.getRecord("bpam");
        } catch (RecordStoreException e) {
            // After a read failure billPaymentMsg is still null, so the account stage below is
            // chosen.
            GlobalItems.displayErrorAlertUser(e.getMessage(), this);
        }
        if (billPaymentMsg == null) {
            BillPaymentForm.command = "bill.payed.account";
            BillPaymentForm.getInstance().display();
        } else {
            BillPaymentForm.command = "bill.payed.stage2";
            BillPaymentForm.setPaymentType("bpam");
            BillPaymentForm.setMessage(billPaymentMsg);
            BillPaymentForm.getInstance().display();
        }
    }

    /**
     * Called from the constructor; display() clears the items with deleteAll() but leaves this
     * title in place.
     */
    public void prepare() {
        setTitle(MsgWrapper.getMsgs().ACCOUNT_SERVICES);
    }

    /**
     * Both this method and clearAndPrepare() hand the work to DisplayableList's static helpers,
     * passing this list.
     */
    public void clear() {
        DisplayableList.clear(this);
    }

    public void clearAndPrepare() {
        DisplayableList.clearAndPrepare(this);
    }
}
