/*
 * Builds the English set of user-facing texts for a mobile banking client as a single cached
 * subclass of Messages. The private constructor first sets the bank identity strings (BIN_NAME,
 * BIN_WEBSITE, BIN_EMAIL, BIN_SYS) from BINCode.value. It then assigns the inherited caption
 * fields, many of which embed those identity strings. Next it fills two Hashtables: commands,
 * which maps short request codes to display names, and smsMsgs, which maps keys to SMS reply texts
 * and lookup labels. The override methods assemble multi-line messages from these values with CRLF
 * endings, and getAmountConsideringCurrency splits a digit string into whole and fractional
 * currency parts.
 */
package com.valvirix.mbank.util;

import com.valvirix.util.StringUtil;

import java.util.Hashtable;

/**
 * Every text is supplied by writing to fields and tables inherited from Messages rather than by
 * declaring new ones. Because the constructor is private, the only way to get an instance is
 * through getInstance.
 */
public class Messages_1 extends Messages {

	/**
	 * The constructor copies this value into ENGLISH, so this locale labels its own language with
	 * the same word that CAPTION exposes statically.
	 */
	public static final String CAPTION = "English";
	//Singleton
	private static Messages_1 theInstance = null;

	/**
	 * Clears the cache so that the next getInstance runs the constructor again, which rereads
	 * BINCode.value and rebuilds every caption and table. Callers that still hold the old instance
	 * keep a fully built object. Calling this when nothing is cached does nothing.
	 */
	public static void deleteInstance() {
		if (theInstance != null)
			theInstance = null;
	}

	/**
	 * Creates the instance on first use and returns that same instance until deleteInstance clears
	 * it.
	 */
	public static Messages_1 getInstance() {
		// The constructor runs only on this path. A change to BINCode.value after the first call
		// therefore shows up only after deleteInstance, because the cached object keeps the
		// strings built from the earlier value.
		if (theInstance == null)
			theInstance = new Messages_1();
		return theInstance;
	}

