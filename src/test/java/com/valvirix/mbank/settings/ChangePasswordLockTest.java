/*
 * Five wrong previous passwords on the change-password form raise the stored failure count to
 * five. After that, even the right previous password meets the disabled message, and the stored
 * password is left as it was.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J43/J3: wrong previous passwords count towards the lock; after five the app is locked. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordLockTest {
	@Test
	public void fiveWrongPreviousPasswordsLockTheApp() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Settings").tap("Change Program Password");
		for (int i = 0; i < 5; i++) {
			// The new pair matches, so only the wrong previous password makes each attempt fail.
			phone.fill(0, "11111").fill(1, "24680").fill(2, "24680").tap("OK").pass(2500).settle();
		}
		assertEquals("5", PersistUtil.getRecord("pc"));
		phone.fill(0, Phone.PASSWORD).fill(1, "24680").fill(2, "24680").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("application has been disabled"));
		assertEquals(Phone.PASSWORD, PersistUtil.getRecord("p"));
	}
}
