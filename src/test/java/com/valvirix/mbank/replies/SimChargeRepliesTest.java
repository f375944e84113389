/*
 * Builds SIM charge replies with charge and checks how the three reply kinds print them. charge
 * joins an operator digit, an amount index digit, packed month-day and trace, and a
 * packNumeric2-packed serial and PIN. sca and scc print one charge as a sentence, and scc adds a
 * masked card and issuer from a second packed field. sci prints several charges in a short list
 * form.
 */
package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric;
import static com.valvirix.util.StringUtil.packNumeric2;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J38: the SIM charge replies: sca (by account), scc (by card, with the issuer), sci (a list). */
@RunWith(RobolectricTestRunner.class)
public class SimChargeRepliesTest {
	private Phone phone;

	/** Operator, amount index, MMDD, trace, serial, PIN. */
	private static String charge(String operator, String amount, String serial) {
		// Month-day and trace use packNumeric, while serial and PIN use packNumeric2. The PIN is
		// always 987654321, so every expected text shows it.
		return operator + amount + packNumeric("0512") + packNumeric("123456") + packNumeric2(serial)
				+ packNumeric2("987654321");
	}

	@Test
	public void simChargeRepliesAreShown() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);
		String charge = "Irancell sim card charge with amount of 20,000 rials has been purchased."
				+ " / Charge serial no.: 11112222 / Pin: 987654321 / Trace no.: 123456";

		// Operator 2 with amount index 3 prints as an operator name and 20,000 rials. The trailing
		// newline in the expected text shows that nothing follows on that line.
		String sca = Bank.show(phone, "sca0a|" + charge("2", "3", "11112222") + "|");
		assertTrue(sca, sca.contains("0. Sim Card Charge Purchase"));
		assertTrue(sca, sca.contains(charge + "\n"));

		// The second field packs the six-digit issuer prefix before the last four card digits, the
		// opposite order from blc.
		String scc = Bank.show(phone, "scc0a|" + charge("2", "3", "11112222") + "|" + packNumeric2("603799" + "7890") + "|");
		assertTrue(scc, scc.contains(charge + " / Card No: ************7890  / Issuer Bank: Bank Meli Iran"));

		// Two charges follow each other in one reply. Index 1 prints as 200,000 and index 4 as
		// 50,000, and the month-day prints as 05/12.
		String sci = Bank.show(phone, "sci0a|" + charge("0", "1", "11112222") + "|" + charge("3", "4", "3333444455") + "|");
		assertTrue(sci, sci.contains("0. Last 3 Charges Info."));
		assertTrue(sci, sci.contains("Hamrahe Aval 200,000 / Serial: 11112222 / PIN: 987654321 / Trace no.: 123456"
				+ " / Purchase Date: 05/12 /  / Rightel 50,000 / Serial: 3333444455 /"));
	}
}
