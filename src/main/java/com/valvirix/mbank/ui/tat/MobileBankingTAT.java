/*
 * Subclass of MobileBanking whose startApp and destroyApp overrides only call the parent methods,
 * so lifecycle behaviour is unchanged.
 */
package com.valvirix.mbank.ui.tat;

import com.valvirix.mbank.ui.MobileBanking;

import de.belrovo.polish.ui.CommandListener;

public class MobileBankingTAT extends MobileBanking implements CommandListener {

  @Override
  protected void startApp() {
    super.startApp();
  }


  @Override
  protected void destroyApp(boolean unconditional) {
    super.destroyApp(unconditional);
  }

}
