/*
 * Calls the IBAN record helpers directly to check record validity, the check-digit calculation and
 * duplicate lookup against the shared list of defined records.
 */
package com.valvirix.mbank.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.ui.GlobalItems;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the common IBAN records rest on: "name,IR code" records, their check digits and duplicates. */
@RunWith(RobolectricTestRunner.class)
public class CommonItemRulesTest {
	/**
	 * Two letters, two check digits and the 22-digit BBAN make the 26 characters the record check
	 * expects.
	 */
	private static final String CODE = "IR180170000000100000000555";

	@Test
	public void anIbanRecordNeedsANameAndA26CharacterCode() {
		assertTrue(GlobalItems.isValidIBANRecord("Ali," + CODE));
		assertFalse(GlobalItems.isValidIBANRecord("," + CODE));
		// Dropping the first character leaves 25 characters, which fails the length rule.
		assertFalse(GlobalItems.isValidIBANRecord("Ali," + CODE.substring(1)));
		assertFalse(GlobalItems.isValidIBANRecord("Ali"));
	}

	@Test
	public void checkDigitsComeFromTheBbanAndTheCountryCode() {
		assertEquals("18", GlobalItems.createCheckDigit(CODE.substring(4)));
	}

	@Test
	public void aRecordRepeatingTheNameOrTheCodeIsADuplicate() {
		// IBANVect is static, so it is replaced with a fresh Vector holding one record, which
		// keeps other tests' state out.
		GlobalItems.IBANVect = new Vector();
		GlobalItems.IBANVect.addElement("Ali," + CODE);
		assertTrue(GlobalItems.isDefinedIBANNameOrCode("Reza," + CODE));
		// A repeat of either part is enough: here the title matches while the code differs in its
		// last digit.
		assertTrue(GlobalItems.isDefinedIBANNameOrCode("Ali,IR180170000000100000000556"));
		assertFalse(GlobalItems.isDefinedIBANNameOrCode("Reza,IR180170000000100000000556"));
		assertEquals(CODE, GlobalItems.getDefinedIBANCode("Ali"));
	}
}
