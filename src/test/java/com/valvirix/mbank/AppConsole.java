package com.valvirix.mbank;

import com.valvirix.util.StringUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command: runs the app under Robolectric and lets a person use it from a terminal.
 * After each step it prints the screen and the SMS the app sent, also as the bank reads them. A
 * line is: a number (tap that item or row), a screen command's label, "key K1 K2 ..." (taps on the
 * app's keyboard), "del" (the phone's delete key), "restart", "sms BODY" (an SMS from the bank
 * arrives), "bank TEXT" (the bank replies TEXT, encrypted; {1:digits} and {2:digits} stand for
 * StringUtil.packNumeric and packNumeric2 of the digits), "wait" (time passes), "type TEXT" (for
 * digits), "quit", or else text typed into the focused field.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(AppConsole.class).wasSuccessful() ? 0 : 1);
	}

	/** TEXT with each {1:digits} as StringUtil.packNumeric(digits), each {2:digits} as packNumeric2(digits). */
	static String packed(String text) {
		Matcher m = Pattern.compile("\\{([12]):(\\d*)\\}").matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String digits = m.group(2);
			m.appendReplacement(sb, Matcher.quoteReplacement(
					m.group(1).equals("1") ? StringUtil.packNumeric(digits) : StringUtil.packNumeric2(digits)));
		}
		return m.appendTail(sb).toString();
	}

	@Test
	public void run() throws Exception {
		Phone phone = new Phone();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line = "";
		while (line != null && !line.equals("quit")) {
			for (String[] sms : phone.newSent()) {
				System.out.println("SMS to " + sms[0] + ": " + sms[1]);
				try {
					System.out.println("  the bank reads: " + Bank.read(sms[1]));
				} catch (Exception e) {
					System.out.println("  the bank can't read it: " + e);
				}
			}
			System.out.print(phone.dump() + "> ");
			System.out.flush();
			line = in.readLine();
			if (line == null || line.equals("quit")) {
				break;
			}
			try {
				if (line.matches("\\d+")) {
					phone.tap(Integer.parseInt(line));
				} else if (line.equals("restart")) {
					phone.restart();
				} else if (line.startsWith("key ")) {
					phone.key(line.substring(4).trim().split(" +"));
				} else if (line.equals("del")) {
					phone.del().settle();
				} else if (line.startsWith("bank ")) {
					phone.sms(Bank.reply(packed(line.substring(5))));
				} else if (line.startsWith("sms ")) {
					phone.sms(line.substring(4));
				} else if (line.startsWith("type ")) {
					phone.type(line.substring(5));
				} else if (line.equals("wait")) {
					phone.pass(2500).settle();
				} else if (phone.hasCommand(line)) {
					phone.command(line);
				} else {
					phone.type(line);
				}
			} catch (AssertionError e) {
				System.out.println(e.getMessage());
			}
			if (phone.activity().isFinishing()) {
				System.out.println("(the app has ended)");
				break;
			}
		}
	}
}
