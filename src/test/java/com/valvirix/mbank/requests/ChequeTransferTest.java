/*
 * Checks that the registered-cheque transfer form refuses an account that is not current, then
 * sends account and PIN once a current one is typed.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33: registered-cheque transfer sends "cht <account> <pin>"; only a current (01) account is taken. */
@RunWith(RobolectricTestRunner.class)
public class ChequeTransferTest {
	@Test
	public void chtSendsCurrentAccountAndPin() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Cheque Services").tap("Registered cheques Info Transfer");
		// An account number starting 02 is typed first, so the current-account check fails.
		phone.fill(phone.indexOf("Account No."), "0200000012346").fill(phone.indexOf("Account PIN"), "1234").tap("Send");
		phone.waitFor("Entered account is not a current account").pass(2500);
		phone.fill(phone.indexOf("Account No."), "0100000012345").fill(phone.indexOf("Account PIN"), "1234");
		phone.tap("Send").waitFor("Message sent");
		// No accounts were loaded in this test, and the expected request ends with
		// Bank.installKey() after the suffix.
		assertEquals("cht 0100000012345 1234|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
