/*
 * Parses an incoming message of this form: a 3-character command, an action code '0' or '1', an
 * optional 13-digit timestamp, a key with '~'-terminated message parameters, then '|'-terminated
 * parameters. getString rebuilds the message from these parts. Both constructors run setHeader to
 * validate and read the first four characters, then run setTrailer on the rest. Any failure
 * surfaces as one invalid-format exception. getString always writes the timestamp, so its output
 * matches the layout read by the one-argument constructor.
 */
package com.valvirix.mbank.sms;

import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import java.util.Vector;

public class SMSMessage
{
	public static char seperator = '|';
	public static char seperatorMessageParams = '~';

	private String command;
	private char actionCode;

	private String messageBody;
	private String msgKey;
	private Vector msgParams;
	private Vector params;
	private long timestamp;

	// the timestamp is read from the message
	public SMSMessage(String messageBody) throws Exception
	{
		this.messageBody = messageBody;
		try
		{
			setHeader(messageBody);
			// Characters 4 to 16 hold the timestamp as exactly 13 decimal digits, the same width
			// getString pads to.
			timestamp = Long.parseLong(messageBody.substring(4, 17));
			String tmpMessage = messageBody.substring(17);
			setTrailer(tmpMessage);
		}
		catch(Exception e)
		{
			throw new Exception(MsgWrapper.getMsgs().EXCEPTION_INVALID_INCOMING_MSG_FORMAT + ":");
		}
	}

	// the timestamp is given by the caller
	public SMSMessage(String messageBody, long timestamp) throws Exception
	{
		this.messageBody = messageBody;
		try
		{
			setHeader(messageBody);
			this.timestamp = timestamp;

			String tmpMessage = messageBody.substring(4);
			setTrailer(tmpMessage);
		}
		catch(Exception e)
		{
			throw new Exception(MsgWrapper.getMsgs().EXCEPTION_INVALID_INCOMING_MSG_FORMAT + ":");
		}
	}

	//Region Private Methods
	private void setHeader(String messageBody) throws Exception
	{
		// Rejects bodies shorter than five characters, an action code other than '0' or '1', or a
		// last character other than '|'. The last check lets setTrailer rely on every parameter
		// being '|'-terminated.
		if(messageBody.length() < 5 ||
				(messageBody.charAt(3) != '0' && 
						messageBody.charAt(3) != '1') ||			
						messageBody.charAt(messageBody.length() - 1) != seperator)
			throw new Exception("");

		command = messageBody.substring(0, 3);
		actionCode = messageBody.charAt(3);
	}

	private void setTrailer(String tmpMessage) throws Exception
	{
		msgParams = new Vector();
		params = new Vector();

		//try to find the first seperator
		int sepPos = tmpMessage.indexOf(seperator);

		//store the api message key
		msgKey = tmpMessage.substring(0, sepPos);

		//store the additional parameters.
		while(sepPos + 1 < tmpMessage.length())
		{
			// Trace for "KEY~a~b~|p1|p2|": msgKey first becomes "KEY~a~b~", then the loop adds
			// "p1" and "p2" and stops once the separator is the last character.
			tmpMessage = tmpMessage.substring(sepPos + 1);
			sepPos = tmpMessage.indexOf(seperator);
			params.addElement(tmpMessage.substring(0, sepPos));
		}

		String key = msgKey;

		//try to find the message parameter seperator
		sepPos = key.indexOf(seperatorMessageParams);
		// A key without '~' has no message parameters, and msgParams stays empty.
		if (sepPos == -1)
			return;

		//store the internal message key
		msgKey = key.substring(0, sepPos);

		//store the message parameters
		while(sepPos + 1 < key.length())
		{
			key = key.substring(sepPos + 1);
			sepPos = key.indexOf(seperatorMessageParams);
			// Each message parameter must end with '~'. For "KEY~a" the remaining "a" has no '~',
			// so substring(0, -1) throws and the constructor reports an invalid format.
			msgParams.addElement(key.substring(0, sepPos));
		}

	}
	//End Region

	//Region Accessors
	public String getCommand()
	{
		return command;
	}

	public char getActionCode()
	{
		return actionCode;
	}

	public String getMsgKey()
	{
		return msgKey;
	}

	public Vector getParams()
	{
		return params;
	}

	public void setParams(Vector params)
	{
		this.params = params;
	}

	public Vector getMsgParams()
	{
		return msgParams;
	}

	public String getMessageBody()
	{
		return messageBody;
	}

	public void setMessageBody(String messageBody)
	{
		this.messageBody = messageBody;
	}
	//End Region

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public String getString()
	{
		// Example: command "BAL", action '1', timestamp 42, key "KEY" and no parameters give
		// "BAL10000000000042KEY|".
		String tmpString = command + actionCode + StringUtil.padLeft(String.valueOf(timestamp), '0', 13)  + msgKey;
		int size = msgParams.size();
		if (size > 0) 
			tmpString += seperatorMessageParams;

		int i;
		for (i = 0; i < size; i++)
		{  
			tmpString = tmpString + msgParams.elementAt(i) + seperatorMessageParams;
		}

		tmpString += seperator;

		size = params.size();
		for(i = 0; i < size; i++)
		{
			tmpString = tmpString + params.elementAt(i) + seperator;
		}

		return tmpString;		
	}
}
