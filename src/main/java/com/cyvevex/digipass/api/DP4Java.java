/*
 * Computes one-time passwords and signatures for a software token kept in two caller-owned byte
 * arrays: o_vds_dp, a parameter block that is only read here, and dp_state, a state vector changed
 * in place that the caller must keep between calls. vdsActivate checks activation codes against
 * the serial number and stores a DES-encrypted key in dp_state[10..25]. generatePassword decrypts
 * that key, builds an 8-byte block from counter, time and challenge data, and transforms it with
 * DES, AES or HMAC-SHA1. It then formats the result as decimal or hex digits split into two
 * strings. The PIN methods compare a 4-byte PIN digest with dp_state[50..53], keep retry counters
 * in dp_state[54] and [55], and record a status in dp_state[1], which activation and the
 * PIN-success paths set to 1.
 */
package com.cyvevex.digipass.api;

import com.cyvevex.digipass.util.VDS_Utils;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.DESParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Has no instance fields; every method works only on the arrays passed to it, so one instance can
 * serve several tokens as long as each caller supplies its own dp_state.
 */
public class DP4Java {
    public static final String VERSION = "2.1";

    /**
     * Maps one ASCII hex character, upper or lower case, to 0..15. Any other byte gives -1, which
     * computeCheckDigit treats as a signal to abort.
     */
    private static byte hexDigitValue(byte c) {
        if ((c >= '0') && (c <= '9')) {
            return (byte) (c - '0');
        }
        if ((c >= 'a') && (c <= 'f')) {
            return (byte) (c + 10 - 'a');
        }
        if ((c >= 'A') && (c <= 'F')) {
            return (byte) (c + 10 - 'A');
        }

        return -1;
    }

    /**
     * Returns the 32-bit unsigned value counter:event modulo 10, found by long division in base
     * 256 one byte at a time; c stays below 10 between steps, so c << 8 plus a byte fits in a
     * short. Example counter=1, event=2: steps give 0, 1, 256%10=6, 6*256+2=1538%10=8, and 65538
     * mod 10 is also 8.
     */
    private static byte mod10Checksum(short counter, short event) {
        short c;
        c = (short) (((counter >> 8) & 255) % 10 & 15);
        c = (short) ((c << 8) + (short) (counter & 255));
        c = (short) (c % 10 & 15);
        c = (short) ((c << 8) + (short) ((event >> 8) & 255));
        c = (short) (c % 10 & 15);
        c = (short) ((c << 8) + (short) (event & 255));
        c = (short) (c % 10 & 15);

        return (byte) c;
    }

    /**
     * Computes one check character over length ASCII digits of key starting at offset, using a
     * modulus pair of (10, 11) for decimal input or (16, 17) for hex input. It returns the
     * character as ASCII ('0'-'9', then 'A' upward), or (byte)255, which equals -1, on any non-hex
     * byte.
     */
    private byte computeCheckDigit(boolean isDecimal, byte[] key,
            short offset, short length) {
        byte cd = 0;

        byte base = 16;
        byte accu = 17;
        if (isDecimal) {
            base = 10;
            accu = 11;
        }

        cd = base;
        // Each step adds the digit to the running value, reduces it by base when above base,
        // doubles it, and reduces it by accu when above accu. Decimal "12": start 10; digit 1
        // gives 11→1→2; digit 2 gives 4→8; result 11-8=3, so '3'.
        for (short i = 0; i < length; i++) {
            short tmp = hexDigitValue(key[(short) (offset + i)]);
            if (tmp < 0) {
                return (byte) 255;
            }
            tmp = (byte) (cd + tmp);
            if (tmp > base) {
                tmp = (byte) (tmp - base);
            }
            tmp = (byte) (tmp << 1);
            if (tmp > accu) {
                tmp = (byte) (tmp - accu);
            }
            cd = (byte) tmp;
        }
        cd = (byte) (accu - cd);
        // accu - cd can equal base only when the running value ended at 1; that case maps to digit
        // 0 so the result stays a single character.
        if (cd == base) {
            cd = 0;
        }

        if (cd < 10)
            cd = (byte) (cd + '0');
        else {
            cd = (byte) (cd + 65 - 10);
        }

        return cd;
    }

    /**
     * Fills the 4-byte output with a PIN digest chosen by mode. Mode 0 leaves zeros and mode 1
     * stores one mod-10 digit. Mode 2 stores the first 4 MD5 bytes. Other modes also leave zeros.
     * seed is length-prefixed: seed[0] is the count of characters that follow. Returns -4 only
     * from mode 1 when the digit sum is not positive, otherwise 0; output must be at least 4
     * bytes.
     */
    private static int applyDigestMode(byte[] seed, byte mode, byte[] output) {
        for (int i = 0; i < 4; i++) {
            output[i] = 0;
        }
        if (mode == 0)
            return 0;
        if (mode == 1) {
            int sum = 0;
            boolean is_first = true;
            // Treats seed[1..seed[0]] as ASCII digits, doubling the 1st, 3rd, 5th and so on, with
            // 9 subtracted when the double exceeds 9. Example "12": 1 doubles to 2, plus 2 gives
            // sum 4, so output[0]=4.
            for (int i = 1; i <= seed[0]; i++) {
                int tmp = seed[i] - 48;
                if (is_first) {
                    tmp *= 2;
                    if (tmp > 9)
                        tmp -= 9;
                }
                sum += tmp;
                if (is_first == false)
                    is_first = true;
                else {
                    is_first = false;
                }

            }

            int ret = 0;
            // A non-positive sum, for example from an empty or all-'0' PIN, is reported as -4, and
            // vdsSetNewPIN then refuses to store the digest.
            if (sum <= 0) {
                ret = -4;
            }

            output[0] = (byte) (sum % 10);

            return ret;
        }
        if (mode == 2) {
            // Hashes every byte after the length prefix, that is seed.length-1 bytes, not just
            // seed[0] of them; only the first output.length digest bytes are kept.
            byte[] temp = new byte[seed.length - 1];
            System.arraycopy(seed, 1, temp, 0, temp.length);
            MD5Digest md5_digest = new MD5Digest();
            byte[] tempout = new byte[md5_digest.getDigestSize()];
            md5_digest.update(temp, 0, temp.length);
            md5_digest.doFinal(tempout, 0);

            System.arraycopy(tempout, 0, output, 0, output.length);
        }

        return 0;
    }


