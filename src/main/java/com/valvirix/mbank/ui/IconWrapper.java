/*
 * Loads each icon image once, in a static initializer, from the application's .jpg resources and
 * hands the shared images out through static getters. Nothing is reloaded after class
 * initialization. All the loads sit in one try block, so an IOException from any image skips every
 * load after it, and the getters for those images return null.
 */
package com.valvirix.mbank.ui;

import de.belrovo.polish.android.lcdui.Image;

import java.io.IOException;

public class IconWrapper {

	/**
	 * Every icon field starts null and is declared before the static block; Java runs static
	 * initializers in textual order, so these null assignments happen first and the block's loads
	 * are not overwritten.
	 */
	private static Image serviceIcon = null;

	private static Image messageBoxIcon = null;

	private static Image accountsIcon = null;

	private static Image oneWayServicesIcon = null;

	private static Image settingsIcon = null;

	private static Image helpIcon = null;

	private static Image exitIcon = null;

	private static Image msgIcon = null;

	private static Image unreadMsgIcon = null;

	private static Image statementIcon = null;

	private static Image balanceIcon = null;

	private static Image fundTranferIcon = null;

	private static Image chequeIcon = null;

	private static Image billIcon = null;
	
	private static Image simChargePurchaseIcon = null;

	private static Image simChargeInfoIcon = null;
	
	private static Image currencyRateIcon = null;

	private static Image registerIcon = null;

	private static Image updateIcon = null;

	private static Image getAccPasswordIcon = null;

	private static Image regTransferIcon = null;

	private static Image defaultIcon = null;

	private static Image removeIcon = null;

	private static Image changeAccPasswordIcon = null;

	private static Image enableIcon = null;

	private static Image disableIcon = null;

	private static Image programLangIcon = null;
	
	private static Image smsServerNoIcon = null;

	private static Image passwordIcon = null;

	private static Image masterClearIcon = null;

	private static Image activationIcon = null;

	private static Image deactivationIcon = null;	

	private static Image digipassPasswordIcon = null;		
	
	private static Image contentsIcon = null;

	private static Image aboutIcon = null;

	private static Image enIcon = null;

	private static Image faIcon = null;

	private static Image telNoIcon = null;

	static{

		// Images load in the order written; an IOException from any createImage call jumps
		// straight to the empty catch, leaving that field and every later one null with no error
		// reported.
		try {
			// Loaded first, so a missing resource here leaves every icon in the class null.
			serviceIcon = Image.createImage("/main0.jpg");
			messageBoxIcon = Image.createImage("/main2.jpg");
			accountsIcon = Image.createImage("/main3.jpg");
			oneWayServicesIcon = Image.createImage("/main4.jpg");
			settingsIcon = Image.createImage("/main5.jpg");
			helpIcon = Image.createImage("/main6.jpg");
			exitIcon = Image.createImage("/main7.jpg");

			// These are skipped entirely if any of the seven images above failed to load.
			balanceIcon = Image.createImage("/accServ0.jpg");
			statementIcon = Image.createImage("/accServ1.jpg");
			fundTranferIcon = Image.createImage("/accServ2.jpg");
			chequeIcon = Image.createImage("/accServ4.jpg");
			billIcon = Image.createImage("/accServ6.jpg");
			simChargePurchaseIcon = Image.createImage("/accServ7.jpg");
			simChargeInfoIcon = Image.createImage("/accServ8.jpg");
			currencyRateIcon = Image.createImage("/accServ9.jpg");
			
			// The read and unread message icons load together, so a failure on the first also
			// leaves the second null.
			msgIcon = Image.createImage("/mail.jpg");
			unreadMsgIcon = Image.createImage("/mail_new.jpg");

			updateIcon = Image.createImage("/accounts0.jpg");
			registerIcon = Image.createImage("/accounts1.jpg");
			removeIcon = Image.createImage("/accounts2.jpg");
			regTransferIcon = Image.createImage("/accounts3.jpg");
			defaultIcon = Image.createImage("/accounts4.jpg");
			getAccPasswordIcon = Image.createImage("/accounts5.jpg");
			changeAccPasswordIcon = Image.createImage("/accounts6.jpg");

			enableIcon = Image.createImage("/oneWayServices1.jpg");
			disableIcon = Image.createImage("/oneWayServices2.jpg");

			// Near the end of the sequence, so a failure anywhere earlier leaves these null.
			programLangIcon = Image.createImage("/settings0.jpg");
			passwordIcon = Image.createImage("/settings1.jpg");
			smsServerNoIcon = Image.createImage("/settings2.jpg");
			masterClearIcon = Image.createImage("/settings3.jpg");
			activationIcon = Image.createImage("/settings4.jpg");
			deactivationIcon = Image.createImage("/settings6.jpg");
			digipassPasswordIcon = Image.createImage("/settings7.jpg");			

			contentsIcon = Image.createImage("/help0.jpg");
			aboutIcon = Image.createImage("/help2.jpg");

			enIcon = Image.createImage("/lang0.jpg");

			faIcon = Image.createImage("/lang1.jpg");

			// Loaded last, so this is the only image still missing when its own resource alone
			// fails.
			telNoIcon = Image.createImage("/telno.jpg");

		} catch (IOException e) {
		}
	}

