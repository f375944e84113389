/*
 * Static helpers that pad, unpad and reverse strings, convert between strings, byte arrays and hex
 * text, group digit strings with commas, and pack digit pairs into single chars. The methods keep
 * no state but build on one another: unpadAndFormatAmount runs unpadLeftNumericStr then
 * formatAmount, formatSignedAmount wraps that after the first char, and
 * packNumeric2/unpackNumeric2 wrap packNumeric/unpackNumeric with a one-letter marker. Hex
 * conversion goes through Bouncy Castle's Hex encoder; the other byte conversions treat each char
 * as one or two bytes.
 */
package com.valvirix.util;

import de.belrovo.polish.util.ArrayList;
import de.belrovo.polish.util.StringTokenizer;

import org.bouncycastle.util.encoders.Hex;

public class StringUtil {
    /**
     * Marker written first by packNumeric2 when a '0' was prepended to reach even length;
     * unpackNumeric2 reads it to drop that digit again.
     */
    public static final String PADDED_SIGN = "p";
    public static final String UNPADDED_SIGN = "u";

    /**
     * Appends padChar until the length reaches lenght; a string already that long or longer comes
     * back unchanged, e.g. ("12", ' ', 4) gives "12  ".
     */
    public static String padRight(String str, char padChar,
                                  int lenght) {
        String tmpStr = str;
        if (str.length() < lenght) {
            for (int i = str.length(); i < lenght; i++) {
                tmpStr += padChar;
            }
        }
        return tmpStr;
    }

    /**
     * Works like padRight but prepends, e.g. ("7", '0', 3) gives "007".
     */
    public static String padLeft(String str, char padChar, int lenght) {
        String tmpStr = str;
        if (str.length() < lenght) {
            for (int i = str.length(); i < lenght; i++) {
                tmpStr = padChar + tmpStr;
            }
        }
        return tmpStr;
    }


    /**
     * Writes each char as two bytes, high byte first, so "A" (0x0041) becomes {0x00, 0x41};
     * unicodeByteToStr reads this layout back.
     */
    public static byte[] unicodeStrToByte(String data) {
        byte b[] = new byte[data.length() * 2];
        for (int i = 0, j = 0; i < data.length(); i++) {
            b[j++] = (byte) ((data.charAt(i) & 0xFF00) / 256);
            b[j++] = (byte) (data.charAt(i) & 0x00FF);
        }
        return b;
    }

    public static String unicodeByteToStr(byte[] b) {
        String data = null;
        // An empty array gives null rather than an empty string; byteToHexString and byteToString
        // follow the same rule.
        if (b.length > 0)
            data = "";
        for (int i = 0; i < b.length; i += 2) {
            // The low byte is masked to stop sign extension; a negative high byte still gives the
            // right value because the char cast keeps only the low 16 bits.
            data += (char) (b[i] * 256 + (b[i + 1] & 0x000000FF));
        }
        return data;
    }


    public static String byteToHexString(byte[] b) {
        // Hex.encode returns the ASCII hex digits as bytes, two per input byte, which the loop
        // copies into chars.
        byte[] bHex = Hex.encode(b);
        String data = null;
        if (b.length > 0)
            data = "";
        for (int i = 0; i < bHex.length; i++) {
            data += (char) bHex[i];
        }
        return data;
    }

    public static byte[] hexStringToByte(String data) {
        return Hex.decode(data.getBytes());
    }