    /**
     * Builds one response. It decrypts the token key from dp_state, builds an 8-byte block, and
     * transforms that block with AES, HMAC-SHA1 or DES as the codeword selects. It can also mix
     * challenge fields from signData, insert counter, time and check digits, and split the result
     * by the digit counts in o_vds_dp. type 1 and type 2 read their settings and counters from
     * different offsets. When the counter is enabled, the updated counter is written back into
     * dp_state.
     */
    private DigipassOutput generatePassword(byte type, byte[] o_vds_dp,
            byte[] dp_state, byte[] key, byte[] signData, long p_time) {
        int n = 16;
        byte[] block = new byte[n];

        int final_offset = 0;
        int extra_offset = 0;

        short e_modulus = 0;

        // The codeword bits, tested below against VDS_Constant masks and two literal bits, choose
        // the cipher, which inputs feed the block, the challenge packing, the fill value and the
        // extra digits.
        long codeword = VDS_Utils.getCodewordAppi(o_vds_dp, type);

        long use_AES_codeWord = codeword & VDS_Constant.AESALGO;
        long use_HMAC_codeWord = codeword & VDS_Constant.OATHALGO;

        fillArray(block, (byte) 0);
        // Type 2 moves every parameter read by 9 or 10 bytes in o_vds_dp and moves the counter
        // pair from dp_state[34..37] to dp_state[42..45], so the two response types keep separate
        // settings and counters.
        if (type == 2) {
            e_modulus = 8;
            final_offset = 10;
            extra_offset = 9;
        }

        DESEngine cipher = new DESEngine();

        BlockCipher cipher_AES = null;
        if (use_AES_codeWord == VDS_Constant.AESALGO) {
            cipher_AES = new AESEngine();
        }

        BufferedBlockCipher bcipher = null;

        // In the non-AES case, bcipher and bcipher_AES wrap the same DESEngine instance, so
        // initialising either one rekeys the engine that both use.
        if (use_AES_codeWord == VDS_Constant.AESALGO)
            bcipher = new BufferedBlockCipher(new CBCBlockCipher(cipher_AES));
        else {
            bcipher = new BufferedBlockCipher(new CBCBlockCipher(cipher));
        }

        BufferedBlockCipher bcipher_AES = null;
        if (use_AES_codeWord == VDS_Constant.AESALGO)
            bcipher_AES = new BufferedBlockCipher(new CBCBlockCipher(cipher_AES));
        else {
            bcipher_AES = new BufferedBlockCipher(new CBCBlockCipher(cipher));
        }

        byte[] iv = new byte[16];
        fillArray(iv, (byte) 0);

        byte[] aes_in = new byte[16];
        fillArray(aes_in, (byte) 0);

        byte[] hmac_data = new byte[8];
        fillArray(hmac_data, (byte) 0);

        byte[] tmp_key_16bytes = new byte[16];
        byte[] key_8bytes = new byte[8];

        // dp_state[10..25] holds the key that vdsActivate encrypted; mode 1 of desCbcCrypt is a
        // single-DES decrypt using the first 8 bytes of key. This key must match the one used at
        // activation, or every response is computed under a different key.
        System.arraycopy(dp_state, 10, tmp_key_16bytes, 0, 16);

        byte[] tmp_key = desCbcCrypt((byte) 1, key, tmp_key_16bytes, null);

        byte[] key_16bytes = null;

        // AES and HMAC take all 16 decrypted bytes as key; plain DES takes the first 8, and bytes
        // 8..15 are kept separately as key_8bytes for the extra DES stage.
        if ((use_AES_codeWord == VDS_Constant.AESALGO) || (use_HMAC_codeWord == VDS_Constant.OATHALGO)) {
            key_16bytes = new byte[16];
            System.arraycopy(tmp_key, 0, key_16bytes, 0, 16);
        }
        else
        {
            key_16bytes = new byte[8];
            System.arraycopy(tmp_key, 0, key_16bytes, 0, 8);
        }

        System.arraycopy(tmp_key, 8, key_8bytes, 0, 8);

        // Output length is the sum of the two nibbles of the digit byte, with 0 meaning 16.
        // Example 0x26 gives 6+2=8 digits, and the same nibbles later give HN1=6 and HN2=2.
        short e_digits = (short) (o_vds_dp[(extra_offset + 36)] & 0xF);
        e_digits = (short) (e_digits + ((o_vds_dp[(extra_offset + 36)] & 0xF0) >> 4));
        if (e_digits == 0) {
            e_digits = 16;
        }

        // The counter pair is read big-endian from dp_state; readShort and writeShort use the same
        // byte order, so a counter round-trips unchanged.
        short ctr = readShort(dp_state, (short) (e_modulus + 34));
        short evt = readShort(dp_state, (short) (e_modulus + 36));

        long use_AESCounter_Bit = codeword & 131072L;
        long use_AESChallenge_Bit = codeword & 65536L;
        long fct_Challenge = (codeword & VDS_Constant.INPUT_TYPE) >> 18;
        long fct_sync_Data = (codeword & VDS_Constant.INPUT_FILL) >> 4;
        long bool_xor_Bytes_4_7_0_3 = codeword & VDS_Constant.AUTH32_EXOR;
        long time_mv = 0L;

        time_mv = codeword & VDS_Constant.TIMER_UNIT;
        long utime = System.currentTimeMillis() / 1000L;

        boolean time_enable = (codeword & VDS_Constant.LT_TI_USED) == VDS_Constant.LT_TI_USED;
        boolean time_add_enable = (codeword & VDS_Constant.TIME_SYNC_DIGIT_MASK) == VDS_Constant.TIME_SYNC_DIGIT_MASK;

        boolean counter_enable = (codeword & VDS_Constant.COUNT_INCR) == VDS_Constant.COUNT_INCR;
        boolean enable_use_asc = (codeword & VDS_Constant.EVENT_SYNC_DIGIT_MASK) == VDS_Constant.EVENT_SYNC_DIGIT_MASK;

        byte e_final = o_vds_dp[(final_offset + 39)];

        boolean is_sigdo = o_vds_dp[(extra_offset + 35)] == 1;
        boolean checkdigit_exists = o_vds_dp[(extra_offset + 37)] == 1;

        long inst_after_sync = 0L;

        // evt and ctr act as one 32-bit counter: when evt is 0xFFFF (-1), it wraps to 0 and
        // carries into ctr. Example ctr=0x0001, evt=0xFFFF gives block bytes 00 02 00 00.
        if (counter_enable) {
            if (evt == -1)
                ctr = (short) (ctr + 1);
            evt = (short) (evt + 1);

            writeShort(block, (short) (0x0 + 0), ctr);

            writeShort(block, (short) (0x0 + 2), evt);
        }

        if (time_enable) {
            // p_time is the sync instant in seconds; the four-argument public overloads pass 0,
            // making the elapsed value seconds since the Unix epoch.
            inst_after_sync = utime - p_time;

            if (use_HMAC_codeWord == VDS_Constant.OATHALGO) {
                time_mv %= 8L;
            }

            // The +4 and -4 cancel, so the shift is time_mv+3: time_mv 0 gives 8-second steps, and
            // time_mv 2 gives a shift of 5, or 32-second steps. For HMAC, time_mv is first reduced
            // modulo 8.
            inst_after_sync >>= (int) ((time_mv + 4L) - 4L + 3L);

            // The time step goes big-endian into block[4..7], next to the counter in block[0..3].
            block[(0x0 + 4)] = (byte) (inst_after_sync >> 24 & 0xFF);
            block[(0x0 + 4 + 1)] = (byte) (inst_after_sync >> 16 & 0xFF);
            block[(0x0 + 4 + 2)] = (byte) (inst_after_sync >> 8 & 0xFF);
            block[(0x0 + 4 + 3)] = (byte) (inst_after_sync & 0xFF);
        }

        if ((use_AESChallenge_Bit > 0L) | (use_AESCounter_Bit > 0L)) {
            byte[] vChallenge_temp = new byte[16];

            byte[] vm = null;
            // Without signData, a zeroed 138-byte buffer is used, so vm[0] is 0 and the branch
            // below encrypts the block once with no challenge mixed in.
            if (signData == null) {
                vm = new byte[26 + 112];

                vm[0] = -118;

                for (int i = 0; i < vm.length; i++)
                    vm[i] = 0;
            }
            else {
                vm = signData;
            }

            if (vm[0] == 0) {
                // The 8-byte block is repeated to fill one 16-byte AES input. The encrypted output
                // is folded by XOR of its two halves, copied into both halves of iv, and its first
                // 8 bytes then replace block[0..7].
                if (use_AES_codeWord == VDS_Constant.AESALGO) {
                    for (short n2 = 0; n2 < 8; n2 = (short) (n2 + 8)) {
                        for (int i = 0; i < 16; i++) {
                            aes_in[i] = block[(i % 8 + n2)];
                        }

                        BufferedBlockCipher bc = null;
                        if (n2 == 0) {
                            bcipher.init(true, new ParametersWithIV(new KeyParameter(key_16bytes), iv));

                            bc = bcipher;
                        }
                        else {
                            bcipher_AES.init(true, new ParametersWithIV(new KeyParameter(key_16bytes), iv));

                            bc = bcipher_AES;
                        }

                        byte[] out_buf = new byte[bc.getOutputSize(16)];
                        int ptr = bcipher.processBytes(aes_in, 0, 16, out_buf, 0);

                        try {
                            bcipher.doFinal(out_buf, ptr);
                        }
                        catch (CryptoException exception) {
                            exception.printStackTrace();

                            System.exit(1);
                        }

                        fillArray(iv, (byte) 0);

                        // Fold example: if out_buf[0]=0x0F and out_buf[8]=0xF0, iv[0] and iv[8]
                        // both become 0xFF.
                        for (int i = 0; i < 8; i = (short) (i + 1)) {
                            iv[i] = (byte) (out_buf[i] ^ out_buf[(i + 8)]);

                            iv[(i + 8)] = iv[i];
                        }
                    }

                    System.arraycopy(iv, 0, block, 0, 8);
                }
                else
                {
                    // A fresh init with a bare KeyParameter starts CBC from an all-zero IV, so one
                    // 8-byte block here amounts to a plain DES encryption of block[0..7].
                    bcipher.init(true, new KeyParameter(key_16bytes));

                    byte[] out_buf = new byte[bcipher.getOutputSize(8)];
                    int ptr = bcipher.processBytes(block, 0, 8, out_buf, 0);

                    try {
                        bcipher.doFinal(out_buf, ptr);
                    }
                    catch (CryptoException exception) {
                        exception.printStackTrace();

                        System.exit(1);
                    }

                    System.arraycopy(out_buf, 0, block, 0, 8);
                }

            }
            else
            {
                // vm[0] counts the challenge fields; each field is a length byte at vm_ctr
                // followed by that many ASCII characters. vm_ctr starts at 1 and moves past each
                // field after it is used.
                byte[] temp_block = new byte[16];
                short vm_ctr = 1;
                for (short n2 = 0; n2 < vm[0]; n2 = (short) (n2 + 1)) {
                    for (int i = 0; i < 16; i++) {
                        temp_block[i] = 0;
                    }

                    // fct_Challenge picks how one field is packed into temp_block. Cases 0 and 3
                    // pack digits as nibbles, padded with the fill nibble fct_sync_Data. Cases 1
                    // and 2 keep the low 6 bits of up to 8 characters and pad the remaining bytes.
                    // Any other value leaves temp_block zero.
                    switch ((int) fct_Challenge) {
                    case 0:
                        for (int i = 0; i < vm[vm_ctr]; i = (short) (i + 1)) {
                            if ((i & 1) > 0) {
                                // Subtraction binds tighter than the shift, so a digit becomes
                                // (c-'0') << 4 in even nibbles and (c-'0') in odd ones. Example
                                // "1234" gives temp_block[0]=0x12 and temp_block[1]=0x34.
                                temp_block[(i >> 1)] = (byte) (temp_block[(i >> 1)] ^ vm[(vm_ctr + i + 1)] - 48);
                            }
                            else {
                                temp_block[(i >> 1)] = (byte) (temp_block[(i >> 1)] ^ vm[(vm_ctr + i + 1)] - 48 << 4);
                            }
                        }

                        // Nibbles after the field length, up to nibble 16, take the fill value,
                        // placed high or low to match the nibble position.
                        for (int i = vm[vm_ctr]; i < 16; i = (short) (i + 1)) {
                            if ((i & 1) > 0)
                                temp_block[(i >> 1)] = (byte) (temp_block[(i >> 1)] ^ fct_sync_Data);
                            else
                                temp_block[(i >> 1)] = (byte) (temp_block[(i >> 1)] ^ (byte) (fct_sync_Data << 4 & 0xFF));
                        }
                        break;
                    case 1:
                        for (int i = 0; i < vm[vm_ctr]; i = (short) (i + 1)) {
                            // Only the low 6 bits of each character are used, and the loop stops
                            // after 8 characters because temp_block has only 8 bytes in play.
                            temp_block[i] = (byte) (temp_block[i] ^ vm[(vm_ctr + i + 1)] & 0x3F);

                            if (i == 7) {
                                break;
                            }

                        }

                        for (int i = vm[vm_ctr]; i < 8; i = (short) (i + 1)) {
                            // Pad bytes repeat the fill nibble in both halves, for example fill 3
                            // gives 0x33.
                            temp_block[i] = (byte) (temp_block[i] ^ (byte) ((byte) (fct_sync_Data << 4 & 0xFF) | fct_sync_Data));
                        }

                        break;
                    case 2:
                        for (int i = 0; i < vm[vm_ctr]; i = (short) (i + 1)) {
                            temp_block[i] = (byte) (temp_block[i] ^ vm[(vm_ctr + i + 1)] & 0x3F);

                            if (i == 7) {
                                break;
                            }

                        }

                        for (int i = vm[vm_ctr]; i < 8; i = (short) (i + 1)) {
                            // Pad bytes here are 0x30 OR the fill value, so a fill of 0 pads with
                            // the byte for ASCII '0'.
                            temp_block[i] = (byte) (temp_block[i] ^ (0x30L | fct_sync_Data));
                        }

                        break;
                    case 3:
                        // Reads the first 16 minus length nibbles from vm at descending positions
                        // 16-(vm_ctr+i+1), and fills the last length nibbles with the fill value.
                        for (int i = 0; i < 16 - vm[vm_ctr]; i = (short) (i + 1)) {
                            if ((i & 1) > 0) {
                                temp_block[(i >> 1)] = (byte) (temp_block[(i >> 1)] ^ vm[(16 - (vm_ctr + i + 1))] - 48);
                            }
                            else {
                                temp_block[(i >> 1)] = (byte) (temp_block[(i >> 1)] ^ vm[(16 - (vm_ctr + i + 1))] - 48 << 4);
                            }
                        }

                        for (int i = 16 - vm[vm_ctr]; i < 16; i = (short) (i + 1)) {
                            if ((i & 1) > 0)
                                temp_block[(i >> 1)] = (byte) (temp_block[(i >> 1)] ^ fct_sync_Data);
                            else {
                                temp_block[(i >> 1)] = (byte) (temp_block[(i >> 1)] ^ (byte) (fct_sync_Data << 4 & 0xFF));
                            }

                        }

                    }

                    // The counter bit mixes temp_block[0..3] into the counter half of the block,
                    // and the challenge bit mixes temp_block[4..7] into the time half; either,
                    // both or neither may apply.
                    if (use_AESCounter_Bit == 131072L) {
                        block[0] ^= temp_block[0];
                        block[1] ^= temp_block[1];
                        block[2] ^= temp_block[2];
                        block[3] ^= temp_block[3];
                    }

                    if (use_AESChallenge_Bit == 65536L) {
                        block[4] ^= temp_block[4];
                        block[5] ^= temp_block[5];
                        block[6] ^= temp_block[6];
                        block[7] ^= temp_block[7];
                    }

                    // Each field is encrypted on top of the previous result, so the fields chain
                    // in order. In the AES case iv is not reset between fields, so each fold feeds
                    // the next field's encryption.
                    if (use_AES_codeWord == VDS_Constant.AESALGO) {
                        for (short n3 = 0; n3 < 8; n3 = (short) (n3 + 8)) {
                            for (int i = 0; i < 16; i++) {
                                aes_in[i] = block[(i % 8 + n3)];
                            }

                            BufferedBlockCipher bc = null;
                            if (n2 == 0) {
                                bcipher.init(true, new ParametersWithIV(new KeyParameter(key_16bytes), iv));

                                bc = bcipher;
                            }
                            else {
                                bcipher_AES.init(true, new ParametersWithIV(new KeyParameter(key_16bytes), iv));

                                bc = bcipher_AES;
                            }

                            byte[] out_buf = new byte[bc.getOutputSize(16)];
                            int ptr = bcipher.processBytes(aes_in, 0, 16, out_buf, 0);

                            try {
                                bcipher.doFinal(out_buf, ptr);
                            }
                            catch (CryptoException exception) {
                                exception.printStackTrace();

                                System.exit(1);
                            }

                            for (int i = 0; i < 8; i = (short) (i + 1)) {
                                iv[i] = (byte) (out_buf[i] ^ out_buf[(i + 8)]);

                                iv[(i + 8)] = iv[i];
                            }

                        }

                        System.arraycopy(iv, 0, block, 0, 8);

                        vm_ctr = (short) (vm_ctr + (1 + vm[vm_ctr]));
                    }
                    else
                    {
                        bcipher.init(true, new KeyParameter(key_16bytes));

                        byte[] out_buf = new byte[bcipher.getOutputSize(8)];
                        int ptr = bcipher.processBytes(block, 0, 8, out_buf, 0);

                        try {
                            bcipher.doFinal(out_buf, ptr);
                        }
                        catch (CryptoException exception) {
                            exception.printStackTrace();

                            System.exit(1);
                        }

                        System.arraycopy(out_buf, 0, block, 0, 8);

                        vm_ctr = (short) (vm_ctr + (1 + vm[vm_ctr]));
                    }

                }

            }

        }
        else if (use_AES_codeWord == VDS_Constant.AESALGO) {
            for (short n2 = 0; n2 < 8; n2 = (short) (n2 + 8)) {
                for (int i = 0; i < 16; i++) {
                    aes_in[i] = block[(i % 8 + n2)];
                }

                BufferedBlockCipher bc = null;
                if (n2 == 0) {
                    bcipher.init(true, new ParametersWithIV(new KeyParameter(key_16bytes), iv));

                    bc = bcipher;
                }
                else {
                    bcipher_AES.init(true, new ParametersWithIV(new KeyParameter(key_16bytes), iv));

                    bc = bcipher_AES;
                }

                byte[] out_buf = new byte[bc.getOutputSize(16)];
                int ptr = bcipher.processBytes(aes_in, 0, 16, out_buf, 0);

                try {
                    bcipher.doFinal(out_buf, ptr);
                }
                catch (CryptoException exception) {
                    exception.printStackTrace();

                    System.exit(1);
                }

                fillArray(iv, (byte) 0);

                for (int i = 0; i < 8; i = (short) (i + 1)) {
                    iv[i] = (byte) (out_buf[i] ^ out_buf[(i + 8)]);

                    iv[(i + 8)] = iv[i];
                }
            }

            System.arraycopy(iv, 0, block, 0, 8);
        } else if (use_HMAC_codeWord == VDS_Constant.OATHALGO)
        {
            // The HMAC message is 8 bytes: four zero bytes followed by block[0..3], the big-endian
            // counter pair.
            System.arraycopy(block, 0, hmac_data, (8 >> 1), 8 >> 1);

            // The HMAC key is 20 bytes: the time step from block[4..7] followed by the 16-byte
            // token key.
            iv = new byte[4 + 16];
            System.arraycopy(block, 4, iv, 0, 4);

            System.arraycopy(key_16bytes, 0, iv, 4, 16);

            byte[] hmac_out = new byte[10];

            byte[] temp = new byte[20];

            SHA1Digest digest = new SHA1Digest();
            HMac hmac = new HMac(digest);
            hmac.init(new KeyParameter(iv));
            hmac.update(hmac_data, 0, hmac_data.length);
            hmac.doFinal(temp, 0);

            // The low nibble of the last SHA-1 byte, 0..15, selects which 4 of the 20 digest bytes
            // are kept. The top bit of the first kept byte is cleared so the value reads as a
            // positive 31-bit number.
            int sHex = temp[19] & 0xF;

            fillArray(hmac_out, (byte) 0);

            System.arraycopy(temp, sHex, hmac_out, 4, 4);

            hmac_out[4] &= 0x7F;

            // After this copy, block[0..3] are zero and block[4..7] hold the truncated value, so
            // the XOR step below copies the value into bytes 0..3 as well.
            System.arraycopy(hmac_out, 0, block, 0, 10);
        }
        else
        {
            bcipher.init(true, new KeyParameter(key_16bytes));

            byte[] out_buf = new byte[bcipher.getOutputSize(8)];
            int ptr = bcipher.processBytes(block, 0, 8, out_buf, 0);

            try {
                bcipher.doFinal(out_buf, ptr);
            }
            catch (CryptoException exception) {
                exception.printStackTrace();

                System.exit(1);
            }

            System.arraycopy(out_buf, 0, block, 0, 8);

        }

        // Only for plain DES: when o_vds_dp enables this stage, the block is decrypted under
        // key_8bytes and then encrypted again under key_16bytes.
        if ((is_sigdo) && (use_AES_codeWord != VDS_Constant.AESALGO) && (use_HMAC_codeWord != VDS_Constant.OATHALGO)) {
            bcipher_AES.init(false, new KeyParameter(key_8bytes));

            byte[] out_buf = new byte[bcipher_AES.getOutputSize(8)];
            int ptr = bcipher_AES.processBytes(block, 0, 8, out_buf, 0);
            
            try {
                bcipher.doFinal(out_buf, ptr);
            }
            catch (CryptoException exception) {
                exception.printStackTrace();

                System.exit(1);
            }
            
            System.arraycopy(out_buf, 0, block, 0, 8);

            bcipher.init(true, new KeyParameter(key_16bytes));

            out_buf = new byte[bcipher.getOutputSize(8)];
            ptr = bcipher.processBytes(block, 0, 8, out_buf, 0);

            try {
                bcipher.doFinal(out_buf, ptr);
            }
            catch (CryptoException exception) {
                exception.printStackTrace();

                System.exit(1);
            }

            System.arraycopy(out_buf, 0, block, 0, 8);
        }

        // Folds the second half into the first, so block[0..3] carries all 8 bytes.
        if (bool_xor_Bytes_4_7_0_3 > 0L) {
            block[0] ^= block[4];

            block[1] ^= block[5];

            block[2] ^= block[6];

            block[3] ^= block[7];

        }

        byte[] bOut = new byte[n + 1];
        StringBuffer output = new StringBuffer("");
        if (e_final == 0) {
            // Decimalises each byte. A high nibble of 10..15 loses 10 via the subtraction of 160,
            // and a low nibble of 10..15 loses 10, giving 16 ASCII digits. Example 0xBC → 0x1C →
            // 0x12 → "12".
            for (int i = 0; i < 8; i = (short) (i + 1)) {
                if ((block[i] & 0xFF) >= 160) {
                    block[i] = (byte) (block[i] - 160);
                }
                if ((block[i] & 0xF) >= 10) {
                    block[i] = (byte) (block[i] - 10);
                }
                bOut[(i * 2)] = (byte) (((block[i] >> 4 & 0xF) + 48));
                bOut[(i * 2 + 1)] = (byte) ((block[i] & 0xF) + 48);
            }
        }
        else {
            System.arraycopy(block, 0, bOut, 0, 8);
        }

        if (e_final == 2) {
            // The 8-byte value is converted to a decimal string by VDS_Utils, and its first four
            // characters are dropped.
            output.append(VDS_Utils.from8BytesToDEC2(bOut));
            output.delete(0, 4);
        }

        if (counter_enable) {
            // The counter's mod-10 digit replaces the low nibble of the first byte in hex mode,
            // the second digit in decimal mode, or the second character in mode 2 when that digit
            // is enabled.
            byte mod10 = mod10Checksum(ctr, evt);

            if (e_final == 1) {
                bOut[0] = (byte) ((bOut[0] & 0xF0) + mod10);
            }
            if (e_final == 0) {
                bOut[1] = (byte) (mod10 + 48);
            }
            if ((e_final == 2) && (enable_use_asc)) {
                output.setCharAt(1, Integer.toString(mod10).charAt(0));
            }

            // Only now is the new counter pair stored; a caller that loses this dp_state would
            // reuse the same counter on the next call.
            writeShort(dp_state, (short) (e_modulus + 34), ctr);
            writeShort(dp_state, (short) (e_modulus + 36), evt);
        }

        if (time_enable) {
            // The time step's last decimal digit takes the first position: the high nibble in hex,
            // the first character in decimal, and character 0 in mode 2 when enabled.
            if (e_final == 1) {
                bOut[0] = (byte) ((byte) (bOut[0] & 0xF) + ((byte) (inst_after_sync % 10L) << 4));
            }
            if (e_final == 0) {
                bOut[0] = (byte) ((byte) (inst_after_sync % 10L) + 48);
            }
            if ((e_final == 2) && (time_add_enable)) {
                output.setCharAt(0, Long.toString(inst_after_sync % 10L).charAt(0));
            }

        }

        if (checkdigit_exists) {
            // The check digit covers the first e_digits characters; hex mode first converts the
            // bytes to ASCII through VDS_Utils, and decimal mode already holds ASCII digits.
            byte[] bOutASCII = new byte[e_digits * 2];

            if (e_final == 1) {
                bOutASCII = VDS_Utils.BytesToAscii(bOut, 8);
            }
            if (e_final == 0) {
                bOutASCII = new byte[bOut.length];

                System.arraycopy(bOut, 0, bOutASCII, 0, bOut.length);
            }

            byte CK = computeCheckDigit((e_final == 0), bOutASCII,
                    (short) 0, e_digits);

            // computeCheckDigit signals a bad character with (byte)255, which compares equal to
            // -1, and then no digit is added.
            if (CK != -1) {
                if (e_final == 1) {
                    CK = VDS_Utils.AsciiToHex_F(CK);
                    // In hex, digit position e_digits is a nibble: even positions are the high
                    // nibble of byte e_digits/2, and odd positions are the low nibble. Example
                    // e_digits 6 puts CK in the high nibble of bOut[3].
                    if (e_digits % 2 == 0)
                        bOut[(e_digits / 2)] = (byte) ((CK << 4) | bOut[(e_digits / 2)] & 0xF);
                    else
                        bOut[(e_digits / 2)] = (byte) (CK | bOut[(e_digits / 2)] & 0xF0);
                }
                if (e_final == 0)
                    bOut[e_digits] = CK;
                // The check digit extends the displayed length by one character.
                e_digits = (short) (e_digits + 1);
            }

        }

        String outHex = "";

        // HN1 and HN2 are the two nibbles that gave e_digits; they set the lengths of the first
        // and second output strings.
        int HN1 = o_vds_dp[(extra_offset + 36)] & 0xF;

        int HN2 = (o_vds_dp[(extra_offset + 36)] & 0xF0) >> 4;

        if (e_final == 1) {
            debugPrint(" IN run_algos() - Hexa Format => bOut= ", bOut,
                    (short) 3);
            String buff = "";

            // Each byte gives two uppercase hex characters, and only the first e_digits characters
            // are kept. Example e_digits 6 keeps 6 of the 12 characters from bytes 0..5.
            for (int n2 = 0; n2 < e_digits; n2++) {
                String tmp = Integer.toHexString(bOut[n2] & 0xFF);
                if (tmp.length() == 1)
                    tmp = "0" + tmp;

                buff += tmp.toUpperCase();
            }

            outHex = buff.substring(0, e_digits);
        }

        String outASCII = "";
        if (e_final == 0) {
            outASCII = new String(bOut, 0, e_digits);
        }

        String DP_OUT = e_final == 0 ? outASCII : outHex;

        if (e_final == 2) {
            if ((!enable_use_asc) && (!time_add_enable)) {
                // With no extra digits inserted, the last HN1+HN2 characters are kept: the leading
                // HN2 form the second string and the trailing HN1 the first. Example HN1=6, HN2=2
                // on "…12345678" gives "345678" and "12".
                output.delete(0, output.length() - (HN1 + HN2));

                DP_OUT = output.toString();

                String shown_out1 = "";
                String shown_out2 = "";

                if (HN1 > 0)
                    shown_out1 = DP_OUT.substring(HN2, HN2 + HN1);
                else {
                    shown_out1 = DP_OUT;
                }

                if (HN2 > 0)
                    shown_out2 = DP_OUT.substring(0, HN2);
                else {
                    shown_out2 = "";
                }

                return new DigipassOutput(shown_out1, shown_out2);
            }
            // When a counter or time digit was placed at the front, the first HN1+HN2 characters
            // are kept instead.
            output.delete(HN1 + HN2, output.length());

            DP_OUT = output.toString();
        }

        String shown_out1 = "";
        String shown_out2 = "";

        shown_out1 = DP_OUT;

        // The first HN1 characters form the main string, or the whole string when HN1 is 0; the
        // next HN2 characters form the second string.
        if (HN1 > 0)
            shown_out1 = shown_out1.substring(0, HN1);

        if (HN2 > 0)
            shown_out2 = DP_OUT.substring(HN1, HN1 + HN2);
        else {
            shown_out2 = "";
        }

        return new DigipassOutput(shown_out1, shown_out2);
    }

