/*
 * Keeps named lists of strings in a single RmsStorage, with each list stored under its store name
 * as one Vector. Each write reads the whole Vector, changes it in memory and saves it back under
 * the same name. Every static method goes through theInstance, so getInstance must run first or
 * these calls throw NullPointerException. Read failures mostly turn into empty or null results,
 * while write failures are rethrown as RecordStoreException with a numbered prefix.
 */
package com.valvirix.util.persist;

import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.android.rms.RecordStoreNotFoundException;
import de.belrovo.polish.io.RmsStorage;

import java.io.IOException;
import java.util.Vector;

public class PersistUtil {
    /**
     * Created lazily by getInstance and shared by all static methods through its storage field.
     */
    private static PersistUtil theInstance = null;
    
    private final RmsStorage storage = new RmsStorage();
    
    public static PersistUtil getInstance() {
        try {
            if (theInstance == null) {
                theInstance = new PersistUtil();
            }
            return theInstance;
        } catch (Exception e) {
            e.printStackTrace();
            theInstance = null;
            return null;
        }
    }
    
    /**
     * Appends data to the end of the list. A null or unreadable list starts a new Vector, so the
     * save replaces whatever could not be read.
     */
    public static void addRecord(String data, String rsName) throws RecordStoreException {
        Vector members;
        try {
            members = (Vector) theInstance.storage.read(rsName);
            if (members == null) members = new Vector();
        } catch (IOException e) {
            members = new Vector();
        }
        try {
            members.addElement(data);
            theInstance.storage.save(members, rsName);
        } catch (IOException e) {
            throw new RecordStoreException("#1: " + e.getMessage());
        }
    }
    
    /**
     * The delete error is ignored, so a missing store is fine. After a successful delete,
     * addRecord starts from an empty Vector and data becomes the only element.
     */
    public static void addOrUpdateRecordStore(String data, String rsName) throws RecordStoreException {
        try {
            theInstance.storage.delete(rsName);
        } catch (IOException ignore) {}
        addRecord(data, rsName);
    }
    
    /**
     * Returns the first element only. It returns null for a missing store, an empty list or a read
     * IOException.
     */
    public static String getRecord(String rsName) throws RecordStoreException {
        try {
            String result = null;
            Vector members = (Vector)theInstance.storage.read(rsName);
            if (members == null) {
                result = null;
            } else if (members.size() > 0) {
                result = (String)members.elementAt(0);
            }
            
            return result;
        } catch (IOException ex) {
            return null;
        }
    }
    
    /**
     * A missing store throws, but a read IOException yields an empty Vector.
     */
    public static Vector getRecords(String rsName) throws RecordStoreNotFoundException, RecordStoreException {
        Vector members;
        try {
            members = (Vector) theInstance.storage.read(rsName);
            if (members == null)
                throw new RecordStoreNotFoundException("RecordStore " + rsName + " not found");
        } catch (IOException e) {
            members = new Vector();
        }
        return members;
    }
    
    /**
     * Replaces every element equal to oldValue, not just the first. A null oldValue throws
     * NullPointerException on equals.
     */
    public static void updateRecord(String oldValue, String newValue, String rsName)
    throws RecordStoreException {
        try {
            Vector members = (Vector) theInstance.storage.read(rsName);
            if (members == null) {
                throw new RecordStoreException("RecordStore " + rsName + " not found");
            } else {
                int size = members.size();
                for (int i = 0; i < size; i++) {
                    String object = (String) members.elementAt(i);
                    if (oldValue.equals(object)) {
                        members.setElementAt(newValue, i);
                    }
                }
            }
            
            // The old store is deleted before the edited Vector is saved under the same name.
            theInstance.storage.delete(rsName);
            theInstance.storage.save(members, rsName);
        } catch (IOException e) {
            throw new RecordStoreException("#2: " + e.getMessage());
        }
    }
    
    public static void deleteRecord(String data, String rsName) throws RecordStoreException {
        try {
            Vector members = (Vector) theInstance.storage.read(rsName);
            if (members == null)
                throw new RecordStoreException("RecordStore " + rsName + " not found");
            
            // For ["a","a","b"] with data "a": at i=0 it removes, then i goes to -1 and back to 0.
            // It removes again, then checks "b" and stops with ["b"].
            for (int i = 0; i < members.size(); i++) {
                String object = (String) members.elementAt(i);
                if (data.equals(object)) {
                    members.removeElementAt(i);
                    // the next element has shifted into this index
                    i--;
                }
            }
            
            theInstance.storage.delete(rsName);
            theInstance.storage.save(members, rsName);
        } catch (IOException e) {
            throw new RecordStoreException("#3: " + e.getMessage());
        }
    }
    
    /**
     * Any IOException is discarded, so deleting a missing store has no visible effect.
     */
    public static void deleteRecordStore(String rsName) throws RecordStoreException {
        try {
            theInstance.storage.delete(rsName);
        } catch (IOException ex) {
        }
    }
    
    /**
     * Has no effect.
     */
    public static void closeRecordStore() throws RecordStoreException {
    }
    
    /**
     * rsName is not used; the value comes from the whole storage.
     */
    public static int getRecordStoreAvailableSize(String rsName) throws RecordStoreException {
        return theInstance.storage.getSizeAvailable();
    }
    
    /**
     * Counts list elements, not bytes. Missing or unreadable stores report 0.
     */
    public static int getRecordStoreSize(String rsName) throws RecordStoreException {
        int len = 0;
        try {
            Vector members = (Vector) theInstance.storage.read(rsName);
            len = members == null? 0 : members.size();
        } catch (IOException ex) {
            len = 0;
        }
        
        return len;
    }
    
}
