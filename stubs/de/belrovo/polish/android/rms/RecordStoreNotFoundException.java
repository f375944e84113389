// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.rms;

public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
