/*
 * Encrypts an outgoing request and sends it as a text SMS on a background thread, showing a
 * five-step progress gauge. Link numbers are tried in list order first. Only if none accepts the
 * message are randomly picked GSM numbers tried, with as many attempts as there are GSM numbers. A
 * SecurityException stops at once and leaves a cancelled screen with a Back command; success shows
 * a confirmation with an OK command. Both commands, and the error alert, return to
 * GlobalItems.returnList, which the constructor sets.
 */
package com.valvirix.mbank.sms;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.DisplayableForm;
import com.valvirix.mbank.ui.form.MessageForm;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.security.DBKeyCodec;
import com.valvirix.security.MessageCodec;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.io.Connector;
import de.belrovo.polish.android.messaging.MessageConnection;
import de.belrovo.polish.android.messaging.TextMessage;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.Form;
import de.belrovo.polish.ui.Gauge;
import de.belrovo.polish.ui.Item;
import de.belrovo.polish.ui.ItemCommandListener;
import de.belrovo.polish.ui.Spacer;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

import java.io.IOException;
import java.security.SecureRandom;

public class SMSSenderThread implements Runnable, ItemCommandListener, CommandListener
{
	private String message;
	private String auxComment;
	/**
	 * if source is a form then call postSendAction() for it when sending is successfully finished.
	 */
	private DisplayableForm callerForm;
	/**
	 * Stays null in debug mode, where getGSMSMSServerNo never touches it.
	 */
	private static SecureRandom secureRandom;
	protected Command CMD_BACK = new Command(MsgWrapper.getMsgs().BACK, Command.OK, 1);
	/**
	 * Both commands carry the BACK label and are told apart only by identity in the listeners.
	 */
	protected Command CMD_OK = new Command(MsgWrapper.getMsgs().BACK, Command.OK, 1);

	static
	{
		// random source for picking a GSM server number;
		// in debug mode the first number is always used
		if(!MobileBanking.isDebug())
		{
			secureRandom = new SecureRandom();			
		}
	}

	public SMSSenderThread(String message, ListInterface returnList, String auxComment, DisplayableForm callerForm) throws Exception
	{
		this.auxComment = auxComment;
		this.callerForm = callerForm;
		// append the application version unless it is a 1.x version
		if (!"3.0".startsWith("1"))
		{
			// With the literal "3.0" this branch always runs, so the sent text ends in '|'
			// followed by the version.
			this.message = message + SMSMessage.seperator + "3.0";
		}
		else 
		{
			this.message = message;
		}
		GlobalItems.returnList = returnList;
		
		try
		{
			new Thread(this).start();
		}
		catch(Error e)
		{
			throw new Exception(e.getMessage());
		}
	}

	// sends the message

