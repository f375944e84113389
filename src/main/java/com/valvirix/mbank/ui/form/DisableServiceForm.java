/*
 * Builds a shared form for choosing an account and sending an SMS command that disables a one-way
 * service. initForm fills a popup list from the common one-way accounts, plus one extra list
 * chosen by the static serviceType ("trn", "spl" or "max"), reversing each number when language id
 * is 3, and preselects the default account. On send, commandAction reads the choice, undoes the
 * reversal and starts an SMSSenderThread with "dis <serviceType> <acc>". setServiceType must be
 * called before display(), because both initForm and the sent text read it.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.sms.SMSSenderThread;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.list.OneWayServicesList;
import com.valvirix.mbank.ui.list.ServiceTypeList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;

import de.belrovo.polish.ui.ChoiceGroup;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.StyleSheet;

public class DisableServiceForm extends SendForm implements CommandListener {
	public static DisableServiceForm theInstance = null;

	private static String acc;
	private boolean defaultAcc = false;
	/**
	 * Static and reused; initForm empties it each time so entries don't pile up across visits.
	 */
	public static ChoiceGroup oneWayAccountsChoiceGroup = new ChoiceGroup(MsgWrapper.getMsgs().ACC_LIST, ChoiceGroup.POPUP, new String[0], null,
			StyleSheet.choicegroupstyleStyle);
	/**
	 * Reused as the loop bound for each list in turn, then as the count of entries in the choice
	 * group.
	 */
	private static int size;
	private static String serviceType;

	public static DisableServiceForm getInstance() {
		if (theInstance == null) {
			theInstance = new DisableServiceForm();
		}
		return theInstance;

	}

	@Override
	public void initForm() {
		super.initForm();

		GlobalItems.display.setCurrent(theInstance);

		oneWayAccountsChoiceGroup.deleteAll();
		oneWayAccountsChoiceGroup.setLabel(MsgWrapper.getMsgs().ACC_NUMBER);

		size = GlobalItems.accVectOneWay.size();

		// For language id 3 the account numbers are shown reversed
		if (MsgWrapper.getLanguageId() == 3) {
			for (int i = 0; i < size; i++) {
				oneWayAccountsChoiceGroup.append(StringUtil.reverse((String) GlobalItems.accVectOneWay.elementAt(i)), null, StyleSheet.choicegroupitemstyleStyle);
			}

			// Any other service type adds nothing beyond the common list.
			if ("trn".equals(getServiceType())) {
				size = GlobalItems.accVectOneWay1.size();
				for (int i = 0; i < size; i++) {
					oneWayAccountsChoiceGroup.append(StringUtil.reverse((String) GlobalItems.accVectOneWay1.elementAt(i)), null,
							StyleSheet.choicegroupitemstyleStyle);
				}
			} else if ("spl".equals(getServiceType())) {
				size = GlobalItems.accVectOneWay2.size();
				for (int i = 0; i < size; i++) {
					oneWayAccountsChoiceGroup.append(StringUtil.reverse((String) GlobalItems.accVectOneWay2.elementAt(i)), null,
							StyleSheet.choicegroupitemstyleStyle);
				}
			} else if ("max".equals(getServiceType())) {
				size = GlobalItems.accVectOneWay3.size();
				for (int i = 0; i < size; i++) {
					oneWayAccountsChoiceGroup.append(StringUtil.reverse((String) GlobalItems.accVectOneWay3.elementAt(i)), null,
							StyleSheet.choicegroupitemstyleStyle);
				}
			}
		} else {
			for (int i = 0; i < size; i++) {
				oneWayAccountsChoiceGroup.append((String) GlobalItems.accVectOneWay.elementAt(i), null, StyleSheet.choicegroupitemstyleStyle);
			}

			if ("trn".equals(getServiceType())) {
				size = GlobalItems.accVectOneWay1.size();
				for (int i = 0; i < size; i++) {
					oneWayAccountsChoiceGroup.append((String) GlobalItems.accVectOneWay1.elementAt(i), null, StyleSheet.choicegroupitemstyleStyle);
				}
			} else if ("spl".equals(getServiceType())) {
				size = GlobalItems.accVectOneWay2.size();
				for (int i = 0; i < size; i++) {
					oneWayAccountsChoiceGroup.append((String) GlobalItems.accVectOneWay2.elementAt(i), null, StyleSheet.choicegroupitemstyleStyle);
				}
			} else if ("max".equals(getServiceType())) {
				size = GlobalItems.accVectOneWay3.size();
				for (int i = 0; i < size; i++) {
					oneWayAccountsChoiceGroup.append((String) GlobalItems.accVectOneWay3.elementAt(i), null, StyleSheet.choicegroupitemstyleStyle);
				}
			}
		}
		this.append(oneWayAccountsChoiceGroup);
		defaultAcc = false;
		// Recounted so the default search covers entries from both lists.
		size = oneWayAccountsChoiceGroup.size();
		for (int i = 0; i < size; i++) {

			// Compared with the text as displayed, so under language 3 the entry holds the
			// reversed number.
			if (oneWayAccountsChoiceGroup.getString(i).equals(GlobalItems.DEFAULT_ACC)) {
				oneWayAccountsChoiceGroup.setSelectedIndex(i, true);
				oneWayAccountsChoiceGroup.set(i, GlobalItems.DEFAULT_ACC, null);
				defaultAcc = true;
			}
		}

		if (!defaultAcc) {
			// With no default found, the first entry is set again with its own text and no image.
			oneWayAccountsChoiceGroup.set(0, oneWayAccountsChoiceGroup.getString(0), null);
		}

	}

	@Override
	public void display() {

		theInstance.initForm();

		addCommandsToScreen(GlobalItems.CMD_BACK, CMD_SEND);
		GlobalItems.returnList = ServiceTypeList.getInstance();
		setTopFrameTitle(getTitle());
		setFullScreenMode(true);
	}

	@Override
	public void commandAction(Command c, Displayable d) {

		super.commandAction(c, d);
		try {
			if (c == CMD_SEND) {
				// Under language 3 this text is reversed, which is why it is reversed back below.
				acc = oneWayAccountsChoiceGroup.getString(oneWayAccountsChoiceGroup.getSelectedIndex());

				// For language id 3 the displayed account number is reversed,
				// so restore its original order
				if (MsgWrapper.getLanguageId() == 3) {
					acc = StringUtil.reverse(acc);
				}

				deleteAll();
				// With serviceType "trn" and acc "123" the message is "dis trn 123"; the form is
				// cleared before the thread starts.
				new SMSSenderThread("dis " + serviceType + " " + acc, OneWayServicesList.getInstance(), null, this);

			}
		} catch (Exception e) {
			GlobalItems.displayErrorAlertUser(e.getMessage(), this);
		}
	}

	@Override
	public void prepare() {
		super.prepare();
		// The title comes from the command title for "dis".
		setTitle(MsgWrapper.getCommandTitle("dis"));
	}

	/**
	 * @return the serviceType
	 */
	public static String getServiceType() {
		return serviceType;
	}

	/**
	 * @param serviceType
	 *            the serviceType to set
	 */
	public static void setServiceType(String serviceType) {
		DisableServiceForm.serviceType = serviceType;
	}

}
