package com.valvirix.mbank.util;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.ui.form.LoginForm;

/**
 * Idle lock. A daemon thread checks every POLL_INTERVAL ms whether the user is logged in and has
 * done nothing (GlobalItems.lastActionTimestamp) for longer than IDLE_LIMIT ms; if so the user is
 * logged out and the login form is shown.
 */
public class AppMonitor implements Runnable {

	/**
	 * Milliseconds without a user action after which a logged-in user must log in again.
	 */
	public static long IDLE_LIMIT = 5 * 60 * 1000;

	/**
	 * Milliseconds between two checks.
	 */
	public static long POLL_INTERVAL = 1000;

	public AppMonitor(MobileBanking midlet) {
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		while (true) {
			try {
				Thread.sleep(POLL_INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
			if (MobileBanking.isLoggedIn()
					&& System.currentTimeMillis() - GlobalItems.lastActionTimestamp > IDLE_LIMIT) {
				MobileBanking.setLoggedIn(false);
				LoginForm.getInstance().display();
			}
		}
	}
}
