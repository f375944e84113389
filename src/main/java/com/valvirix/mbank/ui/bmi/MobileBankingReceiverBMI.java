/*
 * Bank-specific MobileBankingReceiver subclass; apart from its log tag, all behaviour is
 * inherited.
 */
package com.valvirix.mbank.ui.bmi;

import com.valvirix.mbank.ui.MobileBankingReceiver;

public class MobileBankingReceiverBMI extends MobileBankingReceiver {
	private static final String LOG_TAG = "MobileBankingReceiverBMI";
}
