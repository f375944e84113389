// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.midlet;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.Display;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

/**
 * The Activity that hosts the MIDlet named by raw "jadprops" (MIDlet-1's third field; without it
 * the Activity's class name minus "Activity"). One MIDlet per process (per Application): onResume
 * starts it, onPause pauses it. Its content view passes touches and typed keys to the current
 * screen; the options menu holds the current screen's commands.
 */
public class MidletBridge extends Activity {
	private static Context context;
	private static MIDlet midlet;
	private static MidletBridge activity;

	/**
	 * The application Context, for the rest of the stand-in; null before the first Activity.
	 */
	public static Context getContext() {
		return context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context app = getApplicationContext();
		if (app != context) {
			// a new process
			context = app;
			midlet = null;
		}
		activity = this;
		if (midlet == null) {
			midlet = createMidlet(getMidletClassName());
		}
		View view = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				Display display = currentDisplay();
				if (display != null) {
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						display.pointerPressed((int) event.getX(), (int) event.getY());
					} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
						display.pointerReleased((int) event.getX(), (int) event.getY());
					}
				}
				return true;
			}

			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				Display display = currentDisplay();
				if (display != null) {
					if (keyCode == KeyEvent.KEYCODE_DEL) {
						return display.keyTyped('\b');
					}
					int c = event.getUnicodeChar();
					if (c != 0 && !Character.isISOControl(c)) {
						return display.keyTyped((char) c);
					}
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		setContentView(view);
		view.requestFocus();
		if (Build.VERSION.SDK_INT >= 23
				&& (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED
				|| checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED)) {
			requestPermissions(new String[] { Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS }, 1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		activity = this;
		if (midlet != null) {
			midlet.paused = false;
			midlet.startApp();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (midlet != null) {
			midlet.pauseApp();
		}
	}

	/**
	 * Finished for another reason than notifyDestroyed (e.g. Back): the MIDlet is destroyed off
	 * the UI thread (destroyApp may wait for the start-up) and the next Activity starts a new one.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		final MIDlet m = midlet;
		if (isFinishing() && m != null && activity == this) {
			midlet = null;
			Thread t = new Thread() {
				public void run() {
					m.destroyApp(true);
				}
			};
			t.setDaemon(true);
			t.start();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * The menu is the current Displayable's commands; item id i is command i.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		Display display = currentDisplay();
		if (display != null) {
			Command[] cmds = display.getMenuCommands();
			for (int i = 0; i < cmds.length; i++) {
				menu.add(Menu.NONE, i, i, cmds[i].getLabel());
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Display display = currentDisplay();
		if (display != null) {
			Command[] cmds = display.getMenuCommands();
			int i = item.getItemId();
			if (i >= 0 && i < cmds.length) {
				display.commandSelected(cmds[i]);
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * From MIDlet.notifyDestroyed: the MIDlet is dropped and the Activity finishes.
	 */
	static void midletDestroyed(MIDlet m) {
		if (midlet != m) {
			return;
		}
		midlet = null;
		final MidletBridge a = activity;
		if (a != null) {
			a.runOnUiThread(new Runnable() {
				public void run() {
					a.finish();
				}
			});
		}
	}

	private static Display currentDisplay() {
		MIDlet m = midlet;
		return m == null ? null : Display.getDisplay(m);
	}

	private String getMidletClassName() {
		String name = null;
		int id = getResources().getIdentifier("jadprops", "raw", getPackageName());
		if (id != 0) {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(getResources().openRawResource(id), "UTF-8"));
				try {
					String line;
					while ((line = in.readLine()) != null) {
						int colon = line.indexOf(':');
						if (colon > 0 && line.substring(0, colon).trim().equals("MIDlet-1")) {
							String[] fields = line.substring(colon + 1).split(",");
							if (fields.length > 2 && fields[2].trim().length() > 0) {
								name = fields[2].trim();
							}
						}
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		if (name == null) {
			name = getClass().getName();
			if (name.endsWith("Activity")) {
				name = name.substring(0, name.length() - "Activity".length());
			}
		}
		return name;
	}

	private static MIDlet createMidlet(String className) {
		try {
			return (MIDlet) Class.forName(className).getConstructor().newInstance();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
