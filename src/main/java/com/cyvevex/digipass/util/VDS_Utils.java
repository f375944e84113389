package com.cyvevex.digipass.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/******************************************************************************************
 *
 *  Procedure   : VDS_Utils
 *
 *  Description : static class containing all utilities procedure
 *
 *******************************************************************************************/
public class VDS_Utils {
	/**
	 * 512 hex characters in 32 groups of 16, which is 256 bytes at two characters per byte.
	 */
	public static final String DGP_NEW_TRANSF_TABLE =
"9282552390712263" +
"3725FEFFFAFBFCFD" +
"5953064479758813" +
"6436EFEAEBECEDEE" +
"3446352157272065" +
"7703DADBDCDDDEDF" +
"1078814984013296" +
"1102CBCCCDCECFCA" +
"0424005445728709" +
"7383BCBDBEBFBABB" +
"7698124238339405" +
"9186ADAEAFAAABAC" +
"2839684715566017" +
"99079E9F9A9B9C9D" +
"2618507493897061" +
"31588F8A8B8C8D8E" +
"1669300843856762" +
"95487A7B7C7D7E7F" +
"5266142919975140" +
"80416B6C6D6E6F6A" +
"E5F4A3B2C1D0E9F8" +
"A7B65C5D5E5F5A5B" +
"F5A4B3C2D1E0F9A8" +
"B7C64D4E4F4A4B4C" +
"A5B4C3D2E1F0A9B8" +
"C7D63E3F3A3B3C3D" +
"B5C4D3E2F1A0B9C8" +
"D7E62F2A2B2C2D2E" +
"C5D4E3F2A1B0C9D8" +
"E7F61A1B1C1D1E1F" +
"D5E4F3A2B1C0D9E8" +
"F7A60B0C0D0E0F0A";


/**********************************************************************************************************************
 *
 * Procedure   : AsciiToHex_F
 *
 * Description :
 *				static sub program removing the ASCII offset of a hexadecimal character
 *
 **********************************************************************************************************************/
public static byte AsciiToHex_F(byte ByteAscii){

byte TempByte,byRet;

	TempByte = (byte) (ByteAscii - 48);
    if (TempByte > 9){
    	byRet = (byte) (ByteAscii - 55);
    }
    else{
    	byRet = TempByte;
    }
	return byRet;
}


/**********************************************************************************************************************
 * Procedure   : Byte2Hex
 *
 * Description : giving 1 byte b, return a string
 *
 **********************************************************************************************************************/
public static   String Byte2Hex(byte b)
{
	// Returns hex String representation of byte b
	String ss = Integer.toHexString( b & 0xFF);
	// No zero padding: 5 gives "0x5", and -1 gives "0xFF" because of the mask.
	return "0x"+ss.toUpperCase();
}


/****************************************************************************************
Procedure   : BytesLngIn0ToDigitsNoLng

Description : Convert from a byte array with the first byte (i.e byte[0]) representing
			  the length to the correspond string ( only ASCII data )

*****************************************************************************************/
public static String BytesLngIn0ToDigitsNoLng(byte[] ByteArray0)
{
int length;
String sRet;

	// Byte 0 is read unsigned, so lengths 0 to 255 work, and the array must hold length+1 bytes.
	// trim removes leading and trailing spaces and control characters, zero padding included.
	length = 0x00FF & ByteArray0[0];
	sRet = new String (ByteArray0,1,length).trim();
    return sRet;
}

/****************************************************************************************
 *
 *  Procedure   : BytesToAscii
 *
 *  Description : convert a buffer of bytes in  ASCII format
 *
 ****************************************************************************************/
public static byte[] BytesToAscii(	byte[] pszIn,
									int len_OutOf)
{
byte [] UnPacked;
int i;

	// Gives two ASCII hex digits per input byte, high nibble first, in upper case: 0x3C gives
	// '3','C', since 12 + 0x37 is 'C'. Only the first len_OutOf bytes are read.
	UnPacked= new byte[len_OutOf*2];

	for(i=0;i<len_OutOf;i++){
		UnPacked [(i*2)+1]=(byte)( pszIn[i] & 0x0F);		// Mask the rightmost nibble
        UnPacked [i*2] =( byte )(( pszIn[i] >> 4) & 0x0F); // Shift the leftmost nibble right by 4
	}
	for (i=0;i<len_OutOf*2;i++){
        // if the nibble is greater than 9 then the required Ascii character starts with "A"
        if ( UnPacked[i] > 9){
        	// Automatically converts value in Unpacked to an Ascii HEX value
        	UnPacked [i]=(byte)(UnPacked [i] +  0x37);
        }
        // Otherwise the character starts with "0"
        else{
        	UnPacked [i]=(byte)(UnPacked [i] +  0x30);
         }
    }

	return UnPacked;
}


/****************************************************************************************
 *
 *  Procedure   : BytesToDigits
 *
 *  Description : Convert a byte array in string format
 *
 ****************************************************************************************/

public static String BytesToDigits(byte[] ByteArray)
{
int len,lenf;
String sRet;


	len = ByteArray.length;
	// The whole array is converted, whatever its length.
	lenf = len;
	sRet = new String (ByteArray,0,lenf).trim();

    return sRet;

}



/****************************************************************************************
 *
 *  Procedure   : BytesToHexString *
 *  Description : Convert a buffer of bytes into a hex presentation
 *
 ****************************************************************************************/
public static String BytesToHexString(byte[]bytes){
	String s, stemp;
	int i;

	s="";

	for (i=0;i<bytes.length;i++){

		// Masked so negative bytes give two digits, padded to two and upper-cased: -1 gives "FF".
		int byteValue = bytes[i] & 0xFF;
		stemp= Integer.toHexString(byteValue);
		if ( stemp.length()==1) stemp="0"+stemp;
		s+=stemp.toUpperCase();
	}
	return s;
}
/****************************************************************************************
 *
 *  Procedure   : BytesToHexString_LngIn0
 *	Description : Convert from a byte array with the first byte (i.e byte[0]) representing
 *			  the length to the correspond string in Hex.
 *
 ****************************************************************************************/
public static String  BytesToHexString_LngIn0(byte[] ByteArray0)
{
	int len_OutOf,i;
	String s,stemp;
	s="";
	// Byte 0 counts itself, so bytes 1 to len-1 are printed: {4, 0x0A, 0x0B, 0x0C} gives "0A0B0C".
	// It is read signed, so a length above 127 prints nothing.
	len_OutOf =  ByteArray0[0];

	for (i=1;i<len_OutOf;i++){
		int byteValue = ByteArray0[i] & 0xFF;
		stemp= Integer.toHexString(byteValue);
		if ( stemp.length()==1) stemp="0"+stemp;
		s+=stemp.toUpperCase();
	}

	return s;
}


/****************************************************************************************
 *
 *  Procedure   : DigitsToBytesArrayLngIn0
 *  Description : Convert a String into a byte array, one byte per character,
 *  				and add an extra byte in index zero holding the length plus one
 *
 ****************************************************************************************/
public static byte[] DigitsToBytesArrayLngIn0(String sIn_InPlace)
{
	byte[] BytesOut;
	byte[] pszIn;

	// Null input returns null.
	if ( sIn_InPlace == null)
  		BytesOut = null;
  	else{
 		pszIn = sIn_InPlace.getBytes();
 		BytesOut = new byte[sIn_InPlace.length()+1];
 		System.arraycopy(pszIn,0,BytesOut, 1, (short) sIn_InPlace.length());
 		// Byte 0 holds length+1 so it equals the array length, the form BytesToHexString_LngIn0
 		// expects: "12" gives {3,'1','2'}.
 		BytesOut[0]=(byte)(sIn_InPlace.length()+1);
 	}
return BytesOut;
}





/****************************************************************************************
 *
 *  Procedure   : DigitsToBytesLngIn0
 *  Description : Convert a digits String into a buffer of bytes, one byte per character,
 *      and add an extra byte in index zero for the length
 *
 ****************************************************************************************/
public static byte[] DigitsToBytesLngIn0(String sIn_InPlace)
{
byte[] BytesOut;
byte[] pszIn;

  if ( sIn_InPlace == null)
    BytesOut = null;
  else{

    pszIn = sIn_InPlace.getBytes();
    // Byte 0 holds only the character count, the form BytesLngIn0ToDigitsNoLng reads: "12" gives
    // {2,'1','2'}.
    BytesOut = new byte[sIn_InPlace.length()+1];
    System.arraycopy(pszIn,0,BytesOut, 1, (short) sIn_InPlace.length());

    BytesOut[0]=(byte)sIn_InPlace.length();

  }
  return BytesOut;
}


/****************************************************************************************
 *
 *  Procedure   : DigitsToBytesVC
 *  Description : Convert a digits String ( only ascii character ) into a buffer of bytes ( VC format )
 *						( length is divided by 2 )
 *
 ****************************************************************************************/
public static   byte[] DigitsToBytesVC(	String sIn_InPlace, // Must not be null
                                        int len)
{

	int i;
	byte[] BytesOut;
	char[] pszIn,pszInTmp;

	// len must be even and no larger than the string length, or the copy throws. Each pair of
	// uppercase hex digits becomes one byte: "3C" gives 0x3C.
	pszIn= sIn_InPlace.toCharArray();

	pszInTmp= new char[len];
	BytesOut= new byte[len/2];

	// copy original data
	System.arraycopy(pszIn, 0, pszInTmp, 0, len);


	for(i=0;i<len;i++){
		if ( pszInTmp[i]>'9' ){
			pszInTmp[i] = (char) (pszInTmp[i] - 55 );
		}
		else{
			pszInTmp[i] = (char) (pszInTmp[i] - 48 );
		}
	}
	for(i=0;i<len/2;i++){
		BytesOut[i]=(byte)(((pszInTmp[i*2]<<4)& ((byte)0xF0))  +(byte)(pszInTmp[i*2+1]&0x0F)  ); // shift by 4 place
	}

	return BytesOut;
}

/*********************************************************************************************************************
 *
 *  Procedure   :   HexFF_2_Int
 *
 *  Description :  convert the String representation in hex of one byte into an integer
 *
 *********************************************************************************************************************/
public static int HexFF_2_Int(String pszString_1byte)
{
	// Only the first two characters are parsed, giving 0 to 255; a shorter string throws.
	return Integer.parseInt(pszString_1byte.substring(0,2), 16);
}


/***************************************************************************************************
 * Procedure   : HexStringToBytes
 *
 * Description : translate a hex String to a byte array
 *
 **************************************************************************************************/
public static   byte[] HexStringToBytes(String pszString)
{
    	String tempString;
    	long tempLongVal;
	 	int i,BytesOutLen;
	 	byte [] BytesOut;
	 	// A trailing odd character is ignored: "0AFF" gives {0x0A, (byte)0xFF}. A non-hex pair
	 	// throws NumberFormatException.
	 	BytesOutLen= pszString.length() / 2;
		BytesOut = new byte[BytesOutLen];

	    // Translate the String Two digits by two digits into byte format
	    for(i=0;i<=BytesOutLen -1 ;i++) {
	        tempString=pszString.substring(i*2,i*2+2);
	        tempLongVal=Long.parseLong(tempString, 16);
	        BytesOut[i]=(byte)(tempLongVal&0xFF);
	    }
	    return BytesOut;
}



/******************************************************************************************
 *
 *  Procedure   : SDV_Analyzer
 *
 *  Description : dumps the content of a static vector
 *
 *******************************************************************************************/
public static void SDV_Analyzer(byte[] in_static_vector_data,
        	boolean Analyze_FirstSetting, // analyze setting from 0 to 55
        	boolean Analyze_SecondSetting, // analyze setting for user APP 1 & 2
        	boolean analyze) // Flag enabling the logging of the analysis

{
// Only reads the vector, never writes back to it; every line goes to VDS_log at level 2.
boolean debug;
int nLocalOffset;
// Scratch buffer: byte 0 holds a length for the LngIn0 helpers, and the rest holds up to 17 data
// bytes.
byte[] tp_Temp =new byte[18];

	debug = analyze;

	if (Analyze_FirstSetting) {


	    if (debug)
        	VDS_log ((short) 2, "******************* STATIC VECTOR CONTENT *****************");
        if (debug)
        	VDS_log ((short) 2, "[----------------- Activation Settings -------------]");

    	nLocalOffset = 0;
		if (debug)
			VDS_log ((short) 2, "[0]= Overall length          = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[1]= Version Number          = "+in_static_vector_data[nLocalOffset++]);

		System.arraycopy(in_static_vector_data,nLocalOffset,tp_Temp, 1,3);
		// Three prefix bytes sit at 1 to 3 with length 4. Index 4 is still zero, and trim removes
		// it, so three characters print.
		tp_Temp[0]=4;

		if (debug)
			VDS_log ((short) 2, "[2,4]=Serial Number Prefix   = "+ BytesLngIn0ToDigitsNoLng(tp_Temp));
		nLocalOffset +=3;

		 byte[] tp_BytesTemp = new byte[18];
		System.arraycopy( in_static_vector_data , nLocalOffset , tp_BytesTemp ,1,17);
		// Length 17 counts the length byte, so 16 key bytes print, matching the 16-byte advance
		// below.
		tp_BytesTemp[0]=17;
		if (debug)
			VDS_log ((short) 2, "[5,20]= Master Key           = "+BytesToHexString_LngIn0(tp_BytesTemp));
		nLocalOffset +=16;


		tp_Temp= new byte[18];
		if (debug)
			VDS_log ((short) 2, "[21]=ACode Length"+"            = "+Byte2Hex( in_static_vector_data [ nLocalOffset++ ] ));
		if (debug)
			VDS_log ((short) 2, "[22]=ACode Type"+"              = "+Byte2Hex( in_static_vector_data [ nLocalOffset++ ] ));

        if (debug)
            VDS_log ((short) 2, "[----------------- PIN Settings --------------------]");

		if (debug)
			VDS_log ((short) 2, "[23] PIN Check Level"   + "         = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[24] PIN Min Length"    + "          = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[25] PIN Change Allowed"+ "      = "+in_static_vector_data[nLocalOffset++]);

		if (debug)
			VDS_log ((short) 2, "[26] PIN Error value"   + "         = "+in_static_vector_data[nLocalOffset++]);

		if (debug)
			VDS_log ((short) 2, "[27] PIN Fatal value"   + "         = "+in_static_vector_data[nLocalOffset++]);

		if (debug)
			VDS_log ((short) 2, "[28] PIN Time Out value"+ "      = "+in_static_vector_data[nLocalOffset++]);

        // One byte containing PIN Wait Time (Hight nybble) and PIN Iteration Number (Low nybble)
        if (debug){
        	// Byte 29 packs wait time in the high nibble and iteration count in the low nibble:
        	// 0x35 gives 3 and 5.
        	byte bPIN_Wait_Time = (byte)((in_static_vector_data[nLocalOffset]&0xF0)>>4) ;
        	byte bPIN_Iteration_Number = (byte) ((in_static_vector_data[nLocalOffset]) & ((byte) 0x0f)) ;

	        VDS_log ((short) 2, "[29] & 0xF0 PIN Wait"   + "        = "  +bPIN_Wait_Time);
        	VDS_log ((short) 2, "[29] & 0x0F Iteration Number"   + "        = "  +bPIN_Iteration_Number);
			nLocalOffset++;
        }

		if (debug)
			VDS_log ((short) 2, "[30] PIN Error Action"  + "        = "+in_static_vector_data[nLocalOffset++]);

    	if (debug)
        	VDS_log ((short) 2, "[----------------- APPLI 1 Settings ------------------]");

		System.arraycopy(in_static_vector_data,nLocalOffset,tp_Temp, 1,5);
		// Length 5 counts the length byte, so four codeword bytes print, bytes 31 to 34, hence the
		// advance of 4.
		tp_Temp[0]=5;
   		nLocalOffset +=4;
		if (debug)
			VDS_log ((short) 2, "[31,34]= CodeWord            = 0x"+BytesToHexString_LngIn0(tp_Temp));

		tp_Temp= new byte[18];
		if (debug)
			VDS_log ((short) 2, "[35] APPLI_1 TDES_USED"         + "       = "+in_static_vector_data[nLocalOffset++]);

		// an output length of 0 means 16
		if ( in_static_vector_data[nLocalOffset]!=0)
			tp_BytesTemp[0]=in_static_vector_data[nLocalOffset];
		else
			tp_BytesTemp[0]=(byte)(16);
		nLocalOffset++;
		if (debug)
			VDS_log ((short) 2, "[36] APPLI_1 output Length"     + "   = "+(int)tp_BytesTemp[0]);

		if (debug)
			VDS_log ((short) 2, "[37]=APPLI_1 CHECKIGIT_USED"    + "  = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[38] APPLICATION 1 ENABLED"     + "   = "+in_static_vector_data[nLocalOffset++]);

		if (debug)
			VDS_log ((short) 2, "[39] OTP type(0=D,1=H)"     + "       = "+in_static_vector_data[nLocalOffset++]);


 		// APPLI 2 settings
    	if (debug)
        	VDS_log ((short) 2, "[----------------- APPLI 2 Settings ------------------]");

		System.arraycopy(in_static_vector_data,nLocalOffset,tp_Temp, 1,5);
		// Same as application 1: four codeword bytes, 40 to 43, are printed.
		tp_Temp[0]=5;
   		nLocalOffset +=4;
		if (debug)
			VDS_log ((short) 2, "[40,43]= CodeWord            = 0x"+BytesToHexString_LngIn0(tp_Temp));

		tp_Temp= new byte[18];
		if (debug)
			VDS_log ((short) 2, "[44] APPLI_2 TDES_USED"         + "       = "+in_static_vector_data[nLocalOffset++]);

		// an output length of 0 means 16
		if (in_static_vector_data[nLocalOffset]!=0)
			tp_BytesTemp[0]=in_static_vector_data[nLocalOffset];
		else
				tp_BytesTemp[0]=(byte)(16);
		nLocalOffset++;
		if (debug)
			VDS_log ((short) 2, "[45] APPLI_2 output Length"     + "   = "+(int)tp_BytesTemp[0]);

		if (debug)
			VDS_log ((short) 2, "[46]=APPLI_2 CHECKIGIT_USED"     + "  = "
			+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[47] APPLICATION 2 ENABLED"     + "   = "
			+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[48] Number of Datafields"     + "    = "
			+in_static_vector_data[nLocalOffset++]);

		if (debug)
			VDS_log ((short) 2, "[49] Signature type(0=D,1=H)"     + " = "+in_static_vector_data[nLocalOffset++]);

    	if (debug)
        	VDS_log ((short) 2, "[----------------- Filler ------------------]");

		if (debug)
			VDS_log ((short) 2, "[50] *** FREE *** Set to 0"     + "   = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[51] *** FREE *** Set to 0"     + "   = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[52] *** FREE *** Set to 0"     + "   = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[53] *** FREE *** Set to 0"     + "   = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[54] *** FREE *** Set to 0"     + "   = "+in_static_vector_data[nLocalOffset++]);
		if (debug)
			VDS_log ((short) 2, "[55] *** FREE *** Set to 0"     + "   = "+in_static_vector_data[nLocalOffset]);

	} // Analyze_FirstSetting


	if (Analyze_SecondSetting){

		System.arraycopy(in_static_vector_data, 55, tp_Temp, 1, 8);
		tp_Temp[0]=8;

		System.arraycopy(in_static_vector_data, 62, tp_Temp, 1, 9);
		tp_Temp[0]	=	9;

		tp_Temp= new byte[18];
		System.arraycopy(in_static_vector_data, 70, tp_Temp, 1, 9);
		tp_Temp[0]=9;

		tp_Temp= new byte[18];
		System.arraycopy(in_static_vector_data, 78, tp_Temp, 1, 9);
		tp_Temp[0]=9;

		tp_Temp= new byte[18];
		System.arraycopy(in_static_vector_data, 86, tp_Temp, 1, 5);
		tp_Temp[0]=5;

		tp_Temp= new byte[18];
		System.arraycopy(in_static_vector_data, 90, tp_Temp, 1, 5);
		tp_Temp[0]=5;

		tp_Temp= new byte[18];
		System.arraycopy(in_static_vector_data, 94, tp_Temp, 1, 5);
		tp_Temp[0]=5;

		tp_Temp= new byte[18];
		System.arraycopy(in_static_vector_data, 98, tp_Temp, 1, 5);
		tp_Temp[0]=5;

		tp_Temp= new byte[18];
		System.arraycopy(in_static_vector_data, 102, tp_Temp, 1, 5);
		tp_Temp[0]=5;

	} //Analyze_SecondSetting

}




/******************************************************************************************
 *
 *  Procedure   : VDS_log
 *
 *  Description : log information in every implementation
 *
 ******************************************************************************************/
public static void VDS_log(
	int level,
	String szMessage)
{
	// The short cast makes this call resolve to the short overload; without it the method would
	// call itself and never return.
	VDS_log((short) level, szMessage);
}

/******************************************************************************************
 *
 *  Procedure   : VDS_log
 *
 *  Description : log information in every implementation
 *
 ******************************************************************************************/
public static void VDS_log(
	int level,
	String szMessage,
	String szMessage2)
{
	// The short cast sends this call to the short overload; without it the method would call
	// itself and never return.
	VDS_log((short) level, szMessage, szMessage2);
}

/******************************************************************************************
 *
 *  Procedure   : VDS_log
 *
 *  Description : log information in every implementation
 *
 ******************************************************************************************/
public static void VDS_log(
	int level,
	String szMessage,
	byte[] bocontent)
{
	// The short cast sends this call to the short overload; without it the method would call
	// itself and never return.
	VDS_log((short) level, szMessage, bocontent);
}

/******************************************************************************************
 *
 *  Procedure   : VDS_log
 *
 *  Description : log information in every implementation
 *
 ******************************************************************************************/
public static void VDS_log(
	short level,
	String szMessage)
{
	// Only levels 2 and below reach standard output; higher levels are dropped.
	if(level <= 2)
	{
		System.out.println(szMessage);
	}
}



/******************************************************************************************
 *
 *  Procedure   : VDS_log
 *
 *  Description : log information in every implementation
 *
 ******************************************************************************************/
public static void VDS_log(
	short level,
	String szMessage,
	String szMessage2)
{
	if(level <= 2)
	{
		// Prints the second text's length between underscores, so "id" and "abc" give "id _3_ ,
		// abc". szMessage2 must not be null.
		System.out.println(szMessage+" _"+szMessage2.length()+"_ , " +szMessage2);
	}
}



/******************************************************************************************
 *
 *  Procedure   : VDS_log
 *
 *  Description : log information in every implementation
 *
 ******************************************************************************************/
public static void VDS_log(
	short level,
	String szMessage,
	byte[] bocontent)
{
    int i,tempInt;

	if(level <= 2)
	{
		if ( bocontent!=null)
		{
			i=bocontent.length;
			System.out.println(szMessage+" (lng = "+i + ")= ");
			i= 0;
			while (i<bocontent.length)
			{
				tempInt= bocontent[i]&0xFF;
				// No zero padding: 0x05 prints as "5".
				System.out.print(" ["+i+"]="+Integer.toString(tempInt, 16).toUpperCase());
				i++;
			}
		}
		else
		{
			// A null array logs only the message.
			System.out.println(szMessage);
		}

		System.out.println();
	}
}


