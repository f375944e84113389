/*
 * Builds an Iranian IBAN from an account number typed into a form and shows it split into groups.
 * On OK, commandAction maps BINCode.value to a three-digit bank code and calls
 * getIBANAccountBSIBMI. That method checks the 13-digit account with CheckAccountNoDigit and takes
 * an account type from its first digit. It then gets an 18-digit body from getIBANAccount and
 * prefixes "IR" plus the check digits from createCheckDigit. The result goes to the shared
 * MessageForm, flagged through MessageForm.isIBAN. The form is a lazily created singleton, and
 * display uses that static instance, so getInstance must run first.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountTextField;
import com.valvirix.mbank.ui.list.AccountsList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.util.StringTokenizer;

import java.math.BigInteger;

public class IBANForm extends OKForm implements CommandListener {

	/**
	 * Single shared instance, created by the first getInstance call and returned by every later
	 * one.
	 */
	public static IBANForm theInstance = null;

	public static IBANForm getInstance() {
		if (theInstance == null)
			theInstance = new IBANForm();

		return theInstance;
	}

	/**
	 * Calculate the check digit from a BBAN and return it
	 * @param   bban  A BBAN
	 * @return The check digit
	 * 
	 */
	private static String createCheckDigit(String bban) {
		// Fixed digits are appended to the BBAN before the mod-97 step, and bban must be all
		// digits or the BigInteger constructor throws NumberFormatException.
		BigInteger number = new BigInteger(bban + "182700");
		BigInteger[] quotientAndRemainder = number.divideAndRemainder(new BigInteger("97"));
		number = quotientAndRemainder[1];
		// The remainder is 0..96, so 98 minus it lies in 2..98; e.g. a remainder of 95 gives 3,
		// padded to "03", so two digits always result.
		number = new BigInteger("98").subtract(number);
		return StringUtil.padLeft(String.valueOf(number.intValue()), '0', 2);
	}		

	public void display() {
		// Uses the static instance rather than this, so getInstance must have created it before
		// display is called.
		theInstance.initForm();

		GlobalItems.display.setCurrent(theInstance);
		AccountTextField.display(this);

		stringItem.setText(MsgWrapper.getMsgs().IBAN_DESC);
		stringItem.setStyle(StyleSheet.getStyle("stringItemStyle"));
		theInstance.append(stringItem);

		addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);
		GlobalItems.returnList = AccountsList.getInstance();
		setTopFrameTitle(MsgWrapper.getMsgs().IBAN_CODE);

		setFullScreenMode(true);
	}

	public void commandAction(Command c, Displayable d) {
		// The superclass sees every command first; only CMD_OK triggers IBAN work here.
		super.commandAction(c, d);

		try {
			if (c == CMD_OK) {
				// The flag is set before the IBAN is computed, and the catch below clears it again
				// if computing throws.
				MessageForm.isIBAN = true;
				// Each of the six supported BINCode values maps to a fixed three-digit bin, and
				// all of them share the same 13-digit account path. Any other value shows the
				// under-construction alert instead.
				if("BSI".equals(BINCode.value)){
					MessageForm.getInstance().displayIBANMessage(
						MsgWrapper.getMsgs().IBAN_CODE,
								getIBANAccountBSIBMI(AccountTextField.theInstance.getString(),"019"));
				}else if("BMI".equals(BINCode.value)){
					MessageForm.getInstance().displayIBANMessage(
						MsgWrapper.getMsgs().IBAN_CODE,
							getIBANAccountBSIBMI(AccountTextField.theInstance.getString(),"017"));
				}
				else if("BTS".equals(BINCode.value)){
					MessageForm.getInstance().displayIBANMessage(
						MsgWrapper.getMsgs().IBAN_CODE,
							getIBANAccountBSIBMI(AccountTextField.theInstance.getString(),"020"));
				}
				else if("BIM".equals(BINCode.value)){
					MessageForm.getInstance().displayIBANMessage(
						MsgWrapper.getMsgs().IBAN_CODE,
							getIBANAccountBSIBMI(AccountTextField.theInstance.getString(),"011"));
				}
				else if("DAY".equals(BINCode.value)){
					MessageForm.getInstance().displayIBANMessage(
						MsgWrapper.getMsgs().IBAN_CODE,
							getIBANAccountBSIBMI(AccountTextField.theInstance.getString(),"066"));
				}else if("AYANDEH".equals(BINCode.value)){
					MessageForm.getInstance().displayIBANMessage(
						MsgWrapper.getMsgs().IBAN_CODE,
							getIBANAccountBSIBMI(AccountTextField.theInstance.getString(),"062"));
				}
				else{
					GlobalItems.ERROR_ALERT_USER.setString(MsgWrapper.getMsgs().ERR_UNDER_CONSTRUCTION);
					GlobalItems.display.setCurrent(GlobalItems.ERROR_ALERT_USER);
				}
			}
		} catch (Exception e) {
			// No IBAN message is shown, so MessageForm's Back must not lead here.
			MessageForm.isIBAN = false;
			// Validation failures arrive with a localized message. Non-digit characters in the
			// account make Integer.valueOf in CheckAccountNoDigit throw NumberFormatException,
			// which also lands here.
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void prepare() {
		super.prepare();
		setTitle(MsgWrapper.getMsgs().IBAN_CODE);
	}


	/**
	 * Requires exactly 13 characters whose last digit passes CheckAccountNoDigit. A leading 0
	 * gives account type 0, a leading 6 gives type 2, and any other first digit is rejected.
	 * getIBANAccount gets a null branch code, so for the bins commandAction passes, the 13 digits
	 * gain five leading zeros to reach 18.
	 */
	public static String getIBANAccountBSIBMI(String accNo, String bin) throws Exception {
		int accType;
		if (accNo == null || accNo.length() != 13) 
		{
			throw new Exception(MsgWrapper.getMsgs().ERR_INVALID_ACC_NUMBER);
		}
		else if(CheckAccountNoDigit(accNo) == false)
		{
			throw new Exception(MsgWrapper.getMsgs().ERR_INVALID_ACC_TYPE);
		}
		else if(accNo.startsWith("0")==true)
		{
		   accType = 0;
		}
		else if(accNo.startsWith("6")==true)
		{
		   accType = 2;
		}
		else
		{
			throw new Exception(MsgWrapper.getMsgs().ERR_INVALID_ACC_NUMBER);
		}
		// bin (3) plus type (1) plus padded account (18) makes 22 characters. The IBAN is
		// therefore 26 characters for the bins commandAction passes, and the fixed substring
		// offsets below rely on that length.
		String account = bin + accType + getIBANAccount(accNo, null, bin);
		String iban = "IR" + createCheckDigit(account) + account;
		// Language 3 is shown right to left, so the groups are reversed
		if (MsgWrapper.getLanguageId() == 3) {
			iban = StringUtil.reverse(iban);
			// Taking the reversed string from its end keeps the groups in their original order,
			// but each group's characters appear backwards. The first line is the first four IBAN
			// characters reversed, and the last line is the final two reversed.
			return "\r\n" + iban.substring(22) + " \n" + iban.substring(18, 22) + " \n" 
					+ iban.substring(14, 18) + " \n" + iban.substring(10, 14) + 
				" \n" + iban.substring(6, 10) + " \n" + iban.substring(2, 6) + 
				" \n" + iban.substring(0, 2);
		}
		// Splits the 26 characters into six groups of four and a final pair, one per line, after a
		// leading line break.
		return "\r\n" + iban.substring(0, 4) + " \n" + iban.substring(4, 8) + " \n" 
				+ iban.substring(8, 12) + " \n" + iban.substring(12, 16) + " \n" 
				+ iban.substring(16, 20) + " \n" + iban.substring(20, 24) + " \n" 
				+ iban.substring(24);
	}
	
	/**
	 * Rejects type and branch combinations before building the full IBAN. Types 1 and 3 are
	 * refused for the listed bins and also need a non-zero branch code. Bin 015 refuses types 0
	 * and 2, and types 0 and 2 refuse a non-zero branch code. Unlike getIBANAccountBSIBMI, the
	 * IBAN comes back as one ungrouped string.
	 */
	public static String getIBANAccount(String accNo, String branchCode, String bin,int accType) throws Exception {
		if((("055".equals(bin))||("056".equals(bin))||("058".equals(bin))||("059".equals(bin))||("051".equals(bin))
				||("057".equals(bin))||("054".equals(bin))||("018".equals(bin))||("020".equals(bin))||("011".equals(bin))
				||("053".equals(bin))||("016".equals(bin)))&&(1 == accType || 3 == accType))
		{
			throw new Exception(MsgWrapper.getMsgs().ERR_INVALID_ACC_TYPE);
		}
		else if(("015".equals(bin)) &&((accType == 0 || 2 == accType)))
		{
			throw new Exception(MsgWrapper.getMsgs().ERR_INVALID_ACC_TYPE);
		}
		else if((branchCode == null || "".equals(branchCode) || Integer.parseInt(branchCode) == 0) &&((1 == accType || 3 == accType)))
		{
			throw new Exception(MsgWrapper.getMsgs().ERR_INVALID_ACC_TYPE);
		}
		else if((branchCode != null && !"".equals(branchCode) && Integer.parseInt(branchCode) != 0) &&((accType == 0 || 2 == accType)))
		{
			throw new Exception(MsgWrapper.getMsgs().ERR_INVALID_ACC_TYPE);
		}
		
		String account = bin + accType + getIBANAccount(accNo, branchCode, bin);
		return "IR" + createCheckDigit(account) + account;
	}
	/**
	 * Turns an account number, plus a branch code for some bins, into the 18-digit account part of
	 * the IBAN. Each branch caps the input lengths so the zero-padded pieces add up to 18 digits,
	 * and a bin not listed throws ERR_BAD_FORMAT.
	 */
	public static String getIBANAccount(String accNo, String branchCode, String bin) throws Exception {
		String account;
		if ("017".equals(bin) || "019".equals(bin) || "014".equals(bin)|| "066".equals(bin) || "062".equals(bin)) {
			if (accNo == null || "".equals(accNo)|| !StringUtil.isNumeric(accNo) || (branchCode != null && !"".equals(branchCode)	&& !StringUtil.isNumeric(branchCode))) 
			{
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
			}
			// A missing, empty or all-zero branch code pads the whole account number to 18 digits;
			// otherwise branch (8) plus account (10) fill the same 18.
			if (branchCode == null || "".equals(branchCode)|| Integer.parseInt(branchCode) == 0) {
				if (accNo.length() > 18) 
				{
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}
				account = StringUtil.padLeft(accNo, '0', 18);
			} else {
				if (accNo.length() > 10 || branchCode.length() > 8) 
				{
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}
				account = StringUtil.padLeft(branchCode, '0', 8) + StringUtil.padLeft(accNo, '0', 10);
			}
		} else if ("018".equals(bin) || "016".equals(bin) || "053".equals(bin)|| "020".equals(bin) || "011".equals(bin)) {
			if (accNo == null || "".equals(accNo) || accNo.length() > 18|| !StringUtil.isNumeric(accNo)) 
			{
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
			}
			account = StringUtil.padLeft(accNo, '0', 18);
		} else if ("056".equals(bin) || "055".equals(bin) || "058".equals(bin)|| "059".equals(bin) || "051".equals(bin)) {
			// Expects four dash-separated numeric parts padded to 4, 3, 8 and 3 digits; e.g.
			// "12-3-456-7" becomes "0012"+"003"+"00000456"+"007".
			StringTokenizer st = new StringTokenizer(accNo, "-");
			if (st.countTokens() != 4) 
			{				
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				
			} else {
				String part1 = st.nextToken();
				String part2 = st.nextToken();
				String part3 = st.nextToken();
				String part4 = st.nextToken();

				if ((part1.length() > 4) || (part2.length() > 3)|| (part3.length() > 8) || (part4.length() > 3)
						|| !StringUtil.isNumeric(part1) || !StringUtil.isNumeric(part2)
						|| !StringUtil.isNumeric(part3) || !StringUtil.isNumeric(part4)) {
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}

				account = StringUtil.padLeft(part1, '0', 4)
						+ StringUtil.padLeft(part2, '0', 3)
						+ StringUtil.padLeft(part3, '0', 8)
						+ StringUtil.padLeft(part4, '0', 3);
			}
		} else if ("012".equals(bin)) {
			// Separators are stripped only when no branch code is given; with a branch code, the
			// account number must already be all digits.
			if (branchCode == null || "".equals(branchCode)|| Integer.parseInt(branchCode) == 0) 
			{
				// Strip all '/' separators from the account number
				while (true) 
				{
	                int i = accNo.indexOf("/");
					if (i == -1)
						break;

					accNo = accNo.substring(0, i) + accNo.substring(i + 1);
				}
			}

			if (accNo == null || "".equals(accNo)|| !StringUtil.isNumeric(accNo)
					|| (branchCode != null && !"".equals(branchCode) && !StringUtil.isNumeric(branchCode))) 
			{
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
			}

			if (branchCode == null || "".equals(branchCode)|| Integer.parseInt(branchCode) == 0) 
			{
				if (accNo.length() > 18) 
				{
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}
				account = StringUtil.padLeft(accNo, '0', 18);
			} else {
				// Branch (5) plus account (13) make the 18 digits.
				if (accNo.length() > 13 || branchCode.length() > 5) 
				{
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}
				account = StringUtil.padLeft(branchCode, '0', 5)
						+ StringUtil.padLeft(accNo, '0', 13);
			}
		} else if ("013".equals(bin)) {
			if (accNo == null || "".equals(accNo) || !StringUtil.isNumeric(accNo)	|| (branchCode != null && !"".equals(branchCode)&& !StringUtil.isNumeric(branchCode))) 
			{
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
			}

			if (branchCode == null || "".equals(branchCode)	|| Integer.parseInt(branchCode) == 0) {
				if (accNo.length() > 18) 
				{
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}
				account = StringUtil.padLeft(accNo, '0', 18);
			} else {
				// Branch (6) plus account (12) make the 18 digits.
				if (accNo.length() > 12 || branchCode.length() > 6) 
				{
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}
				account = StringUtil.padLeft(branchCode, '0', 6) +
						StringUtil.padLeft(accNo, '0', 12);
			}
		} else if ("015".equals(bin)) {
			// This bin always needs a branch code, and branch (8) plus account (10) make the 18
			// digits.
			if (accNo == null || "".equals(accNo) || !StringUtil.isNumeric(accNo)
				    || accNo.length() > 10
				    || branchCode == null || "".equals(branchCode)
				    || !StringUtil.isNumeric(branchCode)
				    || branchCode.length() > 8) 
			{
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
			}
			account = StringUtil.padLeft(branchCode, '0', 8)
			+ StringUtil.padLeft(accNo, '0', 10);
		}
		else if ("054".equals(bin)) {
			StringTokenizer st = new StringTokenizer(accNo, "-");
			if (st.countTokens() != 3) 
			{
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
			} else {
				String part1 = st.nextToken();
				String part2 = st.nextToken();
				String part3 = st.nextToken();

				if ((part1.length() > 3) || (part2.length() > 8)|| (part3.length() > 3) || !StringUtil.isNumeric(part1)
						|| !StringUtil.isNumeric(part2)	|| !StringUtil.isNumeric(part3)) 
				{
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}

				// The three parts fill 14 digits, so four leading zeros complete the 18.
				account = "0000" + StringUtil.padLeft(part1, '0', 3)
						+ StringUtil.padLeft(part2, '0', 8)
						+ StringUtil.padLeft(part3, '0', 3);
			}
		} else if ("057".equals(bin)) {
			StringTokenizer st = new StringTokenizer(accNo, "-");
			if (st.countTokens() != 4) 
			{
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
			} else {
				String part1 = st.nextToken();
				String part2 = st.nextToken();
				String part3 = st.nextToken();
				String part4 = st.nextToken();

				// part2 has no length limit here because it is cut to three digits below.
				if ((part1.length() > 4) || (part3.length() > 8) || (part4.length() > 3)
						|| !StringUtil.isNumeric(part1) || !StringUtil.isNumeric(part2)
						|| !StringUtil.isNumeric(part3) || !StringUtil.isNumeric(part4)) 
				{
					throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
				}

				// Only the first three digits of the second part are used
				if (part2.length() > 3)
					part2 = part2.substring(0, 3);

				account = StringUtil.padLeft(part1, '0', 4)
						+ StringUtil.padLeft(part2, '0', 3)
						+ StringUtil.padLeft(part3, '0', 8)
						+ StringUtil.padLeft(part4, '0', 3);
			}
		} else if ("021".equals(bin)) {
			if (accNo == null || "".equals(accNo) || !StringUtil.isNumeric(accNo)
					|| accNo.length() > 20 || accNo.length() < 18) 
			{
				throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
			}

			// Keeps the first seven digits, the digit eleven from the end and the last ten. E.g.
			// "12345678901234567890" gives "1234567"+"0"+"1234567890", and an 18-digit input comes
			// back unchanged.
			int len = accNo.length();
			account = accNo.substring(0, 7)
					+ accNo.charAt(len - 11)
					+ accNo.substring(len - 10);
		} else {
			throw new Exception(MsgWrapper.getMsgs().ERR_BAD_FORMAT);
		}
		return account;
	}
	
	/**
	 * Weights the first 12 digits from 47 down to 5, takes the sum mod 11 and compares the 13th
	 * digit with the derived check digit. The string needs digits in those 13 positions, or
	 * substring or Integer.valueOf throws.
	 */
	public static boolean CheckAccountNoDigit(String CheckingData)
	{
	   int remainder = (Integer.valueOf(CheckingData.substring(0, 1)).intValue() * 47 +
                               Integer.valueOf(CheckingData.substring(1, 2)).intValue() * 43 +
                               Integer.valueOf(CheckingData.substring(2, 3)).intValue() * 41 +
                               Integer.valueOf(CheckingData.substring(3, 4)).intValue() * 37 +
                               Integer.valueOf(CheckingData.substring(4, 5)).intValue() * 31 +
                               Integer.valueOf(CheckingData.substring(5, 6)).intValue() * 29 +
                               Integer.valueOf(CheckingData.substring(6, 7)).intValue() * 23 +
                               Integer.valueOf(CheckingData.substring(7, 8)).intValue() * 19 +
                               Integer.valueOf(CheckingData.substring(8, 9)).intValue() * 17 +
                               Integer.valueOf(CheckingData.substring(9, 10)).intValue() * 13 +
                               Integer.valueOf(CheckingData.substring(10, 11)).intValue() * 7 +
                               Integer.valueOf(CheckingData.substring(11, 12)).intValue() * 5) % 11;
	 	// Remainder 0 needs check digit 0, and remainder 1 has no valid digit, so the number is
	 	// rejected. Remainders 2..10 need 11 minus the remainder, e.g. remainder 3 requires a last
	 	// digit of 8.
	 	int CheckDigit;
	    switch (remainder)
	    {
	         case 0:
	             CheckDigit = 0;
	             break;
	         case 1:
                 return false;
             default:
                 CheckDigit = 11 - remainder;
                 break;
		}
	    return (Integer.valueOf(CheckingData.substring(12,13)).intValue() == CheckDigit);
	}
}
