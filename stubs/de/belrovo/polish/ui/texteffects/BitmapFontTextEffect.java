// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui.texteffects;

/**
 * Marks a style as using a bitmap font; the font itself is named by the style's font attribute and
 * is never loaded.
 */
public class BitmapFontTextEffect {
}
