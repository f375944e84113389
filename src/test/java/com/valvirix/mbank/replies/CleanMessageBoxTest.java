/*
 * Checks that Message Box Cleanup in Settings, once confirmed with OK, removes every sb record and
 * leaves an empty box. One bal reply is delivered first so the box has something to remove.
 */
package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: Settings, Message Box Cleanup, OK empties the message box. */
@RunWith(RobolectricTestRunner.class)
public class CleanMessageBoxTest {
	@Test
	public void cleanupEmptiesTheMessageBox() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		// Back leaves the new-message popup without opening the reply.
		phone.sms(Bank.reply("bal0b|" + packNumeric2(Bank.ACC1 + "14020512093015") + "|+" + packNumeric2("125000000") + "|"))
				.waitFor("[Incoming Message]").tap("Back");

		phone.tap("Settings").tap("Message Box Cleanup");
		assertTrue(phone.dump(), phone.dump().contains("Are you sure?"));
		phone.tap("OK");
		assertTrue(phone.dump(), phone.dump().startsWith("[Settings]"));
		assertEquals(0, PersistUtil.getRecords("sb").size());
		phone.tap("Back").tap("Message Box");
		// An empty box lists only its title row and Back.
		assertEquals("[Message Box]\n0> Message Box\n1. Back\n", phone.dump());
	}
}
