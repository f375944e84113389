/*
 * Drives the account-to-card transfer through both steps. The ct1 request is sent, and the bank's
 * ct1 reply is shown and stored. Reopening the same menu row then starts the second step from that
 * reply, and the ct2 request and its receipt are checked. A later ct1 reply cancelled with Back
 * must leave record "ftmc" empty and the first step blank.
 */
package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric2;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J20 end to end: ct1 sent, its reply stored, the same menu row opens the second step showing it,
 * ct2 is sent and its receipt shown; a second ct1 reply is cancelled with Back, which clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountToCardStepsTest {
	private Phone phone;

	@Test
	public void secondStepRunsFromTheReply() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);
		String dest = "0100000025001", card = "6037991234567890";
		String owner = "\uFECB\uFEE0\uFEF2";
		// The packed block is account letter j with number 1 (ACC1 in Bank.accounts), then the
		// destination, the card and the amount. The owner's name goes in as its windows-1256
		// bytes, one char per byte.
		String ct1 = "ct10a|j" + packNumeric2("1" + dest + card + "500000") + "|"
				+ new String("\u0639\u0644\u064A".getBytes("windows-1256"), "ISO-8859-1") + "|0|";

		phone.tap("Account Services").tap("Account to Card");
		phone.fill(1, "1234").fill(4, card).fill(5, "500000").tap("Send");
		assertTrue(Bank.request(phone).startsWith("ct1 "));
		phone.tap("Back");

		String reply = Bank.show(phone, ct1);
		assertTrue(reply, reply.contains("0. Account to Card Transfer"));
		assertTrue(reply, reply.contains("with amount 500,000 rials to account Mr/Mrs " + owner + " accomplished"));
		phone.tap("Account to Card");
		// The second step must show the stored reply's values: the source ACC1, the card, the
		// unformatted amount and the owner's name.
		assertTrue(phone.dump(), phone.dump().contains("Transfer from account 0100000007008 to cart No: / " + card
				+ " / Amount: 500000 rial / Destination account owner:  / " + owner));
		phone.fill(phone.indexOf("PIN"), "1234").tap("Send");
		assertTrue(Bank.request(phone).startsWith("ct2 1234 j1 " + dest + " " + card + " 500000 -|"));
		// Sending ct2 clears the stored ct1 reply, so the row's next use opens the first step.
		assertNull(PersistUtil.getRecord("ftmc"));
		phone.tap("Back");

		String ct2 = Bank.show(phone, "ct20a|" + packNumeric2(Bank.ACC1 + card + "14020512" + "4321" + "500000") + "|+" + packNumeric2("1000000") + "|");
		assertTrue(ct2, ct2.contains("0. Account to Card Transfer(2nd step)"));
		assertTrue(ct2, ct2.contains("Transfer from account 0100000007008 to card " + card + " accomplished. / Date: 1402/05/12"
				+ " / Amount: 500,000 RLS / Reference no.: 4321 /  / Balance: +1,000,000 RLS"));

		Bank.show(phone, ct1);
		phone.tap("Account to Card").tap("Back");
		assertTrue(phone.dump(), phone.dump().contains("Cancelled"));
		assertNull(PersistUtil.getRecord("ftmc"));
		phone.tap("Back").tap("Account to Card");
		// "Card No. : []" is the empty first-step card field, showing nothing was carried over
		// after the cancel.
		assertTrue(phone.dump(), phone.dump().contains("Card No. : []"));
	}
}
