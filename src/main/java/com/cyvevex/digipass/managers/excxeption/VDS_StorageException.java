package com.cyvevex.digipass.managers.excxeption;

/**
 * Thrown when the Digipass storage cannot be read or written.
 */
public class VDS_StorageException extends VDS_Exception {
}
