package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: Remove Account sends "rmv <account>" for the chosen account; with no accounts it says none is registered. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAccountTest {
	@Test
	public void rmvSendsTheChosenAccount() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Accounts").tap("Remove Account").waitFor("No account registered");
		phone.tap("Back");
		Bank.accounts(phone);
		phone.tap("Remove Account").tap(Bank.ACC1).tap("Send");
		phone.waitFor("Message sent");
		assertEquals("rmv " + Bank.ACC2 + "|3.0", Bank.request(phone));
	}
}
