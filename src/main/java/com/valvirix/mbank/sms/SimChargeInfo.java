/*
 * Unpacks a SIM charge record from a compact string by fixed positions. Character 0 is the SIM
 * type, and character 1 is a charge-amount key looked up in the message language. Characters 2–3
 * hold the packed date and 4–6 the packed trace number. From 7 on come the serial and pin, split
 * at a 'p' or 'u'.
 */
package com.valvirix.mbank.sms;

import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

public class SimChargeInfo
{
	private String simType;		//st.{type}
	private String chargeAmount;	//cat.{value}
	private String date;		//date
	private String traceNo;			//tr#
	private String serialNo;			//[nastg] الرقم التسلسلي للبطاقة
	private String pin;			//[p]الرقم السري لشحن البطاقة

	public SimChargeInfo(String chargeInfo, short msgLang)  throws Exception
	{
		//sim type
		simType = "st." + chargeInfo.substring(0, 1);

		//charge amount
		chargeAmount = MsgWrapper.getMsgs().getSMSMsg("cat." + chargeInfo.substring(1, 2), null, msgLang);

		//date
		date = SMSProcessor.unpackNumeric(chargeInfo.substring(2,4));
		// The unpacked date needs at least four characters; e.g. "1203" becomes "12/03".
		date = date.substring(0,2) + "/" + date.substring(2,4);
		//traceNo
		traceNo = StringUtil.unpadLeftNumericStr(SMSProcessor.unpackNumeric(chargeInfo.substring(4,7)));
		
		int pinIndex = chargeInfo.substring(8).indexOf("p"); //The seperator between the serial and the pin is "p".
		if(pinIndex == -1) pinIndex = chargeInfo.substring(8).indexOf("u"); //If p was not found, search for u
		// The search starts at index 8, so the serial keeps at least one character. If neither 'p'
		// nor 'u' is found, -1 makes pinIndex 7, the serial is empty and the pin takes everything
		// from index 7.
		pinIndex = 8 + pinIndex;
		
		serialNo = SMSProcessor.unpackNumeric2(chargeInfo.substring(7,pinIndex));
		// The pin substring starts at the separator itself, so the 'p' or 'u' is passed to
		// unpackNumeric2 as well.
		pin = SMSProcessor.unpackNumeric2(chargeInfo.substring(pinIndex));
	}

  public String getChargeAmount() {
    return chargeAmount;
  }

  public void setChargeAmount(String chargeAmount) {
    this.chargeAmount = chargeAmount;
  }

  public String getPin() {
    return pin;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public String getSimType() {
    return simType;
  }

  public void setSimType(String simType) {
    this.simType = simType;
  }

  public String getTraceNo() {
    return traceNo;
  }

  public void setTraceNo(String traceNo) {
    this.traceNo = traceNo;
  }
  public String getDate()
  {
	return date;
  }
  public void setDate(String date)
  {
	this.date = date;
  }
}
