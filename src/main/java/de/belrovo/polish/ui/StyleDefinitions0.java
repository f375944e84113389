/*
 * Builds the program's fixed set of Style objects and publishes them two ways: as static fields on
 * StyleSheet and as entries in StyleSheet.stylesByName under each style's name. Each Style is made
 * from a name, an int, an optional background and border, and two arrays whose entries pair up by
 * position: a short key with its Object value. Many values are themselves Style objects read from
 * StyleSheet fields, so a style must be assigned before any style that points at it. Every
 * cross-reference in both methods points to a style assigned earlier. initStyles1 reads fields
 * that initStyles0 sets, so initStyles0 has to run first. initStyles1 ends by filling the name
 * map, including styles held only in local variables.
 */
package de.belrovo.polish.ui;

import de.belrovo.polish.ui.backgrounds.BorderedRoundRectBackground;
import de.belrovo.polish.ui.backgrounds.BorderedSimpleBackground;
import de.belrovo.polish.ui.backgrounds.GradientVerticalBackground;
import de.belrovo.polish.ui.backgrounds.ImageBackground;
import de.belrovo.polish.ui.backgrounds.RoundRectBackground;
import de.belrovo.polish.ui.backgrounds.SimpleBackground;
import de.belrovo.polish.ui.backgrounds.TranslucentSimpleBackground;
import de.belrovo.polish.ui.borders.RoundRectBorder;
import de.belrovo.polish.ui.borders.SimpleBorder;
import de.belrovo.polish.ui.texteffects.BitmapFontTextEffect;

/**
 * Holds no state of its own; both static methods write into StyleSheet's static fields and its
 * stylesByName map, so every style they build is shared program-wide once they return. The class
 * and its methods have no public modifier, so only code in de.belrovo.polish.ui can call them.
 */