	/**
	 * Pads single digits only: "7" gives "07".
	 */
	private static String padTwoDigits (String str) {
		return (str.length() == 1) ? "0"+str : str;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Converts a 4 bytes array, into a 10 zero padded decimal string				//
	// for instance, begins like this								//
	//	0000000000- 0000000255 - 0000000016							//
	////////////////////////////////////////////////////////////////////////////////
	public static String fourBytesToDecimal10 (byte[] dataIn) {
		// Bytes are read unsigned and big-endian: {0,0,1,0} gives "0000000256". The largest value,
		// all 0xFF, is 4294967295, exactly 10 digits, so padding never has to cut. Null or any
		// length other than 4 gives "".
		StringBuffer strBuf = new StringBuffer("");
		if (dataIn != null && dataIn.length == 4) {
			long tmp = 0;
			for (int i=0;i<4;i++) {
				// the sum as to be done as a long, not an int (to avoid an overflow, and to see the sign
				// # x & 0xFFL makes first argument be a long
				tmp += ((0xFFL & dataIn[i]) << (24-(8*i))) & 0xFFFFFFFFL;
			}
			strBuf.append(Long.toString(tmp));
			while (strBuf.length() < 10) {
				strBuf.insert(0,"0");
			}
		}
		return strBuf.toString();
	}

	////////////////////////////////////////////////////////////////////////////////
	// <strA> and <strB> may be not the same size                                 //
	// the shortest one is repeated up to the length of the largest one           //
	////////////////////////////////////////////////////////////////////////////////
	private static byte[] xorStringBytes (String strA, String strB) {
		String strShort = null;
		String strLong = null;
		if (strA.length() <= strB.length()) {
			strShort = strA;
			strLong = strB;
		} else {
			strShort = strB;
			strLong = strA;
		}

		// The shorter string is repeated to the longer length: "AB" against "12345" becomes
		// "ABABA". With equal lengths strA is the one repeated, which makes no difference to XOR.
		// An empty string makes extendString return "", so the result is then empty. Both sides go
		// through getBytes, so char and byte counts must match, meaning single-byte characters
		// only.
		byte[] bytesShort = extendString(strShort, strLong.length()).getBytes();
		byte[] bytesLong = strLong.getBytes();
		byte[] res = new byte[bytesShort.length];

		for (int ii=0; ii < res.length; ii++) {
			res[ii] = (byte)(bytesShort[ii]^bytesLong[ii]);
		}
		return res;
	}

	////////////////////////////////////////////////////////////////////////////////
	// this function convert all DTF input to a 8bytes array output               //
	//                                                                            //
	// return a String with the 8 bytes of data HexAscii displayable              //
	//                                                                            //
	////////////////////////////////////////////////////////////////////////////////
	public static String allDTF_To_8Bytes (String strIn) {
		// The fold below reads 32 bytes of this hash result; the return value is 16 uppercase hex
		// characters.
		byte[] tab32Bytes = VDS_Crypto.VDS_bHash(strIn,VDS_Crypto.SHA_256,32);
		// Fold the 32 bytes of the hash onto 8 bytes
		byte[] tab8Bytes = bStack32BytesOn8Bytes (tab32Bytes);
		return bytesToHexaString(tab8Bytes).toUpperCase();
	}
	////////////////////////////////////////////////////////////////////////////////
	// this function apply a operator 8bytes function created for 8 bytes result	//
	// based on DTF and a hash of this DTF										//
	//                                                                            //
	//                                                                            //
	////////////////////////////////////////////////////////////////////////////////
	public static String applyMITMAProtection (String strInitialInData, String strDTFHashed) {
		// Both inputs are upper-cased before hashing, so hex given in either case gives the same
		// result. The hash input is the DTF hash followed by the data, in that order.
		strDTFHashed = strDTFHashed.toUpperCase();
		strInitialInData = strInitialInData.toUpperCase();
		byte[] tab8Bytes = bStack32BytesOn8Bytes (
					VDS_Crypto.VDS_bHash(
						strDTFHashed+strInitialInData,
						VDS_Crypto.SHA_256,32
						)
					);

		return bytesToHexaString(tab8Bytes).toUpperCase();
	}
	/////////////////////////////////////////////////////////////////
	// do a stack of previous bytes and return a 8 bytes result	   //
	/////////////////////////////////////////////////////////////////
	public static byte[] bStack32BytesOn8Bytes (byte[] in32Bytes) {
		// Result byte j is in[j] ^ in[8+j] ^ in[16+j] ^ in[24+j]. Bytes past 32 are ignored, and
		// fewer than 32 bytes throw ArrayIndexOutOfBoundsException.
		byte[] tab8Bytes = new byte[8];
		for (int i=0;i<4;i++) {
			for (int j=0;j<8;j++) {
				tab8Bytes[j] = (byte) (tab8Bytes[j] ^ in32Bytes[i*8+j]);
			}
		}
		return tab8Bytes;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Converts byte[] to a hexa-String encoding									//
	// The result is lower case, so if you want to upper it, apply .toUpperCase()	//
	////////////////////////////////////////////////////////////////////////////////
	public static String bytesToHexaString (byte[] bData) {
		String strRslt = "";
		if (bData != null) {
			for (int i = 0; i < bData.length; i++) {
				// Convert a byte to Hex
				int byteValue = bData[i] & 0xFF;
				String temp   = Integer.toHexString(byteValue);
				// Always a pair of digits in the HEX representation
				if ( temp.length()==1) temp = '0' + temp;
				strRslt += temp;
			}
		}
		return strRslt;
	}


	////////////////////////////////////////////////////////////////////////////////
	// Calculate the server time from now with respect to a time shift				//
	////////////////////////////////////////////////////////////////////////////////
	public static Calendar calculatedServerGMTDateTime(long lTimeShift){
		Calendar gmt0time = Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
		Date thedate = new Date();

		gmt0time.setTime(thedate);

		// Subtract the time shift given in seconds
		thedate.setTime(thedate.getTime() - 1000 * lTimeShift);
		gmt0time.setTime(thedate);
		return gmt0time;
	}

	public static String extendString (String in_string, int returned_length) {
		int inLength = in_string.length();
		// Empty input returns "" whatever the requested length, which also keeps the division
		// below from dividing by zero.
		if (inLength == 0) return "";

		int releventTextNbTimes = returned_length / inLength; 		// Nb of full repeat of the string
		String retRepeated = "";
		for (int ii=1;ii<=releventTextNbTimes;ii++) {
			retRepeated += in_string;
		}
		// The tail is the leftover prefix: "abc" extended to 7 gives two copies plus "a". A length
		// shorter than the input gives just a prefix, so "abc" to 2 gives "ab".
		retRepeated += in_string.substring(0,returned_length - inLength*releventTextNbTimes);
		return retRepeated;
	}

	////////////////////////////////////////////////////////////////////////////////
	// this function convert an 8 bytes into a string containing 20 Decimal		//
	// each half of 4 bytes gives 10 decimal digits                               //
	////////////////////////////////////////////////////////////////////////////////
	public static String from8BytesToDEC2 (byte[] bytes8) {
		StringBuffer strBuf = new StringBuffer("");
		String retDec20Digits = "";
		// Only the first 8 bytes are used, and null or fewer bytes give "". The result is
		// therefore either exactly 20 digits or empty.
		if (bytes8 != null && bytes8.length >= 8) {
			byte[] bytesLeft = new byte[4];
			System.arraycopy(bytes8,0,bytesLeft,0,4);
			byte[] bytesRight = new byte[4];
			System.arraycopy(bytes8,4,bytesRight,0,4);
			retDec20Digits = strBuf.append(fourBytesToDecimal10(bytesLeft)).append(fourBytesToDecimal10(bytesRight)).toString();
		}
		return retDec20Digits;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Converts a 20 zero padded decimal string into a 8 bytes array,				//
	// for instance, convert into a 8 bytes like this											//
	//	0000000000- 0000000255 - 0000000016														//
	////////////////////////////////////////////////////////////////////////////////
	public static byte [] from_20DEC_2_To_8Bytes(String dataIn_20dec) {
		// Inverse of from8BytesToDEC2 and needs at least 20 characters. Each 10-digit half keeps
		// only its low 32 bits, so values above 4294967295 wrap. A non-digit half throws
		// NumberFormatException to the caller.
		byte bytes8[] = new byte[8];
		// since Bytes can't be setted over 127, tmp2 and tmp3 are longs
		String tmp2DigTimeSequence = dataIn_20dec.substring(0,10);
		String tmp3DigTimeSequence = dataIn_20dec.substring(10,20);
		long tmp2 = 0;
		long tmp3 = 0;
		try {
			tmp2 = Long.parseLong(tmp2DigTimeSequence,10);
			tmp3 = Long.parseLong(tmp3DigTimeSequence,10);
		} catch (NumberFormatException ex) {
			System.err.println("from_20DEC_2_To_8HEX throws:");
			ex.printStackTrace();
			throw ex;
		}
		for (int i=0;i<4;i++) {
			bytes8[i] = (byte)((tmp2 >> (24-(8*i))) & 0xFFL);
			bytes8[i+4] = (byte)((tmp3 >> (24-(8*i))) & 0xFFL);
		}
		return bytes8;
	}

	public static long getCSTimeShiftFromServerTime (long lServerTime) {
		long llCSTime = 0;
		long lRet = 0;
		try{
    		// Seconds since the epoch, so lServerTime must be in seconds too. A local time of 1000
    		// and a server time of 990 give a shift of 10.
    		llCSTime = System.currentTimeMillis()/1000;
    		lRet = llCSTime - lServerTime;
	   	}catch(NumberFormatException e){}
		return lRet;
	}

	public static long getCSTimeShiftFromServerTime (String dataIn) {
		long lRet = 0;
		try{
	   		// A value that is not a decimal long yields 0, which cannot be told apart from a real
	   		// shift of zero.
	   		long lServerTime = Long.parseLong(dataIn);
    		lRet = getCSTimeShiftFromServerTime(lServerTime);
	   	}catch(NumberFormatException e){}
		return lRet;
	}

	////////////////////////////////////////////////////////////////////////////////
	// get from a static vector described by its byte array and the numero			//
	// of utilly [1 or 2],							                                //
	//			the codeword value													//
	////////////////////////////////////////////////////////////////////////////////
	public static long getCodewordAppi (byte[] static_vector, int nApplicationNumberFromOne) {
		// Reads a big-endian unsigned 32-bit value from bytes 31 to 34 for application 1, and from
		// bytes 40 to 43 for any other number. These are the CodeWord fields SDV_Analyzer prints.
		// Reading application 2 needs a vector of at least 44 bytes.
		long decVal = 0L;
		int displacement = 0;
		if (nApplicationNumberFromOne != 1) {
			displacement += 8;
			displacement ++;
		}
		decVal += (((long)( (0xFF & static_vector[31+displacement])<<24 )) & 0xFF000000L);
		decVal += (((long)( (0xFF & static_vector[31+displacement+1])<<16 )) & 0x00FF0000L);
		decVal += (((long)( (0xFF & static_vector[31+displacement+2])<<8 )) & 0x0000FF00L);
		decVal += (((long)( (0xFF & static_vector[31+displacement+3]) )) & 0x000000FFL);
		return decVal;
	}

	////////////////////////////////////////////////////////////////////////////////
	// get from a dataVector described by its byte array and the numero			//
	// of utility [1 or 2],							                                //
	//			the decimal representation of the counter									//
	////////////////////////////////////////////////////////////////////////////////
	public static String getCounterDECValFromDV (byte[] xDataVector, int nApplicationNumberFromOne) {
		// The application 1 counter is big-endian in data vector bytes 34 to 37; any other
		// application number reads bytes 42 to 45.
		int displacement = 0;
		if (nApplicationNumberFromOne != 1) {
			displacement = 8;
		}
		long decVal = 0;
		for (int i=3;i>=0;i--) {
			decVal += ((0xFFL & xDataVector[34+displacement+i]) << 8*(3-i));

		}
		return Long.toString(decVal);
	}

	public static String getFormattedGMTDateTime () {
		java.util.Date unFormattedDate= new java.util.Date(System.currentTimeMillis());

		String formattedDateString= getGMTDateTime();

		Calendar cal	= Calendar.getInstance();

		cal.setTime(unFormattedDate);
		java.util.TimeZone timezone = java.util.TimeZone.getDefault();

		String localTimezoneID = timezone.getID();
		String localTimeInfos = "";

		// Local time infos are only added when the local time zone is neither GMT nor UTC
		if (localTimezoneID.compareTo("GMT") == 0 || localTimezoneID.compareTo("UTC") == 0) {
		} else{
			String strLocalTime= myFormatDate(cal,"Local Time");
			// getRawOffset is in milliseconds, and the integer division drops minutes, so an
			// offset of +5:30 prints 5. Daylight saving is not part of the raw offset.
			localTimeInfos= "\n"+strLocalTime+"\nTime Zone GMT offset : "+ timezone.getRawOffset()/ (60 * 60 * 1000);
			localTimeInfos+="\nDayLight used : " + timezone.useDaylightTime();
			localTimeInfos+="\nLocal time Zone Id : " + timezone.getID();
		}

		return formattedDateString + localTimeInfos;
	}

	/**********************************************************************************************************************
	 *
	 * Procedure   : getGMTDateTime
	 *
	 * Description : Retrieve the GMT date
	 *
	 **********************************************************************************************************************/
	public static String getGMTDateTime (){

		Calendar cal1	= Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
		return myFormatDate(cal1,"GMT Time");

	}
	////////////////////////////////////////////////////////////////////////////////
	// Return true if the value is Hexa ( all length )								//
	////////////////////////////////////////////////////////////////////////////////
	public static boolean isHexa (String value) {
		// Null and "" count as hex. Otherwise every byte must be 0-9, A-F or a-f.
		if (value == null || "".compareTo(value) == 0) return true;
		byte[] bytesCode = value.getBytes();
		if (bytesCode.length == 0) return false;
		for (int i=0;i<bytesCode.length;i++) {
			if (bytesCode[i] < 48 | bytesCode[i] > 57) {
				if (bytesCode[i] < 65 | bytesCode[i] > 70) {
					if (bytesCode[i] < 97 | bytesCode[i] > 102) {
						return false;
					}
				}
			}
		}
		return true;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Check the settings of a static vector given in hexa							//
	// return 0 if correct, else a negative error code								//
	////////////////////////////////////////////////////////////////////////////////
	public static int isSVCorrect (String hexStaticVector) {
		// Each static vector byte is two hex characters, so byte n sits at substring(2n, 2n+2).
		// For example, the ACode length byte 21 is read from characters 42 to 44, and the PIN
		// check level byte 23 from 46 to 48. Checks run in order and the first failing one returns
		// its code, so reordering them changes which code a vector with several bad fields gets.
		// Input shorter than 100 characters throws StringIndexOutOfBoundsException, and a non-hex
		// pair throws NumberFormatException.
		int rcode=0;
		int nOverallLength;
		int nPIN_Check_Level;
		int nPIN_Min_Length;
		int nPIN_Change_Allowed;
		int nPIN_Error_Value;
		int nPIN_Fatal_Value;
		int nPIN_Time_Out_Value;
		int nPIN_ErrorAction;
		int nLowNibble_App1;
		int nHighNibble_App1;
		int nLowNibble_App2;
		int nHighNibble_App2;

		// Overall length
		nOverallLength = HexFF_2_Int(hexStaticVector.substring(0,2));
		// 0x38 is 56, the byte count of the layout dumped by SDV_Analyzer, bytes 0 to 55.
		if (nOverallLength!=0x38)	{
			rcode = -22;
			return(rcode);
		}

		// Version Number
		HexFF_2_Int(hexStaticVector.substring(2,4));

		// ACode Length
		switch (HexFF_2_Int(hexStaticVector.substring(42,44))) {
		case 0x9E:
		case 0x1B:
		case 0x2F:
		case 0x8B:
		case 0x9F:
		case 0x22:
		case 0x36:
		case 0x92:
		case 0xA6:
		case 0x1E:
		case 0x2E:
		case 0x8E:
			break;
		default:
			rcode= -23;
			return(rcode);
		}

		//-------------- PIN Settings

		// PIN Check Level
		nPIN_Check_Level = HexFF_2_Int(hexStaticVector.substring(46,48));
		switch (nPIN_Check_Level) {
		case 2:
		case 0:
		case 1:
		case 15:
		    break;
		default:
		    rcode= -24;
		    return(rcode);
		}

		// Min PIN Length
		nPIN_Min_Length= HexFF_2_Int(hexStaticVector.substring(48,50));
		if((nPIN_Min_Length >16) | (nPIN_Min_Length<6)) {
		    rcode = -25;
		    return(rcode);
		}

		//PIN Change Allowed
		nPIN_Change_Allowed= HexFF_2_Int(hexStaticVector.substring(50,52));
		if((nPIN_Change_Allowed >1) | (nPIN_Change_Allowed <0)) {
		    rcode = -26;
		    return(rcode);
		}

		// Error Value
		nPIN_Error_Value = HexFF_2_Int(hexStaticVector.substring(52,54));
		if((nPIN_Error_Value > 9) | (nPIN_Error_Value <0)) {
		    rcode = -27;
		    return(rcode);
		}

		// PIN Fatal Value
		nPIN_Fatal_Value= HexFF_2_Int(hexStaticVector.substring(54,56));
		// 15 is accepted as a fatal value in addition to 0 to 9.
		if(((nPIN_Fatal_Value!=15) & (nPIN_Fatal_Value>9)) | (nPIN_Fatal_Value<0)) {
		    rcode = -28;
		    return(rcode);
		}

		// Time_Out_Value Value
		nPIN_Time_Out_Value = HexFF_2_Int(hexStaticVector.substring(56,58));
		if((nPIN_Time_Out_Value > 200) | (nPIN_Time_Out_Value<0)) {
		    rcode = -29;
		    return(rcode);
		}

		// PIN Wait Time and PIN Iteration Number
		HexFF_2_Int(hexStaticVector.substring(58,60));
		HexFF_2_Int(hexStaticVector.substring(58,60));

		// PIN Error Action
		nPIN_ErrorAction=HexFF_2_Int(hexStaticVector.substring(60,62));
		if((nPIN_ErrorAction > 2) | (nPIN_ErrorAction<0)) {
		    rcode = -31;
		    return(rcode);
		}

		//-------------- AppliSetting 1
		// TDES used
		HexFF_2_Int(hexStaticVector.substring(70,72));

		// output length
		nLowNibble_App1 = HexFF_2_Int(hexStaticVector.substring(72,74)) & 0x0F;
		// Low nibble of output length byte 36: 0 is accepted as is, any other value must be at
		// least 4.
		if((nLowNibble_App1!=0) & ((nLowNibble_App1<4) | (nLowNibble_App1>15))) {
			rcode = -40;
			return(rcode);
		}
		// High nibble 0 to 10, and at most 16 together with the low nibble: 0x6A gives 6 + 10 = 16
		// and passes, while 0x7A gives 17 and returns -43.
		nHighNibble_App1 = (HexFF_2_Int(hexStaticVector.substring(72,74)) & 0xF0)>>4;
		if((nHighNibble_App1<0) | (nHighNibble_App1>10)) {
			rcode = -45;
			return(rcode);
		}
		if((nLowNibble_App1 + nHighNibble_App1) > 16) {
			rcode = -43;
			return(rcode);
		}

		// Check digit used
		if(HexFF_2_Int(hexStaticVector.substring(74,76))==1 && nHighNibble_App1>0) {
			// A check digit (byte 37 equal to 1) is rejected whenever the high nibble is non-zero.
			rcode = -44;
			return(rcode);
		}

		// Application enabled
		HexFF_2_Int(hexStaticVector.substring(76,78));
		// OTP type
		HexFF_2_Int(hexStaticVector.substring(78,80));

		//-------------- AppliSetting 2
		// TDES used
		HexFF_2_Int(hexStaticVector.substring(88,90));

		// output length
		nLowNibble_App2 = HexFF_2_Int(hexStaticVector.substring(90,92)) & 0x0F;
		// Application 2 applies the same rules to byte 45 (characters 90 to 92), returning -50,
		// -55, -53 and -54.
		if((nLowNibble_App2!=0) & ((nLowNibble_App2<4) | (nLowNibble_App2>15))) {
			rcode = -50;
			return(rcode);
		}
		nHighNibble_App2 = (HexFF_2_Int(hexStaticVector.substring(90,92)) & 0xF0)>>4;
		if((nHighNibble_App2<0) | (nHighNibble_App2>10)) {
			rcode = -55;
			return(rcode);
		}
		if((nLowNibble_App2 + nHighNibble_App2) > 16) {
			rcode = -53;
			return(rcode);
		}

		// Check digit used
		if(HexFF_2_Int(hexStaticVector.substring(92,94))==1 && nHighNibble_App2>0) {
			rcode = -54;
			return(rcode);
		}

		// Application enabled
		HexFF_2_Int(hexStaticVector.substring(94,96));
		// Number of Datafields
		HexFF_2_Int(hexStaticVector.substring(96,98));
		// Signature type
		HexFF_2_Int(hexStaticVector.substring(98,100));

		rcode=0;
	    return(rcode);
	}


	public static boolean isTimeBased (byte[] bstatic_vector) {
		long codeWord1 = getCodewordAppi(bstatic_vector,1);
		long codeWord2 = getCodewordAppi(bstatic_vector,2);
		boolean isTimeBased = false;
		// Bit 0x8000 is the top bit of the third codeword byte: byte 33 for application 1 and byte
		// 42 for application 2. Either one being set makes the vector time based.
		if (((codeWord1&0x8000L) == 32768L) || ((codeWord2&0x8000L) == 32768L)) {
			isTimeBased = true;
		}
		return isTimeBased;
	}
	////////////////////////////////////////////////////////////////////////////////
	// procedure to simulate sleep function 										//
	////////////////////////////////////////////////////////////////////////////////
	public static void manySec (long sec) {
		try {
		    // Interruption ends the wait early, and the thread's interrupted flag is set again
		    // so that the caller can see it.
		    java.lang.Thread.sleep(1000*sec);
		} catch (InterruptedException e) {
		    java.lang.Thread.currentThread().interrupt();
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// Return a readable formatted sting containing date and time _				//
	////////////////////////////////////////////////////////////////////////////////
	public static String myFormatDate(Calendar x_cal, String message_head){
		// MONTH runs 0 to 11, so month*3 picks the matching three-letter abbreviation.
		String strFormatedDate= "JANFEBMARAPRMAYJUNJULAUGSEPOCTNOVDEC".substring(x_cal.get(Calendar.MONTH) * 3, x_cal.get(Calendar.MONTH) * 3 + 3);
		String bAM = x_cal.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM";

		// HOUR is the 12-hour field 0 to 11, so noon prints as 00 PM. The day of month is not
		// padded.
		return (message_head+" : "+x_cal.get(Calendar.DATE)+ " " + strFormatedDate+ " " + x_cal.get(Calendar.YEAR) + " " + padTwoDigits(""+x_cal.get(Calendar.HOUR))+":"+ padTwoDigits(""+x_cal.get(Calendar.MINUTE))+":"+ padTwoDigits(""+x_cal.get(Calendar.SECOND))+bAM);
	}
	public static String replace(String text, String search, String substitute) {
		boolean again=true;
		int pos= 0;
		String temp= text;
		while(again) {
			// Each pass searches on from the end of the last inserted substitute, so substitutes
			// are never rescanned: "aab" with "ab" replaced by "b" gives "ab". The search text must
			// not be empty, or the loop never ends.
			pos= temp.indexOf(search, pos);
			if(pos>-1) {
				temp= temp.substring(0, pos) + substitute + temp.substring(pos + search.length());
				pos+= substitute.length();
			}else {
				again= false;
			}
		}
		return temp;
	}
	public static String strReplaceAll(String strInData, String strIn, String strOut){
		StringBuffer strBuffRet= new StringBuffer();
		String strFilter= strIn;
		String strTemp= strInData;

		int iPos;
		do{
			// Searching resumes after the inserted text, so substitutes are never rescanned: "aab"
			// with "ab" replaced by "b" gives "ab".
			iPos= strTemp.indexOf(strFilter);
			if(iPos!=-1){
				strBuffRet.append(strTemp.substring(0,iPos));
				try{
					strBuffRet.append(strOut);
					// Histoire que le string ne revienne pas en arrière
					strTemp = strTemp.substring(iPos+strFilter.length());
				}
				catch(StringIndexOutOfBoundsException ex){
					break;
				}
			}else{
				strBuffRet.append(strTemp);
			}
		}
		while(iPos!=-1);
		return strBuffRet.toString();
	}
	/********************************************************************************************************************
	 * Procedure   : strSplit
	 *
	 * Description : split a String on a delimiter, a trailing empty element is not returned
	 *
	 * @param strIn the String to split
	 * @param delimiter the delimiter
	 * @return the elements, or null if strIn is null
	 *********************************************************************************************************************/
	public static String[] strSplit(String strIn, String delimiter){
		if(strIn == null) return null;
		// Empty elements between delimiters are kept, so "a,,b" gives "a", "", "b". A trailing
		// empty element is not kept, so "a,b," gives "a", "b". A string without the delimiter,
		// even "", comes back as a single element.
		int iPos= strIn.indexOf(delimiter);

		// in case of log of one element
		if(iPos==-1){
			String[] strRet= new String[1];
			strRet[0]= strIn;
			return strRet;
		}
		String strTemp = strIn;

		Vector mBuffer= new Vector();

		while(iPos!=-1){
			mBuffer.addElement(strTemp.substring(0, iPos));
			// The whole delimiter is skipped after each match, so "a::b" split on "::" gives "a"
			// and "b".
			if(strTemp.length()>iPos + delimiter.length()){
				strTemp = strTemp.substring(iPos+delimiter.length());
			}else{
				strTemp = "";
			}
			iPos= strTemp.indexOf(delimiter);
		}
		if((strTemp!=null) && (!"".equals(strTemp))){
			mBuffer.addElement(strTemp);
		}
		// Alloc the correct buffer to return

		String[] strRet = new String[mBuffer.size()];

		// Fill the buffer
		for(int x_i=0; x_i<strRet.length; x_i++){
			strRet[x_i]=(String)(mBuffer.elementAt( x_i ));
		}
		return strRet;
	}


	/**********************************************************************************************************************
	 *
	 * Function   : strXORstrASCII
	 *
	 * Abstract   : XOR the input with the code, the shortest one being repeated, and return the result as a String
	 *
	 **********************************************************************************************************************/
	public static String strXORstrASCII( String strInData , String strMySecretCode ){
		byte[] tempVal = xorStringBytes (strInData, strMySecretCode);
		// The XOR bytes are turned back into text with the platform default charset.
		return new String (tempVal);
	}

	/**********************************************************************************************************************
	 *
	 * Function   : strXORstrHexa
	 *
	 * Abstract   : XOR the input with the code, the shortest one being repeated, and return the result in Hexa
	 *
	 **********************************************************************************************************************/
	public static String strXORstrHexa( String strInData , String mMySecretCode ){
		byte[] tempVal = xorStringBytes (strInData, mMySecretCode);
		// Upper case hex, two characters per byte, as long as the longer input.
		return BytesToHexString(tempVal);
	}
	////////////////////////////////////////////////////////////////////////////////
	// this function convert a DTF to a 8 bytes array								//
	// return the 8 bytes as a Hexa String										//
	////////////////////////////////////////////////////////////////////////////////
	public static String szFormatDTF_To_8Bytes (String mymessageToSign) {
		byte[] bbufferTempSign8optimizedForTDES = new byte[8];
		// Uses 20 bytes of the hash h. The result is h[0..7] XOR h[8..15]. Then each of h[16..19]
		// is split into nibbles: the high nibble is XORed into byte ii and the low nibble into
		// byte ii+1. So bytes 1 to 3 take two nibbles, bytes 0 and 4 take one, and bytes 5 to 7
		// take none.
		byte[] outHash = VDS_Crypto.VDS_bHash(mymessageToSign,VDS_Crypto.SHA_256, 20 );
		int ii;

		for (ii = 0; ii < 8; ii++) {
			bbufferTempSign8optimizedForTDES[ii] = outHash[ii];
		}
		for (ii = 0; ii < 8; ii++) {
			bbufferTempSign8optimizedForTDES[ii] = (byte) (
				bbufferTempSign8optimizedForTDES[ii] ^ (outHash[ii + 8]));
		}
		for (ii = 0; ii < 4; ii++) {
			bbufferTempSign8optimizedForTDES[ii] = (byte) (bbufferTempSign8optimizedForTDES[ii] ^
				((byte) ((outHash[16 + ii] >> 4) & 0xF)));
			bbufferTempSign8optimizedForTDES[ii + 1] = (byte) (
				bbufferTempSign8optimizedForTDES[ii + 1] ^ ((byte) (outHash[16 + ii] & 0xF)));
		}

		// Lower case hex, unlike allDTF_To_8Bytes and applyMITMAProtection, which upper-case their
		// result.
		return bytesToHexaString(bbufferTempSign8optimizedForTDES);
	}



}
