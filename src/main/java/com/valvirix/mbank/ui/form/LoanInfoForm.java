package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedLoanChoiceGroup;
import com.valvirix.mbank.ui.component.FacilityIDTextField;
import com.valvirix.mbank.ui.list.AccountServicesList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.util.StringTokenizer;

/**
 * Loan form of the account services, driven by the static command code. "loi" (loan information)
 * and "il1" (inter-bank loan payment, first step) ask for an account, a loan (a defined loan or a
 * typed loan ID) and the PIN. "il2" (second step) shows the loan of the stored il1 reply, asks for
 * the PIN and sends the stored parameters; Back cancels it and drops the stored reply.
 */
public class LoanInfoForm extends SendForm implements CommandListener {

	public static LoanInfoForm theInstance = null;

	/**
	 * "loi", "il1" or "il2". There is no default value; it must be set before display().
	 */
	public static String command;

	/**
	 * The "limParams" record given to setMessage, sent as is by "il2".
	 */
	private static String loanParams;
	/**
	 * Starts empty, so display() before setMessage() shows blank text, not null.
	 */
	private static String loanMsg = new String();

	public static LoanInfoForm getInstance() {
		if (theInstance == null) {
			theInstance = new LoanInfoForm();
		}
		return theInstance;
	}

	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		setTitle(MsgWrapper.getCommandTitle(command));

		if ("il2".equals(command)) {
			stringItem.setText(loanMsg);
			theInstance.append(stringItem);
			displayPinField();
		} else {
			AccountChoiceGroup.display(this);
			displayPinField();

			stringItem.setText(MsgWrapper.getMsgs().ONLY_ONE_FIELD + MsgWrapper.getMsgs().LOAN_ID
					+ MsgWrapper.getMsgs().ONLY_ONE_FIELD2);
			theInstance.append(stringItem);

			DefinedLoanChoiceGroup.display(this);
			FacilityIDTextField.display(this);
		}

		addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
		GlobalItems.returnList = AccountServicesList.getInstance();

		setTopFrameTitle(getTitle());
		setFullScreenMode(true);
	}

	public void commandAction(Command c, Displayable d) {
		try {
			// Back on the second step skips the superclass handler and is handled fully below.
			if (!("il2".equals(command) && c == GlobalItems.CMD_BACK)) {
				super.commandAction(c, d);
			}

			if (c == CMD_SEND) {
				if ("il2".equals(command)) {
					if (validatePinField(false) && (pin = getPinFieldValue(false)) != null) {
						deleteAll();
						// Message is "il2 <pin> <limParams>" followed by getDigipassSerialNo().
						new SMSSenderThread("il2 " + pin + " " + loanParams + getDigipassSerialNo(),
								AccountServicesList.getInstance(), null, this);
					}
				} else {
					String loanChoice = DefinedLoanChoiceGroup.theInstance.getString(
							DefinedLoanChoiceGroup.theInstance.getSelectedIndex());
					if (FacilityIDTextField.validate(this, loanChoice) && validatePinField(false)
							&& (pin = getPinFieldValue(false)) != null) {
						String loanID;
						if ("-------------".equals(loanChoice)) {
							loanID = FacilityIDTextField.theInstance.getReverseString();
						} else {
							loanID = loanChoice;
						}
						String accountCode = AccountChoiceGroup.getAccountCode(
								AccountChoiceGroup.theInstance.getString(AccountChoiceGroup.theInstance.getSelectedIndex()));
						deleteAll();
						// Message is "<command> <pin> <account code> <loan ID>" followed by
						// getDigipassSerialNo().
						new SMSSenderThread(command + " " + pin + " " + accountCode + " " + loanID
								+ getDigipassSerialNo(), AccountServicesList.getInstance(), null, this);
					}
				}
			} else if ("il2".equals(command) && c == GlobalItems.CMD_BACK) {
				GlobalItems.lastActionTimestamp = System.currentTimeMillis();
				// Cancelling drops the stored first-step reply, as postSendAction() does.
				PersistUtil.deleteRecordStore("limParams");
				PersistUtil.deleteRecordStore("lim");

				GlobalItems.returnList = AccountServicesList.getInstance();
				MessageForm.getInstance().displayMessage(MsgWrapper.getCommandTitle("ibl") + " " + MsgWrapper.getMsgs().CANCELLED);
				deleteAll();
			}
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	/**
	 * msg is the "limParams" record of the il1 reply and is kept to be sent by il2. The text shown
	 * comes from the "lim" record stored with it: "<loan ID> <installment amount> <due date>
	 * <delayed installments> <delayed debt> ".
	 */
	public static synchronized void setMessage(String msg) throws Exception {
		loanParams = msg;

		StringTokenizer tokens = new StringTokenizer(PersistUtil.getRecord("lim"), " ");
		String loanID = tokens.nextToken();
		String installmentAmount = tokens.nextToken();
		String installmentDueDate = tokens.nextToken();
		String delayedInstallments = tokens.nextToken();
		String delayedDebt = tokens.nextToken();

		// language 3 shows numbers reversed, as DefinedLoanChoiceGroup does
		if (MsgWrapper.getLanguageId() == 3) {
			loanID = StringUtil.reverse(loanID);
		}

		loanMsg = MsgWrapper.getMsgs().LOAN_ID + ": " + loanID + "\r\n"
				+ MsgWrapper.getMsgs().getLoanInfoMessage(installmentAmount, installmentDueDate,
						delayedInstallments, delayedDebt) + "\r";
	}

	/**
	 * After the second step is sent, the stored first-step reply is removed. Failures show as an
	 * alert.
	 */
	public void postSendAction() {
		try {
			if ("il2".equals(command)) {
				PersistUtil.deleteRecordStore("limParams");
				PersistUtil.deleteRecordStore("lim");
			}
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}
}
