/*
 * Checks that the loan information form sends PIN, account code and loan ID, in that order.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21: Get Loan Information (LoanInfoForm) sends "loi <pin> <code> <loan id>". */
@RunWith(RobolectricTestRunner.class)
public class LoanInfoTest {
	@Test
	public void loiSendsPinCodeAndLoanId() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Get Loan Information");
		phone.fill(phone.indexOf("Account PIN"), "1234").fill(phone.indexOf("Loan ID : ["), "0100000020000").tap("Send");
		phone.waitFor("Message sent");
		// The thirteen-digit loan ID is sent exactly as typed, with no padding, after the PIN 1234
		// and the account code j1.
		assertEquals("loi 1234 j1 0100000020000|3.0", Bank.request(phone));
	}
}
