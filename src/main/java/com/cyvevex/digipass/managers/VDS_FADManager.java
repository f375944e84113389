/*
 * Unpacks the activation string stored under "xfad" in a caller-supplied Hashtable and writes the
 * results back into that table. getActivationData runs the steps in a fixed order: it derives the
 * type byte from the xfad length, hashes alea and chs into a key, and splits xfad into sv_string,
 * sns and acodes. When chs is non-empty it then ciphers those fields. Finally it checks the type
 * byte carried in sv_string. The steps pass data only through table keys, so parseXfad needs the
 * atype_int set earlier.
 */
package com.cyvevex.digipass.managers;

import com.cyvevex.digipass.api.VDS_Constant;
import com.cyvevex.digipass.managers.constants.VDS_ErrorConstants;
import com.cyvevex.digipass.managers.exception.VDS_FADException;
import com.cyvevex.digipass.util.VDS_Crypto;
import com.cyvevex.digipass.util.VDS_Utils;

import java.util.Hashtable;

public class VDS_FADManager {
	
	private void validateFields(Hashtable hastable) throws VDS_FADException
	{
		determineAtype(hastable);// A verification is done with atype to reject bad xfad

		// A missing alea becomes the empty string, which the length check accepts.
		if(!hastable.containsKey("alea"))
			hastable.put("alea", "");
		String alea = (String)hastable.get("alea");
		if( alea.length() != VDS_Constant.ALEA_LNG && alea.length() != 0) {
			throw new VDS_FADException(VDS_ErrorConstants.FAD_MGR_ERROR_ALEA_LENGTH);
		}
		// The non-short-circuit | evaluates both isHexa calls, and either one failing throws the
		// same error.
		if (!VDS_Utils.isHexa((String)hastable.get("xfad"))
				| !VDS_Utils.isHexa((String)hastable.get("alea")))
		{
			throw new VDS_FADException(VDS_ErrorConstants.FAD_MGR_ERROR_XFAD_ALEA_HEXA_FORMAT);
		}
		hastable.get("chs");
	}

	
	private void encryptFields(byte[] hash, Hashtable hastable)
	{
		hastable.put("sv_string", computeSvString(hash, (String)hastable.get("sv_string")));
		hastable.put("acode1", encryptAcode(hash, (String)hastable.get("acode1")));
		if(hastable.containsKey("acode2"))
			hastable.put("acode2", encryptAcode(hash, (String)hastable.get("acode2")));
	}
	
	private static byte[] computeHash(String alea, String chs)
	{
		// The 16-byte result is the DES key for every later cipher call.
		return VDS_Crypto.VDS_bHash(alea+chs, VDS_Crypto.SHA_1, 16);
	}
	
	private static String toDecimal20(String acode)
	{
		// A 20-character value is treated as already decimal. Otherwise two 8-hex-digit halves are
		// printed in decimal and padded to 10 digits each, so "00000001000000FF" gives
		// "00000000010000000255".
		if(acode == null || acode.length() == 20)
			return acode;
		String x = String.valueOf(Long.parseLong(acode.substring(0,  8), 16));
		while (x.length() < 10 )
			x = "0" + x;
		String y = String.valueOf(Long.parseLong(acode.substring(8,  16), 16));
		while (y.length() < 10 )
			y = "0" + y;
		return x + y;
	}
	
	private String encryptAcode(byte[] hash, String acode)
	{
		// A 20-digit acode is decoded from decimal and anything else from hex, so both parsed and
		// raw forms are accepted.
		byte [] acodeBytes = acode != null && acode.length() == 20 ? VDS_Utils.from_20DEC_2_To_8Bytes(acode): VDS_Utils.HexStringToBytes(acode);
		byte[] CipherAcode = VDS_Crypto.vdsDESCipher((byte)0x09,hash, acodeBytes, null);
		return toDecimal20(VDS_Utils.BytesToHexString(CipherAcode));
	}
	
	private static String toDecimalString(String hex)
	{
		String decimal = "";
		// Reads 7 hex pairs and appends each value in decimal without padding, so "0A01" yields
		// "101" and the output length varies.
		for(int i = 0; i < 7; i++)
			decimal = decimal + Integer.toString(VDS_Utils.HexFF_2_Int(hex.substring(i * 2, i * 2 + 2)));
		return decimal;
	}
	

	private static String computeSvString(byte[] hash, String svString)
	{
		byte [] bsv = VDS_Utils.HexStringToBytes(svString);
		byte [] key = new byte[16];
		byte [] input = new byte[16];
		// Bytes 5 to 20 of the decoded sv are ciphered as two 8-byte blocks and written back in
		// place. The decoded sv needs at least 21 bytes.
		System.arraycopy(bsv, 5, key, 0, 16);
		byte [] ciph = new byte[8];
		System.arraycopy(bsv, 5, ciph, 0, 8);
		
		
		ciph = VDS_Crypto.vdsDESCipher((byte)0x09, hash, ciph, null);
		System.arraycopy(ciph, 0, input, 0, 8);
		
		System.arraycopy(bsv, 13, ciph, 0, 8);
		ciph= VDS_Crypto.vdsDESCipher((byte)0x09, hash, ciph, null);
		System.arraycopy(ciph, 0, input, 8, 8);
		
		System.arraycopy(input, 0, bsv, 5, input.length);
		return VDS_Utils.BytesToHexString(bsv);
	}
	
