/*
 * Holds shared numeric constants: bit masks tested against application codewords, byte offsets
 * into the sv and dv arrays, length tables, status values and negative error codes. The manager
 * reads sv and dv bytes at these offsets and tests codeword bits with these masks, so each value
 * must match the layout those arrays were built with.
 */
package com.cyvevex.digipass.api;


public class VDS_Constant {

    /**
     * DEBUG_ON is a compile-time constant, so any code guarded by it is dropped by the compiler
     * while it is false.
     */
    public static final boolean     DEBUG_ON                                    = false;
    public static final short       DEBUG_LVL                                   = 2;

    /**
     * Within each level, the activation byte and the security scheme int share a value: 0x10 for
     * basic and 0x20 for high.
     */
    public static final byte        BASIC_ACTIVATION                            = 0x10;
    public static final int         BASIC_SECURITY_SCHEME                       = 0x0010;

    public static final byte        HIGH_ACTIVATION                             = 0x20;
    public static final int         HIGH_SECURITY_SCHEME                        = 0x0020;


    /**
     * The shift is done in int and then widened to long. 0x400 << 13 is 0x800000, the single bit
     * 23, and OATHALGO below, 0x400 << 16, is bit 26.
     */
    public static final long        AESALGO                                     = 0x00000400 << 13;

    public static final long        OATHALGO                                    = 0x00000400 << 16;

    /**
     * This is the same offset as SV_IDX_FAD_LENGTH (0x15 = 21).
     */
    public static final int         FAD_LENGTH_INDEX                            = 0x15;

    /**
     * These are single-bit masks. 0x400 << 20 is bit 30 (0x40000000) and is still positive in an
     * int; 0x400 << 17 is bit 27.
     */
    public static final int         EVENT_SYNC_DIGIT_MASK                       = 0x400 << 20;
    public static final int         TIME_SYNC_DIGIT_MASK                        = 0x400 << 17;

    /**
     * These are output format codes. The APPLICATION_TYPE_ values below number them differently,
     * with hex at 1 and the first decimal at 0, so the two sets are not interchangeable; only
     * DEC_2 and APPLICATION_TYPE_DEC_2 agree at 2.
     */
    public static final byte        DEC_1                                       = 1;
    public static final byte        HEX                                         = 0;
    public static final byte        DEC_2                                       = 2;
    public static final byte        DEC_3                                       = 3;
    public static final byte        BASE64                                      = 4;
    public static final byte        APPLICATION_TYPE_HEX                        = 1;

    public static final byte        APPLICATION_TYPE_DEC_1                      = 0;

    /**
     * runDPInfo passes APP_IDENTIFICATION (1) and APP_SIGNATURE (2) to VDS_Utils.getCodewordAppi
     * to read the codewords of applications 1 and 2.
     */
    public static final byte        APP_SIGNATURE                               = 2;


    public static final byte        APPLICATION_TYPE_DEC_2                      = 2;

    public static final byte        APP_IDENTIFICATION                          = 1;

    /**
     * Each custom FAD length exceeds its standard one by 112, the value of LNG_HEXA_SV: 166 - 54 =
     * 112 and 158 - 46 = 112. These repeat the matching LNG_FAD_ constants below.
     */
    public static final int         FAD_CUSTOM_HIGH_DEC2                        = 166;
    public static final int         FAD_CUSTOM_HIGH_HEXA                        = 158;
    public static final int         FAD_STANDARD_HIGH_HEXA                      = 46;


    public static final int         FAD_STANDARD_HIGH_DEC2                      = 54;

    /**
     * runDPInfo uses this as an index into sv (byte 47) and includes application 2 only when that
     * byte equals 1.
     */
    public static final int         DPJPHONEV1_HIGH_FAD_LENGTH                  = 47;

    /**
     * These are single-bit flags (0x01, 0x02, 0x04, 0x10, 0x20) that can be combined with OR and
     * tested with AND. Bit 0x08 is not assigned in this set.
     */
    public static final int         EBANKING_ENABLED                            = 0x01;

    public static final int         EBANKING_ID_INCLUDES_USERID                 = 0x02;

    public static final int         EBANKING_ENCRYPTED                          = 0x04;

    public static final int         EBANKING_MENU_ITEM_ON                       = 0x10;

    public static final int         EBANKING_SHOW_OTP_1ST                       = 0x20;


    public static final int         APP_PENALTY_RESET                           = 0x00;

    public static final int         APP_PENALTY_GEN_INVALID                     = 0x01;

    /**
     * The PIN length range is 4 to 15. ALEA_LNG is 0x40, that is 64.
     */
    public static final short       MIN_PIN_LNG                                 = 4;
    public static final short       MAX_PIN_LNG                                 = 15;
    public static final short       ALEA_LNG                                    = 0x40;

