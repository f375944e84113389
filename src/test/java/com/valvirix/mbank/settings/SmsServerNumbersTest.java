package com.valvirix.mbank.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;
import com.valvirix.util.persist.PersistUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J44: Settings → No.s of SMS Server shows the stored numbers; Delete removes one after its confirm, and requests no longer go to it, also after a restart. */
@RunWith(RobolectricTestRunner.class)
public class SmsServerNumbersTest {
	@Test
	public void deletesAServerNumberAfterTheConfirm() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.restart();
		phone.login(Phone.PASSWORD).waitFor("Account Services").tap("Settings").tap("No.s of SMS Server");
		assertTrue(phone.dump(), phone.dump().contains("1. 200044"));
		phone.tap("200044").command("Delete ");
		assertTrue(phone.dump(), phone.dump().contains("200044"));
		phone.tap("Back");
		assertTrue(phone.dump(), phone.dump().contains("1. 200044"));
		phone.tap("200044").command("Delete ").tap("OK");
		assertTrue(phone.dump(), phone.dump().startsWith("[No.s of SMS Server]"));
		assertFalse(phone.dump(), phone.dump().contains("200044"));
		assertFalse(phone.hasCommand("Delete "));
		assertTrue(PersistUtil.getRecords("ssn").isEmpty());
		// After a second start in the same process, no request goes to the deleted number.
		phone.tap("Back").tap("Back").tap("Accounts").tap("Update Accounts Info.").waitFor("No SMS server no. defined");
		assertTrue(phone.newSent().isEmpty());
	}
}