    /**
     * Reads a big-endian 16-bit value from data[offset] and data[offset+1].
     */
    private static short readShort(byte[] data, short offset)
    {
        return (short) ((data[offset] & 0xFF) << 8 | 
                        data[(offset + 1)] & 0xFF);
    }

    /**
     * Prints only when code is 1 or less; the calls passing 3 or 4 print nothing.
     */
    private static void debugPrint(String mes, byte[] data, short code)
    {
        if (code <= 1)
        {
            if (data != null)
            {
                int lng = data.length;
                System.out.println(mes + " (lng = " + lng + ")= ");

                for (int n = 0; n < data.length; n++) {
                    int i = data[n] & 0xFF;
                    System.out.print(" [" + n + "]=" + i);
                }
            }
            else
            {
                System.out.println(mes);
            }

            System.out.println();
        }
    }

    /**
     * Zeroes status bytes 0..1, the encrypted key at 10..25, bytes 38..41 and everything from 46
     * on, which includes the PIN digest at 50..53 and both retry counters. Bytes 2..9, 26..37 and
     * 42..45 keep their values, so the stored serial part and both counter pairs survive.
     */
    private static void clearSensitiveFields(byte[] dp_state)
    {
        for (int i = 0; i < 2; i = (short) (i + 1)) {
            dp_state[i] = 0;
        }
        for (int i = 10; i < 26; i++) {
            dp_state[i] = 0;
        }
        for (int i = 38; i < 42; i++) {
            dp_state[i] = 0;
        }
        for (int i = 46; i < dp_state.length; i++)
            dp_state[i] = 0;
    }

