/*
 * Turns incoming SMS replies into display text and local state. processCommand parses raw text
 * into an SMSMessage. For dpa/dpr replies it runs device activation first, then calls
 * setMessageBody, which builds the body from fixed-position fields of the params and from message
 * templates. It saves each non-empty result to the "sb" and "sbn" record stores and, for action
 * code '0', updates persisted account, service, transfer, bill and loan data together with the
 * GlobalItems vectors. showMessage later reads "sbn" and shows the saved messages in a popup with
 * vibration and a sound. The three synchronized static methods share the class lock, so they never
 * interleave, and processCommand re-enters setMessageBody under that lock.
 */
package com.valvirix.mbank.sms;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.MobileBanking;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.Constants;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.Convertor;
import com.valvirix.util.PopupMessageForm;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;
import com.cyvevex.digipass.managers.VDS_ApplicationError;
import com.cyvevex.digipass.managers.constants.VDS_ErrorConstants;
import com.cyvevex.digipass.util.VDS_Utils;

import de.belrovo.polish.android.helper.ResourcesHelper;
import de.belrovo.polish.multimedia.AudioPlayer;
import de.belrovo.polish.ui.FramedForm;
import de.belrovo.polish.util.ArrayList;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The processor of incoming SMS commands
 */
public class SMSProcessor {
    public static String lock = new String();
    /**
     * Popup counter. showMessage increments it before each popup and resets it to 0 once the popup
     * is shown; setMsgNo lets callers overwrite it.
     */
    private static volatile int msgNo = 0;
    /**
     * Read and written only through isIncomingMsg and setIncomingMsg; nothing else in this class
     * uses it.
     */
    private static boolean incomingMsg = false;
    /**
     * Created on the first showMessage call that reaches the sound step, then reused for every
     * later call.
     */
    public static AudioPlayer player;
    /**
     * Sound resource stream, opened once in showMessage and handed to player on every play after
     * that.
     */
    public static InputStream playerIS;
    /**
     * Most recent popup built by showMessage; each call replaces it with a new form.
     */
    static PopupMessageForm popupMessageForm;

    /**
     * Constructor SMSProcessor() Instantiates the object of SMSProcessor class
     */
    public SMSProcessor()
    {
    }

