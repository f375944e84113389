/*
 * Subclass of MobileBanking whose startApp and destroyApp overrides only forward to the superclass
 * and add no behaviour of their own.
 */
package com.valvirix.mbank.ui.day;

import com.valvirix.mbank.ui.MobileBanking;

import de.belrovo.polish.ui.CommandListener;

public class MobileBankingDAY extends MobileBanking implements CommandListener {

	@Override
	protected void startApp() {
		super.startApp();
	}

	@Override
	protected void destroyApp(boolean unconditional) {
		super.destroyApp(unconditional);
	}

}
