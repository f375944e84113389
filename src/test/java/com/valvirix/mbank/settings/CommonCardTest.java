/*
 * Defines a common card through Settings and checks that a short number and a duplicate are
 * refused. It then finds the card offered in the account-to-card form after a restart, deletes it
 * and checks that the "crd" records are empty.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J46: a common card is defined (checked), offered by the account-to-card form across a restart, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CommonCardTest {
	@Test
	public void definesOffersAndDeletesACommonCard() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Settings").tap("Common Cards").tap("Add New Number");
		phone.fill(0, "603799123456789").tap("OK");
		// The 15-digit number is refused; the check only looks for "16" in the message, one digit
		// more than was typed.
		assertTrue(phone.dump(), phone.dump().contains("16"));
		phone.pass(2500).settle().fill(0, "6037991234567890").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Card No. 6037991234567890 /  is defined"));
		phone.tap("Back").tap("Add New Number").fill(0, "6037991234567890").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("is repetitive"));

		phone.restart();
		phone.login(Phone.PASSWORD).waitFor("Account Services").tap("Account Services").tap("Account to Card Transfer");
		assertTrue(phone.dump(), phone.dump().contains("<-------------> (1/2)"));
		// Tapping item 3 steps the choice from the dashed placeholder to the stored card, the
		// second of two entries.
		assertTrue(phone.tap(3).dump(), phone.dump().contains("<6037991234567890> (2/2)"));

		phone.tap("Back").tap("Back").tap("Settings").tap("Common Cards").tap("Delete");
		phone.tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Selected item is not valid!"));
		// Once the refusal clears, item 0 is selected and OK is tapped twice; after that the
		// choice holds only the placeholder.
		phone.pass(2500).settle().tap(0).tap("OK").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("<-------------> (1/1)"));
		assertTrue(PersistUtil.getRecords("crd").isEmpty());
	}
}
