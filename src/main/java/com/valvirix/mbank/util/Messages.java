package com.valvirix.mbank.util;

import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the message sets: Messages_1 (English) and Messages_3 (Persian). A subclass fills every
 * field in its constructor and builds the texts that differ in word order; the lookups of SMS
 * reply texts and the message box counts are shared here. MsgWrapper holds the current set.
 */
public abstract class Messages {

	/** Language names, and the bank's name, web site, e-mail and core system name. */
	public String ENGLISH, PERSIAN, BIN_NAME, BIN_WEBSITE, BIN_EMAIL, BIN_SYS;

	/** Screen titles, menu entries, field captions and short texts. */
	public String NUMERIC_ERROR_CAPTION, OTHER_BANK_CARD_ERROR_CAPTION, CARD_TYPE_ERROR_CAPTION,
			INVALID, ACCOUNTS, ACCOUNT_SERVICES, EXTRA_SERVICES, CARD_SERVICES, SETTINGS,
			CHEQUE_SERVICES, BILL_PAYMENT_FIRST_STEP, BILL_PAYMENT_SECOND_STEP, CHOOSE_PROGRAM_LANG,
			EXIT, BACK, ACC_LIST, ACC_NUMBER, LOAN_ID, ACC_NUMBER_BANK, ACC_PIN, TOKEN_PIN,
			ACCOUNT_OR_TOKEN_PIN, PIN2, OK, DEFINED, SEND, MESSAGE_SENT, PLZ_WAIT_FOR_RESPONSE,
			ERROR, ERROR_IN_RECEIVING_MSG, SENDING_MSG_PLZ_WAIT, CHEQUE_NO, CHEQUE_NO_COMMENT,
			CHEQUE_AMOUNT_COMMENT, PAN, PAN_DEST, PAN_SRC, BILL_ID, PAYMENT_ID, SETTLEMENT_ID,
			CHANGE_PASSWORD, DEFINE_PASSWORD, PREVIOUS, NEW, REPETITION, NEW_NUMBER,
			PASSWORD_CHANGED, PWD, MESSAGE, MSG_SENDING_CANCELLED, MSG_SENDING, INCOMING_MESSAGE,
			MESSAGE_CONTENT, DELETE, SMS_SERVER_NOs, INCOMING_MESSAGES, CANCEL_BILL_PAYMENT,
			BILL_PAYMENT_CANCELLED, SERVICES_TYPE, LAST_3_TXNs, SPECIAL_TXNs,
			TXNs_OVER_A_SPECIFIED_AMOUNT, AMOUNT, LIMIT, DELETE_CONFIRM, TRANSFER_CONFIRM,
			ARE_YOU_SURE, CHANGING_LANGUAGE_PLZ_WAIT, LANGUAGE_CHANGED, CONTINUE, DELETE_ALL, HELP,
			INTRODUCTION, TERMS_OF_USE, ABOUT, PROGRAM_NAME, PROGRAM_VERSION, RELEASE_DATE, TOUCH,
			NON_TOUCH, ANDROID, CANCEL_FUND_TRANSFER, CANCELLED, FUND_TRANSFER_SECOND_STEP,
			SOURCE_ACC_NUMBER, DEST_ACC_NUMBER, ONLY_ONE_FIELD, ONLY_ONE_FIELD2, MOBILE_BANK,
			OLD_ACC_PIN, NEW_ACC_PIN, NEW_ACC_PIN_REPETITION, MASTER_CLEAR, LAST_VERSION,
			UI_SETTING, CHANGE_THEME, THEME, THEME0, THEME1, THEME2, ALL_MSGS_DELETION, FONT_SIZE,
			VIEW_TYPE, LIST_VIEW, TABLE_VIEW, SIZE_ONE, SIZE_TWO, SIZE_THREE, SIZE_FOUR,
			DEFAULT_SETTINGS_CONFIRM, TEST_SETTINGS, ONE_WAY_SERVICES, ONE_WAY_SERVICES_BSI,
			SIM_CARD_TYPE, CHARGE_AMOUNT, HAMRAHE_AVAL, TALIA, IRANCELL, RIGHTEL, DAILY,
			PERTRANSFER, TYPE, DATE, MONTH, YEAR, ENTER_DATE, SERIAL, PIN, PURCHASE_DATE,
			ENTERED_DATE_IS_INVALID, TRACE_NO, CUSTOMER_ID, DIGIPASS_CHANGE_PIN,
			DIGIPASS_PIN_CHANGED, DIGIPASS_PIN, SERIAL_NO, ACTIVATION_COMMENT, CONFIRM,
			DEACTIVATION_CONFIRM, APP_LOCKED, DESTINATION_BANK, CURRENCY_CODE, BRANCH_CODE,
			ACCOUNT_TYPE, MELLI, SADERAT, MELLAT, SEPAH, TEJARAT, KESHAVARZI, PARSIAN, KARAFARIN,
			PASARGAD, EGHTESADE_NOVIN, SAMAN, MASKAN, REFAH, TOSEYE_SADERAT, SANAT_O_MADAN, SARMAYE,
			SINA, POST_BANK, MOASESEYE_ETEBARIYE_TOSEE, CORE_ACCOUNT, BRANCH_ACCOUNT, CORE_LOAN,
			BRANCH_LOAN, IBAN_CODE, IBAN_TITLE, IBAN_4DIGIT, DEST_IBAN_TITLE, IBAN_TEXTFIELD,
			IBAN_MSG, CHARGE_DATE_COMMENT, PAYMENT_ID_OPTIONAL;

