package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: il1 with account, PIN and a typed loan ID (check digit); il2 from the stored limParams. */
@RunWith(RobolectricTestRunner.class)
public class InterBankLoanTest {
	@Test
	public void sendsBothSteps() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Inter Bank Loan Payment");
		phone.fill(1, "1234").fill(4, "1500123456781").tap("Send");
		phone.waitFor("Loan ID  is not valid");
		phone.pass(2500).fill(4, "1500123456780").tap("Send").waitFor("Message sent");
		assertEquals("il1 1234 j1 1500123456780|3.0", Bank.request(phone));

		// The il1 reply stores these two records (SMSProcessor); the menu item then opens step 2.
		PersistUtil.addOrUpdateRecordStore("j1 1500123456780000000000300000", "limParams");
		PersistUtil.addOrUpdateRecordStore("1500123456780 1,500,000 1402/06/15 2 300,000 ", "lim");
		phone.tap("Back").tap("Inter Bank Loan Payment");
		phone.waitFor("Loan ID : 1500123456780");
		phone.waitFor("1402/06/15");
		phone.fill(1, "1234").tap("Send").waitFor("Message sent");
		assertEquals("il2 1234 j1 1500123456780000000000300000|3.0", Bank.request(phone));
		assertNull(PersistUtil.getRecord("limParams"));
		assertNull(PersistUtil.getRecord("lim"));
	}
}
