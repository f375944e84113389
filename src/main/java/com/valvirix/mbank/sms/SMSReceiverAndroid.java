/*
 * Decrypts and processes one message body handed in by MobileBankingReceiverThread, on its own
 * thread, after waiting for MobileBanking.langSet. It follows the same key and "cacc" rules as
 * SMSReceiver. It runs under SMSProcessor.lock, so messages from either receiver are processed one
 * at a time.
 */
package com.valvirix.mbank.sms;

import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.security.DBKeyCodec;
import com.valvirix.security.MessageCodec;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import java.util.Date;

import org.bouncycastle.crypto.CryptoException;

public class SMSReceiverAndroid implements Runnable
{
	private Thread thread; // the thread
	private String msg;
	private long msgTimestamp;

	/**
	 * Starting the thread here means creating an instance is enough to process the message. A zero
	 * timestamp is accepted and replaced later.
	 */
	public SMSReceiverAndroid(String msg, long msgTimestamp)
	{
		this.msg = msg;
		this.msgTimestamp = msgTimestamp;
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

	// waits for user to set the language then
	// receive the messages
	public void run()
	{
		while(!MobileBanking.langSet)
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
			synchronized(SMSProcessor.lock)
			{ 
				receiveMessage();	
			}
		}
		finally
		{
			thread = null;
		}
	}

	public void receiveMessage()
	{	
		try
		{
			try
			{
				MessageCodec messageCodec = new MessageCodec();
				byte[] key = StringUtil.stringToByte(DBKeyCodec.decodeKey(PersistUtil.getRecord("c")));
				String decryptedMsg;
				try
				{
					decryptedMsg = messageCodec.decodeMessage(msg, key);
					// A successful decode with the stored key records "cacc" once. After that,
					// later CryptoExceptions are rethrown instead of retried with a null key.
					if (PersistUtil.getRecord("cacc") == null)
					{
						PersistUtil.addRecord("1", "cacc");
					}
				}
				catch (CryptoException e)
				{
					// the master key is read only until the bank has once replied with the user's key
					if (PersistUtil.getRecord("cacc") != null)
					{
						throw e;
					}
					decryptedMsg = messageCodec.decodeMessage(msg, null);
				}
				// Zero is treated as a missing timestamp and replaced with the current time.
				if(msgTimestamp == 0)
				{
					Date msgDate = new Date(System.currentTimeMillis());
					msgTimestamp = msgDate.getTime();
				}
				SMSProcessor.processCommand(decryptedMsg, msgTimestamp);
				SMSProcessor.showMessage(null);
			}
			catch(Exception e)
			{
				if (MobileBanking.isDebug() || MobileBanking.isTest())
				{
					SMSProcessor.showMessage(MsgWrapper.getMsgs().ERROR_IN_RECEIVING_MSG + "\r\n" + e.getMessage());
				}
				else
				{
					SMSProcessor.showMessage(MsgWrapper.getMsgs().ERROR_IN_RECEIVING_MSG);
				}
			}
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
	}
}