    /**
     * Fills in the display body of a parsed message and returns the same object. The default body
     * is the template named by the message key, filled with the message's own params. When the
     * action code is '0' and the command has a branch below, the body is rebuilt from
     * fixed-position fields of the raw SMS params; most of these are packed digit strings that are
     * unpacked first. Any other command or action code keeps the default. Each substring offset
     * assumes the server's field length, and a shorter field throws
     * StringIndexOutOfBoundsException to the caller.
     */
    public static synchronized SMSMessage setMessageBody(SMSMessage message)
            throws Exception
    {
        String msgBody;
        String command = message.getCommand();
        // Language id 3 makes many branches below reverse digit strings or emit grouped fields in
        // reverse order.
        short msgLang = MsgWrapper.getLanguageId();
        Vector smsParams = message.getParams();
        // Default body. Branches below overwrite it, except trn and cts, which embed this template
        // text as the label in front of the balance amount.
        msgBody = MsgWrapper.getMsgs().getSMSMsg(message.getMsgKey(), message
                .getMsgParams(), msgLang);

        if (("bal".equals(command) || "blc".equals(command))
                && ('0' == message.getActionCode()))
        {
            // For bal, characters 0–12 of the unpacked field are a 13-character part and 13–26 a
            // timestamp, split as 4/2/2 digits and 2/2/2 digits. For blc, characters 0–3 come
            // first and the timestamp sits at 4–17.
            String balanceStr = unpackNumeric2((String) smsParams.elementAt(0));
            Vector msgParams = new Vector();
            if ("bal".equals(command)) {
                // The timestamp is added before the leading part, so the template slot order is
                // timestamp, then leading part, then the amount pairs.
                msgParams.addElement(balanceStr.substring(13, 17) + "/"
                        + balanceStr.substring(17, 19) + "/"
                        + balanceStr.substring(19, 21) + " "
                        + balanceStr.substring(21, 23) + ":"
                        + balanceStr.substring(23, 25) + ":"
                        + balanceStr.substring(25, 27));
                msgParams.addElement(balanceStr.substring(0, 13));
            } else {
                msgParams.addElement(balanceStr.substring(4, 8) + "/"
                        + balanceStr.substring(8, 10) + "/"
                        + balanceStr.substring(10, 12) + " "
                        + balanceStr.substring(12, 14) + ":"
                        + balanceStr.substring(14, 16) + ":"
                        + balanceStr.substring(16, 18));
                msgParams.addElement(balanceStr.substring(0, 4));
            }

            // A blc reply with exactly four params carries three plain amounts. Each is added
            // after a blank element, so the slots pair up the same way as the sign-plus-amount
            // pairs from addPackedAmountToMsgParams.
            if ("blc".equals(command) && smsParams.size() == 4) {
                msgParams.addElement(" ");
                msgParams.addElement(StringUtil.formatAmount(StringUtil
                        .unpackNumeric2((String) smsParams.elementAt(1))));
                msgParams.addElement(" ");
                msgParams.addElement(StringUtil.formatAmount(StringUtil
                        .unpackNumeric2((String) smsParams.elementAt(2))));
                msgParams.addElement(" ");
                msgParams.addElement(StringUtil.formatAmount(StringUtil
                        .unpackNumeric2((String) smsParams.elementAt(3))));
            } else {
                // Otherwise param 1 is a sign-prefixed packed amount. Characters 10–11 of the
                // unpacked field are passed as the currency code; for bal these lie inside the
                // leading 13-character part.
                addPackedAmountToMsgParams((String) smsParams
                        .elementAt(1), msgParams, command, balanceStr
                        .substring(10, 12));
            }
            String transfer = "";
            if ("blc".equals(command)) {
                try
                {
                    // Characters 18–23 of the blc field are looked up as a template key for the
                    // transfer name. Any lookup failure, including a field too short for that
                    // substring, falls back to the "other" text.
                    transfer = MsgWrapper.getMsgs().getSMSMsg(
                            balanceStr.substring(18, 24), null, msgLang);
                } catch (Exception e)
                {
                    transfer = MsgWrapper.getMsgs().getSMSMsg("other", null,
                            msgLang);
                }
                // For language 3 the looked-up name is reversed as a whole.
                if (msgLang == 3)
                    transfer = StringUtil.reverse(transfer);
            }
            // The order of addElement calls decides where each value appears in the template. For
            // "blc" and "bl2", the transfer name is appended after the last amount.
            if (smsParams.size() > 2) {
                // Four-param blc replies already hold all three amounts, so only the template
                // changes to "bac", and the transfer name is not added on this path.
                if ("blc".equals(command) && smsParams.size() == 4) {
                    msgBody = MsgWrapper.getMsgs().getSMSMsg("bac", msgParams,
                            msgLang);
                } else {
                    // Three-param replies carry a second packed amount in param 2. It is appended
                    // as another sign-plus-amount pair, using the same currency characters 10–11.
                    addPackedAmountToMsgParams((String) smsParams.elementAt(2),
                            msgParams, command, balanceStr.substring(10, 12));
                    if ("bal".equals(command)) {
                        msgBody = MsgWrapper.getMsgs().getSMSMsg("ba2",
                                msgParams, msgLang);
                    } else {
                        msgParams.addElement(transfer);
                        msgBody = MsgWrapper.getMsgs().getSMSMsg("bl2",
                                msgParams, msgLang);
                    }
                }
            } else {
                // Two-param replies carry one amount only. For blc the transfer name is appended
                // last, to match the "blc" template's final slot.
                if ("bal".equals(command)) {
                    msgBody = MsgWrapper.getMsgs().getSMSMsg("bal", msgParams,
                            msgLang);
                } else {
                    msgParams.addElement(transfer);
                    msgBody = MsgWrapper.getMsgs().getSMSMsg("blc", msgParams,
                            msgLang);
                }
            }
        }
        else if ("cal".equals(command) && ('0' == message.getActionCode()))
        {
            // Param 0 holds the trailing card digits. They are shown after thirteen asterisks, or,
            // for language 3, reversed with the colon first and the asterisks after.
            String cardNoStr = StringUtil.unpackNumeric2((String) smsParams
                    .elementAt(0));

            String panStr = MsgWrapper.getMsgs().getSMSMsg("cal", null, msgLang);

            String cardStr;
            if (msgLang == 3)
                cardStr = ":" + StringUtil.reverse(cardNoStr)
                        + "*************";
            else
                cardStr = "*************" + cardNoStr + ":";

            // The label, PAN text and masked card line head the body. Each remaining param is then
            // unpacked and appended on its own line, reversed for language 3.
            msgBody = panStr + MsgWrapper.getMsgs().PAN + cardStr + "\n\r\n\r";
            for (int i = 1; i < smsParams.size(); i++)
            {
                if (MsgWrapper.getLanguageId() == 3)
                    msgBody += StringUtil.reverse(StringUtil
                            .unpackNumeric2((String) smsParams.elementAt(i)))
                            + "\n\r";
                else
                    msgBody += StringUtil.unpackNumeric2((String) smsParams
                            .elementAt(i))
                            + "\n\r";
            }
        }else if (("tn4".equals(command) || "tn2".equals(command) || "tn0"
                .equals(command))
                && ('0' == message.getActionCode()))
        {
            // Field layout: 0–12 and 13–25 are two 13-character parts, 26–33 a date split 4/2/2,
            // 34–37 a four-character value, and 38 onward the amount. The currency code is read
            // from 10–11, inside the first part.
            String tranInfoStr = unpackNumeric2((String) smsParams.elementAt(0));
            Vector msgParams = new Vector();
            msgParams.addElement(tranInfoStr.substring(0, 13));
            msgParams.addElement(tranInfoStr.substring(13, 26));
            msgParams.addElement(tranInfoStr.substring(26, 30) + "/"
                    + tranInfoStr.substring(30, 32) + "/"
                    + tranInfoStr.substring(32, 34));
            String amount = tranInfoStr.substring(38);
            amount = MsgWrapper.getMsgs().getAmountConsideringCurrency(
                    tranInfoStr.substring(10, 12), amount,
                    MobileBanking.supportCurrency, "", true);
            // The amount is added before the four-character value at 34–37, so that value fills
            // the fifth template slot.
            msgParams.addElement(amount);
            msgParams.addElement(tranInfoStr.substring(34, 38));
            // An optional param 1 adds a sign-and-balance pair and selects "tn4.a.bal". All three
            // commands share the tn4 templates.
            if (smsParams.size() > 1)
            {
                // wl will have the amount, payable or receivable details
                addPackedAmountToMsgParams((String) smsParams.elementAt(1),
                        msgParams, command, tranInfoStr.substring(10, 12));

                msgBody = MsgWrapper.getMsgs().getSMSMsg("tn4.a.bal",
                        msgParams, msgLang);
            }
            else
                msgBody = MsgWrapper.getMsgs().getSMSMsg("tn4.a", msgParams,
                        msgLang);
        }
        else if ("tn5".equals(command) && ('0' == message.getActionCode()))
        {
            // The first 24 characters are split into a 2-digit part shown after a literal "IR",
            // five 4-digit groups and a final 2-digit group. Characters 24–29 form a separate
            // value, and 30 onward is the amount.
            String ibanStr = unpackNumeric2((String) smsParams.elementAt(0));
            Vector msgParams = new Vector();

            // For language 3 the groups are emitted last to first, one per line, and the "IR"
            // prefix with the 2-digit part comes at the end.
            if (MsgWrapper.getLanguageId() == 3)
                msgParams
                        .addElement(ibanStr.substring(22, 24) + "\n "
                                + ibanStr.substring(18, 22) + "\n "
                                + ibanStr.substring(14, 18) + "\n "
                                + ibanStr.substring(10, 14) + "\n "
                                + ibanStr.substring(6, 10) + "\n "
                                + ibanStr.substring(2, 6) + "\n IR"
                                + ibanStr.substring(0, 2) + "\r\n");
            else
                msgParams.addElement("\r\nIR" + ibanStr.substring(0, 2) + " \n"
                        + ibanStr.substring(2, 6) + " \n"
                        + ibanStr.substring(6, 10) + " \n"
                        + ibanStr.substring(10, 14) + " \n"
                        + ibanStr.substring(14, 18) + " \n"
                        + ibanStr.substring(18, 22) + " \n"
                        + ibanStr.substring(22, 24));

            // The formatted amount takes slot two and the six characters at 24–29 take slot three,
            // the same order used by lon.
            msgParams.addElement(StringUtil.formatAmount(ibanStr.substring(30)));
            msgParams.addElement(ibanStr.substring(24, 30));
            msgBody = MsgWrapper.getMsgs().getSMSMsg("tn5.a.bal", msgParams,
                    msgLang);
        }
        else if ("lon".equals(command) && ('0' == message.getActionCode()))
        {
            String loanStr = unpackNumeric2((String) smsParams.elementAt(0));
            Vector msgParams = new Vector();

            // Same split as tn5, but the non-3 layout joins the groups with spaces on one line and
            // ends with a line break instead of breaking after every group.
            if (MsgWrapper.getLanguageId() == 3)
                msgParams
                        .addElement(loanStr.substring(22, 24) + "\n "
                                + loanStr.substring(18, 22) + "\n "
                                + loanStr.substring(14, 18) + "\n "
                                + loanStr.substring(10, 14) + "\n "
                                + loanStr.substring(6, 10) + "\n "
                                + loanStr.substring(2, 6) + "\n IR"
                                + loanStr.substring(0, 2) + "\r\n");
            else
                msgParams.addElement("\r\nIR" + loanStr.substring(0, 2) + " "
                        + loanStr.substring(2, 6) + " "
                        + loanStr.substring(6, 10) + " "
                        + loanStr.substring(10, 14) + " "
                        + loanStr.substring(14, 18) + " "
                        + loanStr.substring(18, 22) + " "
                        + loanStr.substring(22, 24) + "\r\n");

            msgParams.addElement(StringUtil.formatAmount(loanStr.substring(30)));
            msgParams.addElement(loanStr.substring(24, 30));
            msgBody = MsgWrapper.getMsgs().getSMSMsg("lon.a.bal", msgParams,
                    msgLang);
        }
        else if ("il2".equals(command) && ('0' == message.getActionCode()))
        {
            // Layout: 0–12 is a 13-character part, 13–18 a six-character value, and 19 onward the
            // amount. The amount is added before the six-character value.
            String loanStr = unpackNumeric2((String) smsParams.elementAt(0));
            Vector msgParams = new Vector();

            msgParams.addElement(loanStr.substring(0,13));
            msgParams.addElement(StringUtil.formatAmount(loanStr.substring(19)));
            msgParams.addElement(loanStr.substring(13,19));
            msgBody = MsgWrapper.getMsgs().getSMSMsg("lon.a.bal.inter", msgParams,
                    msgLang);
        }
        else if ((("loi".equals(command)) || ("il1".equals(command))) && ('0' == message.getActionCode()))
        {
			// This field is used without unpacking. Characters 0–1 are skipped here
			// (processCommand stores them for il1), 2–14 are a 13-character part, 15–29 a
			// zero-padded amount, 30–37 a 4/2/2 date, 38–41 a zero-padded count, and 42 onward
			// another zero-padded amount. The padded parts go through unpadLeft with '0' before
			// display.
			String loanStr = (String) smsParams.elementAt(0);
			Vector msgParams = new Vector();
			msgParams.addElement(loanStr.substring(2, 15));
			msgParams.addElement(StringUtil.formatAmount(StringUtil.unpadLeft(loanStr.substring(15, 30), '0')));
			msgParams.addElement(loanStr.substring(30, 34) + "/"
					+ loanStr.substring(34, 36) + "/"
					+ loanStr.substring(36, 38));
			msgParams.addElement(StringUtil.unpadLeft(loanStr
					.substring(38, 42), '0'));
			msgParams.addElement(StringUtil.formatAmount(StringUtil.unpadLeft(
					loanStr.substring(42, loanStr.length()), '0')));
            msgBody = MsgWrapper.getMsgs().getSMSMsg("lon.info", msgParams,
                    msgLang);
        }
        else if (("tn3".equals(command))
                || ("tn1".equals(command) && ('0' == message.getActionCode())))
        {
            // The condition groups tn3 on its own, so tn3 takes this branch whatever its action
            // code, while tn1 needs '0'. Param 1 is descriptive text converted by Convertor, not
            // packed digits.
            String temp = (String) smsParams.elementAt(1);
            // The first character of param 0 is dropped before unpacking; it is the account-code
            // letter that processCommand reads. In the unpacked result, 11–12 is the currency code
            // and 14 onward the amount.
            String frmAccount = unpackNumeric2(((String) smsParams.elementAt(0))
                    .substring(1));

            String description = Convertor.windows1256ToArabicPresentation(temp);

            temp = frmAccount.substring(14);
            Vector msgParams = new Vector();
            temp = MsgWrapper.getMsgs().getAmountConsideringCurrency(
                    frmAccount.substring(11, 13), temp,
                    MobileBanking.supportCurrency, "", true);
            msgParams.addElement(temp);
            msgParams.addElement(description);

            msgBody = MsgWrapper.getMsgs().getSMSMsg("tn1.a", msgParams,
                    msgLang);
        }
        else if ("ct1".equals(command) && ('0' == message.getActionCode()))
        {
            // Same param shape as tn1, but the amount starts at character 30 of the unpacked field
            // and is only formatted, without a currency code.
            String temp = (String) smsParams.elementAt(1);
            String frmAccount = unpackNumeric2(((String) smsParams.elementAt(0))
                    .substring(1));

            String description = Convertor.windows1256ToArabicPresentation(temp);

            temp = frmAccount.substring(30);
            Vector msgParams = new Vector();
            msgParams.addElement(StringUtil.formatAmount(temp));
            msgParams.addElement(description);

            msgBody = MsgWrapper.getMsgs().getSMSMsg("ct1.a", msgParams,
                    msgLang);
        }
        else if ("ct2".equals(command) && ('0' == message.getActionCode()))
        {
            // Layout: 0–12 is a 13-character part, 13–28 a 16-character part, 29–36 a 4/2/2 date,
            // 37–40 a four-character value, and 41 onward the amount. The currency code passed for
            // the optional balance is 10–11.
            String ctInfoStr = unpackNumeric2((String) smsParams.elementAt(0));
            Vector msgParams = new Vector();
            msgParams.addElement(ctInfoStr.substring(0, 13));
            msgParams.addElement(ctInfoStr.substring(13, 29));
            msgParams.addElement(ctInfoStr.substring(29, 33) + "/"
                    + ctInfoStr.substring(33, 35) + "/"
                    + ctInfoStr.substring(35, 37));
            msgParams.addElement(StringUtil.formatAmount(ctInfoStr
                    .substring(41)));
            msgParams.addElement(ctInfoStr.substring(37, 41));
            // An optional param 1 adds a sign-and-balance pair and selects "ct2.a.bal"; otherwise
            // "ct2.a" is used.
            if (smsParams.size() > 1)
            {
                addPackedAmountToMsgParams((String) smsParams.elementAt(1),
                        msgParams, command, ctInfoStr.substring(10, 12));
                msgBody = MsgWrapper.getMsgs().getSMSMsg("ct2.a.bal",
                        msgParams, msgLang);
            }
            else
                msgBody = MsgWrapper.getMsgs().getSMSMsg("ct2.a", msgParams,
                        msgLang);
        }
        else if (("scc".equals(command) || "sca".equals(command))
                && ('0' == message.getActionCode()))
        {
            // SimChargeInfo parses param 0. Its type, amount, serial, PIN and trace number fill
            // the first five template slots in that order.
            SimChargeInfo simChargeInfo = new SimChargeInfo(
                    (String) smsParams.elementAt(0), msgLang);
            String str;
            Vector msgParams = new Vector();
            msgParams.addElement(simChargeInfo.getSimType());
            msgParams.addElement(StringUtil.formatAmount(simChargeInfo
                    .getChargeAmount()));
            msgParams.addElement(simChargeInfo.getSerialNo());
            msgParams.addElement(simChargeInfo.getPin());
            msgParams.addElement(simChargeInfo.getTraceNo());

            if ("scc".equals(command))
            {
                // For scc, the unpacked param 1 gives a 6-character prefix, looked up as a
                // template key for the card name with "other" as the fallback, and the digits
                // after it. The digits are added before the name, which is reversed for language
                // 3.
                str = unpackNumeric2((String) smsParams.elementAt(1));

                try
                {
                    str = MsgWrapper.getMsgs().getSMSMsg(str.substring(0, 6),
                            null, msgLang);
                } catch (Exception e)
                {
                    str = MsgWrapper.getMsgs().getSMSMsg("other", null, msgLang);
                }
                msgParams
                        .addElement(unpackNumeric2((String) smsParams.elementAt(1))
                                .substring(6));
                if (msgLang == 3)
                    str = StringUtil.reverse(str);
                msgParams.addElement(str);

                msgBody = MsgWrapper.getMsgs().getSMSMsg("scc.a.card",
                        msgParams, msgLang);
            }
            else
                msgBody = MsgWrapper.getMsgs().getSMSMsg("scc.a", msgParams,
                        msgLang);
        }
        else if (("sci".equals(command) || "scd".equals(command))
                && ('0' == message.getActionCode()))
        {
            SimChargeInfo simChargeInfo;

            // Each param is a separate purchase record, and the body concatenates one block per
            // record, separated by a blank line. The type name is looked up as a template key, and
            // for language 3 each value is reversed while the labels are not.
            msgBody = "";
            int size = smsParams.size();
            for (int i = 0; i < size; i++)
            {
                simChargeInfo = new SimChargeInfo((String) smsParams
                        .elementAt(i), msgLang);
                if (msgLang == 3)
                    msgBody += MsgWrapper.getMsgs().getSMSMsg(
                            simChargeInfo.getSimType(), null, msgLang)
                            + " "
                            + StringUtil.reverse(StringUtil
                                    .formatAmount(simChargeInfo
                                            .getChargeAmount()))
                            + "\r\n"
                            + MsgWrapper.getMsgs().SERIAL
                            + ": "
                            + StringUtil.reverse(simChargeInfo.getSerialNo())
                            + "\r\n" + MsgWrapper.getMsgs().PIN + ": "
                            + StringUtil.reverse(simChargeInfo.getPin())
                            + "\r\n" + MsgWrapper.getMsgs().TRACE_NO + ": "
                            + StringUtil.reverse(simChargeInfo.getTraceNo())
                            + "\r\n" + MsgWrapper.getMsgs().PURCHASE_DATE + ": "
                            + StringUtil.reverse(simChargeInfo.getDate())
                            + "\r\n\r\n";
                else
                    msgBody += MsgWrapper.getMsgs().getSMSMsg(
                            simChargeInfo.getSimType(), null, msgLang)
                            + " "
                            + StringUtil.formatAmount(simChargeInfo
                                    .getChargeAmount())
                            + "\r\n"
                            + MsgWrapper.getMsgs().SERIAL
                            + ": "
                            + simChargeInfo.getSerialNo()
                            + "\r\n"
                            + MsgWrapper.getMsgs().PIN
                            + ": "
                            + simChargeInfo.getPin()
                            + "\r\n"
                            + MsgWrapper.getMsgs().TRACE_NO
                            + ": "
                            + simChargeInfo.getTraceNo()
                            + "\r\n"
                            + MsgWrapper.getMsgs().PURCHASE_DATE
                            + ": "
                            + simChargeInfo.getDate() + "\r\n\r\n";
            }
        }
        else if (("dpa".equals(command) || "dpr".equals(command))
                && ('0' == message.getActionCode()))
        {
            // When called from processCommand, activation has already run, so param 1 here holds
            // the generated PIN rather than the activation code. It is shown as is, after the
            // device serial.
            String deviceSN = (String) smsParams.elementAt(0);
            unpackNumeric((String) smsParams.elementAt(1));
            String deviceActivationCode = (String) smsParams.elementAt(1);

            Vector msgParams = new Vector();
            msgParams.addElement(deviceSN);
            msgParams.addElement(deviceActivationCode);

            msgBody = MsgWrapper.getMsgs().getSMSMsg("dpa.a", msgParams,
                    msgLang);
        } else if (("pg2".equals(command) || "pg5".equals(command))
                && ('0' == (message.getActionCode())))
        {

            Vector msgParams = new Vector();

            // A char plus a String concatenates, giving "b" followed by param 0 as the first slot.
            msgParams.addElement('b' + (String) smsParams.elementAt(0));

            msgParams.addElement(StringUtil.formatAmount(unpackNumeric2((String) smsParams
                    .elementAt(1))));

            // The unpacked param 2 holds a 4/2/2 date in 0–7, with the remainder as a separate
            // value. Params 3 and 4 follow unpacked.
            String str = unpackNumeric2((String) smsParams.elementAt(2));
            msgParams.addElement(str.substring(0, 4) + "/"
                    + str.substring(4, 6) + "/" + str.substring(6, 8));
            msgParams.addElement(str.substring(8));

            msgParams.addElement(unpackNumeric2((String) smsParams.elementAt(3)));
            msgParams.addElement(unpackNumeric2((String) smsParams.elementAt(4)));

            if ("pg2".equals(command)) {
                // pg2 only: the unpacked param 5 gives a 6-character prefix, looked up as a card
                // name with "other" as the fallback, and the digits after it, which are added
                // first.
                String panStr = unpackNumeric2((String) smsParams.elementAt(5));
                msgParams.addElement(panStr.substring(6));
                try {
                    panStr = MsgWrapper.getMsgs().getSMSMsg(
                            panStr.substring(0, 6), null, msgLang);
                } catch (Exception e) {
                    panStr = MsgWrapper.getMsgs()
                            .getSMSMsg("other", null, msgLang);
                }
                if (msgLang == 3) {
                    panStr = StringUtil.reverse(panStr);
                }
                msgParams.addElement(panStr);
                msgBody = MsgWrapper.getMsgs().getSMSMsg("bill.payed.card",
                        msgParams, msgLang);
            } else {
                msgBody = MsgWrapper.getMsgs().getSMSMsg("bill.payed",
                        msgParams, msgLang);
        }

        }
        else if (("vrs").equals(command)
                && "version".equals(message.getMsgKey()))
        {
            // Matched by message key "version" rather than by action code. The first message param
            // comes before the site text, which is reversed for language 3.
            Vector msgParams = new Vector();
            msgParams.addElement(message.getMsgParams().elementAt(0));
            if (msgLang == 3)
                msgParams.addElement(StringUtil.reverse(MsgWrapper.getMsgs().BIN_WEBSITE));
            else
                msgParams.addElement(MsgWrapper.getMsgs().BIN_WEBSITE);
            msgBody = MsgWrapper.getMsgs().getSMSMsg("version",
                    msgParams, msgLang);
        }
        else if ("cur".equals(command) && ('0' == message.getActionCode()))
        {

            Vector msgParams = new Vector();
            String amount = (String) smsParams.elementAt(1);
            // Unpacked with unpackNumeric, not unpackNumeric2. The result holds three 18-character
            // records at offsets 0, 18 and 36. Each record is a 6-digit amount, two skipped
            // characters, a 2/2 pair joined by '/', and a 2/2/2 group joined by ':'. For the
            // record at 18, the amount is 18–23, the pair 26–29 and the group 30–35. Param 0 leads
            // the slots unchanged.
            amount = unpackNumeric(amount);

            if (msgLang == 3) {
                msgParams.addElement(smsParams.elementAt(0));

                msgParams
                        .addElement(StringUtil
                                .unpadAndFormatAmount(amount.substring(0, 6)));
                msgParams.addElement(amount.substring(8, 10) + "/"
                        + amount.substring(10, 12));
                msgParams.addElement(amount.substring(12, 14) + ":"
                        + amount.substring(14, 16) + ":"
                        + amount.substring(16, 18));

                msgParams
                        .addElement(StringUtil
                                .unpadAndFormatAmount(amount.substring(18, 24)));
                msgParams.addElement(amount.substring(26, 28) + "/"
                        + amount.substring(28, 30));
                msgParams.addElement(amount.substring(30, 32) + ":"
                        + amount.substring(32, 34) + ":"
                        + amount.substring(34, 36));

                msgParams
                        .addElement(StringUtil
                                .unpadAndFormatAmount(amount.substring(36, 42)));
                msgParams.addElement(amount.substring(44, 46) + "/"
                        + amount.substring(46, 48));
                msgParams.addElement(amount.substring(48, 50) + ":"
                        + amount.substring(50, 52) + ":"
                        + amount.substring(52, 54));
                msgBody = MsgWrapper.getMsgs().getSMSMsg("cur.a", msgParams,
                        msgLang);
            } else {
                msgParams.addElement(smsParams.elementAt(0));

                msgParams
                        .addElement(StringUtil
                                .unpadAndFormatAmount(amount.substring(0, 6)));
                msgParams.addElement(amount.substring(8, 10) + "/"
                        + amount.substring(10, 12));
                msgParams.addElement(amount.substring(12, 14) + ":"
                        + amount.substring(14, 16) + ":"
                        + amount.substring(16, 18));

                msgParams
                        .addElement(StringUtil
                                .unpadAndFormatAmount(amount.substring(18, 24)));
                msgParams.addElement(amount.substring(26, 28) + "/"
                        + amount.substring(28, 30));
                msgParams.addElement(amount.substring(30, 32) + ":"
                        + amount.substring(32, 34) + ":"
                        + amount.substring(34, 36));

                msgParams
                        .addElement(StringUtil
                                .unpadAndFormatAmount(amount.substring(36, 42)));
                msgParams.addElement(amount.substring(44, 46) + "/"
                        + amount.substring(46, 48));
                msgParams.addElement(amount.substring(48, 50) + ":"
                        + amount.substring(50, 52) + ":"
                        + amount.substring(52, 54));
                msgBody = MsgWrapper.getMsgs().getSMSMsg("cur.a", msgParams,
                        msgLang);
            }
        }
        else if (("trn".equals(command) || "cts".equals(command))
                && ('0' == message.getActionCode()))
        {
            String btString, amountString, accString;
            String balanceStatus = "";
            // number of leading params holding the balance and transactions
            int paramsSize;
            // Unless the BIN code is "BSI", the last param is the balance status and the one
            // before it the account. Under "BSI", the last param is the account and the status
            // stays empty. paramsSize counts param 0 (the balance) plus the transactions; e.g. six
            // params without BSI give status 5, account 4 and transactions 1–3.
            if (!"BSI".equals(BINCode.value)) {
                balanceStatus = (String) smsParams
                        .elementAt(smsParams.size() - 1);
                accString = (String) smsParams
                        .elementAt(smsParams.size() - 2);
                paramsSize = smsParams.size() - 2;
            } else {
                accString = (String) smsParams
                        .elementAt(smsParams.size() - 1);
                paramsSize = smsParams.size() - 1;
            }
            String accountLevelMsg = MsgWrapper.getMsgs().ACC_NUMBER + "*";
            // cts labels the line with a masked card prefix instead of the account label.
            if ("cts".equals(command))
                accountLevelMsg = MsgWrapper.getMsgs().PAN + ": ************";
            btString = "";
            if (msgLang == 3)
            {
                if ("cts".equals(command))
                {
                    // Language 3 cts puts the reversed card digits before the mask. A balance
                    // param of "-" means no balance is shown, only a line break.
                    String balanceAmount = MsgWrapper.getMsgs().PAN
                            + ":\r\n"
                            + StringUtil.reverse(unpackNumeric2(accString))
                            + "************";

                    if (((String) smsParams.elementAt(0)).equals("-"))
                    {
                        balanceAmount += "\r\n";
                    }
                    else {
                        amountString = unpackNumeric2((String) smsParams
                                .elementAt(0));
                        amountString = StringUtil
                                .unpadAndFormatAmount(amountString);
                        amountString = StringUtil.reverse(amountString);
                        // The template text in msgBody sits between the card line and the amount
                        // as its label, and the status follows the reversed amount.
                        balanceAmount += "\r\n" + msgBody + amountString
                                + balanceStatus + "\r\n\r\n";
                    }

                    msgBody = balanceAmount;
                }
                else
                {
                    String balanceAmount = MsgWrapper.getMsgs().ACC_NUMBER
                            + ":*"
                            + StringUtil.reverse(unpackNumeric2(accString))
                            + "*  ";
                    amountString = unpackNumeric2((String) smsParams
                            .elementAt(0));
                    // The currency code is characters 1–2 of the unpacked account. balanceStatus
                    // is passed to getAmountConsideringCurrency instead of being appended.
                    amountString = MsgWrapper.getMsgs()
                        .getAmountConsideringCurrency(
                        unpackNumeric2(accString).substring(1, 3),
                        amountString, MobileBanking.supportCurrency,
                        balanceStatus, false);
                    amountString = StringUtil.reverse(amountString);
                    balanceAmount += "\r\n" + msgBody + amountString
                            + "\r\n\r\n";
                    msgBody = balanceAmount;
                }
            }
            else
            // for English
            {

                if ("cts".equals(command))
                {

                    // A "-" balance again means only the account line is written.
                    if (((String) smsParams.elementAt(0)).equals("-"))
                    {
                        btString = accountLevelMsg
                                + unpackNumeric2(accString) + "\r\n";
                    }
                    else {
                        amountString = unpackNumeric2((String) smsParams
                                .elementAt(0));
                        amountString = StringUtil
                                .unpadAndFormatAmount(amountString);
                        // The English order puts the status before the amount; the language 3 path
                        // puts it after.
                        btString = accountLevelMsg
                                + unpackNumeric2(accString) + "\r\n" + msgBody
                                + balanceStatus + amountString + "\r\n\r\n";
                    }
                    msgBody = btString;
                }
                else
                {
                    amountString = unpackNumeric2((String) smsParams
                            .elementAt(0));
                    amountString = MsgWrapper.getMsgs()
                        .getAmountConsideringCurrency(
                        unpackNumeric2(accString).substring(1, 3),
                        amountString, MobileBanking.supportCurrency,
                        balanceStatus, false);
                    btString = accountLevelMsg + unpackNumeric2(accString)
                            + "*\r\n" + msgBody + amountString + "\r\n\r\n";
                    msgBody = btString;
                }
            }

            String txnDesc;
            String amt = null;
            String date;
            btString = null;
            // Transactions run from 1 to paramsSize-1, so the trailing account and status params
            // are never parsed as transactions.
            for (int i = 1; i < paramsSize; i++)
            {
                String txnStr = (String) smsParams.elementAt(i);
                btString = null;
                // Each transaction is a description code, packed digits, then one trailing marker
                // character. cts codes starting with "t." or "c." are five characters long; all
                // others are three.
                if ("cts".equals(command)
                        && (txnStr.startsWith("t.") || txnStr
                                .startsWith("c.")))
                {
                    amt = unpackNumeric2(txnStr.substring(5,
                            txnStr.length() - 1));
                    txnDesc = txnStr.substring(0, 5);
                }
                else
                {
                    amt = unpackNumeric2(txnStr.substring(3,
                            txnStr.length() - 1));
                    txnDesc = txnStr.substring(0, 3);
                }
                // An unpacked value starting with 9 carries a 13-character extra value at 1–13,
                // printed on its own line after the transaction. Parsing continues on the rest, so
                // "9" + 13 characters + "123450000" leaves "123450000".
                if (amt.startsWith("9"))
                {
                    btString = amt.substring(1, 14);
                    amt = amt.substring(14);
                }
                // The first four characters are two pairs and the rest is the amount, with the
                // marker character passed as the status. For amt "123450000", English gives
                // "12/34" and "50000"; language 3 reverses each pair and swaps them, giving
                // "43/21".
                if (msgLang == 3)
                {
                    amountString = amt
                            .substring(4,
                            amt.length());
                    amountString = StringUtil.reverse(MsgWrapper
                            .getMsgs()
                            .getAmountConsideringCurrency(
                            unpackNumeric2(accString).substring(1, 3),
                            amountString, MobileBanking.supportCurrency,
                            txnStr.substring(
                            txnStr.length() - 1,
                            txnStr.length()), false));
                    date = StringUtil.reverse(amt.substring(2,
                            4))
                            + "/"
                            + StringUtil.reverse(amt.substring(0, 2));
                }
                else
                {
                    amountString = amt.substring(4,
                            amt.length());
                    amountString = MsgWrapper.getMsgs()
                        .getAmountConsideringCurrency(
                        unpackNumeric2(accString).substring(1, 3),
                        amountString, MobileBanking.supportCurrency,
                        txnStr.substring(
                            txnStr.length() - 1,
                            txnStr.length()), false);
                    date = amt.substring(0, 2) + "/"
                            + amt.substring(2, 4);
                }
                // cts looks descriptions up with getTxnDescCard and trn with getTxnDesc, both
                // keyed by the code and the trailing marker.
                if ("cts".equals(command))
                {
                    msgBody += date
                            + " "
                            + MsgWrapper.getMsgs().getTxnDescCard(
                            txnDesc,
                                    txnStr.charAt(txnStr.length() - 1))
                            + "\r\n" + "   " + amountString
                            + "\r\n";
                }
                else
                {
                    msgBody += date
                            + " "
                            + MsgWrapper.getMsgs().getTxnDesc(
                                    txnDesc,
                                    txnStr.charAt(txnStr.length() - 1))
                            + "\r\n" + "   " + amountString
                            + "\r\n";
                }
                // btString was reset to null for this transaction, so the extra line appears only
                // after transactions whose value started with 9.
                if (btString != null)
                {
                    msgBody += "   " + btString + "\r\n";
                }
            }
        }

        // The same object is updated in place and returned, so callers may use either reference.
        message.setMessageBody(msgBody);

        return message;
    }

