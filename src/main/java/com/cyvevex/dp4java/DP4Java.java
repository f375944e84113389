/*
 * A thin wrapper around com.cyvevex.digipass.api.DP4Java, which has the same simple name. Each
 * call is forwarded to the public api field. Signature and password calls unwrap the returned
 * object with getDpResponse, so callers get a String. The other calls pass the results through
 * unchanged. Equality, hashing and toString also come from the wrapped instance.
 */
package com.cyvevex.dp4java;

public class DP4Java {

    /**
     * A fully qualified name is needed because this class has the same simple name. The field is
     * public and can be replaced, and every method reads it on each call.
     */
    public com.cyvevex.digipass.api.DP4Java api = new com.cyvevex.digipass.api.DP4Java();

    public DP4Java() {
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when their api objects are equal, and hashCode delegates the same
        // way, which keeps the two consistent.
        return o instanceof DP4Java && api.equals(((DP4Java) o).api);
    }

    @Override
    public int hashCode() {
        return api.hashCode();
    }

    @Override
    public String toString() {
        return api.toString();
    }

    public int vdsActivate(byte[] sv, String activationCode, byte[] oldPin, byte[] alea) {
        return api.vdsActivate(sv, activationCode, oldPin, alea);
    }

    public String vdsGenSignature(byte[] sv, byte[] bUserID, byte[] oldPin, byte[] bOTP) {
        // Only the getDpResponse string is returned; the rest of the response object is dropped.
        return api.vdsGenSignature(sv, bUserID, oldPin, bOTP).getDpResponse();
    }

    /**
     * This overload passes deviceTimeStamp through; the four-argument form below omits it.
     */
    public String vdsGenPassword(byte[] sv, byte[] UserID, byte[] oldPin, byte[] Alea, long deviceTimeStamp) {
        return api.vdsGenPassword(sv, UserID, oldPin, Alea, deviceTimeStamp).getDpResponse();
    }

    public String vdsGenPassword(byte[] sv, byte[] UserID, byte[] oldPin, byte[] Alea) {
        return api.vdsGenPassword(sv, UserID, oldPin, Alea).getDpResponse();
    }

    public String vdsGenSignature(byte[] sv, byte[] bUserID, byte[] oldPin, byte[] bOTP, long deviceTimeStamp) {
        return api.vdsGenSignature(sv, bUserID, oldPin, bOTP, deviceTimeStamp).getDpResponse();
    }

    public void vdsPINErrorMgt(byte[] sv, byte[] dv, byte vdsTime) {
        api.vdsPINErrorMgt(sv, dv, vdsTime);
    }

    public boolean vdsPINManagement(byte[] newPin, byte[] oldPin, byte[] dv, byte[] IdPin) {
        return api.vdsPINManagement(newPin, oldPin, dv, IdPin);
    }

    public String vdsGetErrorText(int retVal) {
        return api.vdsGetErrorText(retVal);
    }

    public int vdsChangeDVKey(byte[] sv, byte[] oldPin, byte[] newPin) {
        return api.vdsChangeDVKey(sv, oldPin, newPin);
    }

    public int vdsCheckPIN(byte[] sv, byte[] dv, byte[] userId, byte[] pin) {
        return api.vdsCheckPIN(sv, dv, userId, pin);
    }

    public int vdsSetNewPIN(byte[] sv, byte[] dv, byte[] pin, byte[] newpin, byte[] userID) {
        return api.vdsSetNewPIN(sv, dv, pin, newpin, userID);
    }

    public boolean isHighSecurity(byte[] sv) {
        return api.isHighSecurity(sv);
    }

    public String getDPSerNumb(byte[] sv, byte[] dv) {
        return api.getDPSerNumb(sv, dv);
    }

    public void setDPSerNumb(String serialNumber, byte[] sv) {
        api.setDPSerNumb(serialNumber, sv);
    }

    /**
     * The argument order differs from the two-argument overload above: sv comes first, and dv is
     * also forwarded.
     */
    public void setDPSerNumb(byte[] sv, String serialNumber, byte[] dv) {
        api.setDPSerNumb(sv, serialNumber, dv);
    }

}