    public static final byte        SEC_LVL_NO_CHECK                            = 0x0;
    public static final byte        SEC_LVL_CHECKSUM                            = 0x1;
    public static final byte        SEC_LVL_HASH                                = 0x2;
    /**
     * SEC_LVL_NONE is 0xF, which fits a byte as 15 and equals LSB_MASK.
     */
    public static final byte        SEC_LVL_NONE                                = 0xF;
    /**
     * The manager compares sv[SV_IDX_PIN_CHNG] against this value to decide whether to run
     * weakPINControl, both during activation and during a PIN change.
     */
    public static final byte        WEAK_PIN_CONTROL_AC                         = 2;

    /**
     * MSB_MASK is 0xF0, the upper nibble of a byte, and LSB_MASK is 0x0F. INPUT_FILL below has the
     * same 0xF0 value.
     */
    public static final int         MSB_MASK                                    = 0x000F << 4;
    public static final int         LSB_MASK                                    = 0x000F;

    /**
     * As bytes, 64 is bit 6 (0x40) and -128 is bit 7 (0x80, negative because Java bytes are
     * signed), so both flags can be tested within one byte.
     */
    public static final byte        SNs_IN_FAD                                  = 64;
    public static final byte        SV_IN_FAD                                   = -128;
    public static final int         DV_SHIFT                                    = 0x08;
    public static final int         SV_SHIFT                                    = 0x09;

    /**
     * SNS_LNG and LNG_SNS are both 7. LNG_HEXA_SNS (14) is twice that, just as LNG_HEXA_SV (112)
     * is twice LNG_BYTE_SV (56).
     */
    public static final int         SNS_LNG                                     = 0x07;
    public static final int         SNP_LNG                                     = 0x03;
    public static final short       LNG_SNS                                     = 7;

    public static final short       LNG_HEXA_SNS                                = 14;

    /**
     * For each format, the high length exceeds the basic one by the matching ACODE length: 54 - 34
     * = 20 = ACODE_LNG_DEC2 and 46 - 30 = 16 = ACODE_LNG_HEXA. The same holds for the custom
     * lengths, for example 166 - 146 = 20.
     */
    public static final short       LNG_FAD_CUST_HIGH_DEC_2                     = 166;

    public static final short       LNG_FAD_STD_HIGH_DEC_2                      = 54;

    public static final short       LNG_FAD_CUST_BASIC_DEC_2                    = 146;

    public static final short       LNG_FAD_STD_BASIC_DEC_2                     = 34;

    public static final short       LNG_FAD_CUST_HIGH_HEX                       = 158;

    public static final short       LNG_FAD_STD_HIGH_HEX                        = 46;

    public static final short       LNG_FAD_CUST_BASIC_HEX                      = 142;

    public static final short       LNG_FAD_STD_BASIC_HEX                       = 30;

    public static final short       LNG_HEXA_SV                                 = 112;

    /**
     * The manager sizes sv and its dv copy with this 56-byte length. Every SV_IDX_ and DV_IDX_
     * offset in this class, the largest being 0x37 = 55, stays below it; a larger offset would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final short       LNG_BYTE_SV                                 = 56;

    public static final int         ACODE_LNG_DEC2                              = 20;

    public static final int         ACODE_LNG_HEXA                              = 16;

    public static final int         VDS_TRUE                                    = 1;
    public static final int         VDS_FALSE                                   = 0;
    /**
     * DISABLED is 15, the same value as SEC_LVL_NONE and TIMER_UNIT.
     */
    public static final int         DISABLED                                    = 15;

    /**
     * These are codeword flags held as long values, on bits 16, 17, 11, 12, 15 and 13. runDPInfo
     * tests COUNT_INCR and LT_TI_USED with (codeword & flag) == flag.
     */
    public static final long        CHAL2_USED                                  = 1L << 16;
    public static final long        CHAL1_USED                                  = 1L << 17;
    public static final long        AUTH32_EXOR                                 = 1L << 11;
    public static final long        IV_R_USED                                   = 1L << 12;
    public static final long        LT_TI_USED                                  = 1L << 15;
    public static final long        COUNT_INCR                                  = 1L << 13;
    /**
     * INPUT_TYPE covers the two bits 18 and 19 (0xC0000), so it must be tested as a two-bit field
     * rather than as a single flag.
     */
    public static final long        INPUT_TYPE                                  = 3L << 18;
    public static final long        INPUT_FILL                                  = 0x000F << 4;
    /**
     * TIMER_UNIT is 0xF, covering bits 0 to 3, and it overlaps none of the flags above.
     */
    public static final long        TIMER_UNIT                                  = 15;

    /**
     * The status values 0 to 6 are each distinct, though they are declared out of order.
     */
    public static final int         STATUS_LOCKED_WAIT                          = 0x03;


    public static final int         STATUS_LOCKED_UNL_CHAL                      = 0x04;
    public static final int         STATUS_LOCKED                               = 0x02;
    public static final int         STATUS_ACTIVATED                            = 0x01;

