/*
 * Checks the PAYA transfer form: IBAN check digits that do not fit are refused, a valid IBAN leads
 * to a confirmation screen, and the request goes out only after OK.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: PAYA transfer asks to confirm, then sends "tn5 <code> <iban> <amount> <payment id> <pin>"; IBAN check digits that do not match are rejected. */
@RunWith(RobolectricTestRunner.class)
public class PayaTransferTest {
	@Test
	public void tn5SendsAfterConfirm() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Transfer Fund between Banks");
		phone.fill(phone.indexOf("Account PIN"), "1234").fill(phone.indexOf("Amount"), "50000");
		int iban = phone.indexOf("IR");
		// Check digits 17 do not match the rest of the IBAN; the second attempt changes only the
		// first group to 16.
		String[] groups = { "17", "0120", "0000", "0000", "1234", "5678", "90" };
		for (int i = 0; i < groups.length; i++) {
			phone.fill(iban + 1 + i, groups[i]);
		}
		phone.tap("Send").waitFor("IBAN Code is not valid").pass(2500);
		phone.fill(iban + 1, "16").tap("Send");
		assertTrue(phone.dump(), phone.dump().contains("IR16"));
		assertTrue(phone.newSent().isEmpty());
		phone.tap("OK").waitFor("Message sent");
		// The payment ID was left empty and is sent as a dash; the IBAN goes out packed by
		// StringUtil.packNumeric from its 24 digits.
		assertEquals("tn5 j1 " + StringUtil.packNumeric("160120000000001234567890") + " 50000 - 1234|3.0", Bank.request(phone));
	}
}
