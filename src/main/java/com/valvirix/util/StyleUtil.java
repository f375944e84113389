/*
 * Keeps the look of the screens in line with the user's settings by changing the shared Style
 * objects held by StyleSheet in place. changeTheme recolours backgrounds and borders from
 * ThemeConfig, then calls setListType. setListType applies the stored column count and bitmap font
 * file, drops the cached list, form and input-field singletons, and rebuilds most lists so they
 * pick up the changed styles. getListStyle and getStringItemStyle prepare item styles on request,
 * using the stored font size and the language id. Because styles are shared objects, every change
 * reaches each screen that uses them.
 */
package com.valvirix.util;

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
import com.valvirix.mbank.ui.component.DefinedAccChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedIBANChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.DestAccountChoiceGroup;
import com.valvirix.mbank.ui.component.FacilityIDTextField;
import com.valvirix.mbank.ui.component.GroupTextField;
import com.valvirix.mbank.ui.component.GroupTextField2;
import com.valvirix.mbank.ui.component.IBANIDTextField;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.component.PaymentID2TextField;
import com.valvirix.mbank.ui.component.PaymentIDTextField;
import com.valvirix.mbank.ui.component.SimTypeChoiceGroup;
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
import com.valvirix.mbank.ui.form.DisplayableForm;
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
import com.valvirix.mbank.ui.form.UISettingForm;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.ui.list.AccountsList;
import com.valvirix.mbank.ui.list.ActionList;
import com.valvirix.mbank.ui.list.CardServicesList;
import com.valvirix.mbank.ui.list.ExtraServicesList;
import com.valvirix.mbank.ui.list.LangList;
import com.valvirix.mbank.ui.list.MainList;
import com.valvirix.mbank.ui.list.OneWayServicesList;
import com.valvirix.mbank.ui.list.SMSLanguageList;
import com.valvirix.mbank.ui.list.SMSList;
import com.valvirix.mbank.ui.list.SMSServerList;
import com.valvirix.mbank.ui.list.ServiceTypeList;
import com.valvirix.mbank.ui.list.SettingsList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Background;
import de.belrovo.polish.ui.Border;
import de.belrovo.polish.ui.Color;
import de.belrovo.polish.ui.Style;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;
import de.belrovo.polish.ui.backgrounds.BorderedRoundRectBackground;
import de.belrovo.polish.ui.backgrounds.GradientVerticalBackground;
import de.belrovo.polish.ui.backgrounds.RoundRectBackground;
import de.belrovo.polish.ui.backgrounds.SimpleBackground;
import de.belrovo.polish.ui.backgrounds.TranslucentSimpleBackground;
import de.belrovo.polish.ui.borders.RoundRectBorder;
import de.belrovo.polish.ui.borders.SimpleBorder;

public class StyleUtil {
    
    public final static String CHOICE_GROUP_STYLE = "textFieldStyle";
    public final static String STRING_ITEM_STYLE = "stringItemStyle";

    /**
     * Language id 1 gets layout 2049 and any other id gets 2050. getStringItemStyle is the only
     * caller.
     */
    private static void setLayout(Style style) {
        if(MsgWrapper.getLanguageId() == 1) {
            style.layout = 2049;
        } else {
            style.layout = 2050;
        }
    }
    
