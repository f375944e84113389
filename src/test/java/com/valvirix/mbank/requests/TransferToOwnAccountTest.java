package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: Transfer To Self Account sends "tn0 <pin> <code> <dest> <amount> <payment id>"; the same account, or one of another currency, is rejected. */
@RunWith(RobolectricTestRunner.class)
public class TransferToOwnAccountTest {
	@Test
	public void tn0SendsTransferWithPaymentId() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Transfer To Self Account");
		phone.fill(phone.indexOf("Account PIN"), "1234").fill(phone.indexOf("Amount"), "50000");
		phone.tap("-------------").tap("Send");
		phone.waitFor("Source and destination accounts are the same").pass(2500);
		phone.tap(Bank.ACC1 + "> (2/3)").tap("Send");
		phone.waitFor("currencies are not the same").pass(2500);
		phone.tap(Bank.ACC2).fill(phone.indexOf("Destination Account (Siba) : ["), "0100000010006");
		phone.fill(phone.indexOf("Payment ID"), "12345").tap("Send");
		phone.waitFor("Message sent");
		assertEquals("tn0 1234 j1 0100000010006 50000 12345|3.0", Bank.request(phone));
	}
}
