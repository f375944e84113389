package de.belrovo.polish.ui;

import de.belrovo.polish.android.lcdui.Image;
import de.belrovo.polish.android.midlet.MIDlet;
import de.belrovo.polish.ui.backgrounds.SimpleBackground;
import de.belrovo.polish.util.Locale;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Manages the styles of a project.
 * This is a final class with only static methods.
 * 
 */
public final class StyleSheet
{

	/**
	 * No default background is used.
	 */
	public static final Background defaultBackground = null;
	/**
	 * No default border is used.
	 */
	public static final Border defaultBorder = null;

	/**
	 * Stays null until the first image is loaded with useCache set to true.
	 */
	protected static Hashtable imagesByName;
	/**
	 * A shared, mutable table. getStyle(Item) adds derived selector keys to it at runtime, so its
	 * contents grow beyond the loaded definitions.
	 */
	protected static final Hashtable stylesByName = new Hashtable(125);

	/**
	 * The most default style possible, used whenever no other style applies.
	 */

	public static Style defaultStyle;

	/**
	 * The style of the MIDlet title.
	 */

	public static Style titleStyle;

	public static Style stringitemstyleStyle;

	/**
	 * The style that is applied when an Item obtains the focus.
	 */
	public static Style focusedStyle;

	public static Style itemlabelstyleStyle;

	public static Style textfieldstyleStyle;

	public static Style textfieldstylefocusedStyle;

	public static Style textfieldstyle4digitStyle;

	public static Style textfieldstyle4digitfocusedStyle;

	public static Style textfieldstyleibanirStyle;

	public static Style textfieldstyleibanirfocusedStyle;

	public static Style choicegroupitemstyleStyle;

	public static Style choicegroupitemstylefocusedStyle;

	public static Style choicegroupitemstylefont10Style;

	public static Style choicegroupitemstylefont10focusedStyle;

	public static Style choicegroupitemstylefont20Style;

	public static Style choicegroupitemstylefont20focusedStyle;

	public static Style choicegroupitemstylefont30Style;

	public static Style choicegroupitemstylefont30focusedStyle;

	public static Style choicegroupitemstylefont40Style;

	public static Style choicegroupitemstylefont40focusedStyle;

	public static Style choicegroupstyleStyle;

	public static Style choicegroupstylefocusedStyle;

	public static Style forewardstringitemstyleStyle;

	public static Style forewardstringitemstylefocusedStyle;

	public static Style msgalertstringitemstyleStyle;

	public static Style msgalertstringitemstylefocusedStyle;

	public static Style listbackcommandstringitemstyleStyle;

	public static Style listbackcommandstringitemstylefocusedStyle;

	public static Style singlecommandstringitemstyleStyle;

	public static Style singlecommandstringitemstylefocusedStyle;

	public static Style topframestringitemstyleStyle;

	public static Style topframestringitemstylefocusedStyle;

	public static Style backwardstringitemstyleStyle;

	public static Style backwardstringitemstylefocusedStyle;

	public static Style menuStyle;

	public static Style mainscreenStyle;

	public static Style mainscreen2Style;

	public static Style menubarStyle;

	public static Style alertStyle;

	public static Style alertcontentStyle;

	public static Style msgalertcommandStyle;

	public static Style msgcontentalertstringitemstyleStyle;

	public static Style smsandlanglistscreenstyleStyle;

	public static Style messagealertStyle;

	public static Style messagecontentalertStyle;

	public static Style rssdescriptionalertStyle;

	public static Style msgcontentalertstringitemstylefocusedStyle;

	public static Style msgalertcommandfocusedStyle;

	public static Style stringitemvkcapsStyle;

	public static Style stringitemvkcapsfocusedStyle;

	public static Style stringitemvkclearStyle;

	public static Style stringitemvkclearfocusedStyle;

	public static Style stringitemvkcloseStyle;

	public static Style stringitemvkclosefocusedStyle;

	public static Style stringitemstylefocusedStyle;

	public static Style stringitemkeyboardstyleStyle;

	public static Style stringitemkeyboardstylefocusedStyle;

	public static Style topformStyle;

	public static Style bottomformStyle;

	public static Style settingslistStyle;

	public static Style settingslistfocusedStyle;

	public static Style accountslistStyle;

	public static Style accountslistfocusedStyle;

	public static Style accountserviceslistStyle;

	public static Style accountserviceslistfocusedStyle;

	public static Style langlistStyle;

	public static Style langlistfocusedStyle;

	public static Style mainlistStyle;

	public static Style mainlistfocusedStyle;

	public static Style mainitemStyle;

	public static Style mainitemfocusedStyle;

	public static Style cardserviceslistStyle;

	public static Style cardserviceslistfocusedStyle;

	public static Style smsservernolistStyle;

	public static Style smsservernolistfocusedStyle;

	public static Style unreadmsglistStyle;

	public static Style unreadmsglistfocusedStyle;

	public static Style readmsglistStyle;

