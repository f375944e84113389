/*
 * Checks deleting one opened reply. A bal reply is delivered and opened from the Message Box.
 * Delete is then tried twice: first Back leaves the confirmation, then OK accepts it, and the sb
 * record count is compared each time.
 */
package com.valvirix.mbank.replies;

import static com.valvirix.util.StringUtil.packNumeric2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J40: Delete on an open message asks first; Back keeps it, OK removes it from the box. */
@RunWith(RobolectricTestRunner.class)
public class DeleteMessageTest {
	@Test
	public void deleteRemovesTheMessageAfterConfirm() throws Exception {
		Phone phone = new Phone().firstRun();
		Bank.accounts(phone);
		phone.sms(Bank.reply("bal0b|" + packNumeric2(Bank.ACC1 + "14020512093015") + "|+" + packNumeric2("125000000") + "|"))
				.waitFor("[Incoming Message]").tap("Back");
		// This count is the baseline: it must stay the same after Back and drop by one after OK.
		int stored = PersistUtil.getRecords("sb").size();

		phone.tap("Message Box").tap("Balance Inquiry").tap("Delete");
		assertTrue(phone.dump(), phone.dump().contains("Are you sure?"));
		phone.tap("Back");
		// Back from the confirmation returns to the opened message, which still shows its account.
		assertTrue(phone.dump(), phone.dump().contains("Account no.: 0100000007008"));
		assertEquals(stored, PersistUtil.getRecords("sb").size());

		phone.tap("Delete").tap("OK");
		assertTrue(phone.dump(), phone.dump().startsWith("[Message Box"));
		assertFalse(phone.dump(), phone.dump().contains("Balance Inquiry"));
		assertEquals(stored - 1, PersistUtil.getRecords("sb").size());
	}
}
