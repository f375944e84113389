/*
 * Builds a singleton on-screen keyboard of 40 hyperlink-style text items, each bound to its own
 * Command whose label is the character that key types. The constructor fills one array in a fixed
 * layout: digits, then three letter rows, with backspace, caps, dot and return keys placed among
 * them. Public Command fields let a listener find which key fired by comparing the fired command
 * against them. The case methods rewrite the displayed text of every key and track the current
 * case in one flag, which switchCase reads to flip it.
 */
package com.valvirix.util;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.StringItem;
import de.belrovo.polish.ui.StyleSheet;

public class VirtualKeyBoard {
	/**
	 * Created on the first getInstance call and returned from then on; objects built with new
	 * directly are separate keyboards with their own items and commands.
	 */
	private static VirtualKeyBoard theInstance = null;
	/**
	 * Starts true to match the uppercase labels the constructor gives the letter keys; switchCase
	 * uses it to pick which direction to convert.
	 */
	private boolean upperCase;
	/**
	 * Holds all 40 keys in layout order; the case methods and contains walk every slot, so each
	 * index from 0 to 39 must hold an item.
	 */
	private StringItem [] keys;
	/**
	 * Each key is an item and Command pair; the item is what is shown and the public Command is
	 * what a listener compares against when the key is activated.
	 */
	private StringItem ONEItem;
	public Command ONECommand;
	private StringItem TWOItem;
	public Command TWOCommand;
	private StringItem THREEItem;
	public Command THREECommand;
	private StringItem FOURItem;
	public Command FOURCommand;
	private StringItem FIVEItem;
	public Command FIVECommand;
	private StringItem SIXItem;
	public Command SIXCommand;
	private StringItem SEVENItem;
	public Command SEVENCommand;
	private StringItem EIGHTItem;
	public Command EIGHTCommand;
	private StringItem NINEItem;
	public Command NINECommand;
	private StringItem ZEROItem;
	public Command ZEROCommand;
	private StringItem AItem;
	public Command ACommand;
	private StringItem SItem;
	public Command SCommand;
	private StringItem DItem;
	public Command DCommand;
	private StringItem FItem;
	public Command FCommand;
	private StringItem GItem;
	public Command GCommand;
	private StringItem QItem;
	public Command QCommand;
	private StringItem WItem;
	public Command WCommand;
	private StringItem EItem;
	public Command ECommand;
	private StringItem RItem;
	public Command RCommand;
	private StringItem TItem;
	public Command TCommand;
	private StringItem YItem;
	public Command YCommand;
	private StringItem UItem;
	public Command UCommand;
	private StringItem ZItem;
	public Command ZCommand;
	private StringItem XItem;
	public Command XCommand;
	private StringItem CItem;
	public Command CCommand;
	private StringItem VItem;
	public Command VCommand;
	private StringItem BItem;
	public Command BCommand;	
	/**
	 * RETURN, BACK_SPACE and CAPS items carry empty text, so they show nothing of their own and
	 * only their commands carry the labels "*", "<" and "#".
	 */
	private StringItem RETURNItem;
	public Command RETURNCommand;
	private StringItem BACK_SPACEItem;
	public Command BACK_SPACECommand;
	private StringItem CAPSItem;
	public Command CAPSCommand;	

	private StringItem MItem;
	public Command MCommand;
	
	private StringItem NItem;
	public Command NCommand;
	
	private StringItem DOTItem;
	public Command DOTCommand;
	
	private StringItem HItem;
	public Command HCommand;
	
	private StringItem JItem;
	public Command JCommand;
	
	private StringItem KItem;
	public Command KCommand;
	
	private StringItem LItem;
	public Command LCommand;
	
	private StringItem PItem;
	public Command PCommand;
	
	private StringItem OItem;
	public Command OCommand;
	
	private StringItem IItem;
	public Command ICommand;
	
	/**
	 * Lazily builds the keyboard on the first call, so every later caller gets the same items and
	 * Command objects and sees the same case state.
	 */
	public static VirtualKeyBoard getInstance(){
		if(null == theInstance)
			theInstance = new VirtualKeyBoard();
		return theInstance;
	}	
	/**
	 * Hands out the internal array itself, so replacing an entry here changes what the case
	 * methods and contains act on.
	 */
	public StringItem[] getKeys(){
		return keys;
	}
	
