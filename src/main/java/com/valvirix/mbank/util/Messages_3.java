package com.valvirix.mbank.util;

import com.valvirix.util.Convertor;
import com.valvirix.util.StringUtil;

import java.util.Hashtable;

/**
 * Overrides message builders from Messages. Fixed labels are literal strings, while numbers,
 * account values and names are passed through StringUtil.reverse before being joined to them.
 */
public class Messages_3 extends Messages {
	@Override
	public String getAmountConsideringCurrency(String currencyCode,
			String amount, boolean isCurrencySupport, String sign,
			boolean isFundTransfer) {
		String convertedAmount = null;

		// A sign of "*" means no sign, so it is emptied and adds nothing to the output.
		if (sign.equals("*")) {
			sign = "";
		}

		if (isCurrencySupport) // if there is support for multi currency
		{
			// Both tables are rebuilt on every call and must share the same keys. A currencyCode
			// missing from either makes get() return null, and the toString() calls below then
			// throw NullPointerException.
			currencyNames = new Hashtable<String, String>();

			currencyNames.put("01", "\ufea9\ufedf\ufe8e\ufead \ufe81\ufee3\ufeae\ufef3\ufedc\ufe8e");
			currencyNames.put("94", "\ufef3\ufeee\ufead\ufeed");
			currencyNames.put("02", "\ufb58\ufeee\ufee7\ufeaa \ufe8d\ufee7\ufb95\ufee0\ufef4\ufeb2");
			currencyNames.put("23", "\ufef3\ufee6 \ufb8a\ufe8d\ufb58\ufee6");
			currencyNames.put("04", "\ufed3\ufeae\ufe8d\ufee7\ufeda \ufeb3\ufeee\ufef3\ufef4\ufeb2");
			currencyNames.put("56", "\ufea9\ufedf\ufe8e\ufead \ufe8d\ufeb3\ufe98\ufeae\ufe8d\ufedf\ufef4\ufe8e");
			currencyNames.put("31", "\ufea9\ufedf\ufe8e\ufead \ufedb\ufe8e\ufee7\ufe8e\ufea9\ufe8d");
			currencyNames.put("10", "\ufedb\ufeae\ufeed\ufee5 \ufee7\ufeae\ufeed\ufb8a");
			currencyNames.put("11", "\ufedb\ufeae\ufeed\ufee5 \ufea9\ufe8d\ufee7\ufee4\ufe8e\ufead\ufed9");
			currencyNames.put("09", "\ufedb\ufeae\ufeed\ufee5 \ufeb3\ufeee\ufe8b\ufeaa");
			currencyNames.put("14", "\ufea9\ufead\ufeeb\ufee2 \ufe8d\ufee3\ufe8e\ufead\ufe8d\ufe95");
			currencyNames.put("17", "\ufea9\ufef3\ufee8\ufe8e\ufead \ufedb\ufeee\ufef3\ufe96");
			currencyNames.put("62", "\ufea9\ufef3\ufee8\ufe8e\ufead \ufe91\ufea4\ufeae\ufef3\ufee6");
			currencyNames.put("41", "\ufead\ufef3\ufe8e\ufedd \ufed7\ufec4\ufeae");
			currencyNames.put("26", "\ufead\ufef3\ufe8e\ufedd \ufecb\ufee4\ufe8e\ufee5");
			currencyNames.put("59", "\ufead\ufef3\ufe8e\ufedd \ufecb\ufeae\ufe91\ufeb4\ufe98\ufe8e\ufee5");
			currencyNames.put("72", "\ufedf\ufef4\ufeae\ufee9 \ufe97\ufeae\ufedb\ufef4\ufeea");
			currencyNames.put("38", "\ufedf\ufef4\ufeae\ufee9 \ufea0\ufeaa\ufef3\ufeaa \ufe97\ufeae\ufedb\ufef4\ufeea");
			currencyNames.put("13", "\ufead\ufeed\ufb58\ufef4\ufeea \ufeeb\ufee8\ufeaa\ufeed\ufeb3\ufe98\ufe8e\ufee5");
			currencyNames.put("45", "\ufedf\ufef4\ufeae \ufeb3\ufeee\ufead\ufef3\ufeea");
			currencyNames.put("98", "\ufe97\ufee8\ufb95\ufeea \ufed7\ufeb0\ufe8d\ufed7\ufeb4\ufe98\ufe8e\ufee5");
			currencyNames.put("85", "\u064a\u0648\u0627\u0646 \u0686\u064a\u0646");
			currencyNames.put("84", "\ufea9\ufef3\ufee8\ufe8e\ufead \ufedf\ufef4\ufe92\ufef2");
			currencyNames.put("95", "\ufea9\ufead\ufe8d\ufee1 \ufe8d\ufead\ufee3\ufee8\ufeb4\ufe98\ufe8e\ufee5");
			currencyNames.put("70", "\ufea9\ufef3\ufee8\ufe8e\ufead \ufe8d\ufedf\ufea0\ufeaf\ufe8d\ufef3\ufeae");
			currencyNames.put("93", "\ufe91\ufeee\ufedf\ufef3\ufeee\ufe8d\ufead \ufeed\ufee7\ufeb0\ufeed\ufe8b\ufedf\ufe8e");
			currencyNames.put("39", "\ufead\ufeed\ufe91\ufede \ufead\ufeed\ufeb3\ufef4\ufeea");
			currencyNames.put("63", "\u062f\u0644\u0627\u0631 \u0633\u0646\u06af\u0627\u067e\u0648\u0631");

			fractionalUnit = new Hashtable<String, String>();

			fractionalUnit.put("01", "\ufeb3\ufee8\ufe96");
			fractionalUnit.put("94", "\ufeb3\ufee8\ufe96");
			fractionalUnit.put("02", "\ufb58\ufee8\ufeb2");
			fractionalUnit.put("23", "\ufeb3\ufee6");
			fractionalUnit.put("04", "\ufeb3\ufee8\ufe98\ufef4\ufee6");
			fractionalUnit.put("56", "\ufeb3\ufee8\ufe96");
			fractionalUnit.put("31", "\ufeb3\ufee8\ufe96");
			fractionalUnit.put("10", "\ufe8d\ufeed\ufead\ufee9");
			fractionalUnit.put("11", "\ufe8d\ufeed\ufead\ufee9");
			fractionalUnit.put("09", "\ufe8d\ufeed\ufead\ufee9");
			fractionalUnit.put("14", "\ufed3\ufee0\ufeb2");
			fractionalUnit.put("17", "\ufed3\ufee0\ufeb2");
			fractionalUnit.put("62", "\ufed3\ufee0\ufeb2");
			fractionalUnit.put("41", "\ufea9\ufead\ufeeb\ufee2");
			fractionalUnit.put("26", "\ufe91\ufef3\ufeb4\ufeea");
			fractionalUnit.put("59", "\ufee9\ufedf\ufedf\ufeea");
			fractionalUnit.put("72", "\ufed7\ufeae\ufeed\ufeb5");
			fractionalUnit.put("38", "\ufed7\ufeae\ufeed\ufeb5");
			fractionalUnit.put("13", "\ufb58\ufef4\ufeb4\ufeea");
			fractionalUnit.put("45", "\ufed7\ufeae\ufeed\ufeb5");
			fractionalUnit.put("98", "\ufe97\ufef4\ufee6");
			fractionalUnit.put("85", "\ufed3\ufee6");
			fractionalUnit.put("84", "\ufea9\ufead\ufeeb\ufee2");
			fractionalUnit.put("95", "\ufedf\ufeee\ufee3\ufe8e");
			fractionalUnit.put("70", "\ufeb3\ufee8\ufe98\ufef4\ufee6");
			fractionalUnit.put("93", "\ufeb3\ufee8\ufe98\ufef4\ufee6");
			fractionalUnit.put("39", "\ufedb\ufeee\ufb58\ufeda");
			fractionalUnit.put("63", "\ufeb3\ufee8\ufe96");

			// The result is parsed as the number of trailing digits of amount that belong to the
			// fractional unit.
			String currencyString = getCurrencyDigit(currencyCode);

			if (currencyString == null || currencyNames == null
					|| amount == null) {
				// Used when there is no digit count or no amount. It is the same text as the
				// branch without multi-currency support.
				convertedAmount = " \ufedd\ufe8e\ufef3\ufead" + sign + StringUtil.formatAmount(amount);
			} else {
				String fractionalUnitAmount = "0";
				String mainPartAmount;
				int currencyDigit = 0;

				// For fund transfers, currencyDigit stays 0 and fractionalUnitAmount stays "0".
				// The whole amount becomes the main part, and the first branch below is always
				// taken.
				if (!isFundTransfer) {
					// Example: amount "123450" with a digit count of 2 gives fractional "50" and
					// main "1234". An amount shorter than the count throws
					// StringIndexOutOfBoundsException. Non-digit text throws NumberFormatException
					// at the parses.
					currencyDigit = Integer.parseInt(currencyString);
					// fractionalUnitAmount: separate the end part of amount
					// which is a sub currency string
					fractionalUnitAmount = amount.substring(amount.length()
							- currencyDigit, amount.length());
				}
				// separate first part of amount which is the main currency amount
				mainPartAmount = amount.substring(0, amount.length()
						- currencyDigit);

				// A zero fraction shows only the main currency name and the formatted main part.
				if (Integer.valueOf(fractionalUnitAmount).intValue() == 0) {
					convertedAmount = StringUtil.reverse(currencyNames
							.get(currencyCode).toString())
							+ " " + sign
							+ StringUtil.formatAmount(mainPartAmount);
				} else if ("".equals(mainPartAmount) || mainPartAmount == null) {
					// Reached when amount has exactly as many characters as the digit count, e.g.
					// "45" with 2. Only the fractional unit and its digits are shown.
					convertedAmount = StringUtil.reverse(fractionalUnit.get(
							currencyCode).toString())
							+ " " + sign + fractionalUnitAmount;
				} else if (Integer.valueOf(mainPartAmount).intValue() == 0) {
					// A main part of only zeros, e.g. "0045" with 2, is shown like the case above,
					// and the fraction is not formatted.
					convertedAmount = StringUtil.reverse(fractionalUnit.get(
							currencyCode).toString())
							+ " " + sign + fractionalUnitAmount;
				} else {
					// Both parts are nonzero, so the fraction comes first, then the joining
					// literal, then the main currency and formatted main part.
					convertedAmount = StringUtil.reverse(fractionalUnit.get(
							currencyCode).toString())
							+ " "
							+ fractionalUnitAmount
							+ " \ufeed "
							+ StringUtil.reverse(currencyNames.get(currencyCode)
									.toString())
							+ " " + sign + StringUtil.formatAmount(mainPartAmount);
				}
			}
		} else // there is not multi currency support
		{
			convertedAmount = " \ufedd\ufe8e\ufef3\ufead" + sign + StringUtil.formatAmount(amount);
		}
		return convertedAmount;
	}