	public static Style readmsglistfocusedStyle;

	public static Style backlistStyle;

	public static Style backlistfocusedStyle;

	public static Style formStyle;

	public static Style actionlistStyle;

	public static Style actionlistfocusedStyle;

	public static Style formlandscapestyleStyle;

	public static Style bottomformlandscapestyleStyle;

	public static Style chequeserviceslistStyle;

	public static Style chequeserviceslistfocusedStyle;

	public static Style extraserviceslistStyle;

	public static Style extraserviceslistfocusedStyle;

	public static Style onewayserviceslistStyle;

	public static Style onewayserviceslistfocusedStyle;

	public static Style enableonewayservicelistStyle;

	public static Style enableonewayservicelistfocusedStyle;

	public static Style disableonewayservicelistStyle;

	public static Style disableonewayservicelistfocusedStyle;

	public static Style stringitemkeyboardlandscapestyleStyle;

	public static Style stringitemkeyboardlandscapestylefocusedStyle;

	public static Style stringitemvkclearlandscapestyleStyle;

	public static Style stringitemvkclearlandscapestylefocusedStyle;

	public static Style browserStyle;

	public static Style browserinputStyle;

	public static Style browserinputfocStyle;

	public static Style browserlinkStyle;

	public static Style browserlinkfocStyle;

	public static Style browseroptionStyle;

	public static Style browseroptionitemStyle;

	public static Style browserradioStyle;

	public static Style browsercheckboxStyle;

	public static Style browserchoicegroupexclusiveStyle;

	public static Style browserchoicegroupmultipleStyle;

	public static Style browserchoicegrouppopupStyle;

	public static Style browserchoicegrouppopupfocusedStyle;

	public static Style browsertextStyle;

	public static Style browsertextboldStyle;

	public static Style browsertextitalicStyle;

	public static Style browsertextbolditalicStyle;

	public static Style browsertextcodeStyle;

	public static Style stringitemvkcapslandscapestyleStyle;

	public static Style stringitemvkcapslandscapestylefocusedStyle;

	public static Style stringitemvkcloselandscapestyleStyle;

	public static Style stringitemvkcloselandscapestylefocusedStyle;

	public static Style listtitlebarstyleStyle;

	public static Style listtitlebarstylefocusedStyle;

	public static Style gaugestyleStyle;

	public static Style spacerstyleStyle;

	/**
	 * The style used for labels, by default the default style.
	 */
	public static Style labelStyle;
	
	/**
	 * The OK command.
	 */
	public static Command OK_CMD;
	/**
	 * The cancel command.
	 */
	public static Command CANCEL_CMD;

	/**
	 * The MIDlet that is currently running.
	 */
	public static MIDlet midlet;
	/**
	 * The current display
	 */
	public static Display display;
	/**
	 * The current screen
	 */
	public static Screen currentScreen;
	/**
	 * The current animationThread that manages animations.
	 */
	public static AnimationThread animationThread;

	// loads the generated style definitions before the dependent styles and commands are set up
	static {
		// These two calls must run first, because the lines below read defaultStyle and replace
		// focusedStyle.
		StyleDefinitions0.initStyles0();
		StyleDefinitions0.initStyles1();
		// This copies the reference held now. Reassigning defaultStyle later does not change
		// labelStyle.
		labelStyle = defaultStyle;
		// Assigned after the generated definitions, so this value replaces any focusedStyle they
		// set.
		focusedStyle = new Style("focused", 0, new SimpleBackground(0), null, new short[]{ -17 },
				new Object[]{ new Color(16777215, false) });
		OK_CMD = new Command( Locale.get(15), Command.OK, 2 );
		CANCEL_CMD = new Command( Locale.get(8), Command.CANCEL, 3 );
	}
	
	/**
	 * Inhibits instantiation.
	 */
	private StyleSheet()
	{
		// do nothing
	}

	/**
	 * Retrieves an image of the given name.
	 * Images are cached when the cache-flag is set to true.
	 * 
	 * @param name the filename of the image
	 * @param ancestor the ancestor requesting the image
	 * @param useCache when the image should cached, false otherwise
	 * @return the image
	 * @throws IOException when the image could not be found
	 */
	public static Image getImage(String name, Object ancestor, boolean useCache) throws IOException {
		// A cached image is returned even when useCache is false; the flag only controls whether a
		// newly loaded image is stored.
		if (imagesByName != null) {
			Image image = (Image) imagesByName.get(name);
			if (image != null) {
				return image;
			}
		}
		// If loading fails, the IOException propagates and nothing is cached.
		Image image = Image.createImage(name);
		if (useCache) {
			if (imagesByName == null) {
				imagesByName = new Hashtable();
			}
			imagesByName.put(name, image);
		}
		return image;
	}
	

