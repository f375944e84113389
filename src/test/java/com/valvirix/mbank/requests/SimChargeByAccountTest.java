/*
 * Checks that the SIM charge by account form refuses an amount outside the Irancell list and sends
 * code, SIM type, amount and PIN for an allowed one.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: SIM charge by account sends "sca <code> <sim type> <amount> <pin>"; Irancell amount rule. */
@RunWith(RobolectricTestRunner.class)
public class SimChargeByAccountTest {
	@Test
	public void scaSendsAccountSimTypeAmountAndPin() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Sim Card Charge Purchase");
		phone.fill(phone.indexOf("Account PIN"), "1234");
		// Two taps on the type field and four on the amount field step their choices to Irancell
		// and 400000, as the waits below confirm.
		phone.tap(phone.indexOf("Sim Card Type")).tap(phone.indexOf("Sim Card Type"));
		for (int i = 0; i < 4; i++) {
			phone.tap(phone.indexOf("Charge Amount"));
		}
		phone.waitFor("<Irancell>").waitFor("<400000>").tap("Send");
		phone.waitFor("not valid for Irancell charge. Please choose from 20000, 50000, 100000, 200000 amounts.").pass(2500);
		phone.tap(phone.indexOf("Charge Amount")).tap(phone.indexOf("Charge Amount")).waitFor("<20000>");
		phone.fill(phone.indexOf("Account PIN"), "1234").tap("Send").waitFor("Message sent");
		// Irancell goes out as type 2 and the amount as 20000.
		assertEquals("sca j1 2 20000 1234|3.0", Bank.request(phone));
	}
}
