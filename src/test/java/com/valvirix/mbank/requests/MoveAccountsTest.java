/*
 * Checks that the transfer-to-current-SIM form refuses an account number with the wrong prefix and
 * sends account and PIN for a valid one.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: Transfer To Current SIM Card sends "rep <account> <pin>"; an account number not starting 01/02/03 is rejected. */
@RunWith(RobolectricTestRunner.class)
public class MoveAccountsTest {
	@Test
	public void repSendsAccountAndPin() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Accounts").tap("Transfer To Current SIM Card");
		// The prefix 04 lies outside 01, 02 and 03, so the prefix check fails.
		phone.fill(phone.indexOf("Account No"), "0400000010006").fill(phone.indexOf("Account PIN"), "1234").tap("Send");
		phone.waitFor("Account no. must begin with 01 or 02 or 03").pass(2500);
		phone.fill(phone.indexOf("Account No"), "0100000010006").fill(phone.indexOf("Account PIN"), "1234").tap("Send");
		phone.waitFor("Message sent");
		// Account and PIN go out exactly as typed, in that order.
		assertEquals("rep 0100000010006 1234|3.0", Bank.request(phone));
	}
}
