/*
 * Checks that cheque inquiry refuses an empty cheque number, then sends the number, PIN and
 * account code in that order.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31: cheque inquiry sends "chk <cheque no, 10 digits> <pin> <code>"; an empty cheque number is rejected. */
@RunWith(RobolectricTestRunner.class)
public class ChequeInquiryTest {
	@Test
	public void chkSendsChequeNoPinAndAccountCode() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Cheque Services").tap("Cheque Inquiry");
		phone.fill(phone.indexOf("Account PIN"), "1234").tap("Send");
		phone.waitFor("Cheque No.  is not valid").pass(2500);
		phone.fill(phone.indexOf("Cheque No. : ["), "123").tap("Send").waitFor("Message sent");
		// The typed 123 goes out padded to ten digits as 0000000123, ahead of the PIN and the
		// account code j1.
		assertEquals("chk 0000000123 1234 j1|3.0", Bank.request(phone));
	}
}
