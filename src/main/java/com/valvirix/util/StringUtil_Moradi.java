package com.valvirix.util;

import org.bouncycastle.util.encoders.Hex;

/**
 * Some useful string methods that are not among String class's methods
 * 
 */
public class StringUtil_Moradi {
   public final static String PADDED_SIGN = "p";
   public final static String UNPADDED_SIGN = "u";
   /**
    * Not used by padRight, padLeft and reverse, which each build their own buffer, so calls on
    * several threads don't mix.
    */
   public static StringBuffer sb;

   /**
    * A Method for right side padding a string
    * 
    * @param str
    *           the string to be padded
    * @param padChar
    *           a padding character to be filled for the right side of the
    *           string
    * @param lenght
    *           length of the padded string
    */
   public static String padRight(String str, char padChar, int lenght) {
      // A str already at or above lenght comes back as is and is never truncated.
      if (str.length() >= lenght)
         return str;
      StringBuffer sb = new StringBuffer(str);
      for (int i = str.length(); i < lenght; i++) {
         sb.append(padChar);
      }
      return sb.toString();
   }

   /**
    * A Method for left side padding a string
    * 
    * @param str
    *           the string to be padded
    * @param padChar
    *           a padding character to be filled for the left side of the string
    * @param lenght
    *           length of the padded string
    */
   public static String padLeft(String str, char padChar, int lenght) {
      if (str.length() >= lenght)
         return str;
      StringBuffer sb = new StringBuffer(str);
      for (int i = str.length(); i < lenght; i++) {
         // Inserting at 0 each time puts every pad char in front, so ("42", '0', 5) gives "00042".
         sb.insert(0, padChar);
      }
      return sb.toString();
   }

   /**
    * convert a unicode string to byte array
    * 
    * @param data
    *           the unicode string to be converted
    */
   public static byte[] unicodeStrToByte(String data) {
      // Two bytes per char, high byte first, so "A" gives {0x00, 0x41}.
      byte b[] = new byte[data.length() * 2];
      for (int i = 0, j = 0; i < data.length(); i++) {
         b[j++] = (byte) ((data.charAt(i) & 0xFF00) / 256);
         b[j++] = (byte) (data.charAt(i) & 0x00FF);
      }
      return b;
   }

   /**
    * convert a byte array to unicode string
    * 
    * @param b
    *           the byte array to be converted
    */
   public static String unicodeByteToStr(byte[] b) {
      String data = null;
      if (b.length > 0)
         data = "";
      // b must have even length or b[i + 1] runs off the end. A signed high byte still works
      // because the char cast keeps 16 bits: {0xFF, 0xFE} gives -2, which is 0xFFFE.
      for (int i = 0; i < b.length; i += 2) {
         data += (char) (b[i] * 256 + (b[i + 1] & 0x000000FF));
      }
      return data;
   }

   /**
    * convert a byte array to hexadecimal string
    * 
    * @param b
    *           the byte array to be converted
    */
   public static String byteToHexString(byte[] b) {
      // Lowercase hex, two digits per byte. An empty array returns null rather than "".
      byte[] bHex = Hex.encode(b);
      String data = null;
      if (b.length > 0)
         data = "";
      for (int i = 0; i < bHex.length; i++) {
         data += (char) bHex[i];
      }
      return data;
   }

   /**
    * convert a hexadecimal string to byte array
    * 
    * @param data
    *           the hexadecimal string to be converted
    */
   public static byte[] hexStringToByte(String data) {
      return Hex.decode(data.getBytes());
   }

   /**
    * convert a byte array to regular string
    * 
    * @param b
    *           the byte array to be converted
    */
   public static String byteToString(byte[] b) {
      // Each byte becomes the char 0-255 of the same value. Empty input returns null.
      String data = null;
      if (b.length > 0)
         data = "";
      for (int i = 0; i < b.length; i++) {
         data += (char) (b[i] & 0x000000FF);
      }
      return data;
   }

   /**
    * convert a regular string to byte array
    * 
    * @param s
    *           the string to be converted
    */
   public static byte[] stringToByte(String s) {
      // Only the low 8 bits of each char are kept.
      byte b[] = new byte[s.length()];
      for (int i = 0; i < s.length(); i++) {
         b[i] = (byte) (s.charAt(i) & 0x000000FF);
      }
      return b;
   }

   /**
    * check that string contains numeric value or not
    * 
    * @param s
    * @return true if string contains numeric value otherwise false.
    */

   public static boolean isNumeric(String s) {
      // An empty string returns true. Signs and separators return false.
      for (int i = 0; i < s.length(); i++) {
         if (!(s.charAt(i) >= '0' && s.charAt(i) <= '9'))
            return false;
      }
      return true;
   }

   /**
    * unpad and format a left padded numeric string<br>
    * for example converts string <i> 000000000000999999 </i> to string <i>
    * 999,999 </i>
    * 
    * @param amount
    *           the left padded numeric string to be unpadded and formatted
    * @return the formatted and unpadded string
    */
   public static String unpadAndFormatAmount(String amount) {
      amount = unpadLeftNumericStr(amount);
      return formatAmount(amount);
   }

