package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric2;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J38: the statement replies. trn: balance, lines (a known code's name and its extra line, an unknown
 * code named by its sign), account and status; cts: card balance and a card line code.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementRepliesTest {
	private Phone phone;

	@Test
	public void statementRepliesAreShown() throws Exception {
		phone = new Phone().firstRun();
		Bank.accounts(phone);

		String trn = Bank.show(phone, "trn0b|" + packNumeric2("125000000") + "|001" + packNumeric2("9" + "1234567890123" + "1203" + "250000") + "-|"
				+ "zzz" + packNumeric2("1204" + "1000") + "+|" + packNumeric2(Bank.ACC1) + "|+|");
		assertTrue(trn, trn.contains("0. Mini Statement"));
		assertTrue(trn, trn.contains("Account No. *0100000007008* / Balance: +125,000,000 rials /  / "
				+ "12/03 cash /    -250,000 rials /    1234567890123 / 12/04 deposit /    +1,000 rials"));
		assertFalse(trn, trn.contains("+1,000 rials /    1234567890123"));

		String cts = Bank.show(phone, "cts0b|" + packNumeric2("125000000") + "|t.202" + packNumeric2("1203" + "250000") + "-|"
				+ packNumeric2("7890") + "|+|");
		assertTrue(cts, cts.contains("0. Card Statement"));
		assertTrue(cts, cts.contains("Card No. : ************7890 / Balance: +125,000,000 /  / 12/03 Decharge /    -250,000 rials"));
	}
}
