/*
 * Base MIDlet that boots the banking app and owns its lifecycle state. The constructor prepares
 * the display, the shared error alert, the encryption switches and the Digipass objects. startApp
 * then picks one of three paths: a first call with no stored "p" record goes through setup and the
 * language list; a first call with one goes to the login form; later calls resume at the start
 * page or the login form. The static flags started, loggedIn and firstRun are shared with other
 * classes through accessors. destroyApp waits for started before releasing the SMS connection, the
 * player and the record store.
 */
package com.valvirix.mbank.ui;

import com.valvirix.mbank.sms.SMSProcessor;
import com.valvirix.mbank.ui.form.LoginForm;
import com.valvirix.mbank.ui.list.LangList;
import com.valvirix.mbank.ui.list.SMSList;
import com.valvirix.mbank.ui.list.ServiceTypeList;
import com.valvirix.mbank.util.AppMonitor;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.Constants;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.mbank.vasco.VDS_RecordStoreStorage;
import com.valvirix.security.DBKeyCodec;
import com.valvirix.security.MessageCodec;
import com.valvirix.security.MessageCodecAsymetric;
import com.valvirix.util.StringUtil;
import com.valvirix.util.StyleUtil;
import com.valvirix.util.ThemeConfig;
import com.valvirix.util.persist.PersistUtil;
import com.cyvevex.digipass.managers.VDS_ApplicationManager;

import de.belrovo.polish.android.messaging.MessageConnection;
import de.belrovo.polish.android.midlet.MIDlet;
import de.belrovo.polish.android.rms.RecordStoreException;
import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.AlertType;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Display;
import de.belrovo.polish.ui.Displayable;

import java.security.SecureRandom;
import java.util.Vector;

/**
 * Abstract so that a subclass can supply startConnection, which startApp calls on the first-run
 * path.
 */
public abstract class MobileBanking extends MIDlet implements CommandListener {
    private static Display display;
    private static boolean loggedIn;
    /**
     * destroyApp spins on this flag, so it is volatile to make writes from the startup thread
     * visible to that loop.
     */
    private static volatile boolean started;
    private static boolean firstRun = false;
    /**
     * One alert is shared by every startup error; since this midlet is its listener, dismissing it
     * ends the app. reset() builds a replacement.
     */
    private static Alert APP_ERROR_ALERT = new Alert("", "", null,
            AlertType.ERROR);
    /**
     * debug turns off both codecs' encryption in the constructor, demo seeds sample accounts in
     * startApp, and useDigipass decides whether resetVds builds the Digipass objects.
     */
    private static boolean debug = false,
    		test = false,
    		demo = false,
    		useDigipass = false;
    private static boolean onlineMode = false;
    public static boolean supportCurrency = false;
    public static int themeNumber = 0;
    public static boolean supportVirtualKeyboard = true;
    public static boolean supportTokenPin = false;
    public static boolean buildForTest = false;

    private MessageConnection smsconn;
    private static VDS_ApplicationManager vdsManager;
    private static VDS_RecordStoreStorage vdsStorage;
    public static MIDlet mbMidlet;
    /**
     * Separates the first startApp call from later resumes, which skip language, account and
     * password setup.
     */
    private boolean firstTime;
    
    /**
     * True when the microedition.platform property contains "intent" in any letter case.
     */
    public static boolean isWinPlatform;

    public static volatile boolean langSet = false;

