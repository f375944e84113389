/*
 * Fills the card number and 2nd PIN on Get Accounts Linked to Card and checks the resulting cal
 * body, which ends with |3.0 and the install key.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30: accounts of a card sends "cal <card> <pin2>". */
@RunWith(RobolectricTestRunner.class)
public class CardAccountsTest {
	@Test
	public void calSendsCardAndPin2() throws Exception {
		// No Bank.accounts call: this form takes the card directly.
		Phone phone = new Phone().firstRun();
		phone.tap("Card Services").tap("Get Accounts Linked to Card");
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("2nd PIN"), "12345");
		phone.tap("Send").waitFor("Message sent");
		assertEquals("cal 6037991234567890 12345|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