	//Constructor
	private Messages_1() {
		// super() finishes before any assignment below. Every field written in this constructor
		// therefore replaces whatever value Messages gave it.
		super();
		ENGLISH = CAPTION;
		PERSIAN = "\uFEF0\uFEB3\uFEAD\uFE8D\uFED3"; //"Persian";
		// Picks the four identity strings from BINCode.value. The literal is the receiver of
		// equals, so a null value matches no branch instead of throwing. When no branch matches,
		// the four fields keep the values they had after super(). This chain must stay ahead of
		// every caption that concatenates BIN_NAME, BIN_WEBSITE or BIN_SYS, because those captions
		// copy the value current at the moment they are built.
		if ("BSI".equals(BINCode.value)) {
			BIN_NAME = "Saderat";
			BIN_WEBSITE = "www.bank1.example";
			BIN_EMAIL = "mobile@bank1.example";
			BIN_SYS = "Sepehr";
		} else if ("BMI".equals(BINCode.value)) {
			BIN_NAME = "Melli";
			BIN_WEBSITE = "www.bank2.example";
			BIN_EMAIL = "mbanking@bank2.example";
			BIN_SYS = "Siba";
		} else if ("BTS".equals(BINCode.value)) {
			BIN_NAME = "Export Development";
			BIN_WEBSITE = "www.bank3.example";
			BIN_EMAIL = "customerservice@bank3.example";
			BIN_SYS = "Safir";
		} else if ("BIM".equals(BINCode.value)) {
			BIN_NAME = "Industry and Mine";
			BIN_WEBSITE = "www.bank4.example";
			BIN_EMAIL = "support@bank4.example";
			BIN_SYS = "Hami";
		} else if ("DAY".equals(BINCode.value)) {
			BIN_NAME = "Day";
			BIN_WEBSITE = "www.bank5.example";
			BIN_EMAIL = "mobile@bank5.example";
			// In this branch BIN_SYS is empty. Both DEST_ACC_NUMBER and getFundTransferMessage
			// test this same code separately, so the empty system label is never printed inside
			// parentheses or in front of "account".
			BIN_SYS = "";
		} else if ("AYANDEH".equals(BINCode.value)) {
			BIN_NAME = "Ayandeh";
			BIN_WEBSITE = "www.bank6.example";
			BIN_EMAIL = "smshelp@bank6.example";
			BIN_SYS = "Bank Iran";
		}
		// The leading space keeps this text apart from whatever it is appended to. For example, a
		// label "Card No." followed by it reads "Card No. must contain only english digits".
		NUMERIC_ERROR_CAPTION = " must contain only english digits";
		// BIN_NAME is copied in at this point. With BIN_NAME "X" the result is " must be for X
		// bank", and reassigning BIN_NAME later would not change it.
		OTHER_BANK_CARD_ERROR_CAPTION = " must be for " + BIN_NAME + " bank";
		CARD_TYPE_ERROR_CAPTION = "This card type is not allowed";
		INVALID = " is not valid";
		ACCOUNTS = "Accounts";
		ACCOUNT_SERVICES = "Account Services";
		EXTRA_SERVICES = "Other Services";
		CARD_SERVICES = "Card Services";
		SETTINGS = "Settings";
		CHEQUE_SERVICES = "Cheque Services";
		BILL_PAYMENT_FIRST_STEP = "Bill Payment (1st Step)";
		BILL_PAYMENT_SECOND_STEP = "Bill Payment (2nd Step)";
		CHOOSE_PROGRAM_LANG = "Choose Language";
		EXIT = "Exit";
		BACK = "Back";
		ACC_LIST = "Accounts List";
		ACC_NUMBER = "Account No. ";
		LOAN_ID = "Loan ID ";
		// Built from ACC_NUMBER, so ACC_NUMBER must be assigned first. With BIN_NAME "X" the
		// result is "Account No. (X Bank)", and the bracket directly follows the trailing space of
		// ACC_NUMBER.
		ACC_NUMBER_BANK = ACC_NUMBER + "(" + BIN_NAME + " Bank)";
		// These PIN captions end with a space, as ACC_NUMBER does, so a value or suffix joined
		// after them stays separated.
		ACC_PIN = "Account PIN ";
		TOKEN_PIN = "Token PIN ";
		ACCOUNT_OR_TOKEN_PIN = "Account or Token PIN ";
		PIN2 = "Card 2nd PIN ";
		OK = "OK";
		DEFINED = " is defined";
		SEND = "Send";
		// This text separates its two lines with a bare "\n", unlike the SMS texts further down,
		// which use "\r\n".
		MESSAGE_SENT = "Message sent.\n Please wait for the reply message.";
		PLZ_WAIT_FOR_RESPONSE = "Please wait for response.";
		ERROR = "Error!";
		ERROR_IN_RECEIVING_MSG = "Error In Receiving Message, Please Try Again";
		SENDING_MSG_PLZ_WAIT = "Please Wait, Sending Message ...";
		// CHEQUE_NO ends with a space to match the other field labels that take a following value.
		CHEQUE_NO = "Cheque No. ";
		CHEQUE_NO_COMMENT = "Enter the cheque serial number completelly without slash.";
		CHEQUE_AMOUNT_COMMENT = "Conflict in amount,won't prevent cheque from work and " +
		"only cause increased accuracy in the control of correctness of cheque amount." +
		"Enter the cheque serial number completelly without slash.";
		PAN = "Card No. ";
		PAN_DEST = "Destination Card No. ";
		PAN_SRC = "Source Card No. ";
		BILL_ID = "Bill ID ";
		PAYMENT_ID = "Payment ID ";
		SETTLEMENT_ID = "Payment ID ";

		CHANGE_PASSWORD = "Change Program Password";
		DEFINE_PASSWORD = "Define Program Password";
		// PREVIOUS, NEW and REPETITION end with a space so they can prefix another caption. For
		// example, NEW followed by PWD gives "New Password ", which is the shape getPwdCaption
		// produces.
		PREVIOUS = "Previous ";
		NEW = "New ";
		REPETITION = "Repetition ";
		NEW_NUMBER = "Add New Number";
		PASSWORD_CHANGED = "Password Changed";
		PWD = "Password ";

		// Labels for the message box and for sending. getMessageBoxCaption and
		// getIncomingMessagesCaption build their counted variants separately instead of reusing
		// these fields.
		MESSAGE = "Message";
		MSG_SENDING_CANCELLED = "Message Sending Cancelled";
		MSG_SENDING = "Message Sending";
		INCOMING_MESSAGE = "Incoming Message";
		MESSAGE_CONTENT = "Incoming Message Content";

		DELETE = "Delete ";
		SMS_SERVER_NOs = "No.s of SMS Server";
		// BIN_NAME is fixed into this caption here. With BIN_NAME "X" it reads "Incoming Message
		// from X Mobile Banking System".
		INCOMING_MESSAGES = "Incoming Message from " + BIN_NAME + " Mobile Banking System";

		CANCEL_BILL_PAYMENT = "Cancel Bill Payment";
		BILL_PAYMENT_CANCELLED = "Bill Payment Cancelled";

		//special service
		SERVICES_TYPE = "Service Type";
		// Labels for the three special-service kinds. smsMsgs repeats the same three phrases under
		// st.trn, st.spl and st.max, so a wording change is needed in both places to keep them
		// aligned.
		LAST_3_TXNs = "Last Three Transactions";
		SPECIAL_TXNs = "Special Transactions ";
		TXNs_OVER_A_SPECIFIED_AMOUNT = "Specified Amount Transactions";
		AMOUNT = "Amount";
		LIMIT = "Limit";

		DELETE_CONFIRM = "Delete Confirm";
		TRANSFER_CONFIRM = "Fund Transfer Confirm";
		// getSMSServerNoDeleteConfirmMessage appends this field, so that method's output changes
		// with it.
		ARE_YOU_SURE = "Are you sure?";

		CHANGING_LANGUAGE_PLZ_WAIT = "Please Wait, Changing Language ...";
		LANGUAGE_CHANGED = "Language Changed";
		CONTINUE = "Continue";
		DELETE_ALL="Delete All";
		HELP = "Help And Terms Of Use";
		INTRODUCTION= "Introduction";
		TERMS_OF_USE= "Terms Of Use";
		ABOUT= "About...";
		// With BIN_NAME "X" this reads "X Mobile Banking Application". It has to come after the
		// BIN code chain like every other caption that embeds the bank name.
		PROGRAM_NAME = BIN_NAME + " Mobile Banking Application";

		// The version and release caption texts are fixed literals, shown to the user as written.
		PROGRAM_VERSION = "Version: 3.0";
		RELEASE_DATE = "Release Date: 1392/06/06";

		//touch
		TOUCH="Touch";
		NON_TOUCH="Non Touch";
		ANDROID="Android";

		//cancel fund transfer
		CANCEL_FUND_TRANSFER="Cancel Fund Transfer";
		CANCELLED="Cancelled";

		FUND_TRANSFER_SECOND_STEP="Fund Transfer (2nd Step)";
		SOURCE_ACC_NUMBER="Source Account";

		// With BIN_SYS "S", every other code gets "Destination Account (S) ". The code whose
		// branch leaves BIN_SYS empty gets the plain label, so no empty "()" is shown.
		if ("DAY".equals(BINCode.value)) {
			DEST_ACC_NUMBER = "Destination Account ";
		} else {
			DEST_ACC_NUMBER="Destination Account ("+ BIN_SYS +") ";
		}
		// The two halves frame a value placed between them. The first ends with a space and the
		// second starts with one, so "Please fill only one field " + "X" + " in the form." stays
		// spaced.
		ONLY_ONE_FIELD = "Please fill only one field ";
		ONLY_ONE_FIELD2 = " in the form.";


		// The leading space lets this text follow a bank name directly, as in "X Mobile Bank".
		MOBILE_BANK = " Mobile Bank";

		// Full captions for the account PIN change form. Unlike the NEW and PREVIOUS prefixes,
		// they already include the noun.
		OLD_ACC_PIN = "Previous Account PIN ";
		NEW_ACC_PIN = "New Account PIN ";
		NEW_ACC_PIN_REPETITION = "New Account PIN Repetition ";

		MASTER_CLEAR = "Return To Default Settings";
		LAST_VERSION = "Version Check";
		UI_SETTING = "User Interface Settings";

		CHANGE_THEME = "Change Theme";
		// The field suffixes count from 0 while the visible labels count from 1, so THEME0 shows
		// "Theme 1".
		THEME = "Theme"; THEME0 = "Theme 1";THEME1 = "Theme 2"; THEME2 = "Theme 3";

		ALL_MSGS_DELETION = "Message Box Cleanup";

		// Font size and view labels. TABLE_VIEW is written twice with the same text, so its final
		// value is that text either way.
		FONT_SIZE = "Font Size";
		VIEW_TYPE = "View Type";
		LIST_VIEW="List View";
		TABLE_VIEW="Table View";

		TABLE_VIEW = "Table View";
		// Four font-size labels, paired with FONT_SIZE.
		SIZE_ONE = "Size One";
		SIZE_TWO = "Size Two";
		SIZE_THREE = "Size Three";
		SIZE_FOUR = "Size Four";

		// The two literals join with no extra space, because the first part's final word and the
		// second part's leading space meet at " and your messages".
		DEFAULT_SETTINGS_CONFIRM = "This will remove all your registered accounts and services info" +
		" and your messages, do you wish to continue?";

		TEST_SETTINGS = "Test Settings";

		// One-way service labels and SIM charge form labels. The four operator names here are the
		// same four that smsMsgs stores under st.0 to st.3.
		ONE_WAY_SERVICES="One-Way Services";
		ONE_WAY_SERVICES_BSI="Automatic Alarm for Last Three Transactions";
		SIM_CARD_TYPE="Sim Card Type";
		CHARGE_AMOUNT="Charge Amount";
		HAMRAHE_AVAL="Hamrahe Aval";
		TALIA = "Talia";
		IRANCELL="Irancell";
		RIGHTEL="Rightel";
		DAILY="Daily";
		PERTRANSFER = "Per Transfer";
		TYPE="Type";
		// DATE, MONTH and YEAR are lowercase single words, while ENTER_DATE is a full prompt
		// ending with a colon.
		DATE="day";
		MONTH = "month";
		YEAR = "year";
		ENTER_DATE = "Enter the Date:";
		SERIAL = "Serial";
		PIN = "PIN";
		PURCHASE_DATE = "Purchase Date";
		ENTERED_DATE_IS_INVALID = "Entered Date is invalid.";
		// TRACE_NO has no trailing space, unlike CUSTOMER_ID, so anything joined after TRACE_NO
		// has to supply its own separator.
		TRACE_NO = "Trace no.";
		CUSTOMER_ID = "Customer ID ";

		// Captions for the PIN of the activated mobile bank. DIGIPASS_PIN ends with a space,
		// matching the other field labels.
		DIGIPASS_CHANGE_PIN = "Change Mobile Bank PIN";
		DIGIPASS_PIN_CHANGED = "Mobile Bank PIN Changed";
		DIGIPASS_PIN = "Mobile Bank PIN ";
		SERIAL_NO = "Serial No.";
		// The two literals form one sentence. The first ends with a space so the joined text reads
		// "Activation at the bank's branch".
		ACTIVATION_COMMENT="If you have not requested the Mobile Bank Activation " +
		"at the bank's branch yet, please refer to the bank's branch for the mentioned request.";
		CONFIRM = "Confirm";
		DEACTIVATION_CONFIRM = "By doing this you will not be able to use the account services anymore, are you sure?";
		// The three literals are joined into one message. The second and third each start or end
		// with a space so the sentences stay apart.
		APP_LOCKED = "The Mobile Banking application has been disabled beacuse the number of " +
		"consecutive invalid entered passwords has exceeded its limit. For enabling the Mobile Banking application," +
		" uninstall the application and re-install it.";
		// Labels for the inter-bank transfer form. Each ends with a space, and BRANCH_CODE carries
		// its own bracketed hint.
		DESTINATION_BANK = "Destination Bank ";
		CURRENCY_CODE = "Currency Code ";
		BRANCH_CODE = "Branch Code (For Branch Accounts) ";
		ACCOUNT_TYPE = "Account Type ";

		// Display names for selectable destination banks. Bank titles are also stored in smsMsgs
		// under six-digit keys in separate wording, so a rename here does not reach those entries.
		MELLI = "Melli";
		SADERAT = "Saderat";
		MELLAT = "Mellat";
		SEPAH = "Sepah";
		TEJARAT = "Tejarat";
		KESHAVARZI = "AgriBank";
		PARSIAN = "Parsian";
		KARAFARIN = "Karafarin";
		PASARGAD = "Pasargad";
		EGHTESADE_NOVIN = "EN Bank";
		SAMAN = "Saman";
		MASKAN = "Maskan";
		REFAH = "Refah";
		TOSEYE_SADERAT = "Export Development";
		SANAT_O_MADAN = "Industry and Mine";
		SARMAYE = "Sarmaye";
		SINA = "Sina";
		POST_BANK = "Post Bank";
		MOASESEYE_ETEBARIYE_TOSEE = "Tosse-eh Credit Institute";
		// Four account type labels: core and branch, each as an account or a loan account.
		CORE_ACCOUNT = "Core Account";
		BRANCH_ACCOUNT = "Branch Account";
		CORE_LOAN = "Core Loan Account";
		BRANCH_LOAN = "Branch Loan Account";
		// IBAN labels. IBAN_4DIGIT and DEST_IBAN_TITLE carry identical text.
		IBAN_CODE = "IBAN Code";
		IBAN_TITLE = "IBAN ID Title";
		IBAN_4DIGIT = "Destination IBAN ID";
		DEST_IBAN_TITLE = "Destination IBAN ID";
		IBAN_TEXTFIELD = "The IBAN code should starts with IR";
		IBAN_MSG = "Every field of IBAN Code must be 4 characters except the last field with 2 digit is expected";
		CHARGE_DATE_COMMENT = "The date format is based on Shamsi calendar and something like this: day 05 month 10 and year 1391";
		PAYMENT_ID_OPTIONAL = "Payment ID (optional)";

		//desc
		CURRENCY_CODE_COMMENT = "Please enter the alphabetic currency code (like USD for US Dollar and EUR for Euro).";
		ACC_PASSWORD_DESC = "If you do not have your Account Password, You can obtain it using the Get Account Password option from the Accounts menu";
		// BIN_NAME appears twice in this text. With "X" it reads "Card No. must belong to X Bank.
		// ... from a X Bank ATM.".
		CARD_NO_DESC = "Card No. must belong to " + BIN_NAME + " Bank. If you do not have your card 2nd password," +
		" you can obtain it from a " + BIN_NAME + " Bank ATM.";
		CARD_NUMBER_DESC="Card No. must belong to " + BIN_NAME + " Bank.";
		IBAN_DESC = "This service is applicapable only to the " + BIN_NAME + " Bank accounts. In order to obtain the IBAN code for other banks' accounts, kindly refer to one of the bank's channels.";
		CARD_NUM_DESC = "Destination card must belong to " + BIN_NAME + " Bank.";
		// GOTO is the label "Inbox", not a verb phrase.
		GOTO = "Inbox";
		ERR_AMOUNT = "The amount payed must be smaller than payable amount";
		// Validation texts for account prefixes. The allowed prefixes are written only in the
		// text, and the field name repeats them, so changing the rule means updating the wording
		// while the field name stays as it is.
		ERR_ACC_NO_MUST_START_WITH_01_02_03 = "Account no. must begin with 01 or 02 or 03";
		ERR_SRC_DEST_ACC_ARE_THE_SAME = "Source and destination accounts are the same";
		ERR_DEST_ACC_NO_MUST_START_WITH_01_02_03 = "Destination account no. must begin with 01 or 02 or 03";
		ERR_DEST_ACC_NO_MUST_START_WITH_01_02_03_08 = "Destination account no. must begin with 01 or 02 or 03 or 08";
		ERR_ACC_ALREADY_DEFINED = "This account is already defined";
		ERR_NO_SMS_SERVER_NO_DEFINED = "No SMS server no. defined";
		// The threshold appears only as text. This class checks no amount against it.
		ERR_AMOUNT_MUST_BE_AT_LEAST_10000000_RIALS = "Amount must be at least 10000000 rials";
		ERR_SRC_DEST_ACC_CURRENCIES_ARE_NOT_THE_SAME = "Source and destination accounts' currencies are not the same";
		// ERR_NOT_EQUAL and ERR_EQUAL_TO_PREVIOUS begin in lowercase with no leading space. A
		// label placed before them must bring its own trailing space, as ACC_PIN and PWD do.
		ERR_NOT_EQUAL = "and its repetition are not the same";
		ERR_EQUAL_TO_PREVIOUS = "is the same as the previous one";
		ERR_NO_CURRENT_ACCOUNT_REGISTERED = "No current account registered";
		ERR_ENTERED_ACCOUNT_IS_NOT_CURRENT = "Entered account is not a current account";
		// The long and short forms differ only in the last sentence. The long form also points to
		// the Register Account option.
		ERR_NO_ACCOUNT_REGISTERED = "No account registered. If you have already registered your account(s) in Mobile Banking" +
		" System, select the Update Accounts Info option from the Accounts menu, otherwise select the Register Account option.";
		ERR_NO_ACCOUNT_REGISTERED_SHORT = "No account registered. If you have already registered your account(s) in Mobile Banking" +
		" System, select the Update Accounts Info option from the Accounts menu.";
		ERR_NO_ONE_WAY_SERVICE_REGISTERED = "No one-way service registered. If you have already registered your one-way service(s) in Mobile Banking" +
		" System, select the Update Services Info option from the One-Way Services menu.";
		// Full sentences for PIN checks, so they need no label prefix.
		ERR_ACC_PINS_NOT_EQUAL = "Account PIN and its repetition are not the same";
		ERR_OLD_NEW_ACC_PIN_ARE_THE_SAME = "Previous and new account PINs are the same";
		ERR_SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT = "This service is not enabled for any account";

		// Each charge error lists the allowed amounts in its text. The field name repeats the same
		// list, so the visible list and the name can drift apart if only one is edited.
		ERR_HAMRAHE_AVAL_AMOUNT_MUST_BE__20000_50000_100000_200000 ="The selected amount is not valid for Hamrahe Aval charge." +
		" Please choose from 20000, 50000, 100000, 200000 amounts.";
		ERR_TALIA_AMOUNT_MUST_BE_20000_50000_100000_200000_400000 = "The selected amount is not valid for Talia charge." +
		" Please choose from 20000, 50000, 100000, 200000, 400000 amounts.";
		ERR_RIGHTEL_AMOUNT_MUST_BE_50000_100000_200000 ="The selected amount is not valid for Rightel charge." +
		" Please choose from  50000, 100000, 200000 amounts.";
		ERR_RIGHTEL_AMOUNT_MUST_BE_50000_100000_200000_500000 ="The selected amount is not valid for Rightel charge." +
		" Please choose from  50000, 100000, 200000, 500000 amounts.";
		ERR_IRANCELL_AMOUNT_MUST_BE_20000_50000_100000_200000 = "The selected amount is not valid for Irancell charge." +
		" Please choose from 20000, 50000, 100000, 200000 amounts.";
		ERR_IRANCELL_AMOUNT_MUST_BE_10000_20000_50000_100000_200000 = "The selected amount is not valid for Irancell charge." +
		" Please choose from 10000, 20000, 50000, 100000, 200000 amounts.";
		// Starts in lowercase to follow a label such as "New Password ".
		ERR_IS_WEAK = "is too weak, please choose another PIN";

		// Errors about the mobile bank activation state, plus generic data and construction
		// notices.
		ERR_DIGIPASS_LOCKED = "Mobile Bank has been deactivated, kindly use the Mobile Bank Reactivation option";
		ERR_DIGIPASS_NOT_ACTIVATED = "To use this service, you must activate the Mobile Bank";
		ERR_INVALID_DATA = "Entered data is not valid";
		ERR_UNDER_CONSTRUCTION = "UNDER CONSTRUCTION";

		// Short errors for account input. ERR_BAD_FORMAT ends with an exclamation mark, as ERROR
		// does.
		ERR_INVALID_ACC_NUMBER="Invalid Account Number";
		ERR_INVALID_ACC_TYPE = "Invalid Account Type";
		ERR_BAD_FORMAT = "Bad Format!";

		// Texts shown when an incoming SMS cannot be read or an outgoing one fails to send.
		EXCEPTION_INVALID_INCOMING_MSG_FORMAT = "Invalid incoming message format";
		EXCEPTION_SMS_SENDING_FAILED_PLZ_TRY_AGAIN = "SMS sending failed, please try again";
		ERR_SELECTED_ITEM_IS_NOT_VALID = "Selected item is not valid!";

		// Starts in lowercase with no leading space, like ERR_IS_WEAK, so a prefix must supply the
		// separator.
		IS_3_LETTER_WORD = "is a three-letter word.";

		// Keyboard choice labels and IBAN lookup captions. IBAN_CODE_OR_NAME ends with a space
		// like the other field labels.
		KEYBOARD_SETTINGS = "Keyboard Settings";
		APPLICATION_KEYBOARD = "Application Keyboard";
		DEFAULT_KEYBOARD = "Default Keyboard";
		KEYBOARD = "Keyboard";
		IBAN_NAME = "IBAN name";
		IBAN_CODE_OR_NAME = "IBAN code or name ";
		IS_REPETITIVE = "is repetitive";

		// DEFINE and ENTER end with a space so they can prefix a field caption, as in "Enter " +
		// "Account PIN ".
		RETRY = "Please retry";
		DEFINE = "Define ";
		ENTER = "Enter ";

		// A new table is created on every construction, so entries never carry over across
		// deleteInstance. Keys are three-character request codes. Several codes share one display
		// name, and a code with no entry makes get return null.
		commands = new Hashtable<>();

		commands.put("new","Register Account" );
		commands.put("rmv","Remove Account" );
		commands.put("bal","Balance Inquiry" );
		commands.put("blc","Shetab Card Balance Inquiry" );
		commands.put("trn","Mini Statement" );
		commands.put("chk","Cheque Inquiry" );
		// The bill payment codes all map to the same label, so the user sees one name whichever
		// variant was sent.
		commands.put("pg1","Bill Payment" );
		commands.put("pg2","Bill Payment" );
		commands.put("pg4","Bill Payment" );
		commands.put("pg5","Bill Payment" );
		commands.put("rep","Transfer To Current SIM Card" );
		commands.put("def","Specify Default Account" );
		commands.put("lif","Update Accounts Info." );
		commands.put("srv","Enable One-Way Service" );
		commands.put("dis","Disable One-Way Service" );
		// tn1 to tn4 share one label. Only tn0, self transfer, and tn5, inter-bank, get distinct
		// names.
		commands.put("tn0","Transfer To Self Account" );
		commands.put("tn1","Transfer To Others Account" );
		commands.put("tn2","Transfer To Others Account" );
		commands.put("tn3","Transfer To Others Account" );
		commands.put("tn4","Transfer To Others Account" );
		commands.put("pin","Change Account PIN" );
		commands.put("gap","Get Account PIN" );
		commands.put("sif","Update Services Info." );
		commands.put("srp","Transfer To Current SIM Card" );
		commands.put("scc","Sim Card Charge Purchase" );
		commands.put("sca","Sim Card Charge Purchase" );
		commands.put("sci","Last 3 Charges Info." );
		// Labels keep the capitalisation shown here, so "cheque" stays lowercase in this entry's
		// display name.
		commands.put("caa","cheque Amount Announcement" );
		commands.put("dpa","Mobile Bank Activation" );
		commands.put("dpr","Mobile Bank Reactivation" );
		commands.put("dpd","Mobile Bank Deactivation" );
		commands.put("cur","Currency Rate" );
		commands.put("wel","Welcome Message" );
		commands.put("bnk","Bank Message" );
		commands.put("tn5","Transfer Fund between Banks(PAYA)" );
		commands.put("lon","Loan Installment Payment" );
		commands.put("ibl","Inter Bank Loan Payment" );
		commands.put("il1","Inter Bank Loan Payment(1th Step)" );
		commands.put("il2","Inter Bank Loan Payment(2nd Step)" );
		commands.put("lca","Lost Card Announce" );
		commands.put("msg","Message from Mobile bank" );
		commands.put("vrs","Last Version Notification" );
		commands.put("cts","Card Statement" );
		commands.put("lng","Set Language" );
		commands.put("loi","Get Loan Information" );
		// The two-step account-to-card transfer has separate entries for each step code.
		commands.put("ct1","Account to Card Transfer(1th step)" );
		commands.put("ct2","Account to Card Transfer(2nd step)" );
		commands.put("ct1","Account to Card Transfer" );
		commands.put("cal","Get Accounts Linked to Card" );
		commands.put("buz","Get Last Response" );
		commands.put("mtn","Set Transfer Limit" );
		commands.put("scd","Charge Info in Specific Date" );
		// Codes for the lists of common accounts, cards, IBAN IDs and loans, followed by the
		// cheque codes.
		commands.put("acd","Common Accounts" );
		commands.put("crd","Common Cards" );
		commands.put("ibd","Common IBAN IDs" );
		commands.put("lod","Common Loans" );
		commands.put("chd","Cheque Due Date Determination" );
		commands.put("cht","Registered cheques Info Transfer" );

		// Like commands, this table is rebuilt on each construction. The texts hold numbered slots
		// in braces, such as {0}, that this class does not fill. Multi-line texts use "\r\n".
		// Hashtable keys compare case-sensitively and a missing key returns null from get.
		smsMsgs = new Hashtable<>();

		// BIN_NAME and BIN_WEBSITE are copied in at construction time. With "X" and "w" the result
		// ends with "refer to the X bank web site at w".
		smsMsgs.put("welcome","Welcome to "+BIN_NAME+" Mobile Banking System.\r\nTo obtain the help of this system, kindly refer to the " + BIN_NAME + " bank web site at " + BIN_WEBSITE);
		// The one-letter keys "l", "s", "a" and "b" are ordinary keys like the dotted ones, so
		// they must not be reused for other texts.
		smsMsgs.put("l", "Your accounts info updated on your mobile phone.");
		// The embedded quotes are escaped so that the option names appear in quotes inside the
		// SMS.
		smsMsgs.put("welcomeV2","Welcome to "+BIN_NAME+" Mobile Banking System. If you have already registered your " +
		"account in the system, apply the \"Update Accounts Info.\" option from the \"Accounts\" menu. If you are a new user of" +
		" the system, please register your account using the \"Register Account\" option from the \"Accounts\" menu. In order to" +
		" active the financial services, kindly refer to the Bank "+BIN_NAME+" branch. To obtain the help of this system, " +
		"kindly refer to the " + BIN_NAME + " bank web site at " + BIN_WEBSITE);
		smsMsgs.put("welcomeFee", "Using mobile banking services are subject to paying relevant fees.");
		smsMsgs.put("lng.current", "The language was set before");
		smsMsgs.put("trn.no.txn", "Your account has no transaction");
		// Account registration and lookup replies. Those with slots take an account number, or a
		// mobile number in acc.regbyanother.
		smsMsgs.put("acc.incorrect", "Invalid card or Account number");
		smsMsgs.put("acc.repetitious","This account has been registered before by your mobile no. In order to get the account information, apply the \"Update Accounts Info.\" option from the \"Accounts\" menu.");
		smsMsgs.put("acc.delete", "Your account {0} removed successfully");
		smsMsgs.put("acc.typeerror", "Invalid account type");
		smsMsgs.put("acc.notexists", "Your account information does not exist");
		smsMsgs.put("acc.notexists.reg", "Your account information does not exist please register your account");
		smsMsgs.put("acc.a", "Account {0} registered successfully");
		smsMsgs.put("acc.notchacking", "This account is not a current account");
		// Two slots: {0} is the removed account and {1} the new default.
		smsMsgs.put("acc.remove", "Your Account {0} removed successfully and account {1} set as default");
		smsMsgs.put("acc.regbyanother","This account has been registered before by mobile no. {0}. In order to get the account information, apply the \"Transfer To Current Sim Card\" option from the \"Accounts\" menu.");
		smsMsgs.put("acc.pass", "Your account password is {0}");
		smsMsgs.put("acc.isdefault", "Your default account is {0}");
		smsMsgs.put("acc.invalid", "Invalid account number");
		smsMsgs.put("acc.invalid.pin", "Invalid account password");
		smsMsgs.put("acc.not.open", "Your account is either closed, inactive, or shows no activity");
		smsMsgs.put("acc.undefined.pin", "Your account password is not defined in the system");
		smsMsgs.put("acc.not.personal", "This service is only available for personal and not shared accounts");
		smsMsgs.put("acc.shared", "This service is only available for personal and not shared accounts");
		smsMsgs.put("acc.legal", "This service is only available for non-personal accounts");
		smsMsgs.put("acc.insufficient.funds", "Your account does not have sufficient funds");
		smsMsgs.put("acc.not.belong", "The account {0} does not belong to the customer ID for which the Mobile Bank has been activated for");
		smsMsgs.put("acc.no.info", "No account belonging to the specified customer id has been registered by mobile no. {0} in the system");
		smsMsgs.put("acc.non.withdrawable", "Account is non-withdrawable");
		// Replies about the source account of a transfer. The acc.dest.* entries below use the
		// same pattern for the destination side.
		smsMsgs.put("acc.src.invalid", "Invalid source account number");
		smsMsgs.put("acc.src.not.belong", "The source account does not belong to you");
		smsMsgs.put("acc.src.blocked.inactive", "Source account is blocked or shows no activity");
		smsMsgs.put("acc.src.notexists", "Source account does not exist");
		smsMsgs.put("acc.src.opt.notAllowed", "The operation is not allowed on the foreign account");
		smsMsgs.put("acc.src.blocked", "Source account is blocked");
		smsMsgs.put("acc.src.inactive", "Source account shows no activity");
		smsMsgs.put("acc.src.longterm", "Source account is long term");
		smsMsgs.put("acc.src.no.customer.id", "Customer ID for source account does not exist");
		smsMsgs.put("acc.src.insufficient.funds", "Source account does not have sufficient funds");
		smsMsgs.put("acc.src.not.rial", "Source account currency is not RLS");
		smsMsgs.put("acc.src.bon.card", "Source account is connected to bon-card");
		smsMsgs.put("acc.src.has.comment", "Source account has comment");
		smsMsgs.put("acc.dest.notexists", "Destination account does not exist");
		smsMsgs.put("acc.dest.blocked", "Destination account is blocked");
		smsMsgs.put("acc.dest.has.comment", "Destination account has comment");
		smsMsgs.put("acc.src.name.invalid", "Recipient First Name or Recipient Last Name is null");

		// Destination account replies, including the two entries about the destination bank.
		smsMsgs.put("acc.dest.inactive", "Destination account shows no activity");
		smsMsgs.put("acc.dest.longterm", "Destination account is long term");
		smsMsgs.put("acc.dest.no.customer.id", "Customer ID for destination account does not exist");
		smsMsgs.put("acc.dest.opt.notAllowed", "The Operation is not allowed for an international account");
		smsMsgs.put("acc.dest.not.belong", "The destination account belongs to another person");
		smsMsgs.put("acc.dest.not.rial", "Destination account currency is not RLS");
		smsMsgs.put("acc.dest.bon.card", "Destination account is connected to bon-card");
		smsMsgs.put("acc.dest.bank.satna", "Destination bank is not the member of PAYA");
		smsMsgs.put("acc.dest.bank.invalid", "Destination bank is not valid");
		// Replies for changing the account password.
		smsMsgs.put("pin.a", "Account password changed successfully");
		smsMsgs.put("pass.notequal", "New account password and its repetition are not the same");
		// bill.i and bill.payed open with a slot written in square brackets, [0], while their
		// later slots use braces. The bracket form has to stay as written for whatever reads these
		// texts.
		smsMsgs.put("bill.pay", "Your bill paid and its reference no. is {0}");
		smsMsgs.put("bill.info.notfound", "The bill information does not exist");
		smsMsgs.put("bill.i", "The [0] bill with amount of {1} RLS. To complete bill payment select the Bill Payment option from account or card services menu");
		smsMsgs.put("bill.payed", "The [0] bill with the amount of {1} RLS is paid.\r\nDate: {2}\r\nReference no.: {3}\r\nBill ID: {4}\r\nPayment ID: {5}");
		// The card variant adds two slots after the shared six. {6} follows a run of asterisks, so
		// only the value put in {6} shows after them.
		smsMsgs.put("bill.payed.card", "The [0] bill with the amount of {1} RLS is paid.\r\nDate: {2}\r\nReference no.: {3}\r\nBill ID: {4}\r\nPayment ID: {5} " +
		"\r\nCard No: ************{6}\r\nIssuer Bank: {7}");
		smsMsgs.put("bill.not.supported", "The bill payment service is not currently supported");
		smsMsgs.put("bill.nohost.response", "No response from the host. To check the payment status of your bill, please select the Bill Payment option again");
		// sim.limit.reached takes a count in {0}. The two sim.no.info texts take the mobile
		// number, and the second also takes the date in {1}.
		smsMsgs.put("sim.not.supported", "The sim card charge purchase service is not currently supported");
		smsMsgs.put("sim.limit.reached", "The maximum daily number of sim charges that can be purchased via the mobile banking system is {0}");
		smsMsgs.put("sim.no.info", "No sim card charge has been purchased via this system by mobile no. {0}");
		smsMsgs.put("sim.no.info.date", "No sim card charge has been purchased via this system by mobile no. {0} in date {1}");
		// Short errors about the amount and IBAN fields.
		smsMsgs.put("amount.invalid", "Invalid amount");
		smsMsgs.put("iban.invalid" , "The IBAN code is invalid");
		smsMsgs.put("invalid.service", "This service is not available for Fund Transfer between banks service");
		smsMsgs.put("not.numeric", "The amount field is not numeric");
		smsMsgs.put("amount.zero", "Zero amount is not allowed");
		// Cheque status replies. Each puts one labelled value per line, and the long forms add the
		// amount in {2} and a date in {3}.
		smsMsgs.put("chq.passed", "Cheque has been paid\r\nCheque no.: {0}\r\nAccount no.: {1}\r\nCheque amount: {2} RLS\r\nPayment date: {3}");
		smsMsgs.put("chq.rejected", "Cheque has been rejected\r\nCheque no.: {0}\r\nAccount no.: {1}\r\nCheque amount: {2} RLS\r\nRejection date: {3}");
		smsMsgs.put("chk.notpayable", "Cheque is not payable\r\nCheque no.: {0}\r\nAccount no.: {1}");
		smsMsgs.put("chk.notpaycompletely", "Cheque has been partially paid\r\nCheque no.: {0}\r\nAccount no.: {1}");
		smsMsgs.put("chq.undelivered", "Cheque has not been alleged to the bank\r\nCheque no.: {0}\r\nAccount no.: {1}");
		smsMsgs.put("chq.invalid", "The cheque number {0} is invalid or does not belong to the {1} account");
		smsMsgs.put("chq.rejected.short", "Cheque has been rejected\r\nCheque no.: {0}\r\nAccount no.: {1}");
		smsMsgs.put("chq.passed.short", "Cheque has been paid\r\nCheque no.: {0}\r\nAccount no.: {1}");
		smsMsgs.put("chq.blocked", "Cheque has been blocked\r\nCheque no.: {0}\r\nAccount no.: {1}");
		// The announcement confirmation repeats the cheque and account slots and adds the amount
		// in {2}.
		smsMsgs.put("caa.a", "Cheque amount announced successfully\r\nCheque no.: {0}\r\nAccount no.: {1}\r\nCheque amount: {2} RLS");
		// One-way service replies. srv.as and srv.nr open with a bracketed [0] slot followed by
		// braced slots, like bill.i.
		smsMsgs.put("s","Your one-way services info updated on your mobile phone");
		smsMsgs.put("srv.as","[0] one-way service registered successfully for account {1}. The service will expire in {2}");
		smsMsgs.put("srv.rs","[0] one-way service removed successfully from account {1}");
		smsMsgs.put("srv.maxamount","The minimum amount for one-way service registeration is {0} RLS");
		smsMsgs.put("srv.regbefore","The requested one-way service has been registered by you before");
		smsMsgs.put("srv.regbefore.bsi","The requested Automatic Alarm for Last Three transactions has been registered by account no {0} before");
		smsMsgs.put("srv.repbyanother", "The requested one-way service for this account has been registered by another mobile before");
		smsMsgs.put("srv.nr", "[0] one-way service has not been registered for account {1} by mobile no. {2}. If your mobile no. has been changed, select the Transfer To Current SIM Card option from the One-Way Services menu");
		smsMsgs.put("srv.no.info","No one-way service on account(s) belonging to the specified customer id has been registered by mobile no. {0} in the system");
		smsMsgs.put("srv.no.info2","No one-way service on account(s) belonging to the specified customer id has been registered by mobile no. {0} in the system.Please register the one-way service");
		// The .bal variants add the balance as an extra slot after the plain form's slots.
		smsMsgs.put("tnf.a.bal","Transfer from account {0} to {1} completed successfully. Balance: {2} RLS");
		smsMsgs.put("tnf.a","Transfer from account {0} to {1} completed successfully");
		smsMsgs.put("tnf.duplicate.accounts","The fund transfer could not be accomplished due to source and destination accounts are the same");
		smsMsgs.put("tn1.invalid.dest.account","Destination account does not exist or fund can not be transferred to it");
		// tn1.a takes the amount and the destination owner's name. Its second sentence points the
		// user to the final approval step.
		smsMsgs.put("tn1.a", "The first step of the fund transfer operation with amount {0} to account Mr/Mrs {1} accomplished successfully." +
		" For final approval of the fund transfer select the Fund Transfer To Others Accounts option.");
		// ct1.a mirrors tn1.a for account-to-card transfers and names the menu for the second
		// step.
		smsMsgs.put("ct1.a", "The first step of the fund transfer operation with amount {0} rials to account Mr/Mrs {1} accomplished successfully." +
		" For final approval of the fund transfer select the Account to Card Transfer option from the Account Services menu.");
		// ft.limit.reached and ft.duplicate each take a time window in hours among their slots.
		smsMsgs.put("ft.minimum.amount","The amount is less than the minimum limit");
		smsMsgs.put("ft.maximum.amount","The amount is more than the maximum limit");
		smsMsgs.put("ft.limit.reached","The maximum transferable amount from each account in {0} hours is {1} RLS, so the requested fund transfer can not be accomplished now");
		smsMsgs.put("ft.duplicate", "This transfer has been done before with trace no. {0}. It is not possible to accomplish two fund " +
		"transfers with the same amounts and source and destination accounts within {1} hours");
		// The .bal forms add a balance slot. The tn2 texts put no currency word after the balance.
		smsMsgs.put("tn2.a.bal", "Transfer from account {0} to {1} completed successfully with referenceNo: {2}. Balance: {3} ");
		smsMsgs.put("tn2.a", "Transfer from account {0} to {1} completed successfully with referenceNo: {2}");
		smsMsgs.put("ft.notAllowed", "Operation is not allowed for this account type");
		// The balance line places {5} and {6} next to each other with no space, so whatever fills
		// {5} is printed directly before {6}.
		smsMsgs.put("ct2.a", "Transfer from account {0} to card {1} accomplished.\r\nDate: {2}\r\nAmount: {3} RLS\r\nReference no.: {4}");
		smsMsgs.put("ct2.a.bal", "Transfer from account {0} to card {1} accomplished.\r\nDate: {2}\r\nAmount: {3} RLS\r\nReference no.: {4}" +
		"\r\n\r\nBalance: {5}{6} RLS");
		smsMsgs.put("tn4.a", "Transfer from account {0} to {1} accomplished.\r\nDate: {2}\r\nAmount: {3} \r\nReference no.: {4}");
		smsMsgs.put("tn4.a.bal","Transfer from account {0} to {1} accomplished.\r\nDate: {2}\r\nAmount: {3} \r\nReference no.: {4}" +
		"\r\n\r\nBalance: {5}{6} ");
		// Inter-bank results take the IBAN or account in {0}, the amount in {1} and the trace
		// number in {2}.
		smsMsgs.put("tn5.a.bal","Fund transfer to account with IBAN: {0} \r\nand amount {1} Rials \r\nwith trace no. {2} sent to the destination bank");
		smsMsgs.put("lon.a.bal", "Loan payment to IBAN: {0} \r\nand amount {1} Rials \r\nwith trace no. {2} sent to the destination bank");
		smsMsgs.put("lon.a.bal.inter", "Loan payment to account: {0} \r\nand amount {1} Rials \r\nwith trace no. {2} sent to the destination bank");
		// Five slots, starting with the loan ID. getLoanInfoMessage builds a similar text in code
		// from four values without the loan ID.
		smsMsgs.put("lon.info", ""
				+ "Loan ID: {0}\r\n" +
		"Current Installment amount: {1} rials\r\n" +
		"Current Installment Due Date : {2}\r\n" +
		"No. of Delayed Installments : {3}\r\n" +
		"Delayed Debt Amount : {4} rials");
		// These loan errors are put again further down under the same keys. The later puts replace
		// these values.
		smsMsgs.put("lon.invalid.id","The loan ID is inavlid");
		smsMsgs.put("lon.settlement.step","The loan is in settlement step");
		smsMsgs.put("lon.abnormal","The loan state is abnormal");
		smsMsgs.put("lon.not.completed","The loan is not completetd");
		smsMsgs.put("lon.amount","The amount payed must be smaller than payable amount");
		smsMsgs.put("lon.invalid.cusID","The loan ID does not belong to this customer ID");
		// {0} and {1} are the start and end of the service window.
		smsMsgs.put("tn5.mq", "The PAYA service is only available between {0} and {1} in working days");
		smsMsgs.put("tn5.invalid.pID","The payment ID entered is invalid");
		// The rep and srp texts cover the two transfer-to-current-SIM commands.
		smsMsgs.put("rep.duplicate.mobile.nos","Transferring accounts information did not accomplished since source & destination mobile numbers are the same");
		smsMsgs.put("srp.duplicate.mobile.nos","Transferring one-way services information did not accomplished since source & destination mobile numbers are the same");
		// Both texts use a bracketed [0] slot, like bill.i.
		smsMsgs.put("gap.ic", "To obtain the account password, the card number must belong to [0]");
		smsMsgs.put("lca.ic", "This service is only available for the card number belong to [0]");
		// scc.a.card extends scc.a with a masked card number in {5} and the issuer in {6}.
		// scc.a.tax keeps the same five slots as scc.a.
		smsMsgs.put("scc.a", "[0] sim card charge with amount of {1} rials has been purchased.\r\nCharge serial no.: {2}\r\nPin: {3}\r\nTrace no.: {4}");
		smsMsgs.put("scc.a.card", "[0] sim card charge with amount of {1} rials has been purchased.\r\nCharge serial no.: {2}\r\nPin: {3}\r\nTrace no.: {4}" +
		"\r\nCard No: ************{5} \r\nIssuer Bank: {6}");
		smsMsgs.put("scc.a.tax", "[0] sim card charge with amount of {1} rials has been purchased (including tax).\r\nCharge serial no.: {2}\r\nPin: {3}" +
		"\r\nTrace no.: {4}");
		// default.acc takes the account number in its single slot.
		smsMsgs.put("default.acc", "Account number {0} became your default account");
		// The activation reply carries the serial in {0} and the password in {1}, then tells the
		// user to delete the message.
		smsMsgs.put("dpa.a", "Mobile Bank activated.\r\n" +
				"Mobile Bank Serial No: {0}\r\n" +
				"Mobile Bank Password: {1}\r\n\r\n" +
		"Please remember the Serial No & Password and delete this message immediately.");
		// Replies about the mobile bank state. The .cus forms take a customer ID and the .mob
		// forms take a mobile number.
		smsMsgs.put("dp.not.assigned","Mobile Bank have not been activated for customer id {0}. If you have already requested for mobile bank activation in bank's branch, kindly resend your request via the mobile banking system tomorrow, otherwise refer to one of the bank's branches for requesting");
		smsMsgs.put("dp.reactivation.required","To activate the mobile bank, please select the Mobile Bank Reactivation option from the Settings menu");
		smsMsgs.put("dp.invalid.serial.no","Invalid Mobile Bank serial no.");
		smsMsgs.put("dp.locked.cus","Mobile Bank has been deactivated for customer id {0}. To reactivate the Mobile Bank, please refer to the bank's branch");
		smsMsgs.put("dp.locked.mob","Mobile Bank has been deactivated for mobile no. {0}. To reactivate the Mobile Bank, please refer to the bank's branch");
		smsMsgs.put("dp.alocked.cus","Mobile Bank has been deactivated for customer id {0}");
		smsMsgs.put("dp.alocked.mob","Mobile Bank has been deactivated for mobile no. {0}");
		smsMsgs.put("dp.nota","Mobile Bank has not been activated for customer id {0}");
		smsMsgs.put("dp.nota.mob","Mobile Bank has not been activated for customer id {0} and mobile no. {1}. If your mobile no. has been changed, please refer to bank's branch for mobile bank reactivation");
		smsMsgs.put("dpd.a.cus","Mobile Bank deactivated for customer id {0}");
		smsMsgs.put("dpd.a.mob","Mobile Bank deactivated for mobile no. {0}");
		// cus.id.invalid and dpd.cus.id.invalid share their first sentence. Only the first adds
		// the advice about a changed number.
		smsMsgs.put("cus.id.invalid","Customer id {0} has not been assigned to mobile no. {1} in the system. If your mobile no. has been changed, please refer to bank's branch for mobile bank reactivation");
		smsMsgs.put("dpd.cus.id.invalid","Customer id {0} has not been assigned to mobile no. {1} in the system");
		smsMsgs.put("cus.not.defined","For using this service, kindly refer to the bank's branch in order to declare your mobile no.");

		// cur.a has ten slots in three blocks of value, date and time, plus the currency code in
		// {0}.
		smsMsgs.put("other.cus.acct", "The account no. {0} does not belong to your customer ID so the operation is not allowed.");
		smsMsgs.put("cur.invalid", "The currency code {0} is invalid");
		smsMsgs.put("cur.a", "Currency Code: {0}\r\n\r\n" +
				"Reference Rate: {1} RLS\r\nDate: {2}\r\nTime: {3}\r\n\r\n" +
				"Sale Rate: {4} RLS\r\nDate: {5}\r\nTime: {6}\r\n\r\n" +
		"Buy Rate: {7} RLS\r\nDate: {8}\r\nTime: {9}");
		smsMsgs.put("cur.not.def", "Your currency rate has not been defined");
		// Card replies. blc, bl2 and bac each start with the date and a masked card number, and
		// bl2 and bac use adjacent slot pairs for their amounts.
		smsMsgs.put("card.invalid", "Invalid card number");
		smsMsgs.put("card.announce", "Lost card announcement accomplished");
		smsMsgs.put("blc", "Date: {0}\r\nCard no.: ************{1}\r\nBalance: {2}{3} RLS \r\nIssuer Bank: {4} ");
		smsMsgs.put("bl2", "Date: {0}\r\nCard no.: ************{1}\r\nActual balance: {2}{3} RLS" +
		"\r\nAvailable balance: {4}{5} RLS");
		smsMsgs.put("bac", "Date: {0}\r\nCard no.: ************{1}\r\nRemained credit: {2}{3} RLS" +
		"\r\nRemained debt: {4}{5} RLS" +
		"\r\nCredit limit: {6}{7} RLS");


		// The iv.* keys with numeric suffixes repeat wording from the acc.* entries, so editing
		// one text does not change its twin.
		smsMsgs.put("buz.nomessage", "No message to send again");
		smsMsgs.put("iv.0011", "This service is only available for personal and not shared accounts");
		smsMsgs.put("iv.0012", "This service is only available for personal and not shared accounts ");
		smsMsgs.put("iv.0001", "Invalid account number");
		smsMsgs.put("iv.0002", "Invalid account password");
		smsMsgs.put("iv.0003", "Your account is either closed, inactive, or shows no activity");
		smsMsgs.put("iv.0005", "Your account password is not defined in the system");
		smsMsgs.put("iv.0103","Invalid account number");
		smsMsgs.put("iv.0600","Your request accomplished successfully");
		smsMsgs.put("iv.3100","");
		smsMsgs.put("iv.3103","Your account has no transaction");

		// The entries below reuse lon.amount, lon.invalid.id and lon.settlement.step.
		// Hashtable.put replaces an existing value, so these are the texts get returns for those
		// keys.
		smsMsgs.put("acc.dest.different.currency", "Source and destination accounts are not in a same currency type");
		smsMsgs.put("lon.account.not.ghesti" , "Loan account type is not correct");
		smsMsgs.put("lon.amount" , "The amount payed must be smaller than payable amount");
		smsMsgs.put("lon.gobranch" , "Please refer to the branch");
		smsMsgs.put("lon.invalid.id" , "The Loan ID is inavlid");
		smsMsgs.put("lon.no.contract", "No contract for loan is registered");
		smsMsgs.put("lon.pay.zero", "Total payed amount of loan is zero");
		smsMsgs.put("lon.settlement.step", "Loan is in settlement step");
		smsMsgs.put("lon.unfinished.trans", "Account has unfinished transaction");

		// The s.* keys with numeric suffixes are reply texts. The same suffix with and without a
		// letter, as in s.41 and s.c41, holds different wording.
		smsMsgs.put("s.03","Bills issued by this organization are not supported via this system");
		smsMsgs.put("s.a03","The sim card charge you requested is not available now via the mobile banking system");
		smsMsgs.put("s.44","Incorrect bill information");
		smsMsgs.put("s.30","Incorrect bill information");
		smsMsgs.put("s.a44","No [0] sim card charge with amount {1} RLS is currently available for saling via the mobile banking system");
		smsMsgs.put("s.a45","Your balance is positive");
		smsMsgs.put("s.b45","Your balance is negative");
		smsMsgs.put("s.48","The [0] bill with amount {1} RLS and reference no. {2} had been paid on {3}");
		smsMsgs.put("s.57","Bill payment via the mobile banking system is not supported with this cart type");
		smsMsgs.put("s.a57","Buying sim card charge via the mobile banking system is not supported with this cart type");
		smsMsgs.put("s.92","No service is available for this card type");
		smsMsgs.put("s.33","Your card is expired");
		smsMsgs.put("s.36","Your bill is past due");
		smsMsgs.put("s.37","Your bill has been paid before");
		smsMsgs.put("s.41","Your card is announced as lost");
		smsMsgs.put("s.c41","Your card has been already announced as lost");
		smsMsgs.put("s.43","Your card is announced as stolen");
		smsMsgs.put("s.c43","Your card has been already announced as stolen");
		smsMsgs.put("s.51","Insufficient funds for the requested");
		smsMsgs.put("s.a51","Insufficient funds for buying the sim card charge");
		smsMsgs.put("s.55","Invalid card password");
		smsMsgs.put("s.56","Invalid card number");
		smsMsgs.put("s.75","The number of continuous invalid entered card passwords has exceeded its limit");
		smsMsgs.put("s.79","Invalid card number");
		smsMsgs.put("s.02","Invalid card password");
		smsMsgs.put("s.01","Invalid card number");
		smsMsgs.put("s.14","Invalid card number");

		// Short transaction type words under t.* keys, several sharing the same word.
		smsMsgs.put("t.141","Removal");
		smsMsgs.put("t.202","Decharge");
		smsMsgs.put("t.438","Payment");
		smsMsgs.put("t.444","Buy");
		smsMsgs.put("t.446","Removal");
		smsMsgs.put("t.447","Settlement");
		smsMsgs.put("t.448","Buy");
		smsMsgs.put("t.458","Fee");


		// Card statement entry descriptions under c.* keys. Many keys share one phrase.
		smsMsgs.put("c.100","membership due");
		smsMsgs.put("c.102","card renewal");
		smsMsgs.put("c.103","card issuance");
		smsMsgs.put("c.104","card issuance");
		smsMsgs.put("c.110","purchase wage");
		smsMsgs.put("c.143","purchase more than credit penalty");
		smsMsgs.put("c.150","membership due return");
		smsMsgs.put("c.151","additional card wage return");
		smsMsgs.put("c.200","purchase");
		smsMsgs.put("c.202","purchase");
		smsMsgs.put("c.203","purchase return");
		smsMsgs.put("c.250","purchase return");
		smsMsgs.put("c.252","purchase return");
		smsMsgs.put("c.253","purchase return reversal");
		smsMsgs.put("c.300","cash withdrawals");
		smsMsgs.put("c.303","bill payment");
		smsMsgs.put("c.353","bill payment return");
		smsMsgs.put("c.400","branch reimbursement");
		smsMsgs.put("c.401","ATM reimbursement");
		smsMsgs.put("c.402","branch reimbursement");
		smsMsgs.put("c.403","branch reimbursement");
		smsMsgs.put("c.404","ATM reimbursement");
		smsMsgs.put("c.450","reimbursement return");
		smsMsgs.put("c.452","reimbursement return");
		smsMsgs.put("c.500","reimbursement from account");
		smsMsgs.put("c.602","late penalty");
		smsMsgs.put("c.603","");
		smsMsgs.put("c.710","settlement");
		smsMsgs.put("c.910","membership due reform");
		smsMsgs.put("c.911","additional card wage reform");
		smsMsgs.put("c.912","card renewal wage reform");
		smsMsgs.put("c.913","card issuance wage reform");
		smsMsgs.put("c.914","card issuance wage reform");
		smsMsgs.put("c.915","credit insurance wage reform");
		smsMsgs.put("c.916","purchase more than credit penalty reform");
		smsMsgs.put("c.917","purchase reform");
		smsMsgs.put("c.918","purchase return reform");
		smsMsgs.put("c.919","branch reimbursement reform");
		smsMsgs.put("c.920","late penalty reform");
		smsMsgs.put("c.921","obligation payment reform");
		smsMsgs.put("c.922","ATM reimbursement reform");
		smsMsgs.put("c.923","reimbursement from account reform");
		smsMsgs.put("c.924","ATM reimbursement reform");

		// getBillPaymentMessage looks up its billType argument in this table. With "bWA" it prints
		// "water".
		smsMsgs.put("bWA","water");
		smsMsgs.put("bEL","electricity");
		smsMsgs.put("bGA","gas");
		smsMsgs.put("bTC","telephone");
		smsMsgs.put("bMC","mobile");
		smsMsgs.put("bMN","municipality");
		smsMsgs.put("bTX","tax");
		smsMsgs.put("bUD","");

		// st.N holds operator names and cat.N holds charge amounts. The amounts are stored as
		// plain digit strings with no separators.
		smsMsgs.put("st.0","Hamrahe Aval");
		smsMsgs.put("st.1","Talia");
		smsMsgs.put("st.2","Irancell");
		smsMsgs.put("st.3","Rightel");
		smsMsgs.put("cat.0","100000");
		smsMsgs.put("cat.1","200000");
		smsMsgs.put("cat.2","400000");
		smsMsgs.put("cat.3","20000");
		smsMsgs.put("cat.4","50000");
		smsMsgs.put("cat.5","10000");
		smsMsgs.put("cat.6","500000");

		// Keys ending in ".title" sit next to the plain six-digit keys further down. The same
		// digits map to differently worded titles in the two places.
		smsMsgs.put("603769.title","Bank Saderat Iran");
		smsMsgs.put("603799.title","Bank Melli Iran");
		smsMsgs.put("627648.title","Export Development Bank of Iran");
		smsMsgs.put("627961.title","Bank of Industry and Mine");
		smsMsgs.put("502938.title","Bank Day");
		smsMsgs.put("636214.title","Bank Ayandeh");
		// The generic success reply. iv.0600 holds the same text under its own key.
		smsMsgs.put("a", "Your request accomplished successfully");

		// mtn.a takes the daily limit in {0} and the per-transaction limit in {1}.
		smsMsgs.put("mtn.a", "Your daily transfer limit amount is set to {0} RLS and trasfer limit per transaction is set to {1} RLS");
		smsMsgs.put("ft.limit.trn.reached", "The maximum transferable amount from each account in a transaction is {0} RLS," +
		" so the requested fund transfer can not be accoumplished now");
		smsMsgs.put("mtn.limit.amount", "The maximum transferable amount from each account in {0} hours is {1} RLS," +
		" please enter a lower amount");
		// The texts for "b" and "cal" end with a space so a value joined after them stays
		// separated.
		smsMsgs.put("b"				,   "Balance: ");
		smsMsgs.put("cal"			, 	"Accounts list of ");
		smsMsgs.put("noservice", 	"The service is not available. We apologize for inconvenience");
		// {0} and {1} are a site name and an address. The texts are joined across three literals
		// without changing the slots.
		smsMsgs.put("noservice.version", 	"The request service is not available for your version of the mobile banking application." +
				" Kindly download the new version of the mobile banking application from the {0}" +
		" website at {1}");
		smsMsgs.put("noservice.disabled",   "The requested service has been disabled. We apologize for inconvenience");
		smsMsgs.put("noservice.reactivate", "To use this service, you must first apply the Mobile Bank Reactivation option from the Settings menu");
		smsMsgs.put("noinfo", 			"Your information does not exist in the system");
		smsMsgs.put("noinfo.reg", 			"Your information does not exist in the system.Please register the service");

		// balance.with.sign puts two slots side by side before " RLS". bal and ba2 use the same
		// pairing for each amount.
		smsMsgs.put("balance",			"Account balance: {0} RLS");
		smsMsgs.put("balance.with.sign","Account balance: {0}{1} RLS");
		smsMsgs.put("bal", 				"Date: {0}\r\nAccount no.: {1}\r\nBalance: {2}{3}");
		smsMsgs.put("ba2",				"Date: {0}\r\nAccount no.: {1}\r\nActual balance: {2}{3} \r\nAvailable balance: {4}{5} ");

		// Replies confirming information transfers and reporting corrupt requests. The .s form
		// leaves out the reactivation advice.
		smsMsgs.put("mobilenochange",	  "Information transfer to current SIM card accomplished successfully");
		smsMsgs.put("lineinfoupdate","The Connecting Line information updated on your handset");
		smsMsgs.put("rcvmsgincorrect",    "The received message is invalid");
		smsMsgs.put("request.corrupt", 	"Your request delivered incorrectly. Please try again (In case of reoccuring this situation, apply the Mobile Bank Reactivation option from the Settings menu)");
		smsMsgs.put("request.corrupt.s", 	"Your request delivered incorrectly. Please try again");
		smsMsgs.put("withdrawal"	,   "withdrawal");
		smsMsgs.put("deposit"			,    "deposit");
		// {0} is the latest version and {1} the web address.
		smsMsgs.put("version", 		"Currently the last version of the mobile banking application is {0}. Kindly download the last version of the mobile banking " +
				"application from the bank website at {1}");
		smsMsgs.put("ver.cur", 		"Your installed version is the last one");
		// Same phrases as SPECIAL_TXNs, LAST_3_TXNs and TXNs_OVER_A_SPECIFIED_AMOUNT, without the
		// trailing space of SPECIAL_TXNs.
		smsMsgs.put("st.trn"			, 	"Last Three Transactions");
		smsMsgs.put("st.spl"			, 	"Special Transactions");
		smsMsgs.put("st.max"			, 	"Specified Amount Transactions");

		// Token and authentication replies. ws.token.709 uses the bracketed [0] slot.
		smsMsgs.put("tn.settlement.id.invalid", "Payment ID is invalid.");
		smsMsgs.put("token.false", "Token PIN is not valid.");
		smsMsgs.put("ws.token.709", "Token not verified. In order to get the Token device go to Internet Bank of [0].");
		smsMsgs.put("auth.201", "Code Replay Attempt");
		smsMsgs.put("auth.205", "Inactive Days Reached.");
		smsMsgs.put("cht.nocheck", "There is no cheque for previous mobile number.");
		// Transaction description words under keys made of "31t" and a three-character code. Many
		// codes share one word.
		smsMsgs.put("31t001", "cash");
		smsMsgs.put("31t002", "cheque");
		smsMsgs.put("31t004", "salary");
		smsMsgs.put("31t005", "interest");
		smsMsgs.put("31t006", "tax");
		smsMsgs.put("31t007", "cheque");
		smsMsgs.put("31t008", "transfer");
		smsMsgs.put("31t009", "fee");
		smsMsgs.put("31t010", "cheque");
		smsMsgs.put("31t012", "tax");
		smsMsgs.put("31t014", "transfer");
		smsMsgs.put("31t015", "transfer");
		smsMsgs.put("31t016", "payment");
		smsMsgs.put("31t017", "transfer");
		smsMsgs.put("31t020", "fee");
		smsMsgs.put("31t022", "salary");
		smsMsgs.put("31t025", "bill");
		smsMsgs.put("31t026", "loan");
		smsMsgs.put("31t027", "loan");
		smsMsgs.put("31t028", "interest");
		smsMsgs.put("31t029", "interest");
		smsMsgs.put("31t030", "loan");
		smsMsgs.put("31t032", "card");
		smsMsgs.put("31t033", "inactive");
		smsMsgs.put("31t034", "inactive");
		smsMsgs.put("31t049", "transfer");
		smsMsgs.put("31t051", "atm");
		smsMsgs.put("31t052", "transfer");
		smsMsgs.put("31t053", "transfer");
		smsMsgs.put("31t055", "fee");
		smsMsgs.put("31t056", "cheque");
		smsMsgs.put("31t057", "interest");
		smsMsgs.put("31t059", "bonus");
		smsMsgs.put("31t060", "bill");
		smsMsgs.put("31t061", "transfer");
		smsMsgs.put("31t062", "transfer");
		smsMsgs.put("31t063", "interest");
		smsMsgs.put("31t064", "transfer");
		smsMsgs.put("31t065", "share");
		smsMsgs.put("31t066", "pos");
		smsMsgs.put("31t067", "pos");
		smsMsgs.put("31t068", "pos");
		smsMsgs.put("31t069", "pos");
		smsMsgs.put("31t070", "fee");
		smsMsgs.put("31t072", "fee");
		smsMsgs.put("31t073", "interest");
		smsMsgs.put("31t074", "transfer");
		smsMsgs.put("31t075", "transfer");
		smsMsgs.put("31t077", "loan");
		smsMsgs.put("31t080", "interest");
		smsMsgs.put("31t085", "cheque");
		smsMsgs.put("31t086", "fcurency");
		smsMsgs.put("31t087", "fee");
		smsMsgs.put("31t088", "transfer");
		smsMsgs.put("31t089", "transfer");
		smsMsgs.put("31t090", "revisory");
		smsMsgs.put("31t099", "salary");
		smsMsgs.put("31t103", "interest");
		smsMsgs.put("31t104", "interest");
		smsMsgs.put("31t105", "interest");
		smsMsgs.put("31t106", "interest");
		smsMsgs.put("31t107", "interest");
		smsMsgs.put("31t108", "interest");
		smsMsgs.put("31t113", "keler");
		smsMsgs.put("31t114", "bonus");
		smsMsgs.put("31t116", "bonus");
		smsMsgs.put("31t117", "advancement");
		smsMsgs.put("31t120", "bill");
		smsMsgs.put("31t121", "transfer");
		smsMsgs.put("31t123", "payment");
		smsMsgs.put("31t124", "bonus");
		smsMsgs.put("31t125", "bonus");
		smsMsgs.put("31t126", "bonus");
		smsMsgs.put("31t127", "bonus");
		smsMsgs.put("31t128", "bonus");
		smsMsgs.put("31t129", "bonus");
		smsMsgs.put("31t130", "interest");
		smsMsgs.put("31t131", "bonus");
		smsMsgs.put("31t132", "bonus");
		smsMsgs.put("31t133", "bonus");
		smsMsgs.put("31t134", "bonus");
		smsMsgs.put("31t135", "bonus");
		smsMsgs.put("31t136", "bonus");
		smsMsgs.put("31t137", "bonus");
		smsMsgs.put("31t138", "bonus");
		smsMsgs.put("31t139", "atm");
		smsMsgs.put("31t140", "pinpad");
		smsMsgs.put("31t141", "atm");
		smsMsgs.put("31t142", "pinpad");
		smsMsgs.put("31t143", "purchase");
		smsMsgs.put("31t144", "insurance");
		smsMsgs.put("31t145", "transfer");
		smsMsgs.put("31t146", "cheque");
		smsMsgs.put("31t151", "interest");
		smsMsgs.put("31t152", "interest");
		smsMsgs.put("31t153", "fee");
		smsMsgs.put("31t156", "cheque");
		smsMsgs.put("31t161", "transfer");
		smsMsgs.put("31t162", "transfer");
		smsMsgs.put("31t163", "transfer");
		smsMsgs.put("31t165", "salary");
		smsMsgs.put("31t176", "purchase");
		smsMsgs.put("31t177", "transfer");
		smsMsgs.put("31t178", "transfer");
		smsMsgs.put("31t179", "fee");
		smsMsgs.put("31t180", "card");
		smsMsgs.put("31t181", "card");
		smsMsgs.put("31t182", "insurance");
		smsMsgs.put("31t185", "mini statement");
		smsMsgs.put("31t186", "reserve");
		smsMsgs.put("31t187", "bill");
		smsMsgs.put("31t188", "buy charge");
		smsMsgs.put("31t189", "payment");
		smsMsgs.put("31t190", "bill");
		smsMsgs.put("31t191", "bonus");
		smsMsgs.put("31t192", "bonus");
		smsMsgs.put("31t193", "bonus");
		smsMsgs.put("31t194", "overtime");
		smsMsgs.put("31t195", "bonus");
		smsMsgs.put("31t196", "interest");
		smsMsgs.put("31t207", "telbank fee");
		smsMsgs.put("31t208", "mobile bank fee");
		smsMsgs.put("31t230", "card");
		smsMsgs.put("31t231", "membership");
		smsMsgs.put("31t232", "card");
		smsMsgs.put("31t233", "fine");
		smsMsgs.put("31t234", "fine");
		smsMsgs.put("31t235", "interest");
		smsMsgs.put("31t237", "revisory");
		smsMsgs.put("31t238", "interest");
		smsMsgs.put("31t239", "interest");
		smsMsgs.put("31t240", "interest");
		smsMsgs.put("31t241", "salary");
		smsMsgs.put("31t242", "gasbill");
		smsMsgs.put("31t243", "mobilebill");
		smsMsgs.put("31t252", "transfer");
		smsMsgs.put("31t253", "transfer");
		smsMsgs.put("31t254", "interest");
		smsMsgs.put("31t255", "interest");
		smsMsgs.put("31t256", "interest");
		smsMsgs.put("31t291", "bill");
		smsMsgs.put("31t400", "fee");
		smsMsgs.put("31t401", "fee");
		smsMsgs.put("31t402", "fee");
		smsMsgs.put("31t404", "transfer");
		smsMsgs.put("31t405", "transfer");
		smsMsgs.put("31t406", "transfer");
		smsMsgs.put("31t407", "fee");
		smsMsgs.put("31t421", "fee");
		smsMsgs.put("31t422", "cheque");
		smsMsgs.put("31t428", "card");
		smsMsgs.put("31t429", "cheque");
		smsMsgs.put("31t431", "membership");
		smsMsgs.put("31t432", "interest");
		smsMsgs.put("31t433", "fine");
		smsMsgs.put("31t436", "card");
		smsMsgs.put("31t437", "card");
		smsMsgs.put("31t438", "bill");
		smsMsgs.put("31t439", "powerbill");
		smsMsgs.put("31t440", "tellbill");
		smsMsgs.put("31t441", "waterbill");
		smsMsgs.put("31t442", "gasbill");
		smsMsgs.put("31t443", "mobilebill");
		smsMsgs.put("31t444", "pos");
		smsMsgs.put("31t445", "pos");
		smsMsgs.put("31t446", "pinpad");
		smsMsgs.put("31t447", "pinpad");
		smsMsgs.put("31t448", "internet");
		smsMsgs.put("31t449", "revisory");
		smsMsgs.put("31t459", "parsian card");
		smsMsgs.put("31t460", "talia");
		smsMsgs.put("31t500", "interest");
		smsMsgs.put("31t509", "mobile bank transfer");
		smsMsgs.put("31t510", "telbank transfer");
		smsMsgs.put("31t700", "transfer");
		smsMsgs.put("31t701", "powerbill");
		smsMsgs.put("31t702", "powerbill return");
		smsMsgs.put("31t703", "telbill");
		smsMsgs.put("31t704", "telbill return");
		smsMsgs.put("31t705", "waterbill");
		smsMsgs.put("31t706", "waterbill return");
		smsMsgs.put("31t707", "gasbill");
		smsMsgs.put("31t708", "gasbill return");
		smsMsgs.put("31t709", "mobilebill");
		smsMsgs.put("31t710", "mobilebill return");
		smsMsgs.put("31t711", "bill");
		smsMsgs.put("31t712", "bill return");
		smsMsgs.put("31t713", "bill");
		smsMsgs.put("31t714", "bill return");
		smsMsgs.put("31t737", "PAYA transfer - mobile bank");
		smsMsgs.put("31t739", "PAYA transfer - telbank");
		smsMsgs.put("31t800", "bill");
		// Keys are case-sensitive, so both letter cases are stored for these two codes and either
		// spelling finds "fcurency".
		smsMsgs.put("31tF38", "fcurency");
		smsMsgs.put("31tF39", "fcurency");
		smsMsgs.put("31tf38", "fcurency");
		smsMsgs.put("31tf39", "fcurency");
		smsMsgs.put("31tCHQ", "bounced cheque");

		// The doubled backslash in the literal puts a single backslash into the SMS text.
		smsMsgs.put("lng.list", "Available Language options: 0 Pinglish \\ 1 English & 2 or 3 Farsi");
		smsMsgs.put("acc.codelimiterror", "You can not register any more accounts of this type");
		// Plain six-digit keys mapping to bank names. Their wording differs from the ".title"
		// entries and from the bank fields above.
		smsMsgs.put("627412", "Bank Eqhtesad e Novin");
		smsMsgs.put("622106", "Bank Parsian");
		smsMsgs.put("627760", "Bank Post");
		smsMsgs.put("627353", "Bank Tejarat");
		smsMsgs.put("627648", "Bank Bank Toseh & Saderat");
		smsMsgs.put("589463", "Bank Refah");
		smsMsgs.put("621986", "Bank Saman");
		smsMsgs.put("589210", "Bank Sepah");
		smsMsgs.put("603769", "Bank Saderat Iran");
		smsMsgs.put("627961", "Bank SanatMadan");
		smsMsgs.put("627488", "Bank Karafarin");
		smsMsgs.put("502910", "Bank Karafarin");
		smsMsgs.put("603770", "Bank Keshavarzi");
		smsMsgs.put("639217", "Bank Keshavarzi");
		smsMsgs.put("628023", "Bank Maskan");
		smsMsgs.put("610433", "Bank Melat");
		smsMsgs.put("603799", "Bank Meli Iran");
		smsMsgs.put("639347", "Bank Pasargad");
		smsMsgs.put("502229", "Bank Pasargad");
		smsMsgs.put("639607", "Bank Sarmayeh");
		smsMsgs.put("639346", "Bank Sina");
		smsMsgs.put("628157", "Bank Etebari e Tose");
		smsMsgs.put("502806", "Bank Shahr");
		smsMsgs.put("606373", "Bank Mehr e Iran");
		smsMsgs.put("502908", "Bank Tose e Tavaon");
		smsMsgs.put("502938", "Bank Day");
		smsMsgs.put("636214", "Bank Ayandeh");
		smsMsgs.put("627381", "Bank Ansar");
		// Fallback label stored under the key "other".
		smsMsgs.put("other", "other");
	}