    /**
     * Method processCommand processes SMS commands.
     *
     * @param msg the incoming message text
     * @throws Exception
     */
    public static synchronized void processCommand(String msg, long timeStamp)
            throws Exception
    {
        SMSMessage sms = new SMSMessage(msg, timeStamp);
        String command = sms.getCommand();
		final Vector smsParams = sms.getParams();
		
		 // Activation runs before setMessageBody so that the generated PIN replaces the activation
		 // code in param 1 and ends up in the body. A failed activation throws before anything is
		 // saved.
		 if (("dpa".equals(command) || "dpr".equals(command))
                && ('0' == sms.getActionCode()))
        {

            String deviceSN = (String) smsParams.elementAt(0);
            String deviceActivationCode = (String) smsParams.elementAt(1);
            String digipassPIN = activateDigipass(deviceSN, unpackNumeric(deviceActivationCode));
            smsParams.setElementAt(digipassPIN, 1);
			sms.setParams(smsParams);

        }
		setMessageBody(sms);
		
        String msgBody = sms.getMessageBody();
        // Empty bodies are not saved. The leading "0" is the marker showMessage uses to pick
        // records from "sbn"; "sb" receives the same record.
        if (msgBody != null && !"".equals(msgBody)){
			PersistUtil.addRecord("0" + sms.getString(), "sb");//saved the new msg
            PersistUtil.addRecord("0" + sms.getString(), "sbn");
        }

        if ('0' == sms.getActionCode()) {
			if (("tn3".equals(command)) || ("tn1".equals(command)))
	        {
	            String temp = (String) smsParams.elementAt(1);
	            String fromAccount = unpackNumeric2(((String) smsParams.elementAt(0))
	                    .substring(1));

	            String description = Convertor.windows1256ToArabicPresentation(temp);

	            // The account code is the first character of param 0 plus the first unpacked
	            // digit, mapped to an account number by GlobalItems.getAccountNo. Characters 1–13
	            // are the destination and 14 onward the amount.
	            String accountCode = ((String) smsParams.elementAt(0)).charAt(0)+ fromAccount.substring(0,1);

	            String destAccountNo = fromAccount.substring(1, 14);
	            String amount = fromAccount.substring(14);

	            String params = GlobalItems.getAccountNo(accountCode) + " "
	                    + destAccountNo + " " + amount;

	            // Stored as the description, "&&&", then the source account, destination and
	            // amount separated by spaces.
	            PersistUtil.addOrUpdateRecordStore(description
	                    + "&&&" + params, "ftm");

	            // tn1 also stores param 2 unchanged under "ftmp"; tn3 does not.
	            if ("tn1".equals(command))
	                PersistUtil.addOrUpdateRecordStore((String) smsParams.elementAt(2),
	                        "ftmp");
	        }
	        else if ("il1".equals(command))
	        {
	            String loanStr = (String) smsParams.elementAt(0);

	            // "limParams" gets the two-character prefix and a space, then the 13-character
	            // part and the trailing amount digits with no separator between them. "lim" gets
	            // the same formatted values as the lon.info body, separated by spaces and ending
	            // with one.
	            PersistUtil.addOrUpdateRecordStore(loanStr.substring(0, 2) + " "
	                    + loanStr.substring(2, 15)
	                    + loanStr.substring(42, loanStr.length()), "limParams");

	            PersistUtil.addOrUpdateRecordStore(loanStr.substring(2, 15) + " "
	                    + StringUtil.formatAmount(StringUtil.unpadLeft(loanStr.substring(15, 30), '0')) + " "
	                    + loanStr.substring(30, 34) + "/"
	                    + loanStr.substring(34, 36) + "/"
	                    + loanStr.substring(36, 38) + " "
	                    + StringUtil.unpadLeft(loanStr.substring(38, 42), '0') + " "
	                    + StringUtil.formatAmount(StringUtil.unpadLeft(
	                            loanStr.substring(42, loanStr.length()), '0'))
	                    + " ", "lim");
	        }
	        else if ("ct1".equals(command))
	        {
	            String temp = (String) smsParams.elementAt(1);
	            String fromAccount = unpackNumeric2(((String) smsParams.elementAt(0))
	                    .substring(1));

	            String description = Convertor.windows1256ToArabicPresentation(temp);

	            String accountCode = ((String) smsParams.elementAt(0)).charAt(0)
	                    + fromAccount.substring(0, 1);

	            String destAccountNo = fromAccount.substring(1, 14);
	            // The destination card is 14–29 (16 characters) and the amount starts at 30,
	            // matching the offsets the ct1 body uses.
	            String destCardNo = fromAccount.substring(14, 30);
	            String amount = fromAccount.substring(30);

	            String params = GlobalItems.getAccountNo(accountCode) + " "
	                    + destAccountNo + " " + destCardNo + " " + amount;

	            PersistUtil.addOrUpdateRecordStore(description
	                    + "&&&" + params, "ftmc");

	            // Param 2 is stored unchanged under "ftmcp", as tn1 does with "ftmp".
	            PersistUtil.addOrUpdateRecordStore((String) smsParams.elementAt(2),
	                    "ftmcp");

	        }
	        else if ("pg1".equals(command))
	        {
	            // The description joins the first two template params with "&&&", and the three
	            // unpacked params follow after another "&&&".
	            String description = sms.getMsgParams().elementAt(0)
	                    + "&&&"
	                    + sms.getMsgParams().elementAt(1);

	            String params = unpackNumeric2((String) smsParams.elementAt(0)) + " "
	                    + unpackNumeric2((String) smsParams.elementAt(1)) + " "
	                    + unpackNumeric2((String) smsParams.elementAt(2));

	            PersistUtil.addOrUpdateRecordStore(description
	                    + "&&&" + params, "bpcm");
	        }
	        else if ("pg4".equals(command))
	        {
	            String description = sms.getMsgParams().elementAt(0)
	                    + "&&&"
	                    + sms.getMsgParams().elementAt(1);

	            // pg4 uses the same format as pg1 but stores under "bpam".
	            String params = unpackNumeric2((String) smsParams.elementAt(0)) + " "
	                    + unpackNumeric2((String) smsParams.elementAt(1)) + " "
	                    + unpackNumeric2((String) smsParams.elementAt(2));

	            PersistUtil.addOrUpdateRecordStore(description
	                    + "&&&" + params, "bpam");

	        }
	        else if ("rmv".equals(command) || "lif".equals(command)
	                || "def".equals(command) || "rep".equals(command)
	                || "new".equals(command))
	        {
	            // Account-list replies replace the stored list. Both stores and both in-memory
	            // vectors are emptied first, then rebuilt from param 0 by addAccounts when any
	            // params exist.
	            PersistUtil.deleteRecordStore("ca");
	            PersistUtil.deleteRecordStore("cac");
	            GlobalItems.accVect.removeAllElements();
	            GlobalItems.accCodeVect.removeAllElements();

	            System.gc();
	            if (smsParams.size() > 0) {

	                addAccounts(sms);

	                // DEFAULT_ACC is saved even when addAccounts found no entry at the default
	                // index; in that case it keeps its earlier value.
	                PersistUtil.addOrUpdateRecordStore(GlobalItems.DEFAULT_ACC, "da");
	            }
	        }
	        else if ("srv".equals(command) || "dis".equals(command)
	                || "srp".equals(command) || "sif".equals(command))
	        {
	            // Service replies clear the one-way stores and vectors. addServices refills only
	            // cao1–cao3 and their three vectors.
	            PersistUtil.deleteRecordStore("cao");
	            PersistUtil.deleteRecordStore("cao1");
	            PersistUtil.deleteRecordStore("cao2");
	            PersistUtil.deleteRecordStore("cao3");
	            PersistUtil.deleteRecordStore("caco");
	            GlobalItems.accVectOneWay.removeAllElements();
	            GlobalItems.accVectOneWay1.removeAllElements();
	            GlobalItems.accVectOneWay2.removeAllElements();
	            GlobalItems.accVectOneWay3.removeAllElements();
	            GlobalItems.accCodeVectOneWay.removeAllElements();
	            System.gc();
	            if (smsParams.size() > 0)
					addServices(sms);
	        }
	        else if ("usn".equals(command))
	        {
	            // The server number list is replaced, not merged, and the new numbers are added in
	            // param order.
	            GlobalItems.deleteAllSMSServerNos();
	            int size = smsParams.size();
	            for (int i = 0; i < size; i++)
	            {
	                GlobalItems.addSMSServerNo((String) smsParams.elementAt(i));
	            }
	        }
	        else if ("dpd".equals(command))
	        {
	            // "dpf" is set to "0" here and to "1" after a successful activation.
	            PersistUtil.addOrUpdateRecordStore("0", "dpf");
			}
		}
	}