	/** Field descriptions shown under the inputs, and the inbox button. */
	public String CURRENCY_CODE_COMMENT, ACC_PASSWORD_DESC, CARD_NO_DESC, CARD_NUMBER_DESC,
			IBAN_DESC, CARD_NUM_DESC, GOTO;

	/** Error texts. */
	public String ERR_AMOUNT, ERR_ACC_NO_MUST_START_WITH_01_02_03, ERR_SRC_DEST_ACC_ARE_THE_SAME,
			ERR_DEST_ACC_NO_MUST_START_WITH_01_02_03, ERR_DEST_ACC_NO_MUST_START_WITH_01_02_03_08,
			ERR_ACC_ALREADY_DEFINED, ERR_NO_SMS_SERVER_NO_DEFINED,
			ERR_AMOUNT_MUST_BE_AT_LEAST_10000000_RIALS,
			ERR_SRC_DEST_ACC_CURRENCIES_ARE_NOT_THE_SAME, ERR_NOT_EQUAL, ERR_EQUAL_TO_PREVIOUS,
			ERR_NO_CURRENT_ACCOUNT_REGISTERED, ERR_ENTERED_ACCOUNT_IS_NOT_CURRENT,
			ERR_NO_ACCOUNT_REGISTERED, ERR_NO_ACCOUNT_REGISTERED_SHORT,
			ERR_NO_ONE_WAY_SERVICE_REGISTERED, ERR_ACC_PINS_NOT_EQUAL,
			ERR_OLD_NEW_ACC_PIN_ARE_THE_SAME, ERR_SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT,
			ERR_HAMRAHE_AVAL_AMOUNT_MUST_BE__20000_50000_100000_200000,
			ERR_TALIA_AMOUNT_MUST_BE_20000_50000_100000_200000_400000,
			ERR_RIGHTEL_AMOUNT_MUST_BE_50000_100000_200000,
			ERR_RIGHTEL_AMOUNT_MUST_BE_50000_100000_200000_500000,
			ERR_IRANCELL_AMOUNT_MUST_BE_20000_50000_100000_200000,
			ERR_IRANCELL_AMOUNT_MUST_BE_10000_20000_50000_100000_200000, ERR_IS_WEAK,
			ERR_DIGIPASS_LOCKED, ERR_DIGIPASS_NOT_ACTIVATED, ERR_INVALID_DATA,
			ERR_UNDER_CONSTRUCTION, ERR_INVALID_ACC_NUMBER, ERR_INVALID_ACC_TYPE, ERR_BAD_FORMAT,
			EXCEPTION_INVALID_INCOMING_MSG_FORMAT, EXCEPTION_SMS_SENDING_FAILED_PLZ_TRY_AGAIN,
			ERR_SELECTED_ITEM_IS_NOT_VALID;

	/** Keyboard and definition captions. */
	public String IS_3_LETTER_WORD, KEYBOARD_SETTINGS, APPLICATION_KEYBOARD, DEFAULT_KEYBOARD,
			KEYBOARD, IBAN_NAME, IBAN_CODE_OR_NAME, IS_REPETITIVE, RETRY, DEFINE, ENTER;
	/** Screen titles keyed by three-letter request code; read through MsgWrapper.getCommandTitle. */
	public Hashtable<String, String> commands;
	/**
	 * SMS reply templates keyed by message key, and the names they look up (bill types, banks,
	 * transaction codes, operators).
	 */
	public Hashtable<String, String> smsMsgs;
	/**
	 * Currency and fractional-unit names by two-digit currency code; getAmountConsideringCurrency
	 * fills them.
	 */
	public Hashtable<String, String> currencyNames, fractionalUnit;

	public abstract String getFundTransferMessage(String srcAccountNo, String destAccountNo,
			String amount, String customerName, boolean hasBinSys, boolean showRials,
			boolean supportCurrency);

	public abstract String getFundTransferMessageCard(String srcAccountNo, String destCardNo,
			String amount, String customerName);

	public abstract String getBillPaymentMessage(String billType, String amount);

	public abstract String getLoanInfoMessage(String currentInstallmentAmount,
			String currentInstallmentDueDate, String NoDelayedInstallments,
			String delayedDebtAmount);

	public abstract String getSMSServerNoDeleteConfirmMessage(String smsServerNo);

