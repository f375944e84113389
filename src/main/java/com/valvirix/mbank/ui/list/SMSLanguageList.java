/*
 * Shows a single shared list of three language entries and, when one is picked, starts an
 * SMSSenderThread with the text "lng " followed by the picked position. The instance lives in the
 * static theInstance, which getInstance creates lazily. Other code can null it so that the next
 * call builds a fresh list.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;

import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.Choice;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class SMSLanguageList
	extends List
	implements CommandListener, ListInterface
{

	/**
	 * Position picked on the last selection. It is static, so every instance shares it.
	 */
	private static int index;
	public static SMSLanguageList theInstance = null;

	public SMSLanguageList()
	{
		super(null, Choice.IMPLICIT, StyleSheet.mainscreen2Style);
		setCommandListener(this);
		prepare();
	}

	/**
	 * Creates the list on the first call, or after theInstance has been set to null, and returns
	 * the same object until then.
	 */
	public static SMSLanguageList getInstance()
	{
		if (theInstance == null)
		{
			theInstance = new SMSLanguageList();
		}
		return theInstance;
	}

	/**
	 * Rebuilds the entries on every call. Positions are fixed: 0 is the language-dependent first
	 * entry, 1 is ENGLISH and 2 is PERSIAN.
	 */
	public void display()
	{
		SMSLanguageList.theInstance.deleteAll();
		DisplayableList.display(this);
		
		// First add the mixed entry, written to suit the current language, then English and Persian
		if (MsgWrapper.getLanguageId() == 3) {
			theInstance.append("hsilgneP", null);
		} else {
			theInstance.append("Penglish", null);
		}

		theInstance.append(MsgWrapper.getMsgs().ENGLISH, null);
		theInstance.append(MsgWrapper.getMsgs().PERSIAN, null);

		// The style is fetched on every display, so a changed stored font size shows up the next
		// time the list opens.
		DisplayableList.listStyle = StyleUtil.getListStyle("mainItem", false);
		for (int i = 0; i < size(); i++)
		{
			UiAccess.setStyle(this, i, DisplayableList.listStyle);
		}
		SMSLanguageList.theInstance.setCommandListener(this);
		GlobalItems.display.setCurrent(SMSLanguageList.theInstance);
	}
	
	public void commandAction(Command cmd, Displayable disp)
	{
		// The timestamp is updated for every command, including alert dismissals.
		GlobalItems.lastActionTimestamp = System.currentTimeMillis();
		if (disp == GlobalItems.ERROR_ALERT)
		{
			GlobalItems.display.setCurrent(this);
		}
		else
		{
			GlobalItems.commandAction(cmd, disp);
			try
			{
				// Only a chosen entry sends; Back has already been handled above.
				if (cmd != List.SELECT_COMMAND)
				{
					return;
				}
				// The picked position goes straight into the message; for example, choosing
				// ENGLISH at position 1 sends "lng 1".
				index = ((List) disp).getSelectedIndex();
				// The entries are cleared before sending; display adds them again the next time
				// the list is opened.
				deleteAll();
				new SMSSenderThread("lng " + index,
						OneWayServicesList.getInstance(),
						null,
						null);
			}
			catch (Exception exc)
			{
				// Any exception from the send step is shown in the shared error alert. Dismissing
				// the alert comes back through the branch above to this list.
				GlobalItems.ERROR_ALERT.setString(exc.getMessage());
				Alert.
					setCurrent(GlobalItems.display,
							   GlobalItems.ERROR_ALERT,
							   this);
			}
		}
	}
	
	/**
	 * Runs once from the constructor, so the title and Back command are set when the list is
	 * built, not on each display.
	 */
	public void prepare()
	{
		this.setTitle(MsgWrapper.getCommandTitle("lng"));
		this.addCommand(GlobalItems.CMD_BACK);
	}

	public void clear()
	{
		DisplayableList.clear(this);
	}

	public void clearAndPrepare()
	{
		DisplayableList.clearAndPrepare(this);
	}

}
