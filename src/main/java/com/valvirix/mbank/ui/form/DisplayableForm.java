package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.FormInterface;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.NumericVirtualKeyBoard;
import com.valvirix.util.VirtualKeyBoard;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandItem;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Container;
import de.belrovo.polish.ui.Dimension;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.FramedForm;
import de.belrovo.polish.ui.Item;
import de.belrovo.polish.ui.ItemCommandListener;
import de.belrovo.polish.ui.ItemStateListener;
import de.belrovo.polish.ui.Screen;
import de.belrovo.polish.ui.ScreenStateListener;
import de.belrovo.polish.ui.Spacer;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.Style;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.TextField;

public abstract class DisplayableForm extends FramedForm implements
	CommandListener, ItemCommandListener, FormInterface, ScreenStateListener,
	ItemStateListener {
    public static Style stringItemStyle;

    /**
     * This single item is shared by all forms, and prepare replaces it.
     */
    public static StringItem stringItem = new StringItem("", "",
	    StyleSheet.stringitemstyleStyle);

    // the index of the text field which the keyboard is open for.
    private int indexForVK = 0;

    // CONSTRUCTOR
    public DisplayableForm() {
	// No title is passed; titles go into the top frame through setTopFrameTitle.
	super(null);

	super.setCommandListener(this);
	prepare();
    }

    /**
     * Clears and prepares the form again if the language has been changed.
     */
    @Override
    public void clearAndPrepare() {
	if (GlobalItems.langChangedFlag) {
	    clear();
	    prepare();
	}
    }

    /**
     * initializes the form with the requires commands and items.
     */
    public void initForm() {
	// The form is rebuilt only after a language change. Its items are deleted in any case.
	clearAndPrepare();
	deleteAll();
	// Listeners are attached again each time the form is shown, together with the keyboard index,
	// the keyboard (closed) and the title.
	GlobalItems.ERROR_ALERT.setCommandListener(this);
	setCommandListener(this);
	setScreenStateListener(this);
	setItemStateListener(this);
	indexForVK = 0;
	deleteAll(32);
	setTopFrameTitle(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commandAction(Command c, Displayable d) {
	GlobalItems.lastActionTimestamp = System.currentTimeMillis();

	System.gc();

	// Focus is dropped before the command is handled.
	focus(-1);

	// returns to the start page after the error alert
	if (d == GlobalItems.ERROR_ALERT) {

	    deleteAll();
	    GlobalItems.startPage();

	} else if ((c == GlobalItems.CMD_BACK)) {
	    deleteAll();
	    GlobalItems.commandAction(c, d);

	}

    }

    @Override
    public void clear() {
	deleteAll();
    }

    @Override
    public void prepare() {

	stringItem = null;
	if (stringItem == null) {
	    stringItem = new StringItem("", "", StyleSheet.stringitemstyleStyle);
	}

    }

    /**
     * Used to update the content of the error string item and an error alert
     * with given text is displayed.
     *
     * @param errorStr
     *            new text of the error string item.
     */
    public void displayErrorAlertUser(String errorStr) {
	GlobalItems.ERROR_ALERT_USER.setString(errorStr);
	// When the alert is dismissed, this form is shown again.
	Alert.setCurrent(GlobalItems.display,
		GlobalItems.ERROR_ALERT_USER, this);
    }

    /**
     * Used to update the content of the error string item<br>
     * and an error alert with the formatted text is displayed.
     *
     * @param errorStr1
     *            first part passed to MsgWrapper.formatMsg.
     * @param errorStr2
     *            second part passed to MsgWrapper.formatMsg.
     */
    public void displayErrorAlertUser(String errorStr1, String errorStr2) {
	GlobalItems.ERROR_ALERT_USER.setString(MsgWrapper.formatMsg(errorStr1,
		errorStr2));
	Alert.setCurrent(GlobalItems.display,
		GlobalItems.ERROR_ALERT_USER, this);
    }

    @Override
    public void postSendAction() {
    }

    /**
     * set the average header to a specific string, in case was set before and
     * not needed to be set again.
     *
     * @param s
     *            value to be set to the header, passing null value means
     *            removing the header.
     */
    public void setTopFrameTitle(String s) {
	// 16 is the top frame
	if (topFrame != null) {
	    deleteAll(16);
	}
	// A null or empty title only clears the top frame.
	if ((s != null) && !s.equals("")) {
	    StringItem str = new StringItem("", s, 0);
	    append(16, str,
		    StyleSheet.topframestringitemstyleStyle);
	}
    }

    /**
     * Shows the virtual keyboard in the bottom frame.
     */
    public void addVirtualKeyBoard() {
	// adjust the bottom frame styles for the keyboard layout
	Style bottomFormStyle = StyleSheet.getStyle("bottomform");
	// The full keyboard sets attribute 4 to 10 on both bottom-frame styles, and the numeric
	// keyboard sets it to 3 on the same styles. Whichever keyboard opened last decides the value.
	bottomFormStyle.removeAttribute(4);
	bottomFormStyle.addAttribute(4, new Integer(10));

	bottomFormStyle = StyleSheet.getStyle("bottomformLandscapeStyle");
	bottomFormStyle.removeAttribute(4);
	bottomFormStyle.addAttribute(4, new Integer(10));

	// 32 is the bottom frame
	if (bottomFrame != null) {
	    deleteAll(32);
	}

	// The full keyboard always opens in upper case.
	VirtualKeyBoard.getInstance().toUpperCase();
	boolean isMobileLandsScape = false;
	int width = container.getpreferredWidth();
	int height = container.getpreferredHeight();

	// A square screen counts as portrait.
	if (width > height) {
	    isMobileLandsScape = true;
	}

	StringItem[] keys = VirtualKeyBoard.getInstance().getKeys();
	int len = keys.length;
	for (int i = 0; i < len; i++) {
	    // Each key is styled by its default command, so every key must carry one or this call
	    // throws.
	    if (keys[i].getDefaultCommand().equals(
		    VirtualKeyBoard.getInstance().BACK_SPACECommand)) {
		if (isMobileLandsScape) {
		    keys[i].setStyle(StyleSheet
			    .getStyle("stringItemVKClearLandscapeStyle"));
		} else {
		    keys[i].setStyle(StyleSheet.getStyle("stringItemVKClear"));
		}
	    } else if (keys[i].getDefaultCommand().equals(
		    VirtualKeyBoard.getInstance().RETURNCommand)) {
		if (isMobileLandsScape) {
		    keys[i].setStyle(StyleSheet
			    .getStyle("stringItemVKCloseLandscapeStyle"));
		} else {
		    keys[i].setStyle(StyleSheet.getStyle("stringItemVKClose"));
		}
	    } else if (keys[i].getDefaultCommand().equals(
		    VirtualKeyBoard.getInstance().CAPSCommand)) {
		if (isMobileLandsScape) {
		    keys[i].setStyle(StyleSheet.getStyle("stringItemVKCapsLandScapeStyle"));
		} else {
		    keys[i].setStyle(StyleSheet.getStyle("stringItemVKCaps"));
		}
		
	    } else {
		if (isMobileLandsScape) {
		    keys[i].setStyle(StyleSheet
			    .getStyle("stringItemKeyBoardLandscapeStyle"));
		} else {
		    keys[i].setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
		}

	    }
	    append(32, keys[i]);

	}

    }

    /**
     * Shows the numeric virtual keyboard in the bottom frame.
     */
    public void addNumericVirtualKeyBoard() {
	// adjust the bottom frame styles for the keyboard layout
	Style bottomFormStyle = StyleSheet.getStyle("bottomform");
	bottomFormStyle.removeAttribute(4);
	bottomFormStyle.addAttribute(4, new Integer(3));

	bottomFormStyle = StyleSheet.getStyle("bottomformLandscapeStyle");
	bottomFormStyle.removeAttribute(4);
	bottomFormStyle.addAttribute(4, new Integer(3));

	if (bottomFrame != null) {
	    deleteAll(32);
	}

	StringItem[] keys = NumericVirtualKeyBoard.getInstance().getKeys();
	boolean isMobileLandsScape = false;
	int width = container.getpreferredWidth();
	int height = container.getpreferredHeight();

	if (width > height) {
	    isMobileLandsScape = true;
	}

	int len = keys.length;
	for (int i = 0; i < len; i++) {
	    if (keys[i].getDefaultCommand().equals(
		    NumericVirtualKeyBoard.getInstance().BACK_SPACECommand)) {
		if (isMobileLandsScape) {
		    keys[i].setStyle(StyleSheet
			    .getStyle("stringItemVKClearLandscapeStyle"));
		} else {
		    keys[i].setStyle(StyleSheet.getStyle("stringItemVKClear"));
		}
	    } else if (keys[i].getDefaultCommand().equals(
		    NumericVirtualKeyBoard.getInstance().RETURNCommand)) {
		if (isMobileLandsScape) {
		    keys[i].setStyle(StyleSheet
			    .getStyle("stringItemVKCloseLandscapeStyle"));
		} else {
		    keys[i].setStyle(StyleSheet.getStyle("stringItemVKClose"));
		}
	    } else {
		if (isMobileLandsScape) {
		    keys[i].setStyle(StyleSheet
			    .getStyle("stringItemKeyBoardLandscapeStyle"));
		} else {
		    keys[i].setStyle(StyleSheet.getStyle("stringItemKeyBoardStyle"));
		}

	    }
	    append(32, keys[i]);

	}

    }

    /**
     * Sizes the keyboard keys from the setting saved in the record store.<br>
     * If nothing is saved, 4/10 of the portrait screen width and height is
     * used and saved.
     */
    public void adjustKeyboardSizeSettings() {
	try {
	    Style form = StyleSheet.getStyle("form");
	    Style VKBoardStringItemStyle = StyleSheet
		    .getStyle("stringItemKeyBoardStyle");
	    Style VKBoardStringItemStyleOnMouseHover = StyleSheet
		    .getStyle("stringItemKeyBoardStylefocused");
	    Style VKBoardStringItemStyleClose = StyleSheet
		    .getStyle("stringItemVKClose");
	    Style VKBoardStringItemStyleOnMouseHoverClose = StyleSheet
		    .getStyle("stringItemVKClosefocused");
	    Style VKBoardStringItemStyleClear = StyleSheet
		    .getStyle("stringItemVKClear");
	    Style VKBoardStringItemStyleOnMouseHoverClear = StyleSheet
		    .getStyle("stringItemVKClearfocused");
	    Style VKBoardStringItemStyleCaps = StyleSheet
		    .getStyle("stringItemVKCaps");
	    Style VKBoardStringItemStyleOnMouseHoverCaps = StyleSheet
		    .getStyle("stringItemVKCapsfocused");

	    Style formLandscape = StyleSheet.getStyle("formLandscapeStyle");
	    Style VKBoardStringItemStyleLandscape = StyleSheet
		    .getStyle("stringItemKeyBoardLandscapeStyle");
	    Style VKBoardStringItemStyleOnMouseHoverLandscape = StyleSheet
		    .getStyle("stringItemKeyBoardLandscapeStylefocused");
	    Style VKBoardStringItemStyleCloseLandscape = StyleSheet
		    .getStyle("stringItemVKCloseLandscapeStyle");
	    Style VKBoardStringItemStyleOnMouseHoverCloseLandscape = StyleSheet
		    .getStyle("stringItemVKCloseLandscapeStylefocused");
	    Style VKBoardStringItemStyleClearLandscape = StyleSheet
		    .getStyle("stringItemVKClearLandscapeStyle");
	    Style VKBoardStringItemStyleOnMouseHoverClearLandscape = StyleSheet
		    .getStyle("stringItemVKClearLandscapeStylefocused");

	    Style VKBoardStringItemStyleCapsLandscape = StyleSheet.getStyle("stringItemVKCapsLandScapeStyle");
	    Style VKBoardStringItemStyleOnMouseHoverCapsLandscape = StyleSheet.getStyle("stringItemVKCapsLandScapeStylefocused");

	    // Every attribute set below is removed first, so each call sets the sizes from the current
	    // values again. Each style removed here must also get an add below, or it is left without
	    // these attributes.
	    form.removeAttribute(375);

	    VKBoardStringItemStyle
		    .removeAttribute(144);
	    VKBoardStringItemStyle
		    .removeAttribute(145);
	    VKBoardStringItemStyleOnMouseHover
		    .removeAttribute(144);
	    VKBoardStringItemStyleOnMouseHover
		    .removeAttribute(145);
	    VKBoardStringItemStyleClose
		    .removeAttribute(144);
	    VKBoardStringItemStyleClose
		    .removeAttribute(145);
	    VKBoardStringItemStyleOnMouseHoverClose
		    .removeAttribute(144);
	    VKBoardStringItemStyleOnMouseHoverClose
		    .removeAttribute(145);
	    VKBoardStringItemStyleClear
		    .removeAttribute(144);
	    VKBoardStringItemStyleClear
		    .removeAttribute(145);
	    VKBoardStringItemStyleOnMouseHoverClear
		    .removeAttribute(144);
	    VKBoardStringItemStyleOnMouseHoverClear
		    .removeAttribute(145);
	    VKBoardStringItemStyleCaps
		    .removeAttribute(144);
	    VKBoardStringItemStyleCaps
		    .removeAttribute(145);
	    VKBoardStringItemStyleOnMouseHoverCaps
		    .removeAttribute(144);
	    VKBoardStringItemStyleOnMouseHoverCaps
		    .removeAttribute(145);

	    formLandscape
		    .removeAttribute(375);
	    VKBoardStringItemStyleLandscape
		    .removeAttribute(144);
	    VKBoardStringItemStyleLandscape
		    .removeAttribute(145);
	    VKBoardStringItemStyleOnMouseHoverLandscape
		    .removeAttribute(144);
	    VKBoardStringItemStyleOnMouseHoverLandscape
		    .removeAttribute(145);
	    VKBoardStringItemStyleCloseLandscape
		    .removeAttribute(144);
	    VKBoardStringItemStyleCloseLandscape
		    .removeAttribute(145);
	    VKBoardStringItemStyleOnMouseHoverCloseLandscape
		    .removeAttribute(144);
	    VKBoardStringItemStyleOnMouseHoverCloseLandscape
		    .removeAttribute(145);
	    VKBoardStringItemStyleClearLandscape
		    .removeAttribute(144);
	    VKBoardStringItemStyleClearLandscape
		    .removeAttribute(145);
	    VKBoardStringItemStyleOnMouseHoverClearLandscape
		    .removeAttribute(144);
	    VKBoardStringItemStyleOnMouseHoverClearLandscape
		    .removeAttribute(145);
	    VKBoardStringItemStyleCapsLandscape.removeAttribute(144);
	    VKBoardStringItemStyleCapsLandscape.removeAttribute(145);
	    VKBoardStringItemStyleOnMouseHoverCapsLandscape.removeAttribute(144);
	    VKBoardStringItemStyleOnMouseHoverCapsLandscape.removeAttribute(145);

	    int mobileHight;
	    int mobileWidth;
	    // check the previous settings saved in the record store
	    try {

		// The saved setting is a single "width,height" string. A missing record, a missing comma
		// or a non-numeric part all throw, and the catch below then computes defaults and saves
		// them in its place.
		String addedRecord = PersistUtil
			.getRecord("KB_Setting");
		mobileWidth = Integer.valueOf(addedRecord.substring(0, addedRecord
			.indexOf(",")));
		mobileHight = Integer.valueOf(addedRecord.substring(addedRecord
			.indexOf(",") + 1));

	    } catch (Exception e) {

		int portraitWidth = container.getScreen().getWidth();
		int portraitHeight = container.getScreen().getHeight();

		// The defaults are always based on portrait dimensions. For example, a 320x240 screen is
		// treated as 240x320, so the keyboard size is the same whichever way the device was held
		// on first run.
		if (portraitWidth > portraitHeight) {
		    // if we take the width&height of the landscape mode
		    int landscapeWidth = portraitWidth;
		    int landscapeHeight = portraitHeight;

		    // get the portraitMode dimensions of the screen
		    portraitWidth = landscapeHeight;
		    portraitHeight = landscapeWidth;
		}
		// The default is 4/10 of each portrait dimension. For example, 240x320 gives mobileWidth
		// 96 and mobileHight 128, saved as "96,128".
		mobileWidth = (portraitWidth * 4) / 10;
		mobileHight = (portraitHeight * 4) / 10;

		// save the defaults keyboard sizes to the record store.
		PersistUtil.addRecord(String.valueOf(mobileWidth) + ","
			+ String.valueOf(mobileHight), "KB_Setting");
	    }

	    // Portrait styles are sized from mobileHight. Each key gets (mobileHight / 4) - 10 for
	    // both attributes, so 128 gives 22.
	    form.addAttribute(375,
		    new Dimension(mobileHight));

	    VKBoardStringItemStyle.addAttribute(
		    144, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyle.addAttribute(
		    145, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleOnMouseHover.addAttribute(
		    144, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleOnMouseHover.addAttribute(
		    145, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleClear.addAttribute(
		    144, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleClear.addAttribute(
		    145, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleOnMouseHoverClear.addAttribute(
		    144, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleOnMouseHoverClear.addAttribute(
		    145, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleClose.addAttribute(
		    144, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleClose.addAttribute(
		    145, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleOnMouseHoverClose.addAttribute(
		    144, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleOnMouseHoverClose.addAttribute(
		    145, new Dimension(
			    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleCaps.addAttribute(144, new Dimension(
	    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleCaps.addAttribute(145, new Dimension(
	    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleOnMouseHoverCaps.addAttribute(144, new Dimension(
	    (mobileHight / 4) - 10));
	    VKBoardStringItemStyleOnMouseHoverCaps.addAttribute(145, new Dimension(
	    (mobileHight / 4) - 10));

	    // Landscape styles are sized from mobileWidth with a smaller margin: (mobileWidth / 4) -
	    // 5. For example, 96 gives 19.
	    formLandscape.addAttribute(375,
		    new Dimension(mobileWidth));

	    VKBoardStringItemStyleLandscape.addAttribute(
		    144, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleLandscape.addAttribute(
		    145, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleOnMouseHoverLandscape.addAttribute(
		    144, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleOnMouseHoverLandscape.addAttribute(
		    145, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleClearLandscape.addAttribute(
		    144, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleClearLandscape.addAttribute(
		    145, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleOnMouseHoverClearLandscape.addAttribute(
		    144, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleOnMouseHoverClearLandscape.addAttribute(
		    145, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleCloseLandscape.addAttribute(
		    144, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleCloseLandscape.addAttribute(
		    145, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleOnMouseHoverCloseLandscape.addAttribute(
		    144, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleOnMouseHoverCloseLandscape.addAttribute(
		    145, new Dimension(
			    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleCapsLandscape.addAttribute(144, new Dimension(
	    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleCapsLandscape.addAttribute(145, new Dimension(
	    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleOnMouseHoverCapsLandscape.addAttribute(144, new Dimension(
	    (mobileWidth / 4) - 5));
	    VKBoardStringItemStyleOnMouseHoverCapsLandscape.addAttribute(145, new Dimension(
	    (mobileWidth / 4) - 5));
	} catch (Exception e) {
	    GlobalItems.displayErrorAlertUser(e.getMessage(), this);
	}
    }

    /**
     *
     * Appends the text of the StringItem pressed by the user to the field on
     * which the keyboard is opened.
     *
     * If caps is pressed the case of the keyboard is switched.
     *
     * If backSpace is pressed and the text of the TextField is "" then it does
     * nothing.
     *
     * If the returned from the Keyboard is pressed then it deletes the keyboard
     * form.
     *
     * @param pressedKey
     *            the StringItem pressed at the Keyboard form.
     */
    private void vkPressed(StringItem pressedKey) {

	// The caps key exists only on the full keyboard. Backspace and return are matched against both
	// keyboards, so this handler serves either one.
	if (pressedKey.getDefaultCommand().equals(
		VirtualKeyBoard.getInstance().CAPSCommand)) {
	    VirtualKeyBoard.getInstance().switchCase();

        } else if (pressedKey.getDefaultCommand().equals(
		NumericVirtualKeyBoard.getInstance().BACK_SPACECommand)
		|| pressedKey.getDefaultCommand().equals(
			VirtualKeyBoard.getInstance().BACK_SPACECommand)) {
	    // indexForVK must be the index of a TextField in the main container, because the item is
	    // cast without a check.
	    TextField textField = (TextField) get(indexForVK);
	    if (textField.getText() != null && !textField.getText().equals("")) {
		textField.setString(textField.getString().substring(0,
			textField.getString().length() - 1));
	    }

        } else if (pressedKey.getDefaultCommand().equals(
		NumericVirtualKeyBoard.getInstance().RETURNCommand)
		|| pressedKey.getDefaultCommand().equals(
			VirtualKeyBoard.getInstance().RETURNCommand)) {
	    // Return closes the keyboard and gives focus back to the field. It returns early, so the
	    // refocus and defocus at the end of the method are skipped.
	    deleteAll(32);
	    focus(get(indexForVK));
	    return;
        } else {
            TextField textField = (TextField) get(indexForVK);
            // Once the text reaches the field's maximum size, further key presses are ignored.
            // Each accepted character is always appended at the end of the text.
            if (textField.getMaxSize() != textField.getString().length()) {

                textField.insert(String.valueOf(pressedKey.getText()),
		    textField.getText().length());
	    }
	}
	// After any key other than return, focus goes back to the text field and the bottom frame is
	// defocused, so the next key press still edits that field.
	focus(indexForVK);
	bottomFrame.defocus(null);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * de.belrovo.polish.ui.CommandListener#commandAction(de.belrovo.polish.ui
     * .Command, de.belrovo.polish.ui.Item)
     */
    @Override
    public void commandAction(Command command, Item item) {
	// Item commands, such as the buttons added by addCommandsToScreen, go through the same
	// handling with this form as the source.
	commandAction(command, this);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * de.belrovo.polish.ui.ItemStateListener#itemStateChanged(de.belrovo.polish
     * .ui.Item)
     */
    @Override
    public void itemStateChanged(Item item) {
    }

    public void notifyStateChanged() {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * de.belrovo.polish.ui.ScreenStateListener#screenStateChanged(de.belrovo
     * .polish.ui.Screen)
     */
    @Override
    public void screenStateChanged(Screen screen) {
    }

    /**
     * Adds a spacer followed by two command buttons (back and send).
     *
     * @param back
     * @param send
     */
    public void addCommandsToScreen(Command back, Command send) {
	// The spacer spans the full width and 1/10 of the screen height. For example, 320 gives 32.
	Item spacer = new Spacer(this.getScreenFullWidth(), this
		.getScreenFullHeight() / 10);
	this.append(spacer, StyleSheet.spacerstyleStyle);

	// Add the back button
	StringItem backButton = new StringItem("", back.getLabel(), Item.HYPERLINK);

	// attach the command to the button
	backButton.addCommand(back);
	// The command is also the default command, so a tap runs it through handlePointerReleased.
	backButton.setDefaultCommand(back);
	backButton.setItemCommandListener(this);
	backButton.setStyle(StyleSheet.getStyle("BACKWARDStringItemStyle"));
	this.append(backButton);

	// Add the send button
	StringItem sendButton = new StringItem("", send.getLabel(), Item.HYPERLINK);

	// attach the command to the button
	sendButton.addCommand(send);
	sendButton.setDefaultCommand(send);
	sendButton.setItemCommandListener(this);
	sendButton.setStyle(StyleSheet.getStyle("FOREWARDStringItemStyle"));
	this.append(sendButton);

    }

    /**
     * Adds a spacer followed by a single command button.
     *
     * @param send
     */
    public void addCommandToScreen(Command send) {
	Item spacer = new Spacer(this.getScreenFullWidth(), this
		.getScreenFullHeight() / 10);
	this.append(spacer, StyleSheet.spacerstyleStyle);

	// Add the send button
	StringItem sendButton = new StringItem("", send.getLabel(), Item.HYPERLINK);

	// attach the command to the button
	sendButton.addCommand(send);
	sendButton.setDefaultCommand(send);
	sendButton.setItemCommandListener(this);
	sendButton.setStyle(StyleSheet.getStyle("singleCommandStringItemStyle"));
	this.append(sendButton);

    }

    // Special Items Interaction
    /*
     * (non-Javadoc)
     *
     * @see de.belrovo.polish.ui.Screen#handlePointerReleased(int, int)
     */
    @Override
    protected boolean handlePointerReleased(int x, int y) {
	boolean handled = true;

	// The custom handling applies only when the device supports the virtual keyboard and the user
	// has asked for it. Otherwise the default pointer handling runs.
	if (MobileBanking.supportVirtualKeyboard
		&& GlobalItems.UserRequestVirtualKeyboard) {
	    Item item = getItemAt(x, y);
	    // A tap on empty space closes the keyboard. It also drops focus from a text field before
	    // the default handling runs.
	    if (item == null) {

		if (bottomFrame != null) {
		    deleteAll(32);
		}

		if (getCurrentItem() instanceof TextField) {
		    focus(-1);
		}
		handled = super.handlePointerReleased(x, y);

	    } else if ((item instanceof StringItem)
		    && !(item instanceof TextField)
		    && (getFrame(x, y) != bottomFrame)) {
		// A button with a default command runs it directly through commandAction. A focused text
		// field loses focus around the default handling and then gets it back.
		if (item.getDefaultCommand() != null) {
		    commandAction(item.getDefaultCommand(), this);
		} else if (getCurrentItem() instanceof TextField) {
		    focus(-1);
		    super.handlePointerReleased(x, y);
		    focus(indexForVK);
		} else {
		    super.handlePointerReleased(x, y);
		}
	    } else if (item instanceof ChoiceGroup) {
		// to handle events related to CheckBoxesGroups...
		if (bottomFrame != null) {
		    deleteAll(32);
		}
		focus(item);
		handled = super.handlePointerReleased(x, y);
	    } else if (item instanceof TextField) {
		// open the keyboard for the text field
		indexForVK = getCurrentIndex();
		TextField textField = (TextField) item;
		// Input mode 3 opens the numeric keyboard; any other mode opens the full keyboard. The tap
		// is consumed here and handled stays true.
		if (textField.getInputMode() == 3) {
		    addNumericVirtualKeyBoard();

		} else {

		    addVirtualKeyBoard();
		}
	    }

	    else {

		// Only keys that belong to one of the two keyboards and sit in the bottom frame count as
		// key presses. Any other item closes the keyboard.
		if ((item instanceof StringItem)
			&& (getFrame(x, y) == bottomFrame)
			&& (VirtualKeyBoard.getInstance().contains(
				(StringItem) item) || NumericVirtualKeyBoard
				.getInstance().contains((StringItem) item))) {
		    vkPressed((StringItem) item);
		} else {
		    if (bottomFrame != null) {
			deleteAll(32);
		    }
		    focus(-1);
		    super.handlePointerReleased(x, y);
		}
	    }
	} else {
	    handled = super.handlePointerReleased(x, y);
	}
	return handled;
    }

    /**
     * Focuses a StringItem of the bottom frame as soon as it is pressed.
     **/
    @Override
    protected boolean handlePointerPressed(int x, int y) {
	boolean handled = true;

	// A key in the bottom frame is focused as soon as it is pressed, and the press is not passed
	// on. The action itself happens on release.
	if ((getFrame(x, y) == bottomFrame)
		&& (getItemAt(x, y) instanceof StringItem)) {

	    focus(getItemAt(x, y));
	    handled = true;
	} else {
	    handled = super.handlePointerPressed(x, y);
	}
	return handled;
    }

    /**
     * Returns the frame containing the given point, or null.
     **/
    @Override
    public Container getFrame(int x, int y) {
	// Frames are tested in the order bottom, top, left, right, then the main container. The first
	// match wins, and the bottom frame takes every point below its top edge.
	return (bottomFrame != null && y > bottomFrame.relativeY) ? bottomFrame
		: (topFrame != null && y < topFrame.relativeY
			+ topFrame.itemHeight) ? topFrame
			: (leftFrame != null && x < leftFrame.relativeX
				+ leftFrame.itemWidth) ? leftFrame
				: (rightFrame != null && x > rightFrame.relativeX) ? rightFrame
					: container.isInItemArea(
						x - container.relativeX, y
							- container.relativeY) ? container
						: null;
    }

    /**
     * Get an item from screen and frames
     **/
    @Override
    public Item getItemAt(int x, int y) {
	// menu command items come first, then the frames

	Container c = container;
	Item item = null;
	Item curItem = null;
	// While the menu is open, a menu command item under the pointer takes priority over anything
	// in the frames.
	if (isMenuOpened()) {
	    item = super.getItemAt(x, y);
	    if (item instanceof CommandItem) {
		return item;
	    }
	}
	c = this.topFrame;
	if (c != null && y >= c.relativeY
		&& y <= c.relativeY + c.itemHeight) {
	    // Coordinates are made relative to the frame before it is searched.
	    item = c.getItemAt(x - c.relativeX, y - c.relativeY);
	} else if ((c = this.bottomFrame) != null && y >= c.relativeY
		&& y <= c.relativeY + c.itemHeight) {
	    item = c.getItemAt(x - c.relativeX, y - c.relativeY);
	} else if ((c = this.leftFrame) != null && x >= c.relativeX
		&& x <= c.relativeX + c.itemWidth && y >= c.relativeY
		&& y <= c.relativeY + c.itemHeight) {
	    item = c.getItemAt(x - c.relativeX, y - c.relativeY);
	} else if ((c = this.rightFrame) != null && x >= c.relativeX
		&& x <= c.relativeX + c.itemWidth && y >= c.relativeY
		&& y <= c.relativeY + c.itemHeight) {
	    item = c.getItemAt(x - c.relativeX, y - c.relativeY);
	} else {
	    c = this.currentlyActiveContainer;

	    // A currently active container other than the main one is searched first. A hit that is
	    // the container itself is not returned as an item.
	    if (c != container) {

		curItem = c.getItemAt(x - c.relativeX, y - c.relativeY);
		if (curItem != null && curItem != c) {
		    return curItem;
		}
	    }

	    if (item == null) {
		item = super.getItemAt(x, y);
	    }
	}

	return item;
    }
}
