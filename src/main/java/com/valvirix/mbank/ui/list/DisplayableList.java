/*
 * Static helpers shared by the menu lists. display() re-runs a list's prepare() only when
 * GlobalItems.langChangedFlag is set, clears GlobalItems.returnList and requests garbage
 * collection, and clear() does nothing.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;

import de.belrovo.polish.ui.Screen;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.Style;

public class DisplayableList {

	private static StringItem backItem;
	private static StringItem selectItem;
	public static Style listStyle;
	public int selectedIndex;
	
	public static void clear(Screen list) {

	}

	public static void clearAndPrepare(ListInterface list) {

		if (GlobalItems.langChangedFlag) {

			list.prepare();

		}
	}

	public static void display(ListInterface list) {
		clearAndPrepare(list);
		GlobalItems.returnList = null;

		System.gc();
	}

}
