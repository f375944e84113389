// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.io;

import de.belrovo.polish.android.midlet.MidletBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Named stores, each one object (a Vector of Strings) saved whole to a file in the app's files
 * directory. The file name is "rms_" plus the hex of the store name's UTF-8 bytes, so any name,
 * case included, maps to its own file. A save writes a temporary file and renames it over the old
 * one.
 */
public class RmsStorage {

	public RmsStorage() {
	}

	/**
	 * @throws IOException also when the store does not exist
	 */
	public synchronized Object read(String name) throws IOException {
		FileInputStream in = new FileInputStream(getFile(name));
		try {
			return new ObjectInputStream(in).readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e.toString());
		} finally {
			in.close();
		}
	}

	public synchronized void save(Object object, String name) throws IOException {
		File file = getFile(name);
		File temp = new File(file.getPath() + ".tmp");
		FileOutputStream out = new FileOutputStream(temp);
		try {
			ObjectOutputStream objectOut = new ObjectOutputStream(out);
			objectOut.writeObject(object);
			objectOut.flush();
			out.getFD().sync();
		} finally {
			out.close();
		}
		if (!temp.renameTo(file)) {
			temp.delete();
			throw new IOException("cannot write store " + name);
		}
	}

	public synchronized void delete(String name) throws IOException {
		File file = getFile(name);
		if (file.exists() && !file.delete()) {
			throw new IOException("cannot delete store " + name);
		}
	}

	public int getSizeAvailable() {
		return Integer.MAX_VALUE;
	}

	private static File getFile(String name) throws IOException {
		StringBuffer fileName = new StringBuffer("rms_");
		byte[] bytes = name.getBytes("UTF-8");
		for (int i = 0; i < bytes.length; i++) {
			fileName.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
			fileName.append(Character.forDigit(bytes[i] & 0xf, 16));
		}
		return new File(MidletBridge.getContext().getFilesDir(), fileName.toString());
	}
}
