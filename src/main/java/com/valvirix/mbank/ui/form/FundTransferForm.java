/*
 * Builds a one-screen fund transfer and sends it as an SMS command. The layout and the message
 * format depend on the static command code passed to setFundTransferCommand before display runs.
 * display shows the source account, a PIN field (with a token PIN field in one case), a
 * destination choice group, a free-text destination, the amount and, in one case, a settlement ID.
 * On send, commandAction validates the fields, requires exactly one destination, checks the two
 * accounts against each other and checks the PIN. For "tn3" it also runs a Digipass check, then
 * empties the form and passes getCommand's text to an SMSSenderThread. The static fields randomNo
 * and resultDS are written by commandAction and read by getCommand within that same send.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSProcessor;
import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.AccountDestTextField;
import com.valvirix.mbank.ui.component.AmountTextField;
import com.valvirix.mbank.ui.component.DefinedAccChoiceGroup;
import com.valvirix.mbank.ui.component.DestAccountChoiceGroup;
import com.valvirix.mbank.ui.component.DigipassPinTextField;
import com.valvirix.mbank.ui.component.SettlementIDTextField;
import com.valvirix.mbank.ui.component.TokenPinTextField;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.cyvevex.digipass.managers.VDS_ApplicationError;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;

/**
 * FundTransferForm class - prepare fund transfer form
 * 
 * 
 */
public class FundTransferForm extends SendForm implements CommandListener
{

    /**
     * Created on the first getInstance call and then reused; display appends its fields to this
     * shared instance.
     */
    public static FundTransferForm theInstance = null;

    /**
     * Command code set by the caller. "tn1" and "tn3" select the defined-account layout and
     * checks, and any other value selects the free destination layout. The code is also the first
     * word of the SMS.
     */
    private static String           fundTransferCommand;
    /**
     * Generated only for "tn3", just before the Digipass check. The same value goes to
     * checkDigipass and into the SMS text, so the two stay consistent.
     */
    private static String           randomNo;
    /**
     * Result of the last Digipass check; getCommand reads its response for "tn3", so commandAction
     * must set it before getCommand runs in that mode.
     */
    private static VDS_ApplicationError resultDS;
    

    public static FundTransferForm getInstance()
    {
        if ( theInstance == null )
            theInstance = new FundTransferForm();

        return theInstance;
    }

    public void display()
    {

	// Works on theInstance rather than this, so it expects to be called on the object from
	// getInstance; initForm resets the form before any field is appended.
	theInstance.initForm();

        GlobalItems.display.setCurrent(theInstance);
        
        AccountChoiceGroup.display(this);

        // The token PIN field and its "fill only one field" note are added only for "tn1", and
        // only when Digipass is off and token PINs are supported; every other case gets just the
        // PIN field.
        if ( MobileBanking.isUseDigipass() == false 
                && MobileBanking.supportTokenPin 
               && "tn1".equals(fundTransferCommand))
        {
            StringItem descStringItem = new StringItem(
                    "", 
                    MsgWrapper.getMsgs().ONLY_ONE_FIELD + 
                    MsgWrapper.getMsgs().ACCOUNT_OR_TOKEN_PIN + MsgWrapper.getMsgs().ONLY_ONE_FIELD2
                    ,    StyleSheet.stringitemstyleStyle);  

            theInstance.append(descStringItem);
            
            displayPinField();
            
            TokenPinTextField.display(this);
            
        } else {
            
            displayPinField();
        }

        
        // "tn3" shares the "tn1" title and the defined-account choice group; every other code gets
        // the "tn0" title and the destination account choice group, with the same one-field hint
        // above either group.
        if (  "tn3".equals(fundTransferCommand) ||  "tn1".equals(fundTransferCommand)) 
        {
            setTitle(MsgWrapper.getCommandTitle ( "tn1"));
            
            stringItem.setText(MsgWrapper.getMsgs().ONLY_ONE_FIELD + 
                    MsgWrapper.getMsgs().DEST_ACC_NUMBER + MsgWrapper.getMsgs().ONLY_ONE_FIELD2);
            theInstance.append(stringItem);
        
            DefinedAccChoiceGroup.display(this);
        } 
        else {
            setTitle(MsgWrapper.getCommandTitle ( "tn0"));
            
            stringItem.setText(MsgWrapper.getMsgs().ONLY_ONE_FIELD + 
                    MsgWrapper.getMsgs().DEST_ACC_NUMBER + MsgWrapper.getMsgs().ONLY_ONE_FIELD2);
            theInstance.append(stringItem);
            
            
            DestAccountChoiceGroup.display(this);
        }
        
        // The free-text destination is always shown beside the chosen group, and commandAction
        // later insists that exactly one of the two is filled.
        AccountDestTextField.display(this);

        AmountTextField.display(this);
        
        // The settlement ID field appears only for "tn0" with BIN code "BMI"; getCommand applies
        // the same condition when filling the settlement slot of the message.
        if ( "tn0".equals(fundTransferCommand)   && "BMI".equals(BINCode.value) )  {
            SettlementIDTextField.display(this);
        }

        // Back returns to the account services list, which is also the list handed to
        // SMSSenderThread after sending.
        addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
        GlobalItems.returnList = AccountServicesList.getInstance();

        setTopFrameTitle(getTitle());
        setFullScreenMode(true);
    }

