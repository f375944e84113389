// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.rms;

public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
