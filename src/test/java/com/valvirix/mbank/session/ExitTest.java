package com.valvirix.mbank.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: Exit on the main menu and Exit on the login form end the Activity. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	public void exitEndsTheActivity() throws Exception {
		Phone phone = new Phone().firstRun();
		assertFalse(phone.activity().isFinishing());
		phone.tap("Exit");
		assertTrue(phone.activity().isFinishing());
		phone.restart();
		assertTrue(phone.dump().contains("Password : []"));
		phone.tap("Exit");
		assertTrue(phone.activity().isFinishing());
	}
}
