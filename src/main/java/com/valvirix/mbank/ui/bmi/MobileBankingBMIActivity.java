/*
 * Empty MidletBridge subclass that gives this bank its own class; all behaviour is inherited.
 */
package com.valvirix.mbank.ui.bmi;

import de.belrovo.polish.android.midlet.MidletBridge;

public class MobileBankingBMIActivity extends MidletBridge {
}
