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
 * J27 end to end: pg1 sent, its reply stored, the same Card Services row opens the second step
 * asking for the card's second PIN, pg2 is sent and its receipt (with the issuer) shown; a second
 * pg1 reply is cancelled with Back, which clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class BillByCardStepsTest {
	private Phone phone;

	@Test
	public void secondStepRunsFromTheReply() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);
		String card = "6037991234567890";
		String pg1 = "pg10bill.i~bEL~98000~|" + packNumeric2("1234567890") + "|" + packNumeric2("55667788") + "|"
				+ packNumeric2(card) + "|";

		phone.tap("Card Services").tap("Bill Payment");
		phone.fill(2, card).fill(3, "1234567890").fill(4, "55667788").tap("Send");
		assertTrue(Bank.request(phone).startsWith("pg1 "));
		phone.tap("Back");

		Bank.show(phone, pg1);
		phone.tap("Bill Payment");
		assertTrue(phone.dump(), phone.dump().contains("The electricity bill amount is: 98000 Rls."));
		phone.fill(phone.indexOf("Card 2nd PIN"), "12345").tap("Send");
		assertTrue(Bank.request(phone).startsWith("pg2 1234567890 55667788 " + card + " 12345|"));
		assertNull(PersistUtil.getRecord("bpcm"));
		phone.tap("Back");

		String pg2 = Bank.show(phone, "pg20a|EL|" + packNumeric2("98000") + "|" + packNumeric2("14020512" + "998877") + "|"
				+ packNumeric2("1234567890") + "|" + packNumeric2("55667788") + "|" + packNumeric2("603799" + "7890") + "|");
		assertTrue(pg2, pg2.contains("The electricity bill with the amount of 98,000 RLS is paid. / Date: 1402/05/12"
				+ " / Reference no.: 998877 / Bill ID: 1234567890 / Payment ID: 55667788  / Card No: ************7890"
				+ " / Issuer Bank: Bank Meli Iran"));

		Bank.show(phone, pg1);
		phone.tap("Bill Payment").tap("Back");
		assertTrue(phone.dump(), phone.dump().contains("Bill Payment Cancelled"));
		assertNull(PersistUtil.getRecord("bpcm"));
		phone.tap("Back").tap("Bill Payment");
		assertTrue(phone.dump(), phone.dump().startsWith("[Bill Payment (1st Step)]"));
	}
}
