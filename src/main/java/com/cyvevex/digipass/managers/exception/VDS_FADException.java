package com.cyvevex.digipass.managers.exception;

/**
 * Thrown when the activation data (xfad) cannot be read or does not check out; the error code
 * tells why.
 */
public class VDS_FADException extends VDS_Exception {

    public VDS_FADException(int errorCode) {
        super(errorCode);
    }
}