    /**
     * Applies the view type (columns) and font size, both numeric strings or null, to the shared
     * styles, then resets the cached screens. A non-numeric value makes Integer.valueOf throw
     * NumberFormatException before any singleton is cleared. A null font leaves every font as it
     * was, but the column setup and the instance reset still run.
     */
    public static void setListType(String columns, String font) {
       
        // set font for all window types
        // Keypad
        Style keyboardStyle = StyleSheet.getStyle("keyboard");

        // setFont skips a null style, but the direct removeAttribute and addAttribute calls below
        // need mainScreen, leftcommand, rightcommand, choiceGroupStyle and choiceGroupItemStyle to
        // be found.
        Style mainScreenStyle = StyleSheet.getStyle("mainScreen");
        Style mainscreen2Style = StyleSheet.getStyle("mainScreen2");
        Style titleStyle = StyleSheet.getStyle("title");
        Style mainitemStyle = StyleSheet.getStyle("mainItem");
        Style alertcontentStyle = StyleSheet.getStyle("alertcontent");
        Style menuStyle = StyleSheet.getStyle("menu");
        Style menuitemStyle = StyleSheet.getStyle("menuitem");

        Style menubarStyle = StyleSheet.getStyle("menubar");
        Style leftCommandStyle = StyleSheet.getStyle("leftcommand");
        Style leftCommandPressedStyle = StyleSheet.getStyle("leftcommandpressed");
        Style leftCommandFocusedStyle = StyleSheet.getStyle("leftcommandfocused");
        Style rightCommandStyle = StyleSheet.getStyle("rightcommand");
        Style rightCommandPressedStyle = StyleSheet.getStyle("rightcommandpressed");
        Style rightCommandFocusedStyle = StyleSheet.getStyle("rightcommandfocused");
        
	Style gaugeStyle = StyleSheet.getStyle("gaugeStyle");
        
        Style typeStyle = StyleSheet.getStyle("itemLabelStyle");
        Style typeBoldStyle = StyleSheet.getStyle("itemLabelStyle2");
        Style stringItemStyle = StyleSheet.getStyle("stringItemStyle");
        Style choicegroupstyle = StyleSheet.getStyle("choiceGroupStyle");
        Style choicegroupstylefocused = StyleSheet.getStyle("choicegroupstylefocused");

        Style choicegroupitemstyle = StyleSheet.getStyle("choiceGroupItemStyle");
        Style choicegroupitemstylefocused = StyleSheet.getStyle("choicegroupitemstylefocused");
        
        // column count and column widths
        mainScreenStyle.removeAttribute(4);
        // Both column attributes are cleared first, so an "equal" width rule from an earlier call
        // does not remain after the count changes.
        mainScreenStyle.removeAttribute(5);
        
        if(columns != null) {
            // The stored value is one less than the column count. "1" gives 2 columns with equal
            // widths, while "0" gives 1 column and no width rule.
            Integer i = new Integer(Integer.valueOf(columns).intValue() + 1);
            mainScreenStyle.addAttribute(4, i);
            if(i.intValue() == 2) {
                mainScreenStyle.addAttribute(5, "equal");
            }
        } else {
            // With no stored view type the screen has one column.
            mainScreenStyle.addAttribute(4, new Integer(1));
        }
        
        if(font != null) {
            // Font code n maps to /f(n*10+10).bmf: "1" gives /f20.bmf and "3" gives /f40.bmf. The
            // /fr file uses the same size number.
            String rbfString = "/f" + (Integer.toString(Integer.valueOf(font).intValue() * 10 + 10)) + ".bmf"; 
            String rbfStringRed = "/fr" + (Integer.toString(Integer.valueOf(font).intValue() * 10 + 10)) + ".bmf"; 

            setFont(mainScreenStyle, rbfString);
            setFont(mainscreen2Style, rbfString);
            setFont(titleStyle, rbfString);
            setFont(mainitemStyle, rbfString);
            setFont(alertcontentStyle, rbfString);
            setFont(menuStyle, rbfString);
            setFont(menuitemStyle, rbfString);
            setFont(keyboardStyle, rbfString);
            
            // When BINCode.value is "DAY", the menu bar and both command styles get the /fr file;
            // every other style, including the command sub-styles below, gets the /f file.
            if("DAY".equals(BINCode.value)) {
                setFont(menubarStyle, rbfStringRed);
            } else {
                setFont(menubarStyle, rbfString);
            }
            
            if("DAY".equals(BINCode.value)) {
                setFont(leftCommandStyle, rbfStringRed);
            } else {
                setFont(leftCommandStyle, rbfString);
            }
            
            if("DAY".equals(BINCode.value)) {
                setFont(rightCommandStyle, rbfStringRed);
            } else {
                setFont(rightCommandStyle, rbfString);
            }
            
setFont(gaugeStyle, rbfString);
            setFont(typeStyle, rbfString);
            setFont(typeBoldStyle, rbfString);
            setFont(stringItemStyle, rbfString);
            setFont(choicegroupstyle, rbfString);            
            setFont(choicegroupitemstyle, rbfString);
            
            // Command pressed and focussed
            leftCommandStyle.removeAttribute(292);
            // The pressed (292) and focused (1) sub-styles of each command get the new font and
            // are attached again after the old entry is removed. They always use the /f file, even
            // when the command itself uses /fr.
            setFont(leftCommandPressedStyle, rbfString);
            leftCommandStyle.addAttribute(292, leftCommandPressedStyle);
    
            leftCommandStyle.removeAttribute(1);
            setFont(leftCommandFocusedStyle, rbfString);
            leftCommandStyle.addAttribute(1, leftCommandFocusedStyle);
            
            // Command pressed and focussed
            rightCommandStyle.removeAttribute(292);
            setFont(rightCommandPressedStyle, rbfString);
            rightCommandStyle.addAttribute(292, rightCommandPressedStyle);
    
            rightCommandStyle.removeAttribute(1);
            setFont(rightCommandFocusedStyle, rbfString);
            rightCommandStyle.addAttribute(1, rightCommandFocusedStyle);

            // choicegroup item focused item
            choicegroupitemstyle.removeAttribute(1);
            // The focused choice group and choice group item sub-styles are refreshed the same
            // way, after their owners' attribute 1 is removed.
            setFont(choicegroupitemstylefocused, rbfString);
            choicegroupitemstyle.addAttribute(1,
                                              choicegroupitemstylefocused);
    
            choicegroupstyle.removeAttribute(1);
            setFont(choicegroupstylefocused, rbfString);
            choicegroupstyle.addAttribute(1, choicegroupstylefocused);
            
        }

        // Delete old Instances of the dynamic lists.
        MainList.theInstance = null;
        // Clearing these singletons and then calling getInstance below makes the lists be built
        // again after the style changes above.
        AccountsList.theInstance = null;
        AccountServicesList.theInstance = null;
        CardServicesList.theInstance = null;
        ExtraServicesList.theInstance = null;
        SettingsList.theInstance = null;
        LangList.theInstance = null;
        ActionList.theInstance = null;
        SMSList.theInstance = null;
        SMSServerList.theInstance = null;
        ServiceTypeList.theInstance = null;
        OneWayServicesList.theInstance = null;
        SMSLanguageList.theInstance = null;
        
        // Call Garbage Collection
        System.gc();

        // Delete old Instances of the Forms
        AboutForm.theInstance = null;
        // Forms are cleared here but not created again in this method.
        AppLockedForm.theInstance = null;
        AccServiceForm.theInstance = null;
        BillPaymentForm.theInstance = null;
        ChequeForm.theInstance = null;
        ConfirmForm.theInstance = null;
        DefinePasswordForm.theInstance = null;
        DefineAccountNCardForm.theInstance = null;
        DisableServiceForm.theInstance = null;
        EnableServiceForm.theInstance = null;
        FundTransferBetweenBanksForm.theInstance = null;
        FundTransferForm.theInstance = null;
        FundTransferOthersForm.theInstance = null;
        GetAccountPinForm.theInstance = null;
        GetInfoForm.theInstance = null;
        IBANForm.theInstance = null;
        LoginForm.theInstance = null;
        MessageForm.theInstance = null;
        ResumableMessageForm.theInstance = null;
        SimChargeForm.theInstance = null;
        UISettingForm.theInstance = null;
        CardFundTransferForm.theInstance = null;
        LoanInfoForm.theInstance = null;
        DefineAccountNCardForm.theInstance = null;

        // Rebuilds the lists through getInstance and gives each the mainScreen style that now
        // carries the column and font changes. SMSList, SMSServerList and ServiceTypeList were
        // cleared above but are not rebuilt here.
        UiAccess.setStyle(MainList.getInstance(), mainScreenStyle);

        UiAccess.setStyle(AccountServicesList.getInstance(), mainScreenStyle);
        UiAccess.setStyle(AccountsList.getInstance(), mainScreenStyle);
        UiAccess.setStyle(ExtraServicesList.getInstance(), mainScreenStyle);
        UiAccess.setStyle(CardServicesList.getInstance(), mainScreenStyle);
        UiAccess.setStyle(OneWayServicesList.getInstance(), mainScreenStyle);
        UiAccess.setStyle(SettingsList.getInstance(), mainScreenStyle);
        UiAccess.setStyle(LangList.getInstance(), mainScreenStyle);
        UiAccess.setStyle(ActionList.getInstance(), mainScreenStyle);
        UiAccess.setStyle(SMSLanguageList.getInstance(), mainScreenStyle);
        
        // These static string items are not cleared with the forms, so they are given the string
        // item style again directly.
        UiAccess.setStyle(DisplayableForm.stringItem, StyleSheet.stringitemstyleStyle);
        UiAccess.setStyle(MessageForm.ibanMsgStringItem, StyleSheet.stringitemstyleStyle);
        
        // Reset component instances
        AccountChoiceGroup.theInstance = null;
        // Cached input components are dropped. GroupTextField and GroupTextField2 reset theirs
        // through resetFields rather than a single instance field.
        DestAccountChoiceGroup.theInstance = null;
        ChargeAmountChoiceGroup.theInstance = null;
        AmountLimitTypeChoiceGroup.theInstance = null;
        SimTypeChoiceGroup.theInstance = null;
        DefinedAccChoiceGroup.theInstance = null;
        DefinedPanChoiceGroup.theInstance = null;
        DefinedIBANChoiceGroup.theInstance = null;
        AccountDestTextField.theInstance = null;
        AccountPinNewRepetitionTextField.theInstance = null;
        AccountPinNewTextField.theInstance = null;
        AccountPinOldTextField.theInstance = null;
        AccountPinTextField.theInstance = null;
        AccountTextField.theInstance = null;
        AmountLimitTextField.theInstance = null;
        AmountTextField.theInstance = null;
        BillIDTextField.theInstance = null;
        CardPin2TextField.theInstance = null;
        IBANIDTextField.theInstance = null;
        ChequeNoTextField.theInstance = null;
        CurrencyCodeTextField.theInstance = null;
        CustomerIDTextField.theInstance = null;
        GroupTextField.resetFields();
        GroupTextField2.resetFields();
        PanTextField.theInstance = null;
        PaymentID2TextField.theInstance = null;
        PaymentIDTextField.theInstance = null;
        FacilityIDTextField.theInstance = null;
        
    }
    
    
    /**
     * Attribute 7 becomes 2 for a detailed style when UISettingForm.viewTypeSelected is "1".
     * Otherwise it is 0 for language id 1 and 1 for any other id.
     */
    private static void setListIconAlignment(Style style, boolean detailed) {
        // 7 is the image layout attribute
        if(detailed && "1".equals(UISettingForm.viewTypeSelected)) {
            style.addAttribute(7, new Integer(2));
        } else {
            if(MsgWrapper.getLanguageId() == 1) {
                style.addAttribute(7, new Integer(0));
            } else {
                style.addAttribute(7, new Integer(1));
            }
        }
    }
    
    
    /**
     * Removes attribute 38 and then adds the file path, so the new font replaces the old one. A
     * null style is passed over without error.
     */
    private static void setFont(Style style, String fontName) {
        if(style != null) {
            // 38 is the font attribute
            style.removeAttribute(38);
            style.addAttribute(38, fontName);
        }
    }
    
    
    /**
     * Prepares the named shared style, plus the mainitempressed and mainitemfocused sub-styles,
     * with icon alignment and the stored font. With no fontSize record, or when reading it throws
     * RecordStoreException, the font stays /f20.bmf; a stored "2" gives /f30.bmf. A non-numeric
     * record still throws NumberFormatException.
     */
    public static Style getListStyle(String style, boolean detailed) {
        String rbfString = "/f20.bmf";
        Style returnStyle = StyleSheet.getStyle(style);

        // apply dynamic font
        try {
            String font = 
                PersistUtil.getRecord("fontSize");
            if(font != null) {
                rbfString = "/f" + 
                    (Integer.toString(Integer.valueOf(font).intValue() * 10 + 10)) + 
                    ".bmf";
            }
        } catch(RecordStoreException exc) {
        }
        
        setListIconAlignment(returnStyle, detailed);
        setFont(returnStyle, rbfString);
        
        // pressed style
        Style pressedStyle = StyleSheet.getStyle("mainitempressed");
        // The pressed and focused styles are the same shared objects whatever base style is
        // passed, so the last call's detailed flag sets their alignment for every list using them.
        setListIconAlignment(pressedStyle, detailed);
        returnStyle.addAttribute(292, pressedStyle);
        setFont(pressedStyle, rbfString);
        
        // focused style
        Style focusedStyle = StyleSheet.getStyle("mainitemfocused");
        setListIconAlignment(focusedStyle, detailed);
        returnStyle.addAttribute(1, focusedStyle);
        setFont(focusedStyle, rbfString);

        return returnStyle;
    }
    
    
    /**
     * Returns the named shared style itself, with its layout set from the language id; it is not
     * copied.
     */
    public static Style getStringItemStyle(String style) {
        Style returnStyle = StyleSheet.getStyle(style);
        setLayout(returnStyle);
        return returnStyle;
    }

    
    /**
     * Puts the colours of the current theme (ThemeConfig, set by setThemeConfig) into the shared
     * styles, changing them in place, then applies the stored view type and font size again with
     * setListType, which also drops the cached screens so they are rebuilt with the new styles.
     */
    public static void changeTheme() throws RecordStoreException {
        // screens
        setBackground(new String[] { "mainscreen", "mainscreen2", "smsandlanglistscreenstyle",
                "form", "formlandscapestyle", "choicegroupitemstyle", "choicegroupitemstylefont10",
                "choicegroupitemstylefont20", "choicegroupitemstylefont30", "choicegroupitemstylefont40" },
                new SimpleBackground(new Color(ThemeConfig.BACKGROUND_COLOR, false)));
        // Focused choice group items of each font size get a flat fill in FOCUSED_COLOR, while
        // choicegroupitemstylefocused gets a rounded one.
        setBackground(new String[] { "choicegroupitemstylefont10focused", "choicegroupitemstylefont20focused",
                "choicegroupitemstylefont30focused", "choicegroupitemstylefont40focused" },
                new SimpleBackground(new Color(ThemeConfig.FOCUSED_COLOR, false)));
        setBackground(new String[] { "choicegroupitemstylefocused" },
                new RoundRectBackground(ThemeConfig.FOCUSED_COLOR, ThemeConfig.FIELDS_ARC_WIDTH,
                        ThemeConfig.FIELDS_ARC_HEIGHT));

        // text fields and choice groups
        setBackground(new String[] { "textfieldstyle", "textfieldstyleibanir", "textfieldstyle4digit",
                "choicegroupstyle" },
                new BorderedRoundRectBackground(ThemeConfig.BACKGROUND_COLOR, ThemeConfig.FIELDS_ARC_WIDTH,
                        ThemeConfig.FIELDS_ARC_HEIGHT, ThemeConfig.BUTTONS_BACKGROUND_COLOR,
                        ThemeConfig.FIELDS_BORDER_LENGTH));
        // Focused fields keep BACKGROUND_COLOR as fill but draw their border in FOCUSED_COLOR
        // instead of the button colour.
        setBackground(new String[] { "textfieldstylefocused", "textfieldstyleibanirfocused",
                "textfieldstyle4digitfocused", "choicegroupstylefocused" },
                new BorderedRoundRectBackground(ThemeConfig.BACKGROUND_COLOR, ThemeConfig.FIELDS_ARC_WIDTH,
                        ThemeConfig.FIELDS_ARC_HEIGHT, ThemeConfig.FOCUSED_COLOR,
                        ThemeConfig.FIELDS_BORDER_LENGTH));

        // list items
        setBackground(new String[] { "mainitem", "backlist", "mainlist", "accountserviceslist",
                "extraserviceslist", "cardserviceslist", "chequeserviceslist", "accountslist",
                "onewayserviceslist", "actionlist", "settingslist", "langlist", "readmsglist",
                "unreadmsglist", "smsservernolist", "enableonewayservicelist", "disableonewayservicelist" },
                new SimpleBackground(new Color(ThemeConfig.LIST_ITEM_COLOR, false)));
        // The focused and pressed states of list items use FOCUSED_COLOR for both fill and border,
        // with the back-item arc and border sizes.
        setBackground(new String[] { "mainitemfocused", "mainitempressed", "backlistfocused",
                "mainlistfocused", "accountserviceslistfocused", "extraserviceslistfocused",
                "cardserviceslistfocused", "chequeserviceslistfocused", "accountslistfocused",
                "onewayserviceslistfocused", "actionlistfocused", "settingslistfocused", "langlistfocused",
                "readmsglistfocused", "unreadmsglistfocused", "smsservernolistfocused",
                "enableonewayservicelistfocused", "disableonewayservicelistfocused" },
                new BorderedRoundRectBackground(ThemeConfig.FOCUSED_COLOR, ThemeConfig.LIST_BACK_ITEM_ARC_WIDTH,
                        ThemeConfig.LIST_BACK_ITEM_ARC_HEIGHT, ThemeConfig.FOCUSED_COLOR,
                        ThemeConfig.LIST_BACK_ITEM_BACKGROUND_BORDER_LENGTH));

        // titles
        setBackground(new String[] { "topframestringitemstyle", "topframestringitemstylefocused",
                "listtitlebarstyle", "listtitlebarstylefocused" },
                new GradientVerticalBackground(Colors.whiteColor, ThemeConfig.TITLE_BACKGROUND_COLOR, 0, 0, 100, true));

        // buttons, commands and the back item of the lists
        String[] buttons = { "forewardstringitemstyle", "backwardstringitemstyle",
                "singlecommandstringitemstyle", "leftcommand", "rightcommand" };
        // The five button and command styles share one background object and one border object.
        setBackground(buttons, new RoundRectBackground(ThemeConfig.BUTTONS_BACKGROUND_COLOR,
                ThemeConfig.BUTTONS_ARC_WIDTH, ThemeConfig.BUTTONS_ARC_HEIGHT));
        setBorder(buttons, new RoundRectBorder(ThemeConfig.BACKGROUND_COLOR, ThemeConfig.BUTTONS_BORDER_LENGTH,
                ThemeConfig.BUTTONS_ARC_WIDTH, ThemeConfig.BUTTONS_ARC_HEIGHT));
        setBackground(new String[] { "listbackcommandstringitemstyle" },
                new RoundRectBackground(ThemeConfig.BUTTONS_BACKGROUND_COLOR, ThemeConfig.BUTTONS_ARC_WIDTH,
                        ThemeConfig.BUTTONS_ARC_HEIGHT));
        // The back-command item keeps the same border in its normal and focused states; only its
        // fill changes on focus.
        setBorder(new String[] { "listbackcommandstringitemstyle", "listbackcommandstringitemstylefocused" },
                new RoundRectBorder(ThemeConfig.BACKGROUND_COLOR, ThemeConfig.LIST_BACK_ITEM_BORDER_LENGTH,
                        ThemeConfig.BUTTONS_ARC_WIDTH, ThemeConfig.BUTTONS_ARC_HEIGHT));
        setBackground(new String[] { "forewardstringitemstylefocused", "backwardstringitemstylefocused",
                "singlecommandstringitemstylefocused", "listbackcommandstringitemstylefocused",
                "leftcommandfocused", "leftcommandpressed", "rightcommandfocused", "rightcommandpressed" },
                new RoundRectBackground(ThemeConfig.FOCUSED_COLOR, ThemeConfig.BUTTONS_ARC_WIDTH,
                        ThemeConfig.BUTTONS_ARC_HEIGHT));

        // message popups
        String[] alerts = { "messagealert", "messagecontentalert" };
        // MSG_ALERT_COLOR is combined with a fixed top byte before being passed to
        // TranslucentSimpleBackground.
        setBackground(alerts, new TranslucentSimpleBackground(0x96000000 | ThemeConfig.MSG_ALERT_COLOR));
        setBorder(alerts, new SimpleBorder(ThemeConfig.MSG_ALERT_BORDER_COLOR, ThemeConfig.MSG_ALERT_BORDER_LENGTH));
        setBackground(new String[] { "msgalertstringitemstyle", "msgalertstringitemstylefocused",
                "msgcontentalertstringitemstylefocused" },
                new SimpleBackground(new Color(ThemeConfig.MSG_ALERT_COLOR, false)));
        setBackground(new String[] { "msgalertcommand" },
                new SimpleBackground(new Color(ThemeConfig.MSG_ALERT_BUTTON_COLOR, false)));
        // The focused alert command uses FOCUSED_COLOR, like focused items elsewhere.
        setBackground(new String[] { "msgalertcommandfocused" },
                new SimpleBackground(new Color(ThemeConfig.FOCUSED_COLOR, false)));

        // Runs after all colour changes, so the lists rebuilt by setListType start from the
        // recoloured styles. A RecordStoreException from either read leaves the colours already
        // changed and skips the rebuild.
        setListType(PersistUtil.getRecord("viewType"), PersistUtil.getRecord("fontSize"));
    }


    /**
     * Assigns the same Background instance to each named style, so all of them share it.
     */
    private static void setBackground(String[] styleNames, Background background) {
        for (int i = 0; i < styleNames.length; i++) {
            StyleSheet.getStyle(styleNames[i]).background = background;
        }
    }


    /**
     * Assigns the same Border instance to each named style, so all of them share it.
     */
    private static void setBorder(String[] styleNames, Border border) {
        for (int i = 0; i < styleNames.length; i++) {
            StyleSheet.getStyle(styleNames[i]).border = border;
        }
    }

    
    /**
     * Returns a new, empty Style on each call; no StyleSheet entry is used or changed.
     */
    public static Style getMenuBarStyle() {
        return new Style();
    }

}
