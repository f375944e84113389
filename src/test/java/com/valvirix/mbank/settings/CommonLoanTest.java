/*
 * Defines a common loan ID through Settings and checks that a near-miss number and a duplicate are
 * refused. It then finds the ID offered in the loan-info form after a restart, deletes it and
 * checks that the "lod" records are empty.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J48: a common loan ID is defined (checked), offered by the loan-info form across a restart, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CommonLoanTest {
	@Test
	public void definesOffersAndDeletesACommonLoan() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Settings").tap("Common Loans").tap("Add New Number");
		// Differs from the accepted ID only in its last digit, and is refused.
		phone.fill(0, "0300000022226").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Loan ID  is not valid"));
		phone.pass(2500).settle().fill(0, "0300000022227").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Loan ID 0300000022227 /  is defined"));
		phone.tap("Back").tap("Add New Number").fill(0, "0300000022227").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("is repetitive"));

		phone.restart();
		phone.login(Phone.PASSWORD).waitFor("Account Services").tap("Account Services").tap("Get Loan Information");
		assertTrue(phone.dump(), phone.dump().contains("<-------------> (1/2)"));
		// Tapping item 3 steps the choice from the dashed placeholder to the stored ID, the second
		// of two entries.
		assertTrue(phone.tap(3).dump(), phone.dump().contains("<0300000022227> (2/2)"));

		phone.tap("Back").tap("Back").tap("Settings").tap("Common Loans").tap("Delete");
		phone.tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Selected item is not valid!"));
		// Item 0 is selected once the refusal clears; after two OK taps only the placeholder is
		// left in the choice.
		phone.pass(2500).settle().tap(0).tap("OK").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("<-------------> (1/1)"));
		assertTrue(PersistUtil.getRecords("lod").isEmpty());
	}
}
