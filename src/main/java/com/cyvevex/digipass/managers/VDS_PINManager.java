package com.cyvevex.digipass.managers;

import com.cyvevex.digipass.api.DP4Java;
import com.cyvevex.digipass.managers.constants.VDS_ErrorConstants;
import com.cyvevex.digipass.managers.exception.VDS_PINException;
import com.cyvevex.digipass.util.VDS_Utils;

public class VDS_PINManager {
	
	public DP4Java dp4;
	public byte[] pinData = new byte[56];
	public byte[] pinDigits = new byte[11];
	public String pin;
	public byte[] dv = new byte[56];
	
	
	/*
	 * checks the pin policy bytes; returns 0 or a negative error code
	 */
	private int checkPinPolicy()
	{
		int rc = 0;
		if ((pinData[23] & 0xff) != 0x0F && (pinData[23] & 0xff) != 0x01 && (pinData[23] & 0xff) != 0x02 && (pinData[23] & 0xff) != 0x00)
			rc = VDS_ErrorConstants.WRONG_PIN_CHECK_IN_SV;
		else if ((pinData[24] & 0xff) > 15 || (pinData[24] & 0xff) < 0)
			rc = VDS_ErrorConstants.PIN_MIN_LENGTH_OUT_OF_BOUNDS_IN_SV;
		else if ((pinData[25] & 0xff) != 2 && (pinData[25] & 0xff) != 0 && (pinData[25] & 0xff) != 1)
			rc = VDS_ErrorConstants.WRONG_PIN_CHANGE_ALLOWED_IN_SV;
		else if ((pinData[26] & 0xff) > 15 || (pinData[26] & 0xff) < 0)
			rc = VDS_ErrorConstants.WRONG_PIN_FATAL_VALUE_IN_SV;
		else if ((pinData[27] & 0xff) > 15 || (pinData[27] & 0xff) < 0)
			rc = VDS_ErrorConstants.WRONG_PIN_WAIT_VALUE_IN_SV;
		else if ((pinData[28] & 0xff) > 255 || (pinData[28] & 0xff) < 0)
			rc = VDS_ErrorConstants.WRONG_PIN_TIMEOUT_VALUE_IN_SV;
		else if(((pinData[29] & 0x0f ) & 0xff) > 255 || ((pinData[29] & 0x0f ) & 0xff) < 0)
			rc = VDS_ErrorConstants.WRONG_ITERATION_NUMBER_IN_SV;
		else if((((pinData[29] & 0xf0 ) >> 4) & 0xff) > 255 || (((pinData[29] & 0xf0 ) >> 4) & 0xff) < 0)
			rc = VDS_ErrorConstants.WRONG_WAIT_TIME_IN_SV;
		else if ((pinData[30] & 0xff) != 1 && (pinData[30] & 0xff) != 0)
			rc = VDS_ErrorConstants.WRONG_APPLICATION_PENALTY_IN_SV;
		return rc;
	}
	
	private int checkPinLength(String pinValue)
	{
		int rc = 0;
		int pinLen = (pinValue != null) ? pinValue.length() : 0;
		if(pinLen < (pinData[24]  ) || pinLen > 15)
			rc = VDS_ErrorConstants.INCORRECT_PIN_LENGTH;
		return rc;
	}
	
	private void setPinDigits(byte[] pinDigitsBytes)
	{
		pinDigits = new byte[pinDigitsBytes.length + 1];
		pinDigits[0] = (byte)pinDigitsBytes.length;
		System.arraycopy(pinDigitsBytes, 0, pinDigits, 1, pinDigitsBytes.length);
	}
	/**
	 *  the DV value returns by getDV() must be write in persistent memory and the next time put in param
	 * 
	 * @return the current DV value
	 */
	public byte[] getDV()
	{
		return dv;
	}
	/**
	 * return the pin value set in this manager
	 * 
	 * @return the pin value
	 */
	public String getPIN()
	{
		return pin;
	}
	
	/**
	 * set the DV value already store in persistent memory 
	 * 
	 * @param dv
	 *            the DV param
	 */
	public void setDV(byte[] dv)
	{
		System.arraycopy(dv, 0, this.dv, 0, dv.length);
	}
	
	/**
	 * set a pin in the engine. The engine uses the algo defined in pinData to encode the pin.
	 *  
	 * @param oldPin
	 *            the old pin value
	 * @param newPin
	 *            the new pin value
	 * @param dv
	 *            the dv value
	 * @return the rc from the engine
	 */
	public int setNewPIN(String oldPin, String newPin, byte[] dv)
	{
		return setNewPIN(VDS_Utils.DigitsToBytesLngIn0(oldPin),VDS_Utils.DigitsToBytesLngIn0(newPin), dv);
	}
	