	@Override
	public String getMessageBoxCaption(boolean isTitle) {
		String messageBoxCaption = null;

		int n = getUnreadMsgs();
		// getUnreadMsgs is called again for the text. The parentheses are written closing-first
		// around the reversed count.
		if (n > 0)
			messageBoxCaption = "\ufebb\ufee8\ufeaa\ufeed\ufed5 \ufb58\ufef4\ufe8e\ufee3\ufeec\ufe8e )"
					+ StringUtil.reverse(String.valueOf(getUnreadMsgs())) + "(";

		else
			messageBoxCaption = "\ufebb\ufee8\ufeaa\ufeed\ufed5 \ufb58\ufef4\ufe8e\ufee3\ufeec\ufe8e";

		return messageBoxCaption;
	}

	@Override
	public String getIncomingMessagesCaption(){
		int inMsgCount = getIncomingMsgsCount();
		String caption;
		
		// The count is reversed before the label is appended, matching the order used for other
		// numbers in this class.
		caption = StringUtil.reverse(String.valueOf(inMsgCount)) + 
		" \ufb58\ufef4\ufe8e\ufee1 \ufeed\ufead\ufeed\ufea9\ufef1 \ufe8d\ufeaf \ufeb3\ufef4\ufeb4\ufe98\ufee2 \ufeeb\ufee4\ufeae\ufe8d\ufee9 \ufe91\ufe8e\ufee7\ufeda";
		return caption;
	}
	
