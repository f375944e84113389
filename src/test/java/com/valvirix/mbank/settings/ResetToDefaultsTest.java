package com.valvirix.mbank.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J49: Return To Default Settings (confirm) clears accounts, common items, messages and pending second
 * steps, reseeds the server numbers and makes a new install key that the next request carries.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetToDefaultsTest {
	private static final String[] CLEARED = { "ca", "cac", "da", "cacc", "sb", "acd", "crd", "ibd", "lod", "ftm", "bpcm",
			"bpam", "ftmc", "ftmp", "ftmcp", "limParams", "lim" };

	@Test
	public void resetClearsTheStoresAndMakesANewKey() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		String oldKey = Bank.installKey();
		// Pending second steps and common items, as replies and the settings leave them.
		for (String store : CLEARED) {
			PersistUtil.addOrUpdateRecordStore("1", store);
		}
		phone.tap("Settings").tap("No.s of SMS Server").tap("200044").command("Delete ").tap("OK").tap("Back");

		phone.tap("Return To Default Settings");
		assertTrue(phone.dump(), phone.dump().contains("This will remove all your registered accounts"));
		phone.tap("OK");
		assertTrue(phone.dump(), phone.dump().startsWith("[Settings]"));
		for (String store : CLEARED) {
			assertNull(store, PersistUtil.getRecord(store));
		}
		assertEquals("+98200044", PersistUtil.getRecord("ssn"));
		assertEquals(Phone.PASSWORD, PersistUtil.getRecord("p"));
		String newKey = Bank.installKey();
		assertNotEquals(oldKey, newKey);

		phone.newSent();
		phone.tap("Back").tap("Accounts").tap("Update Accounts Info");
		assertEquals("lif|3.0" + newKey, Bank.request(phone));
		Bank.accounts(phone);
		assertEquals("1", PersistUtil.getRecord("cacc"));
	}
}
