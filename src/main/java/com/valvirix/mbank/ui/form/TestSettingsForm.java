/*
 * Builds a test-settings screen where the user picks an SMS server number, a port, a bank and an
 * encryption flag, then stores those choices and resets the app's saved data. display() rebuilds
 * every control and wires Back and OK. On OK, commandAction checks the SMS number inputs and asks
 * for confirmation through ConfirmForm. postConfirmAction writes the new settings, deletes the
 * listed record stores, empties the shared account and card vectors in GlobalItems and stops the
 * MIDlet. postCancelAction shows the form again.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.ConfirmableScreen;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.list.SettingsList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.TextField;

public class TestSettingsForm extends OKForm implements CommandListener, ConfirmableScreen {

	/**
	 * Lazily created singleton. display() and postCancelAction() work on theInstance rather than
	 * this, so getInstance() must have run before either is called.
	 */
	public static TestSettingsForm theInstance = null;
	ChoiceGroup bankChoiceGroup;
	ChoiceGroup encryptionChoiceGroup;
	ChoiceGroup portNoChoiceGroup;
	ChoiceGroup smsServerNoChoiceGroup;
	TextField smsServerNoTextField;

	public static TestSettingsForm getInstance() {
		if (theInstance == null) {
			theInstance = new TestSettingsForm();
		}
		return theInstance;
	}

	@Override
	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		theInstance.setTitle(MsgWrapper.getMsgs().TEST_SETTINGS);

		// Index 0 means no number is picked, so the text field below must be filled instead. Index
		// 1 takes the number from the selected bank. Indices 2 to 4 are used as typed, with "+98"
		// put in front.
		smsServerNoChoiceGroup = new ChoiceGroup("SMS Server No:",
				ChoiceGroup.POPUP, new String[] {
						"-------------", // 0  
						"selected bank server",// 1
						"9120000001", // 2
						"9120000002", // 3
						"9120000003" // 4
				}, null, StyleSheet.choicegroupstyleStyle);
		theInstance.append(smsServerNoChoiceGroup);
		

		// The 10-character limit and NUMERIC constraint restrict input here, and commandAction
		// checks length and digits again before accepting the value.
		smsServerNoTextField = new TextField("SMS Server No:", "", 10,
				TextField.NUMERIC, StyleSheet.textfieldstyleStyle);
		theInstance.append(smsServerNoTextField);

		// Index 0 stores one fixed port whatever the bank is, and index 1 takes the port from the
		// bank selection.
		portNoChoiceGroup = new ChoiceGroup("Port No:",
				ChoiceGroup.POPUP, new String[] {
						"test port", // 0
						"selected bank port" // 1 
				}, null, StyleSheet.choicegroupstyleStyle);
		theInstance.append(portNoChoiceGroup);

		bankChoiceGroup = new ChoiceGroup("Bank:", ChoiceGroup.POPUP,
				new String[] {
						"BMI", // 0
						"BSI", // 1
						"DAY", // 2
						"AYANDEH", // 3
						"BTS", // 4
						"BIM" // 5
				}, null, StyleSheet.choicegroupstyleStyle);
		theInstance.append(bankChoiceGroup);

		encryptionChoiceGroup = new ChoiceGroup("Encryption:",
				ChoiceGroup.POPUP, new String[] {
						"yes", // 0
						"no"// 1
				}, null, StyleSheet.choicegroupstyleStyle);
		theInstance.append(encryptionChoiceGroup);

		// Back returns to SettingsList through GlobalItems.returnList.
		addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);
		GlobalItems.returnList = SettingsList.getInstance();
		setTopFrameTitle(this.getTitle());
		setFullScreenMode(true);
	}

	@Override
	public void commandAction(Command c, Displayable d) {
		try {
			super.commandAction(c, d);

			if (c == CMD_OK) {
				
				// Exactly one of the two SMS number inputs must be used. For example, choice 0
				// with text "12345" passes, while choice 2 with text "12345" fails the second
				// check.
				if(smsServerNoChoiceGroup.getSelectedIndex() == 0 && smsServerNoTextField.getString().length() == 0){
					GlobalItems.displayErrorAlertUser("Please enter or select sms server number", this);
				} else if(smsServerNoChoiceGroup.getSelectedIndex() != 0 && smsServerNoTextField.getString().length() != 0){
					GlobalItems.displayErrorAlertUser("please fill only one of the sms server number fields", this);
				} else if(smsServerNoTextField.getString().length() != 0 && 
						(!StringUtil.isNumeric(smsServerNoTextField.getString()) || smsServerNoTextField.getString().length() > 10)){
					GlobalItems.displayErrorAlertUser("sms server number is at most 10 digit number.", this);
				} else {
					// Nothing is written yet. This form is passed as the ConfirmableScreen whose
					// postConfirmAction or postCancelAction answers the prompt.
					ConfirmForm.getInstance().displayMessage("confirm",
							"This operation reset all data stored in application.\n are you sure?",
							this);
					GlobalItems.returnList = SettingsList.getInstance();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void postConfirmAction() {
		try {
			String smsServerNo = "";
			// Builds the stored number from whichever input was used. For example, choice 0 with
			// text "12345" gives "+9812345".
			if(smsServerNoChoiceGroup.getSelectedIndex() != 0) {
				if (smsServerNoChoiceGroup.getSelectedIndex() == 1) {
					// server number of the bank selected below
					switch (bankChoiceGroup.getSelectedIndex()) {

					case 0:
						smsServerNo = "+98200044";
						break;
					case 1:
						smsServerNo = "+98200040";
						break;
					case 2:
						smsServerNo = "+98200043";
						break;
					case 3:
						smsServerNo = "+98200042";
						break;
					case 4:
						smsServerNo = "+98200046";
						break;
					case 5:
						smsServerNo = "+98200041";
						break;
					}
					
				} else {
					smsServerNo = "+98" + smsServerNoChoiceGroup.getString(smsServerNoChoiceGroup.getSelectedIndex());
				}
			} else {
				smsServerNo = "+98" + smsServerNoTextField.getString();
			}
			// Removes all previously stored server numbers before writing the new one.
			GlobalItems.deleteAllSMSServerNos();
			PersistUtil.addOrUpdateRecordStore(smsServerNo, "ssn");
			
			
			String portNo = "";

			// Index 0 ignores the bank, and otherwise each of the six bank indices maps to its own
			// port.
			if (portNoChoiceGroup.getSelectedIndex() == 0) {
				portNo = "7777";
			} else {

				switch (bankChoiceGroup.getSelectedIndex()) {
				case 0:
					portNo = "7442";
					break;
				case 1:
					portNo = "7331";
					break;
				case 2:
					portNo = "7775";
					break;
				case 3:
					portNo = "7886";
					break;
				case 4:
					portNo = "7553";
					break;
				case 5:
					portNo = "7664";
					break;
				}
			}
			PersistUtil.addOrUpdateRecordStore(portNo, "pn");

			// Stores the choice index rather than a boolean, so "yes" (index 0) is saved as "0"
			// and "no" as "1".
			if (encryptionChoiceGroup.getSelectedIndex() == 0) {
				PersistUtil.addOrUpdateRecordStore("0", "enc");
			} else {
				PersistUtil.addOrUpdateRecordStore("1", "enc");
			}

			// Stores the bank's label text, not its index.
			PersistUtil.addOrUpdateRecordStore(bankChoiceGroup.getString(bankChoiceGroup
					.getSelectedIndex()), "bb");

			// Deletes the saved app data so the new server, port and bank start with no data from
			// the previous setup.
			PersistUtil.deleteRecordStore("ca");
			PersistUtil.deleteRecordStore("cac");
			PersistUtil.deleteRecordStore("cao");
			PersistUtil.deleteRecordStore("cao1");
			PersistUtil.deleteRecordStore("cao2");
			PersistUtil.deleteRecordStore("cao3");
			PersistUtil.deleteRecordStore("caco");
			PersistUtil.deleteRecordStore("bpcm");
			PersistUtil.deleteRecordStore("ftm");
			PersistUtil.deleteRecordStore("da");
			PersistUtil.deleteRecordStore("sb"); 
			PersistUtil.deleteRecordStore("sbn");
			PersistUtil.deleteRecordStore("cacc");
			PersistUtil.deleteRecordStore("crd");
			PersistUtil.deleteRecordStore("acd");
			PersistUtil.deleteRecordStore("ibd");
			PersistUtil.deleteRecordStore("lod");
			
			// Empties the shared in-memory vectors as well, so cached entries do not outlive the
			// deleted stores.
			GlobalItems.accVect.removeAllElements();
			GlobalItems.accCodeVect.removeAllElements();
			GlobalItems.accVectOneWay.removeAllElements();
			GlobalItems.accVectOneWay1.removeAllElements();
			GlobalItems.accVectOneWay2.removeAllElements();
			GlobalItems.accVectOneWay3.removeAllElements();
			GlobalItems.accCodeVectOneWay.removeAllElements();
			GlobalItems.cardVect.removeAllElements();
			GlobalItems.destAccVect.removeAllElements();
			GlobalItems.IBANVect.removeAllElements();
			GlobalItems.loanVect.removeAllElements();

			// The app stops after the reset. Any exception above only prints its message and skips
			// the remaining steps, including this stop.
			GlobalItems.currentMidlet.stopApp();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	public void postCancelAction() {
		// display() creates new controls, so the form comes back with default selections rather
		// than what the user had entered.
		theInstance.display();
	}

	public void prepare() {
		super.prepare();

	}
}