	@Override
	public String getPin2NumericErrorCaption(String pin2) {
		return "\ufead\ufee3\ufeb0 \ufea9\ufeed\ufee1 \ufedb\ufe8e\ufead\ufe95 \ufee7\ufe8e\ufee3\ufecc\ufe98\ufe92\ufeae :"
				+ StringUtil.reverse(pin2);
	}

	@Override
	public String getFundTransferMessage(String srcAccountNo,
			String destAccountNo, String amount, String customerName,
			boolean hasBinSys, boolean showRials, boolean supportCurrency) {
		String msg;

		// Without a BIN system, or when BINCode.value is "DAY", each account goes on its own line.
		// The other layout inserts BIN_SYS before the destination account and adds no trailing
		// newline when customerName is null.
		if (!hasBinSys || "DAY".equals(BINCode.value)) {
			msg = "\ufe8d\ufee7\ufe98\ufed8\ufe8e\ufedd \ufe8d\ufeaf \ufea3\ufeb4\ufe8e\ufe8f :\r\n" + StringUtil.reverse(srcAccountNo)
					+ " \ufe91\ufeea \ufea3\ufeb4\ufe8e\ufe8f:\r\n" + StringUtil.reverse(destAccountNo).toString()
					+ "\r\n\ufee3\ufe92\ufee0\ufece \ufe8d\ufee7\ufe98\ufed8\ufe8e\ufedd: ";
			if (showRials) {
				if (!supportCurrency) {
					msg += StringUtil.reverse(amount) + " \ufead\ufef3\ufe8e\ufedd";
				} else {
					// Characters 10 to 11 of destAccountNo are taken as the currency code, so it
					// must have at least 12 characters. Passing true skips the fractional split,
					// and the whole returned text is reversed again.
					msg += StringUtil.reverse(getAmountConsideringCurrency(
							destAccountNo.substring(10, 12), amount,
							supportCurrency, "", true));
				}
			} else {
				msg += StringUtil.reverse(amount);
			}

			// The name is converted with unicodeToArabicPresentation before it is reversed, in the
			// same order as in the card message.
			if (customerName != null)
				msg += "\r\n\ufebb\ufe8e\ufea3\ufe90 \ufea3\ufeb4\ufe8e\ufe8f \ufee3\ufed8\ufebc\ufeaa:\r\n"
						+ StringUtil.reverse(Convertor
								.unicodeToArabicPresentation(customerName))
						+ " \r\n";
			else
				msg += "\r\n";
		} else {
			msg = "\ufe8d\ufee7\ufe98\ufed8\ufe8e\ufedd \ufe8d\ufeaf \ufea3\ufeb4\ufe8e\ufe8f "
					+ StringUtil.reverse(srcAccountNo)
					+ " \ufe91\ufeea \ufea3\ufeb4\ufe8e\ufe8f " + BIN_SYS + " "
					+ StringUtil.reverse(destAccountNo)
					+ "\r\n\ufee3\ufe92\ufee0\ufece \ufe8d\ufee7\ufe98\ufed8\ufe8e\ufedd: ";

			if (showRials) {
				if (!supportCurrency) {
					msg += StringUtil.reverse(amount) + " \ufead\ufef3\ufe8e\ufedd";
				} else {
					// Same currency lookup as in the first layout, with the same 12-character
					// requirement on destAccountNo.
					msg += StringUtil.reverse(getAmountConsideringCurrency(
							destAccountNo.substring(10, 12), amount,
							supportCurrency, "", true));
				}
			} else {
				msg += StringUtil.reverse(amount);
			}

			if (customerName != null)
				msg += "\r\n\ufebb\ufe8e\ufea3\ufe90 \ufea3\ufeb4\ufe8e\ufe8f \ufee3\ufed8\ufebc\ufeaa:\r\n"
						+ StringUtil.reverse(Convertor
								.unicodeToArabicPresentation(customerName))
						+ " \r\n";
		}

		return msg;
	}

