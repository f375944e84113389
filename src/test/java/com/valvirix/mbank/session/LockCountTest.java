package com.valvirix.mbank.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lock count: four failures still let the right password in and a login clears the count;
 * a wrong previous password when changing the password counts too.
 */
@RunWith(RobolectricTestRunner.class)
public class LockCountTest {
	@Test
	public void failuresCountUntilALogin() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.restart();
		for (int i = 0; i < 4; i++) {
			phone.login("2468" + i).pass(2500).settle();
		}
		assertEquals("4", PersistUtil.getRecord("pc"));
		phone.login(Phone.PASSWORD);
		assertTrue(phone.dump().contains("Account Services"));
		assertEquals("0", PersistUtil.getRecord("pc"));
		phone.tap("Settings").tap("Change Program Password");
		phone.fill(0, "24680").fill(1, "97531").fill(2, "97531").tap("OK");
		assertTrue(phone.dump().replaceAll(" +", " ").contains("Previous Password is not valid"));
		assertEquals("1", PersistUtil.getRecord("pc"));
		assertEquals(Phone.PASSWORD, PersistUtil.getRecord("p"));
	}
}