    /**
     * Reads param 0 as 14-character entries, each a 13-digit account plus one code digit, and
     * param 1 as the zero-based index of the default account. The account prefix picks the code
     * letter: 01 gives j, 02 gives k, 03 gives p. A non-numeric index throws NumberFormatException
     * before the loop. Another prefix or a short last entry throws the invalid-format message, and
     * entries stored before it stay. E.g. 28 characters with index 1 give two accounts, the second
     * becoming DEFAULT_ACC; an entry starting 01 and ending in 5 gets code "j5".
     */
    private static void addAccounts(SMSMessage sms) throws Exception
    {
        String accountNo;
        String accCode;
        int defaultAccount;

		String accountStr = unpackNumeric((String) sms.getParams().elementAt(0));
		defaultAccount = Integer.parseInt((String) sms.getParams()
                .elementAt(1));

        int len = accountStr.length();

        // each entry is a 13 digit account number followed by one code digit
        for (int i = 0; i < len; i += 14)
        {
            try
            {
                accountNo = accountStr.substring(i,
						i + 13);
                if (accountNo.startsWith("01"))
					accCode = String.valueOf('j');
                else if (accountNo.startsWith("02"))
					accCode = String
                            .valueOf('k');
                else if (accountNo.startsWith("03"))
					accCode = String.valueOf('p');
                else
					throw new Exception("Invalid Account Type for Account "
							+ accountNo);

				accCode += accountStr.substring(i
						+ 13, i
						+ 14);

				// i / 14 is the entry's zero-based position, compared with the default index from
				// param 1.
				if (i / 14 == defaultAccount)
					GlobalItems.DEFAULT_ACC = accountNo;
            }
            catch (Exception e)
            {
                throw new Exception(
                        MsgWrapper.getMsgs().EXCEPTION_INVALID_INCOMING_MSG_FORMAT
							+ ":");
			}
			// Each entry is written to both stores and both vectors in the same order, so position
			// n in "ca", "cac", accVect and accCodeVect refers to the same account.
			PersistUtil.addRecord(accountNo, "ca");
			PersistUtil.addRecord(accCode, "cac");
			GlobalItems.accVect.addElement(accountNo);
			GlobalItems.accCodeVect.addElement(accCode);
        }
    }

