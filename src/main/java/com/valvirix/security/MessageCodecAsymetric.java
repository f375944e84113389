/*
 * Encrypts a text string with raw RSA, using a fixed public modulus and exponent 65537, and
 * returns the result as hex. A static flag can turn encryption off, in which case the text comes
 * back unchanged.
 */
package com.valvirix.security;

import com.valvirix.util.StringUtil;

import java.math.BigInteger;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class MessageCodecAsymetric {

	/**
	 * Shared by all instances; each encodeMessage call replaces it with a fresh engine.
	 */
	static AsymmetricBlockCipher eng;
	static BigInteger mod = new BigInteger("2096221370183177451333308799241868441684289627616217051221295378890973326421590749084914604183860363447410706929910791300041828081146817804192793703740420100519796997"
			,10);
	static BigInteger pubExp = new BigInteger("65537",10);

	public static boolean encryption = true;

	/**
	 * Encodes a String using RSA encryption algorithm
	 * 
	 * @param text
	 *            the text to encrypt
	 * @return encrypted text returns a hexadecimal presented String
	 */
	public String encodeMessage(String text) throws CryptoException {
		// With encryption turned off, the plain text is returned and no engine is built.
		if (!encryption) {
			return text;
		} else {
			try {

				RSAKeyParameters pubParameters = new RSAKeyParameters(false,
						mod, pubExp);

				eng = new RSAEngine();
				
				eng.init(true, pubParameters);
				// The whole text goes in as a single RSA block, so its bytes must fit within the
				// modulus size.
				byte[] data = StringUtil.stringToByte(text);
				
				return StringUtil.byteToHexString(eng
						.processBlock(data, 0, data.length));
			} catch (Exception ex) {
				// Any failure, including input too large for one block, is rethrown as a
				// CryptoException carrying only the message.
				throw new CryptoException(ex.getMessage());
			}
		}
	}

	/**
	 * @param encryption
	 *            the encryption to set
	 */
	public static void setEncryption(boolean encryption) {
		MessageCodecAsymetric.encryption = encryption;
	}

}
