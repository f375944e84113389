/*
 * Walks the two-step transfer to another account: tn1 goes out from the form, a stored ftm record
 * then turns the same menu item into step 2, which sends tn2 and deletes the record, and Back on
 * step 2 deletes it without sending.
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

/** J17: Transfer To Others Account sends "tn1" (one destination field must be filled); with the "ftm" record a reply stores, it shows step 2 and sends "tn2"; Back cancels step 2. */
@RunWith(RobolectricTestRunner.class)
public class TransferToOthersTest {
	@Test
	public void tn1ThenTn2() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Transfer To Others Account");
		// No destination field is filled, so the form asks for exactly one.
		phone.fill(phone.indexOf("Account PIN"), "1234").fill(phone.indexOf("Amount"), "50000").tap("Send");
		phone.waitFor("Please fill only one field Destination Account (Siba)  in the form.").pass(2500);
		phone.fill(phone.indexOf("Destination Account (Siba) : ["), "0100000010006").tap("Send");
		phone.waitFor("Message sent");
		assertEquals("tn1 1234 j1 0100000010006 50000 3|3.0", Bank.request(phone));

		// The record holds a text part, the &&& separator, then the source label, destination and
		// amount; the destination is what step 2 shows.
		String ftm = "To Ali Rezaei&&&" + Bank.ACC1 + " 0100000010006 50000";
		PersistUtil.addOrUpdateRecordStore(ftm, "ftm");
		phone.tap("Back").tap("Transfer To Others Account");
		assertTrue(phone.dump(), phone.dump().contains("0100000010006"));
		phone.fill(phone.indexOf("Account PIN"), "4321").tap("Send");
		phone.waitFor("Message sent");
		// Step 2 sends the newly typed PIN 4321 and ends with a dash where tn1 ended with 3.
		assertEquals("tn2 4321 j1 0100000010006 50000 -|3.0", Bank.request(phone));
		assertNull(PersistUtil.getRecord("ftm"));

		PersistUtil.addOrUpdateRecordStore(ftm, "ftm");
		phone.tap("Back").tap("Transfer To Others Account").tap("Back");
		phone.waitFor("Cancelled");
		assertNull(PersistUtil.getRecord("ftm"));
		assertTrue(phone.newSent().isEmpty());
	}
}