	@Override
	public String getFundTransferMessageCard(String srcAccountNo,
			String destCardNo, String amount, String customerName) {
		String msg;
		msg = "\ufe8d\ufee7\ufe98\ufed8\ufe8e\ufedd \ufe8d\ufeaf \ufea3\ufeb4\ufe8e\ufe8f " + StringUtil.reverse(srcAccountNo)
				+ " \ufe91\ufeea \ufeb7\ufee4\ufe8e\ufead\ufee9 \ufedb\ufe8e\ufead\ufe95 :\r\n"
				+ StringUtil.reverse(destCardNo).toString()
				+ "\r\n\ufee3\ufe92\ufee0\ufece \ufe8d\ufee7\ufe98\ufed8\ufe8e\ufedd :" + StringUtil.reverse(amount);
		if (customerName != null)
			msg += " \ufead\ufef3\ufe8e\ufedd\r\n\ufebb\ufe8e\ufea3\ufe90 \ufea3\ufeb4\ufe8e\ufe8f \ufee3\ufed8\ufebc\ufeaa:\r\n"
					+ StringUtil.reverse(Convertor
							.unicodeToArabicPresentation(customerName))
					+ " \r\n";

		return msg;
	}

	@Override
	public String getBillPaymentMessage(String billType, String amount) {
		return "\ufed7\ufe92\ufebe " + smsMsgs.get(billType) + " \ufe91\ufeea \ufee3\ufe92\ufee0\ufece "
				+ StringUtil.reverse(amount) + " \ufead\ufef3\ufe8e\ufedd.\r\n";
	}

