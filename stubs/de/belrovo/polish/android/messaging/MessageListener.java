// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.messaging;

public interface MessageListener {
	void notifyIncomingMessage(MessageConnection connection);
}
