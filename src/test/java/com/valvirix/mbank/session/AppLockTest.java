package com.valvirix.mbank.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: five failed logins lock the app; even the right password then shows the locked screen, also after a restart. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
	@Test
	public void fiveFailedLoginsLockTheApp() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.restart();
		for (int i = 0; i < 5; i++) {
			phone.login("2468" + i).pass(2500).settle();
		}
		assertEquals("5", PersistUtil.getRecord("pc"));
		phone.login(Phone.PASSWORD);
		assertTrue(phone.dump().contains("has been disabled"));
		phone.restart();
		assertTrue(phone.dump().startsWith("[Message]\n0. The Mobile Banking application has been disabled"));
		assertEquals("2. Exit", phone.dump().split("\n")[3]);
	}
}
