/*
 * Checks that loan instalment payment rejects a zero amount, then asks for confirmation and sends
 * code, packed IBAN, amount, payment ID and PIN.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19: Loan Installment Payment asks to confirm, then sends "lon <code> <iban> <amount> <payment id> <pin>"; a zero amount is rejected. */
@RunWith(RobolectricTestRunner.class)
public class LoanInstalmentTest {
	@Test
	public void lonSendsAfterConfirm() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Loan Installment Payment");
		phone.fill(phone.indexOf("Account PIN"), "1234");
		// The IBAN is typed in seven groups into the seven fields that follow the IR label, at
		// positions iban+1 to iban+7.
		int iban = phone.indexOf("IR");
		String[] groups = { "16", "0120", "0000", "0000", "1234", "5678", "90" };
		for (int i = 0; i < groups.length; i++) {
			phone.fill(iban + 1 + i, groups[i]);
		}
		phone.fill(phone.indexOf("Amount"), "0").tap("Send");
		phone.waitFor("Amount is not valid").pass(2500);
		phone.fill(phone.indexOf("Amount"), "50000").fill(phone.indexOf("Payment ID"), "77").tap("Send");
		// OK answers the confirmation step; only after it does the message go out.
		phone.tap("OK").waitFor("Message sent");
		// The seven groups join to the 24 digits 160120000000001234567890, which appear packed by
		// StringUtil.packNumeric rather than raw.
		assertEquals("lon j1 " + StringUtil.packNumeric("160120000000001234567890") + " 50000 77 1234|3.0", Bank.request(phone));
	}
}
