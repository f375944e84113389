/*
 * Checks that the SIM charge by card form refuses an amount outside the Rightel list and sends
 * card, SIM type, amount and second PIN for an allowed one.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28: SIM charge by card sends "scc <card> <sim type> <amount> <pin2>"; Rightel amount rule. */
@RunWith(RobolectricTestRunner.class)
public class SimChargeByCardTest {
	@Test
	public void sccSendsCardSimTypeAmountAndPin2() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Card Services").tap("Sim Card Charge Purchase");
		// Three taps step the type to Rightel while the amount stays at 20000, which the Rightel
		// list does not allow.
		for (int i = 0; i < 3; i++) {
			phone.tap(phone.indexOf("Sim Card Type"));
		}
		phone.waitFor("<Rightel>").waitFor("<20000>");
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("2nd PIN"), "12345").tap("Send");
		phone.waitFor("not valid for Rightel charge. Please choose from  50000, 100000, 200000, 500000 amounts.").pass(2500);
		phone.tap(phone.indexOf("Charge Amount")).waitFor("<50000>");
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("2nd PIN"), "12345");
		phone.tap("Send").waitFor("Message sent");
		// Rightel goes out as type 3; no accounts were loaded and the install key follows the
		// suffix.
		assertEquals("scc 6037991234567890 3 50000 12345|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
