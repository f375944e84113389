/*
 * Defines a common destination account through Settings and checks that a bad number and a
 * duplicate are refused. It then finds the account offered in the transfer form after a restart,
 * deletes it and checks that the "acd" records are gone.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J45: a common destination account is defined (checked), offered by the transfer form across a restart, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CommonAccountTest {
	@Test
	public void definesOffersAndDeletesACommonAccount() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Settings").tap("Common Accounts").tap("Add New Number");
		// This number differs from the accepted one only in its last digit, yet it is refused as
		// not valid.
		phone.fill(0, "0100000005557").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Account No.  is not valid"));
		phone.pass(2500).settle().fill(0, "0100000005558").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Account No. 0100000005558 /  is defined"));
		phone.tap("Back").tap("Add New Number").fill(0, "0100000005558").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("is repetitive"));

		phone.restart();
		phone.login(Phone.PASSWORD).waitFor("Account Services").tap("Account Services").tap("Transfer To Others Account");
		assertTrue(phone.dump(), phone.dump().contains("<-------------> (1/2)"));
		// The form's choice starts on the dashed placeholder; tapping item 3 steps it to the
		// common account, the second of two entries.
		assertTrue(phone.tap(3).dump(), phone.dump().contains("<0100000005558> (2/2)"));

		phone.tap("Back").tap("Back").tap("Settings").tap("Common Accounts").tap("Delete");
		// OK with no item selected is refused before the delete goes ahead.
		phone.tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Selected item is not valid!"));
		phone.pass(2500).settle().tap(0).tap("OK").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("<-------------> (1/1)"));
		assertTrue(PersistUtil.getRecords("acd").isEmpty());
	}
}
