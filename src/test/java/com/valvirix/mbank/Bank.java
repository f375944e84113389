package com.valvirix.mbank;

import com.valvirix.security.DBKeyCodec;
import com.valvirix.security.MessageCodec;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

/**
 * The bank's side of the wire, built on the app's own MessageCodec: reads the requests the app
 * sends and encrypts replies with the install key the app keeps in record "c".
 */
public class Bank {
	public static String installKey() throws Exception {
		return DBKeyCodec.decodeKey(PersistUtil.getRecord("c"));
	}

	/** A request's plaintext: "^" = master key (install key appended), "~" = install key. */
	public static String read(String body) throws Exception {
		String cipher = body.substring(0, body.length() - 1);
		if (body.endsWith("~")) {
			return new MessageCodec().decodeMessage(cipher, StringUtil.stringToByte(installKey()));
		}
		return new MessageCodec().decodeMessage(cipher, null);
	}

	/** The plaintext of the one SMS the phone sent since the last look. */
	public static String request(Phone phone) throws Exception {
		java.util.List<String[]> sent = phone.newSent();
		if (sent.size() != 1) {
			throw new AssertionError(sent.size() + " SMS sent; screen:\n" + phone.dump());
		}
		return read(sent.get(0)[1]);
	}

	/** A reply as the bank sends it: encrypted with the install key, hex. */
	public static String reply(String plain) throws Exception {
		return new MessageCodec().encodeMessage(plain, StringUtil.stringToByte(installKey()));
	}

	public static final String ACC1 = "0100000007008", ACC2 = "0200000012345";

	/** The bank's lif reply arrives: accounts j1 = ACC1 (default) and k2 = ACC2; Back closes its popup. */
	public static void accounts(Phone phone) throws Exception {
		phone.sms(reply("lif0l|" + StringUtil.packNumeric(ACC1 + "1" + ACC2 + "2") + "|0|"));
		phone.waitFor("Update Accounts Info").tap("Back");
	}

	/** A reply arrives: the popup's screen, then the opened message's; Back twice returns. */
	public static String show(Phone phone, String plain) throws Exception {
		String popup = phone.sms(reply(plain)).waitFor("[Incoming Message]").dump();
		String text = phone.tap(0).dump();
		phone.tap("Back").tap("Back");
		return popup + text;
	}
}