	/**
	 * Returns the shared instance; aboutIcon is assigned near the end of the block, so a failed
	 * load of almost any earlier resource leaves this null.
	 */
	public static Image getAboutIcon() {
		return aboutIcon;
	}

	public static Image getAccountsIcon() {
		return accountsIcon;
	}

	public static Image getBalanceIcon() {
		return balanceIcon;
	}

	public static Image getBillIcon() {
		return billIcon;
	}

	public static Image getChangeAccPasswordIcon() {
		return changeAccPasswordIcon;
	}

	public static Image getChequeIcon() {
		return chequeIcon;
	}

	public static Image getContentsIcon() {
		return contentsIcon;
	}

	public static Image getDefaultIcon() {
		return defaultIcon;
	}

	public static Image getDisableIcon() {
		return disableIcon;
	}

	public static Image getEnIcon() {
		return enIcon;
	}

	public static Image getEnableIcon() {
		return enableIcon;
	}

	public static Image getExitIcon() {
		return exitIcon;
	}

	public static Image getFaIcon() {
		return faIcon;
	}

	public static Image getFundTranferIcon() {
		return fundTranferIcon;
	}

	public static Image getGetAccPasswordIcon() {
		return getAccPasswordIcon;
	}

	public static Image getHelpIcon() {
		return helpIcon;
	}

	public static Image getMasterClearIcon() {
		return masterClearIcon;
	}

	public static Image getActivationIcon() {
		return activationIcon;
	}
	
	public static Image getDeactivationIcon() {
		return deactivationIcon;
	}	

	public static Image getDigipassPasswordIcon() {
		return digipassPasswordIcon;
	}		
	
	public static Image getMessageBoxIcon() {
		return messageBoxIcon;
	}

	public static Image getMsgIcon() {
		return msgIcon;
	}

	public static Image getOneWayServicesIcon() {
		return oneWayServicesIcon;
	}

	public static Image getPasswordIcon() {
		return passwordIcon;
	}

	public static Image getProgramLangIcon() {
		return programLangIcon;
	}

	public static Image getRegTransferIcon() {
		return regTransferIcon;
	}

	public static Image getRegisterIcon() {
		return registerIcon;
	}

	public static Image getRemoveIcon() {
		return removeIcon;
	}

	/**
	 * serviceIcon is assigned first, so it is null only when its own resource fails to load.
	 */
	public static Image getServiceIcon() {
		return serviceIcon;
	}

	public static Image getSettingsIcon() {
		return settingsIcon;
	}

	public static Image getSimChargeInfoIcon() {
		return simChargeInfoIcon;
	}

	public static Image getSimChargePurchaseIcon() {
		return simChargePurchaseIcon;
	}

	public static Image getSmsServerNoIcon() {
		return smsServerNoIcon;
	}

	public static Image getStatementIcon() {
		return statementIcon;
	}

	/**
	 * Null whenever any image in the static block failed, since telNoIcon is the last assignment.
	 */
	public static Image getTelNoIcon() {
		return telNoIcon;
	}

	public static Image getUnreadMsgIcon() {
		return unreadMsgIcon;
	}

	public static Image getUpdateIcon() {
		return updateIcon;
	}

	public static Image getCurrencyRateIcon() {
		return currencyRateIcon;
	}

}