	@Override
	public String getLoanInfoMessage(String currentInstallmentAmount,
			String currentInstallmentDueDate, String NoDelayedInstallments,
			String delayedDebtAmount) {
		return "\ufee3\ufe92\ufee0\ufece \ufed7\ufeb4\ufec2 \ufe9f\ufe8e\ufead\ufef1 : " + currentInstallmentAmount
				+ "\r\n\ufe97\ufe8e\ufead\ufef3\ufea6 \ufeb3\ufeae\ufead\ufeb3\ufef4\ufeaa \ufed7\ufeb4\ufec2 \ufe9f\ufe8e\ufead\ufef1 : " + currentInstallmentDueDate
				+ "\r\n\ufe97\ufecc\ufeaa\ufe8d\ufea9 \ufe8d\ufed7\ufeb4\ufe8e\ufec1 \ufee3\ufecc\ufeee\ufed7\ufeea : " + NoDelayedInstallments
				+ "\r\n\ufee3\ufe92\ufee0\ufece \ufe91\ufeaa\ufeeb\ufef2 \u0645\u0639\u0648\u0642\u0647 : " + delayedDebtAmount;
	}

	@Override
	public String getSMSServerNoDeleteConfirmMessage(String smsServerNo) {
		return "\ufeb7\ufee4\ufe8e\ufead\ufee9 " + StringUtil.reverse(smsServerNo)
				+ " \ufea3\ufeac\ufed1 \ufee3\ufef4\ufb95\ufeae\ufea9\ufea9. " + ARE_YOU_SURE;
	}

	@Override
	public String getPwdCaption(boolean isDigipass, String pwdStr) {

		// With Digipass, PIN is followed by a space; otherwise PWD is joined directly to pwdStr.
		return (isDigipass ? (PIN + " ") + pwdStr : PWD + pwdStr);
	}

	@Override
	public String getPwdCaption(boolean isDigipass, String pwdStr, String repetitionStr) {

		// repetitionStr always comes first, followed by the same choice as the two-argument
		// version.
		return (isDigipass ? repetitionStr + PIN + " " + pwdStr : repetitionStr + PWD + pwdStr);
	}

	@Override
	public String getMustBeNDigitsErrorCaption(String n1, String n2) {
		return "\ufe91\ufe8e\ufef3\ufeaa " + n2 + " \ufead\ufed7\ufee2 \ufe91\ufe8e\ufeb7\ufeaa";
	}

	@Override
	public String getMustBeNCharactersErrorCaption(String n1, String n2) {
		return "\ufe91\ufe8e\ufef3\ufeaa " + n2 + " \ufedb\ufe8e\ufead\ufe8d\ufedb\ufe98\ufeae \ufe91\ufe8e\ufeb7\ufeaa";
	}
}
