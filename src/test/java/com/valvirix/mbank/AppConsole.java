package com.valvirix.mbank;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start command: runs the app under Robolectric and lets a person use it from a terminal.
 * After each step it prints the screen and the SMS the app sent. A line is: a number (tap that
 * item or row), a screen command's label, "restart", "sms BODY" (the bank's reply arrives), "wait"
 * (time passes), "type TEXT" (for digits), "quit", or else text typed into the focused field.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(AppConsole.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Phone phone = new Phone();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line = "";
		while (line != null && !line.equals("quit")) {
			for (String[] sms : phone.newSent()) {
				System.out.println("SMS to " + sms[0] + ": " + sms[1]);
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