    /**
     * Uses the same 14-character entry layout as addAccounts, but the last digit picks the store.
     * A digit of 1, 2 or 3 adds the account to cao1, cao2 or cao3 and to the matching vector. Any
     * other digit or a short entry throws the invalid-format message, and entries stored before it
     * stay.
     */
    private static void addServices(SMSMessage sms) throws Exception
    {
        String accountNo;
        char serviceType;

		String accountStr = unpackNumeric((String) sms.getParams().elementAt(
				0));

        int len = accountStr.length();

		// each entry is a 13 digit account number followed by one service type digit
		for (int i = 0; i < len; i += 14) {


            try
            {
				accountNo = accountStr.substring(i, i
						+ 13);
				serviceType = accountStr.charAt(i
						+ 13);

				if (serviceType == '1') {
					PersistUtil.addRecord(accountNo, "cao1");
					GlobalItems.accVectOneWay1.addElement(accountNo);
				} else if (serviceType == '2') {
					PersistUtil.addRecord(accountNo, "cao2");
					GlobalItems.accVectOneWay2.addElement(accountNo);
				} else if (serviceType == '3') {
					PersistUtil.addRecord(accountNo, "cao3");
					GlobalItems.accVectOneWay3.addElement(accountNo);
				} else
					throw new Exception("Invalid Service Type Code "
							+ serviceType);
            }
            catch (Exception e)
            {
                throw new Exception(
                        MsgWrapper.getMsgs().EXCEPTION_INVALID_INCOMING_MSG_FORMAT
						+ ":");
            }
        }
    }