	/**
	 * Retrieves the style that has the given name or null when no such style exists.
	 * 
	 * @param name the name of the style.
	 * @return the style or null, when no such style exists.
	 */
	public static Style getStyle(String name) {
		// An exact match wins; the lowercased name is only a second try. A null name makes
		// Hashtable.get throw NullPointerException.
		Style s = (Style) stylesByName.get(name);
		if (s == null) {
			s = (Style) stylesByName.get(name.toLowerCase());
		}
		return s;
	}
	
	/**
	 * Retrieves all loaded styles.
	 * 
	 * @return hashtable containing specific styles with the keys of their css selectors.
	 */
	public static Hashtable getStyles(){
		// This returns the live table rather than a copy, so changes made by callers affect every
		// later lookup.
		return stylesByName;
	}
	
	/**
	 * Retrieves a style for the specified item.
	 * 
	 * @param item the Item for which a style should be returned
	 * @return the applicable style
	 */
	public static Style getStyle(Item item) {
		// An item not yet attached to a screen has no context for selector matching and always
		// gets defaultStyle.
		if (item.screen == null) {
			return defaultStyle;
		} else {
			String itemCss = item.cssSelector;
			String screenCss = item.screen.cssSelector;
			Style style = null;
			StringBuffer buffer = new StringBuffer();
			buffer.append(screenCss);
			String delegateKey = null;
			// get the style for this item from the hashtable:
			if (item.parent == null ) {
				// With screen "form" and item "stringitem", this probes "form>stringitem" and then
				// "form stringitem" before falling back to the item selector alone.
				buffer.append('>').append(itemCss);
				delegateKey = buffer.toString();
				style = (Style) stylesByName.get(delegateKey);
				if (style != null) {
					return style;
				} else {
					style = (Style) stylesByName.get(screenCss + ' ' + itemCss);
				}
			} else if (item.parent.parent == null ) {
				String parentCss = item.parent.cssSelector;
				if (parentCss == null) {
					// The parent selector is created on demand so that the nested keys below never
					// hold a null part.
					parentCss = item.parent.createCssSelector();
				}
				// With screen "form", parent "container" and item "stringitem", the probes are
				// "form>container>stringitem", "form stringitem", "form*stringitem",
				// "container>stringitem", "container stringitem", then "stringitem".
				buffer.append('>').append(parentCss).append('>').append(itemCss);
				delegateKey = buffer.toString();
				style = (Style) stylesByName.get(delegateKey);
				if (style != null) {
					return style;
				} else {
					String styleName = screenCss + ' ' + itemCss;
					style = (Style) stylesByName.get(styleName);
					if (style == null) {
						styleName = screenCss + '*' + itemCss;
						style = (Style) stylesByName.get(styleName);
						if (style == null) {
							styleName = parentCss + '>' + itemCss;
							style = (Style) stylesByName.get(styleName);
							if (style == null) {
								styleName = parentCss + ' ' +  itemCss;
								style = (Style) stylesByName.get(styleName);
							}
						}
					}
				}
			}
			// Items nested deeper than a container inside a screen skip both branches above. They
			// are only matched by their own selector, and delegateKey stays null so nothing is
			// cached for them.
			if (style == null) {
				// nope, no style available:
				if (itemCss != null) {
					style = (Style) stylesByName.get(itemCss);
				}
				if (style == null) {
					style = defaultStyle;
				}
			}
			if (delegateKey != null && style != null ) {
				// Only keys built from the screen and at most one parent get cached, so the next
				// lookup for the same combination returns at the first probe. A fallback result,
				// including defaultStyle, is cached too, so a more specific selector added to the
				// table later is not seen for that key. The null check is needed because Hashtable
				// rejects null values.
				stylesByName.put(delegateKey, style);
			}
			return style;
		}
	}
	
	/**
	 * Retrieves the style for the this screen.
	 * 
	 * @param screen the screen which does not have a style yet
	 * @return the style that should be used by the given screen
	 */
	public static Style getStyle(Screen screen) {
		// A screen without a selector makes Hashtable.get throw NullPointerException.
		Style style = (Style) stylesByName.get(screen.cssSelector);
		if (style == null) {
			style = defaultStyle;
		}
		return style;
	}
	
	
	/**
	 * Notification that the display is shown; does nothing.
	 */
	public static void showNotify() {
		// do nothing
	}
	
	/**
	 * Release the resources of this style like caches and image caches.
	 */
	public static void releaseResources() 
	{
		// Cleared rather than set to null, so later cached loads reuse the same table. Styles stay
		// registered and only release their own resources.
		if (imagesByName != null) {
			imagesByName.clear();
		}
		Enumeration e = stylesByName.elements();
		while (e.hasMoreElements()) {
			Style style = (Style) e.nextElement();
			style.releaseResources();
		}
	}

	/**
	 * Gets all styles which need to be reloaded if the style is modified.
	 * 
	 * @return all styles which need to be reloaded if the style is modified.
	 */
	public static Style[] getDynamicStyles(){
		// A new array is built on each call, holding only these two styles.
		return new Style[]{
				defaultStyle,
				focusedStyle
				};
	}

}