    private static void fillArray(byte[] data, byte value)
    {
        for (int index = 0; index < data.length; index = (byte) (index + 1))
            data[index] = value;
    }

    /**
     * Stores value big-endian at arr[index] and arr[index+1], matching readShort.
     */
    private static void writeShort(byte[] arr, short index, short value)
    {
        arr[index] = (byte) (value >>> 8);
        arr[(index + 1)] = (byte) value;
    }


    /**
     * DES in CBC mode over the whole input. Modes 0 and 8 encrypt, and all other modes decrypt.
     * Modes 8 and 9 use triple DES with the whole key; other modes use single DES with the first 8
     * key bytes. Without ivp, CBC starts from an all-zero IV. The input length must be a multiple
     * of 8.
     */
    private static byte[] desCbcCrypt(byte mode, byte[] key, byte[] in, byte[] ivp)
    {
        byte[] out = new byte[in.length];
        boolean encrypt = (mode == 0) || (mode == 8);
        boolean doTriple = (mode == 8) || (mode == 9);
        CBCBlockCipher cbc; if (doTriple) {
            cbc = new CBCBlockCipher(new DESedeEngine());
        }
        else {
            cbc = new CBCBlockCipher(new DESEngine());
        }
        KeyParameter keyParam = new KeyParameter(key, 0, doTriple ? key.length : 8);
        CipherParameters params;
        if (ivp != null)
            params = new ParametersWithIV(keyParam, ivp);
        else {
            params = keyParam;
        }

        cbc.init(encrypt, params);

        int pos = 0;
        while (pos < out.length) {
            try {
                // processBlock handles one 8-byte block and returns its length, so pos moves block
                // by block through the array.
                pos += cbc.processBlock(in, pos, out, pos);
            }
            catch (DataLengthException e)
            {
                e.printStackTrace();
            }
        }

        return out;
    }