    /**
     * Always appends exactly two elements, a sign slot and an amount, which keeps template slots
     * aligned. The first character of value is the sign and the rest packed digits. With currency
     * support and a trn, bal or tn0–tn4 command, the sign slot is blank and the amount goes
     * through getAmountConsideringCurrency with currencyCode. Otherwise the sign character is
     * kept, except that under BIN "BSI" any sign but "-" becomes a blank, and the amount is only
     * formatted.
     */
    private static void addPackedAmountToMsgParams(String value, Vector msgParams,
            String command, String currencyCode)
    {
        String amountStr;
        if (MobileBanking.supportCurrency
                && ("trn".equals(command) || "bal".equals(command)
                        || "tn0".equals(command) || "tn1".equals(command)
                        || "tn2".equals(command) || "tn3".equals(command) || "tn4"
                        .equals(command)))
        {
            amountStr = unpackNumeric2(value.substring(1));
            amountStr = MsgWrapper.getMsgs().getAmountConsideringCurrency(
                    currencyCode, amountStr, MobileBanking.supportCurrency, "",
                    false);
            msgParams.addElement(" ");
            msgParams.addElement(amountStr);
        }
        else
        {
            if ("BSI".equals(BINCode.value) && !"-".equals(value.substring(0, 1)))
                msgParams.addElement(" ");
            else
                msgParams.addElement(value.substring(0, 1));
            amountStr = unpackNumeric2(value.substring(1));
            amountStr = StringUtil.formatAmount(amountStr);
            msgParams.addElement(amountStr);
        }
    }

