/*
 * A checked exception that carries an int error code next to the usual optional message.
 */
package com.cyvevex.digipass.managers.exception;

public class VDS_Exception extends Exception {

    public int errorCode;

    public VDS_Exception() {
        super();
    }

    /**
     * Sets only the code; there is no message, so getMessage returns null.
     */
    public VDS_Exception(int errorCode) {
        this.setErrorCode(errorCode);
    }

    /**
     * Keeps the message but leaves errorCode at the int default of 0.
     */
    public VDS_Exception(String detailMessage) {
        super(detailMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