class StyleDefinitions0
{
	/**
	 * Assigns the first group of StyleSheet style fields, leaves before the styles that point at
	 * them. It reads StyleSheet.defaultBackground and StyleSheet.defaultBorder, so those must hold
	 * their values before this call. It puts nothing into stylesByName; initStyles1 registers
	 * these styles afterwards.
	 */
	protected final static void initStyles0()
	{
		// The only style here with empty, rather than null, key and value arrays, and the only one
		// using the sheet-wide default background and border. It is registered under "default" in
		// initStyles1.
		StyleSheet.defaultStyle = new Style(
			"default",
			0,
			StyleSheet.defaultBackground,
			StyleSheet.defaultBorder,
			new short[ 0 ],
			new Object[ 0 ]);

		// The three browsertext font variants differ in the Integer paired with key -14: 1 for
		// bold, 2 for italic and 3 here, so bold-italic carries the sum of the other two. Only
		// browsertextbold also adds key -17.
		StyleSheet.browsertextbolditalicStyle = new Style(
			"browsertextbolditalic",
			0,
			null,
			null,
			new short[] { 209, -14 },
			new Object[] { Style.FALSE, new Integer(3) });

		// Built from the same arguments as mainscreen and mainscreen2: int 2051, SimpleBackground
		// of 12831967, and key -6 with Dimension 5. Each is still its own Style with its own
		// background, so changing one of the three leaves the others as they are.
		StyleSheet.smsandlanglistscreenstyleStyle = new Style(
			"smsandlanglistscreenstyle",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { -6 },
			new Object[] { new Dimension(5, false) });

		// Key 209 paired with Style.FALSE opens most browser styles here. This one also pairs key
		// -17 with Color 0, the key that browserlink and browserlinkfoc use for their colors.
		StyleSheet.browsertextboldStyle = new Style(
			"browsertextbold",
			0,
			null,
			null,
			new short[] { 209, -14, -17 },
			new Object[] { Style.FALSE, new Integer(1), new Color(0, false) });

		// menubar, title and menu are built with identical arguments: int 0, no background or
		// border, and only key 311 set to Style.FALSE. They are still three separate objects.
		StyleSheet.menubarStyle = new Style(
			"menubar",
			0,
			null,
			null,
			new short[] { 311 },
			new Object[] { Style.FALSE });

		// Same shape as browsertextbold minus key -17; its key -14 value is 2.
		StyleSheet.browsertextitalicStyle = new Style(
			"browsertextitalic",
			0,
			null,
			null,
			new short[] { 209, -14 },
			new Object[] { Style.FALSE, new Integer(2) });

		StyleSheet.titleStyle = new Style(
			"title",
			0,
			null,
			null,
			new short[] { 311 },
			new Object[] { Style.FALSE });

		// Differs from browseroptionitem only in the int argument, 2049 here against 0 there.
		StyleSheet.browseroptionStyle = new Style(
			"browseroption",
			2049,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		// Key 106 with Integer 2 recurs in many item styles below; in this style it is the only
		// entry.
		StyleSheet.spacerstyleStyle = new Style(
			"spacerstyle",
			0,
			null,
			null,
			new short[] { 106 },
			new Object[] { new Integer(2) });

		// Same single key 209 entry as browseroption, but with int 0.
		StyleSheet.browseroptionitemStyle = new Style(
			"browseroptionitem",
			0,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		StyleSheet.browserStyle = new Style(
			"browser",
			0,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		// Same arguments as browser and browsertext: int 0, no background or border, and key 209 =
		// Style.FALSE.
		StyleSheet.rssdescriptionalertStyle = new Style(
			"rssdescriptionalert",
			0,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		// Registered under "mainscreen". Its two twins, smsandlanglistscreenstyle and mainscreen2,
		// get separate registrations, so a lookup by any of the three names returns a distinct
		// object.
		StyleSheet.mainscreenStyle = new Style(
			"mainscreen",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { -6 },
			new Object[] { new Dimension(5, false) });

		// Same as mainscreen; SMSLanguageList is built with it and StyleUtil sets its font.
		StyleSheet.mainscreen2Style = new Style(
			"mainscreen2",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { -6 },
			new Object[] { new Dimension(5, false) });

		// Pairs key 38 with the font name "f20" and key 88 with a BitmapFontTextEffect. That
		// two-entry tail recurs across most item styles below. Every key-88 value in this file is
		// created with new, so no two styles share one effect instance.
		StyleSheet.alertcontentStyle = new Style(
			"alertcontent",
			2051,
			new BorderedSimpleBackground( new Color(16729670, false), new Color(8421504, false), 2),
			null,
			new short[] { -6, 38, 88 },
			new Object[] { new Dimension(5, false), "f20", new BitmapFontTextEffect() });

		// Passes null for both arrays rather than the empty arrays that default uses. It is the
		// only style here with no key/value entries at all, so all it sets is the int 2083 and the
		// translucent background.
		StyleSheet.alertStyle = new Style(
			"alert",
			2083,
			new TranslucentSimpleBackground(-1778384896),
			null,
			null,
			null);

		StyleSheet.menuStyle = new Style(
			"menu",
			0,
			null,
			null,
			new short[] { 311 },
			new Object[] { Style.FALSE });

		// One of several browser styles (browsertext, the two browserchoicegroup variants,
		// browserradio, browsercheckbox) that hold the same single entry, key 209 = Style.FALSE.
		// Each is a separate object, so changing one leaves the rest unchanged.
		StyleSheet.browsertextStyle = new Style(
			"browsertext",
			0,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		StyleSheet.browserchoicegroupexclusiveStyle = new Style(
			"browserchoicegroupexclusive",
			0,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		StyleSheet.browserradioStyle = new Style(
			"browserradio",
			0,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		// Keeps key 209 = Style.FALSE and adds key -16 with Integer 32. Key -16 appears in no
		// other style in this file.
		StyleSheet.browsertextcodeStyle = new Style(
			"browsertextcode",
			0,
			null,
			null,
			new short[] { 209, -16 },
			new Object[] { Style.FALSE, new Integer(32) });

		StyleSheet.browserchoicegroupmultipleStyle = new Style(
			"browserchoicegroupmultiple",
			0,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		StyleSheet.browsercheckboxStyle = new Style(
			"browsercheckbox",
			0,
			null,
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		// Same background and key/value pairs as bottomform, which is built further down, except
		// for the int argument: 8192 here and 2048 there. The string "equal" under key 5 appears
		// only in these two styles.
		StyleSheet.bottomformlandscapestyleStyle = new Style(
			"bottomformlandscapestyle",
			8192,
			new SimpleBackground( new Color(4605510, false)),
			null,
			new short[] { 106, 5, 4, 116, 309 },
			new Object[] { new Integer(2), "equal", new Integer(10), Style.FALSE, Style.TRUE });

		// Focused counterpart of mainitem, which names it under key 1. The SimpleBackground of
		// 10267337 becomes a BorderedRoundRectBackground with arguments 0x808080, 8, 8, 0x808080,
		// 2. The keys are the same apart from order, with key 32713 = Dimension 0 added and key 1
		// absent. mainitempressed in initStyles1 is built from exactly these values.
		StyleSheet.mainitemfocusedStyle = new Style(
			"mainitemfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 32713, 38, 261, -6, 88 },
			new Object[] { new Dimension(0, false), "f20", Style.TRUE, new Dimension(2, false), new BitmapFontTextEffect() });

		// Differs from topframestringitemstyle only in lacking key 1, the entry through which that
		// style names this one.
		StyleSheet.topframestringitemstylefocusedStyle = new Style(
			"topframestringitemstylefocused",
			2051,
			new GradientVerticalBackground( 16777215, 3887768, 0, 0, 100, true),
			null,
			new short[] { 261, 38, 106, 88 },
			new Object[] { Style.TRUE, "f20", new Integer(2), new BitmapFontTextEffect() });

		// The focused row styles from here to disableonewayservicelistfocused share one template:
		// the bordered round-rect background above and keys {6, 32713, 261, -6, 38, 88}. Only the
		// image path under key 6 changes. In most of them the path is the unfocused path with "2"
		// after the slash, e.g. "/back.jpg" in backlist becomes "/2back.jpg" here.
		StyleSheet.backlistfocusedStyle = new Style(
			"backlistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2back.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// The path holds the literal token %INDEX%, as most row paths do. backlist, readmsglist,
		// unreadmsglist, smsservernolist and the one-way enable and disable styles use fixed file
		// names instead. The Style only stores the string, and nothing in this file replaces the
		// token.
		StyleSheet.mainlistfocusedStyle = new Style(
			"mainlistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2main%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Named under key 1 by accountserviceslist in initStyles1. Building it here, in the
		// earlier method, is what lets that later style read a filled field.
		StyleSheet.accountserviceslistfocusedStyle = new Style(
			"accountserviceslistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2accServ%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Same template as the other focused rows; its unfocused partner extraserviceslist reads
		// this field in initStyles1.
		StyleSheet.extraserviceslistfocusedStyle = new Style(
			"extraserviceslistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2extServ%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.cardserviceslistfocusedStyle = new Style(
			"cardserviceslistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2cardServ%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.chequeserviceslistfocusedStyle = new Style(
			"chequeserviceslistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2chequeServ%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.accountslistfocusedStyle = new Style(
			"accountslistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2accounts%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.onewayserviceslistfocusedStyle = new Style(
			"onewayserviceslistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2oneWayServices%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.actionlistfocusedStyle = new Style(
			"actionlistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2actionServ%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.settingslistfocusedStyle = new Style(
			"settingslistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/dsettings%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.langlistfocusedStyle = new Style(
			"langlistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2lang%INDEX%.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Fixed path "/2mail.jpg" with no %INDEX% token; unreadmsglistfocused differs only in
		// using "/2mail_new.jpg".
		StyleSheet.readmsglistfocusedStyle = new Style(
			"readmsglistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2mail.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.unreadmsglistfocusedStyle = new Style(
			"unreadmsglistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2mail_new.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Also a fixed path, "/2telno.jpg", named under key 1 by smsservernolist.
		StyleSheet.smsservernolistfocusedStyle = new Style(
			"smsservernolistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2telno.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.enableonewayservicelistfocusedStyle = new Style(
			"enableonewayservicelistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2oneWayServices1.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.disableonewayservicelistfocusedStyle = new Style(
			"disableonewayservicelistfocused",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 6, 32713, 261, -6, 38, 88 },
			new Object[] { "/2oneWayServices1.jpg", new Dimension(0, false), Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Identical to stringitemstyle apart from the missing key 1, which in stringitemstyle
		// points back here. Both use a SimpleBackground of Color 0.
		StyleSheet.stringitemstylefocusedStyle = new Style(
			"stringitemstylefocused",
			2051,
			new SimpleBackground( new Color(0, false)),
			null,
			new short[] { 261, 38, 106, 88 },
			new Object[] { Style.TRUE, "f20", new Integer(2), new BitmapFontTextEffect() });

		// Leaf of the keyboard-key style graph. stringitemkeyboardlandscapestyle names it under
		// key 1, and stringitemkeyboardstyle reaches it through that landscape style, so it must
		// be assigned before both. Against its unfocused form, only the background color changes:
		// 12500670 here versus 7237230.
		StyleSheet.stringitemkeyboardlandscapestylefocusedStyle = new Style(
			"stringitemkeyboardlandscapestylefocused",
			2051,
			new SimpleBackground( new Color(12500670, false)),
			new SimpleBorder( 4605510, 2),
			new short[] { 261, 132, 88, 388, 38, 106, 145, 144 },
			new Object[] { Style.TRUE, Style.FALSE, new BitmapFontTextEffect(), new Integer(51), "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false) });

		// Focused form of stringitemvkclear. The image becomes "/backspace-pressed.jpg" over
		// 12500670, where the unfocused style uses "/backspace.jpg" over 7237230. The SimpleBorder
		// keeps 4605510 with second argument 4, while the landscape clear styles pass 2.
		StyleSheet.stringitemvkclearfocusedStyle = new Style(
			"stringitemvkclearfocused",
			2051,
			new ImageBackground( 12500670, "/backspace-pressed.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 4),
			new short[] { 261, 132, 38, 106, 145, 144, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), new BitmapFontTextEffect() });

		// Landscape focused clear key: the same image and background as the portrait focused one,
		// but with SimpleBorder second argument 2. stringitemvkclearlandscapestyle names it under
		// key 1.
		StyleSheet.stringitemvkclearlandscapestylefocusedStyle = new Style(
			"stringitemvkclearlandscapestylefocused",
			2051,
			new ImageBackground( 12500670, "/backspace-pressed.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 2),
			new short[] { 261, 132, 38, 106, 145, 144, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), new BitmapFontTextEffect() });

		// The close-key styles follow the same scheme as the clear keys, changing only the image
		// files "/close.jpg" and "/close-pressed.jpg".
		StyleSheet.stringitemvkclosefocusedStyle = new Style(
			"stringitemvkclosefocused",
			2051,
			new ImageBackground( 12500670, "/close-pressed.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 4),
			new short[] { 261, 132, 38, 106, 145, 144, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), new BitmapFontTextEffect() });

		StyleSheet.stringitemvkcloselandscapestylefocusedStyle = new Style(
			"stringitemvkcloselandscapestylefocused",
			2051,
			new ImageBackground( 12500670, "/close-pressed.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 2),
			new short[] { 261, 132, 38, 106, 145, 144, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), new BitmapFontTextEffect() });

		// The caps-key styles repeat the scheme once more with "/caps.jpg" and
		// "/caps-pressed.jpg"; the keys and values are the same as for clear and close.
		StyleSheet.stringitemvkcapsfocusedStyle = new Style(
			"stringitemvkcapsfocused",
			2051,
			new ImageBackground( 12500670, "/caps-pressed.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 4),
			new short[] { 261, 132, 38, 106, 145, 144, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), new BitmapFontTextEffect() });

		StyleSheet.stringitemvkcapslandscapestylefocusedStyle = new Style(
			"stringitemvkcapslandscapestylefocused",
			2051,
			new ImageBackground( 12500670, "/caps-pressed.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 2),
			new short[] { 261, 132, 38, 106, 145, 144, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), new BitmapFontTextEffect() });

		// Keeps "/bmi.png" under key 6 and Integer 1 under key 7 from listtitlebarstyle, dropping
		// only key 1. Key 7 appears in no other pair of styles here.
		StyleSheet.listtitlebarstylefocusedStyle = new Style(
			"listtitlebarstylefocused",
			2051,
			new GradientVerticalBackground( 16777215, 3887768, 0, 0, 100, true),
			null,
			new short[] { 261, 6, 7, 38, 106, 88 },
			new Object[] { Style.TRUE, "/bmi.png", new Integer(1), "f20", new Integer(2), new BitmapFontTextEffect() });

		// The focused command-button styles (foreward, backward, singlecommand, listbackcommand)
		// swap the unfocused RoundRectBackground color for 0x808080 and keep the RoundRectBorder
		// of 12831967. listbackcommand passes 10 as the border's second argument where the others
		// pass 4.
		StyleSheet.forewardstringitemstylefocusedStyle = new Style(
			"forewardstringitemstylefocused",
			2051,
			new RoundRectBackground( 0x808080, 8, 8),
			new RoundRectBorder( 12831967, 4, 8, 8),
			new short[] { 261, 132, 38, 106, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(1), new BitmapFontTextEffect() });

		StyleSheet.backwardstringitemstylefocusedStyle = new Style(
			"backwardstringitemstylefocused",
			2051,
			new RoundRectBackground( 0x808080, 8, 8),
			new RoundRectBorder( 12831967, 4, 8, 8),
			new short[] { 261, 132, 38, 106, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(1), new BitmapFontTextEffect() });

		// Differs from the foreward and backward focused styles only in key 106: Integer 2 here
		// instead of 1.
		StyleSheet.singlecommandstringitemstylefocusedStyle = new Style(
			"singlecommandstringitemstylefocused",
			2051,
			new RoundRectBackground( 0x808080, 8, 8),
			new RoundRectBorder( 12831967, 4, 8, 8),
			new short[] { 261, 132, 38, 106, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(2), new BitmapFontTextEffect() });

		// Has no key 106 at all, unlike the other three command-button focused styles.
		StyleSheet.listbackcommandstringitemstylefocusedStyle = new Style(
			"listbackcommandstringitemstylefocused",
			2051,
			new RoundRectBackground( 0x808080, 8, 8),
			new RoundRectBorder( 12831967, 10, 8, 8),
			new short[] { 261, 132, 38, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new BitmapFontTextEffect() });

		// Uses int 2099, while msgcontentalertstringitemstylefocused, otherwise identical, uses
		// 2051.
		StyleSheet.msgalertstringitemstylefocusedStyle = new Style(
			"msgalertstringitemstylefocused",
			2099,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 261, 132, 38, 106, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(2), new BitmapFontTextEffect() });

		StyleSheet.msgcontentalertstringitemstylefocusedStyle = new Style(
			"msgcontentalertstringitemstylefocused",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 261, 132, 38, 106, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(2), new BitmapFontTextEffect() });

		// Keeps the unfocused msgalertcommand background color 2048393, so the two styles differ
		// only by the key 1 entry in msgalertcommand.
		StyleSheet.msgalertcommandfocusedStyle = new Style(
			"msgalertcommandfocused",
			2051,
			new SimpleBackground( new Color(2048393, false)),
			null,
			new short[] { 261, 132, 38, 106, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(1), new BitmapFontTextEffect() });

		// Shared as the value of key 317 by messagealert, messagecontentalert, form and
		// formlandscapestyle, so it must be assigned before any of them. All four hold the same
		// object, so any later change to it shows in each.
		StyleSheet.bottomformStyle = new Style(
			"bottomform",
			2048,
			new SimpleBackground( new Color(4605510, false)),
			null,
			new short[] { 106, 5, 4, 116, 309 },
			new Object[] { new Integer(2), "equal", new Integer(10), Style.FALSE, Style.TRUE });

		// Shared the same way under key 316 by those four styles. Its gradient's first argument is
		// 8421504, where the title-bar gradients start at 16777215.
		StyleSheet.topformStyle = new Style(
			"topform",
			0,
			new GradientVerticalBackground( 8421504, 0, 0, 0, 100, true),
			null,
			new short[] { 4, 309, 154 },
			new Object[] { new Integer(1), Style.TRUE, new Integer(1) });

		// The four font-size focused choice item styles (f10, f20, f30, f40) differ only in the
		// font name under key 38. Each is named under key 1 by the unfocused style with the same
		// font name, built further below.
		StyleSheet.choicegroupitemstylefont10focusedStyle = new Style(
			"choicegroupitemstylefont10focused",
			2051,
			new SimpleBackground( new Color(8421504, false)),
			null,
			new short[] { 38, 88 },
			new Object[] { "f10", new BitmapFontTextEffect() });

		// Used as the value of key 3 by textfieldstyle, both choicegroup styles, the ibanir and
		// 4digit text fields with their focused forms, and gaugestyle, so it is built before all
		// of them. itemlabelstyle2 in initStyles1 carries the same entries plus key -14.
		StyleSheet.itemlabelstyleStyle = new Style(
			"itemlabelstyle",
			515,
			null,
			null,
			new short[] { 38, 106, 88 },
			new Object[] { "f20", new Integer(2), new BitmapFontTextEffect() });

		StyleSheet.choicegroupitemstylefont30focusedStyle = new Style(
			"choicegroupitemstylefont30focused",
			2051,
			new SimpleBackground( new Color(8421504, false)),
			null,
			new short[] { 38, 88 },
			new Object[] { "f30", new BitmapFontTextEffect() });

		StyleSheet.choicegroupitemstylefont20focusedStyle = new Style(
			"choicegroupitemstylefont20focused",
			2051,
			new SimpleBackground( new Color(8421504, false)),
			null,
			new short[] { 38, 88 },
			new Object[] { "f20", new BitmapFontTextEffect() });

		StyleSheet.choicegroupitemstylefont40focusedStyle = new Style(
			"choicegroupitemstylefont40focused",
			2051,
			new SimpleBackground( new Color(8421504, false)),
			null,
			new short[] { 38, 88 },
			new Object[] { "f40", new BitmapFontTextEffect() });

		// Unlike the font-size focused variants, which use a SimpleBackground of 8421504, this one
		// uses a RoundRectBackground of 0x808080.
		StyleSheet.choicegroupitemstylefocusedStyle = new Style(
			"choicegroupitemstylefocused",
			2051,
			new RoundRectBackground( 0x808080, 8, 8),
			null,
			new short[] { 38, 88 },
			new Object[] { "f20", new BitmapFontTextEffect() });

		// Named under key 1 by browserinput. Compared with it, the RoundRectBorder arguments
		// change from 1987926 and 1 to 1321040 and 2, and the key -6 Dimension drops from 2 to 1.
		StyleSheet.browserinputfocStyle = new Style(
			"browserinputfoc",
			2049,
			null,
			new RoundRectBorder( 1321040, 2, 10, 10),
			new short[] { -6, 209 },
			new Object[] { new Dimension(1, false), Style.FALSE });

		// Matches browserlink except for the Color under key -17 (16711680 here, 255 there) and
		// the key 1 entry that browserlink uses to point here.
		StyleSheet.browserlinkfocStyle = new Style(
			"browserlinkfoc",
			0,
			null,
			null,
			new short[] { 209, -10, -8, -14, -17 },
			new Object[] { Style.FALSE, new Dimension(1, false), new Dimension(1, false), new Integer(1), new Color(16711680, false) });

		// Its background 16777215 stands in for 12632256 when unfocused, in
		// browserchoicegrouppopup; the single key 209 entry is the same in both.
		StyleSheet.browserchoicegrouppopupfocusedStyle = new Style(
			"browserchoicegrouppopupfocused",
			0,
			new SimpleBackground( new Color(12632256, false)),
			null,
			new short[] { 209 },
			new Object[] { Style.FALSE });

		// Reads stringitemkeyboardlandscapestylefocusedStyle as its key-1 value at this moment. A
		// static field not yet assigned reads as null, so moving this above that assignment would
		// store null there. This style is in turn the key-397 value of
		// stringitemkeyboardstylefocused and stringitemkeyboardstyle.
		StyleSheet.stringitemkeyboardlandscapestyleStyle = new Style(
			"stringitemkeyboardlandscapestyle",
			2051,
			new SimpleBackground( new Color(7237230, false)),
			new SimpleBorder( 4605510, 2),
			new short[] { 261, 132, 88, 388, 38, 106, 145, 144, 1 },
			new Object[] { Style.TRUE, Style.FALSE, new BitmapFontTextEffect(), new Integer(51), "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemkeyboardlandscapestylefocusedStyle });

		// Follows the same ordering rule: key 1 takes the landscape focused clear style from
		// above, and stringitemvkclear later takes this style under key 397.
		StyleSheet.stringitemvkclearlandscapestyleStyle = new Style(
			"stringitemvkclearlandscapestyle",
			2051,
			new ImageBackground( 7237230, "/backspace.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 2),
			new short[] { 261, 132, 38, 106, 145, 144, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemvkclearlandscapestylefocusedStyle, new BitmapFontTextEffect() });

		// Landscape close key: key 1 names stringitemvkcloselandscapestylefocused, and
		// stringitemvkclose takes this style under key 397.
		StyleSheet.stringitemvkcloselandscapestyleStyle = new Style(
			"stringitemvkcloselandscapestyle",
			2051,
			new ImageBackground( 7237230, "/close.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 2),
			new short[] { 261, 132, 38, 106, 145, 144, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemvkcloselandscapestylefocusedStyle, new BitmapFontTextEffect() });

		// Landscape caps key, wired the same way to stringitemvkcapslandscapestylefocused and to
		// stringitemvkcaps.
		StyleSheet.stringitemvkcapslandscapestyleStyle = new Style(
			"stringitemvkcapslandscapestyle",
			2051,
			new ImageBackground( 7237230, "/caps.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 2),
			new short[] { 261, 132, 38, 106, 145, 144, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemvkcapslandscapestylefocusedStyle, new BitmapFontTextEffect() });

		// Compared with textfieldstyle, which names it under key 1, it adds key -14 with Integer 1
		// at the front and changes the background's fourth argument from 0x808080 to 0xffffff.
		// Keys -17, -15, 3 and 106 keep the same values.
		StyleSheet.textfieldstylefocusedStyle = new Style(
			"textfieldstylefocused",
			2049,
			new BorderedRoundRectBackground( 12831967, 8, 8, 0xffffff, 2),
			null,
			new short[] { -14, -17, -15, 3, 106 },
			new Object[] { new Integer(1), new Color(16777215, false), new Integer(0), de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, new Integer(2) });

		// Differs from choicegroupstyle only in the background's fourth argument (0xffffff against
		// 0x808080) and in lacking key 1.
		StyleSheet.choicegroupstylefocusedStyle = new Style(
			"choicegroupstylefocused",
			2051,
			new BorderedRoundRectBackground( 12831967, 8, 8, 0xffffff, 2),
			null,
			new short[] { 3, 38, 106, 88 },
			new Object[] { de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, "f20", new Integer(2), new BitmapFontTextEffect() });

		// The ibanir and 4digit text-field pairs differ only in the two Dimensions under keys 58
		// and 59: 40 for ibanir and 80 for 4digit. Their int argument is 3, not 2049, and unlike
		// textfieldstylefocused their focused forms keep 0x808080 as the fourth background
		// argument.
		StyleSheet.textfieldstyleibanirfocusedStyle = new Style(
			"textfieldstyleibanirfocused",
			3,
			new BorderedRoundRectBackground( 12831967, 8, 8, 0x808080, 2),
			null,
			new short[] { -14, -17, -15, 58, 59, 3, 106 },
			new Object[] { new Integer(1), new Color(16777215, false), new Integer(0), new Dimension(40, false), new Dimension(40, false), de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, new Integer(2) });

		StyleSheet.textfieldstyle4digitfocusedStyle = new Style(
			"textfieldstyle4digitfocused",
			3,
			new BorderedRoundRectBackground( 12831967, 8, 8, 0x808080, 2),
			null,
			new short[] { -14, -17, -15, 58, 59, 3, 106 },
			new Object[] { new Integer(1), new Color(16777215, false), new Integer(0), new Dimension(80, false), new Dimension(80, false), de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, new Integer(2) });

		// Its key-397 value is the landscape keyboard style, which carries its own focused style
		// under key 1. The keyboard graph is therefore assigned in four steps: landscape focused,
		// landscape, this style, then stringitemkeyboardstyle in initStyles1.
		StyleSheet.stringitemkeyboardstylefocusedStyle = new Style(
			"stringitemkeyboardstylefocused",
			2051,
			new SimpleBackground( new Color(12500670, false)),
			new SimpleBorder( 4605510, 4),
			new short[] { 261, 132, 88, 388, 38, 106, 145, 144, 397 },
			new Object[] { Style.TRUE, Style.FALSE, new BitmapFontTextEffect(), new Integer(51), "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemkeyboardlandscapestyleStyle });

		// Names stringitemstylefocused under key 1, which is why that style sits earlier in this
		// method.
		StyleSheet.stringitemstyleStyle = new Style(
			"stringitemstyle",
			2051,
			new SimpleBackground( new Color(0, false)),
			null,
			new short[] { 261, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, "f20", new Integer(2), de.belrovo.polish.ui.StyleSheet.stringitemstylefocusedStyle, new BitmapFontTextEffect() });

		// The unfocused font variants all use a SimpleBackground of 12831967 and keys {38, 1, 88}.
		// Focus swaps that background for 8421504 and keeps the same font name.
		StyleSheet.choicegroupitemstylefont30Style = new Style(
			"choicegroupitemstylefont30",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 38, 1, 88 },
			new Object[] { "f30", de.belrovo.polish.ui.StyleSheet.choicegroupitemstylefont30focusedStyle, new BitmapFontTextEffect() });

		StyleSheet.choicegroupitemstylefont10Style = new Style(
			"choicegroupitemstylefont10",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 38, 1, 88 },
			new Object[] { "f10", de.belrovo.polish.ui.StyleSheet.choicegroupitemstylefont10focusedStyle, new BitmapFontTextEffect() });

		// Names browserchoicegrouppopupfocused under key 1, after the single key 209 entry.
		StyleSheet.browserchoicegrouppopupStyle = new Style(
			"browserchoicegrouppopup",
			0,
			new SimpleBackground( new Color(16777215, false)),
			null,
			new short[] { 209, 1 },
			new Object[] { Style.FALSE, de.belrovo.polish.ui.StyleSheet.browserchoicegrouppopupfocusedStyle });

		// Pulls in two earlier styles at once: itemlabelstyle under key 3 and
		// textfieldstylefocused under key 1, so both must be assigned above. Key 1 is its last
		// entry here, while the ibanir and 4digit text fields place it before key 3.
		StyleSheet.textfieldstyleStyle = new Style(
			"textfieldstyle",
			2049,
			new BorderedRoundRectBackground( 12831967, 8, 8, 0x808080, 2),
			null,
			new short[] { -17, -15, 3, 106, 1 },
			new Object[] { new Color(16777215, false), new Integer(0), de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, new Integer(2), de.belrovo.polish.ui.StyleSheet.textfieldstylefocusedStyle });

		// messagealert and messagecontentalert share int 5171, a SimpleBorder of 0xffffff and 2,
		// and the same keys. They differ in the TranslucentSimpleBackground argument and in key 4:
		// Integer 2 here against 1 there.
		StyleSheet.messagealertStyle = new Style(
			"messagealert",
			5171,
			new TranslucentSimpleBackground(-1769963392),
			new SimpleBorder( 0xffffff, 2),
			new short[] { 116, 4, 309, 375, 317, 316 },
			new Object[] { Style.TRUE, new Integer(2), Style.TRUE, new Dimension(50, false), de.belrovo.polish.ui.StyleSheet.bottomformStyle, de.belrovo.polish.ui.StyleSheet.topformStyle });

		// Adds key 1 for topframestringitemstylefocused; its gradient background arguments are the
		// same as in the title-bar styles.
		StyleSheet.topframestringitemstyleStyle = new Style(
			"topframestringitemstyle",
			2051,
			new GradientVerticalBackground( 16777215, 3887768, 0, 0, 100, true),
			null,
			new short[] { 261, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, "f20", new Integer(2), de.belrovo.polish.ui.StyleSheet.topframestringitemstylefocusedStyle, new BitmapFontTextEffect() });

		// Adds key 1 for listtitlebarstylefocused to the entries that style already has, so that
		// style is built before this one.
		StyleSheet.listtitlebarstyleStyle = new Style(
			"listtitlebarstyle",
			2051,
			new GradientVerticalBackground( 16777215, 3887768, 0, 0, 100, true),
			null,
			new short[] { 261, 6, 7, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, "/bmi.png", new Integer(1), "f20", new Integer(2), de.belrovo.polish.ui.StyleSheet.listtitlebarstylefocusedStyle, new BitmapFontTextEffect() });

		// Its RoundRectBackground uses 2048393, the fill also used by the foreward and backward
		// buttons and by the msgalertcommand styles. singlecommandstringitemstyle uses 0x0000FF
		// instead.
		StyleSheet.listbackcommandstringitemstyleStyle = new Style(
			"listbackcommandstringitemstyle",
			2051,
			new RoundRectBackground( 2048393, 8, 8),
			new RoundRectBorder( 12831967, 10, 8, 8),
			new short[] { 261, 132, 38, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", de.belrovo.polish.ui.StyleSheet.listbackcommandstringitemstylefocusedStyle, new BitmapFontTextEffect() });

		// Default-size choice item: font "f20" and key 1 for choicegroupitemstylefocused, whose
		// round-rect focus background differs from the font-size variants.
		StyleSheet.choicegroupitemstyleStyle = new Style(
			"choicegroupitemstyle",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 38, 1, 88 },
			new Object[] { "f20", de.belrovo.polish.ui.StyleSheet.choicegroupitemstylefocusedStyle, new BitmapFontTextEffect() });

		// form and formlandscapestyle, built in initStyles1, take identical arguments, both with
		// bottomform under key 317 and topform under key 316, and key 375 = Dimension 50 as in the
		// two message alerts.
		StyleSheet.formStyle = new Style(
			"form",
			0,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 4, 375, 317, 316, 309 },
			new Object[] { new Integer(2), new Dimension(50, false), de.belrovo.polish.ui.StyleSheet.bottomformStyle, de.belrovo.polish.ui.StyleSheet.topformStyle, Style.TRUE });

		StyleSheet.choicegroupitemstylefont20Style = new Style(
			"choicegroupitemstylefont20",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 38, 1, 88 },
			new Object[] { "f20", de.belrovo.polish.ui.StyleSheet.choicegroupitemstylefont20focusedStyle, new BitmapFontTextEffect() });

		StyleSheet.choicegroupitemstylefont40Style = new Style(
			"choicegroupitemstylefont40",
			2051,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 38, 1, 88 },
			new Object[] { "f40", de.belrovo.polish.ui.StyleSheet.choicegroupitemstylefont40focusedStyle, new BitmapFontTextEffect() });

		// Key 1 names browserinputfoc; the key -6 Dimension is 2 here and 1 in the focused form.
		StyleSheet.browserinputStyle = new Style(
			"browserinput",
			2049,
			null,
			new RoundRectBorder( 1987926, 1, 10, 10),
			new short[] { 209, -6, 1 },
			new Object[] { Style.FALSE, new Dimension(2, false), de.belrovo.polish.ui.StyleSheet.browserinputfocStyle });

		StyleSheet.messagecontentalertStyle = new Style(
			"messagecontentalert",
			5171,
			new TranslucentSimpleBackground(1686143231),
			new SimpleBorder( 0xffffff, 2),
			new short[] { 116, 4, 309, 375, 317, 316 },
			new Object[] { Style.TRUE, new Integer(1), Style.TRUE, new Dimension(50, false), de.belrovo.polish.ui.StyleSheet.bottomformStyle, de.belrovo.polish.ui.StyleSheet.topformStyle });

		// Key 1 names browserlinkfoc. Keys -10 and -8 hold Dimension 1 in both link styles.
		StyleSheet.browserlinkStyle = new Style(
			"browserlink",
			0,
			null,
			null,
			new short[] { 209, -10, -8, -14, -17, 1 },
			new Object[] { Style.FALSE, new Dimension(1, false), new Dimension(1, false), new Integer(1), new Color(255, false), de.belrovo.polish.ui.StyleSheet.browserlinkfocStyle });

		// Same shape as textfieldstyle4digit apart from the Dimensions 40 under keys 58 and 59.
		// Both the focused style and itemlabelstyle come from earlier assignments.
		StyleSheet.textfieldstyleibanirStyle = new Style(
			"textfieldstyleibanir",
			3,
			new BorderedRoundRectBackground( 12831967, 8, 8, 0x808080, 2),
			null,
			new short[] { -17, -15, 58, 59, 1, 3, 106 },
			new Object[] { new Color(16777215, false), new Integer(0), new Dimension(40, false), new Dimension(40, false), de.belrovo.polish.ui.StyleSheet.textfieldstyleibanirfocusedStyle, de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, new Integer(2) });

		StyleSheet.choicegroupstyleStyle = new Style(
			"choicegroupstyle",
			2051,
			new BorderedRoundRectBackground( 12831967, 8, 8, 0x808080, 2),
			null,
			new short[] { 3, 38, 106, 1, 88 },
			new Object[] { de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, "f20", new Integer(2), de.belrovo.polish.ui.StyleSheet.choicegroupstylefocusedStyle, new BitmapFontTextEffect() });

		StyleSheet.textfieldstyle4digitStyle = new Style(
			"textfieldstyle4digit",
			3,
			new BorderedRoundRectBackground( 12831967, 8, 8, 0x808080, 2),
			null,
			new short[] { -17, -15, 58, 59, 1, 3, 106 },
			new Object[] { new Color(16777215, false), new Integer(0), new Dimension(80, false), new Dimension(80, false), de.belrovo.polish.ui.StyleSheet.textfieldstyle4digitfocusedStyle, de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, new Integer(2) });

		// The only style using keys 25, 18 and 21 (Style.FALSE, Color 8421504, Integer 1). Key
		// 32713 holds Dimension 2 here, whereas the focused row styles set it to 0.
		StyleSheet.gaugestyleStyle = new Style(
			"gaugestyle",
			2051,
			new RoundRectBackground( 0xffffff, 8, 8),
			null,
			new short[] { 32713, -6, 3, 25, 18, 21, 106 },
			new Object[] { new Dimension(2, false), new Dimension(5, false), de.belrovo.polish.ui.StyleSheet.itemlabelstyleStyle, Style.FALSE, new Color(8421504, false), new Integer(1), new Integer(2) });

		// Key 1 takes mainitemfocused. mainitempressed, built from the same values in initStyles1,
		// is not referenced by this style.
		StyleSheet.mainitemStyle = new Style(
			"mainitem",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 261, -6, 38, 1, 88 },
			new Object[] { Style.TRUE, new Dimension(2, false), "f20", de.belrovo.polish.ui.StyleSheet.mainitemfocusedStyle, new BitmapFontTextEffect() });

		// Row styles from here on share one template: a SimpleBackground of 10267337 and keys {6,
		// 1, 261, -6, 38, 88}, with the image path under key 6 and the matching focused style
		// under key 1. Only those two values change from one to the next.
		StyleSheet.backlistStyle = new Style(
			"backlist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/back.jpg", de.belrovo.polish.ui.StyleSheet.backlistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Last assignment of initStyles0; its focused style, mainlistfocused, was assigned far
		// above.
		StyleSheet.mainlistStyle = new Style(
			"mainlist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/main%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.mainlistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });
	}

	/**
	 * Continues from initStyles0 and depends on it. The row, keyboard, command and form styles
	 * here read focused, landscape, bottomform and topform fields that initStyles0 assigns. The
	 * name registrations at the end read fields from both methods, so calling this first would
	 * store unassigned, null fields in those places.
	 */
	protected final static void initStyles1()
	{
		// Each of these row styles pairs a key-6 path with key 1 = the focused style of the same
		// base name, assigned in initStyles0.
		StyleSheet.accountserviceslistStyle = new Style(
			"accountserviceslist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/accServ%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.accountserviceslistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.extraserviceslistStyle = new Style(
			"extraserviceslist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/extServ%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.extraserviceslistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.cardserviceslistStyle = new Style(
			"cardserviceslist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/cardServ%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.cardserviceslistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.chequeserviceslistStyle = new Style(
			"chequeserviceslist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/chequeServ%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.chequeserviceslistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Path "/accounts%INDEX%.jpg" keeps the %INDEX% token, as its focused partner's path does.
		StyleSheet.accountslistStyle = new Style(
			"accountslist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/accounts%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.accountslistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.onewayserviceslistStyle = new Style(
			"onewayserviceslist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/oneWayServices%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.onewayserviceslistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.actionlistStyle = new Style(
			"actionlist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/actionServ%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.actionlistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.settingslistStyle = new Style(
			"settingslist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/settings%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.settingslistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.langlistStyle = new Style(
			"langlist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/lang%INDEX%.jpg", de.belrovo.polish.ui.StyleSheet.langlistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Fixed path "/mail.jpg"; the unread style below swaps in "/mail_new.jpg" and its own
		// focused style.
		StyleSheet.readmsglistStyle = new Style(
			"readmsglist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/mail.jpg", de.belrovo.polish.ui.StyleSheet.readmsglistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.unreadmsglistStyle = new Style(
			"unreadmsglist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/mail_new.jpg", de.belrovo.polish.ui.StyleSheet.unreadmsglistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.smsservernolistStyle = new Style(
			"smsservernolist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/telno.jpg", de.belrovo.polish.ui.StyleSheet.smsservernolistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// The enable and disable one-way styles differ only in their image paths,
		// "/oneWayServices2.jpg" and "/oneWayServices3.jpg", and in which focused style key 1
		// names.
		StyleSheet.enableonewayservicelistStyle = new Style(
			"enableonewayservicelist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/oneWayServices2.jpg", de.belrovo.polish.ui.StyleSheet.enableonewayservicelistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		StyleSheet.disableonewayservicelistStyle = new Style(
			"disableonewayservicelist",
			2051,
			new SimpleBackground( new Color(10267337, false)),
			null,
			new short[] { 6, 1, 261, -6, 38, 88 },
			new Object[] { "/oneWayServices3.jpg", de.belrovo.polish.ui.StyleSheet.disableonewayservicelistfocusedStyle, Style.TRUE, new Dimension(2, false), "f20", new BitmapFontTextEffect() });

		// Root of the keyboard graph: key 397 names the landscape keyboard style, and key 1 the
		// portrait focused style, whose own key 397 names the same landscape style. Against the
		// landscape form, this one passes 4 rather than 2 as the SimpleBorder's second argument.
		StyleSheet.stringitemkeyboardstyleStyle = new Style(
			"stringitemkeyboardstyle",
			2051,
			new SimpleBackground( new Color(7237230, false)),
			new SimpleBorder( 4605510, 4),
			new short[] { 261, 132, 397, 88, 388, 38, 106, 145, 144, 1 },
			new Object[] { Style.TRUE, Style.FALSE, de.belrovo.polish.ui.StyleSheet.stringitemkeyboardlandscapestyleStyle, new BitmapFontTextEffect(), new Integer(51), "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemkeyboardstylefocusedStyle });

		// Same shape as the keyboard root: key 397 gives the landscape clear style and key 1 the
		// portrait focused clear style, both assigned in initStyles0.
		StyleSheet.stringitemvkclearStyle = new Style(
			"stringitemvkclear",
			2051,
			new ImageBackground( 7237230, "/backspace.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 4),
			new short[] { 261, 132, 397, 38, 106, 145, 144, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, de.belrovo.polish.ui.StyleSheet.stringitemvkclearlandscapestyleStyle, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemvkclearfocusedStyle, new BitmapFontTextEffect() });

		// Close key, wired through key 397 to stringitemvkcloselandscapestyle and through key 1 to
		// stringitemvkclosefocused.
		StyleSheet.stringitemvkcloseStyle = new Style(
			"stringitemvkclose",
			2051,
			new ImageBackground( 7237230, "/close.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 4),
			new short[] { 261, 132, 397, 38, 106, 145, 144, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, de.belrovo.polish.ui.StyleSheet.stringitemvkcloselandscapestyleStyle, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemvkclosefocusedStyle, new BitmapFontTextEffect() });

		// Caps key, wired the same way to stringitemvkcapslandscapestyle and
		// stringitemvkcapsfocused.
		StyleSheet.stringitemvkcapsStyle = new Style(
			"stringitemvkcaps",
			2051,
			new ImageBackground( 7237230, "/caps.jpg", 3, 0, 0),
			new SimpleBorder( 4605510, 4),
			new short[] { 261, 132, 397, 38, 106, 145, 144, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, de.belrovo.polish.ui.StyleSheet.stringitemvkcapslandscapestyleStyle, "f30", new Integer(1), new Dimension(10, false), new Dimension(10, false), de.belrovo.polish.ui.StyleSheet.stringitemvkcapsfocusedStyle, new BitmapFontTextEffect() });

		// The foreward and backward button styles are identical apart from the focused style each
		// names under key 1.
		StyleSheet.forewardstringitemstyleStyle = new Style(
			"forewardstringitemstyle",
			2051,
			new RoundRectBackground( 2048393, 8, 8),
			new RoundRectBorder( 12831967, 4, 8, 8),
			new short[] { 261, 132, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(1), de.belrovo.polish.ui.StyleSheet.forewardstringitemstylefocusedStyle, new BitmapFontTextEffect() });

		StyleSheet.backwardstringitemstyleStyle = new Style(
			"backwardstringitemstyle",
			2051,
			new RoundRectBackground( 2048393, 8, 8),
			new RoundRectBorder( 12831967, 4, 8, 8),
			new short[] { 261, 132, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(1), de.belrovo.polish.ui.StyleSheet.backwardstringitemstylefocusedStyle, new BitmapFontTextEffect() });

		// Its RoundRectBackground passes 0x0000FF where the other command buttons pass 2048393,
		// and key 106 holds Integer 2 rather than 1.
		StyleSheet.singlecommandstringitemstyleStyle = new Style(
			"singlecommandstringitemstyle",
			2051,
			new RoundRectBackground( 0x0000FF, 8, 8),
			new RoundRectBorder( 12831967, 4, 8, 8),
			new short[] { 261, 132, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(2), de.belrovo.polish.ui.StyleSheet.singlecommandstringitemstylefocusedStyle, new BitmapFontTextEffect() });

		// Keeps int 2099 and the background 12831967 in both states, so only the key 1 entry
		// separates it from its focused form.
		StyleSheet.msgalertstringitemstyleStyle = new Style(
			"msgalertstringitemstyle",
			2099,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 261, 132, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(2), de.belrovo.polish.ui.StyleSheet.msgalertstringitemstylefocusedStyle, new BitmapFontTextEffect() });

		// Uses a SimpleBackground of Color 0 and omits key 132, while its focused form uses
		// 12831967 and includes key 132 = Style.FALSE. The two states of this item therefore have
		// different fills, unlike msgalertstringitemstyle.
		StyleSheet.msgcontentalertstringitemstyleStyle = new Style(
			"msgcontentalertstringitemstyle",
			2051,
			new SimpleBackground( new Color(0, false)),
			null,
			new short[] { 261, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, "f20", new Integer(2), de.belrovo.polish.ui.StyleSheet.msgcontentalertstringitemstylefocusedStyle, new BitmapFontTextEffect() });

		// Key 1 names msgalertcommandfocused, the last focused style that initStyles0 had to
		// supply for this method.
		StyleSheet.msgalertcommandStyle = new Style(
			"msgalertcommand",
			2051,
			new SimpleBackground( new Color(2048393, false)),
			null,
			new short[] { 261, 132, 38, 106, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new Integer(1), de.belrovo.polish.ui.StyleSheet.msgalertcommandfocusedStyle, new BitmapFontTextEffect() });

		// Built from exactly the arguments of form, but as its own object under its own name.
		StyleSheet.formlandscapestyleStyle = new Style(
			"formlandscapestyle",
			0,
			new SimpleBackground( new Color(12831967, false)),
			null,
			new short[] { 4, 375, 317, 316, 309 },
			new Object[] { new Integer(2), new Dimension(50, false), de.belrovo.polish.ui.StyleSheet.bottomformStyle, de.belrovo.polish.ui.StyleSheet.topformStyle, Style.TRUE });

		// The styles below are looked up only by name, through StyleSheet.getStyle (StyleUtil), so
		// they have no StyleSheet field. The pressed and focused command styles come before the
		// command styles that take them under keys 292 and 1.
		Style mainitempressedStyle = new Style(
			"mainitempressed",
			2051,
			new BorderedRoundRectBackground( 0x808080, 8, 8, 0x808080, 2),
			null,
			new short[] { 32713, 38, 261, -6, 88 },
			new Object[] { new Dimension(0, false), "f20", Style.TRUE, new Dimension(2, false), new BitmapFontTextEffect() });

		// Only font entries, "f20" under key 38 and an effect under key 88, with no background or
		// border.
		Style menuitemStyle = new Style(
			"menuitem",
			2051,
			null,
			null,
			new short[] { 38, 88 },
			new Object[] { "f20", new BitmapFontTextEffect() });

		// Same two keys as menuitem, but with "f30" and a SimpleBackground of 4605510, the color
		// the keyboard keys' SimpleBorders also use.
		Style keyboardStyle = new Style(
			"keyboard",
			2051,
			new SimpleBackground( new Color(4605510, false)),
			null,
			new short[] { 38, 88 },
			new Object[] { "f30", new BitmapFontTextEffect() });

		// Bold (key -14 = 1, as in browsertextbold) variant of itemlabelstyle.
		Style itemlabelstyle2Style = new Style(
			"itemlabelstyle2",
			515,
			null,
			null,
			new short[] { 38, 106, -14, 88 },
			new Object[] { "f20", new Integer(2), new Integer(1), new BitmapFontTextEffect() });

		// leftcommandpressed and leftcommandfocused are built with identical arguments, yet as two
		// objects, so leftcommand's pressed and focused entries can be changed apart.
		Style leftcommandpressedStyle = new Style(
			"leftcommandpressed",
			2049,
			new RoundRectBackground( 0x808080, 8, 8),
			null,
			new short[] { 261, 132, 38, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new BitmapFontTextEffect() });

		Style leftcommandfocusedStyle = new Style(
			"leftcommandfocused",
			2049,
			new RoundRectBackground( 0x808080, 8, 8),
			null,
			new short[] { 261, 132, 38, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new BitmapFontTextEffect() });

		// The left and right command families match value for value except the int argument: 2049
		// for all three left styles and 2050 for all three right ones.
		Style leftcommandStyle = new Style(
			"leftcommand",
			2049,
			new RoundRectBackground( 2048393, 8, 8),
			null,
			new short[] { 261, 132, 38, 292, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", leftcommandpressedStyle, leftcommandfocusedStyle, new BitmapFontTextEffect() });

		Style rightcommandpressedStyle = new Style(
			"rightcommandpressed",
			2050,
			new RoundRectBackground( 0x808080, 8, 8),
			null,
			new short[] { 261, 132, 38, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new BitmapFontTextEffect() });

		Style rightcommandfocusedStyle = new Style(
			"rightcommandfocused",
			2050,
			new RoundRectBackground( 0x808080, 8, 8),
			null,
			new short[] { 261, 132, 38, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", new BitmapFontTextEffect() });

		// Like leftcommand, it is reachable after this method only through stylesByName, since the
		// local variable ends with the method.
		Style rightcommandStyle = new Style(
			"rightcommand",
			2050,
			new RoundRectBackground( 2048393, 8, 8),
			null,
			new short[] { 261, 132, 38, 292, 1, 88 },
			new Object[] { Style.TRUE, Style.FALSE, "f20", rightcommandpressedStyle, rightcommandfocusedStyle, new BitmapFontTextEffect() });

		// Registration by name begins here; the map keys repeat the names passed to the Style
		// constructors above.
		StyleSheet.stylesByName.put("browsertextbolditalic", StyleSheet.browsertextbolditalicStyle);
		StyleSheet.stylesByName.put("smsandlanglistscreenstyle", StyleSheet.smsandlanglistscreenstyleStyle);
		StyleSheet.stylesByName.put("browsertextbold", StyleSheet.browsertextboldStyle);
		StyleSheet.stylesByName.put("menubar", StyleSheet.menubarStyle);
		StyleSheet.stylesByName.put("browsertextitalic", StyleSheet.browsertextitalicStyle);
		StyleSheet.stylesByName.put("title", StyleSheet.titleStyle);
		StyleSheet.stylesByName.put("browseroption", StyleSheet.browseroptionStyle);
		StyleSheet.stylesByName.put("spacerstyle", StyleSheet.spacerstyleStyle);
		StyleSheet.stylesByName.put("browseroptionitem", StyleSheet.browseroptionitemStyle);
		StyleSheet.stylesByName.put("browser", StyleSheet.browserStyle);
		StyleSheet.stylesByName.put("rssdescriptionalert", StyleSheet.rssdescriptionalertStyle);
		StyleSheet.stylesByName.put("mainscreen", StyleSheet.mainscreenStyle);
		StyleSheet.stylesByName.put("alertcontent", StyleSheet.alertcontentStyle);
		StyleSheet.stylesByName.put("alert", StyleSheet.alertStyle);
		StyleSheet.stylesByName.put("menu", StyleSheet.menuStyle);
		StyleSheet.stylesByName.put("browsertext", StyleSheet.browsertextStyle);
		StyleSheet.stylesByName.put("browserchoicegroupexclusive", StyleSheet.browserchoicegroupexclusiveStyle);
		StyleSheet.stylesByName.put("browserradio", StyleSheet.browserradioStyle);
		StyleSheet.stylesByName.put("default", StyleSheet.defaultStyle);
		StyleSheet.stylesByName.put("browsertextcode", StyleSheet.browsertextcodeStyle);
		StyleSheet.stylesByName.put("browserchoicegroupmultiple", StyleSheet.browserchoicegroupmultipleStyle);
		StyleSheet.stylesByName.put("browsercheckbox", StyleSheet.browsercheckboxStyle);
		StyleSheet.stylesByName.put("bottomformlandscapestyle", StyleSheet.bottomformlandscapestyleStyle);
		StyleSheet.stylesByName.put("mainitemfocused", StyleSheet.mainitemfocusedStyle);
		StyleSheet.stylesByName.put("topframestringitemstylefocused", StyleSheet.topframestringitemstylefocusedStyle);
		StyleSheet.stylesByName.put("backlistfocused", StyleSheet.backlistfocusedStyle);
		StyleSheet.stylesByName.put("mainlistfocused", StyleSheet.mainlistfocusedStyle);
		StyleSheet.stylesByName.put("accountserviceslistfocused", StyleSheet.accountserviceslistfocusedStyle);
		StyleSheet.stylesByName.put("extraserviceslistfocused", StyleSheet.extraserviceslistfocusedStyle);
		StyleSheet.stylesByName.put("cardserviceslistfocused", StyleSheet.cardserviceslistfocusedStyle);
		StyleSheet.stylesByName.put("chequeserviceslistfocused", StyleSheet.chequeserviceslistfocusedStyle);
		StyleSheet.stylesByName.put("accountslistfocused", StyleSheet.accountslistfocusedStyle);
		StyleSheet.stylesByName.put("onewayserviceslistfocused", StyleSheet.onewayserviceslistfocusedStyle);
		StyleSheet.stylesByName.put("actionlistfocused", StyleSheet.actionlistfocusedStyle);
		StyleSheet.stylesByName.put("settingslistfocused", StyleSheet.settingslistfocusedStyle);
		StyleSheet.stylesByName.put("langlistfocused", StyleSheet.langlistfocusedStyle);
		StyleSheet.stylesByName.put("readmsglistfocused", StyleSheet.readmsglistfocusedStyle);
		StyleSheet.stylesByName.put("unreadmsglistfocused", StyleSheet.unreadmsglistfocusedStyle);
		StyleSheet.stylesByName.put("smsservernolistfocused", StyleSheet.smsservernolistfocusedStyle);
		StyleSheet.stylesByName.put("enableonewayservicelistfocused", StyleSheet.enableonewayservicelistfocusedStyle);
		StyleSheet.stylesByName.put("disableonewayservicelistfocused", StyleSheet.disableonewayservicelistfocusedStyle);
		StyleSheet.stylesByName.put("stringitemstylefocused", StyleSheet.stringitemstylefocusedStyle);
		StyleSheet.stylesByName.put("stringitemkeyboardlandscapestylefocused", StyleSheet.stringitemkeyboardlandscapestylefocusedStyle);
		StyleSheet.stylesByName.put("stringitemvkclearfocused", StyleSheet.stringitemvkclearfocusedStyle);
		StyleSheet.stylesByName.put("stringitemvkclearlandscapestylefocused", StyleSheet.stringitemvkclearlandscapestylefocusedStyle);
		StyleSheet.stylesByName.put("stringitemvkclosefocused", StyleSheet.stringitemvkclosefocusedStyle);
		StyleSheet.stylesByName.put("stringitemvkcloselandscapestylefocused", StyleSheet.stringitemvkcloselandscapestylefocusedStyle);
		StyleSheet.stylesByName.put("stringitemvkcapsfocused", StyleSheet.stringitemvkcapsfocusedStyle);
		StyleSheet.stylesByName.put("stringitemvkcapslandscapestylefocused", StyleSheet.stringitemvkcapslandscapestylefocusedStyle);
		StyleSheet.stylesByName.put("listtitlebarstylefocused", StyleSheet.listtitlebarstylefocusedStyle);
		StyleSheet.stylesByName.put("forewardstringitemstylefocused", StyleSheet.forewardstringitemstylefocusedStyle);
		StyleSheet.stylesByName.put("backwardstringitemstylefocused", StyleSheet.backwardstringitemstylefocusedStyle);
		StyleSheet.stylesByName.put("singlecommandstringitemstylefocused", StyleSheet.singlecommandstringitemstylefocusedStyle);
		StyleSheet.stylesByName.put("listbackcommandstringitemstylefocused", StyleSheet.listbackcommandstringitemstylefocusedStyle);
		StyleSheet.stylesByName.put("msgalertstringitemstylefocused", StyleSheet.msgalertstringitemstylefocusedStyle);
		StyleSheet.stylesByName.put("msgcontentalertstringitemstylefocused", StyleSheet.msgcontentalertstringitemstylefocusedStyle);
		StyleSheet.stylesByName.put("msgalertcommandfocused", StyleSheet.msgalertcommandfocusedStyle);
		// bottomform is registered by name here besides being reachable as a key-317 value inside
		// the form and alert styles.
		StyleSheet.stylesByName.put("bottomform", StyleSheet.bottomformStyle);
		StyleSheet.stylesByName.put("topform", StyleSheet.topformStyle);
		StyleSheet.stylesByName.put("choicegroupitemstylefont10focused", StyleSheet.choicegroupitemstylefont10focusedStyle);
		// itemlabelstyle is registered here; a lookup of this name returns the same object that
		// the text-field, choice-group and gauge styles hold under key 3.
		StyleSheet.stylesByName.put("itemlabelstyle", StyleSheet.itemlabelstyleStyle);
		StyleSheet.stylesByName.put("choicegroupitemstylefont30focused", StyleSheet.choicegroupitemstylefont30focusedStyle);
		StyleSheet.stylesByName.put("choicegroupitemstylefont20focused", StyleSheet.choicegroupitemstylefont20focusedStyle);
		StyleSheet.stylesByName.put("choicegroupitemstylefont40focused", StyleSheet.choicegroupitemstylefont40focusedStyle);
		StyleSheet.stylesByName.put("choicegroupitemstylefocused", StyleSheet.choicegroupitemstylefocusedStyle);
		StyleSheet.stylesByName.put("browserinputfoc", StyleSheet.browserinputfocStyle);
		StyleSheet.stylesByName.put("browserlinkfoc", StyleSheet.browserlinkfocStyle);
		StyleSheet.stylesByName.put("browserchoicegrouppopupfocused", StyleSheet.browserchoicegrouppopupfocusedStyle);
		StyleSheet.stylesByName.put("stringitemkeyboardlandscapestyle", StyleSheet.stringitemkeyboardlandscapestyleStyle);
		StyleSheet.stylesByName.put("stringitemvkclearlandscapestyle", StyleSheet.stringitemvkclearlandscapestyleStyle);
		StyleSheet.stylesByName.put("stringitemvkcloselandscapestyle", StyleSheet.stringitemvkcloselandscapestyleStyle);
		StyleSheet.stylesByName.put("stringitemvkcapslandscapestyle", StyleSheet.stringitemvkcapslandscapestyleStyle);
		StyleSheet.stylesByName.put("textfieldstylefocused", StyleSheet.textfieldstylefocusedStyle);
		StyleSheet.stylesByName.put("choicegroupstylefocused", StyleSheet.choicegroupstylefocusedStyle);
		StyleSheet.stylesByName.put("textfieldstyleibanirfocused", StyleSheet.textfieldstyleibanirfocusedStyle);
		StyleSheet.stylesByName.put("textfieldstyle4digitfocused", StyleSheet.textfieldstyle4digitfocusedStyle);
		StyleSheet.stylesByName.put("stringitemkeyboardstylefocused", StyleSheet.stringitemkeyboardstylefocusedStyle);
		StyleSheet.stylesByName.put("stringitemstyle", StyleSheet.stringitemstyleStyle);
		StyleSheet.stylesByName.put("choicegroupitemstylefont30", StyleSheet.choicegroupitemstylefont30Style);
		StyleSheet.stylesByName.put("choicegroupitemstylefont10", StyleSheet.choicegroupitemstylefont10Style);
		StyleSheet.stylesByName.put("browserchoicegrouppopup", StyleSheet.browserchoicegrouppopupStyle);
		StyleSheet.stylesByName.put("textfieldstyle", StyleSheet.textfieldstyleStyle);
		StyleSheet.stylesByName.put("messagealert", StyleSheet.messagealertStyle);
		StyleSheet.stylesByName.put("topframestringitemstyle", StyleSheet.topframestringitemstyleStyle);
		StyleSheet.stylesByName.put("listtitlebarstyle", StyleSheet.listtitlebarstyleStyle);
		StyleSheet.stylesByName.put("listbackcommandstringitemstyle", StyleSheet.listbackcommandstringitemstyleStyle);
		StyleSheet.stylesByName.put("choicegroupitemstyle", StyleSheet.choicegroupitemstyleStyle);
		StyleSheet.stylesByName.put("form", StyleSheet.formStyle);
		StyleSheet.stylesByName.put("choicegroupitemstylefont20", StyleSheet.choicegroupitemstylefont20Style);
		StyleSheet.stylesByName.put("choicegroupitemstylefont40", StyleSheet.choicegroupitemstylefont40Style);
		StyleSheet.stylesByName.put("browserinput", StyleSheet.browserinputStyle);
		StyleSheet.stylesByName.put("messagecontentalert", StyleSheet.messagecontentalertStyle);
		StyleSheet.stylesByName.put("browserlink", StyleSheet.browserlinkStyle);
		StyleSheet.stylesByName.put("textfieldstyleibanir", StyleSheet.textfieldstyleibanirStyle);
		StyleSheet.stylesByName.put("choicegroupstyle", StyleSheet.choicegroupstyleStyle);
		StyleSheet.stylesByName.put("textfieldstyle4digit", StyleSheet.textfieldstyle4digitStyle);
		StyleSheet.stylesByName.put("gaugestyle", StyleSheet.gaugestyleStyle);
		StyleSheet.stylesByName.put("mainitem", StyleSheet.mainitemStyle);
		StyleSheet.stylesByName.put("backlist", StyleSheet.backlistStyle);
		StyleSheet.stylesByName.put("mainlist", StyleSheet.mainlistStyle);
		StyleSheet.stylesByName.put("accountserviceslist", StyleSheet.accountserviceslistStyle);
		StyleSheet.stylesByName.put("extraserviceslist", StyleSheet.extraserviceslistStyle);
		StyleSheet.stylesByName.put("cardserviceslist", StyleSheet.cardserviceslistStyle);
		StyleSheet.stylesByName.put("chequeserviceslist", StyleSheet.chequeserviceslistStyle);
		StyleSheet.stylesByName.put("accountslist", StyleSheet.accountslistStyle);
		StyleSheet.stylesByName.put("onewayserviceslist", StyleSheet.onewayserviceslistStyle);
		StyleSheet.stylesByName.put("actionlist", StyleSheet.actionlistStyle);
		StyleSheet.stylesByName.put("settingslist", StyleSheet.settingslistStyle);
		StyleSheet.stylesByName.put("langlist", StyleSheet.langlistStyle);
		StyleSheet.stylesByName.put("readmsglist", StyleSheet.readmsglistStyle);
		StyleSheet.stylesByName.put("unreadmsglist", StyleSheet.unreadmsglistStyle);
		StyleSheet.stylesByName.put("smsservernolist", StyleSheet.smsservernolistStyle);
		StyleSheet.stylesByName.put("enableonewayservicelist", StyleSheet.enableonewayservicelistStyle);
		StyleSheet.stylesByName.put("disableonewayservicelist", StyleSheet.disableonewayservicelistStyle);
		StyleSheet.stylesByName.put("stringitemkeyboardstyle", StyleSheet.stringitemkeyboardstyleStyle);
		StyleSheet.stylesByName.put("stringitemvkclear", StyleSheet.stringitemvkclearStyle);
		StyleSheet.stylesByName.put("stringitemvkclose", StyleSheet.stringitemvkcloseStyle);
		StyleSheet.stylesByName.put("stringitemvkcaps", StyleSheet.stringitemvkcapsStyle);
		StyleSheet.stylesByName.put("forewardstringitemstyle", StyleSheet.forewardstringitemstyleStyle);
		StyleSheet.stylesByName.put("backwardstringitemstyle", StyleSheet.backwardstringitemstyleStyle);
		StyleSheet.stylesByName.put("singlecommandstringitemstyle", StyleSheet.singlecommandstringitemstyleStyle);
		StyleSheet.stylesByName.put("msgalertstringitemstyle", StyleSheet.msgalertstringitemstyleStyle);
		StyleSheet.stylesByName.put("msgcontentalertstringitemstyle", StyleSheet.msgcontentalertstringitemstyleStyle);
		StyleSheet.stylesByName.put("msgalertcommand", StyleSheet.msgalertcommandStyle);
		StyleSheet.stylesByName.put("formlandscapestyle", StyleSheet.formlandscapestyleStyle);
		// Registered after the initStyles1 fields, although mainscreen2 is assigned in
		// initStyles0.
		StyleSheet.stylesByName.put("mainscreen2", StyleSheet.mainscreen2Style);
		// From here on the values are local variables of this method; once it returns, these
		// styles stay reachable only through stylesByName and the command styles that reference
		// them.
		StyleSheet.stylesByName.put("mainitempressed", mainitempressedStyle);
		StyleSheet.stylesByName.put("menuitem", menuitemStyle);
		StyleSheet.stylesByName.put("keyboard", keyboardStyle);
		StyleSheet.stylesByName.put("itemlabelstyle2", itemlabelstyle2Style);
		StyleSheet.stylesByName.put("leftcommandpressed", leftcommandpressedStyle);
		StyleSheet.stylesByName.put("leftcommandfocused", leftcommandfocusedStyle);
		StyleSheet.stylesByName.put("leftcommand", leftcommandStyle);
		StyleSheet.stylesByName.put("rightcommandpressed", rightcommandpressedStyle);
		StyleSheet.stylesByName.put("rightcommandfocused", rightcommandfocusedStyle);
		StyleSheet.stylesByName.put("rightcommand", rightcommandStyle);
		StyleSheet.stylesByName.put("form", StyleSheet.formStyle);
		StyleSheet.stylesByName.put("formlandscapestyle", StyleSheet.formlandscapestyleStyle);
		StyleSheet.stylesByName.put("bottomformlandscapestyle", StyleSheet.bottomformlandscapestyleStyle);
		StyleSheet.stylesByName.put("topframestringitemstyle", StyleSheet.topframestringitemstyleStyle);
		StyleSheet.stylesByName.put("msgalertcommand", StyleSheet.msgalertcommandStyle);

	}
}
