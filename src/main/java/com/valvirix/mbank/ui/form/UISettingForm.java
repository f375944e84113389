/*
 * Lets the user choose a view type, a font size and, when the device supports it, the virtual
 * keyboard setting. display() rebuilds the choice groups and preselects values from the
 * "viewType", "fontSize" and "REQ_VK" records. On OK, commandAction saves all three, applies the
 * list style through StyleUtil and moves on. On the first run it goes to DefinePasswordForm and
 * offers only OK; otherwise it returns to SettingsList.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.component.VirtualKeyboardSettingsChoiceGroup;
import com.valvirix.mbank.ui.list.SettingsList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StyleSheet;

public class UISettingForm extends OKForm implements CommandListener {

	public static UISettingForm theInstance = null;
	/**
	 * Hold the last confirmed selections as index strings and are updated on each OK. Before any
	 * OK they default to "0" and "1".
	 */
	public static String viewTypeSelected = "0";
	public static String fontSizeSelected = "1";
	private static ChoiceGroup viewType;
	private static ChoiceGroup fontSize;
	private static String uiViewSelected;
	private static String uiFontSelected;

	private static String uiKeyboardSelected;

	public static UISettingForm getInstance() {
		if (theInstance == null) {
			theInstance = new UISettingForm();
		}
		return theInstance;
	}
	
	public ChoiceGroup get_fontSize() {
		
		// Each call creates a new group and replaces the static field. Every entry carries its own
		// item style.
		fontSize = new ChoiceGroup("", ChoiceGroup.POPUP, new String[] {}, null, StyleSheet.choicegroupstyleStyle);
		fontSize.setLabel(MsgWrapper.getMsgs().FONT_SIZE);
		fontSize.append(MsgWrapper.getMsgs().SIZE_ONE, null, StyleSheet.choicegroupitemstylefont10Style);
		fontSize.append(MsgWrapper.getMsgs().SIZE_TWO, null, StyleSheet.choicegroupitemstylefont20Style);
		fontSize.append(MsgWrapper.getMsgs().SIZE_THREE, null, StyleSheet.choicegroupitemstylefont30Style);
		fontSize.append(MsgWrapper.getMsgs().SIZE_FOUR, null, StyleSheet.choicegroupitemstylefont40Style);
		return fontSize;
	}
	
	public ChoiceGroup get_viewType() {
		
		// Index 0 is the list view and index 1 is the table view. This order has to match the
		// index saved in the "viewType" record.
		viewType = new ChoiceGroup("", ChoiceGroup.POPUP, new String[] {}, null, StyleSheet.choicegroupstyleStyle);
		viewType.setLabel(MsgWrapper.getMsgs().VIEW_TYPE);
		viewType.append(MsgWrapper.getMsgs().LIST_VIEW, null, StyleSheet.choicegroupitemstyleStyle);
		viewType.append(MsgWrapper.getMsgs().TABLE_VIEW, null, StyleSheet.choicegroupitemstyleStyle);
		return viewType;
	}

	public void display() {
		try {
			theInstance.initForm();
			GlobalItems.display.setCurrent(theInstance);

			adjustKeyboardSizeSettings();
			
			fontSize = get_fontSize();
			viewType = get_viewType();
			uiViewSelected = PersistUtil.getRecord("viewType");
			uiFontSelected = PersistUtil
					.getRecord("fontSize");
			uiKeyboardSelected = PersistUtil
					.getRecord("REQ_VK");

            // Only the viewType record is checked for null, and the stored font index is then used
            // without its own check. When nothing is stored, the font size defaults to index 2,
            // the third size.
            if(uiViewSelected != null) {
				viewType.setSelectedIndex(Integer.valueOf(uiViewSelected)
						.intValue(), true);
				fontSize.setSelectedIndex(Integer.valueOf(uiFontSelected)
						.intValue(), true);
            } else {
            	fontSize.setSelectedIndex(2, true);
            }
            
			theInstance.append(viewType);
			theInstance.append(fontSize);
			
			if(MobileBanking.supportVirtualKeyboard) {
				VirtualKeyboardSettingsChoiceGroup.prepare();
				// A stored "true" selects index 0, and any other stored value selects index 1.
				// With no record, the group keeps its own default.
				if(uiKeyboardSelected != null) {
					if (uiKeyboardSelected.equals("true")) {
						VirtualKeyboardSettingsChoiceGroup.theInstance.setSelectedIndex(0, true);
					} else {
						VirtualKeyboardSettingsChoiceGroup.theInstance.setSelectedIndex(1, true);
					}
				}
				VirtualKeyboardSettingsChoiceGroup.display(this);
			}
			setTitle(MsgWrapper.getMsgs().UI_SETTING);
			// On the first run there is no Back command, so the user must confirm to continue
			// setup.
			if (MobileBanking.isFirstRun()) {
				addCommandToScreen(CMD_OK);
			} else {
				addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);
				GlobalItems.returnList = SettingsList.getInstance();
			}
			setTopFrameTitle(this.getTitle());
			setFullScreenMode(true);
		} catch (Exception e) {

			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void commandAction(Command c, Displayable d) {
		try {
			super.commandAction(c, d);
			if (c == CMD_OK) {
				// Saves the selected indices as strings. For example, the table view with the
				// fourth size gives "1" and "3".
				viewTypeSelected = String.valueOf(viewType.getSelectedIndex());
				fontSizeSelected = String.valueOf(fontSize.getSelectedIndex());
				if (MobileBanking.isFirstRun()) {
					if(MobileBanking.supportVirtualKeyboard) {
						// The keyboard setting is stored only when the device supports a virtual
						// keyboard, as the string "true" or "false", and the GlobalItems flag is
						// kept in step.
						if (VirtualKeyboardSettingsChoiceGroup.theInstance.getSelectedIndex() 
								== VirtualKeyboardSettingsChoiceGroup.theInstance.APPLICATION_KEYBOARD_IDX) {
							PersistUtil.addOrUpdateRecordStore("true",
									"REQ_VK");
							GlobalItems.UserRequestVirtualKeyboard = true;
						} else {
							PersistUtil.addOrUpdateRecordStore("false",
									"REQ_VK");
							GlobalItems.UserRequestVirtualKeyboard = false;
						}
					}
					PersistUtil.addOrUpdateRecordStore(viewTypeSelected,
							"viewType");
					PersistUtil.addOrUpdateRecordStore(fontSizeSelected,
							"fontSize");
					StyleUtil.setListType(viewTypeSelected, fontSizeSelected);
					// After first-run settings the flow continues to defining a password.
					DefinePasswordForm.getInstance().display();
				} else {
					// This branch saves exactly what the first-run branch saves and differs only
					// in returning to SettingsList.
					if(MobileBanking.supportVirtualKeyboard) {
						if (VirtualKeyboardSettingsChoiceGroup.theInstance.getSelectedIndex() 
								== VirtualKeyboardSettingsChoiceGroup.theInstance.APPLICATION_KEYBOARD_IDX) {
							PersistUtil.addOrUpdateRecordStore("true",
									"REQ_VK");
							GlobalItems.UserRequestVirtualKeyboard = true;
						} else {
							PersistUtil.addOrUpdateRecordStore("false",
									"REQ_VK");
							GlobalItems.UserRequestVirtualKeyboard = false;
						}	
					}
					PersistUtil.addOrUpdateRecordStore(viewTypeSelected,
							"viewType");
					PersistUtil.addOrUpdateRecordStore(fontSizeSelected,
							"fontSize");
					StyleUtil.setListType(viewTypeSelected, fontSizeSelected);
					SettingsList.getInstance().display();
				}
			}
		} catch (Exception e) {

			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	public void prepare() {
		super.prepare();
	}
}
