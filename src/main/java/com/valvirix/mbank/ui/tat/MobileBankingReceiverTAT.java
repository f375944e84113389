/*
 * Subclass of MobileBankingReceiver that only adds a private log tag.
 */
package com.valvirix.mbank.ui.tat;

import com.valvirix.mbank.ui.MobileBankingReceiver;

public class MobileBankingReceiverTAT extends MobileBankingReceiver
{
  private static final String LOG_TAG = "MobileBankingReceiverTAT";
}
