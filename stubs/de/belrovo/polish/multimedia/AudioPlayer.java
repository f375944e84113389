// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.multimedia;

import android.media.MediaPlayer;

import de.belrovo.polish.android.midlet.MidletBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a sound with Android's MediaPlayer. The caller passes the same stream on every call, so
 * the stream is copied to a cache file once and later calls with that stream replay the file.
 */
public class AudioPlayer {
	private InputStream source;
	private File cacheFile;
	private MediaPlayer mediaPlayer;

	public AudioPlayer() {
	}

	public synchronized void play(InputStream in, String mimeType) throws IOException {
		if (this.cacheFile == null || in != this.source) {
			File file = new File(MidletBridge.getContext().getCacheDir(), "audioplayer.sound");
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				out.close();
			}
			this.source = in;
			this.cacheFile = file;
		}
		cleanUpPlayer();
		this.mediaPlayer = new MediaPlayer();
		this.mediaPlayer.setDataSource(this.cacheFile.getPath());
		this.mediaPlayer.prepare();
		this.mediaPlayer.start();
	}

	public synchronized void cleanUpPlayer() {
		if (this.mediaPlayer != null) {
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
	}
}
