package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: Mini Statement sends "trn <pin> <account code>" for the chosen account, the PIN typed on the app's keyboard; with no accounts it says none is registered. */
@RunWith(RobolectricTestRunner.class)
public class MiniStatementTest {
	@Test
	public void trnSendsPinAndCode() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Account Services").tap("Mini Statement").waitFor("No account registered");
		phone.tap("Back");
		Bank.accounts(phone);
		phone.tap("Mini Statement").tap(Bank.ACC1);
		// The PIN on the app's keyboard: a wrong digit, then "<" takes it back.
		phone.tap(phone.indexOf("Account PIN")).key("1", "2", "3", "5", "<", "4").tap("Send");
		phone.waitFor("Message sent");
		assertEquals("trn 1234 k2|3.0", Bank.request(phone));

		// Balance Inquiry, the same form, comes up without the keyboard until its PIN field is tapped.
		phone.tap("Back").tap("Balance Inquiry");
		assertFalse(phone.dump(), phone.dump().contains("keys:"));
		phone.tap(phone.indexOf("Account PIN")).key("7");
		assertTrue(phone.dump(), phone.dump().contains("Account PIN : [*]"));
	}
}
