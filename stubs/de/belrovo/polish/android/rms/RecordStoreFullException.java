// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.rms;

public class RecordStoreFullException extends RecordStoreException {
	public RecordStoreFullException(String message) {
		super(message);
	}
}