    public static String byteToString(byte[] b) {
        String data = null;
        if (b.length > 0)
            data = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps each byte to a char from 0 to 255, so byte -1 becomes char
            // 255.
            data += (char) (b[i] & 0x000000FF);
        }
        return data;
    }

    public static byte[] stringToByte(String s) {
        byte b[] = new byte[s.length()];
        for (int i = 0; i < s.length(); i++) {
            // Keeps only the low byte of each char, so chars above 255 lose their high byte.
            b[i] = (byte) (s.charAt(i) & 0x000000FF);
        }
        return b;
    }

    /**
     * An empty string passes, since no char is checked.
     */
    public static boolean isNumeric(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!(s.charAt(i) >= '0' && s.charAt(i) <= '9'))
                return false;
        }
        return true;
    }

    public static String unpadAndFormatAmount(String amount) {
        amount = unpadLeftNumericStr(amount);
        return formatAmount(amount);
    }

    /**
     * Peels three digits at a time off the right end and joins the groups with commas, e.g.
     * "1234567" yields "567", then "234,567", leaving "1" to give "1,234,567"; strings of three or
     * fewer chars come back unchanged.
     */
    public static String formatAmount(String amount) {
        String formattedAmount = "";
        while (amount.length() > 3) {
            if (!(("").equals(formattedAmount))) {
                formattedAmount = amount.substring(amount.length() - 3, amount.length()) + "," + formattedAmount;
            } else {
                formattedAmount = amount.substring(amount.length() - 3, amount.length());
            }
            amount = amount.substring(0, amount.length() - 3);
        }
        if (!(("").equals(formattedAmount))) {
            formattedAmount = amount + "," + formattedAmount;
        } else {
            formattedAmount = amount;
        }
        return formattedAmount;
    }

    public static String formatSignedAmount(String amount) {
        // The first char is taken as a sign and kept as is, e.g. "+0001234" gives "+1,234".
        return amount.charAt(0) + unpadAndFormatAmount(amount.substring(1));
    }

    public static String formatDate(String dateStr) {
        // Splits after the second and fourth chars, so "30112006" gives "30/11/2006"; the input
        // needs at least four chars.
        return dateStr.substring(0, 2) + "/" + dateStr.substring(2, 4) + "/" + dateStr.substring(4);
    }

    public static int hex2decimal(String s) {
        final String digits = "0123456789ABCDEF";
        String upper = s.toUpperCase();
        int val = 0;
        // Accumulates digit by digit, so "1F" gives 16*1 + 15 = 31; lowercase digits work through
        // toUpperCase.
        for (int i = 0; i < upper.length(); i++) {
            char c = upper.charAt(i);
            int d = digits.indexOf(c);
            val = 16 * val + d;
        }
        return val;
    }

    public static String decimal2hex(int d) {
        final String digits = "0123456789ABCDEF";
        if (d == 0) return "0";
        String hex = "";
        // Builds the digits from least significant up by prepending, e.g. 255 gives 15 then 15, so
        // "FF".
        while (d > 0) {
            int digit = d % 16;
            hex = digits.charAt(digit) + hex;
            d = d / 16;
        }
        return hex;
    }

    /**
     * First skips any leading non-digits; if the remaining digits parse to a non-zero long it
     * drops leading zeros, otherwise it returns "0", e.g. "  000590" gives "590".
     */
    public static String unpadLeftNumericStr(String str) {
        int i;
        for (i = 0; !(str.charAt(i) >= '0' && str.charAt(i) <= '9'); i++) {
        }
        str = str.substring(i);
        if (Long.parseLong(str) != 0) {
            for (i = 0; !(str.charAt(i) >= '1' && str.charAt(i) <= '9'); i++) {
            }
            str = str.substring(i);
        } else
            return "0";
        return str;
    }

    public static String unpadRightNumericStr(String str) {
        int i;
        // Keeps the leading run of digits and cuts at the first non-digit, e.g. "0123FF" gives
        // "0123".
        for (i = 0; ((str.charAt(i) >= '0' && str.charAt(i) <= '9')); i++) {
        }
        str = str.substring(0, i);
        return str;
    }

    /**
     * Each pair of digits becomes one char whose code is the pair's value, e.g. "0512" gives chars
     * 5 and 12; the input needs even length, which packNumeric2 ensures.
     */
    public static String packNumeric(String numericStr) {
        int n;
        String packedStr = "";
        for (int i = 0; i < numericStr.length(); i += 2) {
            n = Integer.parseInt(numericStr.substring(i, i + 2));
            packedStr += (char) n;
        }
        return packedStr;
    }

    public static String unpackNumeric(String packedStr) {
        String numericStr = "";
        int n;
        for (int i = 0; i < packedStr.length(); i++) {
            n = packedStr.charAt(i);
            // Values under 10 get a leading '0', so every char unpacks to exactly two digits and
            // packNumeric's output is restored.
            if (n < 10) {
                numericStr += "0" + String.valueOf(n);
            } else {
                numericStr += String.valueOf(n);
            }
        }
        return numericStr;
    }

    public static String packNumeric2(String numericStr) {
        String packedStr;
        // Odd-length test: for length 5, 5/2*2 = 4, so "12345" is packed as "012345" behind
        // PADDED_SIGN.
        if (numericStr.length() != (numericStr.length() / 2 * 2))
            packedStr = PADDED_SIGN + packNumeric("0" + numericStr);
        else
            packedStr = UNPADDED_SIGN + packNumeric(numericStr);
        return packedStr;
    }

    public static String unpackNumeric2(String packedStr) {
        // Strips the marker first; for a padded string it also drops the leading '0' that
        // packNumeric2 added.
        if (packedStr.startsWith(PADDED_SIGN))
            return unpackNumeric(packedStr.substring(1)).substring(1);
        else
            return unpackNumeric(packedStr.substring(1));
    }

    public static String padRightEven(String str, char padChar) {
        // Prepends padChar only when the length is odd, so ("123", '0') gives "0123" and every
        // result has even length.
        return str.length() != str.length() / 2 * 2 ? padChar + str : str;
    }

    public static String padRightOdd(String str, char padChar) {
        // Prepends padChar only when the length is even, so every result has odd length.
        return str.length() == str.length() / 2 * 2 ? padChar + str : str;
    }

    public static String reverse(String str) {
        if (str == null)
            return null;
        String reversedStr = "";
        for (int i = str.length() - 1; i >= 0; i--) {
            reversedStr += str.charAt(i);
        }
        return reversedStr;
    }

    public static String unpadLeft(String str, char unpadChar) {
        int i = 0;
        // Stops at the first char other than unpadChar; a string made wholly of unpadChar returns
        // that char once, e.g. "000" gives "0".
        while (str.charAt(i) == unpadChar) {
            i++;
            if (i == str.length())
                return String.valueOf(unpadChar);
        }
        return str.substring(i);
    }

    /**
     * True when all chars are equal or each steps up or down by one code, e.g. "1111", "1234" or
     * "4321"; strings shorter than two chars count as weak.
     */
    public static boolean isWeak(String str) {
        return isFixed(str) || isIncremental(str) || isDecremental(str);
    }

    public static boolean isFixed(String str) {
        for (int i = 0; i < str.length() - 1; i++) {
            if (str.charAt(i) != (str.charAt(i + 1)))
                return false;
        }
        return true;
    }

    public static boolean isIncremental(String str) {
        for (int i = 0; i < str.length() - 1; i++) {
            // Compares char codes, so letters such as "abc" count as incremental, not only digits.
            if (str.charAt(i + 1) - str.charAt(i) != 1)
                return false;
        }
        return true;
    }

    public static boolean isDecremental(String str) {
        for (int i = 0; i < str.length() - 1; i++) {
            if (str.charAt(i) - str.charAt(i + 1) != 1)
                return false;
        }
        return true;
    }

    public static boolean isAlphabetic(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!((s.charAt(i) >= 'A' && s.charAt(i) <= 'Z') || (s.charAt(i) >= 'a' && s.charAt(i) <= 'z')))
                return false;
        }
        return true;
    }

    /**
     * Reverses each maximal run of chars for which isEnglish holds and leaves other chars in
     * place, e.g. "ab cd" gives "ba dc".
     */
    public static String reverseEnglish(String s) {
        int len = s.length();
        String result = "";
        int start;
        for (int i = 0; i < len;) {
            if (isEnglish(s.charAt(i))) {
                start = i;
                while (isEnglish(s.charAt(i))) {
                    i++;
                    if (i == len)
                        break;
                }
                result += reverse(s.substring(start, i));
            } else {
                result += s.charAt(i);
                i++;
            }
        }
        return result;
    }

    private static boolean isEnglish(char c) {
        // Accepts printable ASCII except space, '+' and '-', so those three end a run in
        // reverseEnglish.
        return c > 32 && c < 127 && c != '+' && c != '-';
    }

    /**
     * Splits on spaces and joins the words in reverse order with a space before each word, so "a
     * b" gives " b a".
     */
    public static String reverseWordsEnglish(String str) {
        String reversedWord = "";
        StringTokenizer stringTokenizer = new StringTokenizer(str, " ");
        ArrayList arrayList = new ArrayList();
        while (stringTokenizer.hasMoreTokens()) {
            arrayList.add(stringTokenizer.nextToken());
        }
        String aWord;
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            aWord = (String) arrayList.get(i);
            reversedWord = reversedWord + " " + aWord;
        }
        return reversedWord;
    }


    /**
     * Indexed by digit value; convertDigitsToArabicPresentation looks up c - '0' for each ASCII
     * digit and copies other chars unchanged.
     */
    static char[] digitsToArabicPresentation = {1632, 1633, 1634, 1635, 1636, 1637, 1638, 1639, 1640, 1641};

    public static String convertDigitsToArabicPresentation(String s) {
        String converted = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                converted += digitsToArabicPresentation[c - '0'];
            } else {
                converted += c;
            }
        }
        return converted;

    }

}