    /**
     * Decodes one 20-character activation code and checks it against the serial number and key. It
     * returns 9 bytes: out[0] is 8 followed by the 8 recovered bytes on success, or out[0] is 0
     * and the rest zero on failure.
     */
    private byte[] computeActivationBlock(String activationPwd, byte[] dpSerNumb, byte[] key, boolean algo_des)
    {
        byte[] out = new byte[9];
        byte[] pin = new byte[8];
        out[0] = 0;

        byte[] iv = new byte[8];
        // The IV is formed from the 10-byte serial: bytes 0..2 as they are, three pairwise sums of
        // bytes 3..8, then bytes 8 and 9.
        for (int i = 0; i < 3; i++) {
            iv[i] = dpSerNumb[i];
        }
        iv[3] = (byte) (dpSerNumb[3] + dpSerNumb[4]);
        iv[4] = (byte) (dpSerNumb[5] + dpSerNumb[6]);
        iv[5] = (byte) (dpSerNumb[7] + dpSerNumb[8]);
        iv[6] = dpSerNumb[8];
        iv[7] = dpSerNumb[9];

        byte[] activation_20DEC2Bytes = VDS_Utils.from_20DEC_2_To_8Bytes(activationPwd);

        byte[] temp_after_crypt = null;

        // algo_des runs the triple-DES encrypt direction (mode 8) and forces odd parity on the
        // result; otherwise the triple-DES decrypt direction (mode 9) is used as it is.
        if (algo_des) {
            temp_after_crypt = desCbcCrypt((byte) 8, key, activation_20DEC2Bytes, iv);
            DESParameters.setOddParity(temp_after_crypt);
        }
        else
        {
            temp_after_crypt = desCbcCrypt((byte) 9, key, activation_20DEC2Bytes, iv);
        }

        System.arraycopy(temp_after_crypt, 0, pin, 0, 8);
        DESParameters.setOddParity(pin);

        // Success requires every byte of the recovered block to already have odd DES parity. In
        // the algo_des path the parity was already forced, so this check passes there.
        if (java.util.Arrays.equals(pin, 0, 8, temp_after_crypt, 0, 8)) {
            out[0] = 8;

            System.arraycopy(temp_after_crypt, 0, out, 1, out[0]);
        }

        return out;
    }

