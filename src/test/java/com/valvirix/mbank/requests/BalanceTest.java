/*
 * Checks that Balance Inquiry enforces a four-digit PIN and sends the PIN with the default
 * account's code.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: Balance Inquiry sends "bal <pin> <account code>"; a PIN that is not 4 digits is rejected. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
	@Test
	public void balanceSendsPinAndAccountCode() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Balance Inquiry");
		// A three-digit PIN shows the error, and newSent confirms nothing left the phone.
		phone.fill(phone.indexOf("Account PIN"), "123").tap("Send");
		phone.waitFor("Account PIN must be 4 digits").pass(2500);
		assertTrue(phone.newSent().isEmpty());
		phone.fill(phone.indexOf("Account PIN"), "1234").tap("Send");
		phone.waitFor("Message sent");
		// Unlike the card requests in these tests, this account request has no install key after
		// |3.0.
		assertEquals("bal 1234 j1|3.0", Bank.request(phone));
	}
}
