/*
 * Passes malformed reply bodies straight to SMSProcessor.setMessageBody, bypassing the phone, and
 * expects each to throw a fixed message. assertRefused fails the test if parsing returns normally,
 * and it compares the exception text exactly.
 */
package com.valvirix.mbank.replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valvirix.mbank.sms.SMSMessage;
import com.valvirix.mbank.sms.SMSProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply parser's error paths: each is refused as an invalid incoming message. */
@RunWith(RobolectricTestRunner.class)
public class ReplyParserTest {
	private static void assertRefused(String reply, String message) {
		try {
			SMSProcessor.setMessageBody(new SMSMessage(reply, 0));
			// fail throws an AssertionError, which the Exception handler does not catch, so a
			// reply that parses is reported here.
			fail(reply + " was read");
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void actionCharOtherThan0Or1IsRefused() {
		assertRefused("bal2a|", "Invalid incoming message format:");
	}

	@Test
	public void replyNotEndingInBarIsRefused() {
		assertRefused("bal0a", "Invalid incoming message format:");
	}

	@Test
	public void unknownMessageKeyIsRefused() {
		// The unknown key is appended to the error text after the colon.
		assertRefused("bal1no.such.key|", "Invalid incoming message format:no.such.key");
	}
}