	/**
	 * The result is a confirmation text with CRLF endings, in one of two layouts. Each layout can
	 * add the destination owner's name. With isRial true and currencySupport true, the amount goes
	 * through getAmountConsideringCurrency with no sign and isFundTransfer true.
	 */
	@Override
	public String getFundTransferMessage(String srcAccountNum, String destAccountNum, String amount,
			String userName, boolean has2ndSystem, boolean isRial, boolean currencySupport){

		// The text is built with a StringBuffer. lineEndings holds the CRLF used between every
		// line.
		StringBuffer strBuff = new StringBuffer();
		String lineEndings = "\r\n";
		// The compact layout is used only when has2ndSystem is true and BINCode.value is not the
		// code whose branch sets BIN_SYS to "". Every other case falls to the full layout below.
		if (has2ndSystem&&!"DAY".equals(BINCode.value)) {
			// With source "S", BIN_SYS "Y" and destination "D", this writes "Transfer from account
			// S to Y account D\r\nAmount: ".
			strBuff.append("Transfer from account " + srcAccountNum + " to " + BIN_SYS + " account " + destAccountNum + lineEndings).append("Amount: ");
			// With isRial false the amount text is appended unchanged, with no unit.
			if(isRial){
				// Without currency support, an amount "5000" is written as "5000 rials".
				if(!currencySupport)
					strBuff.append(amount + " rials");
				else{
					// The currency code is taken from characters 10 and 11 of the destination
					// account. destAccountNum must be at least 12 characters long, or substring
					// throws StringIndexOutOfBoundsException. For example, "1234567890011" yields
					// "01". Passing true as isFundTransfer means the amount is never split into a
					// fractional part.
					String currencyCode = destAccountNum.substring(10, 12);
					strBuff.append(getAmountConsideringCurrency(currencyCode, amount, currencySupport, "", true));
				}
			}
			else
				strBuff.append(amount);
			// With a null userName the compact layout ends right after the amount, with no line
			// ending. A non-null name adds the owner caption and the name on separate lines.
			if (userName != null)
				strBuff.append(" " + lineEndings + "Destination account owner:" + " " + lineEndings+ userName+ " " + lineEndings);
		} else {
			// With "S" and "D" the full layout starts "Transfer from account:\r\n S to
			// account:\r\nD\r\nAmount: ". The space before S comes from the literal.
			strBuff.append("Transfer from account:" + lineEndings + " " + srcAccountNum + " to account:"
					+ lineEndings + destAccountNum + lineEndings +"Amount: ");
			if(isRial){
				if(!currencySupport)
					strBuff.append(amount + " rials");
				else{
					// Same rule as the compact layout: characters 10 and 11 of destAccountNum give
					// the currency code, and the account must be at least 12 characters long.
					String currencyCode = destAccountNum.substring(10, 12);
					strBuff.append(getAmountConsideringCurrency(currencyCode, amount, currencySupport, "", true));
				}
			}
			else
				strBuff.append(amount);
			// Unlike the compact layout, a null userName here still appends CRLF, so the full
			// layout always ends with a line ending.
			if (userName != null)
				strBuff.append(lineEndings + "Destination account owner:" + " " + lineEndings+ userName+ " " + lineEndings);
			else
				strBuff.append(lineEndings);
		}

		return strBuff.toString();
	}

