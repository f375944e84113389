// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.helper;

import android.content.Context;

import de.belrovo.polish.android.midlet.MidletBridge;

import java.io.InputStream;

/**
 * Resource paths map to raw resources: the leading "/" and the extension are dropped, the rest is
 * lowercased and "-" becomes "_" ("/close-pressed.jpg" is raw "close_pressed").
 */
public final class ResourcesHelper {
	private ResourcesHelper() {
	}

	/**
	 * @return the stream, or null when there is no such resource
	 */
	public static InputStream getResourceAsStream(Class owner, String path) {
		int id = getRawResourceId(path);
		if (id == 0) {
			return null;
		}
		return MidletBridge.getContext().getResources().openRawResource(id);
	}

	/**
	 * @return the raw resource id for the path, 0 when there is none
	 */
	public static int getRawResourceId(String path) {
		String name = path.startsWith("/") ? path.substring(1) : path;
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			name = name.substring(0, dot);
		}
		name = name.toLowerCase().replace('-', '_');
		Context context = MidletBridge.getContext();
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}
}
