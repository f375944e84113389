// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.midlet;

/**
 * The application; MidletBridge (the Activity) creates it and drives its life cycle.
 */
public abstract class MIDlet {
	boolean paused;

	protected MIDlet() {
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/**
	 * The MIDlet has ended: the Activity finishes and the next one starts a new MIDlet.
	 */
	public final void notifyDestroyed() {
		MidletBridge.midletDestroyed(this);
	}

	public final void notifyPaused() {
		paused = true;
	}
}
