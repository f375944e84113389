/*
 * Checks that Get Last Response sends its request straight from the menu, with no form to fill.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: Other services → Get Last Response sends "buz" at once. */
@RunWith(RobolectricTestRunner.class)
public class LastResponseTest {
	@Test
	public void buzIsSentAtOnce() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Other Services").tap("Get Last Response").waitFor("Message sent");
		// The request is the bare command and suffix, followed by the install key, since no
		// accounts were loaded here.
		assertEquals("buz|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
