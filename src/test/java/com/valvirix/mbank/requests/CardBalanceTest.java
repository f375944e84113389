/*
 * Checks the 16-digit card rule on Shetab Card Balance Inquiry and then inspects the raw SMS.
 * There is exactly one message, it goes to Phone.BANK, and it ends in ^. Decoding it with
 * Bank.read gives blc, the card, the 2nd PIN, |3.0 and the install key.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: card balance sends "blc <card> <pin2>", the first request (to the bank's number, master key, install key appended, "^"); 16-digit card rule. */
@RunWith(RobolectricTestRunner.class)
public class CardBalanceTest {
	@Test
	public void blcSendsCardAndPin2() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Card Services").tap("Shetab Card Balance Inquiry");
		// 15 digits fails the 16-digit rule.
		phone.fill(phone.indexOf("Card No. : ["), "603799123456789").fill(phone.indexOf("2nd PIN"), "12345").tap("Send");
		phone.waitFor("Card No. must be 16 digits").pass(2500);
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("2nd PIN"), "12345");
		phone.tap("Send").waitFor("Message sent");
		List<String[]> sent = phone.newSent();
		// newSent gives destination and text pairs; only one is expected.
		assertEquals(1, sent.size());
		assertEquals(Phone.BANK, sent.get(0)[0]);
		assertTrue(sent.get(0)[1].endsWith("^"));
		assertEquals("blc 6037991234567890 12345|3.0" + Bank.installKey(), Bank.read(sent.get(0)[1]));
	}
}