    /**
     * Derives a 16-byte block from a length-prefixed password. Its first 10 bytes are the password
     * repeated, and its last 6 are key[3..8]; callers pass dp_state, so these are stored serial
     * bytes. It is then triple-DES encrypted under o_vds_dp[5..20] one or more times.
     */
    private byte[] computeSignatureBlock(byte[] dp_UserPwd, byte[] o_vds_dp, byte[] key) {
        byte[] in = new byte[16];

        String password = new String(dp_UserPwd, 1, dp_UserPwd[0]);

        // The password is doubled at least once, until it is longer than 10 characters. Example
        // "1234" → 8 → 16 characters, giving "1234123412". An empty password never grows, and the
        // 10-byte copy below then throws.
        for (int c = 1; c < 8; c++) {
            password = password + password;
            if (password.length() > 10) {
                break;
            }

        }

        System.arraycopy(password.getBytes(), 0, in, 0, 10);

        System.arraycopy(key, 3, in, 10, 6);

        byte[] realKey = new byte[16];

        System.arraycopy(o_vds_dp, 5, realKey, 0, 16);

        // Runs the low nibble of o_vds_dp[29] plus one rounds, so 1 to 16 encryptions; each round
        // feeds its output back in.
        for (int n = 0; n <= (o_vds_dp[29] & 0xF); n++) {
            in = desCbcCrypt((byte) 8, realKey, in, null);
        }

        return in;
    }

    /**
     * Updates PIN status and retry counters after a check. Success restores both counters from
     * o_vds_dp[26] and [27] and sets status 1. A failure changes nothing unless the status is 1.
     * Otherwise it spends the [55] counter first, setting status 3, then the [54] counter; once
     * [54] runs out, o_vds_dp[30] chooses status 5 or a wipe with status 2.
     */
    public final void updatePinCounters(byte[] o_vds_dp, byte[] dp_state, boolean pin_ok)
    {
        int i;

        byte tmp;

        if (pin_ok) {
            dp_state[1] = 1;

            dp_state[54] = o_vds_dp[26];

            tmp = o_vds_dp[27];

            i = 55;
        } else {
            if (dp_state[1] != 1) {
                return;
            }
            // A value of 15 in o_vds_dp[27], or an exhausted [55] counter, sends the failure to
            // the [54] counter.
            if ((o_vds_dp[27] == 15) || (dp_state[55] <= 0)) {
                dp_state[54] = (byte) (dp_state[54] - 1);
                // The counter may reach 0 and still return; only going below 0 triggers the
                // lockout handling.
                if (dp_state[54] >= 0) {
                    return;
                }
                dp_state[54] = 0;

                switch (o_vds_dp[30]) {
                case 1:
                    i = 1;
                    tmp = 5;

                    break;
                // Setting 0 wipes the key and PIN data before the status byte is set to 2.
                case 0:
                    clearSensitiveFields(dp_state);

                    i = 1;
                    tmp = 2;

                    break;
                default:
                    return;
                }

            }
            else
            {
                dp_state[55] = (byte) (dp_state[55] - 1);

                i = 1;
                tmp = 3;
            }
        }
        // Each branch that reaches here has chosen both an index and a value, so exactly one byte
        // of dp_state is written.
        dp_state[i] = tmp;
    }