    /**
     * Shared commands go to the superclass first, and only CMD_SEND is handled here. Any exception
     * thrown by validation, the Digipass check or building the message is shown as an error alert
     * on this form.
     */
    public void commandAction(Command command, Displayable displayable)
    {
        try
        {
            super.commandAction(command, displayable);
            
            if ( command == CMD_SEND )
            {
        	if ( "tn3".equals(fundTransferCommand) ||  "tn1".equals(fundTransferCommand))
        	{
        	    if (!AccountDestTextField.validate (true, this))
        		return;
        	    
        	    if (!AmountTextField.validate ( this))
        		return;
        	    
        	    // "-------------" is the placeholder entry of the choice group, so an empty text
        	    // field plus the placeholder means no destination was given.
        	    if ((AccountDestTextField.theInstance.getString() == null || "".equals(AccountDestTextField.theInstance.getString())) &&
        		    DefinedAccChoiceGroup.theInstance.getString ( DefinedAccChoiceGroup.theInstance.getSelectedIndex()).equals("-------------") )
        	    {
        		GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().DEST_ACC_NUMBER + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, "", this );
        		return;
        	    }
        	    
        	    // The reverse case, text entered and a real entry also chosen, is rejected with
        	    // the same message, so only one destination source survives to the next step.
        	    if ((AccountDestTextField.theInstance.getString() != null && !"".equals(AccountDestTextField.theInstance.getString())) &&
        		    !DefinedAccChoiceGroup.theInstance.getString ( DefinedAccChoiceGroup.theInstance.getSelectedIndex()).equals("-------------") )
        	    {
        		
        		GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().DEST_ACC_NUMBER + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, "", this );
        		return;
        	    }
        		
        	    String srcAcc = AccountChoiceGroup.theInstance.getString ( AccountChoiceGroup.theInstance.getSelectedIndex());
        	    String destAcc = null;
        	    
        	    if (  AccountDestTextField.theInstance.getString() != null    && !"".equals( AccountDestTextField.theInstance.getString() ) )
        	    {
        		// A non-empty text field takes precedence, and its getReverseString value is what
        		// is compared and later sent.
        		destAcc =  AccountDestTextField.theInstance.getReverseString();
        	    } else {
        		destAcc =  DefinedAccChoiceGroup.theInstance.getString ( DefinedAccChoiceGroup.theInstance.getSelectedIndex());
        		
        		if ( destAcc.equals("-------------") )
        		{
        		    GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().DEST_ACC_NUMBER, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("13", "\ufeb3\ufef4\ufeb0\ufea9\ufee9"), this );
        		    return;
        		}
        	    }
        	    
        	   // Identical accounts are rejected. The else-if that follows compares characters 10
        	   // and 11 of both strings and reports a mismatch as a currency difference. A string
        	   // shorter than 12 characters makes substring throw, which ends in the catch below.
        	   if ( destAcc.equals(srcAcc) ) 
        	    {
        	        displayErrorAlertUser (MsgWrapper.getMsgs().ERR_SRC_DEST_ACC_ARE_THE_SAME);
        	    }
        	   else if ( destAcc.substring(10,12).equals(srcAcc.substring(10,12)) == false ) 
        		    {
		         	displayErrorAlertUser (MsgWrapper.getMsgs().ERR_SRC_DEST_ACC_CURRENCIES_ARE_NOT_THE_SAME);
        		    }
        	    else if ( validatePinField (true ))
        	    {
        		// Even after validation the PIN helper can return null, and in that case nothing
        		// is sent.
        		pin = getPinFieldValue(true);
        		
        		if ( pin == null) {
        		    return;
        		}
        		
    		    if ( "tn3".equals(fundTransferCommand) )
    		    {
    		    	// For "tn3" a fresh random number is checked with the destination and the
    		    	// Digipass PIN. Only a non-null result lets the SMS go, and getCommand then
    		    	// embeds that result's response and the same number.
    		    	randomNo = SMSProcessor.generate6DigitRandom();

    			resultDS = checkDigipass(destAcc,
    			        DigipassPinTextField.theInstance.getReverseString(),  
    			        randomNo, '1');
    			
                        if ( resultDS != null ) {
                        	// The form is emptied first and getCommand is evaluated as the
                        	// constructor argument; getCommand reads the component singletons'
                        	// theInstance fields directly, not the form's items.
                        	deleteAll();
                                new SMSSenderThread(getCommand(), AccountServicesList.getInstance(), null, this);
    			}
    			
    		     }  else {
                        	deleteAll();
                                new SMSSenderThread(getCommand(), AccountServicesList.getInstance(), null, this);
                       }
        	    }
        	}
        	else
        	{
        	    // Same flow for the other codes, with three differences: the destination group is
        	    // used instead of the defined-account group, the settlement ID is validated when
        	    // the BIN code is "BMI", and false is passed to the PIN helpers.
        	    if (!AccountDestTextField.validate (true, this))
        		return;
        	    
        	    if (!AmountTextField.validate ( this))
        		return;
        	    
        	    if ( "BMI".equals(BINCode.value) )  {
        		
        		if (!SettlementIDTextField.validate(this ))
        		    return;
        	    }
        	    
        	    if ((AccountDestTextField.theInstance.getString() == null || "".equals(AccountDestTextField.theInstance.getString())) &&
        		    DestAccountChoiceGroup.theInstance.getString ( DestAccountChoiceGroup.theInstance.getSelectedIndex()).equals("-------------") )
        	    {
        		GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().DEST_ACC_NUMBER + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, "", this );
        		return;
        	    }
        	    