   /**
    * format a string by adding comma to it<br>
    * for example converts string <i>1234567</i> to string <i>1,234,567</i>
    * 
    * @param amount
    *           the string to be formatted
    * @return the formatted string
    */
   public static String formatAmount(String amount) {
      String formattedAmount = "";
      // Takes three digits at a time from the right and prepends them. Strings of three or fewer
      // digits skip the loop.
      while (amount.length() > 3) {
         if (!(("").equals(formattedAmount))) {
            formattedAmount = amount.substring(amount.length() - 3, amount
                  .length())
                  + "," + formattedAmount;
         } else {
            formattedAmount = amount.substring(amount.length() - 3, amount
                  .length());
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

   /**
    * unpad and format a left padded numeric string<br>
    * for example converts string <i> +000000000001234567 </i> to string <i>
    * +1,234,567</i>
    * 
    * @param amount
    *           the signed left padded numeric string to be unpadded and
    *           formatted
    * @return the formatted and unpadded string
    */
   public static String formatSignedAmount(String amount) {
      // amount needs at least two chars: the sign and one digit.
      return amount.charAt(0) + unpadAndFormatAmount(amount.substring(1));
   }

   /**
    * format a date string by adding '/' to it<br>
    * for example converts string <i>30112006</i> to string <i>30/11/2006</i>
    * 
    * @param dateStr
    *           the string to be formatted
    * @return the formatted string
    */
   public static String formatDate(String dateStr) {
      // dateStr needs at least four chars. Everything after the month is taken whole as the year.
      return dateStr.substring(0, 2) + "/" + dateStr.substring(2, 4) + "/"
            + dateStr.substring(4);
   }

   /**
    * converts hex string to decimal(int) value
    * 
    * @param s
    *           the hex string
    */
   public static int hex2decimal(String s) {
      final String digits = "0123456789ABCDEF";
      // Input is upper-cased first, so "ff" and "FF" both give 255.
      String upper = s.toUpperCase();
      int val = 0;
      for (int i = 0; i < upper.length(); i++) {
         char c = upper.charAt(i);
         int d = digits.indexOf(c);
         val = 16 * val + d;
      }
      return val;
   }

   /**
    * Returns uppercase digits, so 4095 gives "FFF". A negative d returns "".
    */
   public static String decimal2hex(int d) {
      final String digits = "0123456789ABCDEF";
      if (d == 0)
         return "0";
      String hex = "";
      while (d > 0) {
         int digit = d % 16;
         hex = digits.charAt(digit) + hex;
         d = d / 16;
      }
      return hex;
   }

   /**
    * unpad a left padded numeric string<br>
    * for example converts string <i>00000059035</i> to string <i>59035</i>
    * 
    * @param str
    *           the left padded numeric string to be unpadded
    * @return the unpadded string
    */
   public static String unpadLeftNumericStr(String str) {
      int i;
      // Skips any non-digit prefix such as a sign. A string with no digits runs past the end.
      for (i = 0; !(str.charAt(i) >= '0' && str.charAt(i) <= '9'); i++)
         ;
      str = str.substring(i);
      // All-zero strings return "0" here, because the next loop looks for 1-9 and would run past
      // the end of "0000". Long.parseLong throws on a non-digit after the first digit.
      if (Long.parseLong(str) != 0) {
         for (i = 0; !(str.charAt(i) >= '1' && str.charAt(i) <= '9'); i++)
            ;
         str = str.substring(i);
      } else
         return "0";
      return str;
   }

   /**
    * unpad a right padded numeric string by keeping its leading digits<br>
    * for example converts string <i>0123456FFF</i> to string <i>0123456</i>
    * 
    * @param str
    *           the right padded numeric string to be unpadded
    * @return the unpadded string
    */
   public static String unpadRightNumericStr(String str) {
      int i;
      // An all-digit str has no stopping char and throws at charAt(length).
      for (i = 0; ((str.charAt(i) >= '0' && str.charAt(i) <= '9')); i++)
         ;
      str = str.substring(0, i);
      return str;
   }

   /**
    * Packs a numeric string into string in which every character of it holds
    * the integer value of two corresponding digits in original string.
    * 
    * @param numericStr
    *           numeric string to be packed
    * @return the packed numeric string
    */
   public static String packNumeric(String numericStr) {
      int n;
      String packedStr = "";
      // numericStr needs even length, or substring(i, i + 2) throws on the last digit. "0599"
      // gives chars 5 and 99.
      for (int i = 0; i < numericStr.length(); i += 2) {
         n = Integer.parseInt(numericStr.substring(i, i + 2));
         packedStr += (char) n;
      }
      return packedStr;
   }

   /**
    * Unpack a string which packed by packNumeric method
    * 
    * @param packedStr
    *           string to be unpacked
    * @return the unpacked string
    */
   public static String unpackNumeric(String packedStr) {
      String numericStr = "";
      int n;
      for (int i = 0; i < packedStr.length(); i++) {
         n = packedStr.charAt(i);
         // Values below 10 get a leading zero so each such char still yields two digits.
         if (n < 10) {
            numericStr += "0" + String.valueOf(n);
         } else {
            numericStr += String.valueOf(n);
         }
      }
      return numericStr;
   }

   /**
    * Packs a numeric string like packNumeric, prefixed with <i>p</i> when a
    * leading zero was added to make its length even, otherwise with <i>u</i>
    * 
    * @param numericStr
    *           the string to be packed
    * @return the packed string
    */
   public static String packNumeric2(String numericStr) {
      String packedStr;
      // "123" is odd, so it becomes "p" plus packNumeric("0123"). "1234" becomes "u" plus
      // packNumeric("1234").
      if (numericStr.length() != (numericStr.length() / 2 * 2))
         packedStr = PADDED_SIGN + packNumeric("0" + numericStr);
      else
         packedStr = UNPADDED_SIGN + packNumeric(numericStr);
      return packedStr;
   }

   /**
    * unpack a string which packed by packNumeric2 method
    * 
    * @param packedStr
    *           the string to be unpacked
    * @return the unpacked string
    */
   public static String unpackNumeric2(String packedStr) {
      // Drops the prefix, and for "p" also the zero added by packNumeric2. Any other prefix is
      // taken as unpadded.
      if (packedStr.startsWith(PADDED_SIGN))
         return unpackNumeric(packedStr.substring(1)).substring(1);
      else
         return unpackNumeric(packedStr.substring(1));
   }

   /**
    * pad a string on its left side to have even length
    * 
    * @param str
    *           the string to be padded
    * @param padChar
    *           a padding character
    * @return the padded string
    */
   public static String padRightEven(String str, char padChar) {
      // Prepends padChar only when the length is odd.
      return str.length() != str.length() / 2 * 2 ? padChar + str : str;
   }

   /**
    * pad a string on its left side to have odd length
    * 
    * @param str
    *           the string to be padded
    * @param padChar
    *           a padding character
    * @return the padded string
    */
   public static String padRightOdd(String str, char padChar) {
      // Prepends padChar when the length is even, including the empty string.
      return str.length() == str.length() / 2 * 2 ? padChar + str : str;
   }

   /**
    * reverse a string<br>
    * for example reverse of 'amount' is 'tnuoma'
    * 
    * @param str
    *           the string to be reversed
    * @return the reversed string
    */
   public static String reverse(String str) {
      if (str == null)
         return null;
      StringBuffer sb = new StringBuffer("");
      for (int i = str.length() - 1; i >= 0; i--) {
         sb.append(str.charAt(i));
      }
      return sb.toString();
   }

   /**
    * A Method for unpad a left padded string
    * 
    * @param str
    *           the string to be unpadded
    * @param unpadChar
    *           a padding character to be removed from the left side of the
    *           string
    */
   public static String unpadLeft(String str, char unpadChar) {
      int i = 0;
      // str must contain a character other than unpadChar, otherwise charAt runs past the end.
      // "0007" with '0' gives "7".
      while (str.charAt(i) == unpadChar)
         i++;
      return str.substring(i);
   }

   /**
    * "1111", "1234" and "4321" are weak. Length 0 or 1 also counts, as every check passes without
    * comparing.
    */
   public static boolean isWeak(String str) {
      return isFixed(str) || isIncremental(str) || isDecremental(str);
   }

   public static boolean isFixed(String str) {
      int len = str.length() - 1;
      for (int i = 0; i < len; i++) {
         if (str.charAt(i) != (str.charAt(i + 1)))
            return false;
      }
      return true;
   }

   public static boolean isIncremental(String str) {
      int len = str.length() - 1;
      for (int i = 0; i < len; i++) {
         // Char codes are compared, so letters count too: "abc" is incremental.
         if (str.charAt(i + 1) - str.charAt(i) != 1)
            return false;
      }
      return true;
   }

   public static boolean isDecremental(String str) {
      int len = str.length() - 1;
      for (int i = 0; i < len; i++) {
         if (str.charAt(i) - str.charAt(i + 1) != 1)
            return false;
      }
      return true;
   }

   public static boolean isAlphabetic(String s) {
      int len = s.length();
      for (int i = 0; i < len; i++) {
         if (!((s.charAt(i) >= 'A' && s.charAt(i) <= 'Z') || (s.charAt(i) >= 'a' && s
               .charAt(i) <= 'z')))
            return false;
      }
      return true;
   }

   /**
    * Reverses each run of printable ASCII except space, '+' and '-', and leaves other chars where
    * they are, so "ab 12" gives "ba 21".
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
               // Stops at the end so charAt(len) is never read.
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
      return c > 32 && c < 127 && c != '+' && c != '-';
   }

}
