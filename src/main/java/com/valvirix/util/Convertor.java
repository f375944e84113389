package com.valvirix.util;

import java.nio.charset.Charset;

/**
 * Turns Arabic and Persian text into Arabic presentation forms (isolated, final, initial or medial
 * glyph chosen by the neighbouring letters), in logical order; nothing is reversed. Characters
 * that are not Arabic letters pass through unchanged.
 */
public class Convertor {

    private static final Charset WINDOWS_1256 = Charset.forName("windows-1256");

    /**
     * Letters that take presentation forms, with their forms: isolated, final, initial, medial.
     * Letters that join only to the previous letter give 0 for initial and medial. Keheh and
     * Farsi yeh take the kaf and yeh forms, as the Persian captions of Messages_3 do.
     */
    private static final char[][] FORMS = {
        { '\u0621', '\uFE80', 0, 0, 0 },
        { '\u0622', '\uFE81', '\uFE82', 0, 0 },
        { '\u0623', '\uFE83', '\uFE84', 0, 0 },
        { '\u0624', '\uFE85', '\uFE86', 0, 0 },
        { '\u0625', '\uFE87', '\uFE88', 0, 0 },
        { '\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C' },
        { '\u0627', '\uFE8D', '\uFE8E', 0, 0 },
        { '\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92' },
        { '\u0629', '\uFE93', '\uFE94', 0, 0 },
        { '\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98' },
        { '\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C' },
        { '\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0' },
        { '\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4' },
        { '\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8' },
        { '\u062F', '\uFEA9', '\uFEAA', 0, 0 },
        { '\u0630', '\uFEAB', '\uFEAC', 0, 0 },
        { '\u0631', '\uFEAD', '\uFEAE', 0, 0 },
        { '\u0632', '\uFEAF', '\uFEB0', 0, 0 },
        { '\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4' },
        { '\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8' },
        { '\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC' },
        { '\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0' },
        { '\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4' },
        { '\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8' },
        { '\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC' },
        { '\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0' },
        { '\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4' },
        { '\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8' },
        { '\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC' },
        { '\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0' },
        { '\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4' },
        { '\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8' },
        { '\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC' },
        { '\u0648', '\uFEED', '\uFEEE', 0, 0 },
        { '\u0649', '\uFEEF', '\uFEF0', 0, 0 },
        { '\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4' },
        { '\u067E', '\uFB56', '\uFB57', '\uFB58', '\uFB59' },
        { '\u0686', '\uFB7A', '\uFB7B', '\uFB7C', '\uFB7D' },
        { '\u0698', '\uFB8A', '\uFB8B', 0, 0 },
        { '\u06A9', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC' },
        { '\u06AF', '\uFB92', '\uFB93', '\uFB94', '\uFB95' },
        { '\u06CC', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4' },
    };

    /**
     * Lam followed by one of these alefs becomes one ligature: isolated, final.
     */
    private static final char[][] LAM_ALEF = {
        { '\u0622', '\uFEF5', '\uFEF6' },
        { '\u0623', '\uFEF7', '\uFEF8' },
        { '\u0625', '\uFEF9', '\uFEFA' },
        { '\u0627', '\uFEFB', '\uFEFC' },
    };

    private static final char TATWEEL = '\u0640';

    /**
     * Each character 0-255 is read as a Windows-1256 byte and decoded to Unicode, then shaped as in
     * unicodeToArabicPresentation. Characters above 255 are kept as they are.
     */
    public static String windows1256ToArabicPresentation(String s) {
        StringBuffer unicode = new StringBuffer(s.length());
        byte[] b = new byte[1];
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x80 || c > 0xFF) {
                unicode.append(c);
            } else {
                b[0] = (byte) c;
                unicode.append(new String(b, WINDOWS_1256));
            }
        }
        return unicodeToArabicPresentation(unicode.toString());
    }

    /**
     * Replaces each Arabic or Persian letter by its presentation form. A letter joins the letter
     * before it when that one joins forward, and the letter after it when it joins forward itself
     * and a letter follows; harakat between letters are skipped when looking for neighbours.
     */
    public static String unicodeToArabicPresentation(String s) {
        StringBuffer shaped = new StringBuffer(s.length());
        int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            char[] forms = getForms(c);
            if (forms == null) {
                shaped.append(c);
                continue;
            }
            boolean joinsPrevious = joinsForward(previousLetter(s, i));

            if (c == '\u0644' && i + 1 < len) {
                char[] ligature = getLamAlef(s.charAt(i + 1));
                if (ligature != null) {
                    shaped.append(joinsPrevious ? ligature[2] : ligature[1]);
                    i++;
                    continue;
                }
            }

            boolean joinsNext = forms[3] != 0 && joins(nextLetter(s, i));
            if (joinsPrevious && joinsNext) {
                shaped.append(forms[4]);
            } else if (joinsPrevious) {
                shaped.append(forms[2]);
            } else if (joinsNext) {
                shaped.append(forms[3]);
            } else {
                shaped.append(forms[1]);
            }
        }
        return shaped.toString();
    }

    private static char[] getForms(char c) {
        for (int i = 0; i < FORMS.length; i++) {
            if (FORMS[i][0] == c)
                return FORMS[i];
        }
        return null;
    }

    private static char[] getLamAlef(char c) {
        for (int i = 0; i < LAM_ALEF.length; i++) {
            if (LAM_ALEF[i][0] == c)
                return LAM_ALEF[i];
        }
        return null;
    }

    /**
     * Harakat (U+064B to U+065F) and the superscript alef do not break or make a join.
     */
    private static boolean isTransparent(char c) {
        return (c >= '\u064B' && c <= '\u065F') || c == '\u0670';
    }

    private static char previousLetter(String s, int i) {
        for (int j = i - 1; j >= 0; j--) {
            if (!isTransparent(s.charAt(j)))
                return s.charAt(j);
        }
        return 0;
    }

    private static char nextLetter(String s, int i) {
        for (int j = i + 1; j < s.length(); j++) {
            if (!isTransparent(s.charAt(j)))
                return s.charAt(j);
        }
        return 0;
    }

    /**
     * True for a letter that can connect to the letter after it.
     */
    private static boolean joinsForward(char c) {
        if (c == TATWEEL)
            return true;
        char[] forms = getForms(c);
        return forms != null && forms[3] != 0;
    }

    /**
     * True for a letter that can connect to the letter before it.
     */
    private static boolean joins(char c) {
        if (c == TATWEEL)
            return true;
        char[] forms = getForms(c);
        return forms != null && forms[2] != 0;
    }
}
