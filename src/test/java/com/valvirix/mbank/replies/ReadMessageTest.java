/*
 * Fills the message box by sending two sealed replies over SMS and dismissing each popup. The test
 * then opens the box and checks its order and unread count. Opening an entry shows its text and
 * rewrites its stored record with a read flag, and going back lowers the unread count by one.
 */
package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric2;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39: the message box lists the replies newest first with the unread count; opening one shows it and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class ReadMessageTest {
	@Test
	public void openingAMessageShowsItAndMarksItRead() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		// Bank.reply seals the text for SMS. Waiting for the popup before Back makes sure the
		// reply is stored before the next one arrives.
		phone.sms(Bank.reply("bal0b|" + packNumeric2(Bank.ACC1 + "14020512093015") + "|+" + packNumeric2("125000000") + "|"))
				.waitFor("[Incoming Message]").tap("Back");
		phone.sms(Bank.reply("blc0b|" + packNumeric2("7890" + "14020512093015" + "603799") + "|+" + packNumeric2("2500") + "|"))
				.waitFor("[Incoming Message]").tap("Back");

		phone.tap("Message Box");
		String box = phone.dump();
		// Four unread entries: the two replies plus the two messages already present after
		// firstRun and Bank.accounts.
		assertTrue(box, box.startsWith("[Message Box (4)]"));
		assertTrue(box, box.contains("1. Shetab Card Balance Inquiry\n2. Balance Inquiry\n3. Update Accounts Info.\n4. Welcome Message\n"));

		// Row 2 is the balance reply, which is the older of the two because the list is newest
		// first.
		phone.tap(2);
		assertTrue(phone.dump(), phone.dump().contains("Date: 1402/05/12 09:30:15 / Account no.: 0100000007008 / Balance: +125,000,000"));
		// Index 2 of the sb records is that message, and its record now starts with 1 ahead of the
		// reply key.
		assertTrue(PersistUtil.getRecords("sb").elementAt(2).toString().startsWith("1bal0"));
		phone.tap("Back");
		// The count drops from 4 to 3 once the message has been read.
		assertTrue(phone.dump(), phone.dump().startsWith("[Message Box (3)]"));
	}
}
