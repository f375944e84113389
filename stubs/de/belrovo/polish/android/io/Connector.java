// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.io;

import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import de.belrovo.polish.android.messaging.Message;
import de.belrovo.polish.android.messaging.MessageConnection;
import de.belrovo.polish.android.messaging.MessageListener;
import de.belrovo.polish.android.messaging.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Opens "sms://<number>" client connections whose text messages are sent through Android's
 * SmsManager. Incoming SMS do not come through here.
 */
public class Connector {
	private static final String SMS_PREFIX = "sms://";

	private Connector() {
	}

	public static Object open(String url) throws IOException {
		if (!url.startsWith(SMS_PREFIX)) {
			throw new IOException("unsupported connection: " + url);
		}
		return new SmsConnection(url);
	}

	private static class SmsConnection implements MessageConnection {
		private final String url;

		SmsConnection(String url) {
			this.url = url;
		}

		public Message newMessage(String type) {
			if (!TEXT_MESSAGE.equals(type)) {
				throw new IllegalArgumentException("unsupported message type: " + type);
			}
			SmsTextMessage message = new SmsTextMessage();
			message.setAddress(this.url);
			return message;
		}

		/**
		 * Hands the text to SmsManager, in parts when it does not fit one SMS. A SecurityException
		 * (no SEND_SMS permission) passes through; any other failure becomes an IOException.
		 */
		public void send(Message message) throws IOException {
			SmsTextMessage textMessage = (SmsTextMessage) message;
			String destination = textMessage.address;
			if (destination.startsWith(SMS_PREFIX)) {
				destination = destination.substring(SMS_PREFIX.length());
			}
			int portStart = destination.indexOf(':');
			if (portStart >= 0) {
				destination = destination.substring(0, portStart);
			}
			try {
				SmsManager smsManager = SmsManager.getDefault();
				if (SmsMessage.calculateLength(textMessage.text, false)[0] > 1) {
					ArrayList<String> parts = smsManager.divideMessage(textMessage.text);
					smsManager.sendMultipartTextMessage(destination, null, parts, null, null);
				} else {
					smsManager.sendTextMessage(destination, null, textMessage.text, null, null);
				}
			} catch (SecurityException e) {
				throw e;
			} catch (RuntimeException e) {
				throw new IOException("sending failed: " + e, e);
			}
		}

		public Message receive() throws IOException {
			throw new IOException("receiving is not supported");
		}

		public void setMessageListener(MessageListener listener) {
		}

		public void close() throws IOException {
		}
	}

	private static class SmsTextMessage implements TextMessage {
		String address;
		String text;

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return null;
		}

		public String getPayloadText() {
			return this.text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
