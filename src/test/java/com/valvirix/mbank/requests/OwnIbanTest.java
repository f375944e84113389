package com.valvirix.mbank.requests;

import static org.junit.Assert.assertTrue;

import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: IBAN Code shows the IBAN of a typed account, computed on the phone, nothing sent; a wrong check digit is refused, and a later message's Back doesn't lead to the IBAN form. */
@RunWith(RobolectricTestRunner.class)
public class OwnIbanTest {
	@Test
	public void ibanIsShownAndNothingSent() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Accounts").tap("IBAN Code");
		phone.fill(phone.indexOf("Account No"), "0100000010007").tap("OK");
		phone.waitFor("Invalid Account Type").pass(2500);
		// Back on a later message returns where that message was opened, not to the IBAN form.
		phone.tap("Back").tap("Back").tap("Account Services").tap("Mini Statement").waitFor("No account registered");
		assertTrue(phone.tap("Back").dump(), phone.dump().startsWith("[Account Services]"));
		phone.tap("Back").tap("Accounts").tap("IBAN Code");
		phone.fill(phone.indexOf("Account No"), "0100000010006").tap("OK");
		String screen = phone.dump().replaceAll("[\\s/]", "");
		assertTrue(screen, screen.contains("IR480170000000100000010006"));
		assertTrue(phone.newSent().isEmpty());
	}
}
