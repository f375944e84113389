package com.valvirix.mbank.util;

import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.midlet.MIDlet;

/**
 * The bank this build serves. value is the bank code the screens test ("BMI", "BSI", "BTS",
 * "BIM", "DAY" or "AYANDEH"); BANK_BIN is the first six digits of that bank's card numbers.
 */
public class BINCode {

	public static String value;

	public static String BANK_BIN;

	/**
	 * Takes the bank code from the MIDlet class name after "MobileBanking", e.g. MobileBankingBMI
	 * gives "BMI". In a test build a stored "bb" record (written by TestSettingsForm) is used
	 * instead. Also sets the bank's SMS port and server numbers in Constants. An unknown bank code
	 * throws and leaves every value unchanged.
	 */
	public static void init(MIDlet midlet) throws Exception {
		String className = midlet.getClass().getName();
		String bank = className.substring(className.lastIndexOf('.') + 1);
		if (bank.startsWith("MobileBanking")) {
			bank = bank.substring("MobileBanking".length());
		}

		if (MobileBanking.buildForTest) {
			String storedBank = PersistUtil.getRecord("bb");
			if (storedBank != null) {
				bank = storedBank;
			}
		}

		String bin;
		if ("BMI".equals(bank)) {
			bin = "603799";
		} else if ("BSI".equals(bank)) {
			bin = "603769";
		} else if ("BTS".equals(bank)) {
			bin = "627648";
		} else if ("BIM".equals(bank)) {
			bin = "627961";
		} else if ("DAY".equals(bank)) {
			bin = "502938";
		} else if ("AYANDEH".equals(bank)) {
			bin = "636214";
		} else {
			throw new Exception("Unknown bank: " + bank);
		}

		value = bank;
		BANK_BIN = bin;
		Constants.setBank(bank);
	}
}
