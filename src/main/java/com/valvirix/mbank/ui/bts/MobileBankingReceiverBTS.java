/*
 * Bank-specific MobileBankingReceiver subclass; apart from its log tag, all behaviour is
 * inherited.
 */
package com.valvirix.mbank.ui.bts;

import com.valvirix.mbank.ui.MobileBankingReceiver;

public class MobileBankingReceiverBTS extends MobileBankingReceiver {
    private static final String LOG_TAG = "MobileBankingReceiverBTS";
}