    public MobileBanking() {
        loggedIn = false;
        started = false;

        // The display must exist before the BINCode step, because a failure there already shows
        // the alert.
        display = Display.getDisplay(this);
        firstTime = true;
        APP_ERROR_ALERT.setCommandListener(this);
        APP_ERROR_ALERT.setTimeout(Alert.FOREVER);
        
        mbMidlet = this;

        PersistUtil.getInstance();
        
        // A BINCode failure does not abort construction; its message is shown and startup carries
        // on.
        try {
			BINCode.init(this);
		} catch (Exception e) {
			APP_ERROR_ALERT.setString(e.getMessage());
	        display.setCurrent(APP_ERROR_ALERT);
		}

        if(debug) {
        	MessageCodec.setEncryption(false);
        	MessageCodecAsymetric.setEncryption(false);
        }
        
        // The record "enc" equal to "1" turns encryption off. Any other value, or an exception
        // (including a missing record, where equals is called on null), leaves it on.
        if(buildForTest) {
        	try {
				if(PersistUtil.getRecord("enc").equals("1")) {
			        MessageCodec.setEncryption(false);
			        MessageCodecAsymetric.setEncryption(false);
				} else {
			        MessageCodec.setEncryption(true);
			        MessageCodecAsymetric.setEncryption(true);
				}
			} catch (Exception e) {
				MessageCodec.setEncryption(true);
				MessageCodecAsymetric.setEncryption(true);
			}
        	Constants.setTestServerAndPort();	// test server
			MsgWrapper.resetMessages();
        }

        resetVds();

        new AppMonitor(this);
        
        String platform = System.getProperty("microedition.platform");
        if (platform != null && platform.toLowerCase().indexOf("intent") != -1) {
            isWinPlatform = true;
        }else {
            isWinPlatform = false;
        }

    }
    
