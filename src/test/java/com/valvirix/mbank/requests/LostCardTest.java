/*
 * Checks the second-PIN length rule of the lost card form and the request it sends once the PIN is
 * valid.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J29: lost card sends "lca <card> <pin2>"; the 2nd PIN must have 5 to 12 digits. */
@RunWith(RobolectricTestRunner.class)
public class LostCardTest {
	@Test
	public void lcaSendsCardAndPin2() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Card Services").tap("Lost Card Announce");
		// A 4-digit second PIN is one short of the 5-digit minimum.
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("2nd PIN"), "1234").tap("Send");
		phone.waitFor("Card 2nd PIN must be between 5 to 12 digits").pass(2500);
		// The retry uses 12 digits, the top of the allowed range, and fills the card number again
		// as well.
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("2nd PIN"), "123456789012");
		phone.tap("Send").waitFor("Message sent");
		assertEquals("lca 6037991234567890 123456789012|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
