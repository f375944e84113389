// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.messaging;

import java.io.IOException;

public interface MessageConnection {
	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message message) throws IOException;

	Message receive() throws IOException;

	void setMessageListener(MessageListener listener) throws IOException;

	void close() throws IOException;
}
