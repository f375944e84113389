/*
 * Checks theme changes through the color of the "mainscreen" background. A stepped choice previews
 * at once, Back restores the stored theme, and OK stores the index that the next start applies
 * before login.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.ThemeConfig;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.backgrounds.SimpleBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J51: Change Theme previews a theme on change, Back restores the stored one, OK keeps it across a restart. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
	@Test
	public void previewsRestoresAndKeepsATheme() throws Exception {
		Phone phone = new Phone().firstRun();
		assertEquals(0x9caac9, background());
		phone.tap("Settings").tap("Change Theme");
		assertTrue(phone.dump(), phone.dump().contains("Theme: <Theme 1> (1/3)"));
		phone.tap(0);
		assertTrue(phone.dump(), phone.dump().contains("Theme: <Theme 2> (2/3)"));
		// Theme 2 already shows while the choice is open, before any OK.
		assertEquals(0x7a7a7a, background());
		phone.tap("Back");
		assertTrue(phone.dump(), phone.dump().startsWith("[Settings]"));
		assertEquals(0x9caac9, background());
		// Back leaves the stored index at "0"; themeColor holds the zero-based index, so Theme 3
		// is stored as "2" below.
		assertEquals("0", PersistUtil.getRecord("themeColor"));

		phone.tap("Change Theme").tap(0).tap(0).tap("OK");
		assertTrue(phone.dump(), phone.dump().startsWith("[Settings]"));
		assertEquals("2", PersistUtil.getRecord("themeColor"));
		assertEquals(0x000000, background());

		// A new process starts with the first theme.
		MobileBanking.themeNumber = 0;
		// Puts the styles back to theme 0 as a new process would have them, so the black
		// background after the restart must come from the stored record.
		ThemeConfig.setThemeConfig();
		StyleUtil.changeTheme();
		phone.restart();
		assertEquals(0x000000, background());
		phone.login(Phone.PASSWORD).waitFor("Account Services").tap("Settings").tap("Change Theme");
		assertTrue(phone.dump(), phone.dump().contains("Theme: <Theme 3> (3/3)"));
	}

	private static int background() {
		// Throws ClassCastException if the style's background is not a SimpleBackground.
		return ((SimpleBackground) StyleSheet.getStyle("mainscreen").background).color;
	}
}
