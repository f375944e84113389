/*
 * Handles a transfer's confirmation step whose details come from an incoming message. setMessage
 * or setMessageCard splits that message, stores the send parameters and a summary in static
 * fields, and display then shows the summary with a PIN or token PIN field and, for BIN "BMI", a
 * settlement ID. On send, commandAction gets the PIN and sends "ct2" for the card variant, or
 * "tn2", or "tn4" after a successful Digipass check. Back deletes the record store "ftmc" or "ftm"
 * and reports cancellation. postSendAction deletes the same store. GlobalItems.isCardForm selects
 * the card or account variant throughout.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSProcessor;
import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.AccountPinTextField;
import com.valvirix.mbank.ui.component.DigipassPinTextField;
import com.valvirix.mbank.ui.component.SettlementIDTextField;
import com.valvirix.mbank.ui.component.TokenPinTextField;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;
import com.cyvevex.digipass.managers.VDS_ApplicationError;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

/**
 * FundTransferOthersForm class - prepare others fund transfer form
 * 
 * 
 */
public class FundTransferOthersForm extends SendForm implements CommandListener
{

	public static FundTransferOthersForm theInstance = null;

	/**
	 * Parameters after the separator, rewritten by setMessage so the leading 13-character source
	 * account becomes its account code; sent in "tn2" and "tn4".
	 */
	private static String fundTransferParams;
	/**
	 * Summary shown by display for the account variant; stays empty until setMessage runs.
	 */
	private static String fundTransferMsg = new String();
	private static String fundTransferParamsCard;
	private static String fundTransferMsgCard = new String();
	private static String randomNo;
	
	/**
	 * Public flag set elsewhere. With Digipass off it selects the token PIN field over the account
	 * PIN field in commandAction, and display follows it only when token PINs are supported.
	 */
	public static boolean tokenPin;
	
	private static VDS_ApplicationError resultDS;

	public static FundTransferOthersForm getInstance()
	{
		if (theInstance == null)
			theInstance = new FundTransferOthersForm();

		return theInstance;
	}

	public void display()
	{
		theInstance.initForm();

		GlobalItems.display.setCurrent(theInstance);

		
		// The summary matching the current variant is shown above the PIN field.
		if (GlobalItems.isCardForm) {
			stringItem.setText(fundTransferMsgCard);
		} else {
			stringItem.setText(fundTransferMsg);
		}
		
		theInstance.append(stringItem);
		
		if ( MobileBanking.isUseDigipass() == false &&
			 MobileBanking.supportTokenPin ) 
		{
		    if ( tokenPin )
		    {
			TokenPinTextField.display(this);
		    } 
		    else
		    {
			displayPinField();
		    }
		    
		} else {
		    
		    displayPinField();
		}
		
		if ( "BMI".equals(BINCode.value) ) 
		{
			SettlementIDTextField.display(this);
		}


		addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
		GlobalItems.returnList = AccountServicesList.getInstance();

		setTopFrameTitle(getTitle());
		setFullScreenMode(true);
	}

	public void commandAction(Command command, Displayable displayable)
	{
		try
		{
			// Back skips the superclass and is handled entirely below; every other command reaches
			// the superclass first.
			if ( command != GlobalItems.CMD_BACK )
			{
				super.commandAction(command, displayable);
			}

			if (command == CMD_SEND)
			{
				if (GlobalItems.isCardForm) {
					
					if ( "BMI".equals(BINCode.value) )  {
						
                			    if (!SettlementIDTextField.validate(this ))
                				return;
					}
					
					String settlementID = "-";

					if ( "BMI".equals(BINCode.value)  && 
					     !"".equals( SettlementIDTextField.theInstance.getString()) )
					{
						settlementID = SettlementIDTextField.theInstance.getString();
					}
					
					
					// PIN source: Digipass uses the shared PIN field, otherwise tokenPin chooses
					// the token or account PIN field; a failed validation returns without sending.
					if ( MobileBanking.isUseDigipass() )
	    				{
	    				    if ( validatePinField (false) )
	    				    {
		    					pin = getPinFieldValue(false);
	    				    } else {
	    				        return;
	    				    }
	    				}
	    				else if ( tokenPin && TokenPinTextField.validate(this) )
	    				{
		    					pin = TokenPinTextField.theInstance.getReverseString();
	    				}
	    				else if ( tokenPin == false && AccountPinTextField.validate(this) )
		    			{
		    					pin = AccountPinTextField.theInstance.getReverseString();
		    			}
	    				else
	    				{
	    				    return;
	    				}

					if ( pin == null ) {
					    return;
					}

					// Card message: "ct2", the PIN, the stored card parameters and the settlement
					// ID, separated by spaces.
					new SMSSenderThread("ct2 " + pin + " " + fundTransferParamsCard + " " + settlementID, AccountServicesList
							.getInstance(), null, this);
				} else {
					if ( "BMI".equals(BINCode.value) )  {
						
						if (!SettlementIDTextField.validate(this ))
						    return;
					}
					
					String settlementID = "-";

					if ( "BMI".equals(BINCode.value)  && 
					     !"".equals( SettlementIDTextField.theInstance.getString()) )
					{
						settlementID = SettlementIDTextField.theInstance.getString();
					}
					

					if ( MobileBanking.isUseDigipass() )
				    {
				        if ( validatePinField (false) ) 
				        {
			    			pin = getPinFieldValue(false);
			    			if ( pin == null) {
			    			    return;
			    			}
				            randomNo = SMSProcessor.generate6DigitRandom();

				            // Characters 3 to 15 of the rewritten parameters are passed as the
				            // account. That lines up with the 13-character destination when the
				            // account code put at the start is two characters long.
				            resultDS = checkDigipass(fundTransferParams.substring(3,16),
				                    DigipassPinTextField.theInstance.getReverseString(),  
				                    randomNo, '1');
				                
				            if ( resultDS != null ) {
				        	deleteAll();
        					new SMSSenderThread("tn4 " + resultDS.getOutput().getDpResponse()  
        							+ " " + 
        							fundTransferParams + " " + randomNo + " " + pin + getDigipassSerialNo() + " " + settlementID, AccountServicesList.getInstance(), null, this);
        				    }
				        }
				    } 
				    else if ( (tokenPin && TokenPinTextField.validate(this) && (pin = TokenPinTextField.theInstance.getReverseString()) != null) ||
				            (tokenPin == false && AccountPinTextField.validate(this) && (pin = AccountPinTextField.theInstance.getReverseString()) != null) )
				    {
					    // Reached only when the selected PIN field validated and returned a
					    // non-null value; the assignments inside the condition set pin.
					    new SMSSenderThread("tn2 " + pin + " " + fundTransferParams+ " " + settlementID, AccountServicesList.getInstance(), null, this);
				    }
				}
			}
			else if ( command == GlobalItems.CMD_BACK )
			{
				// Back refreshes the activity timestamp, discards the stored pending transfer and
				// shows a cancellation message under the "tn1" title.
				GlobalItems.lastActionTimestamp = System.currentTimeMillis();
				if (GlobalItems.isCardForm) {
					PersistUtil.deleteRecordStore("ftmc");
				} else {
					PersistUtil.deleteRecordStore("ftm");
				}
				
				GlobalItems.returnList = AccountServicesList.getInstance();
				MessageForm.getInstance().displayMessage(MsgWrapper.getCommandTitle("tn1") + " " + MsgWrapper.getMsgs().CANCELLED);
				deleteAll();
			}
		}
		catch (Exception ex)
		{
			GlobalItems.displayErrorAlertUser(ex.getMessage(), this);
		}
	}