    @Override
    protected void startApp() {

    	try {
            // Only the first call reads the language, server numbers, default account and
            // password.
            if (firstTime) {
            	String langID = PersistUtil.getRecord("dl");
                // No "dl" record means nothing has been stored yet: messages use language 1,
                // server numbers come from Constants, and a fresh storage key is generated.
                if(langID == null) {
                	MsgWrapper.setMsgs(Short.parseShort("1"));
                	populateSMSServerNo();	// add sms server no from Constants to vectors
                	generateKey();	// generate key for RMS encryption
                } else {
                	MsgWrapper.setMsgs(Short.parseShort(langID));	// set last language selection
                	// The server numbers saved in "ssn" are loaded back into the selection lists.
                	Vector smsServerNos = PersistUtil.getRecords("ssn");	// otherwise, read from RMS
                	// The lists are static and outlive an Activity started again in the same process.
                	GlobalItems.gsmSMSServerNos.removeAllElements();
                	GlobalItems.linkSMSServerNos.removeAllElements();
                	int size = smsServerNos.size();
                	for(int i = 0; i < size; i++) {
                		GlobalItems.addSMSServerNoToVectors((String)smsServerNos.elementAt(i));	// for smsserver no selection
                	}
                }
                
                // Set only after setMsgs, so the title is in the chosen language.
                APP_ERROR_ALERT.setTitle(MsgWrapper.getMsgs().ERROR);
                
                // get default account
                String defaultAcc = PersistUtil.getRecord("da");
                if(defaultAcc != null) {
                	GlobalItems.DEFAULT_ACC = defaultAcc;
                }
                
                GlobalItems.setDisplay(display);
                GlobalItems.refresh();

                firstTime = false;
                GlobalItems.currentMidlet = this;
                // Demo mode stores two sample accounts with their codes and mirrors them in the
                // in-memory vectors. It then makes the first account the default and activates
                // Digipass.
                if (demo == true) {
                	PersistUtil.addRecord("0100000007008", "ca");
                	PersistUtil.addRecord("j1", "cac");
                	
                	// add GlobalItems.accVect & GlobalItems.accCodeVect
                	GlobalItems.accVect.addElement("0100000007008");
                	GlobalItems.accCodeVect.addElement("j1");

                	PersistUtil.addRecord("0100000002008", "ca");
                	PersistUtil.addRecord("j2", "cac");
                	
                	// add GlobalItems.accVect & GlobalItems.accCodeVect
                	GlobalItems.accVect.addElement("0100000002008");
                	GlobalItems.accCodeVect.addElement("j2");

        			PersistUtil.addOrUpdateRecordStore("0100000007008", "da");
                    SMSProcessor.activateDigipass("DIGIPASS_SERIAL", "DIGIPASS_ACTIVATION_CODE");

                }

                // A read failure is reported but leaves pwdDB null, which sends control down the
                // first-run path below.
                String pwdDB = null;
                try {
                	pwdDB = PersistUtil.getRecord("p");
                } catch (RecordStoreException e) {
                	GlobalItems.displayErrorAlert(e.getMessage());
                }
                // A missing or empty password starts setup. The record "pc" is set to "0",
                // startConnection runs, and started is set before the language list appears, so
                // destroyApp will not block.
                if (pwdDB == null || "".equals(pwdDB)==true) {
					PersistUtil.addRecord("0", "pc");
					startConnection();
					started = true;
					firstRun = true;
					
					// reset theme color setting
	                PersistUtil.addRecord("0", "themeColor");
	                themeNumber = 0;

	                // Unless BINCode.value is "DAY", the theme config is applied. Otherwise the
	                // stored view type and font size are used; if reading or applying them throws,
	                // "0" and "1" are stored and read again.
	                if(!"DAY".equals(BINCode.value)) {
	      				ThemeConfig.setThemeConfig();
	    				StyleUtil.changeTheme();
	                } else {
	                	String UIViewType;
	                	String UIFontSize;
	                	try{
	                		UIViewType = PersistUtil.getRecord("viewType");
	                		UIFontSize = PersistUtil.getRecord("fontSize");
	                		StyleUtil.setListType(UIViewType, UIFontSize);
	                	} catch(Exception e) {
	                		PersistUtil.addOrUpdateRecordStore("0", "viewType");
	    					PersistUtil.addOrUpdateRecordStore("1", "fontSize");
	                		UIViewType = PersistUtil.getRecord("viewType");
	                		UIFontSize = PersistUtil.getRecord("fontSize");
	                		StyleUtil.setListType(UIViewType, UIFontSize);
	                	}
	                }

	                // initialize list components
	                LangList.getInstance();
	                SMSList.getInstance();
	                ServiceTypeList.getInstance();

	                LangList.getInstance().display();
				} else {

					// A user with a stored password skips setup: the "sbn" store is dropped and
					// the language counts as chosen.
					PersistUtil.deleteRecordStore("sbn");
					langSet = true;
					
		            // set theme color setting
					String UIThemeColor = PersistUtil.getRecord("themeColor");
		            // A stored theme number is parsed. Without one, 0 is stored and used.
		            if(UIThemeColor != null && !"".equals(UIThemeColor)) {	// if this is not first run
						themeNumber = Integer.valueOf(UIThemeColor).intValue();
		            } else {	// if this is first run
		                PersistUtil.addOrUpdateRecordStore("0", "themeColor");
		            	themeNumber = 0;
		            }

	                if(!"DAY".equals(BINCode.value)) {
		                ThemeConfig.setThemeConfig();
		                StyleUtil.changeTheme();
	                } else {
	                	String UIViewType;
	                	String UIFontSize;
	                	try{
	                		UIViewType = PersistUtil.getRecord("viewType");
	                		UIFontSize = PersistUtil.getRecord("fontSize");
	                		StyleUtil.setListType(UIViewType, UIFontSize);
	                	} catch(Exception e) {
	                		PersistUtil.addOrUpdateRecordStore("0", "viewType");
	    					PersistUtil.addOrUpdateRecordStore("1", "fontSize");
	                		UIViewType = PersistUtil.getRecord("viewType");
	                		UIFontSize = PersistUtil.getRecord("fontSize");
	                		StyleUtil.setListType(UIViewType, UIFontSize);
	                	}
	                }

			        // initialize list components
			        LangList.getInstance();
			        SMSList.getInstance();
			        ServiceTypeList.getInstance();

					// Only the exact stored value "true" turns on the user's virtual keyboard
					// request.
					if (supportVirtualKeyboard){
						String use_virtual_keyboard_resp = PersistUtil.getRecord("REQ_VK");
						if (use_virtual_keyboard_resp.equals("true")){
							GlobalItems.UserRequestVirtualKeyboard = true;
						}else{
							GlobalItems.UserRequestVirtualKeyboard = false;
						}
					}

					// Keyboard sizing is adjusted before the login form is displayed.
					LoginForm.getInstance().adjustKeyboardSizeSettings();
					LoginForm.getInstance().display();
				}
			} else {
				
				// Resume path: theme and lists are set again, then loggedIn chooses between the
				// start page and the login form.
				PersistUtil.deleteRecordStore("sbn");
				langSet = true;

	            // set theme color setting
				String UIThemeColor = PersistUtil.getRecord("themeColor");
	            if(UIThemeColor != null && !"".equals(UIThemeColor)) {	// if this is not first run
					themeNumber = Integer.valueOf(UIThemeColor).intValue();
	            } else {	// if this is first run
	                PersistUtil.addOrUpdateRecordStore("0", "themeColor");
	            	themeNumber = 0;
	            }

                if(!"DAY".equals(BINCode.value)) {
	                ThemeConfig.setThemeConfig();
	                StyleUtil.changeTheme();
                } else {
                	String UIViewType;
                	String UIFontSize;
                	try{
                		UIViewType = PersistUtil.getRecord("viewType");
                		UIFontSize = PersistUtil.getRecord("fontSize");
                		StyleUtil.setListType(UIViewType, UIFontSize);
                	} catch(Exception e) {
                		PersistUtil.addOrUpdateRecordStore("0", "viewType");
    					PersistUtil.addOrUpdateRecordStore("1", "fontSize");
                		UIViewType = PersistUtil.getRecord("viewType");
                		UIFontSize = PersistUtil.getRecord("fontSize");
                		StyleUtil.setListType(UIViewType, UIFontSize);
                	}
                }
	            
		        // initialize list components
		        LangList.getInstance();
		        SMSList.getInstance();
		        ServiceTypeList.getInstance();
		        
				if (supportVirtualKeyboard){
					String use_virtual_keyboard_resp = PersistUtil.getRecord("REQ_VK");
					if (use_virtual_keyboard_resp.equals("true")){
						GlobalItems.UserRequestVirtualKeyboard = true;
					}else{
						GlobalItems.UserRequestVirtualKeyboard = false;
					}
				}
		        
                if (loggedIn == true) {
                	GlobalItems.startPage();
                } else {
                	LoginForm.getInstance().display();
                }
            }
        } catch (Exception e) {
        	// Any failure during start shows the alert, and dismissing it ends the app. The start
        	// is over, so destroyApp does not wait for it.
        	started = true;
        	APP_ERROR_ALERT.setString(e.getMessage());
	        display.setCurrent(APP_ERROR_ALERT);
        }
    }
    
