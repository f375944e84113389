/*
 * Checks that Change Account PIN refuses a mismatched repeat, then sends the old PIN, the new PIN,
 * the repeat and the default account's code.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: Change Account PIN sends "pin <old> <new> <repeat> <account code>"; a repetition that differs is rejected. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountPinTest {
	@Test
	public void pinSendsOldNewAndCode() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Accounts").tap("Change Account PIN");
		// The new PIN and repeat fields sit at the two indexes after the old PIN.
		int old = phone.indexOf("Previous Account PIN");
		phone.fill(old, "1234").fill(old + 1, "5678").fill(old + 2, "5679").tap("Send");
		phone.waitFor("Account PIN and its repetition are not the same").pass(2500);
		phone.fill(old, "1234").fill(old + 1, "5678").fill(old + 2, "5678").tap("Send");
		phone.waitFor("Message sent");
		// Account request, so no install key follows |3.0.
		assertEquals("pin 1234 5678 5678 j1|3.0", Bank.request(phone));
	}
}
