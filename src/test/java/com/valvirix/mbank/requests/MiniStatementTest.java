package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: Mini Statement sends "trn <pin> <account code>" for the chosen account; with no accounts it says none is registered. */
@RunWith(RobolectricTestRunner.class)
public class MiniStatementTest {
	@Test
	public void trnSendsPinAndCode() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Account Services").tap("Mini Statement").waitFor("No account registered");
		phone.tap("Back");
		Bank.accounts(phone);
		phone.tap("Mini Statement").tap(Bank.ACC1);
		phone.fill(phone.indexOf("Account PIN"), "1234").tap("Send");
		phone.waitFor("Message sent");
		assertEquals("trn 1234 k2|3.0", Bank.request(phone));
	}
}