	/**
	 * Builds the account-to-card confirmation. It does not format by currency: the amount is
	 * always followed by " rial".
	 */
	@Override
	public String getFundTransferMessageCard(String accountNum, String cardNum, String amount,
			String userName){

		StringBuffer strBuff = new StringBuffer();
		String lineEndings = "\r\n";

		// With "A", "C" and "100" this writes "Transfer from account A to cart No:\r\nC\r\nAmount:
		// 100 rial\r\n".
		strBuff.append("Transfer from account " + accountNum + " to cart No:" + lineEndings + cardNum + lineEndings +
				"Amount: " + amount + " rial" + lineEndings);
		// The owner lines are added only for a non-null userName. Otherwise the text ends after
		// the amount line.
		if (userName != null)
			strBuff.append("Destination account owner: " +lineEndings + userName+ " " + lineEndings);

		return strBuff.toString();
	}

	/**
	 * Returns a single line with the bill type name and the amount, ending in CRLF.
	 */
	@Override
	public String getBillPaymentMessage (String billType, String amount ) {
		StringBuffer strBuff = new StringBuffer();
		String lineEndings = "\r\n";

		// billType is a key into smsMsgs. Hashtable.get throws NullPointerException for a null
		// key, and a key with no entry puts the text "null" into the sentence. For example, "bWA"
		// with "1200" gives "The water bill amount is: 1200 Rls.\r\n".
		strBuff.append("The " + smsMsgs.get(billType) + " bill amount is: " +amount + " Rls."+lineEndings);

		return strBuff.toString();
	}

