/*
 * Bank-specific MobileBankingReceiver subclass that adds only a log tag; all behaviour is
 * inherited.
 */
package com.valvirix.mbank.ui.ayandeh;

import com.valvirix.mbank.ui.MobileBankingReceiver;

public class MobileBankingReceiverAYANDEH extends MobileBankingReceiver {
    private static final String LOG_TAG = "MobileBankingReceiverAYANDEH";
}
