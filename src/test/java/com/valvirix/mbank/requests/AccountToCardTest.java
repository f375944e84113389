/*
 * Drives Account to Card Transfer through both steps. The first send is refused for one card
 * number and accepted for another, producing ct1. The test then writes the ftmc record directly
 * rather than receiving a reply, so reopening the row shows step two. Its send produces ct2 and
 * deletes ftmc.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20: Account to Card Transfer sends "ct1" (a credit card is refused); with the "ftmc" record a reply stores, it shows step 2 and sends "ct2". */
@RunWith(RobolectricTestRunner.class)
public class AccountToCardTest {
	@Test
	public void ct1ThenCt2() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Account to Card Transfer");
		phone.fill(phone.indexOf("Account PIN"), "1234").fill(phone.indexOf("Amount"), "50000");
		// This card differs from the accepted one only in its seventh digit and is refused by
		// type. pass(2500) lets the error close before the next fill.
		phone.fill(phone.indexOf("Card No. : ["), "6037992234567890").tap("Send");
		phone.waitFor("This card type is not allowed").pass(2500);
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").tap("Send");
		phone.waitFor("Message sent");
		// ct1 carries the account code j1, the PIN, the card and the amount, then |3.0.
		assertEquals("ct1 j1 1234 6037991234567890 50000 |3.0", Bank.request(phone));

		// The record holds text, then &&&, then source account, destination account, card and
		// amount separated by spaces. Step two reads all of these from it.
		PersistUtil.addOrUpdateRecordStore("To Ali Rezaei&&&" + Bank.ACC1 + " 0100000010006 6037991234567890 50000", "ftmc");
		phone.tap("Back").tap("Account to Card Transfer");
		assertTrue(phone.dump(), phone.dump().contains("6037991234567890"));
		phone.fill(phone.indexOf("Account PIN"), "4321").tap("Send");
		phone.waitFor("Message sent");
		// ct2 uses the new PIN 4321 with the stored destination, card and amount, and ends in -|.
		assertEquals("ct2 4321 j1 0100000010006 6037991234567890 50000 -|3.0", Bank.request(phone));
		assertNull(PersistUtil.getRecord("ftmc"));
	}
}
