// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.android.messaging;

import java.util.Date;

public interface Message {
	void setAddress(String address);

	Date getTimestamp();
}
