package com.valvirix.mbank.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: a later start shows the login form; a wrong password is refused and counted, the right one opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void laterStartLogsInWithTheRightPassword() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.restart();
		assertTrue(phone.dump().contains("Password : []"));
		phone.login("24680");
		assertTrue(phone.dump().replaceAll(" +", " ").contains("Password is not valid"));
		assertEquals("1", PersistUtil.getRecord("pc"));
		phone.pass(2500).settle();
		phone.login(Phone.PASSWORD);
		assertTrue(phone.dump().contains("Account Services"));
		assertEquals("0", PersistUtil.getRecord("pc"));
	}
}
