package com.valvirix.mbank;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The SMS network of the host: keeps every text the app sends ({number, body}), and divides a long
 * text into parts as a phone does (Robolectric has no SMS service for divideMessage).
 */
@Implements(SmsManager.class)
public class RecordingSmsManager extends ShadowSmsManager {
	public static final List<String[]> SENT = new ArrayList<String[]>();

	@Implementation
	protected ArrayList<String> divideMessage(String text) {
		ArrayList<String> parts = new ArrayList<String>();
		for (int i = 0; i < text.length(); i += text.length() > 160 ? 153 : 160) {
			parts.add(text.substring(i, Math.min(text.length(), i + (text.length() > 160 ? 153 : 160))));
		}
		return parts;
	}

	@Override
	@Implementation
	protected void sendTextMessage(String to, String from, String text, PendingIntent sent, PendingIntent delivered) {
		super.sendTextMessage(to, from, text, sent, delivered);
		synchronized (SENT) {
			SENT.add(new String[] { to, text });
		}
	}

	@Override
	@Implementation
	protected void sendMultipartTextMessage(String to, String from, ArrayList<String> parts,
			ArrayList<PendingIntent> sent, ArrayList<PendingIntent> delivered) {
		super.sendMultipartTextMessage(to, from, parts, sent, delivered);
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			text.append(part);
		}
		synchronized (SENT) {
			SENT.add(new String[] { to, text.toString() });
		}
	}
}