    /**
     * Joins the 10-character serial number from o_vds_dp[2..4] and dp_state[2..8], decoded with
     * the platform charset.
     */
    public String getDPSerNumb(byte[] o_vds_dp, byte[] dp_state)
    {
        byte[] partialSerial = new byte[10];

        byte offset = 2;

        System.arraycopy(o_vds_dp, offset, partialSerial, 0, 3);

        System.arraycopy(dp_state, offset, partialSerial, 3, 7);

        return new String(partialSerial, 0, partialSerial.length);
    }

    /**
     * Uses the activation-type flag when it is non-zero; otherwise it compares the stored
     * activation-code length with a fixed value.
     */
    public boolean isHighSecurity(byte[] o_vds_dp)
    {
        boolean ret = false;
        if (o_vds_dp[VDS_Constant.SV_IDX_FAD_TYPE] != 0)
            ret = (o_vds_dp[VDS_Constant.SV_IDX_FAD_TYPE] & VDS_Constant.HIGH_ACTIVATION) == VDS_Constant.HIGH_ACTIVATION;
        else {
            ret = o_vds_dp[VDS_Constant.FAD_LENGTH_INDEX] == VDS_Constant.DPJPHONEV1_HIGH_FAD_LENGTH;
        }

        return ret;
    }

    /**
     * Stores the bytes of the first 7 characters at dp_state[2..8], the part that getDPSerNumb
     * reads back; serNumb must hold at least 7 characters.
     */
    public void setDPSerNumb(String serNumb, byte[] dp_state)
    {
        byte offset = 2;
        System.arraycopy(serNumb.substring(0, 7).getBytes(), 0, dp_state, offset, 7);
    }

    /**
     * o_vds_dp is not used; this overload only delegates.
     */
    public void setDPSerNumb(byte[] o_vds_dp, String serNumb, byte[] dp_state)
    {
        setDPSerNumb(serNumb, dp_state);
    }

    /**
     * Returns 0 and stores the encrypted key on success. It returns -3 for a bad serial and -1 or
     * -7 for a bad first code part. It returns -2 or -8 for a bad second part and -106 when a
     * failed reactivation wipes the token. The code's first part is read from characters 7..26.
     */
    public int vdsActivate(byte[] o_vds_dp, String activationPwd, byte[] key, byte[] dp_state)
    {
        byte[] keyFromDP = new byte[16];
        byte[] delete_key = new byte[16];
        byte[] temp_sig_activation = null;
        String serNums = getDPSerNumb(o_vds_dp, dp_state);

        // The length is checked in characters, after decoding the serial bytes.
        if (serNums.length() != 10) {
            return -3;
        }

        byte[] serNumbBytes = serNums.getBytes();

        if (activationPwd.length() < 7 + 20) {
            return -1;
        }

        String activation_pwd1 = activationPwd.substring(7, 7 + 20);

        String activation_pwd2 = null;

        boolean algo_des = false;

        System.arraycopy(o_vds_dp, 5, keyFromDP, 0, 16);

        temp_sig_activation = computeActivationBlock(activation_pwd1,
                serNumbBytes, keyFromDP, false);

        // The -7 and -8 variants mean the token was already activated. Only then, and only when
        // o_vds_dp[50] is non-zero, is the retry counter in dp_state[9] charged; when it is used
        // up, o_vds_dp[30] chooses a wipe (status 6) or status 5.
        if (temp_sig_activation[0] == 0) {
            int ret = -1;
            if (dp_state[1] != 0) {
                ret = -7;
            }
            if ((o_vds_dp[50] != 0) && (dp_state[1] != 0))
            {
                if (dp_state[9] > 0)
                    dp_state[9] = (byte) (dp_state[9] - 1);
                else {
                    if (o_vds_dp[30] == 0) {
                        clearSensitiveFields(dp_state);

                        dp_state[1] = 6;

                        return -106;
                    }

                    dp_state[1] = 5;
                }
            }

            return ret;
        }

        System.arraycopy(temp_sig_activation, 1, delete_key, 0, 8);

        // These are the same bytes generatePassword reads as the extra DES-stage flag for type 1
        // and type 2, so a token with that stage needs the second 8 key bytes.
        if ((o_vds_dp[35] == 1) || (o_vds_dp[44] == 1)) {
            if (isHighSecurity(o_vds_dp)) {
                // The high-security path reads characters 27..46, so activationPwd must then hold
                // at least 47 characters; the other path reuses characters 7..26 in the encrypt
                // direction.
                activation_pwd2 = activationPwd.substring(27, 47);

                algo_des = false;
            }
            else {
                activation_pwd2 = activationPwd.substring(7, 27);

                algo_des = true;
            }

            temp_sig_activation = computeActivationBlock(activation_pwd2,
                    serNumbBytes, keyFromDP, algo_des);

            if (temp_sig_activation[0] == 0) {
                int ret = -2;
                if (dp_state[1] != 0) {
                    ret = -8;
                }
                if ((o_vds_dp[50] != 0) && (dp_state[1] != 0))
                {
                    if (dp_state[9] > 0)
                        dp_state[9] = (byte) (dp_state[9] - 1);
                    else {
                        if (o_vds_dp[30] == 0) {
                            clearSensitiveFields(dp_state);

                            dp_state[1] = 2;

                            return -106;
                        }

                        dp_state[1] = 5;
                    }
                }

                return ret;
            }

            System.arraycopy(temp_sig_activation, 1, delete_key, 8, 8);
        }

        // The 16 recovered bytes, whose second half stays zero without a second part, are stored
        // under single DES with the caller's key. generatePassword undoes this with the same key.
        delete_key = desCbcCrypt((byte) 0, key, delete_key, null);

        System.arraycopy(delete_key, 0, dp_state, 10, 16);

        dp_state[0] = 56;

        dp_state[1] = 1;

        // Resets the reactivation retry budget from the parameter block after a success.
        dp_state[9] = o_vds_dp[50];

        debugPrint("[vdsActivate] Ret=0 , o_DynamicVector = ", dp_state, (short) 4);

        return 0;
    }

    /**
     * Re-encrypts the stored key from key to new_key without exposing it to the caller; it returns
     * -6 unless the status is 1. Both keys are used as single DES, so only their first 8 bytes
     * matter.
     */
    public int vdsChangeDVKey(byte[] dp_state, byte[] key, byte[] new_key)
    {
        if (dp_state[1] == 1) {
            byte[] delete_key = new byte[16];
            System.arraycopy(dp_state, 10, delete_key, 0, 16);

            delete_key = desCbcCrypt((byte) 1, key, delete_key, null);
            delete_key = desCbcCrypt((byte) 0, new_key, delete_key, null);

            System.arraycopy(delete_key, 0, dp_state, 10, 16);
            return 0;
        }

        return -6;
    }

    /**
     * Compares the PIN digest with the stored one without touching any counters. It returns 1 on
     * mismatch, or 5 if the token is already in status 5. On a match it writes the 16-byte
     * signature block into signature_Output, which must hold 16 bytes.
     */
    public int vdsCheckPIN(byte[] o_vds_dp, byte[] dp_state, byte[] userPwd, byte[] signature_Output)
    {
        byte[] PIN_Routine = null;

        boolean pin_ok = true;

        int ret = 0;

        PIN_Routine = new byte[4];
        applyDigestMode(userPwd, o_vds_dp[23], PIN_Routine);

        for (int i = 0; (i < 4) && (pin_ok); i++) {
            if (PIN_Routine[i] != dp_state[(i + 50)])
            {
                pin_ok = false;

                ret = 1;
                if (dp_state[1] == 5)
                    ret = 5;
            }
        }
        byte[] tempPass = null;
        if (pin_ok) {
            tempPass = computeSignatureBlock(userPwd, o_vds_dp, dp_state);

            System.arraycopy(tempPass, 0, signature_Output, 0, 16);
            return 0;
        }

        return ret;
    }

