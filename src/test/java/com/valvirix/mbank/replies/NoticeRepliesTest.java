/*
 * Checks notice replies, in which a message key is followed by tilde-separated arguments that fill
 * that key's text. The three cases are a version notice, a bill-paid notice and a transfer-limit
 * notice. The last case also confirms that a notice writes no ftm transfer state, so the transfer
 * row still opens its first step.
 */
package com.valvirix.mbank.replies;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J38: vrs (the version from the bank, the website from the app) and the notice form
 * CCC1key~m0~|: the text under key filled with {n} and [n] (looked up); a notice stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeRepliesTest {
	private Phone phone;

	@Test
	public void noticesAreShown() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);

		// Key version with the single argument 3.2. The sentence that follows the version comes
		// from the app, not from the reply.
		String vrs = Bank.show(phone, "vrs0version~3.2~|");
		assertTrue(vrs, vrs.contains("0. Last Version Notification"));
		assertTrue(vrs, vrs.contains("the last version of the mobile banking application is 3.2."
				+ " Kindly download the last version of the mobile banking application from the bank website"
				+ " at www.bank2.example"));

		// Action 1 with key s.48 and four arguments. bWA is looked up and printed as a bill type,
		// while the amount 125000 is printed as given, without grouping.
		String bill = Bank.show(phone, "pg21s.48~bWA~125000~998877~1402/05/12~|");
		assertTrue(bill, bill.contains("0. Bill Payment"));
		assertTrue(bill, bill.contains("The water bill with amount 125000 RLS and reference no. 998877 had been paid on 1402/05/12"));

		// tn1 with action 1 is handled as a notice, not a first-step reply; 24 and 5000000 fill
		// the limit text.
		String tn1 = Bank.show(phone, "tn11ft.limit.reached~24~5000000~|");
		assertTrue(tn1, tn1.contains("The maximum transferable amount from each account in 24 hours is 5000000 RLS,"
				+ " so the requested fund transfer can not be accomplished now"));
		// No ftm record is written, which is why the next tap finds the plain first-step form.
		assertNull(PersistUtil.getRecord("ftm"));
		phone.tap("Account Services").tap("Transfer To Others");
		assertTrue(phone.dump(), phone.dump().startsWith("[Transfer To Others Account]"));
	}
}
