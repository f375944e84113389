/*
 * Checks that Version Check sends its request straight from the menu, with no form.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: Other services → Version Check sends "vrs 3.0" at once. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
	@Test
	public void vrsIsSentAtOnce() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Other Services").tap("Version Check").waitFor("Message sent");
		// The command text is vrs 3.0, followed by the |3.0 suffix and the install key.
		assertEquals("vrs 3.0|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
