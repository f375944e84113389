/*
 * Builds and runs the settings menu as one shared implicit list. display() rebuilds the rows each
 * time it is shown, and the *_IDX fields record which row position opens which screen.
 * initIndexes() sets those positions from BINCode.value and the test-build flag so they match the
 * rows display() appends; display() then moves the test-settings and Back positions past any
 * Digipass rows. commandAction() compares the selected position with those fields to open the next
 * screen. The reset and delete-all-messages rows go through ConfirmForm, which calls back
 * postConfirmAction() or postCancelAction(), and the static deleteMessages flag carries which of
 * the two was asked for.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.ConfirmableScreen;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.ConfirmForm;
import com.valvirix.mbank.ui.form.DefineAccountNCardForm;
import com.valvirix.mbank.ui.form.DefinePasswordForm;
import com.valvirix.mbank.ui.form.TestSettingsForm;
import com.valvirix.mbank.ui.form.ThemeSelectionForm;
import com.valvirix.mbank.ui.form.UISettingForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class SettingsList extends List implements CommandListener, ConfirmableScreen, ListInterface {

	public static SettingsList theInstance = null;
	/**
	 * Set just before ConfirmForm is shown: true means the confirm deletes only the stored
	 * messages, false means the full reset in postConfirmAction().
	 */
	private static boolean deleteMessages = false;
	private int index;

	/**
	 * Password record "p", read on each display(): non-null shows the Change row, null shows the
	 * Define row.
	 */
	private static String oldDBPwd;

	private static byte digipassStatus;
	
	/**
	 * Row positions for each action; row 0 is the title. A value of -1 marks a row that this
	 * configuration does not show.
	 */
	private int LNG_LIST_IDX;
	private int PASS_DEF_IDX;
	private int SMS_NO_IDX;
	private int ACC_DEF_IDX;
	private int CARD_DEF_IDX;
	private int IBAN_DEF_IDX;
	private int LOAN_DEF_IDX;
	private int RESET_IDX;
	private int UI_IDX;
	private int THEME_IDX;
	private int DEL_MSG_IDX;
	private int TEST_SET_IDX;
	private int BACK_IDX;
	
	/**
	 * Positions must follow the append order in display(). For a bank other than BSI or DAY: title
	 * 0, language 1, password 2, SMS numbers 3, the four definition rows 4-7, reset 8, UI 9, theme
	 * 10, delete messages 11, which gives 12 rows before the Digipass and test rows.
	 */
	private void initIndexes(){
		// BSI has no SMS-number row, so every later row moves up by one.
		if ("BSI".equals(BINCode.value)){
			LNG_LIST_IDX = 1;
			PASS_DEF_IDX = 2;
			SMS_NO_IDX = -1;
			ACC_DEF_IDX = 3;
			CARD_DEF_IDX = 4;
			IBAN_DEF_IDX = 5;
			LOAN_DEF_IDX = 6;
			RESET_IDX = 7;
			UI_IDX = 8;
			THEME_IDX = 9;
			DEL_MSG_IDX = 10;
			// Only whether TEST_SET_IDX is -1 matters from here on; display() recomputes the test
			// and Back positions from the real row count.
			if(MobileBanking.buildForTest){
				TEST_SET_IDX = 11;
				BACK_IDX = 12;
			} else {
				TEST_SET_IDX = -1;
				BACK_IDX = 11;
			}
		} else if ("DAY".equals(BINCode.value)){
			LNG_LIST_IDX = 1;
			PASS_DEF_IDX = 2;
			SMS_NO_IDX = 3;
			ACC_DEF_IDX = 4;
			CARD_DEF_IDX = 5;
			IBAN_DEF_IDX = 6;
			LOAN_DEF_IDX = 7;
			RESET_IDX = 8;
			UI_IDX = 9;
			THEME_IDX = -1;
			DEL_MSG_IDX = 10;
			if(MobileBanking.buildForTest){
				TEST_SET_IDX = 11;
				BACK_IDX = 12;
			} else {
				TEST_SET_IDX = -1;
				BACK_IDX = 11;
			}
		} else {
			LNG_LIST_IDX = 1;
			PASS_DEF_IDX = 2;
			SMS_NO_IDX = 3;
			ACC_DEF_IDX = 4;
			CARD_DEF_IDX = 5;
			IBAN_DEF_IDX = 6;
			LOAN_DEF_IDX = 7;
			RESET_IDX = 8;
			UI_IDX = 9;
			THEME_IDX = 10;
			DEL_MSG_IDX = 11;
			if(MobileBanking.buildForTest){
				TEST_SET_IDX = 12;
				BACK_IDX = 13;
			} else {
				TEST_SET_IDX = -1;
				BACK_IDX = 12;
			}
		}
		
	}
	
	/**
	 * Starts with no title; prepare() then sets the localized SETTINGS title. The list is its own
	 * command listener.
	 */
	public SettingsList() {
		super(null, List.IMPLICIT,
				StyleSheet.mainscreenStyle);
		this.setCommandListener(this);
		prepare();
	}

	/**
	 * Lazily creates the single instance. display() works on theInstance, so the list should be
	 * obtained here rather than constructed directly.
	 */
	public static SettingsList getInstance() {
		if(theInstance==null) {
			theInstance = new SettingsList();
		}
		return theInstance;
	}

	public void display() {
		// Rows are rebuilt on every call so the password label, language and Digipass rows reflect
		// the current state.
		theInstance.deleteAll();
		DisplayableList.display(this);
		theInstance.initIndexes();
		theInstance.append(MsgWrapper.getMsgs().SETTINGS, null, StyleSheet.listtitlebarstyleStyle);

		try {
			// A RecordStoreException is ignored, which leaves oldDBPwd with its value from the
			// previous display().
			SettingsList.oldDBPwd = PersistUtil.getRecord("p");
		} catch (RecordStoreException e) {
			// Do nothing
		}

		theInstance.append(MsgWrapper.getMsgs().CHOOSE_PROGRAM_LANG, null);
		if (SettingsList.oldDBPwd != null) {
			theInstance.append(MsgWrapper.getMsgs().CHANGE_PASSWORD, null);
		} else {
			theInstance.append(MsgWrapper.getMsgs().DEFINE_PASSWORD, null);
		}

		// Mirrors SMS_NO_IDX being -1 for BSI.
		if (!"BSI".equals(BINCode.value))
		{
			theInstance.append(MsgWrapper.getMsgs().SMS_SERVER_NOs, null);
		}				
		theInstance.append(MsgWrapper.getCommandTitle("acd"), null);
		theInstance.append(MsgWrapper.getCommandTitle("crd"), null);
		theInstance.append(MsgWrapper.getCommandTitle("ibd"), null);
		theInstance.append(MsgWrapper.getCommandTitle("lod"), null);
		theInstance.append(MsgWrapper.getMsgs().MASTER_CLEAR, null);
		theInstance.append(MsgWrapper.getMsgs().UI_SETTING, null);
		// Mirrors THEME_IDX being -1 for DAY.
		if (!"DAY".equals(BINCode.value))
		{
			theInstance.append(MsgWrapper.getMsgs().CHANGE_THEME, null);
		}
		theInstance.append(MsgWrapper.getMsgs().ALL_MSGS_DELETION, null);

		// Digipass rows go after delete messages and before the test and Back rows. The PIN-change
		// row appears only when record "dpf" holds "1"; a failure reading it shows an error alert,
		// but the rest of the list is still built.
		if(MobileBanking.isUseDigipass())
		{
			theInstance.append(MsgWrapper.getCommandTitle("dpa"), null);
			theInstance.append(MsgWrapper.getCommandTitle("dpr"), null);
			theInstance.append(MsgWrapper.getCommandTitle("dpd"), null);

			try {
				String dpstatus = PersistUtil.getRecord("dpf");
				if("1".equals(dpstatus) ) {
					theInstance.append(MsgWrapper.getMsgs().DIGIPASS_CHANGE_PIN,
							null);
				}

			} catch (Exception e) {
				GlobalItems.displayErrorAlertUser(e.getMessage(), this);
			}

		}

		// The Digipass rows above push the test settings and Back rows down.
		if (TEST_SET_IDX != -1) {
			// Example: default bank, test build, three Digipass rows: size() is 15 here, so test
			// settings is row 15 and Back is row 16. Without a test build, Back takes row 15.
			TEST_SET_IDX = size();
		}
		BACK_IDX = (TEST_SET_IDX != -1) ? size() + 1 : size();
		if(MobileBanking.buildForTest){
			theInstance.append(MsgWrapper.getMsgs().TEST_SETTINGS, null);
		}

		DisplayableList.listStyle = StyleUtil.getListStyle( "settingsList", true );
		// Starts at 1 to keep the title style, and runs before Back is appended, so Back keeps its
		// own style.
		for(int i = 1; i < size(); i++) 
		{
			UiAccess.setStyle(SettingsList.this, i, DisplayableList.listStyle);			
		}

		theInstance.append(MsgWrapper.getMsgs().BACK, null, StyleSheet.listbackcommandstringitemstyleStyle);
		theInstance.setCommandListener(this);
		GlobalItems.display.setCurrent(theInstance);
		this.setFullScreenMode(true);
	}

	public void commandAction(Command c, Displayable d) {
		// Refreshed first on every command, including dismissal of the error alert.
		GlobalItems.lastActionTimestamp = System.currentTimeMillis();
		if (d == GlobalItems.ERROR_ALERT) {
			GlobalItems.display.setCurrent(SettingsList.this);
		
		} else {
			// Shared commands go to GlobalItems before this list handles the selection.
			GlobalItems.commandAction(c, d);
			try {
				index = ((List) d).getSelectedIndex();

				if (c == List.SELECT_COMMAND && index != 0) {// index 0 is the
					// title bar, no action
					// on it
					if (index == LNG_LIST_IDX) {
						LangList.getInstance().display();
					} else if (index == PASS_DEF_IDX) {
						DefinePasswordForm.setDigipass(false);
						DefinePasswordForm.getInstance().display();
					} else if (index == SMS_NO_IDX) {
						SMSServerList.getInstance().display();
					} else if (index == ACC_DEF_IDX){
						// Stores the row's code, the same one used for its title, in the static
						// DefineAccountNCardForm.command before ActionList opens.
						DefineAccountNCardForm.command = "acd";
						ActionList.getInstance().display();
					} else if (index == CARD_DEF_IDX){
						DefineAccountNCardForm.command = "crd";
						ActionList.getInstance().display();
					} else if (index == IBAN_DEF_IDX){
						DefineAccountNCardForm.command = "ibd";
						ActionList.getInstance().display();
					} else if (index == LOAN_DEF_IDX){
						DefineAccountNCardForm.command = "lod";
						ActionList.getInstance().display();
					} else if (index == RESET_IDX) {
						// Cleared so postConfirmAction() takes the full-reset branch.
						SettingsList.deleteMessages = false;
						ConfirmForm.getInstance().displayMessage(
								MsgWrapper.getMsgs().DELETE_CONFIRM,
								MsgWrapper.getMsgs().DEFAULT_SETTINGS_CONFIRM,
								SettingsList.this);
					}
					else if (index == UI_IDX) {
						UISettingForm.getInstance().setTitle(MsgWrapper.getCommandTitle(MsgWrapper.getMsgs().UI_SETTING));
						UISettingForm.getInstance().display();
					}
					else if (index == THEME_IDX) {
						ThemeSelectionForm.getInstance().setTitle(MsgWrapper.getMsgs().CHANGE_THEME);
						ThemeSelectionForm.getInstance().display();
					} else if (index == DEL_MSG_IDX) {
						try {
							// Set so postConfirmAction() deletes only the stored messages.
							SettingsList.deleteMessages = true;
							ConfirmForm.getInstance().displayMessage(
									MsgWrapper.getMsgs().DELETE_CONFIRM,
									MsgWrapper.getMsgs().ARE_YOU_SURE,
									SettingsList.this);
						} catch (Exception e) {
							GlobalItems.ERROR_ALERT.setString(e.getMessage());
							Alert.setCurrent(GlobalItems.display,
									GlobalItems.ERROR_ALERT, SettingsList.this);
						}
					}else if (index == TEST_SET_IDX) {
						TestSettingsForm.getInstance().display();
					} else if (index == BACK_IDX) {
						MainList.theInstance.display();
					}

				}

			} catch (Exception e) {
				// Any failure while dispatching, including the cast of d to List, shows the error
				// alert and then returns to this list.
				GlobalItems.ERROR_ALERT.setString(e.getMessage());
				Alert.setCurrent(GlobalItems.display,
						GlobalItems.ERROR_ALERT, SettingsList.this);
			}

		}
	}


	/**
	 * Called by ConfirmForm after the user accepts. The messages branch deletes the "sb" store,
	 * empties SMSList and redraws. The reset branch deletes the listed stores, empties the
	 * matching in-memory vectors, resets the SMS server numbers, regenerates the key and redraws.
	 * The password entry "p" is not among the deleted names, so the password row still reads
	 * Change afterward.
	 */
	public void postConfirmAction() {
		try {

			if (SettingsList.deleteMessages == true) {
				// Cleared before the delete, so the flag does not stay set if the delete throws.
				SettingsList.deleteMessages = false;
				PersistUtil.deleteRecordStore("sb");
				SMSList.getInstance().deleteAll();
				display();
			} else {
				PersistUtil.deleteRecordStore("ca");
				PersistUtil.deleteRecordStore("cac");
				PersistUtil.deleteRecordStore("cao");
				PersistUtil.deleteRecordStore("cao1");
				PersistUtil.deleteRecordStore("cao2");
				PersistUtil.deleteRecordStore("cao3");
				PersistUtil.deleteRecordStore("caco");
				PersistUtil.deleteRecordStore("bpcm");
				PersistUtil.deleteRecordStore("ftm");
				PersistUtil.deleteRecordStore("bpam");
				PersistUtil.deleteRecordStore("ftmc");
				PersistUtil.deleteRecordStore("ftmp");
				PersistUtil.deleteRecordStore("ftmcp");
				PersistUtil.deleteRecordStore("limParams");
				PersistUtil.deleteRecordStore("lim");
				PersistUtil.deleteRecordStore("da");
				PersistUtil.deleteRecordStore("sb");
				PersistUtil.deleteRecordStore("sbn");
				PersistUtil.deleteRecordStore("cacc");
				PersistUtil.deleteRecordStore("crd");
				PersistUtil.deleteRecordStore("acd");
				PersistUtil.deleteRecordStore("ibd");
				PersistUtil.deleteRecordStore("lod");
				
				// In-memory copies are emptied so they match the deleted stores without a restart.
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
				// Clearing must come before repopulating; done the other way round, the
				// repopulated numbers would be wiped.
				GlobalItems.deleteAllSMSServerNos();
				MobileBanking.populateSMSServerNo();
				
				MobileBanking.generateKey();
				display();
			}
		} catch (Exception e) {
			// A failure stops the sequence: stores deleted before it stay deleted, and the later
			// ones remain.
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void postCancelAction() {
		// Cancel returns to the list without rebuilding it; deleteMessages keeps its value until
		// the next confirm sets it.
		GlobalItems.display.setCurrent(this);
	}
	
	public void prepare() {
		this.setTitle(MsgWrapper.getMsgs().SETTINGS);
	}
	
	public void clear() {
		DisplayableList.clear(this);
	}
	
	public void clearAndPrepare() {
		DisplayableList.clearAndPrepare(this);
	}


}
