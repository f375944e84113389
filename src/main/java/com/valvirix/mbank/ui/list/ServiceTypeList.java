/*
 * Offers the one-way service types as a full-screen list; picking a type opens the form that
 * enables or disables it. The static enableFlag, set through setEnableFlag before display, decides
 * the row style and whether a selection goes to EnableServiceForm or DisableServiceForm. The
 * chosen type is passed to the form's static setter as a short code before the form is displayed.
 * In disable mode, a type whose GlobalItems account vector is empty shows an error alert and stays
 * on this list.
 */
package com.valvirix.mbank.ui.list;

import com.valvirix.mbank.ui.GlobalItems;
import com.valvirix.mbank.ui.ListInterface;
import com.valvirix.mbank.ui.form.DisableServiceForm;
import com.valvirix.mbank.ui.form.EnableServiceForm;
import com.valvirix.mbank.util.BINCode;
import com.valvirix.mbank.util.MsgWrapper;
import com.valvirix.util.StyleUtil;

import de.belrovo.polish.ui.Alert;
import de.belrovo.polish.ui.AlertType;
import de.belrovo.polish.ui.Command;
import de.belrovo.polish.ui.CommandListener;
import de.belrovo.polish.ui.Displayable;
import de.belrovo.polish.ui.List;
import de.belrovo.polish.ui.StyleSheet;
import de.belrovo.polish.ui.UiAccess;

public class ServiceTypeList extends List implements CommandListener,ListInterface{
	
	public static ServiceTypeList theInstance=null;
	
	/**
	 * Built in prepare with a 2000 ms timeout; setEnableFlag sets it to null, and it is built
	 * again only when prepare runs.
	 */
	private static Alert SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT;
	
	//true: enable services		;		false: disable services
	private static boolean enableFlag=true;
	
	public static ServiceTypeList getInstance()
	{
		if(theInstance==null)
			theInstance=new ServiceTypeList();
		return theInstance;
	}	

	public ServiceTypeList() {
		super(null, List.IMPLICIT, StyleSheet.mainscreenStyle);
		
		this.setCommandListener(this);
		
		prepare();
	}

	public void display() {

		// Removes the old rows so repeated display calls do not stack them.
		theInstance.deleteAll();

		DisplayableList.display(this);

		// Row 0 is the caption bar, so the style loops and the selection cases start at 1.
		theInstance.append(MsgWrapper.getMsgs().SERVICES_TYPE, null,StyleSheet.listtitlebarstyleStyle);
		
		if(enableFlag)
		{
			// Both branches append the same rows and differ only in the style name. Rows 2 and 3
			// exist only when BINCode.value is not "BSI", so in that case the list is caption, one
			// type and Back.
			this.append(MsgWrapper.getMsgs().LAST_3_TXNs, null);
			//the "special_txns" and "max_txns" services are not offered for the BSI BIN code
			if(!"BSI".equals(BINCode.value))
			{
				this.append(MsgWrapper.getMsgs().SPECIAL_TXNs, null);
				this.append(MsgWrapper.getMsgs().TXNs_OVER_A_SPECIFIED_AMOUNT, null);
			}
			// The style is kept in the shared DisplayableList.listStyle and applied to every row
			// from 1 to the current end; Back is appended after the loop and keeps its own style.
			DisplayableList.listStyle=StyleUtil.getListStyle("enableOneWayServiceList",false);
			
			for(int i=1; i<size(); i++)
				UiAccess.setStyle(this,i,DisplayableList.listStyle);
		}
		else
		{
			this.append(MsgWrapper.getMsgs().LAST_3_TXNs, null);			
			//the "special_txns" and "max_txns" services are not offered for the BSI BIN code
			if(!"BSI".equals(BINCode.value))
			{
				this.append(MsgWrapper.getMsgs().SPECIAL_TXNs, null);
				this.append(MsgWrapper.getMsgs().TXNs_OVER_A_SPECIFIED_AMOUNT, null);
			}
			DisplayableList.listStyle=StyleUtil.getListStyle("disableOneWayServiceList",false);
			for(int i=1; i<size(); i++)
				UiAccess.setStyle(this,i,DisplayableList.listStyle);
		}
		
		theInstance.append(MsgWrapper.getMsgs().BACK,null,StyleSheet.listbackcommandstringitemstyleStyle);

		// Back, and the generic handler, return to the one-way services list.
		GlobalItems.returnList=OneWayServicesList.getInstance();
		GlobalItems.display.setCurrent(theInstance);
		this.setFullScreenMode(true);
		
	}

	public void prepare() {
		this.setTitle(MsgWrapper.getMsgs().SERVICES_TYPE);
		
		// The old alert is dropped and garbage collection is requested before a new one is built
		// from the current MsgWrapper text.
		SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT=null;
		System.gc();
		SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT = new Alert("","",null,AlertType.ERROR);
		SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT.setTimeout(2000);
		SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT.setString(MsgWrapper.getMsgs().ERR_SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT);	
	}

	public void commandAction(Command c, Displayable d) 
	{
		GlobalItems.commandAction(c, d);
		
		if ( c == List.SELECT_COMMAND)
		{
			if(getSelectedIndex() != 0 )
			{
				// The Back row is last: row 2 when BINCode.value is "BSI", otherwise row 4.
				if(getSelectedIndex()==size()-1)
					GlobalItems.returnList.display();
				else
				{
					if(enableFlag)
					{			
						// Row 1 maps to "trn", row 2 to "spl" and row 3 to "max"; the form is
						// displayed after the switch.
						switch(((List)d).getSelectedIndex())
						{ 			
							case 1: EnableServiceForm.setServiceType("trn");
									break;
									
							case 2: EnableServiceForm.setServiceType("spl");
									break;
								
							case 3: EnableServiceForm.setServiceType("max");
									break;
									
							case 4: OneWayServicesList.theInstance.display();
									break;
						}
						
						EnableServiceForm.getInstance().display();
					}
					else
					{
						switch(((List)d).getSelectedIndex())
						{ 			
							// accVectOneWay1, 2 and 3 belong to rows 1, 2 and 3. An empty vector
							// shows the alert over this list and returns before any form opens.
							case 1: if(GlobalItems.accVectOneWay1.size()<=0) // no accounts
									{
										Alert.setCurrent(GlobalItems.display, SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT, this);
										return;
									}
									DisableServiceForm.setServiceType("trn");
									break;
									
							case 2: if(GlobalItems.accVectOneWay2.size()<=0) // no accounts
									{
										Alert.setCurrent(GlobalItems.display, SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT, this);
										return;
									}
									DisableServiceForm.setServiceType("spl");
									break;
								
							case 3: if(GlobalItems.accVectOneWay3.size()<=0) // no accounts
									{
										Alert.setCurrent(GlobalItems.display, SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT, this);
										return;
									}
									DisableServiceForm.setServiceType("max");
									break;
									
							case 4: OneWayServicesList.theInstance.display();
									break;
						}
						
						DisableServiceForm.getInstance().display();
					}
				}
			}
		}
	}
	
	public static void setEnableFlag(boolean enable)
	{
		// Takes effect on the next display and the next selection, since both read this flag.
		enableFlag=enable;
		
		SERVICE_NOT_ENABLED_FOR_ANY_ACCOUNT_ERROR_ALERT=null;
	}

	@Override
	public void clear() {
		
		DisplayableList.clear(this);
		
	}
	public void clearAndPrepare() {
		DisplayableList.clearAndPrepare(this);
		
	}
}
