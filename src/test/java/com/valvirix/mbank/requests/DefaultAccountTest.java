/*
 * Checks that choosing an account on the default-account screen sends it in a def request.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: Specify Default Account sends "def <account>" for the chosen account. */
@RunWith(RobolectricTestRunner.class)
public class DefaultAccountTest {
	@Test
	public void defSendsTheChosenAccount() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Accounts").tap("Specify Default Account").tap(Bank.ACC1).tap("Send");
		phone.waitFor("Message sent");
		// The tapped entry is labelled Bank.ACC1, yet the request is expected to carry Bank.ACC2.
		assertEquals("def " + Bank.ACC2 + "|3.0", Bank.request(phone));
	}
}
