/*
 * Sets view type, font size and keyboard through the User Interface Settings form. It then checks
 * the stored records, the "mainScreen" style values and whether the password form shows a virtual
 * keyboard, both before and after a restart.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Style;
import de.belrovo.polish.ui.StyleSheet;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J50: view type, font size and keyboard are applied, stored, and applied again at the next start. */
@RunWith(RobolectricTestRunner.class)
public class UiSettingsTest {
	@Test
	public void appliesAndKeepsTheUiSettings() throws Exception {
		Phone phone = new Phone().firstRun();
		// Tapping item 0 of the password form shows the virtual keyboard by default, seen as
		// "keys:" in the dump.
		phone.tap("Settings").tap("Change Program Password").tap(0);
		assertTrue(phone.dump(), phone.dump().contains("keys:"));
		phone.tap("Back").tap("User Interface Settings").tap(0).tap(1).tap(2);
		assertTrue(phone.dump(), phone.dump().contains("View Type: <Table View> (2/2)"));
		assertTrue(phone.dump(), phone.dump().contains("Font Size: <Size Four> (4/4)"));
		assertTrue(phone.dump(), phone.dump().contains("Keyboard Settings: <Default Keyboard> (2/2)"));
		phone.tap("OK");
		assertTrue(phone.dump(), phone.dump().startsWith("[Settings]"));
		assertEquals("1", PersistUtil.getRecord("viewType"));
		assertEquals("3", PersistUtil.getRecord("fontSize"));
		// Stored values are zero-based indexes of the chosen entries: Table View (2/2) is "1" and
		// Size Four (4/4) is "3". Default Keyboard stores the virtual-keyboard flag as "false".
		assertEquals("false", PersistUtil.getRecord("REQ_VK"));
		assertEquals(2, attribute("mainScreen", 4));
		assertEquals("/f40.bmf", attribute("mainScreen", 38));
		phone.tap("Change Program Password").tap(0);
		assertFalse(phone.dump(), phone.dump().contains("keys:"));

		// A new process starts with the built-in look and the virtual keyboard.
		StyleUtil.setListType("0", "1");
		// Together with the list-type reset, this returns the globals to their start-up values, so
		// what follows must come from the stored records.
		GlobalItems.UserRequestVirtualKeyboard = true;
		phone.restart();
		// Before login, item 0 already shows no keyboard and the table style is back, so the
		// settings are loaded at start.
		assertFalse(phone.tap(0).dump(), phone.dump().contains("keys:"));
		assertEquals(2, attribute("mainScreen", 4));
		assertEquals("/f40.bmf", attribute("mainScreen", 38));
		phone.login(Phone.PASSWORD).waitFor("Account Services").tap("Settings").tap("User Interface Settings");
		assertTrue(phone.dump(), phone.dump().contains("<Table View>"));
		assertTrue(phone.dump(), phone.dump().contains("<Size Four>"));
		assertTrue(phone.dump(), phone.dump().contains("<Default Keyboard>"));
	}

	/** A value the style holds (4 = columns, 38 = font). */
	private static Object attribute(String style, int key) throws Exception {
		Field attributes = Style.class.getDeclaredField("attributes");
		attributes.setAccessible(true);
		// The int key is boxed to Integer for the lookup; an absent key gives null.
		return ((Map) attributes.get(StyleSheet.getStyle(style))).get(key);
	}
}
