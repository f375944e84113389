/*
 * Shared base for the send forms. It creates the Send command and checks entered values against
 * fixed length and digit rules before anything is sent. It also reads the PIN either from the
 * account or token PIN fields or from the Digipass. Each validator shows an alert naming the
 * failing field and returns false, so subclasses go on only when it returns true. On the Digipass
 * path, getPinFieldValue goes through checkDigipass and getDigipassSerialNo goes through
 * getDigipassInfo; both store the latest result in the static result field and use the same lock,
 * invalid-PIN and exception branching. A subclass calls validatePinField, then getPinFieldValue,
 * then its own validators, then getDigipassSerialNo while building its message.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.AccountPinTextField;
import com.valvirix.mbank.ui.component.DigipassPinTextField;
import com.valvirix.mbank.ui.component.TokenPinTextField;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;
import com.cyvevex.digipass.managers.VDS_ApplicationError;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.Displayable;

import java.util.Hashtable;

public abstract class SendForm extends DisplayableForm {
	/**
	 * Static, so one value is shared by every subclass; the forms store the PIN value here right
	 * before building their message.
	 */
	protected static String pin;
	/**
	 * Latest Digipass call result, written by getDigipassInfo, checkDigipass and getPinFieldValue,
	 * and shared across all form instances.
	 */
	private static VDS_ApplicationError result = null;
	/**
	 * Null until prepare runs; subclasses match the incoming command against this exact instance
	 * by reference.
	 */
	protected Command CMD_SEND;

	public void clear() {
		super.clear();
	}

	@Override
	public void commandAction(Command c, Displayable d) {
		super.commandAction(c, d);
	}

	public void prepare() {
		super.prepare();
		// A new Command is made on each prepare call, so the one added to the screen must come
		// from the latest prepare for the reference check in commandAction to match.
		this.CMD_SEND = new Command(MsgWrapper.getMsgs().SEND, Command.OK, 1);
	}

	protected boolean validateAccountPin(String pin) {
		boolean valid;
		// Length is checked before digits, so "12a" gets the length message rather than the
		// numeric one; only exactly four characters reach the digit check.
		if (pin.length() != 4) {
            displayErrorAlertUser(MsgWrapper.getMsgs().ACC_PIN, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("4", "\ufb7c\ufeec\ufe8e\ufead"));
            valid = false;
		} else if (!StringUtil.isNumeric(pin)) {
            displayErrorAlertUser(MsgWrapper.getMsgs().ACC_PIN, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION);
            valid = false;
		} else {
            valid = true;
        }
        return valid;
	}

	protected boolean validateDigipassPin(String pin) {
		boolean valid;
		// Same order as the account PIN check, but exactly six characters are required.
		if (pin.length() != 6) {
            displayErrorAlertUser(MsgWrapper.getMsgs().DIGIPASS_PIN, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("6", "\ufeb7\ufeb6"));
            valid = false;
		} else if (!StringUtil.isNumeric(pin)) {
            displayErrorAlertUser(MsgWrapper.getMsgs().DIGIPASS_PIN, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION);
            valid = false;
		} else {
            valid = true;
        }
        return valid;
	}

	protected boolean validatePan(String pan) {
		boolean valid;
		// Exactly sixteen characters are required before the digit check runs.
		if (pan.length() != 16) {
            displayErrorAlertUser(MsgWrapper.getMsgs().PAN, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("16", "\ufeb7\ufe8e\ufee7\ufeb0\ufea9\ufee9"));
            valid = false;
		} else if (!StringUtil.isNumeric(pan)) {
            displayErrorAlertUser(MsgWrapper.getMsgs().PAN, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION);
            valid = false;
		} else {
            valid = true;
        }
        return valid;
	}

	protected boolean validatePin2(String pin2) {
		boolean valid;
		// Accepts 5 through 12 characters inclusive: a length of 4 or 13 fails here, while "12345"
		// goes on to the digit check.
		if (pin2.length() < 5 || pin2.length() > 12) {
            displayErrorAlertUser(MsgWrapper.getMsgs().PIN2, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("between 5 to 12", "\ufe91\ufef4\ufee6 \ufb58\ufee8\ufe9e \ufe97\ufe8e \ufea9\ufeed\ufe8d\ufeaf\ufea9\ufee9"));
            valid = false;
		} else if (!StringUtil.isNumeric(pin2)) {
            displayErrorAlertUser(MsgWrapper.getMsgs().getPin2NumericErrorCaption(pin2));
            valid = false;
		} else {
            valid = true;
        }
        return valid;
	}

	protected boolean validateBillIDPaymentID(String billId, String paymentId) {
		boolean valid;
		// Both lengths are checked before either digit check, and only the first failing rule
		// alerts: with billId "123" and paymentId "abc", the bill ID length alert is shown and the
		// non-numeric payment ID is not reported.
		if (billId.length() > 18 || billId.length() < 6) {
            displayErrorAlertUser(MsgWrapper.getMsgs().BILL_ID, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("between 6 to 18", "\ufe91\ufef4\ufee6 \ufeb7\ufeb6 \ufe97\ufe8e \ufeeb\ufea0\ufeaa\ufee9"));
            valid = false;
		} else if (paymentId.length() > 18 || paymentId.length() < 6) {
            displayErrorAlertUser(MsgWrapper.getMsgs().PAYMENT_ID, MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("between 6 to 18", "\ufe91\ufef4\ufee6 \ufeb7\ufeb6 \ufe97\ufe8e \ufeeb\ufea0\ufeaa\ufee9"));
            valid = false;
		} else if (!StringUtil.isNumeric(billId)) {
            displayErrorAlertUser(MsgWrapper.getMsgs().BILL_ID, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION);
            valid = false;
		} else if (!StringUtil.isNumeric(paymentId)) {
            displayErrorAlertUser(MsgWrapper.getMsgs().PAYMENT_ID, MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION);
            valid = false;
		} else {
            valid = true;
        }
        return valid;
	}

    protected boolean validateSimTypeChargeAmount(int simTypeIndex, String chargeAmount) {
		boolean valid;
		// Starts valid, and only indices 0 to 3 have amount lists; any other index, such as 4,
		// returns true without checking the amount. Amounts are compared as exact strings, so "
		// 20000" fails.
		valid = true;
        // Index 0 accepts "20000", "50000", "100000" and "200000".
        if (simTypeIndex == 0
		&& !"20000".equals(chargeAmount)
		&& !"50000".equals(chargeAmount)
		&& !"100000".equals(chargeAmount)
		&& !"200000".equals(chargeAmount)) {
            displayErrorAlertUser(MsgWrapper.getMsgs().ERR_HAMRAHE_AVAL_AMOUNT_MUST_BE__20000_50000_100000_200000);
            valid = false;
		} else if (simTypeIndex == 1
		&& !"20000".equals(chargeAmount)
		&& !"50000".equals(chargeAmount)
		&& !"100000".equals(chargeAmount)
		&& !"200000".equals(chargeAmount)
		&& !"400000".equals(chargeAmount)) {
            // Index 1 accepts the same four amounts plus "400000".
            displayErrorAlertUser(MsgWrapper.getMsgs().ERR_TALIA_AMOUNT_MUST_BE_20000_50000_100000_200000_400000);
            valid = false;
		} else if (simTypeIndex == 2
		&& !"20000".equals(chargeAmount)
		&& !"50000".equals(chargeAmount)
		&& !"100000".equals(chargeAmount)
		&& !"200000".equals(chargeAmount)) {
			// Index 2 adds a case that depends on BINCode.value. With "DAY", "10000" is also
			// accepted; under any other value, index 2 with "10000" gets the shorter-list alert. A
			// different disallowed amount under "DAY" gets the alert that includes 10000.
			if ("10000".equals(chargeAmount) && "DAY".equals(BINCode.value))
				valid = true;
			else if ("DAY".equals(BINCode.value)) {
            	displayErrorAlertUser(MsgWrapper.getMsgs().ERR_IRANCELL_AMOUNT_MUST_BE_10000_20000_50000_100000_200000);
	            valid = false;
			} else {
				displayErrorAlertUser(MsgWrapper.getMsgs().ERR_IRANCELL_AMOUNT_MUST_BE_20000_50000_100000_200000);
				valid = false;
			}
		} else if (simTypeIndex == 3
		&& !"50000".equals(chargeAmount)
		&& !"100000".equals(chargeAmount)
		&& !"200000".equals(chargeAmount)
		&& !"500000".equals(chargeAmount)) {
            // Index 3 uses its own list, "50000", "100000", "200000" and "500000", so "20000" is
            // rejected here unlike the other indices.
            displayErrorAlertUser(MsgWrapper.getMsgs().ERR_RIGHTEL_AMOUNT_MUST_BE_50000_100000_200000_500000);
            valid = false;
		}
        return valid;
    }

    /**
     * Reads the Digipass info table; returns null when the pin is invalid or the Digipass is locked.
     */
    public Hashtable getDigipassInfo(String pin) throws Exception {

    	// The PIN goes straight to runDPInfo, and the result is stored in the shared static field
    	// before branching.
    	result = MobileBanking.getVdsManager().runDPInfo(pin);

    	Hashtable info = null;
    	// The second byte of the stored "dv" bytes is read on each call; a value of 5 sends the
    	// flow to the locked branch even when the call returned error code 0.
    	byte lock = MobileBanking.getVdsStorage().getBytes("dv")[1];

        // Only error code 0 with a lock byte other than 5 yields the info table; the other
        // non-throwing branches leave info null, so callers must handle null.
        if ((result.getErrorCode() == 0) && (lock != 5)) {
        	info = result.getOutput().getInfo();
    	} else if ((result.getErrorCode() == -105) || (lock == 5)){
			// Persists "0" under "dpf" and clears this form before showing the message, so the
			// caller gets null and the form is left empty.
			PersistUtil.addOrUpdateRecordStore("0", "dpf");
			this.deleteAll();
			MessageForm.getInstance().displayErrorMessage(MsgWrapper.getMsgs().ERR_DIGIPASS_LOCKED);
    	} else if (result.getErrorCode() == -101) {
            // The -101 branch shows an invalid alert on the Digipass PIN field, keeps the form's
            // items and returns null.
            displayErrorAlertUser(MsgWrapper.getMsgs().DIGIPASS_PIN, MsgWrapper.getMsgs().INVALID);
    	} else {
            // Any other code becomes an exception, which the forms' commandAction catches and
            // shows as an alert.
            throw new Exception("Error Code: " + String.valueOf(result.getErrorCode()));
        }
    	return info;
    }
    
    /**
     * Returns "" without Digipass, otherwise a space followed by the serial, so it can be appended
     * right after the PIN in a message. It reads the Digipass PIN field again and makes its own
     * runDPInfo call.
     */
    public String getDigipassSerialNo() throws Exception {
    	String serialNo = "";
    	if (MobileBanking.isUseDigipass()) {
    		serialNo = DigipassPinTextField.theInstance.getReverseString();
    		Hashtable info = getDigipassInfo(serialNo); 
    		// The leading space separates the serial from what precedes it: response "R" followed
    		// by serial "S1" gives "R S1".
    		serialNo = " " + ((String) info.get("serial"));
    	}
		return serialNo;
    }
    /**
     * Checks the entered Digipass password.
     * @return the Digipass result, or null when the password is invalid or the Digipass is locked
     */
    protected VDS_ApplicationError checkDigipass(String destAccNo, String pw, String data, char commandType) throws Exception {
    	// Command type '0' runs runAppli1 with only the password, so destAccNo and data go unused;
    	// getPinFieldValue relies on this when it passes null for both.
    	if (commandType == '0') {
			result = MobileBanking.getVdsManager().runAppli1(pw, 0);
    	} else {
    		// Any other command type builds a 22-byte challenge from the two strings' bytes.
    		// destAccNo must yield at least 13 bytes and data at least 6, or the indexing throws
    		// ArrayIndexOutOfBoundsException.
    		byte[] accBytes = StringUtil.stringToByte(destAccNo);
    		byte[] dataBytes = StringUtil.stringToByte(data);
    		byte[] digipassChallenge = {0x03, 0x06, 0x00, 0x00, 0x00, 0x00,
    				        0x00, 0x00, 0x06, 0x00, 0x00, 0x00,
    				        0x00, 0x00, 0x00, 0x06, 0x00, 0x00,
    				        0x00, 0x00, 0x00, 0x00 };
    		// Positions 0, 1, 8 and 15 keep their initial values; all other positions are
    		// overwritten from accBytes and dataBytes as assigned below.
    		digipassChallenge[2] = accBytes[12]; digipassChallenge[3] = accBytes[1]; digipassChallenge[4] = dataBytes[0]; digipassChallenge[5] = accBytes[0];
    		digipassChallenge[6] = dataBytes[4]; digipassChallenge[7] = dataBytes[1];
    		digipassChallenge[9] = accBytes[3]; digipassChallenge[10] = accBytes[4]; digipassChallenge[11] = accBytes[5]; digipassChallenge[12] = dataBytes[5];
    		digipassChallenge[13] = accBytes[11]; digipassChallenge[14] = accBytes[8];
    		digipassChallenge[16] = accBytes[6]; digipassChallenge[17] = dataBytes[2]; digipassChallenge[18] = accBytes[7]; digipassChallenge[19] = dataBytes[3];
    		digipassChallenge[20] = accBytes[2]; digipassChallenge[21] = accBytes[7];
    		result = MobileBanking.getVdsManager().runAppli2(pw, digipassChallenge, 0);
    	}

    	// Same lock byte read as in getDigipassInfo, taken after the call returns.
    	byte lock = MobileBanking.getVdsStorage().getBytes("dv")[1];

        // Success returns the result itself; the locked and invalid-PIN branches fall through to
        // return null, and other codes throw.
        if ((result.getErrorCode() == 0) && (lock != 5)) {
        	return result;
    	} else if ((result.getErrorCode() == -105) || (lock == 5)){
			PersistUtil.addOrUpdateRecordStore("0", "dpf");
			this.deleteAll();
			MessageForm.getInstance().displayErrorMessage(MsgWrapper.getMsgs().ERR_DIGIPASS_LOCKED);
    	} else if (result.getErrorCode() == -101) {
            this.displayErrorAlertUser(MsgWrapper.getMsgs().DIGIPASS_PIN, MsgWrapper.getMsgs().INVALID);
    	} else {
            throw new Exception("Error Code: " + String.valueOf(result.getErrorCode()));
    	}
        return null;
    }

    protected void displayPinField() {
		// The Digipass flag chooses between the two fields; the token PIN field is never added
		// here.
		if (MobileBanking.isUseDigipass()) {
	        DigipassPinTextField.display(this);
		} else {
			AccountPinTextField.display(this);
		}
    }

    protected boolean validatePinField(boolean acceptTokenPin) {
    	boolean validate = false;
		if (MobileBanking.isUseDigipass()) {
			validate = DigipassPinTextField.validate(this);
		} else {
			// Token PIN is considered only when both the global support flag and the caller's
			// argument are true; both forms shown here pass false.
			if (MobileBanking.supportTokenPin && acceptTokenPin) {
				// Only one field, account or token pin, may be filled.
				if (AccountPinTextField.theInstance.getString().length() == 0 && TokenPinTextField.theInstance.getString().length() == 0) {
					// Exactly one of the two fields must have text: both empty and both filled
					// give the same alert and leave validate false.
					GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().ACCOUNT_OR_TOKEN_PIN + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, this);
				} else if (AccountPinTextField.theInstance.getString().length() != 0 && TokenPinTextField.theInstance.getString().length() != 0) {
					GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().ACCOUNT_OR_TOKEN_PIN + MsgWrapper.getMsgs().ONLY_ONE_FIELD2, this);
				} else {
					// Whichever field has text is checked by its own component rules.
					if (AccountPinTextField.theInstance.getString().length() != 0) {
						validate = AccountPinTextField.validate(this);
					} else {
						validate = TokenPinTextField.validate(this);
					}
				}
			} else {
				validate = AccountPinTextField.validate(this);
			}
		}
		return validate;
    }

    /**
     * Reads the fields without checking them again, so it should follow a true validatePinField.
     * It returns null only on the Digipass path, when checkDigipass hits the locked or invalid
     * branch, and the forms treat null as a reason to stop.
     */
    protected String getPinFieldValue(boolean acceptTokenPin) throws Exception {
		String pinValue = null;
		if (MobileBanking.isUseDigipass()) {
			// The Digipass PIN is read reversed and sent with command type '0'; the value returned
			// for the message is the Digipass response, not the typed digits.
			String digipassPin = DigipassPinTextField.theInstance.getReverseString();
			result = this.checkDigipass(null, digipassPin, null, '0');
			if (result != null) {
				pinValue = result.getOutput().getDpResponse();
			}
		} else {
			if (MobileBanking.supportTokenPin && acceptTokenPin) {
				// On the token-enabled path, the account or token PIN is taken with getString.
				if (AccountPinTextField.theInstance.getString().length() != 0) {
					pinValue = AccountPinTextField.theInstance.getString();
				} else {
					pinValue = TokenPinTextField.theInstance.getString();
				}
			} else {
				// The plain account path reads the PIN through getReverseString, unlike the
				// token-enabled branch above.
				pinValue = AccountPinTextField.theInstance.getReverseString();
			}
		}
    	return pinValue;
    }
}
