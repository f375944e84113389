/*
 * Checks that the Get Account PIN form sends the card number and second PIN as typed.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: Get Account PIN sends "gap <card> <2nd PIN>". */
@RunWith(RobolectricTestRunner.class)
public class GetAccountPinTest {
	@Test
	public void gapSendsCardAndSecondPin() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Accounts").tap("Get Account PIN");
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("Card 2nd PIN"), "12345").tap("Send");
		phone.waitFor("Message sent");
		// Both values pass through unchanged: the 16-digit card and the 5-digit PIN appear
		// verbatim, in entry order.
		assertEquals("gap 6037991234567890 12345|3.0", Bank.request(phone));
	}
}
