package com.cyvevex.digipass.managers;

import com.cyvevex.digipass.managers.exception.VDS_StorageException;

/**
 * Storage of the Digipass vectors used by VDS_ApplicationManager: the static vector "sv", the
 * dynamic vector "dv" and the activation data "xfad", kept by attribute name.
 */
public interface IVDS_Storage {

	public byte[] getBytes(String p_strAttribute);

	public String getString(String p_strAttribute);

	public void setBytes(String p_strAttribute, byte[] p_objValue);

	public void setString(String p_strAttribute, String p_objValue);

	/**
	 * Loads the stored values, so that the getters return them.
	 */
	public void update() throws VDS_StorageException;

	/**
	 * Saves the values set since the last update or write.
	 */
	public void write() throws VDS_StorageException;

	public void close();
}
