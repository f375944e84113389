/*
 * Subclass of MobileBankingReceiver that adds only a private log tag holding its simple class
 * name.
 */
package com.valvirix.mbank.ui.day;

import com.valvirix.mbank.ui.MobileBankingReceiver;

public class MobileBankingReceiverDAY extends MobileBankingReceiver {

	private static final String LOG_TAG = MobileBankingReceiverDAY.class
			.getSimpleName();

}
