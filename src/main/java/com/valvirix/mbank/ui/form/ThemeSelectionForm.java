/*
 * Lets the user pick one of three colour themes and previews it straight away. When the selection
 * changes, itemStateChanged sets the shared MobileBanking.themeNumber, reapplies the theme through
 * ThemeConfig and StyleUtil, and rebuilds the form. OK stores the previewed index in the
 * "themeColor" record and returns to SettingsList. Any other command reloads the stored index and
 * reapplies it, which undoes the preview.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.list.SettingsList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.ThemeConfig;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.lcdui.Image;
import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.Item;
import de.belrovo.polish.ui.ItemStateListener;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class ThemeSelectionForm extends OKForm implements CommandListener,
		ItemStateListener {

	/**
	 * Lazily created singleton. display() builds onto theInstance, so getInstance() must be called
	 * first.
	 */
	public static ThemeSelectionForm theInstance;
	private static ChoiceGroup backgroundColor;
	private static StringItem textFieldColor;
	private static StringItem buttonColor;
	private static StringItem titleColor;
	private static StringItem fontColor;
	
	public static ThemeSelectionForm getInstance() {
		if (theInstance == null) {
			theInstance = new ThemeSelectionForm();
		}
		return theInstance;
	}

	public void commandAction(Command c, Displayable d) {
		GlobalItems.lastActionTimestamp = System.currentTimeMillis();
		try {
			if (c == CMD_OK) {
				// OK only persists the index, because the preview in itemStateChanged has already
				// applied the theme.
				MobileBanking.themeNumber = backgroundColor.getSelectedIndex();
				PersistUtil.addOrUpdateRecordStore(
						String.valueOf(MobileBanking.themeNumber), "themeColor");
				SettingsList.getInstance().display();
			} else {
				// restore the stored theme discarding the preview
				try {
					String UIThemeColor = PersistUtil.getRecord("themeColor");
					// If the stored value does not parse as an integer, the inner catch shows the
					// error and the screen stays open with the preview still applied.
					MobileBanking.themeNumber = Integer.valueOf(UIThemeColor).intValue();
					ThemeConfig.setThemeConfig();
					StyleUtil.changeTheme();
					SettingsList.getInstance().display();
				} catch (Exception e) {
					GlobalItems.displayErrorAlertUser(e.getMessage(), this);
				}

			}
	
		} catch (Exception e) {

			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	@Override
	public void display() {
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		try {
			
			setItemStateListener(this);
			// Each theme entry shows its own image, loaded from the application resources.
			Image img1 = Image.createImage("/color1.jpg");
			Image img2 = Image.createImage("/color2.jpg");
			Image img3 = Image.createImage("/color3.jpg");

			backgroundColor = new ChoiceGroup(MsgWrapper.getMsgs().THEME, ChoiceGroup.POPUP,
					StyleSheet.choicegroupstyleStyle);
			backgroundColor.setLabel(MsgWrapper.getMsgs().THEME);
			backgroundColor.append(MsgWrapper.getMsgs().THEME0, img1, StyleSheet.choicegroupitemstyleStyle);
			backgroundColor.append(MsgWrapper.getMsgs().THEME1, img2, StyleSheet.choicegroupitemstyleStyle);
			backgroundColor.append(MsgWrapper.getMsgs().THEME2, img3, StyleSheet.choicegroupitemstyleStyle);
			// Reselects the current theme because itemStateChanged rebuilds the whole form after
			// every preview.
			backgroundColor.setSelectedIndex(MobileBanking.themeNumber, true);
			theInstance.append(backgroundColor);
				
			addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);
			UiAccess.setStyle(this, StyleSheet.formStyle);
			setTopFrameTitle(this.getTitle());
			setFullScreenMode(true);
		} catch (Exception e) {

			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}

	}

	public void prepare() {
		super.prepare();
		setTitle(MsgWrapper.getMsgs().CHANGE_THEME);
	}
	
	public void itemStateChanged(Item item) {
		try {		
			if (item instanceof ChoiceGroup){
				// Only a ChoiceGroup change triggers a preview. The form is then redisplayed so
				// that it picks up the new styles.
				MobileBanking.themeNumber = backgroundColor.getSelectedIndex();
				ThemeConfig.setThemeConfig();
				StyleUtil.changeTheme();
				getInstance().display();
			}	
		} catch (RecordStoreException e) {		
			e.printStackTrace();
		}
		
	}
}
