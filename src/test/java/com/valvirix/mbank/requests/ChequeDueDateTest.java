/*
 * Drives the cheque due date form on a simulated phone and checks the text it sends: a year below
 * the allowed range is refused, then the corrected date goes out.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J32: cheque due date sends "chd <code> <cheque no> <amount> <yyyymmdd>"; the year must lie in 1392-1492. */
@RunWith(RobolectricTestRunner.class)
public class ChequeDueDateTest {
	@Test
	public void chdSendsAccountChequeAmountAndDate() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Cheque Services").tap("Cheque Due Date Determination");
		phone.fill(phone.indexOf("Cheque No. : ["), "4567").fill(phone.indexOf("Amount"), "500000");
		phone.fill(phone.indexOf("Enter the Date"), "5").fill(phone.indexOf("month"), "6").fill(phone.indexOf("year"), "1391");
		phone.tap("Send").waitFor("Entered Date is invalid.").pass(2500);
		phone.fill(phone.indexOf("year"), "1402").tap("Send").waitFor("Message sent");
		// The cheque number 4567 is left-padded to ten digits as 0000004567, and day 5, month 6,
		// year 1402 become 14020605, ordered year, month, day.
		assertEquals("chd j1 0000004567 500000 14020605|3.0", Bank.request(phone));
	}
}
