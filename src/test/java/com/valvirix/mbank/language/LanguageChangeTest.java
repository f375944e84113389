package com.valvirix.mbank.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.mbank.util.Messages;
import com.valvirix.mbank.util.Messages_1;
import com.valvirix.mbank.util.Messages_3;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J42: Settings → Choose Language → Persian, kept across a restart, then back to English; the main
 * menu, forms (the loan choice shown in English before) and a bank reply read in the chosen language.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageChangeTest {
	@Test
	public void persianIsKeptAndEnglishComesBack() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.tap("Account Services").tap("Get Loan Information").tap("Back").tap("Back");
		Messages fa = Messages_3.getInstance();
		phone.tap("Settings").tap("Choose Language").tap(2); // row 2 is Persian
		assertTrue(phone.dump().contains(fa.LANGUAGE_CHANGED));
		phone.tap(fa.CONTINUE);
		assertTrue(phone.dump().startsWith("[" + fa.SETTINGS + "]"));
		assertEquals("3", PersistUtil.getRecord("dl"));

		phone.restart();
		phone.fill(0, Phone.PASSWORD).tap(fa.OK).waitFor(fa.ACCOUNT_SERVICES);
		String seen = menuFormAndReply(phone, fa);
		assertFalse(seen, seen.contains("null"));
		assertFalse(seen, seen.matches("(?s).*[A-Za-z].*"));
		assertTrue(seen, seen.contains(StringUtil.reverse(Bank.ACC1)));

		phone.restart();
		phone.fill(0, Phone.PASSWORD).tap(fa.OK).waitFor(fa.SETTINGS);
		phone.tap(fa.SETTINGS).tap(fa.CHOOSE_PROGRAM_LANG).tap(1).tap("Continue"); // row 1 is English
		assertTrue(phone.dump().startsWith("[Settings]"));
		assertEquals("1", PersistUtil.getRecord("dl"));
		phone.tap("Back");
		seen = menuFormAndReply(phone, Messages_1.getInstance());
		assertTrue(seen, seen.contains("Account Services") && seen.contains("Account PIN")
				&& seen.contains("Balance: +125,000,000"));
		assertFalse(seen, seen.matches("(?s).*[\uFB50-\uFEFF].*"));
	}

	/**
	 * From the main menu: the menu, the loan and Balance forms, and a bal reply opened from the new-message
	 * popup's inbox, as dumps without the stand-in's own "keys:" and "commands:" lines.
	 */
	private static String menuFormAndReply(Phone phone, Messages m) throws Exception {
		String seen = phone.dump();
		phone.tap(m.ACCOUNT_SERVICES).tap(m.commands.get("loi"));
		seen += phone.dump();
		phone.tap(m.BACK).tap(m.commands.get("bal"));
		seen += phone.dump();
		phone.sms(Bank.reply("bal0b|" + StringUtil.packNumeric2(Bank.ACC1 + "14020512093015") + "|+"
				+ StringUtil.packNumeric2("125000000") + "|"));
		phone.tap(m.GOTO).tap(m.commands.get("bal"));
		return (seen + phone.dump()).replaceAll("(?m)^(keys|commands):.*$", "");
	}
}
