/*
 * Carries the result of a token call: either a response string with its rhc value, or a Hashtable
 * of info entries. Each constructor fills only its own fields and leaves the others null.
 */
package com.cyvevex.digipass.api;

import java.util.Hashtable;

public class DigipassOutput {
	public String dpResponse;
	public String rhc;
	public Hashtable info;

	public DigipassOutput(String otp, String rhc) {
		dpResponse = otp;
		this.rhc = rhc;
	}

	public DigipassOutput(Hashtable hashtable) {
		info = hashtable;
	}

	public String getDpResponse() {
		return dpResponse;
	}

	public Hashtable getInfo() {
		return info;
	}

	public String getRhc() {
		return rhc;
	}

	public void setInfo(Hashtable info) {
		this.info = info;
	}

}