	public abstract String getPwdCaption(boolean isDigipass, String pwdStr);

	public abstract String getPwdCaption(boolean isDigipass, String pwdStr, String repetitionStr);

	public abstract String getMustBeNDigitsErrorCaption(String nEnglish, String nPersian);

	public abstract String getMustBeNCharactersErrorCaption(String nEnglish, String nPersian);

	public abstract String getMessageBoxCaption(boolean isTitle);

	public abstract String getIncomingMessagesCaption();

	public abstract String getPin2NumericErrorCaption(String pin2);

	public abstract String getAmountConsideringCurrency(String currencyCode, String amount,
			boolean isCurrencySupport, String sign, boolean isFundTransfer);

	/**
	 * Fills the template stored under key. {n} is replaced by params element n, and [n] by the
	 * text stored under params element n, e.g. [0] with "bEL" gives the bill type name. For
	 * language 3 a {n} value is reversed, as the Persian texts carry numbers and Latin parts
	 * reversed; a looked-up [n] text is already in the set's own form. A placeholder with no
	 * param is kept as it is (the vrs reply brings only {0}). An unknown key throws, so callers
	 * looking up bank codes fall back to "other".
	 */
	public String getSMSMsg(String key, Vector params, short lang) throws Exception {
		String template = smsMsgs.get(key);
		if (template == null)
			throw new Exception(EXCEPTION_INVALID_INCOMING_MSG_FORMAT + ":" + key);

		StringBuffer msg = new StringBuffer();
		int i = 0;
		while (i < template.length()) {
			char c = template.charAt(i);
			int end = -1;
			if (c == '{')
				end = template.indexOf('}', i);
			else if (c == '[')
				end = template.indexOf(']', i);

			// only a number between the brackets is a placeholder; other text is copied
			if (end > i + 1 && StringUtil.isNumeric(template.substring(i + 1, end)) && params != null
					&& Integer.parseInt(template.substring(i + 1, end)) < params.size()) {
				String param = (String) params.elementAt(
						Integer.parseInt(template.substring(i + 1, end)));
				if (c == '[') {
					String text = smsMsgs.get(param);
					if (text == null)
						throw new Exception(EXCEPTION_INVALID_INCOMING_MSG_FORMAT + ":" + param);
					msg.append(text);
				} else {
					msg.append(lang == 3 ? StringUtil.reverse(param) : param);
				}
				i = end + 1;
			} else {
				msg.append(c);
				i++;
			}
		}
		return msg.toString();
	}

	/**
	 * Description of a statement (trn) line: the text stored under "31t" + the 3-character code.
	 * An unknown code falls back to the direction given by the line's sign, '-' for a withdrawal
	 * and '+' for a deposit, or to "other".
	 */
	public String getTxnDesc(String txnCode, char sign) {
		String desc = smsMsgs.get("31t" + txnCode);
		if (desc != null)
			return desc;
		if (sign == '-')
			return smsMsgs.get("withdrawal");
		if (sign == '+')
			return smsMsgs.get("deposit");
		return smsMsgs.get("other");
	}

	/**
	 * Description of a card statement (cts) line. The 5-character codes ("t.141", "c.100") are
	 * keys themselves; any other code is read as a statement code, as in getTxnDesc.
	 */
	public String getTxnDescCard(String txnCode, char sign) {
		if (txnCode.startsWith("t.") || txnCode.startsWith("c.")) {
			String desc = smsMsgs.get(txnCode);
			if (desc != null)
				return desc;
		}
		return getTxnDesc(txnCode, sign);
	}

	/**
	 * Number of messages in the message box ("sb") still flagged unread: a record starts with '0'
	 * until SMSList opens it and writes '1'. No message box counts as 0.
	 */
	public int getUnreadMsgs() {
		int unread = 0;
		try {
			Vector msgs = PersistUtil.getRecords("sb");
			int size = msgs.size();
			for (int i = 0; i < size; i++) {
				if (((String) msgs.elementAt(i)).charAt(0) == '0')
					unread++;
			}
		} catch (RecordStoreException e) {
			unread = 0;
		}
		return unread;
	}

	/**
	 * Number of messages received since the new-message popup was last dismissed ("sbn").
	 */
	public int getIncomingMsgsCount() {
		try {
			return PersistUtil.getRecordStoreSize("sbn");
		} catch (RecordStoreException e) {
			return 0;
		}
	}

	/**
	 * Number of fractional digits in an amount of the given currency, as text; null for a code
	 * currencyNames does not hold, so callers show the amount in rials. Kuwaiti, Bahraini and
	 * Libyan dinars and the Omani rial have 3, the other currencies 2.
	 */
	public String getCurrencyDigit(String currencyCode) {
		if (currencyNames == null || !currencyNames.containsKey(currencyCode))
			return null;
		if ("17".equals(currencyCode) || "62".equals(currencyCode)
				|| "84".equals(currencyCode) || "26".equals(currencyCode))
			return "3";
		return "2";
	}
}