	/**
	 * Joins four labelled values with CRLF between them and no line ending after the last. Unlike
	 * the lon.info SMS text, it has no loan ID line.
	 */
	@Override
	public String getLoanInfoMessage(String currentInstallmentAmount, String currentInstallmentDueDate,
			String NoDelayedInstallments, String delayedDebtAmount) {
		String lineEndings = "\r\n";
		return "Current Installment amount: " + currentInstallmentAmount + lineEndings +
		"Current Installment Due Date : " + currentInstallmentDueDate + lineEndings +
		"No. of Delayed Installments : " + NoDelayedInstallments + lineEndings +
		"Delayed Debt Amount " + delayedDebtAmount;
	}

	/**
	 * With "123" the result is "This will remove the 123 number. Are you sure?", taking the
	 * question from ARE_YOU_SURE.
	 */
	@Override
	public String getSMSServerNoDeleteConfirmMessage(String smsServerNo) {
		return "This will remove the " + smsServerNo + " number. " + ARE_YOU_SURE;
	}

	/**
	 * isDigipass picks the noun. "New " gives "New PIN " when true and "New Password " when false,
	 * because PIN has no trailing space and PWD has one.
	 */
	@Override
	public String getPwdCaption(boolean isDigipass, String pwdStr) {
		return isDigipass ? (pwdStr + PIN + " "):(pwdStr + PWD);
	}

