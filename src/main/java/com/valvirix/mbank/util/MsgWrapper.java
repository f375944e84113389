package com.valvirix.mbank.util;

import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.android.rms.RecordStoreException;

/**
 * Holds the message set of the chosen language: 1 is English (Messages_1), 3 is Persian
 * (Messages_3). The choice is kept in record "dl", which MobileBanking.startApp reads back.
 */
public class MsgWrapper {

	private static short languageId = 1;

	private static Messages msgs = null;

	/**
	 * The current set. After resetMessages, or before any setMsgs, the set of the current language
	 * is built on first use.
	 */
	public static Messages getMsgs() {
		if (msgs == null)
			setMsgs(languageId);
		return msgs;
	}

	/**
	 * Selects the set for langId without storing it; 3 gives Persian, any other id English.
	 */
	public static void setMsgs(short langId) {
		languageId = langId;
		if (langId == 3)
			msgs = Messages_3.getInstance();
		else
			msgs = Messages_1.getInstance();
	}

	/**
	 * Selects the set for langId and stores the id as the only element of "dl", as the text
	 * startApp parses with Short.parseShort.
	 */
	public static void setLanguageId(short langId) throws RecordStoreException {
		setMsgs(langId);
		PersistUtil.addOrUpdateRecordStore(String.valueOf(langId), "dl");
	}

	public static short getLanguageId() {
		return languageId;
	}

	/**
	 * Title of a request code from the current set's commands. A key with no entry, such as a
	 * caption passed as its own title or a reply code with no title, is returned as it is.
	 */
	public static String getCommandTitle(String key) {
		String title = getMsgs().commands.get(key);
		return title != null ? title : key;
	}

	/**
	 * Joins a field caption and the error text about it, e.g. ACC_PIN and NUMERIC_ERROR_CAPTION.
	 * The captions carry their own spaces, and each language passes the parts in its own word
	 * order.
	 */
	public static String formatMsg(String caption, String error) {
		return caption + error;
	}

	/**
	 * Drops both sets, so the next getMsgs rebuilds the current one from the present
	 * BINCode.value.
	 */
	public static void resetMessages() {
		Messages_1.deleteInstance();
		Messages_3.deleteInstance();
		msgs = null;
	}
}
