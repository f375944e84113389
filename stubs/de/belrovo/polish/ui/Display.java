// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import de.belrovo.polish.android.midlet.MIDlet;
import de.belrovo.polish.android.midlet.MidletBridge;

/**
 * The one display of the running MIDlet: which Displayable is current. setCurrent may be called
 * from any thread and takes effect at once; nothing is drawn. Alert timeouts run on the main
 * looper. The public methods after vibrate are the host's (MidletBridge's) way in.
 */
public class Display {
	static volatile Display instance;

	private final MIDlet midlet;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable alertTimer;
	volatile Displayable current;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	/**
	 * One Display per MIDlet instance, so one per process.
	 */
	public static synchronized Display getDisplay(MIDlet m) {
		if (instance == null || instance.midlet != m) {
			if (instance != null) {
				instance.cancelAlertTimer();
			}
			instance = new Display(m);
		}
		return instance;
	}

	public void setCurrent(Displayable nextDisplayable) {
		show(nextDisplayable, current);
	}

	public Displayable getCurrent() {
		return current;
	}

	/**
	 * Shows d (null changes nothing); an alert goes on to next when it is done.
	 */
	synchronized void show(Displayable d, Displayable next) {
		if (d == null) {
			return;
		}
		cancelAlertTimer();
		if (d instanceof Alert) {
			final Alert alert = (Alert) d;
			if (next instanceof Alert) {
				next = ((Alert) next).next;
			}
			if (next != alert) {
				alert.next = next;
			}
			if (alert.timeout != Alert.FOREVER) {
				alertTimer = new Runnable() {
					public void run() {
						dismiss(alert);
					}
				};
				handler.postDelayed(alertTimer, alert.timeout);
			}
		}
		current = d;
	}

	private synchronized void cancelAlertTimer() {
		if (alertTimer != null) {
			handler.removeCallbacks(alertTimer);
			alertTimer = null;
		}
	}

	/**
	 * The alert's timeout ended or the user dismissed it.
	 */
	void dismiss(Alert alert) {
		if (current != alert) {
			return;
		}
		cancelAlertTimer();
		if (alert.commandListener != null) {
			alert.commandListener.commandAction(Alert.DISMISS_COMMAND, alert);
		} else if (alert.next != null) {
			setCurrent(alert.next);
		}
	}

	/**
	 * Vibrates through Android's Vibrator; false when there is none.
	 */
	public boolean vibrate(int duration) {
		Context context = MidletBridge.getContext();
		if (context == null) {
			return false;
		}
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null || !vibrator.hasVibrator()) {
			return false;
		}
		vibrator.vibrate(duration);
		return true;
	}

	static int screenWidth() {
		Context context = MidletBridge.getContext();
		return context == null ? 480 : context.getResources().getDisplayMetrics().widthPixels;
	}

	static int screenHeight() {
		Context context = MidletBridge.getContext();
		return context == null ? 800 : context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Host: a touch went down at (x, y) of the stand-in's layout.
	 */
	public boolean pointerPressed(int x, int y) {
		Displayable d = current;
		if (!(d instanceof Screen)) {
			return false;
		}
		((Screen) d).layout();
		return ((Screen) d).handlePointerPressed(x, y);
	}

	/**
	 * Host: a touch went up at (x, y) of the stand-in's layout.
	 */
	public boolean pointerReleased(int x, int y) {
		Displayable d = current;
		if (!(d instanceof Screen)) {
			return false;
		}
		((Screen) d).layout();
		return ((Screen) d).handlePointerReleased(x, y);
	}

	/**
	 * Host: the user typed c ('\b' deletes) into the focused TextField.
	 */
	public boolean keyTyped(char c) {
		Displayable d = current;
		return d instanceof Screen && ((Screen) d).keyTyped(c);
	}

	/**
	 * Host: the current Displayable's commands (for an Alert, DISMISS_COMMAND first).
	 */
	public Command[] getMenuCommands() {
		Displayable d = current;
		return d == null ? new Command[0] : d.menuCommands();
	}

	/**
	 * Host: the user chose cmd from the current Displayable's commands.
	 */
	public void commandSelected(Command cmd) {
		Displayable d = current;
		if (d instanceof Alert && cmd == Alert.DISMISS_COMMAND) {
			dismiss((Alert) d);
		} else if (d != null && d.commandListener != null) {
			d.commandListener.commandAction(cmd, d);
		}
	}
}
