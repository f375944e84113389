/*
 * Runs the first start of a fresh app from the language list to the main menu and checks what it
 * stores on the way.
 */
package com.valvirix.mbank.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: language list, "Language Changed", UI settings, password, main menu. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
	@Test
	public void firstRunEndsOnTheMainMenu() throws Exception {
		// A plain new Phone(), without firstRun(), starts on the language list, where no Back is
		// offered.
		Phone phone = new Phone();
		assertTrue(phone.dump().startsWith("[Choose Language]"));
		assertFalse(phone.dump().contains("Back"));
		phone.tap("English");
		assertTrue(phone.dump().contains("Language Changed"));
		phone.tap("Continue");
		assertTrue(phone.dump().startsWith("[User Interface Settings]"));
		// The same password goes into fields 0 and 1; it is later read back from the p record.
		phone.tap("OK").fill(0, "13579").fill(1, "13579").tap("OK").waitFor("Account Services");
		assertTrue(phone.dump().contains("Accounts"));
		assertFalse(phone.dump().contains("One-Way"));
		assertEquals("13579", PersistUtil.getRecord("p"));
		assertEquals("1", PersistUtil.getRecord("dl"));
	}
}
