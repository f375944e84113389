/*
 * Builds and handles one shared screen for setting a numeric PIN: either the app's own stored
 * password or a digipass PIN, chosen by the static digipass flag. display() lays out the old, new
 * and repeat fields for the current mode, and in system mode it reads the stored password into
 * oldDBPwd, which commandAction later compares against. On OK, commandAction runs an ordered chain
 * of checks and stops at the first failure with an error alert. Only when every check passes does
 * it either call the digipass manager or save the new password and reset the failed-attempt
 * counter "pc". setDigipass must be called before display() for the mode to apply.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSMessage;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.NewPasswordRepetationTextField;
import com.valvirix.mbank.ui.component.NewPasswordTextField;
import com.valvirix.mbank.ui.component.OldPasswordTextField;
import com.valvirix.mbank.ui.list.MainList;
import com.valvirix.mbank.ui.list.SettingsList;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;
import com.cyvevex.digipass.managers.VDS_ApplicationError;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;

public class DefinePasswordForm extends OKForm implements CommandListener {

	/**
	 * Single instance created lazily by getInstance; every field below is static, so the values
	 * from the last visit stay until overwritten.
	 */
	public static DefinePasswordForm theInstance = null;

	private static String newPwd;
	private static String newPwd2;
	private static String oldPwd;
	private static String oldDBPwd;
	private static boolean digipass = false;

	// Digipass additions
	private static VDS_ApplicationError result;
	/**
	 * Taken from byte index 1 of the "dv" record after a PIN change; a value of 5 is handled the
	 * same as error code -105.
	 */
	private static byte digipassStatus;

	public static DefinePasswordForm getInstance() {
		if (theInstance == null) {
			theInstance = new DefinePasswordForm();
		}
		return theInstance;

	}

	@Override
	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);

		// Cleared on each display so a value from an earlier visit is not compared. In digipass
		// mode it stays null, so the stored-password comparison is skipped and the digipass
		// manager judges the old PIN instead.
		oldDBPwd = null;

		if (digipass) { // Changing digipass pin.
			OldPasswordTextField.display(this);
			NewPasswordTextField.display(this);
			NewPasswordRepetationTextField.display(this);

			OldPasswordTextField.theInstance.setLabel(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().PREVIOUS));
			NewPasswordTextField.theInstance.setLabel(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW));
			NewPasswordRepetationTextField.theInstance.setLabel(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW, MsgWrapper.getMsgs().REPETITION));

			// Six characters, matching the exact-length-6 checks in commandAction.
			OldPasswordTextField.theInstance.setMaxSize(6);
			NewPasswordTextField.theInstance.setMaxSize(6);
			NewPasswordRepetationTextField.theInstance.setMaxSize(6);
			setTitle(MsgWrapper.getMsgs().DIGIPASS_CHANGE_PIN);

			GlobalItems.returnList = SettingsList.getInstance();
			addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);

		} else { // Changing normal System pin.

			// If reading "p" fails, oldDBPwd stays null and the screen takes the define-password
			// layout with no old-password field.
			try {
				// Check if user logged in before or this first run and no
				// password before
				oldDBPwd = PersistUtil.getRecord("p");
			} catch (RecordStoreException rse) {
			}

			if (oldDBPwd != null) {
				OldPasswordTextField.display(this);
				setTitle(MsgWrapper.getMsgs().CHANGE_PASSWORD);
			} else {
				setTitle(MsgWrapper.getMsgs().DEFINE_PASSWORD);
			}
			NewPasswordTextField.display(this);
			NewPasswordRepetationTextField.display(this);

			// On first run only OK is offered (no back), and the return target is the main list
			// instead of settings.
			if (!MobileBanking.isFirstRun()) { // User has password.
				addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);
				GlobalItems.returnList = SettingsList.getInstance();

			} else { // User has no password.
				addCommandToScreen(CMD_OK);
				GlobalItems.returnList = MainList.getInstance();

			}
		}

		setTopFrameTitle(getTitle());
		setFullScreenMode(true);
	}

	@Override
	public void commandAction(Command c, Displayable d) {
		super.commandAction(c, d);
		try {
			if (c == CMD_OK) {
				oldPwd = null;

				// The old field is read only when display() added it; otherwise oldPwd stays null
				// and later checks that need it are skipped.
				if (digipass || oldDBPwd != null) {
					oldPwd = OldPasswordTextField.theInstance.getString();
				}
				newPwd = NewPasswordTextField.theInstance.getString();
				newPwd2 = NewPasswordRepetationTextField.theInstance.getString();

				// "pc" counts wrong old passwords. A missing or non-numeric record makes parseInt
				// throw, which the catch below turns into an alert. At 5 or more the lock screen
				// is shown and nothing else is checked, even if the password is right.
				int count = Integer.parseInt(PersistUtil.getRecord("pc"));
				if (count >= 5) {
					AppLockedForm.getInstance().display();
				}

				// Old password check
				else if (oldDBPwd != null && !oldDBPwd.equals(oldPwd)) {
					// Only system-password failures raise the counter, e.g. "2" becomes "3";
					// digipass failures leave it unchanged.
					if (!digipass) {
						String invalidPinCount = PersistUtil.getRecord("pc");
						PersistUtil.addOrUpdateRecordStore(String.valueOf(Integer.parseInt(invalidPinCount) + 1), "pc");
					}
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().PREVIOUS), MsgWrapper.getMsgs().INVALID);
				} else if (!newPwd.equals(newPwd2)) {
					// Two new passwords are not equal
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW), MsgWrapper.getMsgs().ERR_NOT_EQUAL);
				} else if (oldPwd != null && oldPwd.equals(newPwd)) {
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW), MsgWrapper.getMsgs().ERR_EQUAL_TO_PREVIOUS);
				} else if (!digipass && newPwd.length() < 3) {
					// The system password needs at least 3 characters, so "12" is rejected here
					// before the numeric and weakness checks.
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW), MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("at least 3", "\ufea3\ufeaa\ufe8d\ufed7\ufede \ufeb3\ufeea"));
				} else if (digipass && oldPwd.length() != 6) {
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().PREVIOUS), MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("6", "\ufeb7\ufeb6"));
				} else if (digipass && newPwd.length() != 6) {
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW), MsgWrapper.getMsgs().getMustBeNDigitsErrorCaption("6", "\ufeb7\ufeb6"));
				} else if (oldPwd != null && !StringUtil.isNumeric(oldPwd)) {
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().PREVIOUS),
							MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION);
					Alert.setCurrent(GlobalItems.display, GlobalItems.ERROR_ALERT_USER, this);
				} else if (!StringUtil.isNumeric(newPwd)) {
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW), MsgWrapper.getMsgs().NUMERIC_ERROR_CAPTION);
				} else if (digipass) {

					// Run change PIN
					result = MobileBanking.getVdsManager().runChangePIN(oldPwd, newPwd);
					// Read after runChangePIN so it reflects the state after this attempt.
					digipassStatus = MobileBanking.getVdsStorage().getBytes("dv")[1];

					// Check if the pin change successful or not.
					if (result.getErrorCode() == 0 && digipassStatus != 5) {
						deleteAll();
						MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().DIGIPASS_PIN_CHANGED);
					}

					// Check if the pin change is not successful because the
					// digipass is locked.
					else if (result.getErrorCode() == -105 || digipassStatus == 5) {

						// "dpf" is set to "0" before the locked message is shown.
						PersistUtil.addOrUpdateRecordStore("0", "dpf");

						deleteAll();

						MessageForm.getInstance().displayErrorMessage(MsgWrapper.getMsgs().ERR_DIGIPASS_LOCKED);
					}

					else if (result.getErrorCode() == -101) {
						displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().PREVIOUS), MsgWrapper.getMsgs().INVALID);
					}
					else if (result.getErrorCode() == -102) {
						displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW), MsgWrapper.getMsgs().ERR_IS_WEAK);
					} else {
						// Any other code lands in the catch below, so the user sees text such as
						// "Error Code: -7".
						throw new Exception("Error Code: " + String.valueOf(result.getErrorCode()));
					}

				} else if (StringUtil.isWeak(newPwd)) {
					displayErrorAlertUser(MsgWrapper.getMsgs().getPwdCaption(digipass, MsgWrapper.getMsgs().NEW), MsgWrapper.getMsgs().ERR_IS_WEAK);
				} else {
					// The counter is reset before the new password is stored.
					PersistUtil.addOrUpdateRecordStore("0", "pc");
					PersistUtil.addOrUpdateRecordStore(newPwd, "p");
					deleteAll();
					// No previous password: this is the first time the user
					// defines a password
					if (oldDBPwd == null) {
						// On first run a welcome record is added to "sb", with the current time
						// left-padded with '0' to 13 digits; the user is then marked logged in.
						if (MobileBanking.isFirstRun() && "BSI".equals(BINCode.value)) {
							PersistUtil.addRecord(
									"0wel0" + StringUtil.padLeft(String.valueOf(System.currentTimeMillis()), '0', 13) + "welcomeV2" + SMSMessage.seperator, "sb");
						} else if (MobileBanking.isFirstRun()) {
							PersistUtil.addRecord(
									"0wel0" + StringUtil.padLeft(String.valueOf(System.currentTimeMillis()), '0', 13) + "welcomeV2" + SMSMessage.seperator, "sb");
						}

						MobileBanking.setLoggedIn(true);
						MainList.getInstance().display();
					} else {
						MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().PASSWORD_CHANGED);
					}
				}// end of else
			}
		} catch (Exception e) {
			// Every exception, including parse failures and unknown digipass codes, ends as an
			// alert over this form.
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}

	}

	@Override
	public void prepare() {
		super.prepare();
	}

	/**
	 * Static, so it applies to the shared instance and must be set before display().
	 */
	public static void setDigipass(boolean digipass) {
		DefinePasswordForm.digipass = digipass;
	}
}