	public VirtualKeyBoard(){
		// Looks up the keyboard style by name; the result is not stored or applied to any item
		// here.
		StyleSheet.getStyle("stringItemKeyBoardStyle");	
		
        this.upperCase = true;			
       /*numbers 0 - 9*/
        keys = new StringItem[40];	
		// Every key follows this pattern: an item with an empty label and the key's text, then a
		// Command of type OK and priority 0 added and made the default, so selecting the item
		// fires that command.
		ONEItem = new StringItem("", "1", StringItem.HYPERLINK);
		// All 40 commands share type OK and priority 0, so the label or the object reference is
		// the only way to tell them apart.
		ONECommand = new Command("1", Command.OK,0);
		ONEItem.addCommand(ONECommand);	
		ONEItem.setDefaultCommand(ONECommand);
		keys[0] = ONEItem;
		TWOItem = new StringItem("", "2", StringItem.HYPERLINK);
		TWOCommand = new Command("2", Command.OK,0);
		TWOItem.addCommand(TWOCommand);	
		TWOItem.setDefaultCommand(TWOCommand);
		keys[1] = TWOItem;
		THREEItem = new StringItem("", "3", StringItem.HYPERLINK);
		THREECommand = new Command("3", Command.OK,0);
		THREEItem.addCommand(THREECommand);	
		THREEItem.setDefaultCommand(THREECommand);
		keys[2] = THREEItem;
		FOURItem = new StringItem("", "4", StringItem.HYPERLINK);
		FOURCommand = new Command("4", Command.OK,0);
		FOURItem.addCommand(FOURCommand);	
		FOURItem.setDefaultCommand(FOURCommand);
		keys[3] = FOURItem;		
		FIVEItem = new StringItem("", "5", StringItem.HYPERLINK);
		FIVECommand = new Command("5", Command.OK,0);
		FIVEItem.addCommand(FIVECommand);	
		FIVEItem.setDefaultCommand(FIVECommand);
		keys[4] = FIVEItem;		
		SIXItem = new StringItem("", "6", StringItem.HYPERLINK);
		SIXCommand = new Command("6", Command.OK,0);
		SIXItem.addCommand(SIXCommand);	
		SIXItem.setDefaultCommand(SIXCommand);
		keys[5] = SIXItem;
		SEVENItem = new StringItem("", "7", StringItem.HYPERLINK);
		SEVENCommand = new Command("7", Command.OK,0);
		SEVENItem.addCommand(SEVENCommand);	
		SEVENItem.setDefaultCommand(SEVENCommand);
		keys[6] = SEVENItem;		
		EIGHTItem = new StringItem("", "8", StringItem.HYPERLINK);
		EIGHTCommand = new Command("8", Command.OK,0);
		EIGHTItem.addCommand(EIGHTCommand);	
		EIGHTItem.setDefaultCommand(EIGHTCommand);
		keys[7] = EIGHTItem;		
		NINEItem = new StringItem("", "9", StringItem.HYPERLINK);
		NINECommand = new Command("9", Command.OK,0);
		NINEItem.addCommand(NINECommand);	
		NINEItem.setDefaultCommand(NINECommand);
		keys[8] = NINEItem;
		ZEROItem = new StringItem("", "0", StringItem.HYPERLINK);
		ZEROCommand = new Command("0", Command.OK,0);
		ZEROItem.addCommand(ZEROCommand);	
		ZEROItem.setDefaultCommand(ZEROCommand);
		keys[9] = ZEROItem;
		/*letters*/
		QItem = new StringItem("", "Q", StringItem.HYPERLINK);
		QCommand = new Command("Q", Command.OK,0);
		QItem.addCommand(QCommand);	
		QItem.setDefaultCommand(QCommand);
		keys[10] = QItem;		
		WItem = new StringItem("", "W", StringItem.HYPERLINK);
		WCommand = new Command("W", Command.OK,0);
		WItem.addCommand(WCommand);	
		WItem.setDefaultCommand(WCommand);
		keys[11] = WItem;		
		EItem = new StringItem("", "E", StringItem.HYPERLINK);
		ECommand = new Command("E", Command.OK,0);
		EItem.addCommand(ECommand);	
		EItem.setDefaultCommand(ECommand);
		keys[12] = EItem;
		RItem = new StringItem("", "R", StringItem.HYPERLINK);
		RCommand = new Command("R", Command.OK,0);
		RItem.addCommand(RCommand);	
		RItem.setDefaultCommand(RCommand);
		keys[13] = RItem;		
		TItem = new StringItem("", "T", StringItem.HYPERLINK);
		TCommand = new Command("T", Command.OK,0);
		TItem.addCommand(TCommand);	
		TItem.setDefaultCommand(TCommand);
		keys[14] = TItem;		
		YItem = new StringItem("", "Y", StringItem.HYPERLINK);
		YCommand = new Command("Y", Command.OK,0);
		YItem.addCommand(YCommand);	
		YItem.setDefaultCommand(YCommand);
		keys[15] = YItem;		
		UItem = new StringItem("", "U", StringItem.HYPERLINK);
		UCommand = new Command("U", Command.OK,0);
		UItem.addCommand(UCommand);	
		UItem.setDefaultCommand(UCommand);
		keys[16] = UItem;		
		IItem = new StringItem("", "I", StringItem.HYPERLINK);
		ICommand = new Command("I", Command.OK,0);
		IItem.addCommand(ICommand);	
		IItem.setDefaultCommand(ICommand);
		keys[17] = IItem;		
		OItem = new StringItem("", "O", StringItem.HYPERLINK);
		OCommand = new Command("O", Command.OK,0);
		OItem.addCommand(OCommand);	
		OItem.setDefaultCommand(OCommand);
		keys[18] = OItem;		
		PItem = new StringItem("", "P", StringItem.HYPERLINK);
		PCommand = new Command("P", Command.OK,0);
		PItem.addCommand(PCommand);	
		PItem.setDefaultCommand(PCommand);
		keys[19] = PItem;		
		AItem = new StringItem("", "A", StringItem.HYPERLINK);
		ACommand = new Command("A", Command.OK,0);
		AItem.addCommand(ACommand);	
		AItem.setDefaultCommand(ACommand);
		keys[20] = AItem;		
		SItem = new StringItem("", "S", StringItem.HYPERLINK);
		SCommand = new Command("S", Command.OK,0);
		SItem.addCommand(SCommand);	
		SItem.setDefaultCommand(SCommand);
		keys[21] = SItem;		
		DItem = new StringItem("", "D", StringItem.HYPERLINK);
		DCommand = new Command("D", Command.OK,0);
		DItem.addCommand(DCommand);	
		DItem.setDefaultCommand(DCommand);
		keys[22] = DItem;		
		FItem = new StringItem("", "F", StringItem.HYPERLINK);
		FCommand = new Command("F", Command.OK,0);
		FItem.addCommand(FCommand);	
		FItem.setDefaultCommand(FCommand);
		keys[23] = FItem;		
		GItem = new StringItem("", "G", StringItem.HYPERLINK);
		GCommand = new Command("G", Command.OK,0);
		GItem.addCommand(GCommand);	
		GItem.setDefaultCommand(GCommand);
		keys[24] = GItem;		
		HItem = new StringItem("", "H", StringItem.HYPERLINK);
		HCommand = new Command("H", Command.OK,0);
		HItem.addCommand(HCommand);	
		HItem.setDefaultCommand(HCommand);
		keys[25] = HItem;		
		JItem = new StringItem("", "J", StringItem.HYPERLINK);
		JCommand = new Command("J", Command.OK,0);
		JItem.addCommand(JCommand);	
		JItem.setDefaultCommand(JCommand);
		keys[26] = JItem;		
		KItem = new StringItem("", "K", StringItem.HYPERLINK);
		KCommand = new Command("K", Command.OK,0);
		KItem.addCommand(KCommand);	
		KItem.setDefaultCommand(KCommand);
		keys[27] = KItem;		
		LItem = new StringItem("", "L", StringItem.HYPERLINK);
		LCommand = new Command("L", Command.OK,0);
		LItem.addCommand(LCommand);	
		LItem.setDefaultCommand(LCommand);
		keys[28] = LItem;		
		// Backspace sits between the second letter row and Z at index 29 and has no visible text,
		// so case changes leave it as an empty string.
		BACK_SPACEItem = new StringItem("", "", StringItem.HYPERLINK);
		BACK_SPACECommand = new Command("<", Command.OK,0);
		BACK_SPACEItem.addCommand(BACK_SPACECommand);	
		BACK_SPACEItem.setDefaultCommand(BACK_SPACECommand);
		keys[29] = BACK_SPACEItem;
		CAPSItem = new StringItem("", "", StringItem.HYPERLINK);
		// Caps shows "#" only through its command label; pressing it does nothing to case by
		// itself, so a listener has to call switchCase.
		CAPSCommand = new Command("#", Command.OK,0);
		CAPSItem.addCommand(CAPSCommand);	
		CAPSItem.setDefaultCommand(CAPSCommand);
		keys[30] = CAPSItem;
		ZItem = new StringItem("", "Z", StringItem.HYPERLINK);
		ZCommand = new Command("Z", Command.OK,0);
		ZItem.addCommand(ZCommand);	
		ZItem.setDefaultCommand(ZCommand);
		keys[31] = ZItem;		
		XItem = new StringItem("", "X", StringItem.HYPERLINK);
		XCommand = new Command("X", Command.OK,0);
		XItem.addCommand(XCommand);	
		XItem.setDefaultCommand(XCommand);
		keys[32] = XItem;		
		CItem = new StringItem("", "C", StringItem.HYPERLINK);
		CCommand = new Command("C", Command.OK,0);
		CItem.addCommand(CCommand);	
		CItem.setDefaultCommand(CCommand);
		keys[33] = CItem;		
		VItem = new StringItem("", "V", StringItem.HYPERLINK);
		VCommand = new Command("V", Command.OK,0);
		VItem.addCommand(VCommand);	
		VItem.setDefaultCommand(VCommand);
		keys[34] = VItem;		
		BItem = new StringItem("", "B", StringItem.HYPERLINK);
		BCommand = new Command("B", Command.OK,0);
		BItem.addCommand(BCommand);	
		BItem.setDefaultCommand(BCommand);
		keys[35] = BItem;		
		NItem = new StringItem("", "N", StringItem.HYPERLINK);
		NCommand = new Command("N", Command.OK,0);
		NItem.addCommand(NCommand);	
		NItem.setDefaultCommand(NCommand);
		keys[36] = NItem;		
		MItem = new StringItem("", "M", StringItem.HYPERLINK);
		MCommand = new Command("M", Command.OK,0);
		MItem.addCommand(MCommand);	
		MItem.setDefaultCommand(MCommand);
		keys[37] = MItem;		
		DOTItem = new StringItem("", ".", StringItem.HYPERLINK);
		DOTCommand = new Command(".", Command.OK,0);
		DOTItem.addCommand(DOTCommand);	
		DOTItem.setDefaultCommand(DOTCommand);
		keys[38] = DOTItem;		
		RETURNItem = new StringItem("", "", StringItem.HYPERLINK);
		// Return is the last slot, index 39, which matches the array size of 40 set above.
		RETURNCommand = new Command("*", Command.OK,0);
		RETURNItem.addCommand(RETURNCommand);	
		RETURNItem.setDefaultCommand(RETURNCommand);
		keys[39] = RETURNItem;
	
	}
	/**
	 * Sets the flag before converting, so switchCase reads the new state even if a key update
	 * below throws.
	 */
	public void toUpperCase(){
		upperCase = true;
		int len = keys.length;
		for (int i = 0; i < len; i++) {
			// Only the shown text changes; command labels stay as built, so after toLowerCase the
			// Q item shows "q" while QCommand is still labelled "Q". Digits, "." and empty texts
			// come out the same.
			keys[i].setText(keys[i].getText().toUpperCase());
		}
	}
	/**
	 * Mirror of toUpperCase: clears the flag and lowercases every key's text, so for example "W"
	 * becomes "w" and "5" stays "5".
	 */
	public void toLowerCase(){
		upperCase = false;
		int len = keys.length;
		for (int i = 0; i < len; i++) {
			keys[i].setText(keys[i].getText().toLowerCase());
		}
	}
	/**
	 * Flips case based on the flag: starting from true, the first call lowercases all keys and the
	 * second uppercases them again.
	 */
	public void switchCase(){
		if(upperCase)
			toLowerCase();
		else
			toUpperCase();
	}
	/**
	 * Tests membership with equals against each slot in turn and returns on the first match; after
	 * all 40 slots without one it returns false.
	 */
	public boolean contains(StringItem item) {
		for (int i = 0, length = keys.length; i < length; i++) {
			if(keys[i].equals(item) )
				return true;
		}
		return false;
	}
}
