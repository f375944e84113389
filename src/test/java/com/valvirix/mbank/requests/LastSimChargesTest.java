/*
 * Checks that the last-charges item sends its request straight from the menu, with no form to
 * fill.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J34: Other services → last three SIM charges sends "sci" at once. */
@RunWith(RobolectricTestRunner.class)
public class LastSimChargesTest {
	@Test
	public void sciIsSentAtOnce() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Other Services").tap("Last 3 Charges Info.").waitFor("Message sent");
		// The request is the bare command and suffix, followed by the install key, since no
		// accounts were loaded here.
		assertEquals("sci|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