	/**
	 * Same choice as the two-argument form, with repetitionStr joined at the end. "New " and
	 * "Repetition " give "New PIN Repetition " or "New Password Repetition ".
	 */
	@Override
	public String getPwdCaption(boolean isDigipass, String pwdStr, String repetitionStr) {
		return isDigipass ? (pwdStr + PIN + " " + repetitionStr):(pwdStr + PWD + repetitionStr);
	}

	/**
	 * The text is built from nEnglish alone. "8" gives "must be 8 digits", which starts in
	 * lowercase so it can follow a field label.
	 */
	@Override
	public String getMustBeNDigitsErrorCaption(String nEnglish, String nPersian) {
		return "must be " + nEnglish + " digits";
	}

	/**
	 * Built the same way as the digits caption. "4" gives "must be 4 characters".
	 */
	@Override
	public String getMustBeNCharactersErrorCaption(String nEnglish, String nPersian) {
		return "must be " + nEnglish + " characters";
	}

	/**
	 * The count comes from the inherited getUnreadMsgs. Three unread messages give "Message Box
	 * (3)", and zero or a negative count gives the plain "Message Box".
	 */
	@Override
	public String getMessageBoxCaption(boolean isTitle) {
		int unreadMsgs =  getUnreadMsgs();
		return unreadMsgs > 0 ?
					("Message Box (" + unreadMsgs + ")"):
						"Message Box";
	}

