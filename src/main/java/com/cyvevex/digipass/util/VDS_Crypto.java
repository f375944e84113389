/*
 * Stateless static helpers for checksums, hashing and DES. The checksums add byte values modulo
 * 255. The hashes use BouncyCastle digests and are cut down to a requested length. The cipher
 * helper encrypts or decrypts with single or triple DES in CBC mode. Several helpers first convert
 * digit strings through VDS_Utils before they hash or sum.
 */
package com.cyvevex.digipass.util;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.DESParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class VDS_Crypto {

    public final static short SHA_1 = 4;
    public final static short SHA_256 = 5;
    public final static short MD5 = 3;
    public final static byte ENCR_S = 0;
    public final static byte DECR_S = 1;
    public final static byte ENCR_T = 8;
    public final static byte DECR_T = 9;

    /**
     * Adds every converted byte modulo 255. For example, the bytes 200 and 100 give 300 % 255 =
     * 45. The & 0xff reads each byte as unsigned.
     */
    public static byte VDS_Checksum(String str) {
        byte[] buff = VDS_Utils.DigitsToBytesVC(str, str.length());
        byte CS = 0;
        for (int i = 0; i < buff.length; i++) {
            CS = (byte) (((CS & 0xff) + (buff[i] & 0xff)) % 255);
        }
        return CS;
    }

    /**
     * Sums only the first nbByte converted bytes. If nbByte is larger than the converted length,
     * the loop throws ArrayIndexOutOfBoundsException.
     */
    public static byte VDS_Checksum(String str, int nbByte) {
        byte[] buff = VDS_Utils.DigitsToBytesVC(str, str.length());
        byte CS = 0;
        for (int i = 0; i < nbByte; i++) {
            CS = (byte) (((CS & 0xff) + (buff[i] & 0xff)) % 255);
        }
        return CS;
    }

    public static byte VDS_Checksum(byte[] buff, int nLng) {
        int CS = 0;
        for (int i = 0; i < nLng; i++) {
            CS = (CS + (buff[i] & 0xff)) % 255;
        }
        return (byte) (CS & 0xff);
    }

    /**
     * The string is encoded with the platform default charset. Any algorithm code that is not
     * SHA_256, SHA_1 or MD5 falls back to SHA-1.
     */
    public static byte[] VDS_bHash(String szValue, int nAlgoHash, int nBreakPos) {
        byte[] buffer = szValue.getBytes();
        byte[] bValue = new byte[nBreakPos];
        Digest pDigest = null;

        switch (nAlgoHash) {
            case SHA_256:
                pDigest = new SHA256Digest();
                break;
            case SHA_1:
                pDigest = new SHA1Digest();
                break;
            case MD5:
                pDigest = new MD5Digest();
                break;
            default:
                pDigest = new SHA1Digest();
                break;
        }

        pDigest.update(buffer, 0, buffer.length);
        byte[] out = new byte[pDigest.getDigestSize()];
        pDigest.doFinal(out, 0);
        // Keeps the first nBreakPos bytes. That value must not exceed the digest size (16 bytes
        // for MD5, 20 for SHA-1, 32 for SHA-256), or arraycopy throws.
        System.arraycopy(out, 0, bValue, 0, nBreakPos);
        return bValue;
    }

    public static String VDS_szHash(String szValue, int nAlgoHash, int nBreakPos) {
        // Here nBreakPos counts hex characters, so it is halved into bytes; 16 gives 8 bytes, and
        // an odd 15 rounds down to 7.
        return VDS_Utils.BytesToHexString(VDS_bHash(szValue, nAlgoHash, nBreakPos / 2));
    }

    public static int calcLUHNCheckSum(String csm_value) {
        byte[] list;
        // A value different from 0 indicate odd position
        int i;
        int chk = 0;
        int position = 1;
        list = VDS_Utils.DigitsToBytesLngIn0(csm_value);
        // list[0] holds the number of digits and list[i] holds ASCII digits. position starts at 1,
        // so the first digit is doubled, then every other digit after it.
        for (i = 1; i <= list[0]; i++, position = position == 0 ? 1 : 0) {
            int chk_adj = list[i] - 0x30;
            if (position != 0) {
                chk_adj = chk_adj * 2;
                if (chk_adj > 9)
                    chk_adj -= 9;
            }
            chk += chk_adj;
        }
        // The result is reduced modulo 32, not 10. For example, "12" gives 1*2 + 2 = 4, and 4 % 32
        // = 4.
        return chk % 32;
    }

    /**
     * Hashes the decimal form of h joined with x and f using SHA-1, keeps 16 bytes, and appends
     * their mod-255 checksum as byte 16.
     */
    public static byte[] calc_HQAi_Chk(int h, String x, String f) {
        byte[] value = new byte[17];
        byte[] buff = VDS_bHash(Integer.toString(h) + x + f, VDS_Crypto.SHA_1, 20);
        System.arraycopy(buff, 0, value, 0, 16);
        value[16] = VDS_Checksum(value, 16);
        return value;
    }

    /**
     * Takes the first 8 bytes of SHA-256(sns), fixes their DES odd parity, and writes them into
     * buffer[5..12]. The same array is changed in place and returned, and it needs at least 13
     * bytes.
     */
    public static byte[] deriveMKInSV(byte[] buffer, String sns) {
        byte[] key = VDS_bHash(sns, VDS_Crypto.SHA_256, 8);
        DESParameters.setOddParity(key);
        System.arraycopy(key, 0, buffer, 5, 8);
        return buffer;
    }

    public static String sz_HashMe(String pin, int password_length) {
        byte[] bpin = VDS_Utils.DigitsToBytesArrayLngIn0(pin);
        String hexa_pin = VDS_Utils.BytesToHexString_LngIn0(bpin);
        int d = hexa_pin.hashCode();
        // Negating Integer.MIN_VALUE overflows back to itself, so that one hash still gives a
        // leading '-'.
        if (d < 0) d = d * -1;
        String dValue = Integer.toString(d);
        // Cuts the result to password_length characters; shorter results are not padded.
        if (dValue.length() > password_length)
            dValue = dValue.substring(0, password_length);

        return dValue;
    }

    /********
     * Use DESEngine or DESedeEngine in CBC mode, with an optional iv.
     *
     **********/
    public static byte[] vdsDESCipher(byte mode, byte[] key, byte[] input, byte[] iv) {
        // ENCR_S and DECR_S pick single DES, and ENCR_T and DECR_T pick triple DES. Any other mode
        // value falls through to single-DES decryption.
        boolean encrypt = (mode == ENCR_S) || (mode == ENCR_T);
        CBCBlockCipher cipher;
        boolean es = (mode != ENCR_T) && (mode != DECR_T);

        if (es) {
            cipher = new CBCBlockCipher(new DESEngine());
        } else {
            cipher = new CBCBlockCipher(new DESedeEngine());
        }

        CipherParameters param = new KeyParameter(key);
        // When iv is null, only the key is passed, and CBC mode keeps its default IV.
        if (iv != null) {
            param = new ParametersWithIV(param, iv);
        }
        cipher.init(encrypt, param);

        byte[] out = new byte[input.length];
        int outOff = 0;
        try {
            // Each processBlock call handles one 8-byte block. If the input length is not a
            // multiple of 8, the last call throws; the exception is printed, and the bytes not yet
            // written stay zero.
            while (outOff < out.length) {
                outOff += cipher.processBlock(input, outOff, out, outOff);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }
}