    /**
     * Splits Constants.SMS_SERVER_NOs on commas. For example, "A,B" adds "A", then finds no comma
     * in "B", adds it and stops. "A," adds "A" and the loop ends on the empty rest. An empty
     * string adds nothing.
     */
    public static void populateSMSServerNo() throws RecordStoreException {
    	String smsServerNos = Constants.SMS_SERVER_NOs;
    	while(smsServerNos.length() > 0) {
    		int i = smsServerNos.indexOf(',');
    		// indexOf returns -1 on the last piece, which is added whole.
    		if(i <= 0) {
    			GlobalItems.addSMSServerNo(smsServerNos);	// for smsserver no selection
        		break;
    		}
    		String smsServerNo = smsServerNos.substring(0, i);
    		smsServerNos = smsServerNos.substring(i+1);
    		GlobalItems.addSMSServerNo(smsServerNo);	// for smsserver no selection
    	}
    }

    @Override
    protected void destroyApp(boolean unconditional) {

    	// Blocks until startApp has marked startup finished, so resources are not released while
    	// still being set up.
    	while(!started) {}	// wait until startup has finished

    	// Each resource is released in its own try, so one failure does not stop the rest. Every
    	// finally block clears the reference.
    	try {
			if (smsconn != null ) {
				smsconn.setMessageListener( null );			  
				smsconn.close();
			}
		} catch (Exception e) {
		} finally {
			smsconn = null;
		}
    	
    	try {
			if(SMSProcessor.playerIS != null) {
				SMSProcessor.playerIS.close();
			}
		} catch (Exception e) {
		} finally {
			SMSProcessor.playerIS = null;
		}
    	
		try {
			if(SMSProcessor.player != null) {
				SMSProcessor.player.cleanUpPlayer();
			}
		} catch (Exception e) {
		} finally {
			SMSProcessor.player = null;
		}

		// The record store is closed last, after the SMS and player cleanup.
		try {
			PersistUtil.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Releases resources, then tells the platform the app is gone.
	 */
	public void stopApp() {
		destroyApp(true);
		notifyDestroyed();
	}

	@Override
	protected void pauseApp() {		
		notifyPaused();
	}

	/**
	 * Only the error alert leads to an exit; other commands are ignored here.
	 */
	@Override
	public void commandAction(Command c, Displayable d) {
		if (d == APP_ERROR_ALERT) {
			destroyApp(true);
			notifyDestroyed();
		}
	}

	/**
	 * Empty by default; startApp calls it once on the first-run path, and its exceptions reach
	 * startApp's error alert.
	 */
	public void startConnection() throws Exception {
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	public static void setLoggedIn(boolean loggedIn) {
		MobileBanking.loggedIn = loggedIn;
	}

	public static boolean isStarted() {
		return started;
	}

	public static void setStarted(boolean started) {
		MobileBanking.started = started;
	}
	
	public static boolean isFirstRun(){
		return firstRun;
	}

	public static void setFirstRun(boolean firstRun){
		MobileBanking.firstRun = firstRun;
	}
	
	public MessageConnection getSmsconn(){
		return smsconn;
	}
	
	/**
	 * Builds an eight-character key and stores it, encoded by DBKeyCodec, in the record "c".
	 * Synchronized so that concurrent callers do not interleave their store writes.
	 */
	public static synchronized String generateKey() throws Exception  {

		String keyStr = null;
		if(MessageCodec.encryption) {
			SecureRandom secureRandom = new SecureRandom();
			int rand = secureRandom.nextInt();
	        
	        // A negative draw is negated, e.g. -1234 becomes "1234".
	        keyStr = String.valueOf(rand < 0 ? -rand : rand);
		} else {	// no encryption
			keyStr = "11111111";
		}
		
		// Short keys are padded with '6' to eight characters. Long ones keep their first eight
		// characters, e.g. "1234567890" becomes "12345678".
		if (keyStr.length() < 8) {
			keyStr = StringUtil.padLeft(keyStr, '6', 8);
		} else if (keyStr.length() > 8) {
			keyStr = keyStr.substring(0, 8);
		}
		
		PersistUtil.addOrUpdateRecordStore(DBKeyCodec.encodeKey(keyStr), "c");
		
		return keyStr;
	}
    
    public static boolean isDebug() {
    	return debug;
    }
    
    public static boolean isTest() {
    	return test;
    }
    
    public static boolean isDemo() {
    	return demo;
    }
    
    public static boolean isOnlineMode() {
    	return onlineMode;
    }

    public static boolean isUseDigipass() {
        return useDigipass;
    }
        
    /**
     * Builds a new storage and a manager on top of it only when Digipass is in use. Otherwise the
     * existing references are left as they are.
     */
    public static void resetVds() {
    	if(isUseDigipass()) {
	    	vdsStorage = new VDS_RecordStoreStorage();
	    	vdsManager = new VDS_ApplicationManager(vdsStorage);
    	}
    }
    
    public static VDS_ApplicationManager getVdsManager() {
    	return vdsManager;
    }
    
    public static VDS_RecordStoreStorage getVdsStorage() {
    	return vdsStorage;
    }

	/**
	 * Replaces the alert with a new one that has the same listener and timeout as in the
	 * constructor, so a later error still ends the app on dismissal.
	 */
	public static void reset() {
		APP_ERROR_ALERT = null;
		System.gc();
		APP_ERROR_ALERT = new Alert("", "", null, AlertType.ERROR);
		APP_ERROR_ALERT.setCommandListener((CommandListener) mbMidlet);
		APP_ERROR_ALERT.setTimeout(Alert.FOREVER);
	}
}
