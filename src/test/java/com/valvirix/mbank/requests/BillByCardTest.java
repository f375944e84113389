/*
 * Runs bill payment by card through both steps. A five-digit Payment ID is rejected, and then pg1
 * is sent with the card and both IDs. The bpcm record written directly opens step two, whose send
 * produces pg2 and removes the record. No Bank.accounts call is needed because the card is typed
 * into the form.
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

/** J27: bill payment by card sends "pg1"; with the "bpcm" record a reply stores, "pg2". Payment ID rule. */
@RunWith(RobolectricTestRunner.class)
public class BillByCardTest {
	@Test
	public void pg1ThenPg2() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Card Services").tap("Bill Payment");
		phone.fill(phone.indexOf("Card No. : ["), "6037991234567890").fill(phone.indexOf("Bill ID"), "1234567890");
		phone.fill(phone.indexOf("Payment ID"), "98765").tap("Send");
		// 98765 has five digits, and the rule allows 6 to 18.
		phone.waitFor("Payment ID must be between 6 to 18 digits").pass(2500);
		phone.fill(phone.indexOf("Payment ID"), "987650").tap("Send").waitFor("Message sent");
		// Card requests end with the install key after |3.0.
		assertEquals("pg1 6037991234567890 1234567890 987650|3.0" + Bank.installKey(), Bank.request(phone));

		// Same layout as bpam; bWA prints as the water bill.
		PersistUtil.addOrUpdateRecordStore("bWA&&&80,000&&&1234567890 987650 80000", "bpcm");
		phone.tap("Back").tap("Bill Payment");
		phone.waitFor("The water bill amount is: 80,000 Rls.");
		phone.fill(phone.indexOf("2nd PIN"), "12345").tap("Send").waitFor("Message sent");
		// pg2 takes the IDs and amount from the record, then the 2nd PIN and the install key.
		assertEquals("pg2 1234567890 987650 80000 12345|3.0" + Bank.installKey(), Bank.request(phone));
		assertNull(PersistUtil.getRecord("bpcm"));
	}
}