	private static void determineAtype(Hashtable hastable) throws VDS_FADException
	{
		int length = ((String)hastable.get("xfad")).length();
		int atypeByte = 0;
		String atypeString = "";
		if(length == VDS_Constant.LNG_FAD_CUST_BASIC_HEX)
		{
			atypeByte = 0x90;
			atypeString = "CUSTOM BASIC HEX";
		}
		else if(length == VDS_Constant.LNG_FAD_CUST_BASIC_DEC_2)
		{
			atypeByte = 0x92;
			atypeString = "CUSTOM BASIC DEC_2";
		}
		else if(length == VDS_Constant.LNG_FAD_CUST_HIGH_HEX)
		{
			atypeByte = 0xA0;
			atypeString = "CUSTOM HIGH HEX";
		}
		else if(length == VDS_Constant.LNG_FAD_CUST_HIGH_DEC_2)
		{
			atypeByte = 0xA2;
			atypeString = "CUSTOM HIGH DEC_2";
		}
		else throw new VDS_FADException(VDS_ErrorConstants.UNKOWN_FAD_LENGTH_FROM_SV);
		
		// Bit 0x40 is forced on for every length, so parseXfad always reads sns; for example, 0x90
		// becomes 0xD0.
		atypeByte = (atypeByte | 0x40) & 0xFF;
		hastable.put("atype_string", atypeString);
		hastable.put("atype_int", new Integer(atypeByte));
	}
	
	
	private static void verifySv(Hashtable hastable) throws VDS_FADException
	{
		String sv = (String)hastable.get("sv_string");
		int atype = ((Integer)hastable.get("atype_int")).intValue();
		// Hex characters 44 and 45 hold sv byte 22. The bit-group checks below run in turn, so the
		// first mismatching group decides the error.
		int tranported_atype = VDS_Utils.HexFF_2_Int(sv.substring(44, 46)) & 0xFF;
		if( (tranported_atype & 0x40) != (atype & 0x40) )
			throw new VDS_FADException(VDS_ErrorConstants.FAD_MGR_ERROR_FAD_SERIAL_NUMBER_INTEGRITY);
		if( (tranported_atype & ~0x7F) != (atype & ~0x7F) )
			throw new VDS_FADException(VDS_ErrorConstants.FAD_MGR_ERROR_SV_IN_FAD_INTEGRITY);
		if( (tranported_atype & 0x10) != (atype & 0x10) )
			throw new VDS_FADException(VDS_ErrorConstants.FAD_MGR_BASIC_ACTIVATION_INTEGRITY);
		if( (tranported_atype & 0x20) != (atype & 0x20) )
			throw new VDS_FADException(VDS_ErrorConstants.FAD_MGR_ERROR_HIGH_ACTIVATION_INTEGRITY);
		if( (tranported_atype & 0) != (atype & 0) )
			throw new VDS_FADException(VDS_ErrorConstants.FAD_MGR_ERROR_WRONG_FAD_FORMAT);
		if(tranported_atype != atype)
			throw new VDS_FADException(VDS_ErrorConstants.FAD_MGR_ERROR_WRONG_FAD_LENGTH);
		
		// The decoded bytes are stored under "sv" only after every check passes.
		int returnCode = VDS_Utils.isSVCorrect(sv);
		if(returnCode < 0) {
			throw new VDS_FADException(returnCode);
		}
		hastable.put("sv", VDS_Utils.HexStringToBytes(sv));
	}
	
	/**
	 * Save the XFAD infos.
	 * 
	 * @param hastable
	 *            is the table where the XFAD infos are saved.
	 * @throws VDS_FADException
	 *             if an error occured in XFAD process.
	 */
	public void getActivationData(Hashtable hastable) throws VDS_FADException
	{
		validateFields(hastable);
		String alea = (String)hastable.get("alea");
		String chs = (String)hastable.get("chs");
		
		byte [] hash = computeHash(alea, chs);
		
		parseXfad(hastable);
		
		// If chs is empty, the hash goes unused and the parsed values stay unciphered.
		if(chs != null && "".compareTo(chs) != 0)
			encryptFields(hash, hastable);
		
		verifySv(hastable);
	}

	private void parseXfad(Hashtable hastable)
	{
		String xfad = (String)hastable.get("xfad");
		int atype = ((Integer)hastable.get("atype_int")).intValue();
		hastable.put("sv_string", xfad.substring(0, VDS_Constant.LNG_HEXA_SV));
		int snsFlag = atype & 0x40;
		if(snsFlag == 0x40)
		{
			String sns = xfad.substring(VDS_Constant.LNG_HEXA_SV, VDS_Constant.XFAD_IDX_ACODE1);
			hastable.put("sns", toDecimalString(sns));
		}
		// acodes always start after the 14-char sns field
		int offset = VDS_Constant.XFAD_IDX_ACODE1;
		
		int acodeLen = VDS_Constant.ACODE_LNG_HEXA;
		// Bit 0x02 marks the DEC_2 types (0x92, 0xA2) and selects the decimal acode length.
		if((atype & 0x02) == 0x02)
			acodeLen = VDS_Constant.ACODE_LNG_DEC2;
		String acode = xfad.substring(offset, acodeLen + offset);
		offset += acodeLen;
		hastable.put("acode1", toDecimal20(acode));
		
		int sdsdFlag = atype & 0x20;
		// Bit 0x20 is set only for the HIGH types, which carry a second acode right after the
		// first.
		if(sdsdFlag == 0x20)
		{
			acode = xfad.substring(offset, acodeLen + offset);
			hastable.put("acode2", toDecimal20(acode));
		}
	}
}