	/**
	 * The count is put in front with no check, so zero gives "0 Incoming Messages from Mobile
	 * Banking System".
	 */
	@Override
	public String getIncomingMessagesCaption() {
		return getIncomingMsgsCount() +" Incoming Messages from Mobile Banking System";
	}

	/**
	 * The offending PIN text is appended directly after the colon and space.
	 */
	@Override
	public String getPin2NumericErrorCaption(String pin2) {
		return "Inavlid card 2nd PIN: " + pin2;
	}

	/**
	 * amount is a digit string whose last digits may be a fractional part. The result is the
	 * formatted amount with a currency name, with a fractional unit name, or with "rials". sign is
	 * put in front of every result and must be non-null, because equals is called on it.
	 */
	@Override
	public String getAmountConsideringCurrency(String currencyCode, String amount, boolean isCurrencySupport, String sign, boolean isFundTransfer){
		// A "*" sign is treated as no sign at all, so it never appears in the output.
		if(sign.equals("*"))
			sign="";
		String strAmount;
		if (isCurrencySupport) {
			// Both tables are rebuilt on every call with currency support and replace the
			// inherited currencyNames and fractionalUnit fields. They share the same two-digit
			// keys, so a new currency needs an entry in each.
			currencyNames = new Hashtable<>();
			currencyNames.put("01","United States dollar");
			currencyNames.put("94","Euro");
			currencyNames.put("02","British pound");
			currencyNames.put("23","Japanese yen");
			currencyNames.put("04","Swiss franc");
			currencyNames.put("56","Australian dollar");
			currencyNames.put("31","Canadian dollar");
			currencyNames.put("10","Norwegian krone");
			currencyNames.put("11","Danish krone");
			currencyNames.put("09","Swedish krona");
			currencyNames.put("14","United Arab Emirates dirham");
			currencyNames.put("17","Kuwaiti dinar");
			currencyNames.put("62","Bahraini dinar");
			currencyNames.put("41","Qatari riyal");
			currencyNames.put("26","Omani rial");
			currencyNames.put("59","Saudi riyal");
			currencyNames.put("72","Turkish lira");
			currencyNames.put("38","Turkish lira");
			currencyNames.put("13","Indian rupee");
			currencyNames.put("45","Syrian pound");
			currencyNames.put("98","Kazakhstani tenge");
			currencyNames.put("85","Chinese yuan");
			currencyNames.put("84","Libyan dinar");
			currencyNames.put("95","Armenian dram");
			currencyNames.put("70","Algerian dinar");
			currencyNames.put("93","Venezuelan bol?var fuerte");
			currencyNames.put("39","Russian rouble");
			currencyNames.put("63","Singapore dollar");

			fractionalUnit = new Hashtable<>();
			fractionalUnit.put("01","Cent");
			fractionalUnit.put("94","Cent");
			fractionalUnit.put("02","Penny");
			fractionalUnit.put("23","Sen");
			fractionalUnit.put("04","Centine");
			fractionalUnit.put("56","Cent");
			fractionalUnit.put("31","Cent");
			fractionalUnit.put("10","Ore");
			fractionalUnit.put("11","Ore");
			fractionalUnit.put("09","Ore");
			fractionalUnit.put("14","Fils");
			fractionalUnit.put("17","Fils");
			fractionalUnit.put("62","Fils");
			fractionalUnit.put("41","Dirham");
			fractionalUnit.put("26","Baisa");
			fractionalUnit.put("59","Halala");
			fractionalUnit.put("72","Kuru?");
			fractionalUnit.put("38","Kuru?");
			fractionalUnit.put("13","Paisa");
			fractionalUnit.put("45","Qirsh");
			fractionalUnit.put("98","Tiyin");
			fractionalUnit.put("85","Fen");
			fractionalUnit.put("84","Dirham");
			fractionalUnit.put("95","Luma");
			fractionalUnit.put("70","Santeem");
			fractionalUnit.put("93","C\u0623\u00a9ntimo");
			fractionalUnit.put("39","Kopeks");
			fractionalUnit.put("63","Cent");

			String fractionalUnitAmount;
			String integralPartAmount;
			int fractionalUnitDigit;
			// The inherited getCurrencyDigit gives the number of fractional digits for the code as
			// text. A null value sends the amount down the plain "rials" path below.
			String currencyUnit = getCurrencyDigit(currencyCode);

			if (currencyUnit == null || currencyNames == null || amount == null){
				strAmount = sign + StringUtil.formatAmount(amount) + " rials";
			}else{
				// fund transfer amounts carry no fractional digits
				if(isFundTransfer){
					fractionalUnitDigit = 0;
					fractionalUnitAmount = "0";
				}else{
					// The digit count must be numeric text, or parseInt throws
					// NumberFormatException. With "2" the last two characters of amount become the
					// fraction.
					fractionalUnitDigit =  Integer.parseInt(currencyUnit);
					// amount must be at least fractionalUnitDigit characters long, or substring
					// throws StringIndexOutOfBoundsException. With "12345" and 2 digits, the
					// fraction is "45".
					fractionalUnitAmount = amount.substring(amount.length() - fractionalUnitDigit, amount.length());
				}
				// This takes everything before the fraction, so "12345" with 2 digits gives "123".
				// With a fund transfer the digit count is 0, so the whole amount is the integral
				// part.
				integralPartAmount = amount.substring(0, amount.length() - fractionalUnitDigit);

				// A zero fraction shows only the whole part and the currency name. "1200" with 2
				// digits gives fraction "00" and prints formatAmount("12") followed by the name
				// for the code. A fund transfer always takes this branch, because its fraction is
				// "0".
				if (Integer.valueOf(fractionalUnitAmount).intValue() == 0)
						strAmount = sign + StringUtil.formatAmount(integralPartAmount) + " " +
						currencyNames.get(currencyCode);
				else{
					// When amount is exactly as long as the fraction, as "45" with 2 digits, the
					// integral part is "" and only "45" with the fractional unit name is shown.
					if ("".equals(integralPartAmount) || integralPartAmount == null){
								strAmount = sign + fractionalUnitAmount + " " +
								fractionalUnit.get(currencyCode);

					} else{
						// An all-zero integral part, as in "045" with 2 digits, also shows only
						// the fraction. The integral text is read as a long, so it may pass the
						// int range.
						if (Long.valueOf(integralPartAmount).longValue() == 0){
								strAmount = sign + fractionalUnitAmount + " " +
								fractionalUnit.get(currencyCode);

						}else
								strAmount = sign + StringUtil.formatAmount(integralPartAmount) + " " +
								currencyNames.get(currencyCode) + " and " + fractionalUnitAmount + " " +
								fractionalUnit.get(currencyCode);
					}
				}
			}
		} else {
			// Without currency support, no tables are built and no split is made: the whole amount
			// is formatted and followed by " rials".
			strAmount = sign + StringUtil.formatAmount(amount) + " rials";
		}
		return strAmount;
	}
}
