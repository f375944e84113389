/*
 * Bank-specific MobileBankingReceiver subclass; apart from its log tag, all behaviour is
 * inherited.
 */
package com.valvirix.mbank.ui.bsi;

import com.valvirix.mbank.ui.MobileBankingReceiver;

public class MobileBankingReceiverBSI extends MobileBankingReceiver {
    private static final String LOG_TAG = "MobileBankingReceiverBSI";
}
