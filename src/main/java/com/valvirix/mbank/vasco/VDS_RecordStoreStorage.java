/*
 * Adapts the digipass storage interface to a device record store, keeping attributes in memory in
 * a Hashtable between loads and saves. Only "dv" and "sv" pass the byte-array filters, and
 * update() is the only method here that fills the table. update() sets "sv" from a hex constant,
 * seeds the record store with a zero record if it is empty, and then loads "dv" from that stored
 * hex text. write() saves the in-memory "dv" back as hex, replacing the one existing record. Any
 * record-store failure in either method is rethrown as a VDS_StorageException without the original
 * cause.
 */
package com.valvirix.mbank.vasco;

import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.util.Constants;
import com.valvirix.util.persist.PersistUtil;
import com.cyvevex.digipass.managers.IVDS_Storage;
import com.cyvevex.digipass.managers.exception.VDS_StorageException;
import com.cyvevex.digipass.util.VDS_Utils;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.android.rms.RecordStoreFullException;
import de.belrovo.polish.android.rms.RecordStoreNotFoundException;

import java.util.Hashtable;

/**
 * An implementation for the storage class used by the VDS. It should be overidden for
 * extension or specific needs.
 */
public class VDS_RecordStoreStorage implements IVDS_Storage {

	/**
	 * Maps attribute names to values; within this class only "dv" and "sv" are ever put, both as
	 * byte arrays.
	 */
	protected Hashtable m_table = new Hashtable();

	/**
	 * {@inheritDoc}
	 */
	public byte[] getBytes(String p_strAttribute) {
		// Any other name yields this empty array; "dv" or "sv" yield the stored array, or null if
		// update() has not run yet.
		byte[] retour = new byte[0];

		if ("dv".equals(p_strAttribute) || "sv".equals(p_strAttribute))
			retour = (byte[]) m_table.get(p_strAttribute);

		return retour;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getString(String p_strAttribute) {
		String retour = "";

		// Only "xfad" is looked up, and setString stores nothing, so the table decides the result;
		// any other name gets "".
		if ("xfad".equals(p_strAttribute)) {
			retour = (String) m_table.get(p_strAttribute);
		}

		return retour;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setBytes(String p_strAttribute, byte[] p_objValue) {
		// Values under other names are silently dropped.
		if ("dv".equals(p_strAttribute) || "sv".equals(p_strAttribute))
			m_table.put(p_strAttribute, p_objValue);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setString(String p_strAttribute, String p_objValue) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void update() throws VDS_StorageException {

		// "sv" is reset from the constant on every update, so any earlier setBytes("sv") value is
		// overwritten.
		m_table.put("sv", VDS_Utils.HexStringToBytes(Constants.VASCO_STATIC_VECTOR));
		try{
			// Seeding the empty store first ensures getRecord below finds a record; 56 zero bytes
			// become 112 "0" hex characters.
			if(PersistUtil.getRecordStoreSize(Constants.VASCO_RECORD_STORE) ==0){
				byte[] emptyDv = new byte[56];
				for (int i = 0; i < 56; i++)
					emptyDv[i] = (byte) 0;
				PersistUtil.addRecord(VDS_Utils.BytesToHexString(emptyDv), Constants.VASCO_RECORD_STORE);
			}
			m_table.put("dv", VDS_Utils.HexStringToBytes(PersistUtil.getRecord(Constants.VASCO_RECORD_STORE)));
		} catch (RecordStoreFullException e1) {
			throw new VDS_StorageException();
		} catch (RecordStoreNotFoundException e2) {
			throw new VDS_StorageException();
		} catch (RecordStoreException e) {
			throw new VDS_StorageException();
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void write() throws VDS_StorageException {
		try {
			// On an empty store, the 56-zero-byte seed is written, the same as in update();
			// otherwise the stored record is replaced.
			if (PersistUtil.getRecordStoreSize(Constants.VASCO_RECORD_STORE) == 0) {
				byte[] emptyDv = new byte[56];
				for (int i = 0; i < 56; i++)
					emptyDv[i] = (byte) 0;
				PersistUtil.addRecord(VDS_Utils.BytesToHexString(emptyDv), Constants.VASCO_RECORD_STORE);
			} else {
				// Passes the current stored text together with the new hex text of the in-memory
				// "dv".
				PersistUtil.updateRecord(PersistUtil.getRecord(Constants.VASCO_RECORD_STORE), VDS_Utils
						.BytesToHexString((byte[]) m_table.get("dv")), Constants.VASCO_RECORD_STORE);
			}
		} catch (RecordStoreFullException e1) {
			throw new VDS_StorageException();
		} catch (RecordStoreNotFoundException e2) {
			throw new VDS_StorageException();
		} catch (RecordStoreException e) {
			throw new VDS_StorageException();
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void close() {
		// nothing to do on the record store object
	}

	/**
	 * Whether activation is online follows the application-wide online mode.
	 */
	public boolean isOnlineActivation() {

		return MobileBanking.isOnlineMode();
	}

}
