/*
 * Singleton form for adding or removing saved card numbers, account numbers, IBAN entries and loan
 * IDs, where the static command ("crd", "acd", "ibd", "lod") picks the kind and operationMode
 * ("add" or "remove") picks the action. display builds the matching input fields or choice group.
 * On OK, commandAction either validates, rejects duplicates, appends to the matching GlobalItems
 * vector and persists through PersistUtil, or asks ConfirmForm to confirm a removal. ConfirmForm
 * then calls postConfirmAction or postCancelAction, and both rebuild the form through display.
 * Both static strings must be set before display is called, because every branch reads them.
 */
package com.valvirix.mbank.ui.form;

import com.valvirix.mbank.ui.ConfirmableScreen;
import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.component.AccountTextField;
import com.valvirix.mbank.ui.component.DefinedAccChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedIBANChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedLoanChoiceGroup;
import com.valvirix.mbank.ui.component.DefinedPanChoiceGroup;
import com.valvirix.mbank.ui.component.FacilityIDTextField;
import com.valvirix.mbank.ui.component.GroupTextField;
import com.valvirix.mbank.ui.component.IBANIDTextField;
import com.valvirix.mbank.ui.component.PanTextField;
import com.valvirix.mbank.ui.list.ActionList;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StringUtil;
import com.valvirix.util.persist.PersistUtil;

import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.Item;
import de.belrovo.polish.ui.ItemStateListener;

public class DefineAccountNCardForm extends OKForm implements CommandListener,ItemStateListener, ConfirmableScreen
{
	/**
	 * Shared single instance: display, setTitle and the confirm callbacks all act on it rather
	 * than on a new form.
	 */
	public static DefineAccountNCardForm theInstance=null;
	/**
	 * Static, so the value set for one visit stays until reassigned; a value outside the four
	 * handled codes matches no branch, leaving only the commands on screen and validate returning
	 * true.
	 */
	public static String command="";
	public static String operationMode = "";
	/**
	 * Add mode stores the joined IBAN groups here. Remove mode stores either the formatted text
	 * shown under the choice group or the raw code looked up before deletion.
	 */
	String ibanCode= "";

	/**
	 * Created on first call and reused afterwards, so field state from an earlier visit stays on
	 * the object.
	 */
	public static DefineAccountNCardForm getInstance(){
		if(theInstance==null){
			theInstance=new DefineAccountNCardForm();
		}
		return theInstance;
	}

