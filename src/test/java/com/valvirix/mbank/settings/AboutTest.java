package com.valvirix.mbank.settings;

import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J52: main menu → About... shows name, version 3.0 and release date; Back returns to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@Test
	public void showsNameVersionAndReleaseDate() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("About...");
		assertTrue(phone.dump(), phone.dump().startsWith("[About...]"));
		assertTrue(phone.dump(), phone.dump().contains("Mobile Banking Application / Version: 3.0 Android / Release Date: 1392/06/06"));
		phone.tap("Back");
		assertTrue(phone.dump(), phone.dump().contains("Account Services"));
	}
}
