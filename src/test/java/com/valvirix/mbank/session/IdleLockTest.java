package com.valvirix.mbank.session;

import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.mbank.util.AppMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: idle longer than AppMonitor's limit while logged in returns to the login form; an action resets the clock. */
@RunWith(RobolectricTestRunner.class)
public class IdleLockTest {
	@Test
	public void idleUserMustLogInAgain() throws Exception {
		AppMonitor.IDLE_LIMIT = 8000;
		AppMonitor.POLL_INTERVAL = 20;
		Phone phone = new Phone().firstRun();
		phone.tap("Account Services");
		idle(phone, 5000);
		phone.tap("Back");
		idle(phone, 5000);
		assertTrue(phone.dump().contains("Account Services"));
		idle(phone, 10000);
		assertTrue(phone.dump().contains("Password : []"));
		phone.login(Phone.PASSWORD);
		assertTrue(phone.dump().contains("Account Services"));
	}

	/** The monitor goes by the wall clock: ms of real time pass. */
	private static void idle(Phone phone, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			phone.pass(50);
		}
	}
}
