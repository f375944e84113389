package com.valvirix.mbank.replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.security.MessageCodec;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J38: a reply sealed with another key, or with the master key once the install key is in use, is
 * unreadable: the error shows over the current screen, goes away by itself, and nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadableReplyTest {
	@Test
	public void unreadableReplyShowsTheError() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		int stored = PersistUtil.getRecords("sb").size();

		String wrongKey = new MessageCodec().encodeMessage("bal0b|" + StringUtil.packNumeric2("125000000") + "|",
				StringUtil.stringToByte("87654321"));
		phone.sms(wrongKey).waitFor("Error In Receiving Message, Please Try Again");
		assertEquals(stored, PersistUtil.getRecords("sb").size());
		phone.pass(2500);
		assertTrue(phone.dump(), phone.dump().contains("Account Services"));

		// Once the bank has used the install key, a reply under the master key is not read either.
		phone.sms(new MessageCodec().encodeMessage("bal0b|" + StringUtil.packNumeric2(Bank.ACC1 + "14020512093015") + "|+"
				+ StringUtil.packNumeric2("125000000") + "|", null))
				.waitFor("Error In Receiving Message, Please Try Again");
		assertEquals(stored, PersistUtil.getRecords("sb").size());
	}
}
