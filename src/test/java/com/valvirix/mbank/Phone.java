package com.valvirix.mbank;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.telephony.GsmAlphabet;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.bmi.MobileBankingBMIActivity;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.Display;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.FramedForm;
import de.belrovo.polish.ui.Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * The host's part, as a person uses the phone: starts the app's Activity, taps at an item's place,
 * types with key events, picks screen commands from the options menu, delivers the bank's SMS to
 * the app's port as real SMS-DELIVER PDUs, and reads the SMS the app sends.
 */
public class Phone {
	public static final String BANK = "+98200044";
	private ActivityController<MobileBankingBMIActivity> controller;
	private int sentSeen;

	public Phone() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS);
		controller = Robolectric.buildActivity(MobileBankingBMIActivity.class).setup();
		settle();
	}

	public static final String PASSWORD = "13579";

	/** A first run in English: language, UI settings, password; ends on the main menu. */
	public Phone firstRun() {
		tap("English").tap("Continue").tap("OK");
		fill(0, PASSWORD).fill(1, PASSWORD).tap("OK");
		return waitFor("Account Services");
	}

	/** The login form's password, then OK. */
	public Phone login(String password) {
		return fill(0, password).tap("OK");
	}

	/** The Activity ends and a new one starts; the stores stay. */
	public void restart() {
		controller.get().finish();
		controller.pause().stop().destroy();
		settle();
		controller = Robolectric.buildActivity(MobileBankingBMIActivity.class).setup();
		settle();
	}

	public Activity activity() {
		return controller.get();
	}

	public Displayable screen() {
		return MobileBanking.mbMidlet == null ? null : Display.getDisplay(MobileBanking.mbMidlet).getCurrent();
	}

	public String dump() {
		Displayable d = screen();
		return d == null ? "(no screen)\n" : d.toString();
	}

	/** Taps item or row i of the current screen. */
	public Phone tap(int i) {
		return touch(((Screen) screen()).getItemCentre(i), "item " + i);
	}

	/** Taps the keys of the app's keyboard (the bottom frame) by their text, e.g. "1", "Q", "<", "#", "*". */
	public Phone key(String... keys) {
		for (String k : keys) {
			int i = -1;
			for (String line : dump().split("\n")) {
				if (line.startsWith("keys: ")) {
					i = java.util.Arrays.asList(line.substring(6).split(" ")).indexOf(k);
				}
			}
			touch(i < 0 ? null : ((FramedForm) screen()).getFrameItemCentre(32, i), "key \"" + k + "\"");
		}
		return this;
	}

	/** A touch, down and up, at p; what names the target in the error when p is null. */
	private Phone touch(int[] p, String what) {
		if (p == null) {
			throw new AssertionError("no " + what + " on\n" + dump());
		}
		View view = ((ViewGroup) activity().findViewById(android.R.id.content)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
		settle();
		return this;
	}

	/** Taps the first item or row whose line in the screen dump contains text. */
	public Phone tap(String text) {
		return tap(indexOf(text));
	}

	public int indexOf(String text) {
		for (String line : dump().split("\n")) {
			int dot = line.indexOf(". ") >= 0 && (line.indexOf("> ") < 0 || line.indexOf(". ") < line.indexOf("> ")) ? line.indexOf(". ") : line.indexOf("> ");
			if (dot > 0 && line.substring(0, dot).matches("\\d+") && line.substring(dot).contains(text)) {
				return Integer.parseInt(line.substring(0, dot));
			}
		}
		throw new AssertionError("no \"" + text + "\" on\n" + dump());
	}

	/** Types text into the focused field, a key event a character. */
	public Phone type(String text) {
		KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray());
		for (KeyEvent e : events) {
			activity().dispatchKeyEvent(e);
		}
		settle();
		return this;
	}

	/** Taps field i, clears it and types text into it. */
	public Phone fill(int i, String text) {
		tap(i);
		for (int n = 0; n < 40; n++) {
			del();
		}
		return type(text);
	}

	/** The phone's delete key. */
	public Phone del() {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		return this;
	}

	/** Picks a screen command (the options menu) by its label. */
	public Phone command(String label) {
		Command[] cmds = Display.getDisplay(MobileBanking.mbMidlet).getMenuCommands();
		for (int i = 0; i < cmds.length; i++) {
			if (label.equals(cmds[i].getLabel())) {
				shadowOf(activity()).clickMenuItem(i);
				settle();
				return this;
			}
		}
		throw new AssertionError("no command \"" + label + "\" on\n" + dump());
	}

	public boolean hasCommand(String label) {
		for (Command c : Display.getDisplay(MobileBanking.mbMidlet).getMenuCommands()) {
			if (label.equals(c.getLabel())) {
				return true;
			}
		}
		return false;
	}

	/** The bank's reply arrives: a DATA_SMS_RECEIVED broadcast to the app's port. */
	public Phone sms(String body) {
		int parts = (body.length() + 159) / 160;
		Object[] pdus = new Object[Math.max(1, parts)];
		for (int i = 0; i < pdus.length; i++) {
			pdus[i] = pdu(BANK, body.substring(i * 160, Math.min(body.length(), i * 160 + 160)));
		}
		Intent intent = new Intent("android.intent.action.DATA_SMS_RECEIVED", Uri.parse("sms://localhost:7442"));
		intent.putExtra("pdus", pdus);
		intent.putExtra("format", "3gpp");
		Application app = RuntimeEnvironment.getApplication();
		// The system delivers to the receivers whose manifest filter (action, scheme, host, port) matches.
		for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			try {
				((android.content.BroadcastReceiver) Class.forName(r.activityInfo.name).getConstructor().newInstance())
						.onReceive(app, intent);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		settle();
		return this;
	}

	/** An SMS-DELIVER PDU: no SMSC, 7-bit text, or UCS2 when it has characters outside ASCII. */
	static byte[] pdu(String from, String body) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		String digits = from.replace("+", "");
		o.write(0);
		o.write(0x04);
		o.write(digits.length());
		o.write(from.startsWith("+") ? 0x91 : 0x81);
		String d = digits.length() % 2 == 1 ? digits + "F" : digits;
		for (int i = 0; i < d.length(); i += 2) {
			o.write(Integer.parseInt("" + d.charAt(i + 1) + d.charAt(i), 16));
		}
		boolean gsm = body.chars().allMatch(c -> c < 0x7f);
		o.write(0);
		o.write(gsm ? 0 : 8);
		o.write(new byte[] { 0x62, 0x21, 0x71, 0x31, 0x21, 0x00, 0x00 }, 0, 7);
		byte[] ud;
		try {
			if (gsm) {
				ud = GsmAlphabet.stringToGsm7BitPacked(body);
			} else {
				byte[] u = body.getBytes(StandardCharsets.UTF_16BE);
				ud = new byte[u.length + 1];
				ud[0] = (byte) u.length;
				System.arraycopy(u, 0, ud, 1, u.length);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		o.write(ud, 0, ud.length);
		return o.toByteArray();
	}

	/** The SMS the app has sent since the last call: {number, body}. */
	public List<String[]> newSent() {
		synchronized (RecordingSmsManager.SENT) {
			List<String[]> all = RecordingSmsManager.SENT;
			List<String[]> fresh = new java.util.ArrayList<String[]>(all.subList(sentSeen, all.size()));
			sentSeen = all.size();
			return fresh;
		}
	}

	/** Lets the app's threads and the main looper run until the screen stays the same a while. */
	public Phone settle() {
		String last = null;
		int still = 0;
		for (int n = 0; n < 300 && still < 8; n++) {
			pass(50);
			String now = dump() + RecordingSmsManager.SENT.size();
			still = now.equals(last) ? still + 1 : 0;
			last = now;
		}
		return this;
	}

	/** Time passes, for the app's threads and its timers. */
	public Phone pass(long ms) {
		try {
			Thread.sleep(Math.min(ms, 100));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		return this;
	}

	/** Waits (up to 30 s) until the screen shows text. */
	public Phone waitFor(String text) {
		for (int n = 0; n < 300 && !dump().contains(text); n++) {
			pass(100);
		}
		if (!dump().contains(text)) {
			throw new AssertionError("no \"" + text + "\" on\n" + dump());
		}
		return this;
	}
}
