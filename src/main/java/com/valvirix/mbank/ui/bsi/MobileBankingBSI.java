/*
 * Bank-specific subclass of MobileBanking whose lifecycle overrides only hand control to the
 * superclass.
 */
package com.valvirix.mbank.ui.bsi;

import com.valvirix.mbank.ui.MobileBanking;

import de.belrovo.polish.ui.CommandListener;

public class MobileBankingBSI extends MobileBanking implements CommandListener {
    protected void startApp() {
        super.startApp();
    }

    /**
     * The unconditional flag is passed through unchanged.
     */
    protected void destroyApp(boolean unconditional) {
        super.destroyApp(unconditional);
    }
}
