/*
 * Wraps the outcome of a manager call. It holds an error code, where SUCCESS is 0, plus either the
 * remaining attempts for a failure or a DigipassOutput for a success.
 */
package com.cyvevex.digipass.managers;

import com.cyvevex.digipass.api.DigipassOutput;



public class VDS_ApplicationError {
	public static final int SUCCESS=0;

    public int errorCode;
    public int attemptsLeft;
    public DigipassOutput output;

	 public VDS_ApplicationError(int errorCode, int attemptsLeft) {
		 this.errorCode = errorCode;
		 this.attemptsLeft = attemptsLeft;
	 }
	 
	 /**
	  * attemptsLeft stays 0 and output stays null here.
	  */
	 public VDS_ApplicationError(int errorCode) {
		 this.errorCode = errorCode;
	 }
	 
	 /**
	  * Marks the result as successful while carrying the generated output.
	  */
	 public VDS_ApplicationError(DigipassOutput output) {
		 this.output = output;
		 this.errorCode=SUCCESS;
	 }
	 
	 public int getAttemptsLeft() {
		 return this.attemptsLeft;
	 }
	 
	 public int getErrorCode() {
		 return this.errorCode;
	 }
	 
	 public DigipassOutput getOutput() {
		 return this.output;
	 }

	 public void setOutput(DigipassOutput output){
		 this.output = output;
	 }
}
