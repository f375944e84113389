/*
 * Coordinates a software token. It loads the sv and dv byte arrays from IVDS_Storage, checks the
 * PIN through a VDS_PINManager, calls DP4Java to activate the token or to generate passwords and
 * signatures, and writes the updated dv back. The run methods other than runActivate verify the
 * PIN first and persist dv afterwards. All run methods report their outcome as a
 * VDS_ApplicationError and never throw a PIN exception to the caller. sv, dv and pinManager are
 * state shared by every call.
 */
package com.cyvevex.digipass.managers;

import com.cyvevex.digipass.api.DP4Java;
import com.cyvevex.digipass.api.DigipassOutput;
import com.cyvevex.digipass.api.VDS_Constant;
import com.cyvevex.digipass.managers.exception.VDS_FADException;
import com.cyvevex.digipass.managers.exception.VDS_PINException;
import com.cyvevex.digipass.managers.exception.VDS_StorageException;
import com.cyvevex.digipass.util.VDS_Utils;

import java.util.Enumeration;
import java.util.Hashtable;


public class VDS_ApplicationManager  {

    public VDS_PINManager pinManager;
    public VDS_FADManager fadManager;
    public IVDS_Storage storage;
	public byte[] sv;
	public byte[] dv;
	public DP4Java dp4Java;

    /**
     * Storage is reloaded before reading, so sv and dv reflect its latest contents; either may be
     * null when storage holds no entry. pinManager stays null until the first PIN check.
     */
    public VDS_ApplicationManager(IVDS_Storage storage){
		try {
			this.storage = storage;

			dp4Java = new DP4Java();
			fadManager = new VDS_FADManager();

			this.storage.update();
			this.sv = this.storage.getBytes("sv");
			this.dv = this.storage.getBytes("dv");
		} catch (VDS_StorageException e) {
			e.printStackTrace();
			System.err.println("Unable to initialize storage");
			// Any storage failure here is passed on to the caller.
			throw new IllegalStateException("Unable to initialize storage", e);
		}
	}

	/**
	 * Stamps the current GMT time under device_time. runDPInfo adds it when a codeword has
	 * LT_TI_USED set.
	 */
	public static Hashtable buildDeviceTime() {
		Hashtable deviceTime = new Hashtable();
		deviceTime.put("device_time",VDS_Utils.getFormattedGMTDateTime());
		return deviceTime;
	}

	/**
	 * Copies every entry into dest, overwriting any keys dest already holds.
	 */
	public static void copyHashtable(Hashtable source, Hashtable dest) {
		Object key;
		Enumeration keys;
		for (keys=source.keys(); keys.hasMoreElements();) {
			key = keys.nextElement();
			dest.put(key,source.get(key));
		}
	}

    /**
     * Any appId other than 1 is labelled app2_counter. The counter text is read from the dv
     * currently held.
     */
    public final Hashtable getAppCounter(int appId) {
		Hashtable fadCounter = new Hashtable();
		String counterKey = appId == 1 ? "app1_counter"
				: "app2_counter";
		String fadCounterDec = VDS_Utils.getCounterDECValFromDV(dv, appId);
		fadCounter.put(counterKey, fadCounterDec);
		return fadCounter;
	}

