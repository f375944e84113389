package com.valvirix.security;

import com.valvirix.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.BlowfishEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

/**
 * Applies encryption/decription to a message text using BlowFish algorithm
 * 
 *
 */

public class DBKeyCodec {

	/**
	 * the key used by BlowFish
	 */

	private static byte[] key = Hex.decode("0000000000000000");

	
	private static boolean encryption = true;

	static BlockCipher createEngine() {
		return new CBCBlockCipher(new BlowfishEngine());
	}

	/**
	 * Encodes a String using BlowFish encryption algorithm
	 * 
	 * @param text
	 *            the text to encrypt
	 * @return encrypted text returns a hexadecimal presented String
	 */
	public static String encodeKey( String text) throws CryptoException {
		if (!encryption) {
			return text;
		} else {
			try {
				byte[] content = StringUtil.stringToByte(text);
				BufferedBlockCipher cipherEngine = new PaddedBufferedBlockCipher(
						createEngine());
				cipherEngine.init(true, new KeyParameter(key));
				byte[] cipherText = new byte[cipherEngine
						.getOutputSize(content.length)];
				int cipherTextLength = cipherEngine.processBytes(content, 0,
						content.length, cipherText, 0);
				cipherEngine.doFinal(cipherText, cipherTextLength);

				ByteArrayOutputStream out = new ByteArrayOutputStream();
				DataOutputStream dout = new DataOutputStream(out);
				dout.writeShort(cipherText.length);
				out.write(cipherText);
				return StringUtil.byteToHexString(out.toByteArray());
			} catch (Exception ex) {
				throw new CryptoException(ex.getMessage());
			}
		}
	}

	/**
	 * decods a hexadecimal presented String to clear String
	 * by decryption the text using BlowFish algorithm 
	 * @param messageContent the String presentation of encrypted byte[]
	 * @return the decrypted String
	 */	public static String decodeKey(String messageContent) throws CryptoException {
		if (!encryption) {
			return messageContent;
		} else {
			try {
				ByteArrayInputStream in = new ByteArrayInputStream(StringUtil
						.hexStringToByte(messageContent));
				DataInputStream din = new DataInputStream(in);
				int cipherTextLength = din.readShort();
				byte[] cipherText = new byte[cipherTextLength];
				in.read(cipherText, 0, cipherTextLength);

				BufferedBlockCipher cipherEngine = new PaddedBufferedBlockCipher(
						createEngine());
				cipherEngine.init(false, new KeyParameter(key));
				byte[] plainText = new byte[cipherEngine
						.getOutputSize(cipherTextLength)];
				int size = cipherEngine.processBytes(cipherText, 0,
						cipherTextLength, plainText, 0);
				cipherEngine.doFinal(plainText, size);
				return StringUtil.byteToString(plainText).trim();
			} catch (Exception ex) {
				throw new CryptoException(ex.getMessage());
			}
		}
	}

}
