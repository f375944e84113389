/*
 * Popup form that shows a given message item above a Back button item; both the form command and
 * the button lead back to the screen passed in. The button and its command are created once and
 * reused.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.util.MsgWrapper;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.Form;
import de.belrovo.polish.ui.Item;
import de.belrovo.polish.ui.ItemCommandListener;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;

public class PopupShowMsgContent extends Form implements CommandListener,
		ItemCommandListener {

	private StringItem back;

	private Command backCommand;

	private Displayable previousDisplayable;

	public PopupShowMsgContent(Displayable previousDisplayable, StringItem msgItem) {
		super(MsgWrapper.getMsgs().MESSAGE_CONTENT, StyleSheet.messagecontentalertStyle);
		this.previousDisplayable= previousDisplayable;
		super.append(msgItem);
		super.append(getBackItem());
		setCommandListener(this);
	}




	public void commandAction(Command command, Displayable displayable) {
		// The screen is restored and then focus(-1) is called on it through a cast, so the
		// previous screen must be a Form.
		if (command == backCommand) {
			GlobalItems.display.setCurrent(previousDisplayable);
			((Form) GlobalItems.display.getCurrent()).focus(-1);
		}
	}

	public void commandAction(Command command, Item item) {
		// The button path restores the screen without changing its focus.
		if (item == back) {
			GlobalItems.display.setCurrent(previousDisplayable);
		}
	}

	public StringItem getBackItem() {
		if (back == null) {
			back = new StringItem("", MsgWrapper.getMsgs().BACK,
					StringItem.BUTTON);
			back.addCommand(getBackCommand());
			back.setItemCommandListener(this);
			back.setDefaultCommand(getBackCommand());
			back.setLayout(StringItem.LAYOUT_LEFT);
			back.setStyle(StyleSheet.getStyle("msgAlertCommand"));
		}
		return back;
	}

	public Command getBackCommand() {
		if (backCommand == null) {
			// The label is the literal "ok" and is not localized.
			backCommand = new Command("ok", Command.OK, 0);
		}
		return backCommand;
	}

}
