/*
 * Rejects a card from another bank on Card Statement, then checks that a valid card sends cts with
 * the 2nd PIN and the install key.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26: card statement sends "cts <card> <pin2>"; a card of another bank is rejected. */
@RunWith(RobolectricTestRunner.class)
public class CardStatementTest {
	@Test
	public void ctsSendsCardAndPin2() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Card Services").tap("Card Statement");
		// Same length as the accepted card but a different prefix, so it fails the bank check.
		phone.fill(phone.indexOf("Card No. : ["), "6219861234567890").fill(phone.indexOf("2nd PIN"), "12345").tap("Send");
		phone.waitFor("Card No.  must be for Melli bank").pass(2500);
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("2nd PIN"), "12345");
		phone.tap("Send").waitFor("Message sent");
		assertEquals("cts 6037991234567890 12345|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
