/*
 * Feeds four kinds of inquiry reply through Bank.show on one phone and checks the screen text each
 * one returns. A reply is a key, an action digit and a letter, followed by bar-separated fields.
 * Numeric fields are packed with packNumeric2, and the display unpacks them and groups amounts by
 * thousands. The phone is set up by firstRun and Bank.accounts before the first reply, and later
 * replies reuse the same phone.
 */
package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J38, J25: the inquiry replies (bal, blc, cal, loi) pop up with vibration and open to their texts. */
@RunWith(RobolectricTestRunner.class)
public class InquiryRepliesTest {
	/**
	 * Assigned inside the test method, so each run starts from a fresh first run rather than from
	 * a shared instance.
	 */
	private Phone phone;

	/** The reply arrives; returns the popup and the text its row opens; Back twice closes both. */
	@Test
	public void inquiryRepliesAreShown() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);

		// The first packed field joins the account number with a 14-digit timestamp, and the
		// display splits it back into date, time and account. The signed field +125000000 is shown
		// as +125,000,000.
		String bal = Bank.show(phone, "bal0b|" + packNumeric2(Bank.ACC1 + "14020512093015") + "|+" + packNumeric2("125000000") + "|");
		assertTrue(bal, bal.contains("0. Balance Inquiry"));
		assertTrue(bal, bal.contains("Date: 1402/05/12 09:30:15 / Account no.: 0100000007008 / Balance: +125,000,000"));
		// Robolectric's shadow of the system vibrator records how long the popup asked it to
		// vibrate.
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(1000, shadowOf(vibrator).getMilliseconds());

		// Here the packed field is the last four card digits, the timestamp and a six-digit issuer
		// prefix, in that order. The card shows as twelve stars plus those four digits, and the
		// prefix is printed as an issuer name.
		String blc = Bank.show(phone, "blc0b|" + packNumeric2("7890" + "14020512093015" + "603799") + "|-" + packNumeric2("2500") + "|");
		assertTrue(blc, blc.contains("0. Shetab Card Balance Inquiry"));
		assertTrue(blc, blc.contains("Date: 1402/05/12 09:30:15 / Card no.: ************7890 / Balance: -2,500 RLS  / Issuer Bank: Bank Meli Iran"));
		// With two signed amounts the text switches to actual and available balance, and the minus
		// on the second shows as -1,500.
		String bl2 = Bank.show(phone, "blc0b|" + packNumeric2("2233" + "14021130235959" + "603769") + "|+" + packNumeric2("98765432") + "|-" + packNumeric2("1500") + "|");
		assertTrue(bl2, bl2.contains("Card no.: ************2233 / Actual balance: +98,765,432 RLS / Available balance: -1,500 RLS"));
		// Three unsigned amounts are read as remaining credit, remaining debt and credit limit,
		// each printed with no sign.
		String bac = Bank.show(phone, "blc0b|" + packNumeric2("2233" + "14021130235959" + "603769") + "|" + packNumeric2("100") + "|" + packNumeric2("200") + "|" + packNumeric2("300") + "|");
		assertTrue(bac, bac.contains("Remained credit:  100 RLS / Remained debt:  200 RLS / Credit limit:  300 RLS"));

		// cal packs the card digits and then each linked account in its own field.
		String cal = Bank.show(phone, "cal0cal|" + packNumeric2("7890") + "|" + packNumeric2(Bank.ACC1) + "|" + packNumeric2(Bank.ACC2) + "|");
		// The expected list keeps the empty slots that the display puts between entries.
		assertTrue(cal, cal.contains("Accounts list of Card No. *************7890: /  /  / 0100000007008 /  / 0200000012345"));

		// loi is fixed width and unpacked: a two-digit prefix, the 13-digit loan ID, a 15-digit
		// installment, an eight-digit due date, a four-digit delayed count (0002 shows as 2) and a
		// 13-digit debt.
		String loi = Bank.show(phone, "loi0a|01" + "0100000025001" + "000000001500000" + "14020601" + "0002" + "0000003000000" + "|");
		assertTrue(loi, loi.contains("0. Get Loan Information"));
		assertTrue(loi, loi.contains("Loan ID: 0100000025001 / Current Installment amount: 1,500,000 rials"
				+ " / Current Installment Due Date : 1402/06/01 / No. of Delayed Installments : 2"
				+ " / Delayed Debt Amount : 3,000,000 rials"));
	}
}
