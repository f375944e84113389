/*
 * Runs the transfer to another account through both steps. A tn1 request is sent, and a crafted
 * tn1 reply is stored in the ftm record. The same Transfer To Others row then opens a second-step
 * form from that record, and tn2 is sent from it. Sending tn2, or cancelling a pending second step
 * with Back, removes ftm, after which the row opens the first-step form again.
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
 * J17 end to end: tn1 sent, its reply (the owner's name in Windows-1256) is stored, the same menu
 * row opens the second step showing it, tn2 is sent from it and its receipt shown; a second tn1
 * reply is cancelled with Back, which clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferOthersStepsTest {
	private Phone phone;

	@Test
	public void secondStepRunsFromTheReply() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);
		String dest = "0100000025001";
		// The name as the screen shows it; these code points differ from the ones sent in the
		// reply, so the check covers the conversion as well as the decoding.
		String owner = "\uFECB\uFEE0\uFEF2";
		// After j comes one packed field holding a digit, the destination and the amount. Next is
		// the name as windows-1256 bytes carried one per char as ISO-8859-1, then a closing 0
		// field.
		String tn1 = "tn10a|j" + packNumeric2("1" + dest + "500000") + "|"
				+ new String("\u0639\u0644\u064A".getBytes("windows-1256"), "ISO-8859-1") + "|0|";

		phone.tap("Account Services").tap("Transfer To Others");
		// Fields are filled by index with the PIN, the destination and the amount.
		phone.fill(1, "1234").fill(4, dest).fill(5, "500000").tap("Send");
		assertTrue(Bank.request(phone).startsWith("tn1 "));
		phone.tap("Back");

		// The amount 500000 from the reply is printed grouped as 500,000.
		String reply = Bank.show(phone, tn1);
		assertTrue(reply, reply.contains("with amount 500,000 rials to account Mr/Mrs " + owner + " accomplished"));
		phone.tap("Transfer To Others");
		assertTrue(phone.dump(), phone.dump().startsWith("[Fund Transfer (2nd Step)]"));
		// The second step shows the amount ungrouped (500000) and the owner on its own line.
		assertTrue(phone.dump(), phone.dump().contains("Transfer from account 0100000007008 to Siba account " + dest
				+ " / Amount: 500000 rials  / Destination account owner:  / " + owner));
		phone.fill(phone.indexOf("PIN"), "1234").tap("Send");
		// tn2 carries the new PIN, then j1, the destination and the amount from the stored reply,
		// ending in -|.
		assertTrue(Bank.request(phone).startsWith("tn2 1234 j1 " + dest + " 500000 -|"));
		assertNull(PersistUtil.getRecord("ftm"));
		phone.tap("Back");

		// The receipt packs source, destination, an eight-digit date, a four-digit reference and
		// the amount. The signed second field is the balance.
		String tn2 = Bank.show(phone, "tn20a|" + packNumeric2(Bank.ACC1 + dest + "14020512" + "4321" + "500000") + "|+" + packNumeric2("1000000") + "|");
		assertTrue(tn2, tn2.contains("Transfer from account 0100000007008 to " + dest + " accomplished. / Date: 1402/05/12"
				+ " / Amount: 500,000 rials  / Reference no.: 4321 /  / Balance: +1,000,000"));

		Bank.show(phone, tn1);
		phone.tap("Transfer To Others").tap("Back");
		// Back on a pending step two shows the cancel text and drops ftm.
		assertTrue(phone.dump(), phone.dump().contains("Transfer To Others Account Cancelled"));
		assertNull(PersistUtil.getRecord("ftm"));
		phone.tap("Back").tap("Transfer To Others");
		assertTrue(phone.dump(), phone.dump().startsWith("[Transfer To Others Account]"));
	}
}
