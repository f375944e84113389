/*
 * Walks the change-password form through each refusal in turn, then through a success. The success
 * stores the new password, resets the failure count and lets that password log in after a restart.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J43: Settings → Change Program Password: previous, new, repetition; the new one logs in after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
	@Test
	public void changesThePasswordWhenThePreviousOneIsRight() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Settings").tap("Change Program Password");
		// The new pair matches here, so the refusal and the count of 1 come from the wrong
		// previous password alone.
		phone.fill(0, "11111").fill(1, "24680").fill(2, "24680").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Previous Password  is not valid"));
		assertEquals("1", PersistUtil.getRecord("pc"));
		phone.pass(2500).settle();
		phone.fill(0, Phone.PASSWORD).fill(1, "24680").fill(2, "24681").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("New Password and its repetition are not the same"));
		phone.pass(2500).settle();
		// Only the new and repeated fields are refilled; the previous field still holds the right
		// password from the last attempt.
		phone.fill(1, Phone.PASSWORD).fill(2, Phone.PASSWORD).tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("New Password is the same as the previous one"));
		phone.pass(2500).settle();
		phone.fill(1, "24680").fill(2, "24680").tap("OK");
		assertTrue(phone.dump(), phone.dump().contains("Password Changed"));
		assertEquals("24680", PersistUtil.getRecord("p"));
		assertEquals("0", PersistUtil.getRecord("pc"));
		phone.restart();
		phone.login("24680").waitFor("Account Services");
	}
}
