/*
 * Integer error codes for the manager package, declared as plain public static final ints. All the
 * values are negative and fall into three bands: -18 to -55, -90 to -95, and -101 to -114. Within
 * a band the codes are not in numeric order and not every number is used, so find a code by its
 * value, not by its position in the list. Two names share the same value, so the int alone cannot
 * tell those two cases apart.
 */
package com.cyvevex.digipass.managers.constants;

/*******************************************************************************
 * <p>
 * Error constants redefinition for the manager package
 * </p>
 *
 */
public class VDS_ErrorConstants {
    public static final int WRONG_APP1_CHECK_DIGIT_IN_SV = -44;
    public static final int WRONG_FAD_LENGTH_IN_SV = -23;
    public static final int WRONG_PIN_CHECK_IN_SV = -24;
    public static final int WRONG_APPLICATION_PENALTY_IN_SV = -31;
    public static final int WRONG_ITERATION_NUMBER_IN_SV = -30;
    /**
     * Has the same value as SHORT_PIN (-32), so the two constants cannot both be used as case
     * labels in one switch.
     */
    public static final int WRONG_WAIT_TIME_IN_SV = -32;
    public static final int APP1_RSP_RHC_TOO_LONG_IN_SV = -43;
    public static final int WRONG_APP1_RSP_LNG_IN_SV = -40;
    public static final int UNKOWN_FAD_LENGTH_FROM_SV = -20;
    public static final int FAD_MGR_ERROR_XFAD_ALEA_HEXA_FORMAT = -19;
    public static final int FAD_MGR_ERROR_ALEA_LENGTH = -18;
    public static final int WRONG_APP1_RHC_LNG_IN_SV = -45;
    public static final int WRONG_APP2_RHC_LNG_IN_SV = -55;
    public static final int WRONG_APP2_RSP_LNG_IN_SV = -50;
    public static final int WRONG_APP2_CHECK_DIGIT_IN_SV = -54;
    public static final int WRONG_APP2_RSP_RHC_LENGTH_IN_SV = -53;
    public static final int WRONG_PIN_TIMEOUT_VALUE_IN_SV = -29;
    public static final int WRONG_PIN_WAIT_VALUE_IN_SV = -28;
    public static final int WRONG_PIN_FATAL_VALUE_IN_SV = -27;
    public static final int WRONG_PIN_CHANGE_ALLOWED_IN_SV = -26;
    public static final int PIN_MIN_LENGTH_OUT_OF_BOUNDS_IN_SV = -25;
    public static final int WRONG_SV_LENGTH_IN_SV = -22;
    public static final int INCORRECT_PIN_LENGTH = -114;
    /**
     * Equal to WRONG_WAIT_TIME_IN_SV (-32); code that receives -32 cannot tell which of the two
     * was meant.
     */
    public static final int SHORT_PIN = -32;
    public static final int WRONG_PIN = -101;
    public static final int WEAK_PIN = -102;
    public static final int PIN_LOCK = -105;
    public static final int REACTIVATION_LOCK = -106;
    public static final int FAD_MGR_ERROR_HIGH_ACTIVATION_INTEGRITY = -94;
    public static final int FAD_MGR_ERROR_WRONG_FAD_FORMAT = -95;
    public static final int FAD_MGR_BASIC_ACTIVATION_INTEGRITY = -93;
    public static final int FAD_MGR_ERROR_WRONG_FAD_LENGTH = -90;
    public static final int FAD_MGR_ERROR_FAD_SERIAL_NUMBER_INTEGRITY = -91;
    public static final int FAD_MGR_ERROR_SV_IN_FAD_INTEGRITY = -92;

}
