/*
 * Sends three replies that change stored state and checks how later requests use it. new writes
 * the account list to cac and the default account to da. usn changes the number that requests are
 * sent to. rmv leaves the ca store empty. The steps build on each other: the balance form and its
 * request check the account added by new and the number set by usn.
 */
package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J38 side effects: an account reply (new) replaces the accounts and the default that the forms
 * offer and send; usn replaces the server numbers requests go to; an account reply with no
 * accounts (rmv) leaves none.
 */
@RunWith(RobolectricTestRunner.class)
public class SideEffectRepliesTest {
	@Test
	public void repliesReplaceAccountsAndServerNumbers() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		String acc3 = "0300000055555";

		// The packed field lists each account followed by one digit, and the trailing 2 makes the
		// third account the default. tap(0) opens the arrived message.
		phone.sms(Bank.reply("new0acc.a~" + acc3 + "~|" + packNumeric(Bank.ACC1 + "1" + Bank.ACC2 + "2" + acc3 + "3") + "|2|"))
				.waitFor("[Incoming Message]").tap(0);
		assertTrue(phone.dump(), phone.dump().contains("Account 0300000055555 registered successfully"));
		// Three entries, ending in the digits 1, 2 and 3 given in the reply.
		assertEquals("[j1, k2, p3]", PersistUtil.getRecords("cac").toString());
		assertEquals(acc3, PersistUtil.getRecord("da"));

		phone.tap("Back").tap("Back");
		phone.sms(Bank.reply("usn0lineinfoupdate|+989121112233|")).waitFor("[Incoming Message]").tap("Back");
		phone.tap("Account Services").tap("Balance");
		// The form preselects the new default as the third of three accounts.
		assertTrue(phone.dump(), phone.dump().contains("Account No. : <0300000055555> (3/3)"));
		phone.fill(1, "1234").tap("Send");
		java.util.List<String[]> sent = phone.newSent();
		// Exactly one SMS goes out, to the number from usn rather than the bank's, and its decoded
		// body carries p3, the default's code.
		assertEquals(1, sent.size());
		assertEquals("+989121112233", sent.get(0)[0]);
		assertTrue(Bank.read(sent.get(0)[1]).contains(" p3"));

		phone.tap("Back").sms(Bank.reply("rmv0acc.delete~" + acc3 + "~|")).waitFor("[Incoming Message]").tap("Back");
		phone.tap("Balance");
		assertTrue(phone.dump(), phone.dump().contains("No account registered."));
		// The ca store, not cac, is the one checked empty after rmv.
		assertEquals(0, PersistUtil.getRecords("ca").size());
	}
}
