package com.cyvevex.digipass.managers.exception;

/**
 * Thrown when the Digipass storage cannot be read or written.
 */
public class VDS_StorageException extends VDS_Exception {
}