	/**
	 * Replaces the in-memory dv and writes it to storage. A write failure is only printed, so the
	 * caller still sees success while storage may hold the old dv.
	 */
	public final void persistDV(byte[] dv) {
		this.dv = dv;
		this.storage.setBytes("dv", this.dv);
		try {
			this.storage.write();
		} catch (VDS_StorageException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The PIN manager is created once with the current sv and dv and then reused; later calls only
	 * swap in the new PIN value. validPIN receives the 16-byte buffer, which is then returned for
	 * generation or a PIN change.
	 */
	public final byte[] verifyPIN(String PIN) throws VDS_PINException {
		if (pinManager == null) {
			pinManager = new VDS_PINManager(dp4Java, PIN, sv, dv);
		}
		pinManager.setPINValue(PIN);
		byte pin[] = new byte[16]; 
		
		VDS_ApplicationError err=pinManager.validPIN(pin);
		
		// On failure, the dv left in the PIN manager by validPIN is persisted before the exception
		// is thrown, so that state survives even though the call fails.
		if(err.getErrorCode()!=VDS_ApplicationError.SUCCESS){
			persistDV(pinManager.getDV());
			throw new VDS_PINException(err.getErrorCode(),err.getAttemptsLeft());
			
		}
		// On success, dv is taken over but not written here; each caller persists it afterwards.
		this.dv = pinManager.getDV();
		return pin;

	}

	public String getDPSerialNumber() {
		return dp4Java.getDPSerNumb(sv, dv);
	}

	public String getErrorMessage(int error_code) {
		return dp4Java.vdsGetErrorText(error_code);
	}

    /**
     * Throws NullPointerException if sv was never loaded or set.
     */
    public int getPINMinLength( ){
		return this.sv[ VDS_Constant.SV_IDX_PIN_MIN_LNG ];
	}

    public boolean isHighSecurity( ){
		return dp4Java.isHighSecurity(sv);
	}


	/**
	 * Activates the token from an inputs table that holds sns, acode1, an optional acode2, PIN,
	 * oldPIN and sv. The activation password is the concatenation sns + acode1 (+ acode2).
	 */
	public VDS_ApplicationError runActivate(Hashtable inputs) {
        byte[] OLD_DV=null,newDV=null;
		try {
			// The method works on a 56-byte copy of dv, so dv must be non-null and at least that
			// long.
			OLD_DV=new byte[VDS_Constant.LNG_BYTE_SV];
			System.arraycopy(dv, 0, OLD_DV, 0, OLD_DV.length);

			byte[] tmpSV = this.storage.getBytes("sv");

			// When an xfad entry is present, the FAD manager receives the inputs before sv and the
			// codes are read from them.
			if ( (inputs).containsKey("xfad") )
                    fadManager.getActivationData(inputs);

            byte[] FILLEDSV = (byte[]) inputs.get("sv");

            String activationPwd = ( (String) inputs.get("sns") ) + ( (String) inputs.get("acode1") );
            if ( inputs.containsKey( "acode2" ) ){
                activationPwd = activationPwd + ( (String) inputs.get("acode2") );
            }

            dp4Java.setDPSerNumb(activationPwd, OLD_DV);

            // The stored sv, when present, takes priority for PIN handling, while vdsActivate
            // below always receives the supplied sv.
            byte[] ACTIVATION_SV= (tmpSV != null) ? tmpSV :FILLEDSV;
            String newPin = (String) inputs.get("PIN") ;

            pinManager=new VDS_PINManager(dp4Java , newPin , ACTIVATION_SV , OLD_DV );
			byte activationCode[]= new byte[16];

            int status = 0 ;
            // The new PIN is checked against "000000" as the old one.
            if ( ACTIVATION_SV[ VDS_Constant.SV_IDX_PIN_CHNG ] == VDS_Constant.WEAK_PIN_CONTROL_AC ){
                status = pinManager.weakPINControl( "000000" , newPin );
			}
            if ( status != 0 )
                return  new VDS_ApplicationError( status );

            status = pinManager.setNewPIN( (String) inputs.get("oldPIN") , pinManager.getPIN() , activationCode);
			// A negative setNewPIN result is offset by 2000, so -4 becomes -2004.
			if( status < 0 )
                return  new VDS_ApplicationError( status - 2000 );


            newDV= pinManager.getDV();
			status = dp4Java.vdsActivate(FILLEDSV , activationPwd,  activationCode, newDV);

			// The new dv is copied into the existing array rather than replacing the reference, so
			// this.dv must be at least as long as newDV.
			pinManager.setDV(newDV);
			System.arraycopy(newDV, 0, this.dv, 0, newDV.length);
			// sv and the stored sv are filled only when absent, so a later activation keeps the
			// first sv.
			if(this.sv == null){
				this.sv  = new byte[VDS_Constant.LNG_BYTE_SV];
				System.arraycopy( FILLEDSV, 0, this.sv, 0, FILLEDSV.length);
			}
			if(this.storage.getBytes("sv") == null){
				this.storage.setBytes("sv", this.sv);
			}
			// The dv is written even when vdsActivate returned a negative status.
			this.storage.setBytes("dv", newDV);
			this.storage.write();

            // A negative activation status is offset by 2000 and carries the dv byte at
            // DV_IDX_REACTIVATION_FATAL_COUNTER as attemptsLeft. A status of zero or above is
            // returned unchanged.
            return  (status < 0) ? (new VDS_ApplicationError( status - 2000 , this.dv[ VDS_Constant.DV_IDX_REACTIVATION_FATAL_COUNTER ] ) ) : ( new VDS_ApplicationError( status ) ) ;


		} catch (VDS_PINException e) {
			System.out.println("[runActivate]->[VDS_PINManager] Creation Fails. Error : "+e.getMessage());
			return new VDS_ApplicationError(e.getErrorCode());
		} catch (VDS_FADException e) {
			System.out.println("[runActivate]->[VDS_FADManager] Creation Fails. Error : "+e.getMessage()+" "+e.getErrorCode());
			return new VDS_ApplicationError(e.getErrorCode());
		} catch (VDS_StorageException e) {
			System.out.println("[runActivate]->[VDS_Activation] DV storage Error : "+e.getMessage());
			return new VDS_ApplicationError(e.getErrorCode());
		}
	}


    /**
     * Generates a password with no challenge at the given TIME, using the buffer returned by
     * verifyPIN, then stores dv.
     */
    public VDS_ApplicationError runAppli1(String PIN, long TIME) {
		try {
			byte[] pin=verifyPIN(PIN);
			DigipassOutput output = dp4Java.vdsGenPassword(sv , dv, null, pin, TIME);
			persistDV(dv);
			return new VDS_ApplicationError(output);
		} catch (VDS_PINException e) {
			return new VDS_ApplicationError(e.getErrorCode(),e.getAttemptsLeft());
		}
	}


    /**
     * Follows the same flow as runAppli1, but passes the challenge bytes to vdsGenSignature.
     */
    public VDS_ApplicationError runAppli2(String PIN, byte[] digipassChallenge, long TIME) {
		try {
			byte[] pin=verifyPIN(PIN);
			DigipassOutput output = dp4Java.vdsGenSignature(this.sv , this.dv , digipassChallenge, pin, TIME);
			persistDV(dv);
			return new VDS_ApplicationError(output);

		} catch (VDS_PINException e) {
			return new VDS_ApplicationError(e.getErrorCode(),e.getAttemptsLeft());
		}

	}


    public VDS_ApplicationError runChangePIN(String strOldPin, String strNewPin) {

        // Both PINs are converted to bytes up front because setNewPIN below takes the byte forms,
        // while weakPINControl takes the strings.
        byte[] abPin1   = VDS_Utils.DigitsToBytesLngIn0( strOldPin );
        byte[] abPin2   = VDS_Utils.DigitsToBytesLngIn0( strNewPin );

		try {
			byte[] pin=verifyPIN(strOldPin);


            if (pinManager == null) {
                pinManager = new VDS_PINManager(dp4Java, strOldPin, sv, dv);
            }

            int status=VDS_ApplicationError.SUCCESS;

            if ( this.sv[ VDS_Constant.SV_IDX_PIN_CHNG ] == VDS_Constant.WEAK_PIN_CONTROL_AC )
                status  = pinManager.weakPINControl( strOldPin , strNewPin );


            // A nonzero weakPINControl result is returned unchanged and setNewPIN is skipped. dv
            // is persisted only when setNewPIN succeeds.
            if(status == VDS_ApplicationError.SUCCESS){
               
                status = pinManager.setNewPIN( abPin1 , abPin2 , pin );

				if (status==VDS_ApplicationError.SUCCESS) {
					persistDV(pinManager.getDV());
				}
            }
			return new VDS_ApplicationError(status);


		} catch (VDS_PINException e) {
			return new VDS_ApplicationError(e.getErrorCode(),e.getAttemptsLeft());
		}


	}


	/**
	 * Builds an info table holding the serial number and the fixed version "2.1". For each enabled
	 * application it adds the counter, the device time and the codeword in hex.
	 */
	public VDS_ApplicationError runDPInfo(String PIN) {
		try {
			VDS_ApplicationError err;
			verifyPIN(PIN);
			Hashtable dpInfo=new Hashtable();
			dpInfo.put("serial",dp4Java.getDPSerNumb(this.sv, this.dv));
			dpInfo.put("version","2.1");

			long INFO_A1=VDS_Utils.getCodewordAppi(this.sv,VDS_Constant.APP_IDENTIFICATION);
			boolean COUNT_A1=((INFO_A1 & VDS_Constant.COUNT_INCR) == VDS_Constant.COUNT_INCR);
			boolean TIME_A1=((INFO_A1 & VDS_Constant.LT_TI_USED) == VDS_Constant.LT_TI_USED);

			// Application 1 is included only when the sv byte at SV_IDX_APPi_ENABLED is 1. Its
			// codeword is written in base 16, so a codeword of 0x2000 (COUNT_INCR alone) gives
			// "2000".
			if(sv[VDS_Constant.SV_IDX_APPi_ENABLED]==1){
				if (COUNT_A1) copyHashtable(getAppCounter(1), dpInfo);
				if (TIME_A1) copyHashtable(buildDeviceTime(), dpInfo);
				dpInfo.put("codeword1", Long.toString(INFO_A1,16));
			}

			long INFO_A2=VDS_Utils.getCodewordAppi(this.sv,VDS_Constant.APP_SIGNATURE);
			boolean COUNT_A2=((INFO_A2 & VDS_Constant.COUNT_INCR) == VDS_Constant.COUNT_INCR);
			boolean TIME_A2=((INFO_A2 & VDS_Constant.LT_TI_USED) == VDS_Constant.LT_TI_USED);

			// Application 2 is gated by the sv byte at offset 47. If both applications use time,
			// the second device_time entry overwrites the first.
			if(this.sv[VDS_Constant.DPJPHONEV1_HIGH_FAD_LENGTH]==1){
				if (COUNT_A2) copyHashtable(getAppCounter(2), dpInfo);
				if (TIME_A2) copyHashtable(buildDeviceTime(), dpInfo);
				dpInfo.put("codeword2", Long.toString(INFO_A2,16));
			}

			err=new VDS_ApplicationError(VDS_ApplicationError.SUCCESS);
			err.setOutput(new DigipassOutput(dpInfo));
			// dv is persisted after the PIN check, as in the other run methods.
			persistDV(dv);
			return err;
		} catch (VDS_PINException e) {
			return new VDS_ApplicationError(e.getErrorCode(),e.getAttemptsLeft());
		}

	}


	/**
	 * Replaces the reference only. Nothing is written to storage and pinManager is not updated.
	 */
	public void setDV(byte[] dv){
		this.dv=dv;
	}


	public void setSV(byte[] sv){
		this.sv=sv;
	}


	/**
	 * Checks the PIN and stores the resulting dv. A failure is reported with the attempts count
	 * taken from the exception.
	 */
	public VDS_ApplicationError validatePIN(String PIN) {
		try {
			verifyPIN(PIN);
			persistDV(dv);
			return new VDS_ApplicationError(VDS_ApplicationError.SUCCESS);
			
		} catch (VDS_PINException e) {
			return new VDS_ApplicationError(e.getErrorCode(),e.getAttemptsLeft());
		}
	}
}