        	    if ((AccountDestTextField.theInstance.getString() != null && !"".equals(AccountDestTextField.theInstance.getString())) &&
        		    !DestAccountChoiceGroup.theInstance.getString ( DestAccountChoiceGroup.theInstance.getSelectedIndex()).equals("-------------") )
        	    {
        		
        		GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().DEST_ACC_NUMBER + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, "", this );
        		return;
        	    }
        		
        	    String srcAcc = AccountChoiceGroup.theInstance.getString ( AccountChoiceGroup.theInstance.getSelectedIndex() );
        	    String destAcc = null; 
        	    
        	    if (  AccountDestTextField.theInstance.getString() != null    && !"".equals( AccountDestTextField.theInstance.getString() ) )
        	    {
        		destAcc =  AccountDestTextField.theInstance.getReverseString();
        	    } else {
        		destAcc =  DestAccountChoiceGroup.theInstance.getString ( DestAccountChoiceGroup.theInstance.getSelectedIndex());
        		
        		if ( destAcc.equals("-------------") )
        		{
        		    GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().DEST_ACC_NUMBER, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("13", "\ufeb3\ufef4\ufeb0\ufea9\ufee9"), this );
        		    return;
        		}
        	    }
        	    
        	    if ( destAcc.equals(srcAcc) ) 
        	    {
        	         displayErrorAlertUser (MsgWrapper.getMsgs().ERR_SRC_DEST_ACC_ARE_THE_SAME);
        	    }
        	    else if ( destAcc.substring(10,12).equals(srcAcc.substring(10,12)) == false ) 
        		    {
		         	displayErrorAlertUser (MsgWrapper.getMsgs().ERR_SRC_DEST_ACC_CURRENCIES_ARE_NOT_THE_SAME);
        		    }
        	    else if ( validatePinField ( false) )
        		{
        		pin = getPinFieldValue(false);
        		
        		if ( pin == null) {
        		    return;
        		}
        		
        		if ( "tn3".equals(fundTransferCommand) )
        		{
        		    randomNo = SMSProcessor.generate6DigitRandom();

        			resultDS = checkDigipass(destAcc,
        			        DigipassPinTextField.theInstance.getReverseString(),  
        			        randomNo, '1');
        			
        			
                            if ( resultDS != null ) {
                            	deleteAll();
                                    new SMSSenderThread(getCommand(), AccountServicesList.getInstance(), null, this);
        			}
        		     }  
        		 else {
                        	deleteAll();
                                new SMSSenderThread(getCommand(), AccountServicesList.getInstance(), null, this);
                        }
        	    }
        	}
            }
        }
        catch ( Exception ex )
        {
            // Only the exception's message reaches the user; the transfer is abandoned.
            GlobalItems.displayErrorAlertUser(ex.getMessage(), this);
        }
    }

    /*
     * Build SMS 
     */
    protected String getCommand() throws Exception {
	
	// "-" marks an absent settlement ID. It is replaced only for "tn0" with BIN "BMI" and a
	// non-empty field, and it is appended only to the "tn0" message.
	String settlementID = "-";
	
	if ( "tn0".equals(fundTransferCommand)   && "BMI".equals(BINCode.value) )  {
	    if ( !"".equals(SettlementIDTextField.theInstance.getString() ) ) 
		settlementID = SettlementIDTextField.theInstance.getString(); 
	}
	
	String langStr; 
	
	// "tn0" adds nothing after the amount; every other code appends " 3" there.
	if (    "tn0".equals (fundTransferCommand) )
	{
	    langStr = ""; 
	}
	else
	{
	    langStr = " 3";
	}
	
	
	String accountDest;
	
	// The destination is resolved exactly as in commandAction: a non-empty text field first,
	// otherwise the selected entry of the matching choice group.
	if ( "tn1".equals(fundTransferCommand)  || "tn3".equals(fundTransferCommand) ) {  // FT to my defined account
	    
            if (  AccountDestTextField.theInstance.getString() != null    && !"".equals( AccountDestTextField.theInstance.getString() ) )
            {
        	accountDest = AccountDestTextField.theInstance.getReverseString(); 
            } else {
        	accountDest =  DefinedAccChoiceGroup.theInstance.getString ( DefinedAccChoiceGroup.theInstance.getSelectedIndex());
            }
	}
	else // FT to account no
	{
	    if (  AccountDestTextField.theInstance.getString() != null && !"".equals( AccountDestTextField.theInstance.getString() ) )
            {
            	accountDest = AccountDestTextField.theInstance.getReverseString(); 
	    } else {
        	accountDest =  DestAccountChoiceGroup.theInstance.getString ( DestAccountChoiceGroup.theInstance.getSelectedIndex());
            }
	}
	
	String amount = AmountTextField.theInstance.getReverseString();
	
	// The field order differs by code: "tn3" puts the Digipass response right after the code and
	// places the random number and PIN at the end. For "tn1", PIN 1234, account code X,
	// destination 1234567890123 and amount 500 give "tn1 1234 X 1234567890123 500 3", followed by
	// getDigipassSerialNo's output with no separator added.
	if ( "tn3".equals(fundTransferCommand) )
	{
	    return fundTransferCommand 
	    + " " + resultDS.getOutput().getDpResponse()
	    + " " + AccountChoiceGroup.getAccountCode( AccountChoiceGroup.theInstance.getString ( AccountChoiceGroup.theInstance.getSelectedIndex() ) ) 
	    + " " + accountDest
	    + " " + amount
	    + langStr
	    + " " + randomNo
	    + " " + pin
	    + getDigipassSerialNo();
	}
	else if ( "tn0".equals(fundTransferCommand) )
	{
	    return fundTransferCommand 
	    + " " + pin
	    + " " + AccountChoiceGroup.getAccountCode( AccountChoiceGroup.theInstance.getString ( AccountChoiceGroup.theInstance.getSelectedIndex() ) ) 
	    + " " + accountDest
	    + " " + amount
	    + langStr
	    + getDigipassSerialNo() 
	    + " " + settlementID;
	}
	else
	{
	    return fundTransferCommand 
	    + " " + pin
	    + " " + AccountChoiceGroup.getAccountCode( AccountChoiceGroup.theInstance.getString ( AccountChoiceGroup.theInstance.getSelectedIndex() ) ) 
	    + " " + accountDest
	    + " " + amount
	    + langStr
	    + getDigipassSerialNo();
	}
    }

    public void prepare()
    {
	super.prepare();
    }

    /**
     * Must be called before display and before sending, because both branch on this value.
     */
    public static void setFundTransferCommand(String cmd)
    {
        fundTransferCommand = cmd;
    }
}