	/**
	 * set a pin in the engine. The engine uses the algo defined in pindata to encode the pin.
	 * the new pin is registered internally on success.
	 * 
	 * @param oldPinBytes
	 *        the pin value to modify.
	 * @param newPinBytes
	 * 		  the new pin value.
	 * @param dv
	 *  		the dv value.
	 * @return an int with the return code of the call to the engine.
	 */
	public int setNewPIN(byte[] oldPinBytes, byte[] newPinBytes, byte[] dv)
	{
		int rc = dp4.vdsSetNewPIN(pinData, this.dv, oldPinBytes, newPinBytes, dv);
		if(rc == 0) {
			pinDigits = newPinBytes;
			pin = VDS_Utils.BytesLngIn0ToDigitsNoLng(newPinBytes);
		}
		return rc;
	}
	
	/**
     * set a pin value in the manager. Does not call the engine.
     * 
     * @param pinValue
     *            the pin value.
	 * @throws VDS_PINException
     */
    public void setPINValue(String pinValue) throws VDS_PINException
    {
    	boolean hasPin = false;
        if ((pinValue ) != null
                && (pinValue).compareTo("") != 0)
            hasPin = true;
        if (!hasPin && pinData[23] == 0x0F)
            pinValue = Integer.toHexString(pinData[5] & 0xff)
                    + ""
                    + Integer.toHexString(pinData[7] & 0xff)
                    + ""
                    + Integer.toHexString(pinData[9] & 0xff)
                    + ""
                    + Integer.toHexString(pinData[11] & 0xff)
                    + ""
                    + Integer.toHexString(pinData[13] & 0xff)
                    + ""
                    + Integer.toHexString(pinData[15] & 0xff);
        
        int rc = checkPinLength(pinValue);
        this.pin = pinValue;
        if(rc < 0)
        	throw new VDS_PINException(rc);
        else 
        	this.pinDigits  = VDS_Utils.DigitsToBytesLngIn0(pinValue);
    }
    
    /**
     * Verify the pin value versus the engine
     * 
     * @param pinValue
     *            the pin value.
     * @return a VDS_ApplicationError with the return code of the call to the engine and the Failure counter value.
     */
    public VDS_ApplicationError validPIN(byte[] pinValue)
    {
    	if ((pinDigits[0]) < (pinData[24] & 0xff))
    		return new VDS_ApplicationError(VDS_ErrorConstants.SHORT_PIN);
    	
    	int failureCounter = -1;
    	int rc = 0;
    	if(!dp4.vdsPINManagement(pinData, dv, pinDigits, pinValue))
    	{
    		rc = VDS_ErrorConstants.WRONG_PIN;
			switch(dv[1])
			{
				case 3:
					rc = VDS_ErrorConstants.WRONG_PIN;
					failureCounter = dv[54] + dv[55];
					break;
				case 2: 
					rc = VDS_ErrorConstants.PIN_LOCK;
				case 1:
					failureCounter = dv[54];
					break;
			}
    	}
    	return new VDS_ApplicationError(rc, failureCounter);
    }
    
    public int weakPINControl(String aPIN, String APinMod)
    {
    	boolean bSuite = true;
    	int lPIN = 0, lPinMod = 0;
    	if (aPIN == null || APinMod == null || "".compareTo(aPIN) == 0 || "".compareTo(APinMod) == 0)
    		return VDS_ErrorConstants.WEAK_PIN;
    	lPIN = aPIN.length();
    	lPinMod = APinMod.length();
    	if (lPIN == lPinMod && aPIN.compareTo(APinMod) == 0)
    		return VDS_ErrorConstants.WEAK_PIN; /* PIN does not follow the PIN
						   * policy defined in the PIN
						   * data */
    	int[] Tab_int = new int[lPinMod - 1];
    	for (int i = 0; i < lPinMod - 1; i++) {
    		Tab_int[i] = (Integer.parseInt(APinMod.substring(i, i + 1)) - Integer.parseInt(APinMod.substring(i + 1, i + 2)));
    		if (Tab_int[i] > 5)
    			Tab_int[i] -= 10;
    		else if (Tab_int[i] < -5)
    			Tab_int[i] += 10;
    	}
    	for (int i = 1; i < lPinMod - 1; i++) {
    		if (Tab_int[i] != Tab_int[i - 1])
    			bSuite = false;
    	}

    	if (bSuite == true)
    		return VDS_ErrorConstants.WEAK_PIN; /* PIN does not follow the PIN
						   * policy defined in the PIN
						   * data */
    	return 0;
    }

	public VDS_PINManager(DP4Java digipassEngine, String pinValue, byte[] pinData, byte[] dv) throws VDS_PINException
	{
		this.dp4 = digipassEngine;
		this.pinData = pinData;
		setPINValue(pinValue);
		
		int rc = checkPinPolicy();
		if(rc < 0)
			throw new VDS_PINException(rc);
		setDV(dv);
		if(rc < 0)
			throw new VDS_PINException(rc);
		
	}
	
}
