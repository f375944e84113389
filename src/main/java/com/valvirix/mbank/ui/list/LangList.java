/*
 * Presents a language choice list and, once a language is picked, switches the message set and
 * clears the cached singleton references of screens and input components. display fills the list
 * with a title row, English and Persian, plus a Back row only after the first run. commandAction
 * maps the selection to a language id and runs refreshLists, which shows a progress form whose
 * continue command is handled by the same commandAction. CMD_CONTINUE exists only after
 * refreshLists has run. Continuing moves to the UI settings form on first run and to the settings
 * list afterwards.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.AccountDestTextField;
import com.valvirix.mbank.ui.component.AccountPinNewRepetitionTextField;
import com.valvirix.mbank.ui.component.AccountPinNewTextField;
import com.valvirix.mbank.ui.component.AccountPinOldTextField;
import com.valvirix.mbank.ui.component.AccountPinTextField;
import com.valvirix.mbank.ui.component.AccountTextField;
import com.valvirix.mbank.ui.component.AmountLimitTextField;
import com.valvirix.mbank.ui.component.AmountLimitTypeChoiceGroup;
import com.valvirix.mbank.ui.component.AmountTextField;
import com.valvirix.mbank.ui.component.BillIDTextField;
import com.valvirix.mbank.ui.component.CardPin2TextField;
import com.valvirix.mbank.ui.component.ChargeAmountChoiceGroup;
import com.valvirix.mbank.ui.component.ChequeNoTextField;
import com.valvirix.mbank.ui.component.CurrencyCodeTextField;
import com.valvirix.mbank.ui.component.CustomerIDTextField;
import com.valvirix.mbank.ui.component.DefinedIBANChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedLoanChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.DestAccountChoiceGroup;
import com.valvirix.mbank.ui.component.DigipassPinTextField;
import com.valvirix.mbank.ui.component.FacilityIDTextField;
import com.valvirix.mbank.ui.component.GroupTextField;
import com.valvirix.mbank.ui.component.GroupTextField2;
import com.valvirix.mbank.ui.component.IBANIDTextField;
import com.valvirix.mbank.ui.component.NewPasswordRepetationTextField;
import com.valvirix.mbank.ui.component.NewPasswordTextField;
import com.valvirix.mbank.ui.component.OldPasswordTextField;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.component.PasswordTextField;
import com.valvirix.mbank.ui.component.PaymentID2TextField;
import com.valvirix.mbank.ui.component.PaymentIDTextField;
import com.valvirix.mbank.ui.component.SettlementIDTextField;
import com.valvirix.mbank.ui.component.SimTypeChoiceGroup;
import com.valvirix.mbank.ui.component.TokenPinTextField;
import com.valvirix.mbank.ui.component.VirtualKeyboardSettingsChoiceGroup;
import com.valvirix.mbank.ui.form.AboutForm;
import com.valvirix.mbank.ui.form.AccServiceForm;
import com.valvirix.mbank.ui.form.AppLockedForm;
import com.valvirix.mbank.ui.form.BillPaymentForm;
import com.valvirix.mbank.ui.form.CardFundTransferForm;
import com.valvirix.mbank.ui.form.ChequeForm;
import com.valvirix.mbank.ui.form.ConfirmForm;
import com.valvirix.mbank.ui.form.DefineAccountNCardForm;
import com.valvirix.mbank.ui.form.DefinePasswordForm;
import com.valvirix.mbank.ui.form.DisableServiceForm;
import com.valvirix.mbank.ui.form.EnableServiceForm;
import com.valvirix.mbank.ui.form.FundTransferBetweenBanksForm;
import com.valvirix.mbank.ui.form.FundTransferForm;
import com.valvirix.mbank.ui.form.FundTransferOthersForm;
import com.valvirix.mbank.ui.form.GetAccountPinForm;
import com.valvirix.mbank.ui.form.GetInfoForm;
import com.valvirix.mbank.ui.form.IBANForm;
import com.valvirix.mbank.ui.form.LoanInfoForm;
import com.valvirix.mbank.ui.form.LoginForm;
import com.valvirix.mbank.ui.form.MessageForm;
import com.valvirix.mbank.ui.form.ResumableMessageForm;
import com.valvirix.mbank.ui.form.SimChargeForm;
import com.valvirix.mbank.ui.form.TestSettingsForm;
import com.valvirix.mbank.ui.form.ThemeSelectionForm;
import com.valvirix.mbank.ui.form.UISettingForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.Form;
import de.belrovo.polish.ui.Gauge;
import de.belrovo.polish.ui.Item;
import de.belrovo.polish.ui.ItemCommandListener;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.Spacer;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class LangList extends List implements CommandListener, ListInterface,
ItemCommandListener
{
    /**
     * Single shared list. It is reset to null when the user continues after a language change, so
     * the next getInstance call constructs a list whose title comes from the newly active message
     * set through prepare.
     */
    public static LangList       theInstance     = null;
    /**
     * Created in refreshLists with the label of the new language. It stays null until a language
     * has been selected, and commandAction compares against it by reference.
     */
    protected Command CMD_CONTINUE;
    
    /**
     * Builds an implicit list with no title string in the list screen style, registers itself as
     * its own command listener and sets the title through prepare.
     */
    public LangList()
    {
        super( null, List.IMPLICIT,StyleSheet.smsandlanglistscreenstyleStyle);
        setCommandListener( this );
        prepare();
    }
    
    /**
     * Lazily creates the shared list. display works on theInstance, so the list should be obtained
     * here rather than constructed directly.
     */
    public static LangList getInstance()
    {
        if (theInstance == null)
            theInstance = new LangList();
        return theInstance;
    }
    
    /**
     * Rebuilds the rows on every showing because the message texts may have changed. Row indexes
     * are fixed and commandAction depends on them: 0 is the title, 1 English, 2 Persian, and 3
     * Back, present only when this is not the first run.
     */
    public void display()
    {
        LangList.theInstance.deleteAll();
        DisplayableList.display( this );
        
        LangList.theInstance.append(MsgWrapper.getMsgs().CHOOSE_PROGRAM_LANG,null,StyleSheet.listtitlebarstyleStyle);
        append(MsgWrapper.getMsgs().ENGLISH, null);
        append(MsgWrapper.getMsgs().PERSIAN, null);
        // The loop starts at 1 so the title row keeps its title bar style. The Back row is
        // appended after the loop and keeps its own back style.
        DisplayableList.listStyle = StyleUtil.getListStyle( "langList", false );
        for ( int i = 1; i < size(); i++ )
            UiAccess.setStyle(this, i, DisplayableList.listStyle);

        if(!MobileBanking.isFirstRun())
        {
            LangList.theInstance.append(MsgWrapper.getMsgs().BACK, null,StyleSheet.listbackcommandstringitemstyleStyle);
            // Back leads to the settings list, so that list is recorded as the return target.
            GlobalItems.returnList = SettingsList.getInstance();
        }
        
        GlobalItems.display.setCurrent( LangList.theInstance );
        setFullScreenMode(true);
    }
    
    public void commandAction( Command c, Displayable d )
    {
        // Records the time of user activity before any command is handled.
        GlobalItems.lastActionTimestamp = System.currentTimeMillis();
        try
        {
            if( c == CMD_CONTINUE )
            {
                // Dropping the singleton makes the next getInstance build a fresh list titled in
                // the new language.
                LangList.theInstance = null;
                
                // On first run the flow continues to the UI settings form; on later runs it goes
                // back to the settings list.
                if(MobileBanking.isFirstRun())
                {
                    UISettingForm.getInstance().display();
                }
                else
                {
                    SettingsList.getInstance().display();
                }
            }
            else
            {
               
                GlobalItems.commandAction( c, d );
                if( c == List.SELECT_COMMAND )
                {
                    switch ( ((List) d).getSelectedIndex() )
                    {
                        // Selecting the title row does nothing.
                        case 0:
                            return;
                        case 1: // English
                            // English is stored as language id 1 and Persian as id 3. MainList
                            // tests for id 3 to choose the order of its title text.
                            MsgWrapper.setLanguageId( (short) 1 );
                            break;
                        case 2: // Persian
                            MsgWrapper.setLanguageId( (short) 3 );
                            break;
                        // The Back row leaves without changing the language or running
                        // refreshLists.
                        case 3:
                            SettingsList.theInstance.display();
                            return;
                    }
                    
                    // Reached only for the two language rows, after the new id has been stored, so
                    // refreshLists reads its texts from the new language.
                    refreshLists();
                    
                    if(!MobileBanking.isFirstRun())
                    {
                        // After the first run, the saved view type and font size records are
                        // applied again to the list style.
                        StyleUtil.setListType(PersistUtil.getRecord("viewType"),PersistUtil.getRecord("fontSize"));
                    }
                }
            }
        }
        catch ( Exception e )
        {
            // Any failure is shown in an alert that returns to this list.
            GlobalItems.displayErrorAlertUser( e.getMessage(), this );
        }
    }
    
    /**
     * Releases cached UI objects in five groups and advances a gauge after each one, then offers a
     * continue command on the progress form. Example: after the text fields are cleared the gauge
     * shows 1 of 5; after the choice groups, 2; after MobileBanking.reset and the lists, 3; after
     * the forms, 4; and after GlobalItems.refresh, 5.
     */
    private void refreshLists()
    {
        final Gauge GAUGE_PROCESSING =  new Gauge("", false, 5, 0,StyleSheet.gaugestyleStyle);
        final Form gaugeHolder=new Form(MsgWrapper.getMsgs().MESSAGE);

        // This label is already in the newly selected language because setLanguageId ran before
        // this method.
        GAUGE_PROCESSING.setLabel(MsgWrapper.getMsgs().CHANGING_LANGUAGE_PLZ_WAIT);
        GAUGE_PROCESSING.setLayout(16384);
        GAUGE_PROCESSING.setValue(0);
        
        gaugeHolder.append(GAUGE_PROCESSING);
        // The progress form replaces the language list on screen while the clearing runs.
        GlobalItems.display.setCurrent(gaugeHolder);
        UiAccess.setFullScreenMode(gaugeHolder, true);
        // Clearing each text field's static instance releases the objects that were built with the
        // previous language's labels.
        AccountDestTextField.theInstance = null;
        AccountTextField.theInstance = null;
        AmountLimitTextField.theInstance = null;
        AmountTextField.theInstance = null;
        BillIDTextField.theInstance = null;
        CardPin2TextField.theInstance = null;
        ChequeNoTextField.theInstance = null;
        FacilityIDTextField.theInstance = null;
        CardPin2TextField.theInstance = null;
        PanTextField. theInstance = null;
        PasswordTextField.theInstance = null;
        OldPasswordTextField.theInstance = null;
        NewPasswordTextField.theInstance = null;
        NewPasswordRepetationTextField.theInstance = null;
        PaymentIDTextField.theInstance = null;
        SettlementIDTextField.theInstance = null;
        IBANIDTextField.theInstance = null;
        CustomerIDTextField.theInstance = null;
        CurrencyCodeTextField.theInstance = null;
        GroupTextField.theInstance = null;
        GroupTextField2.theInstance = null;
        PaymentID2TextField.theInstance = null;
	    // Only one set of PIN fields is cleared, depending on whether Digipass is in use: either
	    // the Digipass PIN field, or the account PIN and token PIN fields.
	    if (MobileBanking.isUseDigipass())
            DigipassPinTextField.theInstance = null;
	    else {
	        AccountPinNewRepetitionTextField.theInstance = null;
	        AccountPinNewTextField.theInstance = null;
	        AccountPinOldTextField.theInstance = null;
	        AccountPinTextField.theInstance = null;
	        TokenPinTextField.theInstance = null;
	    }
        
        // Asks the VM to reclaim the released objects before the next group is cleared. This is
        // only a hint to the VM.
        System.gc();
        GAUGE_PROCESSING.setValue(1);
        
        // Second group: the cached choice groups.
        AccountChoiceGroup.theInstance = null;
        DestAccountChoiceGroup.theInstance = null;
        VirtualKeyboardSettingsChoiceGroup.theInstance = null;
        ChargeAmountChoiceGroup.theInstance = null;
        AmountLimitTypeChoiceGroup.theInstance = null;
        SimTypeChoiceGroup.theInstance = null;
        DefinedPanChoiceGroup.theInstance = null;
        DefinedLoanChoiceGroup.theInstance = null;
        DefinedIBANChoiceGroup.theInstance = null;
        
        System.gc();
        GAUGE_PROCESSING.setValue(2);
        
        MobileBanking.reset();
        
        // Third group: the menu lists, SettingsList among them. For that reason the continue
        // handler reaches the settings list through getInstance.
        MainList.theInstance = null;
        AccountsList.theInstance = null;
        AccountServicesList.theInstance = null;
        CardServicesList.theInstance = null;
        ChequeServicesList.theInstance = null;
        ExtraServicesList.theInstance = null;
        SettingsList.theInstance = null;
        ActionList.theInstance = null;
        SMSList.theInstance = null;
        SMSServerList.theInstance = null;
        ServiceTypeList.theInstance = null;
        OneWayServicesList.theInstance = null;
        
        System.gc();
        GAUGE_PROCESSING.setValue(3);
        
        // Fourth group: the forms, UISettingForm among them, which the continue handler also
        // reaches through getInstance.
        AccServiceForm.theInstance = null;
        ChequeForm.theInstance = null;
        BillPaymentForm.theInstance = null;
        DefineAccountNCardForm.theInstance = null;
        TestSettingsForm.theInstance = null;
        DefinePasswordForm.theInstance = null;
        LoginForm.theInstance = null;
        MessageForm.theInstance = null;
        EnableServiceForm.theInstance = null;
        DisableServiceForm.theInstance = null;
        ConfirmForm.theInstance = null;
        AboutForm.theInstance = null;
        ThemeSelectionForm.theInstance = null;
        FundTransferForm.theInstance = null;
        FundTransferOthersForm.theInstance = null;
        FundTransferBetweenBanksForm.theInstance = null;
        ResumableMessageForm.theInstance = null;
        SimChargeForm.theInstance = null;
        AppLockedForm.theInstance = null;
        IBANForm.theInstance = null;
        UISettingForm.theInstance = null;
        GetInfoForm.theInstance = null;
        GetAccountPinForm.theInstance = null;
        LoanInfoForm.theInstance = null;
        CardFundTransferForm.theInstance = null;
        
        System.gc();
        GAUGE_PROCESSING.setValue(4);
        
        GlobalItems.refresh();
        
        GAUGE_PROCESSING.setValue(5);
        
        // Flags the language change and relabels the progress form with texts from the new message
        // set.
        GlobalItems.langChangedFlag = true;
        GAUGE_PROCESSING.setLabel(MsgWrapper.getMsgs().LANGUAGE_CHANGED);
        gaugeHolder.setTitle(MsgWrapper.getMsgs().MESSAGE);
        // The form's commands are routed to this list's commandAction, where CMD_CONTINUE finishes
        // the flow.
        gaugeHolder.setCommandListener(this);
        // The continue command is created here, so it carries the new language's label. A new
        // command object is made on each language change.
        CMD_CONTINUE = new Command(MsgWrapper.getMsgs().CONTINUE, Command.OK, 1);
        addCommandToScreen(CMD_CONTINUE, gaugeHolder);
        MobileBanking.langSet = true;
    }
    
    /**
     * Appends a spacer one tenth of the form's height, then a hyperlink item carrying the command
     * as its default. Selecting the item therefore fires the command through
     * commandAction(Command, Item).
     */
    public void addCommandToScreen(Command command, Form form) {
		Spacer sp=new Spacer(form.getWidth(),form.getHeight()/10);
		form.append(sp,StyleSheet.spacerstyleStyle);
        StringItem commandItem = new StringItem("", command.getLabel(), Item.HYPERLINK);
        commandItem.addCommand(command);
        commandItem.setDefaultCommand(command);
        commandItem.setItemCommandListener(this);
        commandItem.setStyle(StyleSheet.getStyle("singleCommandStringItemStyle"));
        form.append(commandItem);
    }
    
    /**
     * Forwards the continue command from the hyperlink item to the list handler, passing this list
     * as the displayable. Any other command is ignored.
     */
    public void commandAction(Command c, Item item) {
        if ( c.equals(CMD_CONTINUE))
            commandAction(c,this);
    }
    
    /**
     * Sets the title from the message set that is active when the list is constructed.
     */
    public void prepare()
    {
        setTitle( MsgWrapper.getMsgs().CHOOSE_PROGRAM_LANG );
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
