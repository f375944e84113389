/*
 * Receives a data SMS broadcast on a background thread. The thread polls the static logged flag
 * once a second and only continues once it is true. It then checks that the intent is a data-SMS
 * action addressed to Constants.SMS_PORT_INT. The PDUs are joined into one body and handed, with
 * the first part's timestamp, to SMSReceiverAndroid, which decrypts and processes it on its own
 * thread.
 */
package com.valvirix.mbank.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.valvirix.mbank.util.Constants;
import com.valvirix.util.StringUtil;

import java.util.StringTokenizer;

public class MobileBankingReceiverThread implements Runnable
{
	private Context context;
	private Intent intent;
	private Thread thread; // the thread

	static final String ACTION = "android.intent.action.DATA_SMS_RECEIVED";
	
	/**
	 * Static, so setting it from outside releases every waiting instance; volatile so the polling
	 * loop sees the change without locking.
	 */
	public static volatile boolean logged = false;

	public MobileBankingReceiverThread(Context context, Intent intent)
	{
		this.context = context;
		this.intent = intent;

		// starting the thread
		try
		{
			thread = new Thread(this);
			thread.start();
		}
		catch(Error e)
		{
			e.printStackTrace();
		}
	}

	// waits for the user to log in then
	// receives the message
	public void run()
	{
		while(!logged)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}

		try
		{
			receiveMessage();	
		}
		finally
		{
			thread = null;
		}
	}

	public void receiveMessage()
	{	
		if(intent.getAction().equals(ACTION)) 
		{
			String uri = intent.getDataString();
			// the port is the last ':'-separated part of the data uri
			StringTokenizer token = new StringTokenizer(uri, ":");
			
			String portStr = "0";
			while(token.hasMoreElements())
			{
				portStr = (String)token.nextElement();
			}
			
			int port = Integer.parseInt(portStr);
			if (port == Constants.SMS_PORT_INT)
			{
				Bundle bundle = intent.getExtras();
	            if (bundle != null)
	            {
	                Object[] pdus = (Object[]) bundle.get("pdus");
	                SmsMessage[] msgs = new SmsMessage[pdus.length];
	                String msgBody = "";

	                for (int i = 0; i < msgs.length; i++)
	                {
	                    msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
	                    // A part without a text body adds the hex form of its user data, so binary
	                    // payloads still reach the decoder as a string.
	                    msgBody = msgBody + (msgs[i].getMessageBody() != null ? msgs[i].getMessageBody() : StringUtil.byteToHexString(msgs[i].getUserData()));
	                }
	                
	        		new SMSReceiverAndroid(msgBody, msgs[0].getTimestampMillis());
	            }
			}
		}		
	}
}
