/*
 * Hands each received broadcast, with its context and intent, to a new
 * MobileBankingReceiverThread, so onReceive does no processing itself.
 */
package com.valvirix.mbank.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvirix.mbank.sms.MobileBankingReceiverThread;

public abstract class MobileBankingReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		new MobileBankingReceiverThread(context, intent);
	}	
}