	public void display(){
		// initForm runs before any item is appended, so the fields added below go onto the freshly
		// initialised form.
		theInstance.initForm();
		GlobalItems.display.setCurrent(theInstance);
		setTitle();
		if(operationMode.equals("add"))
		{
			if(command.equals("crd"))
			{
				PanTextField.display(this);
			}
			else if(command.equals("acd"))
			{
				AccountTextField.display(this);
			}
			else if(command.equals("ibd"))
			{
				// IBAN entry shows a hint line first; resetFields clears the eight group fields so
				// an earlier entry does not reappear before they are appended with the name field.
				stringItem.setText(MsgWrapper.getMsgs().IBAN_4DIGIT);
				theInstance.append(stringItem);
				GroupTextField.resetFields();
				GroupTextField.display(this);
				IBANIDTextField.display(this);
			}
			else if(command.equals("lod"))
			{
				FacilityIDTextField.display(this);
			}
		}
		else if(operationMode.equals("remove"))
		{
			if(command.equals("crd"))
			{
				DefinedPanChoiceGroup.display(this);
			}
			else if(command.equals("acd"))
			{
				DefinedAccChoiceGroup.display(this);
			}
			else if(command.equals("ibd"))
			{
				DefinedIBANChoiceGroup.display(this);
				// Only IBAN removal listens for selection changes, so itemStateChanged can show
				// the code of the chosen entry in stringItem, which starts empty.
				setItemStateListener(this);
				stringItem.setText("");
				theInstance.append(stringItem);
			}
			else if(command.equals("lod"))
			{
				DefinedLoanChoiceGroup.display(this);
			}
		}
		addCommandsToScreen(GlobalItems.CMD_BACK, CMD_OK);
		// Points the shared return target at ActionList, so leaving this form goes back to that
		// list.
		GlobalItems.returnList=ActionList.getInstance();
		setTopFrameTitle( getTitle() );
		setFullScreenMode(true);
	}
	public void commandAction(Command c, Displayable d){
		try{
			// The parent handles every command first; only CMD_OK goes on to the add or remove
			// logic below.
			super.commandAction(c, d);
			if(c==CMD_OK)
			{
				if(operationMode.equals("add"))
				{
					if(validate(this))
					{
						if(command.equals("crd")){
							// Duplicates are rejected before anything is stored; the early return
							// skips deleteAll, so the typed value stays on screen.
							if(GlobalItems.isDefinedCard(PanTextField.theInstance.getString())) {
								GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().PAN, MsgWrapper.getMsgs().IS_REPETITIVE ,this);
								return;
							}
							// The in-memory vector and the persistent store are both updated,
							// keeping the list used by later screens in step with storage.
							GlobalItems.cardVect.addElement(PanTextField.theInstance.getString());
							PersistUtil.addRecord(PanTextField.theInstance.getString(), "crd");
							// With language ID 3 the confirmation shows the value passed through
							// StringUtil.reverse; other languages show it as typed. The account
							// and loan branches follow the same rule.
							if(MsgWrapper.getLanguageId()== 3)
								MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().PAN+ StringUtil.reverse(PanTextField.theInstance.getString())+"\r\n"+MsgWrapper.getMsgs().DEFINED);
							else
								MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().PAN+PanTextField.theInstance.getString()+"\r\n"+MsgWrapper.getMsgs().DEFINED);
						}
						else if(command.equals("acd")){
							if(GlobalItems.isDefinedDestAccount(AccountTextField.theInstance.getString()))
							{
								GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ACC_NUMBER, MsgWrapper.getMsgs().IS_REPETITIVE ,this);
								return;
							}
							GlobalItems.destAccVect.addElement(AccountTextField.theInstance.getString());
							PersistUtil.addRecord(AccountTextField.theInstance.getString(), "acd");
							if(MsgWrapper.getLanguageId()== 3)
								MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ACC_NUMBER+ StringUtil.reverse(AccountTextField.theInstance.getString())+"\r\n"+MsgWrapper.getMsgs().DEFINED);
							else
								MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().ACC_NUMBER+ AccountTextField.theInstance.getString() +"\r\n"+MsgWrapper.getMsgs().DEFINED);
						}
						else if(command.equals("ibd")){
							// The eight group fields are joined with no separator, giving the bare
							// code that formatIban later splits.
							ibanCode = GroupTextField.getStringInstance0()+GroupTextField.getStringInstance1()
							+GroupTextField.getStringInstance2()+GroupTextField.getStringInstance3()
							+GroupTextField.getStringInstance4()+GroupTextField.getStringInstance5()
							+GroupTextField.getStringInstance6()+GroupTextField.getStringInstance7();

							// Records are stored as "name,code" with the name first;
							// postConfirmAction rebuilds this exact form to delete the record.
							String ibanRecord = IBANIDTextField.theInstance.getString()+","+ibanCode;

							// Format validity is checked before uniqueness, so a malformed record
							// gets the retry alert even if its name already exists.
							if(!GlobalItems.isValidIBANRecord(ibanRecord))
							{
								GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().RETRY, this);
								return;
							}
							if(GlobalItems.isDefinedIBANNameOrCode(ibanRecord))
							{
								GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().IBAN_CODE_OR_NAME, MsgWrapper.getMsgs().IS_REPETITIVE ,this);
								return;
							}
							GlobalItems.IBANVect.addElement(ibanRecord);
							PersistUtil.addRecord(ibanRecord, "ibd");
							MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().IBAN_CODE+formatIban(ibanCode)+"\r\n"+MsgWrapper.getMsgs().DEFINED);
						}
						else if(command.equals("lod"))
						{
							if(GlobalItems.isDefinedLoanID(FacilityIDTextField.theInstance.getString()))
							{
								GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().LOAN_ID, MsgWrapper.getMsgs().IS_REPETITIVE ,this);
								return;
							}
							GlobalItems.loanVect.addElement(FacilityIDTextField.theInstance.getString());
							PersistUtil.addRecord(FacilityIDTextField.theInstance.getString(), "lod");
							if(MsgWrapper.getLanguageId()== 3)
								MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().LOAN_ID+ StringUtil.reverse(FacilityIDTextField.theInstance.getString()) +"\r\n"+MsgWrapper.getMsgs().DEFINED);
							else
								MessageForm.getInstance().displayMessage(MsgWrapper.getMsgs().LOAN_ID+FacilityIDTextField.theInstance.getString()+"\r\n"+MsgWrapper.getMsgs().DEFINED);
						}
						// Reached only after a successful add; it clears the form, while every
						// rejected input returns earlier and keeps the fields.
						this.deleteAll();
					}
				}
				else if(operationMode.equals("remove"))
				{
					if(command.equals("crd"))
					{
						// The "-------------" entry is the placeholder row, so choosing it is
						// refused here and again in postConfirmAction.
						if((DefinedPanChoiceGroup.theInstance.getString(DefinedPanChoiceGroup.theInstance.getSelectedIndex()).equals("-------------")))
						{
							GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_SELECTED_ITEM_IS_NOT_VALID ,this);
							return;
						}
					}
					else if(command.equals("acd"))
					{
						if((DefinedAccChoiceGroup.theInstance.getString(DefinedAccChoiceGroup.theInstance.getSelectedIndex()).equals("-------------")))
						{
							GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_SELECTED_ITEM_IS_NOT_VALID ,this);
							return;
						}
					}
					else if(command.equals("ibd"))
					{
						if((DefinedIBANChoiceGroup.theInstance.getString(DefinedIBANChoiceGroup.theInstance.getSelectedIndex()).equals("-------------")))
						{
							GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_SELECTED_ITEM_IS_NOT_VALID ,this);
							return;
						}
					}
					else if(command.equals("lod"))
					{
						if((DefinedLoanChoiceGroup.theInstance.getString(DefinedLoanChoiceGroup.theInstance.getSelectedIndex()).equals("-------------")))
						{
							GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().ERR_SELECTED_ITEM_IS_NOT_VALID ,this);
							return;
						}
					}
					// This form is passed as the ConfirmableScreen, so the user's answer comes
					// back to postConfirmAction or postCancelAction, which rebuild the form.
					ConfirmForm.getInstance().displayMessage(MsgWrapper.getMsgs().DELETE_CONFIRM,MsgWrapper.getMsgs().ARE_YOU_SURE,this);
					this.deleteAll();
				}
			}
		} catch (Exception e) { e.printStackTrace();
			GlobalItems.displayErrorAlertUser(e.getMessage(), this); }
	}
	public void prepare(){
		super.prepare();
	}

	public void setTitle() {

		if(operationMode.equals("add"))
		{
			if(command.equals("crd"))
			{
				theInstance.setTitle(MsgWrapper.getMsgs().DEFINE+MsgWrapper.getMsgs().PAN);
			}
			else if(command.equals("acd"))
			{
				theInstance.setTitle(MsgWrapper.getMsgs().DEFINE+MsgWrapper.getMsgs().ACC_NUMBER);
			}
			else if (command.equals("ibd"))
			{
				theInstance.setTitle(MsgWrapper.getMsgs().DEFINE+MsgWrapper.getMsgs().IBAN_CODE);
			}
			else if(command.equals("lod"))
			{
				theInstance.setTitle(MsgWrapper.getMsgs().DEFINE+MsgWrapper.getMsgs().LOAN_ID);
			}
		}
		else if(operationMode.equals("remove"))
		{
			if(command.equals("crd"))
			{
				theInstance.setTitle(MsgWrapper.getMsgs().DELETE+MsgWrapper.getMsgs().PAN);
			}
			else if(command.equals("acd"))
			{
				theInstance.setTitle(MsgWrapper.getMsgs().DELETE+MsgWrapper.getMsgs().ACC_NUMBER);
			}
			else if (command.equals("ibd"))
			{
				theInstance.setTitle(MsgWrapper.getMsgs().DELETE+MsgWrapper.getMsgs().IBAN_CODE);
			}
			else if(command.equals("lod"))
			{
				theInstance.setTitle(MsgWrapper.getMsgs().DELETE+MsgWrapper.getMsgs().LOAN_ID);
			}
		}
	}

	/**
	 * Checks run in a chain: for "ibd" the name field is validated only after all groups pass, and
	 * any unhandled command validates as true.
	 */
	public static boolean validate(DisplayableForm form)
	{
		return	(command.equals("crd"))		? PanTextField.validate(form, null, true) :
			(command.equals("acd"))		? AccountTextField.validate(form, true):
				(command.equals("ibd"))		? (GroupTextField.validate(form)?IBANIDTextField.validate(form):false):
					(command.equals("lod")? FacilityIDTextField.validate(form, null):true);
	}

	public void itemStateChanged(Item item)
	{
		// Only IBAN removal registers this listener, but the guard also keeps other modes from
		// touching ibanCode.
		if(operationMode.equals("remove") && command.equals("ibd"))
		{
			ibanCode ="";
			String ibanName=DefinedIBANChoiceGroup.theInstance.getString(DefinedIBANChoiceGroup.theInstance.getSelectedIndex());
			// The separator entry has no stored code and leaves the text empty.
			if (GlobalItems.getDefinedIBANCode(ibanName) != null)
				ibanCode =  formatIban(GlobalItems.getDefinedIBANCode(ibanName));
			stringItem.setText(ibanCode);
		}
	}

	/**
	 * Deletes the entry picked in the remove choice group from both the GlobalItems vector and
	 * persistent storage, then redisplays.
	 */
	public void postConfirmAction() {

		try{
			if(command.equals("crd")){

				if(!"-------------".equals(DefinedPanChoiceGroup.theInstance.getString(DefinedPanChoiceGroup.theInstance.getSelectedIndex())))
				{
					// Vector element i-1 matches choice entry i, because the choice group holds
					// one extra leading row. The persisted record is deleted by the selected text,
					// which is still readable after the vector removal.
					GlobalItems.cardVect.removeElementAt(DefinedPanChoiceGroup.theInstance.getSelectedIndex()-1);
					PersistUtil.deleteRecord(DefinedPanChoiceGroup.theInstance.getString(DefinedPanChoiceGroup.theInstance.getSelectedIndex()), "crd");
				}
			}
			else if(command.equals("acd"))
			{
				if(!"-------------".equals(DefinedAccChoiceGroup.theInstance.getString(DefinedAccChoiceGroup.theInstance.getSelectedIndex())))
				{
					GlobalItems.destAccVect.removeElementAt(DefinedAccChoiceGroup.theInstance.getSelectedIndex()-1);
					PersistUtil.deleteRecord(DefinedAccChoiceGroup.theInstance.getString(DefinedAccChoiceGroup.theInstance.getSelectedIndex()), "acd");
				}
			}
			else if (command.equals("ibd"))
			{
				if(!"-------------".equals(DefinedIBANChoiceGroup.theInstance.getString(DefinedIBANChoiceGroup.theInstance.getSelectedIndex())))
				{
					String ibanName=DefinedIBANChoiceGroup.theInstance.getString(DefinedIBANChoiceGroup.theInstance.getSelectedIndex());
					// The code is looked up by name; if none is found, the retry alert is shown
					// and the method returns without removing anything or redisplaying.
					ibanCode =  GlobalItems.getDefinedIBANCode(ibanName);
					if(ibanCode == null)
					{
						GlobalItems.displayErrorAlertUser(MsgWrapper.getMsgs().RETRY, this);
						return;
					}
					// Rebuilds the "name,code" string used at add time so deleteRecord matches the
					// stored record.
					String ibanRecord=ibanName+","+ibanCode;
					GlobalItems.IBANVect.removeElementAt(DefinedIBANChoiceGroup.theInstance.getSelectedIndex()-1);
					PersistUtil.deleteRecord(ibanRecord, "ibd");
				}
			}
			else if(command.equals("lod"))
			{
				if(!"-------------".equals(DefinedLoanChoiceGroup.theInstance.getString(DefinedLoanChoiceGroup.theInstance.getSelectedIndex())))
				{
					GlobalItems.loanVect.removeElementAt(DefinedLoanChoiceGroup.theInstance.getSelectedIndex()-1);
					PersistUtil.deleteRecord(DefinedLoanChoiceGroup.theInstance.getString(DefinedLoanChoiceGroup.theInstance.getSelectedIndex()), "lod");
				}
			}
			// Redisplaying rebuilds the choice group, so the removed entry no longer appears.
			theInstance.display();
		}
		catch(Exception e){ e.printStackTrace();
		GlobalItems.displayErrorAlertUser(e.getMessage(), this); }
	}

	/**
	 * Cancelling changes nothing and simply rebuilds the form.
	 */
	public void postCancelAction() {
		theInstance.display();
	}

	/**
	 * Splits the code into lines of four characters, with the remainder on the last line. For a
	 * 26-character code this gives six lines of four and a final line of two, and shorter than 24
	 * characters makes substring throw.
	 */
	private String formatIban(String unformattedIban) {
		String formatted;
		if(MsgWrapper.getLanguageId()!= 3)
			formatted = "\r\n"+unformattedIban.substring(0,4)+" \n"+unformattedIban.substring(4,8)+" \n"+
			unformattedIban.substring(8, 12)+" \n" + unformattedIban.substring(12, 16) + " \n"+
			unformattedIban.substring(16,20)+" \n"+unformattedIban.substring(20,24)+" \n"+
			unformattedIban.substring(24);
		else{
			// After reversing, the fixed cut points take the groups from the end of the reversed
			// string first. For a 26-character code, "ABCD..." becomes a first line "DCBA", so the
			// groups keep their order and each group reads backwards; other lengths shift the
			// cuts.
			String reversed = StringUtil.reverse(unformattedIban);
			formatted = "\r\n"+reversed.substring(22)+ " \n"+ reversed.substring(18,22)+" \n"+reversed.substring(14, 18)+" \n"+
			reversed.substring(10, 14)+" \n"+reversed.substring(6,10)+" \n"+reversed.substring(2,6)+" \n"+
			reversed.substring(0, 2);
		}
		return formatted;
	}

}
