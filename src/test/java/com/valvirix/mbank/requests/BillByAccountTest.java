/*
 * Runs bill payment by account through both steps. A too-short Bill ID is rejected, and then pg4
 * is sent. Writing the bpam record directly makes the row open step two, which shows the amount;
 * its send produces pg5 and removes the record.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: bill payment by account sends "pg4"; with the "bpam" record a reply stores, "pg5". Bill ID rule. */
@RunWith(RobolectricTestRunner.class)
public class BillByAccountTest {
	@Test
	public void pg4ThenPg5() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Bill Payment");
		phone.fill(phone.indexOf("Bill ID"), "12345").fill(phone.indexOf("Payment ID"), "987650").tap("Send");
		// Five digits is below the 6 to 18 range.
		phone.waitFor("Bill ID must be between 6 to 18 digits").pass(2500);
		phone.fill(phone.indexOf("Bill ID"), "1234567890").tap("Send").waitFor("Message sent");
		assertEquals("pg4 j1 1234567890 987650|3.0", Bank.request(phone));

		// The record holds the bill type, then &&&, the grouped amount, &&&, and finally bill ID,
		// payment ID and raw amount. bEL prints as the electricity bill.
		PersistUtil.addOrUpdateRecordStore("bEL&&&150,000&&&1234567890 987650 150000", "bpam");
		phone.tap("Back").tap("Bill Payment");
		phone.waitFor("The electricity bill amount is: 150,000 Rls.");
		phone.fill(phone.indexOf("Account PIN"), "1234").tap("Send").waitFor("Message sent");
		// pg5 takes bill ID, payment ID and amount from the record and puts the PIN last.
		assertEquals("pg5 1234567890 987650 150000 1234|3.0", Bank.request(phone));
		assertNull(PersistUtil.getRecord("bpam"));
	}
}
