/*
 * Defines a common IBAN from its check digits, grouped BBAN and title, and checks that wrong check
 * digits and a code repeated under another title are refused. It then finds the title offered in
 * the PAYA form after a restart, deletes the entry and checks that the "ibd" records are empty.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J47: a common IBAN (name + IR code) is defined (checked), offered by the PAYA form across a restart, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CommonIbanTest {
	@Test
	public void definesOffersAndDeletesACommonIban() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Settings").tap("Common IBAN IDs").tap("Add New Number");
		iban(phone, "19", "Ali").tap("OK");
		// Only the check digits differ from the accepted entry, so 19 fails the check-digit test
		// that 18 passes for this BBAN.
		assertTrue(phone.dump(), phone.dump().contains("IBAN Code is not valid"));
		phone.pass(2500).settle();
		iban(phone, "18", "Ali").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("IR18  / 0170  / 0000  / 0010  / 0000  / 0005  / 55 /  is defined"));
		// The record joins the title and the full code, without the group separators that the
		// message shows.
		assertEquals("Ali,IR180170000000100000000555", PersistUtil.getRecord("ibd"));
		phone.tap("Back").tap("Add New Number");
		iban(phone, "18", "Reza").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("is repetitive"));

		phone.restart();
		phone.login(Phone.PASSWORD).waitFor("Account Services").tap("Account Services").tap("Transfer Fund between Banks");
		assertTrue(phone.dump(), phone.dump().contains("<-------------> (1/2)"));
		// The PAYA choice lists the entry by its title, reached by tapping item 2.
		assertTrue(phone.tap(2).dump(), phone.dump().contains("<Ali> (2/2)"));

		phone.tap("Back").tap("Back").tap("Settings").tap("Common IBAN IDs").tap("Delete");
		phone.tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Selected item is not valid!"));
		phone.pass(2500).settle().tap(0);
		assertTrue(phone.dump(), phone.dump().contains("IR18  / 0170"));
		// Each tap on item 0 flips its selection, and the grouped code shows only while it is
		// selected. The third tap on the next line therefore selects it again for the delete.
		assertFalse(phone.tap(0).dump(), phone.dump().contains("IR18"));
		phone.tap(0).tap("OK").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("<-------------> (1/1)"));
		assertTrue(PersistUtil.getRecords("ibd").isEmpty());
	}

	/** Fills the IBAN form: check digits, the 22-digit BBAN 0170000000100000000555 in its groups, the title. */
	private static Phone iban(Phone phone, String check, String name) {
		return phone.fill(2, check).fill(3, "0170").fill(4, "0000").fill(5, "0010").fill(6, "0000").fill(7, "0005")
				.fill(8, "55").fill(9, name);
	}
}
