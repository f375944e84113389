package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: Accounts → Update Accounts Info sends "lif" at once, the first request: master key, install key appended, suffix "^", to the bank's number. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAccountsInfoTest {
	@Test
	public void lifIsSentToTheBank() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Accounts").tap("Update Accounts Info.").waitFor("Message sent");
		java.util.List<String[]> sent = phone.newSent();
		assertEquals(1, sent.size());
		assertEquals("+98200044", sent.get(0)[0]);
		assertTrue(sent.get(0)[1].endsWith("^"));
		assertEquals("lif|3.0" + Bank.installKey(), Bank.read(sent.get(0)[1]));
	}
}