    /**
     * Shows saved messages in a popup. A non-null argument is error text: it is shown in an alert
     * over the current screen and the method returns. Otherwise the static counter is incremented
     * and becomes the popup's number. The "sbn" records whose first character is '0' are collected
     * from the last record to the first, and the popup replaces the current screen.
     */
    public static synchronized void showMessage(String msgNo) throws Exception
    {
        int size;
        // A text from the caller is an error, shown in place of the popup.
        if (msgNo != null)
        {
            GlobalItems.displayErrorAlertUser(msgNo, GlobalItems.display.getCurrent());
            return;
        }
        msgNo = String.valueOf(++SMSProcessor.msgNo);
        Vector savedMsgs = PersistUtil.getRecords("sbn");
        size = savedMsgs.size();
        ArrayList msgItems = new ArrayList();
        for (int i = size - 1; i >= 0; i--)
		{
            if (((String) savedMsgs.elementAt(i)).charAt(0) == '0')

				msgItems.add(savedMsgs.elementAt(i));
		}

        popupMessageForm = new PopupMessageForm(msgNo,
                GlobalItems.display.getCurrent(), msgItems);

		// The current form's focus is cleared before the popup takes the screen.
		if (GlobalItems.display.getCurrent() instanceof FramedForm)
			((FramedForm) GlobalItems.display.getCurrent())
                    .focus(-1);

        GlobalItems.display.setCurrent(popupMessageForm);

        popupMessageForm.focus(-1);

		// Once the popup is shown, the counter goes back to 0, so the next popup is numbered 1.
		if (popupMessageForm.isShown())
            SMSProcessor.msgNo = 0;
        // Vibration and sound failures are swallowed, so the popup stays up even when either step
        // throws.
        try
		{
			GlobalItems.display.vibrate(1000);
		} catch (Exception e)
		{
		}
        try
		{
            if (player == null)
                player = new AudioPlayer();
            // The sound stream is opened once and reused for each play.
            if (playerIS == null)
                playerIS = ResourcesHelper.getResourceAsStream(
                        MobileBanking.mbMidlet.getClass(), "/sms.mid");
            player.play(playerIS, "audio/midi");
        } catch (Exception e)
        {
        }
    }

