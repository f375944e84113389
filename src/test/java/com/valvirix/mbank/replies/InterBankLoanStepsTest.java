/*
 * Walks the inter bank loan payment through both steps. The first form sends il1, a crafted il1
 * reply is fed back, and the same menu row then opens a second-step form built from that reply's
 * loan data. Sending il2 removes the stored state (limParams reads null), and so does cancelling a
 * pending step two with Back. Either way the row falls back to step one. The reply must arrive
 * before the row is tapped, or step one opens instead.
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
 * J22 end to end: il1 sent, its reply (the loan's state) stored, the same menu row opens the
 * second step showing it, il2 is sent and its receipt shown; a second il1 reply is cancelled with
 * Back, which clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class InterBankLoanStepsTest {
	private Phone phone;

	@Test
	public void secondStepRunsFromTheReply() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);
		String loan = "0100000025001";
		// Kept in a variable because the same body is shown again later, to make a second step
		// pending once more.
		String il1 = "il10a|01" + loan + "000000001500000" + "14020601" + "0002" + "0000003000000" + "|";

		phone.tap("Account Services").tap("Inter Bank Loan");
		// Fields are filled by index, and the request is only checked for its il1 key.
		phone.fill(1, "1234").fill(4, loan).tap("Send");
		assertTrue(Bank.request(phone).startsWith("il1 "));
		phone.tap("Back");

		String reply = Bank.show(phone, il1);
		assertTrue(reply, reply.contains("0. Inter Bank Loan Payment(1th Step)"));
		assertTrue(reply, reply.contains("Loan ID: " + loan + " / Current Installment amount: 1,500,000 rials"));
		// The reply was stored, so the same row that opened step one now opens step two.
		phone.tap("Inter Bank Loan");
		assertTrue(phone.dump(), phone.dump().startsWith("[Inter Bank Loan Payment(2nd Step)]"));
		assertTrue(phone.dump(), phone.dump().contains("Loan ID : " + loan + " / Current Installment amount: 1,500,000"
				+ " / Current Installment Due Date : 1402/06/01 / No. of Delayed Installments : 2 / Delayed Debt Amount 3,000,000"));
		phone.fill(phone.indexOf("PIN"), "1234").tap("Send");
		// il2 carries the PIN, the two-digit prefix, and the loan ID joined to the 13-digit
		// delayed debt taken from the reply. The amount therefore comes from stored step-one data,
		// not from the form.
		assertTrue(Bank.request(phone).startsWith("il2 1234 01 " + loan + "0000003000000|"));
		assertNull(PersistUtil.getRecord("limParams"));
		phone.tap("Back");

		// The receipt packs loan ID, six-digit trace and amount into one field, and the display
		// splits them apart.
		String il2 = Bank.show(phone, "il20a|" + packNumeric2(loan + "654321" + "3000000") + "|");
		assertTrue(il2, il2.contains("Loan payment to account: " + loan + "  / and amount 3,000,000 Rials  / with trace no. 654321"));

		Bank.show(phone, il1);
		// Opening the pending step two and pressing Back cancels it.
		phone.tap("Inter Bank Loan").tap("Back");
		assertTrue(phone.dump(), phone.dump().contains("Inter Bank Loan Payment Cancelled"));
		assertNull(PersistUtil.getRecord("limParams"));
		// With the record gone, the row opens step one again.
		phone.tap("Back").tap("Inter Bank Loan");
		assertTrue(phone.dump(), phone.dump().startsWith("[Inter Bank Loan Payment(1th Step)]"));
	}
}