	public void run() throws Error
	{
		try
		{

			// With both lists empty nothing can be sent, and the catch below shows this error
			// message.
			if(GlobalItems.gsmSMSServerNos.size() == 0 && GlobalItems.linkSMSServerNos.size() == 0)
			{
				
				throw new Exception(MsgWrapper.getMsgs().ERR_NO_SMS_SERVER_NO_DEFINED);
			}

			boolean done = false;
			int ret;
			MessageConnection smsconn = null;

			Gauge GAUGE_SENDING_SMS = new Gauge("", false, 5, 0, StyleSheet.gaugestyleStyle);
			Form gaugeHolder = new Form(MsgWrapper.getMsgs().MSG_SENDING);
			GAUGE_SENDING_SMS.setLabel(MsgWrapper.getMsgs().SENDING_MSG_PLZ_WAIT);
			GAUGE_SENDING_SMS.setLayout(16384);
			GAUGE_SENDING_SMS.setValue(0);
			gaugeHolder.append(GAUGE_SENDING_SMS);
			GlobalItems.display.setCurrent(gaugeHolder);
			UiAccess.setFullScreenMode(gaugeHolder, true);

			if(MobileBanking.isDebug() || MobileBanking.isTest())
			{
				System.out.println("message = [" + message + "]");

			}
			MessageCodec messageCodec = new MessageCodec();
			String keyStr = DBKeyCodec.decodeKey(PersistUtil.getRecord("c"));
			String encodedMessage;
			
			// the last character tells how the message was encoded:
			// "~" with the stored key, "^" with the key appended to the message
			if(PersistUtil.getRecord("cacc") != null)
			{
				encodedMessage = messageCodec.encodeMessage(message, StringUtil.stringToByte(keyStr)) + "~";
			}
			else
			{
				encodedMessage = messageCodec.encodeMessage(message + keyStr, null) + "^";
			}

			// send through the links first.
			int size = GlobalItems.linkSMSServerNos.size();
			for (int i = 0; i < size; i++)
			{
				ret = sendMessage((String)GlobalItems.linkSMSServerNos.elementAt(i), encodedMessage, smsconn, GAUGE_SENDING_SMS, gaugeHolder, 1);
				if (ret == 0) // message sent successfully
				{
					done = true;
					break;
				}
				else if (ret == 1) // security exception
				{
					// Returning leaves the cancelled screen that sendMessage built. Return code 2
					// instead falls through to the next number.
					return;
				}
			}

			// fall back to an SMS server if no link accepted the message
			GAUGE_SENDING_SMS.setValue(2);
			size = GlobalItems.gsmSMSServerNos.size();

			if (!done)
			{ 
				int i;
				// Each attempt draws a number at random, so the same number may be tried twice
				// while another is never tried.
				for (i = 0; i < size; i++)
				{							
					// secure random number chose of gsm number
					ret = sendMessage(getGSMSMSServerNo(), encodedMessage, smsconn, GAUGE_SENDING_SMS, gaugeHolder, 2);
					if (ret == 0)
					{
						break;
					}
					else if (ret == 1) // security exception
					{
						return;
					}
				}
				// i only reaches size when no attempt returned 0. With an empty GSM list this is 0
				// == 0 at once, so a failed link phase ends here.
				if (i == GlobalItems.gsmSMSServerNos.size())
				{
					MessageForm.getInstance().displayErrorMessage(MsgWrapper.getMsgs().EXCEPTION_SMS_SENDING_FAILED_PLZ_TRY_AGAIN);
					return;
				}
			} // end if (!done)
			
			GAUGE_SENDING_SMS.setValue(4);
			GAUGE_SENDING_SMS.setValue(5);
			
			if (auxComment == null)
			{
				GAUGE_SENDING_SMS.setLabel(MsgWrapper.getMsgs().MESSAGE_SENT);
			}
			else
			{
				GAUGE_SENDING_SMS.setLabel(MsgWrapper.getMsgs().MESSAGE_SENT + "\r\n" + auxComment);
			}
			gaugeHolder.setTitle("");
			addCommandToScreen(CMD_OK, gaugeHolder);
			gaugeHolder.setCommandListener(this);
		}
		catch (Throwable e)
		{	
			MessageForm.getInstance().displayErrorMessage(e.getMessage());
		}
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c == CMD_OK || c == CMD_BACK || d == GlobalItems.ERROR_ALERT)
		{
			GlobalItems.returnList.display();
		}
	}

	private String getGSMSMSServerNo()
	{
		int randomNo = 0;
		if(!MobileBanking.isDebug())
		{
			// nextInt() % size lies between -(size-1) and size-1 and is made non-negative below;
			// e.g. size 3 and nextInt -7 give -1, then 1. It is only called from the loop, which
			// runs only when size is above zero.
			randomNo = secureRandom.nextInt() % GlobalItems.gsmSMSServerNos.size();
        }
		if(randomNo < 0)
		{
			randomNo *= -1;
		}
		return (String)GlobalItems.gsmSMSServerNos.elementAt(randomNo);
	}
	

	/**  
	 * Returns int any of:
	 * 0: message sent successfully
	 * 1: Security Exception
	 * 2: Any other exception
	 * */
	private int sendMessage(String destAddr, String encodedMessage, MessageConnection smsconn, Gauge GAUGE_SENDING_SMS, Form gaugeHolder, int step) throws IOException
	{
		String address = "sms://" + destAddr;
		
		// Exceptions from opening the connection or building the message are outside the try
		// below. They reach run's catch and end the whole send instead of trying the next number.
		smsconn = (MessageConnection)Connector.open(address);
		TextMessage txtmessage = (TextMessage)smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
		txtmessage.setPayloadText(encodedMessage);
		txtmessage.setAddress(address);
		if (step == 1)
		{
			GAUGE_SENDING_SMS.setValue(1);
		}
		else
		{
			GAUGE_SENDING_SMS.setValue(3);
		}
		
		
		try
		{
			smsconn.send(txtmessage);
			// The caller form's postSendAction runs only after a send that did not throw, and
			// before the connection is closed.
			if (callerForm != null)
			{
				callerForm.postSendAction();
			}
		}
		catch (SecurityException e)
		{
			GAUGE_SENDING_SMS.setValue(0);
			GAUGE_SENDING_SMS.setLabel(MsgWrapper.getMsgs().MSG_SENDING_CANCELLED);
			gaugeHolder.setTitle(MsgWrapper.getMsgs().MESSAGE);
			gaugeHolder.setCommandListener(this);
			addCommandToScreen(CMD_BACK, gaugeHolder);
			return 1;
		}
		catch (Exception e)
		{
			return 2;
		}
		finally
		{
			// The connection is closed on every path; a close failure only shows an error and does
			// not change the return code.
			if(smsconn != null)
			{
				try
				{
					smsconn.close();
				}
				catch (IOException e)
				{
					MessageForm.getInstance().displayErrorMessage(e.getMessage());
				}
			}
		}
		return 0;
	}
	
	public void addCommandToScreen(Command command, Form form)
	{
		// A spacer one tenth of the form height separates the gauge from the command link.
		Spacer sp = new Spacer(form.getWidth(), form.getHeight()/10);
		form.append(sp, StyleSheet.spacerstyleStyle);
		StringItem commandItem = new StringItem("", command.getLabel(), Item.HYPERLINK);
		commandItem.addCommand(command);
		commandItem.setDefaultCommand(command);
		commandItem.setItemCommandListener(this);
		commandItem.setStyle(StyleSheet.getStyle("singleCommandStringItemStyle"));
		form.append(commandItem);
	}
	/**
	 * Called for the hyperlink items added by addCommandToScreen. It compares with equals, where
	 * the form listener uses identity.
	 */
	public void commandAction(Command c, Item item)
	{
		if (c.equals(CMD_OK) || c.equals(CMD_BACK))
		{
			GlobalItems.returnList.display();
		}

	}

}
