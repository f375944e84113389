package com.valvirix.mbank.util;

import com.valvirix.util.persist.PersistUtil;

/**
 * Per-bank settings. setBank fills SMS_PORT_INT and SMS_SERVER_NOs for the bank BINCode.init
 * finds; the values per bank are the ones TestSettingsForm offers.
 */
public class Constants {

	/**
	 * Port the bank's replies are addressed to. A test build may replace it from the "pn" record.
	 */
	public static int SMS_PORT_INT;

	/**
	 * The bank's SMS server numbers, comma separated, e.g. "+98200044" or "111,222".
	 */
	public static String SMS_SERVER_NOs;

	/**
	 * Record store holding the Digipass dynamic vector.
	 */
	public static final String VASCO_RECORD_STORE = "vdv";

	/**
	 * Digipass static vector: 56 bytes as 112 hex digits.
	 */
	public static final String VASCO_STATIC_VECTOR = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";

	static void setBank(String bank) {
		if ("BMI".equals(bank)) {
			SMS_PORT_INT = 7442;
			SMS_SERVER_NOs = "+98200044";
		} else if ("BSI".equals(bank)) {
			SMS_PORT_INT = 7331;
			SMS_SERVER_NOs = "+98200040";
		} else if ("DAY".equals(bank)) {
			SMS_PORT_INT = 7775;
			SMS_SERVER_NOs = "+98200043";
		} else if ("AYANDEH".equals(bank)) {
			SMS_PORT_INT = 7886;
			SMS_SERVER_NOs = "+98200042";
		} else if ("BTS".equals(bank)) {
			SMS_PORT_INT = 7553;
			SMS_SERVER_NOs = "+98200046";
		} else if ("BIM".equals(bank)) {
			SMS_PORT_INT = 7664;
			SMS_SERVER_NOs = "+98200041";
		}
	}

	/**
	 * Test builds only: takes the port from the "pn" record that TestSettingsForm writes. The
	 * server number needs nothing here, because TestSettingsForm stores it in "ssn" itself. With no
	 * readable record the bank's port stays.
	 */
	public static void setTestServerAndPort() {
		try {
			String portNo = PersistUtil.getRecord("pn");
			if (portNo != null) {
				SMS_PORT_INT = Integer.parseInt(portNo);
			}
		} catch (Exception e) {
		}
	}
}