    public static final int         STATUS_GEN_INVALID_OTP                      = 0x05;
    public static final int         STATUS_NOT_ACTIVATED                        = 0x00;
    public static final int         STATUS_REACTIVATION_LOCK                    = 0x06;

    public static final int         XFAD_IDX_ACODE1                             = 0x007E;
    /**
     * SNP starts at sv offset 2 and spans SNP_LNG (3) bytes, ending just before SV_IDX_SERIAL_CODE
     * at offset 5.
     */
    public static final int         SV_IDX_SNP                                  = 0x02;
    public static final int         SV_IDX_SERIAL_CODE                          = 0x05;
    public static final int         SV_IDX_APP_PENALTY                          = 0x1E;
    public static final int         SV_IDX_APPi_CODEWORD                        = 0x1F;
    /**
     * SV_IDX_APPi_RHC_LNG and SV_IDX_APPi_LNG share offset 0x24 (36), and SV_IDX_PIN_WAIT_TIME and
     * SV_IDX_ITERATION_NB below share 0x1D (29), so each pair reads the same byte.
     */
    public static final int         SV_IDX_APPi_RHC_LNG                         = 0x24;
    public static final int         SV_IDX_APPi_LNG                             = 0x24;

    public static final int         SV_IDX_APPi_CHK_DIGIT                       = 0x25;
    public static final int         SV_IDX_APPi_DES                             = 0x23;

    public static final int         SV_IDX_APPi_ENABLED                         = 0x26;

    /**
     * The two application-type bytes sit 10 apart: 0x27 = 39 and 0x31 = 49.
     */
    public static final int         SV_IDX_APP1_TYPE                            = 0x27;
    public static final int         SV_IDX_APP2_TYPE                            = 0x31;

    public static final int         SV_IDX_FAD_LENGTH                           = 0x15;

    public static final int         SV_IDX_FAD_TYPE                             = 0x16;

    public static final int         SV_IDX_PIN_CHK_LVL                          = 0x17;

    /**
     * getPINMinLength returns the signed sv byte at 0x18 (24) directly.
     */
    public static final int         SV_IDX_PIN_MIN_LNG                          = 0x18;
    public static final int         SV_IDX_REACTIVATION_FATAL                   = 0x32;

    public static final int         SV_IDX_PIN_CHNG                             = 0x19;

    public static final int         SV_IDX_PIN_FATAL                            = 0x1A;

    public static final int         SV_IDX_PIN_WAIT                             = 0x1B;

    public static final int         SV_IDX_PIN_WAIT_TIME                        = 0x1D;

    public static final int         SV_IDX_TIMEOUT                              = 0x1C;

    public static final int         SV_IDX_ITERATION_NB                         = 0x1D;

    /**
     * The error codes are negative and distinct, from -1 to -8. runActivate subtracts 2000 from a
     * negative status, so a status of -4 surfaces as -2004.
     */
    public static final int         ERROR_SERIAL_NUMBER                         = -3;

    public static final int         ERROR_INVALID_ACTIVATION_CODE_PART1         = -1;
    public static final int         ERROR_INVALID_ACTIVATION_CODE_PART2         = -2;

    public static final int         ERROR_INCORRECT_PIN_DATA                    = -4;

    public static final int         ERROR_INVALID_CHANGE_PIN                    = -5;

    public static final int         ERROR_INVALID_REACTIVATION_CODE_PART1       = -7;
    public static final int         ERROR_INVALID_REACTIVATION_CODE_PART2       = -8;
    /**
     * 0x36 = 54 and 0x37 = 55 are the last two bytes of a 56-byte dv.
     */
    public static final int         DV_IDX_PIN_FATAL_COUNTER                    = 0x36;
    public static final int         DV_IDX_PIN_WAIT_COUNTER                     = 0x37;

    public static final int         ERROR_INVALID_CHANGE_DV_KEY                 = -6;

    /**
     * runActivate reads this dv byte (9) as attemptsLeft when activation fails. It follows
     * directly after the SNS bytes, which start at DV_IDX_SNS (2) and span LNG_SNS (7).
     */
    public static final int         DV_IDX_REACTIVATION_FATAL_COUNTER           = 0x09;

    public static final int         DV_IDX_STATUS                               = 1;

    public static final int         DV_IDX_SNS                                  = 0x02;

    /**
     * The key offsets 0x0A, 0x12 and 0x1A are 8 bytes apart, and the IV offsets 0x22 and 0x26
     * below are 4 apart.
     */
    public static final int         DV_IDX_DES1KEY                              = 0x0A;

    public static final int         DV_IDX_DES2KEY                              = 0x12;

    public static final int         DV_IDX_UNLOCK_KEY                           = 0x1A;
    public static final int         DV_IDX_PIN_SECRET                           = 0x32;

    public static final int         DV_IDX_APPi_IVLEFT                          = 0x22;

    public static final int         DV_IDX_APPi_IVRIGHT                         = 0x26;

}
