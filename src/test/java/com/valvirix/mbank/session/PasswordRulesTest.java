/*
 * Drives the first-run define-password form on a Robolectric phone. One helper checks the refusal
 * message for each bad password pair. The test then proves nothing was stored before a valid pair
 * is accepted.
 */
package com.valvirix.mbank.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the define-password form: each bad entry is refused with its message and nothing is stored. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {
	@Test
	public void badPasswordsAreRefused() throws Exception {
		Phone phone = new Phone().tap("English").tap("Continue").tap("OK");
		assertTrue(phone.dump().startsWith("[Define Program Password]"));
		refused(phone, "12", "12", "New Password must be at least 3 digits");
		refused(phone, "13579", "13570", "New Password and its repetition are not the same");
		refused(phone, "13*79", "13*79", "New Password must contain only english digits");
		// 1234, 5555 and 7654 pass the length, match and digit checks, so only the weakness rule
		// refuses an ascending run, a repeated digit and a descending run.
		refused(phone, "1234", "1234", "New Password is too weak");
		refused(phone, "5555", "5555", "New Password is too weak");
		refused(phone, "7654", "7654", "New Password is too weak");
		assertNull(PersistUtil.getRecord("p"));
		phone.fill(0, "1357").fill(1, "1357").tap("OK");
		assertTrue(phone.dump().contains("Account Services"));
		assertEquals("1357", PersistUtil.getRecord("p"));
	}

	private static void refused(Phone phone, String pwd, String repetition, String message) {
		phone.fill(0, pwd).fill(1, repetition).tap("OK");
		// Runs of spaces are collapsed before the search, so padding in the dump does not break
		// the match; the raw dump is the failure message.
		assertTrue(phone.dump(), phone.dump().replaceAll(" +", " ").contains(message));
		phone.pass(2500).settle();
	}
}
