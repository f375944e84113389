/*
 * Checks that Charge Info in Specific Date refuses month 13, then sends the date as one
 * eight-digit value with the install key.
 */
package com.valvirix.mbank.requests;

import static org.junit.Assert.assertEquals;

import com.valvirix.mbank.Bank;
import com.valvirix.mbank.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J35: charges on a date sends "scd <yyyymmdd>"; a month outside 1-12 is rejected. */
@RunWith(RobolectricTestRunner.class)
public class ChargesOnDateTest {
	@Test
	public void scdSendsTheDate() throws Exception {
		Phone phone = new Phone().firstRun();
		phone.tap("Other Services").tap("Charge Info in Specific Date");
		// Day, month and year are separate fields; a month of 13 is outside 1 to 12.
		phone.fill(phone.indexOf("Enter the Date"), "21").fill(phone.indexOf("month"), "13").fill(phone.indexOf("year"), "1402");
		phone.tap("Send").waitFor("Entered Date is invalid.").pass(2500);
		// Only the month is refilled. It is sent zero-padded, with the date ordered year, month,
		// day.
		phone.fill(phone.indexOf("month"), "3").tap("Send").waitFor("Message sent");
		assertEquals("scd 14020321|3.0" + Bank.installKey(), Bank.request(phone));
	}
}