    public static boolean isIncomingMsg()
    {
        return incomingMsg;
    }

    public static void setIncomingMsg(boolean incomingMsg)
    {
        SMSProcessor.incomingMsg = incomingMsg;
    }

    public static int getMsgNo()
    {
        return msgNo;
    }

    /**
     * Lets callers set the popup counter that showMessage increments and resets.
     */
    public static void setMsgNo(int msgNoValue)
    {
        msgNo = msgNoValue;
    }

    /**
     * In debug mode the param is returned unchanged; otherwise StringUtil unpacks it. Every offset
     * in setMessageBody and processCommand applies to this result.
     */
    public static String unpackNumeric2(String s)
    {
		return (MobileBanking.isDebug()) ? s : StringUtil.unpackNumeric2(s);
	}
    /**
     * Same debug pass-through as unpackNumeric2, but it unpacks with StringUtil.unpackNumeric.
     */
    public static String unpackNumeric(String s)
    {
        return (MobileBanking.isDebug()) ? s : StringUtil.unpackNumeric(s);
    }
    
    /****************************VASCO************************/
    
    public static String activateDigipass(String deviceSeries, String activationCode1) throws Exception 
    {
		// The activation input holds the serial, the activation code, a static vector converted
		// from hex, and a PIN set on each attempt.
		Hashtable activationData = new Hashtable();
				
		activationData.put("sns", deviceSeries);
		activationData.put("acode1", activationCode1);
		activationData.put("sv", VDS_Utils.HexStringToBytes(Constants.VASCO_STATIC_VECTOR));
		VDS_ApplicationError result;
		String digipassPIN = null;
        // retry with a new PIN while activation reports error code -102
        do {
			// Each attempt draws a new PIN and first deletes the activation record store and
			// resets the manager, so every attempt runs against cleared state.
			digipassPIN = generate6DigitRandom();
			activationData.put("PIN", digipassPIN);
            PersistUtil.deleteRecordStore(Constants.VASCO_RECORD_STORE);
            MobileBanking.resetVds();
			result = MobileBanking.getVdsManager().runActivate(activationData);                
        } while (result.getErrorCode() == VDS_ErrorConstants.WEAK_PIN);
        	
		// Any other nonzero code throws with that code. Only success marks "dpf" as "1" and
		// returns the PIN, which processCommand puts into the message.
		if(result.getErrorCode() != 0)
			throw new Exception("Error Code: " + result.getErrorCode());
        PersistUtil.addOrUpdateRecordStore("1", "dpf");
		return digipassPIN;

    }

	/**
	 * Returns a six-character PIN. Debug and demo builds get a fixed value. Otherwise a
	 * SecureRandom int is negated when negative, and a result longer than six digits keeps its
	 * first six, so -123456789 becomes "123456". A shorter result is passed to padLeft with '6'
	 * and length 6.
	 */
	public synchronized static String generate6DigitRandom()
			throws Exception {
		String pin;

		if (MobileBanking.isDebug() || MobileBanking.isDemo()) {
			pin = "731300";
		} else {
			SecureRandom sr = new SecureRandom();
			int iPIN = sr.nextInt();

			if (iPIN < 0)
				iPIN = -iPIN;
			pin = String.valueOf(iPIN);

			if (pin.length() < 6) {
				pin = StringUtil.padLeft(pin, '6', 6);

			} else if (pin.length() > 6) {
				pin = pin.substring(0, 6);

			}

		}
		return pin;
    }

}
