/*
 * A PIN-specific VDS_Exception that also records how many attempts remain.
 */
package com.cyvevex.digipass.managers.exception;

public class VDS_PINException extends VDS_Exception {

    public int attemptsLeft;

    public VDS_PINException() {
        super();
    }

    public VDS_PINException(int errorCode) {
        super(errorCode);
    }

    /**
     * This is the only constructor that sets attemptsLeft; every other constructor leaves it at 0.
     */
    public VDS_PINException(int errorCode, int attemptsLeft) {
        this(errorCode);
        this.attemptsLeft = attemptsLeft;
    }

    public VDS_PINException(String detailMessage) {
        super(detailMessage);
    }

    public int getAttemptsLeft() {
        return attemptsLeft;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