    public DigipassOutput vdsGenPassword(byte[] o_vds_dp, byte[] dp_state, byte[] signData, byte[] key)
    {
        return vdsGenPassword(o_vds_dp, dp_state, signData, key, 0L);
    }

    /**
     * Chooses type 1 when there is no challenge data and type 2 otherwise.
     */
    public DigipassOutput vdsGenPassword(byte[] o_vds_dp, byte[] dp_state, byte[] signData, byte[] key, long time_mv_after_sync)
    {
        byte type;

        if (signData == null) {
            type = 1;
        }
        else
        {
            type = 2;
        }

        return generatePassword(type, o_vds_dp, dp_state, key, signData, time_mv_after_sync);
    }

  public DigipassOutput vdsGenSignature(byte[] o_vds_dp, byte[] dp_state, byte[] signData, byte[] key)
  {
        return vdsGenSignature(o_vds_dp, dp_state, signData, key, 0L);
    }

    /**
     * Always uses type 2, so its settings and counter pair differ from a type-1 password even when
     * signData is null.
     */
    public DigipassOutput vdsGenSignature(byte[] o_vds_dp, byte[] dp_state, byte[] signData, byte[] key, long time_mv_after_sync)
    {
        return generatePassword((byte) 2, o_vds_dp, dp_state, key, signData, time_mv_after_sync);
    }

    public String vdsGetErrorText(int error)
    {
        String error_text = "";

        // Codes -32 and -106, which other methods return, fall to the default text; -7 and -8 end
        // with a label for the caller to append a count.
        switch (error)
        {
        case 0:
        default:
            error_text = "Unknow return Code.";

            break;
        case -1:
            error_text = "Activation Fails : Invalid Activation Password.";

            break;
        case -2:
            error_text = "Activation Fails : Invalid Activation Password (2nd part).";

            break;
        case -3:
            error_text = "Activation Fails : Invalid DIGIPASS Serial Number.";

            break;
        case -4:
            error_text = "Incorrect PIN input data : Only Decimal value are supported.";

            break;
        case -5:
            error_text = "Set PIN fails : First Used Modify Action requires the Old PIN value to be null.";

            break;
        case -6:
            error_text = "Change Dynamic Vector Key Fails : application must be activated to change DVKey.";

            break;
        case -7:
            error_text = "Reactivation failed : Invalid Activation Password. Tries remaining : ";

            break;
        case -8:
            error_text = "Reactivation failed. Invalid Activation Password (2nd part). Tries remaining : ";
        }

        return error_text;
    }

    /**
     * Applies a PIN result chosen by the caller: action 0 restores the counters and status 1,
     * action 1 spends one try, and action 5 applies the lockout at once. Other actions change
     * nothing.
     */
    public void vdsPINErrorMgt(byte[] o_vds_dp, byte[] dp_state, byte action)
    {
        switch (action)
        {
        case 0:
            dp_state[1] = 1;

            dp_state[54] = o_vds_dp[26];

            dp_state[55] = o_vds_dp[27];

            break;
        case 1:
            // This order spends the [54] counter before [55], unlike updatePinCounters, which
            // spends [55] first.
            if (dp_state[54] > 0) {
                dp_state[54] = (byte) (dp_state[54] - 1);

                dp_state[1] = 2;
            }
            else if ((dp_state[55] != 15) && (dp_state[55] > 0)) {
                dp_state[55] = (byte) (dp_state[55] - 1);

                dp_state[1] = 3;
            }

            // Lockout needs [54] at 0 and [55] either 0 or 15. o_vds_dp[30] at 0 wipes the token,
            // and at 1 it zeroes the counters, leaving 15 in [55], and sets status 5.
            if (((dp_state[54] == 0) & (dp_state[55] == 15)) | (
                (dp_state[54] == 0) & (dp_state[55] == 0))) {
                if (o_vds_dp[30] == 0) {
                    System.out.println("Reset Action");

                    clearSensitiveFields(dp_state);

                    debugPrint("IN vdsPINErrorMgt, PIN fatal =0+Reset Option Checked => resetDP4JPhone", dp_state, (short) 1);
                }

                if (o_vds_dp[30] == 1) {
                    dp_state[54] = 0;

                    if (dp_state[55] != 15) {
                        dp_state[55] = 0;
                    }
                    dp_state[1] = 5;
                }
            }

            break;
        case 5:
            if (o_vds_dp[30] == 0) {
                System.out.println("Reset Action PIN FAIL.");

                clearSensitiveFields(dp_state);
            }

            if (o_vds_dp[30] == 1) {
                dp_state[54] = 0;

                if (dp_state[55] != 15) {
                    dp_state[55] = 0;
                }
                dp_state[1] = 5;
            }

        }
    }

    /**
     * Compares the PIN digest, updates the counters through updatePinCounters, and then returns
     * true with the 16-byte signature block in signature_Output. It does so on a match, or when
     * the status after the update is 5.
     */
    public boolean vdsPINManagement(byte[] o_vds_dp, byte[] dp_state, byte[] userPwd, byte[] signature_Output)
    {
        byte[] PIN_Routine = null;

        boolean pin_ok = true;

        PIN_Routine = new byte[4];
        applyDigestMode(userPwd, o_vds_dp[23], PIN_Routine);

        for (int i = 0; (i < 4) && (pin_ok); i = (short) (i + 1)) {
            if (PIN_Routine[i] != dp_state[(i + 50)])
            {
                pin_ok = false;
            }
        }

        updatePinCounters(o_vds_dp, dp_state, pin_ok);

        byte[] tempPass = null;
        if ((pin_ok) || (dp_state[1] == 5))
        {
            tempPass = computeSignatureBlock(userPwd, o_vds_dp, dp_state);

            System.arraycopy(tempPass, 0, signature_Output, 0, 16);

            return true;
        }

        return false;
    }

    /**
     * Returns -32 when new_pin, including its length byte, is shorter than o_vds_dp[24]+1. It
     * returns -5 when a key change is asked for before activation. It returns the digest result (0
     * or -4) otherwise, and stores the new digest and full counters only on 0.
     */
    public int vdsSetNewPIN(byte[] o_vds_dp, byte[] dp_state, byte[] dv_key, byte[] new_pin, byte[] pin_blob_output)
    {
        byte[] PIN_Routine = null;

        int ret = 0;

        if (new_pin.length < o_vds_dp[24] + 1) {
            ret = -32;
        }
        else
        {
            PIN_Routine = computeSignatureBlock(new_pin, o_vds_dp, dp_state);

            // pin_blob_output receives the new PIN's signature block before any other check, so it
            // is filled even on the -5 and -4 returns.
            System.arraycopy(PIN_Routine, 0, pin_blob_output, 0, PIN_Routine.length);

            if ((dp_state[1] == 1) && (dv_key != null))
                vdsChangeDVKey(dp_state, computeSignatureBlock(dv_key, o_vds_dp, dp_state), pin_blob_output);
            else if ((dp_state[1] == 0) && (dv_key != null)) {
                return -5;
            }

            PIN_Routine = new byte[4];
            ret = applyDigestMode(new_pin, o_vds_dp[23], PIN_Routine);

            if (ret == 0) {
                System.arraycopy(PIN_Routine, 0, dp_state, 50, 4);

                dp_state[54] = o_vds_dp[26];

                dp_state[55] = o_vds_dp[27];
            }

        }

        return ret;
    }
}
