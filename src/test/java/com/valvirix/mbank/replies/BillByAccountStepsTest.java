/*
 * Runs bill payment from an account in two steps. pg4 is sent, and the bank's pg4 reply with bill
 * type and amount is shown and stored. The same row then opens the second step, and pg5 and its
 * receipt are checked. A second pg4 reply cancelled with Back must leave record "bpam" empty and
 * the first step showing.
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
 * J23 end to end: pg4 sent, its reply (bill type and amount) stored, the same menu row opens the
 * second step showing it, pg5 is sent and its receipt shown; a second pg4 reply is cancelled with
 * Back, which clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class BillByAccountStepsTest {
	private Phone phone;

	@Test
	public void secondStepRunsFromTheReply() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);
		// The text part carries type WA and amount 125000. The three packed fields are the bill
		// ID, the payment ID and a third value that pg5 must send back.
		String pg4 = "pg40bill.i~bWA~125000~|" + packNumeric2("1234567890") + "|" + packNumeric2("55667788") + "|"
				+ packNumeric2("998877") + "|";

		phone.tap("Account Services").tap("Bill Payment");
		phone.fill(1, "1234567890").fill(2, "55667788").tap("Send");
		assertTrue(Bank.request(phone).startsWith("pg4 "));
		phone.tap("Back");

		String reply = Bank.show(phone, pg4);
		assertTrue(reply, reply.contains("The water bill with amount of 125000 RLS. To complete bill payment"));
		phone.tap("Bill Payment");
		assertTrue(phone.dump(), phone.dump().startsWith("[Bill Payment (2nd Step)]"));
		assertTrue(phone.dump(), phone.dump().contains("The water bill amount is: 125000 Rls."));
		phone.fill(phone.indexOf("PIN"), "1234").tap("Send");
		// pg5 is built from the stored reply (bill ID, payment ID, 998877) followed by the PIN
		// just typed. Sending it clears record bpam.
		assertTrue(Bank.request(phone).startsWith("pg5 1234567890 55667788 998877 1234|"));
		assertNull(PersistUtil.getRecord("bpam"));
		phone.tap("Back");

		// Date and reference are packed together: 14020512 followed by 998877 shows as date
		// 1402/05/12 and reference no. 998877.
		String pg5 = Bank.show(phone, "pg50a|WA|" + packNumeric2("125000") + "|" + packNumeric2("14020512" + "998877") + "|"
				+ packNumeric2("1234567890") + "|" + packNumeric2("55667788") + "|");
		assertTrue(pg5, pg5.contains("The water bill with the amount of 125,000 RLS is paid. / Date: 1402/05/12"
				+ " / Reference no.: 998877 / Bill ID: 1234567890 / Payment ID: 55667788\n"));

		Bank.show(phone, pg4);
		phone.tap("Bill Payment").tap("Back");
		assertTrue(phone.dump(), phone.dump().contains("Bill Payment Cancelled"));
		assertNull(PersistUtil.getRecord("bpam"));
		phone.tap("Back").tap("Bill Payment");
		assertTrue(phone.dump(), phone.dump().startsWith("[Bill Payment (1st Step)]"));
	}
}
