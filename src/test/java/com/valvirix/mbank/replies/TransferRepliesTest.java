/*
 * Checks three one-step transfer receipts, each built from a single packNumeric2 field. tn0 shows
 * source, destination, date, amount and reference and nothing after them. tn5 and lon share a
 * layout of IBAN, six-digit trace and amount, but they format the IBAN differently.
 */
package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric2;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J38: the one-step transfer receipts: tn0 (no balance), tn5 (IBAN in groups), lon. */
@RunWith(RobolectricTestRunner.class)
public class TransferRepliesTest {
	private Phone phone;

	@Test
	public void transferRepliesAreShown() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);

		// No balance field follows, and the expected text ends in a newline to confirm that no
		// balance is added.
		String tn0 = Bank.show(phone, "tn00a|" + packNumeric2(Bank.ACC1 + Bank.ACC2 + "14020512" + "4321" + "500000") + "|");
		assertTrue(tn0, tn0.contains("0. Transfer To Self Account"));
		assertTrue(tn0, tn0.contains("Transfer from account 0100000007008 to 0200000012345 accomplished."
				+ " / Date: 1402/05/12 / Amount: 500,000 rials  / Reference no.: 4321\n"));

		// The display prefixes these 24 digits with IR and splits them into groups of four, the
		// last group holding two.
		String iban = "120170000000010203040506";
		String tn5 = Bank.show(phone, "tn50a|" + packNumeric2(iban + "654321" + "700000") + "|");
		assertTrue(tn5, tn5.contains("0. Transfer Fund between Banks(PAYA)"));
		// tn5 puts each group in its own slash-separated part.
		assertTrue(tn5, tn5.contains("IBAN:  / IR12  / 0170  / 0000  / 0001  / 0203  / 0405  / 06 "
				+ " / and amount 700,000 Rials  / with trace no. 654321 sent to the destination bank"));

		String lon = Bank.show(phone, "lon0a|" + packNumeric2(iban + "654321" + "700000") + "|");
		assertTrue(lon, lon.contains("0. Loan Installment Payment"));
		// lon joins the groups with spaces inside one part.
		assertTrue(lon, lon.contains("Loan payment to IBAN:  / IR12 0170 0000 0001 0203 0405 06 /  "
				+ " / and amount 700,000 Rials  / with trace no. 654321 sent"));
	}
}