	public void clear()
	{
		super.clear();
	}

	public void prepare()
	{
		super.prepare();

		if (GlobalItems.isCardForm) {
			setTitle(MsgWrapper.getCommandTitle("ct1"));
		} else {
			setTitle(MsgWrapper.getMsgs().FUND_TRANSFER_SECOND_STEP);
		}
	}

	/**
	 * Splits at the first "&&&"; a message without it makes substring throw. The text before it
	 * plus "\r" becomes the summary's transaction text, reversed when the language id is 3. After
	 * the separator, characters 0–12 are the source account, 14–26 the destination and 28 onward
	 * the rest.
	 */
	public static synchronized void setMessage(String msg) throws Exception
	{
		String transString;
		int sepIdx;

		sepIdx = msg.indexOf("&&&");

		transString = msg.substring(0, sepIdx) + "\r";

		if ( MsgWrapper.getLanguageId() == 3 ) 
		{
			transString = StringUtil.reverse (transString);
			
		}
		
		msg = msg.substring(sepIdx + 3);

		fundTransferParams = msg;

		String sourceAccNo = fundTransferParams.substring(0, 13);

		fundTransferMsg = MsgWrapper.getMsgs().getFundTransferMessage(
		        sourceAccNo, 
		        fundTransferParams.substring(14, 27),
                        fundTransferParams.substring(28), transString, true, true, MobileBanking.supportCurrency) + "\r";

		
		// Only the source account is replaced by its code; everything from index 13, including the
		// separator, is kept as is.
		fundTransferParams = GlobalItems.getAccountCode(sourceAccNo) + fundTransferParams.substring(13);
	}

	/**
	 * Card variant of setMessage: the same split and reversal, but the summary uses characters
	 * 28–43 and everything from 45 onward, while characters 14–27 remain only in the stored
	 * parameters.
	 */
	public static synchronized void setMessageCard(String msg) throws Exception
	{
		String transString;
		int sepIdx;

		sepIdx = msg.indexOf("&&&");

		transString = msg.substring(0, sepIdx) + "\r";

		if ( MsgWrapper.getLanguageId() == 3 ) 
		{
			transString = StringUtil.reverse (transString);
			
		}
		msg = msg.substring(sepIdx + 3);

		fundTransferParamsCard = msg;

		String sourceAccNo = fundTransferParamsCard.substring(0, 13);

		fundTransferMsgCard = MsgWrapper.getMsgs().getFundTransferMessageCard(
		            sourceAccNo, 
		            fundTransferParamsCard.substring(28, 44),
		            fundTransferParamsCard.substring(45), 
		        transString) + "\r";

		fundTransferParamsCard = GlobalItems.getAccountCode(sourceAccNo) + fundTransferParamsCard.substring(13);
	}

	/**
	 * Deletes the same store that Back deletes, chosen by isCardForm; any failure is shown as an
	 * alert on this form.
	 */
	public void postSendAction()
	{
		try
		{
			if (GlobalItems.isCardForm) {
				PersistUtil.deleteRecordStore("ftmc");
			} else {
				PersistUtil.deleteRecordStore("ftm");
			}
		}
		catch (Exception ex)
		{
			GlobalItems.displayErrorAlertUser(ex.getMessage(), this);
		}
	}
}
