/*
 * Checks that Register Account refuses an account number whose check digit is wrong and sends the
 * number and PIN when it is right.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: Register Account sends "new <account> <pin>"; an account number with a wrong check digit is rejected. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountTest {
	@Test
	public void newSendsAccountAndPin() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Accounts").tap("Register Account");
		// 0100000010007 differs from the valid 0100000010006 only in its last digit, which fails
		// the check.
		phone.fill(phone.indexOf("Account No"), "0100000010007").fill(phone.indexOf("Account PIN"), "1234").tap("Send");
		phone.waitFor("Account No.  is not valid").pass(2500);
		// Nothing may be sent while the form is refused.
		assertTrue(phone.newSent().isEmpty());
		phone.fill(phone.indexOf("Account No"), "0100000010006").fill(phone.indexOf("Account PIN"), "1234").tap("Send");
		phone.waitFor("Message sent");
		assertEquals("new 0100000010006 1234|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
