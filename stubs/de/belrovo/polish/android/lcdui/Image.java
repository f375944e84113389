// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.belrovo.polish.android.helper.ResourcesHelper;
import de.belrovo.polish.android.midlet.MidletBridge;

import java.io.IOException;

public class Image {
	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Decodes the raw resource that the path names, e.g. "/color1.jpg" is raw "color1".
	 */
	public static Image createImage(String path) throws IOException {
		int id = ResourcesHelper.getRawResourceId(path);
		if (id == 0) {
			throw new IOException("no image resource for " + path);
		}
		Context context = MidletBridge.getContext();
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		if (bitmap == null) {
			throw new IOException("cannot decode image " + path);
		}
		return new Image(bitmap);
	}
}
