/*
 * Shows the devices of the current house that are not gateways in a sticky-header grid, and lets
 * the user rename a device, set its on and off-wait times, set lock options, open a per-device
 * screen or delete checked devices. Device data lives in list fields of the app_newajia
 * application object, so changes made here are seen by other screens that read those lists. Each
 * request is a JSON body carrying the token from shared preferences, and it goes either over HTTP
 * on a new thread through MyRunnable and WebServiceHelper or, for lock commands, over the app
 * socket through myda.tcpsendstr. Both paths report back through mHandler, which passes reply text
 * to Result_MSG_REVCEIDATA; that method matches the action and tid and updates the lists or the
 * screen. Fields set when a dialog opens or a request is sent (dg_position, dg_devicenameinfo,
 * delcount) are read later, when the reply arrives.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_SbDataTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.dialog.dg_sleep;
import com.quavalia.newajia.dialog.dg_xgmc;
import com.quavalia.newajia.interfacetype.interface_sbdata_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;

import net.sf.json.JSONObject;

public class new_mysb extends BaseSocketAPPActivity
{


	private String Tag_newmysb = "new_mysb";  
	private  Activity mActivity = null;
	private  Context mContext = null;
	private  app_newajia myda = null; 
	/**
	 * These five strings are copied from the launching Intent's extras in onCreate and passed
	 * unchanged to newlist_qylc; hidstr and housenamestr are also handed to getsbdata when a
	 * getAllDevices reply reloads the lists.
	 */
	private String gwIdstr = "";
	private String hidstr = "";
	private String housenamestr = "";
	private String roomstr = "";
	private String roomcounts = ""; 
	/**
	 * Holds the most recently built request body; the runnable_* fields read it when they run,
	 * while the threads started by the void_runnable_* methods carry their own copy.
	 */
	private String send_postparam = "";
	private String deviceIDstr = ""; 
	private String devicenamestr = "";
	/**
	 * delcount is the number of delDevice requests sent by the last delsb call, and deltatlecount
	 * counts the matching success replies; the page closes when the two are equal.
	 */
	private int delcount = 0;
	private int deltatlecount = 0;
	
	//-----------------------
	private ImageView ige_fanhui = null; 
	private Button btn_delsb = null;
	//-----------------------
	private StickyGridHeadersGridView sgv_view = null;
	/**
	 * Created once by initsbdatainfo and reused, so later reloads only hand it the refreshed list.
	 */
	private Adapter_SbDataTypeStickyGrid Adapter_SbDataStickyGrid_mDataAdapter = null;
    //------修改名称弹窗----------
	private dg_xgmc dgxgmc = null;
	private TextView tv_title = null;
	private EditText et_name = null;
	private Button btn_quxiao = null;
	private Button btn_save = null;
	private LinearLayout lydg_xgmc = null;
	/**
	 * showdgxgmc sets these, and the switchNamesModify reply handler reads dg_position, so they
	 * must still point at the renamed item when that reply comes back.
	 */
	private int dg_position = 0;
	private String dg_deviceid;
	private String dg_deviceinfo;
	private String dg_rounid;
	//------------------------------------------------
	private String dg_devicenameinfo;
	private String dg_ontime;
	private String dg_sleeptime;
	//------------------------------------------------
	private TextView tv_sleeptitle = null;
	private EditText et_ontime = null;
	private EditText et_offtime = null;
	private Button btn_sleepquxiao = null;
	private Button btn_sleepsave = null;
	private LinearLayout lydg_sleep = null;
	private int dg_sleepposition = 0;
	/**
	 * showdgsleep stores the device id and endpoint here, and the sleep dialog's Save button reads
	 * them.
	 */
	private String dg_sleepdeviceid; 
	private String dg_sleeprounid;
	
	
	
	//锁--------------------------
	private Dialog dg_setlock = null;
	private Button setlock_btn_save = null;
	private Button setlock_btn_quxiao = null;
	private EditText setlock_et_sstime = null;
	private EditText setlock_et_sjtime = null;
	/**
	 * Updated only when showdialog_setlock gets a position inside the list; savesssj_ylgd uses it
	 * to re-read the item before it sends the lock commands.
	 */
	private int setlock_positionid = 0;
	private String setlock_deviceId;
	private String setlock_rounid;
	//=======================
	private Dialog dg_delsb = null;
	
		//=========方法=======================
			protected Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Codes 101, 103, 105 and 109 match the first code passed to MyRunnable by the
					// HTTP requests, and 990 to 996 match the codes passed to myda.tcpsendstr. Any
					// other value, including the second codes 102, 104, 106 and 110, reaches
					// default and is ignored.
					switch (msg.what) { 
						//网络请求返回数据
						case 101:
						case 103:
						case 105:
						case 109:
							// HTTP replies go to the parser without dissDilog, while every socket
							// case below calls dissDilog first.
							Result_MSG_REVCEIDATA(msg.obj.toString().trim());
							break;
						case 990: 
					        dissDilog();
							Result_MSG_CONSUCCESS(msg.obj.toString().trim());
							// After a successful socket connect, sendBeatData is called on the
							// app's MySocketRunnable.
							myda.MySocketRunnable.sendBeatData();
							break;
						case 991: 
					        dissDilog();
							Result_MSG_CONNTFAILD(msg.obj.toString().trim());
							break;
						case 992: 
					        dissDilog();
							Result_MSG_DISCONNECT(msg.obj.toString().trim());
							break;
						case 993: 
					        dissDilog();
							Result_MSG_SENDFAIILD(msg.obj.toString().trim());
							break;
						case 994:  
					        dissDilog();
							// Data received on the socket is parsed by the same method as HTTP
							// replies, so it is told apart by action and tid.
							Result_MSG_REVCEIDATA(msg.obj.toString().trim());
							break;
						case 995: 
					        dissDilog();
							Result_MSG_REVCFAIILD(msg.obj.toString().trim());
							break;
						case 996:   
					        dissDilog();
							Result_MSG_SOCKETERRO(msg.obj.toString().trim());
							break;
						default:
							break;
					}
				}
			};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState); 
		// Android requires requestWindowFeature to run before setContentView, so this order must
		// stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_mysb);
		
		myda = (app_newajia) this.getApplication();
		mContext = this;
		mActivity = this;
		// Registers this activity on the application object; onDestroy clears the reference.
		myda.AcitvityW_Newmysb = this; 
		
	    ige_fanhui = (ImageView)this.findViewById(R.id.new_mysb_ige_fanhui);
	    btn_delsb = (Button) this.findViewById(R.id.new_mysb_btn_delsb);
	    sgv_view = (StickyGridHeadersGridView)this.findViewById(R.id.new_mysb_sgv_view);
	    
	    ige_fanhui.setOnClickListener(ige_fanhui_onclick);
	    btn_delsb.setOnClickListener(btn_delsb_onclick);
	    
		Intent i = this.getIntent();
		String hid_str = i.getStringExtra("hid"); 
		String roomscount_str = i.getStringExtra("roomcounts"); 
		String room_str = i.getStringExtra("rooms"); 
		String housename_str = i.getStringExtra("houseName");
		String gwIdstr_str = i.getStringExtra("gwId");
		
		// A missing extra leaves the field null, and it is later put into the Intent for
		// newlist_qylc as null.
		hidstr = hid_str;
		housenamestr = housename_str;
		roomstr = room_str;
		roomcounts = roomscount_str;
	    gwIdstr = gwIdstr_str;
	    
	    // The dialogs are built first, so their widget fields exist before any grid click calls
	    // showdgxgmc or showdgsleep; initsbdatainfo then fills the grid.
	    initdgxgmc();
	    initdgsleep();
	    initsbdatainfo();
	    
	    //刷新主机命令
    	int sb_size = myda.mnrArrarGridItemList.size();
		int wg_size  = myda.mWgnrArrarGridItemList.size(); 
    	// If either the device list or the gateway list is empty, a full device reload is
    	// requested, and its reply rebuilds the grid. Both lists are read with size() directly, so
    	// they must not be null here.
    	if (sb_size <= 0 || wg_size<= 0){
    		socketsendgetAllDevices();
    	}
    	
    	
    	 
	} 
    //======================================================
    private void socketsendgetAllDevices() {
    	JSONObject params = new JSONObject();
    	// The token and hid come from shared preferences; this local hidstr shadows the field
    	// copied from the Intent.
    	String tokenstr = this.getSpStringForKey("token"); 
		String actionstr = "getAllDevices";
		String hidstr = this.getSpStringForKey("hid"); 
		int tid = 8040;
        
		params.put("action", actionstr);
		params.put("token",tokenstr);
	    params.put("hid", hidstr);
	    params.put("tid", tid); 
		
		// The tid 8040 set above is the value the reply handler checks for getAllDevices before it
		// reloads the lists.
		void_runnable_getAllDevices(params);		 
	}
    
    /**
     * Wraps one HTTP post in a MyRunnable for mHandler. The body is a final string captured now,
     * so a later write to send_postparam does not change what this thread sends.
     */
    private MyRunnable newpost(int what_ok, int what_fail, final String methodName, final String postparam) {
    	return new MyRunnable(what_ok, what_fail, mHandler, new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					// The namespace argument is always empty here; only the method name and the
					// JSON body vary.
					return WebServiceHelper.sendnewajiapost("", methodName, postparam);
				}
			});
    }

    /**
     * Each worker thread gets its own copy of the body, taken when the request is started.
     */
    private void void_runnable_getAllDevices(JSONObject str_params) {
    	
    	// The body is kept in send_postparam as well, but the thread built by newpost sends the
    	// argument's own string.
    	send_postparam = str_params.toString();
    	mThread = new Thread(newpost(109, 110, "getAllDevices", str_params.toString()));
		mThread.start(); 
	} 	
    
	/**
	 * The body is read from send_postparam when doInThread runs, not when the field is built, so
	 * it sends whatever body was stored last.
	 */
	MyRunnable runnable_getAllDevices = new MyRunnable(
			109,
			110,
			mHandler, new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					
					String nameSpace = ""; 
					String methodName = "getAllDevices";  
					String params = send_postparam;  
					return WebServiceHelper.sendnewajiapost(nameSpace,methodName, params.toString());
				}
			});
    
    
  //======================================================
    private void socketsendgWDeviceLoad(String gwId_str) {
    	JSONObject params = new JSONObject();
    	String tokenstr = this.getSpStringForKey("token"); 
    	// Unlike the other requests, this body carries the gateway id from the argument and no
    	// hid.
    	String gwidstr = gwId_str; 
    	String actionstr = "gWDeviceLoad";
		int tid = 8009; 
		
		params.put("action", actionstr);
		params.put("token",tokenstr); 
	    params.put("gwId", gwidstr);
		params.put("tid", tid); 
		
		// The reply comes back with code 101 and tid 8009, and the handler only shows its msg.
		void_runnable_gWDeviceLoad(params);		 
	}
    
    private void void_runnable_gWDeviceLoad(JSONObject str_params) {
    	
    	send_postparam = str_params.toString();
    	mThread = new Thread(newpost(101, 102, "gWDeviceLoad", str_params.toString()));
		mThread.start(); 
	} 	
	MyRunnable runnable_gWDeviceLoad = new MyRunnable(
			101,
			102,
			mHandler, new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					
					String nameSpace = ""; 
					String methodName = "gWDeviceLoad";  
					String params = send_postparam;  
					return WebServiceHelper.sendnewajiapost(nameSpace,methodName, params.toString());
				}
			});
    
	/**
	 * Grid callback from the adapter. typeid 1 opens the rename dialog, 2 opens the lock or sleep
	 * dialog, 4 toggles the delete check and 5 opens newlist_qylc. Any other typeid, or istrue
	 * false, does nothing.
	 */
	private interface_sbdata_onclick it_sbdatatype = new interface_sbdata_onclick() { 
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) { 
			if(istrue){
				if (typeid == 1){ 
					if (myda.mMySbDataGridItemList != null){
						int size = myda.mMySbDataGridItemList.size();
						// Each branch checks the position against the current list size, so a
						// stale position from the adapter is ignored instead of throwing.
						if (position >= 0 && position < size) {
							String getdeviceId = myda.mMySbDataGridItemList.get(position).getdeviceId().toString().trim();
							String getEndpointIdNums = myda.mMySbDataGridItemList.get(position).getEndpointIdNums().toString().trim();
							String devicenameinfo = myda.mMySbDataGridItemList.get(position).getdevicenameinfo().toString().trim();
							// The endpoint id is passed in the rounidstr slot, and the name is
							// sent later under the matching EndpointId_N key.
							showdgxgmc(position,getdeviceId,devicenameinfo,getEndpointIdNums);
						}
					}					
				}
				if (typeid == 2){
					
					if (myda.mMySbDataGridItemList != null){
						int size = myda.mMySbDataGridItemList.size();
						if (position >= 0 && position < size) {
	    					String getproductId = myda.mMySbDataGridItemList.get(position).getproductId().toString().trim(); 
	    					String getdeviceId = myda.mMySbDataGridItemList.get(position).getdeviceId().toString().trim();
	    					String getEndpointIdNums = myda.mMySbDataGridItemList.get(position).getEndpointIdNums().toString().trim();
	    					String devicenameinfo = myda.mMySbDataGridItemList.get(position).getdevicenameinfo().toString().trim();
							// Items with productId "1203" go to the lock dialog, and every other
							// product goes to the on/off-wait dialog.
							if(getproductId.equals("1203")){
								showdialog_setlock(position,myda.mMySbDataGridItemList);
							}else{
								showdgsleep(position,getdeviceId,devicenameinfo,getEndpointIdNums);
								
							}
	    				}
					}
					
				}
				if(typeid == 4){
					
					if (myda.mMySbDataGridItemList != null){
						int size = myda.mMySbDataGridItemList.size();
						if (position >= 0 && position < size) {  
							// The item objects are shared with myda.mSbDataGridItemList, so
							// toggling h_check here is also seen there; delsb and the delete
							// button read this flag.
							boolean isdelcheck = myda.mMySbDataGridItemList.get(position).geth_check();
							if(!isdelcheck){
								myda.mMySbDataGridItemList.get(position).seth_check(true);
							}else{
								myda.mMySbDataGridItemList.get(position).seth_check(false);
							}
							Adapter_SbDataStickyGrid_mDataAdapter.setupdateData(myda.mMySbDataGridItemList); 
						}
					}
					
				}
				if(typeid == 5){
					if (myda.mMySbDataGridItemList != null){
						int size = myda.mMySbDataGridItemList.size();
						if (position >= 0 && position < size) { 
			                    	//实时
		        					String deviceId_str = myda.mMySbDataGridItemList.get(position).getdeviceId().toString().trim();
		        					String EndpointId_str = myda.mMySbDataGridItemList.get(position).getEndpointIdNums().toString().trim();
		        					// Both values are trimmed before they are put into the Intent
		        					// for newlist_qylc.
		        					qylcgl(deviceId_str,EndpointId_str);
						}
					}
				}
				
			}
			
		} 
		@Override
		public void OnDoubleClick_room(boolean istrue, int position) { 
			 
		}
		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) { 
		}
    }; 
 //=======================================================
    private void initsbdatainfo() {
    	
    	// The display list is cleared first, so repeated calls rebuild it instead of appending
    	// duplicates.
    	myda.mMySbDataGridItemList.clear(); 
   	 	if (myda.mSbDataGridItemList != null){ 
   	 		int size = myda.mSbDataGridItemList.size();
   	 		if (size > 0){
   	 			for(int i = 0 ; i < size ; i++){
   					// Every item whose isGw is anything other than 1 is kept; for example, items
   					// with isGw 0, 1 and 2 give a list of two.
   					if(myda.mSbDataGridItemList.get(i).getisGw() != 1){
   						myda.mMySbDataGridItemList.add(myda.mSbDataGridItemList.get(i));
   					}
   				} 
   	 		}
   		 
   	 }
   	 // The adapter is created only on the first call; later calls reuse it and only push the new
   	 // data.
   	 if (Adapter_SbDataStickyGrid_mDataAdapter == null) {
   		 Adapter_SbDataStickyGrid_mDataAdapter = new Adapter_SbDataTypeStickyGrid(
    				mContext, myda, myda.mMySbDataGridItemList, it_sbdatatype);
   	 }
   	 Adapter_SbDataStickyGrid_mDataAdapter.setupdateData(myda.mMySbDataGridItemList);
   	 // setAdapter runs on every call, so the grid is rebound after each reload.
   	 sgv_view.setAdapter(Adapter_SbDataStickyGrid_mDataAdapter);
   	 
   }
    
     

 	//=======================================================
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the page; repeated events from a held key go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        this.finish();
	
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}	
	
    //================================================ 
	private OnClickListener ige_fanhui_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) { 
			new_mysb.this.finish();
		}
	};
	 
	//============修改设备名称弹窗===============================
   private void dgxgmccancel() {
       // cancel is called only while the dialog is showing, so the helper can be called from both
       // buttons and the cancel listener.
       if (dgxgmc != null) {
           if (dgxgmc.isShowing()) {
               dgxgmc.cancel();
           }
       }
   }
    /**
     * Back or a touch outside the dialog goes through this listener, so every way of closing ends
     * in dgxgmccancel.
     */
    private DialogInterface.OnCancelListener dgxgmc_onclick = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            dialog.cancel();
            dgxgmccancel();
        }
    };
    
    private OnClickListener btn_quxiao_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) { 
			dgxgmccancel();
		}
	};
	
	private OnClickListener btn_save_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The dialog closes before the check, so an empty name shows the toast with the dialog
			// already gone.
			dgxgmccancel();
			//修改
			int len = et_name.getText().toString().trim().length();
			// Length is taken after trimming, so a name of only spaces is not sent.
			if(len > 0 ){
				String namestr = et_name.getText().toString().trim();
				// Stored before the request so the reply handler can copy the name into the lists
				// at dg_position.
				dg_devicenameinfo = namestr;
				socketsendswitchNamesModify(dg_deviceid,dg_rounid,namestr);
			}else{
				String msgstr = "请输入要修改名称";
				Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
			}
			
		}
	};
    private void initdgxgmc() { 
	   	 if (dgxgmc == null) {
	   		 // The dialog is built once and reused, and the widget fields below are taken from it.
	   		 dgxgmc = new dg_xgmc(mContext,myda,this);
	       }
	   	dgxgmc.setOnCancelListener(dgxgmc_onclick);
	   	 dgxgmc.setCanceledOnTouchOutside(true);
	   	 dgxgmc.setCancelable(true);
	   	 
	   	 // et_name must be set here before showdgxgmc runs, because that method writes the current
	   	 // name into it.
	   	 tv_title = dgxgmc.gettv_title();
	   	 et_name = dgxgmc.getet_name();
	   	 btn_quxiao = dgxgmc.getbtn_quxiao();
	   	 btn_save = dgxgmc.getbtn_save();
	   	 lydg_xgmc = dgxgmc.getlydg_xgmc();
	   	 
	   	btn_quxiao.setOnClickListener(btn_quxiao_onclick);
	   	btn_save.setOnClickListener(btn_save_onclick);
    } 
    private void showdgxgmc(int positionid, String deviceidstr, String deviceinfostr, String rounidstr){
    	// The target fields are updated even if the dialog is already showing, but et_name is
    	// refilled only when the dialog is opened.
    	dg_position = positionid;
    	dg_deviceid = deviceidstr;
    	dg_deviceinfo = deviceinfostr;
    	dg_rounid = rounidstr;
    	
    	if (dgxgmc != null && !dgxgmc.isShowing()) {
    		dgxgmc.show();
    		// The field is filled after show, so it always starts with the device's current
    		// display name.
    		et_name.setText(dg_deviceinfo);
        }
    }
    private void socketsendswitchNamesModify(String deviceIDstr,String roun_id,String name){
    	JSONObject params = new JSONObject();
    	String tokenstr = this.getSpStringForKey("token");
    	String actionstr = "switchNamesModify";
    	String deviceIdstr = deviceIDstr;
    	int tid = 8043;
    	
    	params.put("action", actionstr);
    	params.put("token", tokenstr);
    	params.put("deviceId", deviceIdstr);
    	params.put("tid", tid);
    	
    	JSONObject Commands_params = new JSONObject(); 
    	// Only "1" to "4" add a key; for example, roun_id "2" and name "Hall" give switchNames
    	// {"EndpointId_2":"Hall"}, and any other value sends an empty switchNames object.
    	if(roun_id.equals("1")){
    		String EndpointId_1_str = name;
    		Commands_params.put("EndpointId_1", EndpointId_1_str);	
    	}
    	if(roun_id.equals("2")){
    		String EndpointId_2_str = name;
    		Commands_params.put("EndpointId_2", EndpointId_2_str);	
    	}
    	if(roun_id.equals("3")){
    		String EndpointId_3_str = name;
    		Commands_params.put("EndpointId_3", EndpointId_3_str);	
    	}
    	if(roun_id.equals("4")){
    		String EndpointId_4_str = name;
    		Commands_params.put("EndpointId_4", EndpointId_4_str);	
    	}
    	// The reply is handled by the switchNamesModify branch with tid 8043.
    	params.put("switchNames", Commands_params);
    	
    	void_runnable_switchNamesModify(params);  		
    }
    
    private void void_runnable_switchNamesModify(JSONObject params) {
    	send_postparam = params.toString();
    	// The reply arrives with code 103 and goes to the shared parser.
    	mThread = new Thread(newpost(103, 104, "switchNamesModify", params.toString()));
		mThread.start(); 
	} 	
	MyRunnable runnable_switchNamesModify = new MyRunnable(
			103,
			104,
			mHandler, new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					
					String nameSpace = ""; 
					String methodName = "switchNamesModify";  
					String params = send_postparam;  
					return WebServiceHelper.sendnewajiapost(nameSpace,methodName, params.toString());
				}
			});
	
		//============实时====================================
	    private void qylcgl(String deviceID,String EndpointId){
	    	// Opens newlist_qylc with the house data taken from this page's Intent plus the chosen
	    	// device and endpoint.
	    	Log.d(Tag_newmysb,"EndpointId= "+EndpointId);
	    	Intent i = new Intent();
			i.setClass(mContext, newlist_qylc.class); 
    		i.putExtra("hid", hidstr);
    		i.putExtra("rooms", roomstr); 
    		i.putExtra("roomcounts", roomcounts);
			i.putExtra("houseName", housenamestr);
			i.putExtra("gwId", gwIdstr); 
			i.putExtra("deviceId", deviceID);
			i.putExtra("EndpointId", EndpointId);
    		// Started with myda.AcitvityID_Newlistlc as the request code.
    		startActivityForResult(i,myda.AcitvityID_Newlistlc);
    	
	    	// Called right after startActivityForResult so the transition applies to the new
	    	// screen.
	    	mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	    }
//=================================================
   	private  void socketsendCommand_setyskg(String rountids,String deviceId_str,String OnTime_str,String OffWaitTime_str){
   		
	    	JSONObject params = new JSONObject(); 
	    	
	    	String tokenstr = this.getSpStringForKey("token"); 
			String actionstr = "Command";
			int tid = 8042;
			String hidstr = this.getSpStringForKey("hid");
			// Sent unchanged as CommandType in the data object.
			String CommandTypestr = "012C";
			
			JSONObject Commands_params = new JSONObject();
			String OnTimestr = OnTime_str;
			String OffWaitTimestr = OffWaitTime_str;
			// The times are sent as the strings the user typed, without any numeric check.
			Commands_params.put("OnTime", OnTimestr); 
			Commands_params.put("OffWaitTime", OffWaitTimestr);
				
			JSONObject data_params = new JSONObject();
			// The gateway id comes from shared preferences, not from the gwIdstr field set from
			// the Intent.
			data_params.put("GwId", this.getSpStringForKey("gwId")); 
			data_params.put("Action", "Command");
			data_params.put("Address", deviceId_str);
			data_params.put("EndpointId", rountids);
			data_params.put("CommandType", CommandTypestr); 
			data_params.put("Command",Commands_params);
			
	    	params.put("action", actionstr);
	    	params.put("token",tokenstr);
	    	params.put("hid", hidstr);
	    	params.put("tid", tid);
	    	params.put("data", data_params);
	    	
	    	void_runnable_Command(params);  
			
	    }
   	private void void_runnable_Command(JSONObject params) {
        
    	send_postparam = params.toString();
    	// The reply arrives with code 105; the handler's Command branch with tid 8042 shows its
    	// msg.
    	mThread = new Thread(newpost(105, 106, "Command", params.toString()));
		mThread.start(); 
	} 
   	MyRunnable runnable_Command = new MyRunnable(
			105,
			106,
			mHandler, new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					
					String nameSpace = ""; 
					String methodName = "Command";  
					String params = send_postparam;  
					return WebServiceHelper.sendnewajiapost(nameSpace,methodName, params.toString());
				}
			});
 //============延时开关设置弹窗===============================
    private dg_sleep dgsleep = null;
    private DialogInterface.OnCancelListener dgsleep_onclick = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            dialog.cancel();
            dgsleepcancel();
        }
    };
    private OnClickListener btn_sleepquxiao_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) { 
			dgsleepcancel();
		}
	};
	
	private OnClickListener btn_sleepsave_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The dialog closes before the inputs are checked, so a failed check leaves only the
			// toast.
			dgsleepcancel();
			int len_on = et_ontime.length();
			int len_off = et_offtime.length();
			// Both fields must be non-empty before the command is built from the stored device and
			// endpoint.
			if(len_on > 0 && len_off > 0){
				String ontimestr = et_ontime.getText().toString().trim();
				String sleeptimestr = et_offtime.getText().toString().trim();
				dg_ontime = ontimestr;
				dg_sleeptime = sleeptimestr;
				socketsendCommand_setyskg(dg_sleeprounid,dg_sleepdeviceid,dg_ontime,dg_sleeptime);
			}else{
				String msgstr = "请输入要设置时间";
				Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
			}
			
		}
	};
    
    private void initdgsleep() { 
	   	 // The dialog is built once and reused, and the widget fields below are taken from it.
	   	 if (dgsleep == null) {
	   		dgsleep = new dg_sleep(mContext,myda,this);
	       }
	   	 dgsleep.setOnCancelListener(dgsleep_onclick);
	   	 dgsleep.setCanceledOnTouchOutside(true);
	   	 dgsleep.setCancelable(true);
	   	 
	   	 // These widget fields must be set before any grid click calls showdgsleep or Save reads
	   	 // et_ontime and et_offtime.
	   	 tv_sleeptitle = dgsleep.gettv_title();
	   	 et_ontime = dgsleep.getet_ontime();
	   	 et_offtime = dgsleep.getet_offtime();
	   	 btn_sleepquxiao = dgsleep.getbtn_quxiao();
	   	 btn_sleepsave = dgsleep.getbtn_save();
	   	 lydg_sleep = dgsleep.getlydg_sleep();
	   	 
	   	btn_sleepquxiao.setOnClickListener(btn_sleepquxiao_onclick);
	   	btn_sleepsave.setOnClickListener(btn_sleepsave_onclick);
    }
    
    private void showdgsleep(int positionid, String deviceidstr, String deviceinfostr, String rounidstr){
    	// The edit fields are not cleared here, so values typed last time stay in the reused
    	// dialog.
    	dg_sleepposition = positionid;
    	dg_sleepdeviceid = deviceidstr;
    	dg_sleeprounid = rounidstr;
    	
    	if (dgsleep != null && !dgsleep.isShowing()) {
    		dgsleep.show(); 
        }
    }
    
    private void dgsleepcancel() {
        if (dgsleep != null) {
            if (dgsleep.isShowing()) {
            	dgsleep.cancel();
            }
        }
    }
    
  //=======智能锁===========================================
  	private void showdialog_setlock(int position,List<SbDataGridItem> controlitem){
  		
  		// A new layout and Dialog are built on each call, and dg_setlock always points to the
  		// latest one.
  		LinearLayout customlayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dg_setlock, null);
  		
  		dg_setlock = null;
  		dg_setlock = new Dialog(mContext); 
  		dg_setlock.setCancelable(true); 

  		setlock_et_sstime = (EditText)customlayout.findViewById(R.id.dg_setlock_et_sstime);
  		setlock_et_sjtime = (EditText)customlayout.findViewById(R.id.dg_setlock_et_sjtime);
  		setlock_btn_quxiao = (Button)customlayout.findViewById(R.id.dg_setlock_btn_quxiao);
  		setlock_btn_save = (Button)customlayout.findViewById(R.id.dg_setlock_btn_save);
  		
  		setlock_btn_quxiao.setOnClickListener(setlock_btn_quxiao_onclick);
  		setlock_btn_save.setOnClickListener(setlock_btn_save_onclick);
  		
        dg_setlock.getWindow().setBackgroundDrawableResource(R.drawable.back_top);
        dg_setlock.show();
        // The custom layout is set on the window after show.
        dg_setlock.getWindow().setContentView(customlayout);

    	int size = controlitem.size();
		if (size > 0) {
			// Fields are updated only when position is below size; otherwise the last device
			// chosen stays stored.
			if(position < size){
				String getdeviceId = controlitem.get(position).getdeviceId().toString().trim();
				String getdeviceName = controlitem.get(position).getdeviceName().toString().trim();
				int getswitchNums = controlitem.get(position).getswitchNums();
				String gethid = controlitem.get(position).gethid().toString().trim();
				String getattrs =controlitem.get(position).getattrs().toString().trim();
				String getendpointidnums = controlitem.get(position).getEndpointIdNums().toString().trim();
				setlock_positionid = position;
				setlock_deviceId = getdeviceId;
				setlock_rounid = getendpointidnums;
				Log.d(Tag_newmysb,setlock_positionid+" "+setlock_deviceId+" "+setlock_rounid);
				
			}
		}
  	}
  	
  	private OnClickListener setlock_btn_quxiao_onclick = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if(dg_setlock != null){
				dg_setlock.cancel();
			}
		}
	};
	private OnClickListener setlock_btn_save_onclick = new OnClickListener() {

		@Override
		public void onClick(View view) {
			savesssj_ylgd();
		}
	};
    private void savesssj_ylgd(){
    	// Both fields must be non-empty. Each value is parsed to an int, a value that fails to
    	// parse stays 0, and both must be at most 255. For example, "10" and "300" show the error
    	// toast, while "10" and "40" send.
    	int sstime = setlock_et_sstime.getText().length();
    	int sjtime = setlock_et_sjtime.getText().length();
    	if(sstime > 0 && sjtime > 0 ){
    		String str_sstime = setlock_et_sstime.getText().toString().trim();
    		String str_sjtime = setlock_et_sjtime.getText().toString().trim();
    		   	
			int sstime_id = 0;
			try {
				sstime_id = Integer.valueOf(str_sstime);
			} catch (Exception e) {
				e.printStackTrace();
			}
    		int sjtime_id = 0;
			try {
				sjtime_id = Integer.valueOf(str_sjtime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The range check uses the parsed ints, but the commands below carry the original
			// trimmed strings.
			if(sjtime_id<=255&&sstime_id<=255){
				String msgstr = "开始设置中...";
				Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
				
				// Two commands are sent, "05" with the relock time and then "06" with the volume;
				// both use the same position and the lock dialog stays open.
				showdialog_setlock_sssj_sjyl(setlock_positionid,myda.mMySbDataGridItemList,"05",str_sstime,str_sjtime);
				showdialog_setlock_sssj_sjyl(setlock_positionid,myda.mMySbDataGridItemList,"06",str_sstime,str_sjtime);
			}else{
				String msgstr = "请先输入正确的信息";
				Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
			}
    	}else{
    		String msgstr = "请先输入正确的信息";
			Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
    	}
    	
    }
    private void showdialog_setlock_sssj_sjyl(int position,List<SbDataGridItem> controlitem,String str_actions,String str_AutoRelockTime,String str_SoundVolume){
		
  	  	int size = controlitem.size();
  		// An out-of-range position sends nothing and gives no message.
  		if (size > 0 && position < size) {
  					String str_EndpointIdNums = controlitem.get(position).getEndpointIdNums().toString().trim();
					String str_deviceId = controlitem.get(position).getdeviceId().toString().trim();
					Log.d(Tag_newmysb,str_deviceId+" "+str_EndpointIdNums+" "+size);
					// The endpoint and device id are re-read from the list at send time instead of
					// using the fields set when the dialog opened.
					socketsendCommand_lock("010B",str_EndpointIdNums,str_deviceId,str_actions,str_AutoRelockTime,str_SoundVolume); 
  			
  		}
  		
  	}
    //====================================================
  	private void socketsendCommand_lock(String str_CommandType,String rountids,String deviceId_str,String Actionstr_str,String str_AutoRelockTime,String str_SoundVolume){
  		
	    	JSONObject params = new JSONObject(); 
	    	
	    	String tokenstr = this.getSpStringForKey("token"); 
			String actionstr = "Command";
			int tid = 8042;
			String hidstr = this.getSpStringForKey("hid");
			
			JSONObject Commands_params = new JSONObject();
			String Com_Actionstr = Actionstr_str;
			String Com_AutoRelockTime = str_AutoRelockTime;
			String Com_SoundVolume = str_SoundVolume;
			
			// Action is always set. "05" adds only AutoRelockTime and "06" adds only SoundVolume,
			// so any other action sends just Action.
			Commands_params.put("Action", Com_Actionstr);	
			if(Com_Actionstr.equals("05")){
				Commands_params.put("AutoRelockTime", Com_AutoRelockTime);
			}
			if(Com_Actionstr.equals("06")){
				Commands_params.put("SoundVolume", Com_SoundVolume);
			}
			
			
			JSONObject datas_params = new JSONObject();
			String GwIdstr = this.getSpStringForKey("gwId");
			String Actionstr = "Command";
			String Addressstr = deviceId_str;
			String EndpointIdstr = rountids;
			String CommandTypestr = str_CommandType;
			
			datas_params.put("GwId", GwIdstr); 
			datas_params.put("Action", Actionstr);
			datas_params.put("Address", Addressstr);
			datas_params.put("EndpointId", EndpointIdstr);
			datas_params.put("CommandType", CommandTypestr); 
			datas_params.put("Command",Commands_params);
			
	    	params.put("action", actionstr);
	    	params.put("token",tokenstr);
	    	params.put("tid", tid);
	    	params.put("hid", hidstr);
	    	params.put("data", datas_params);
	    	Log.d(Tag_newmysb,params.toString());
	    	
	    	// Sent over the app socket instead of HTTP; the codes 990 to 996 tell mHandler which
	    	// result each event is, and each of them closes the progress dialog first.
	    	myda.tcpsendstr(actionstr, params,
					990, 991,
					992, 993,
					994, 995,
					996, mHandler);
	    	 
	
	    } 
  	
  	
  	//==删除设备===========================
	private void socketsenddelDevice(String strdeviceId){
    	JSONObject params = new JSONObject(); 
    	String tokenstr = this.getSpStringForKey("token"); 
		String actionstr = "delDevice";
		String deviceIdstr = strdeviceId; 
		int tid = 8011;
    	
		params.put("action", actionstr);
		params.put("token",tokenstr);
		params.put("deviceId", deviceIdstr);
		params.put("tid", tid); 
		
		// One request is sent per device; delsb calls this once for each checked item.
		void_runnable_delDevice(params);  		
    }
	private void void_runnable_delDevice(JSONObject params) {
	 	// 每个删除请求带自己的参数（一次会删除多个选中的设备）
	 	final String postparam = params.toString();
	 	// Uses code 101, the same as gWDeviceLoad, so the parser tells the replies apart by action
	 	// "delDevice" and tid 8011.
	 	mThread = new Thread(new MyRunnable(
			101,
			102,
			mHandler, new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					return WebServiceHelper.sendnewajiapost("","delDevice", postparam);
				}
			}));
		mThread.start(); 
	} 
	
	//================================================
    private OnClickListener but_dgdelsbsure_click = new OnClickListener() {

		@Override
		public void onClick(View arg0) { 
			// The confirm dialog closes before the requests are sent.
			if (dg_delsb.isShowing()) { 
				dg_delsb.cancel();
			}
			delsb();
			
		}
	};
	
	private OnClickListener but_dgdelsbcancel_click = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			if (dg_delsb.isShowing()) { 
				dg_delsb.cancel();
			}
		}
	};
	
	private void delsb(){
		if (myda.mMySbDataGridItemList != null){
			int size = myda.mMySbDataGridItemList.size();
			// Both counters are reset so the reply count starts fresh for this batch.
			delcount = 0;
			deltatlecount = 0;
			for(int i = 0 ; i < size ; i++){
				boolean isdelcheck = myda.mMySbDataGridItemList.get(i).geth_check();
				String deviceId_str = myda.mMySbDataGridItemList.get(i).getdeviceId().toString().trim();
				if(isdelcheck){
					delcount++;
					// Each checked item starts its own thread. For example, three checked items
					// give delcount 3, and the page closes after the third success reply.
					socketsenddelDevice(deviceId_str);
				}
			}
			// Reached when nothing is checked, for example if checks changed after the confirm
			// dialog opened.
			if(delcount == 0){
				String msgstr = "请先选中一个设备";
				Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	private OnClickListener btn_delsb_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) { 
			// An empty or null list does nothing, and no toast is shown.
			if (myda.mMySbDataGridItemList != null){
				int size = myda.mMySbDataGridItemList.size();
				if (size > 0) {
					int isdelok = 0;
					for(int i = 0 ; i < size ; i++){
						boolean ischeck = myda.mMySbDataGridItemList.get(i).geth_check();
						if(ischeck){
							isdelok++;
						}
					}
					// The confirm dialog opens only when at least one item is checked.
					if(isdelok > 0){
						showNoticedgdelsb();
					}else{
						String msgstr = "请先选中一个设备";
						Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
					}
						
				}
			}
		}
	};
	
	private void showNoticedgdelsb() {
		RelativeLayout customlayout = (RelativeLayout) LayoutInflater
				.from(this).inflate(R.layout.dg_delsb, null);

		dg_delsb = new AlertDialog.Builder(this).create();
		// Not cancelable, so only the two buttons close it.
		dg_delsb.setCancelable(false); 
		dg_delsb.show();
		// The custom layout is set after show.
		dg_delsb.getWindow().setContentView(customlayout);

		TextView tv_title = (TextView) customlayout
				.findViewById(R.id.dg_delsb_tv_title);
		TextView tv_message = (TextView) customlayout
				.findViewById(R.id.dg_delsb_tv_message);
		RelativeLayout ry_sure = (RelativeLayout) customlayout
				.findViewById(R.id.dg_delsb_ry_sure);
		RelativeLayout ry_cancel = (RelativeLayout) customlayout
				.findViewById(R.id.dg_delsb_ry_cancel);
		
		tv_title.setText("删除设备");
		tv_message.setText("是否确定删除设备？"); 
		
		ry_sure.setOnClickListener(but_dgdelsbsure_click);
		ry_cancel.setOnClickListener(but_dgdelsbcancel_click);
		
	}
    //===========================================
    
    @Override
	protected void onStart() { 
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() { 
		super.onPause();
	}

	@Override
	protected void onStop() { 
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Showing dialogs are dismissed before the activity goes away so their windows do not
		// outlive it.
		for (Dialog d : new Dialog[] { dgxgmc, dgsleep, dg_setlock, dg_delsb }) {
			if (d != null && d.isShowing()) {
				d.dismiss();
			}
		}
		super.onDestroy();
		// Clears the application's reference to this activity.
		if (myda.AcitvityW_Newmysb != null) {
			myda.AcitvityW_Newmysb = null;
		}
	}
			//=============================================
			 private void savecurwg(){
		    	 	String hid_str = "";
		    	 	String deviceId_str = "";
		    	 	String curhid_str = new String();
		    	 	// Finds the first gateway whose hid matches the stored hid and writes its
		    	 	// deviceId under four keys: "gwId", "GwId" and both again prefixed with the
		    	 	// hid. If nothing matches, no key is written.
		    	 	if (myda.mWgnrArrarGridItemList != null){
		    			int wg_size = myda.mWgnrArrarGridItemList.size();
		    			curhid_str = this.getSpStringForKey("hid");
		    			 if (wg_size > 0){
		    				 for(int wgi = 0 ; wgi < wg_size ; wgi++){
		    					 hid_str = myda.mWgnrArrarGridItemList.get(wgi).gethid().toString().trim();
		    					 deviceId_str = myda.mWgnrArrarGridItemList.get(wgi).getdeviceId().toString().trim();
		    					 if(hid_str.equals(curhid_str)){
		    						
		    						this.setSharedPreferences("gwId", deviceId_str);
		    						this.setSharedPreferences("GwId", deviceId_str);
		    						this.setSharedPreferences(hid_str+"gwId", deviceId_str);
		    						this.setSharedPreferences(hid_str+"GwId", deviceId_str);
		    						 // The loop stops at the first match, so a later gateway with
		    						 // the same hid is ignored.
		    						 return;
		    					 }
		    				 }
		    			 }
		    		 }
		    		 

		     }
		 @Override
			public void SuccessResult(Object obj) {
			 
			}
		 //=========方法=======================
		@Override
			public void Result_MSG_CONSUCCESS(Object obj) {
			 
			}
		 //=========方法=======================
		@Override
			public void Result_MSG_REVCEIDATA(Object obj) { 
			Log.d(Tag_newmysb,"obj="+obj.toString().trim());

				
				// An empty string stops here; "{}", "[]" and "[null]" pass this check but are
				// filtered just below.
				if(obj == null || obj.toString().equals("")){
					return;
				}
				if (obj != null) {
					try {
						if(!obj.toString().equals("")&&!obj.toString().equals("{}")&&!obj.toString().equals("[]")&&!obj.toString().equals("[null]")){
							JSONObject json = JSONObject.fromString(obj.toString()); 
							
						String errorCode = "";
							// A reply without errorCode leaves it empty, so neither the error
							// branch nor the success branch runs.
							if (json.has("errorCode")) {
								errorCode = json.getString("errorCode");
							} 
							// Each listed error code shows the server's msg; the lists are not
							// changed.
							if (errorCode.equals("E0001") || errorCode.equals("E0002") ||
									errorCode.equals("E0003") || errorCode.equals("E0004") ||
									errorCode.equals("E0005") || errorCode.equals("E0006") ||
									errorCode.equals("E0007") || errorCode.equals("E0008") ||
									errorCode.equals("E0009") || errorCode.equals("E0010") ||
									errorCode.equals("E9999")) {
								String msgstr = json.getString("msg");
								Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
							} 
							// On success, action and tid are both required; if either is missing,
							// the exception is caught below and nothing is changed.
							if (errorCode.equals("S0000")) {
								String actionstr = json.getString("action");
								int tid = json.getInt("tid");
								if (actionstr.equals("getAllDevices")){
									int getAllDevices_tid = 8040;
									// A reply whose tid differs from the one sent for its action
									// is ignored.
									if(tid == getAllDevices_tid){
										if (json.has("msg")) {
											json.getString("msg");
										} 
										String epDatasstr = "";
										if (json.has("epDatas")) {
											epDatasstr = json.getString("epDatas");
										} 
										// The reload replaces the device lists through getsbdata
										// using this page's hid and house name, then rebuilds the
										// grid.
										myda.IsGwGetsSb = true;
										if(myda.getsbdata != null){
											myda.getsbdata.setnarsbclear();
											myda.getsbdata.dealnrArrydatas(hidstr,housenamestr,epDatasstr); 
											initsbdatainfo();
										}
									}																		
								}
								//===========命令=======================
								if (actionstr.equals("Command")){
									int command_tid = 8042;
									if(tid == command_tid){
										String msgstr = json.getString("msg");
										Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
									}
								}
								//=========deviceModify 设备修改====
								if (actionstr.equals("deviceModify")){
									int command_tid = 8010;
									if(tid == command_tid){
										String msgstr = json.getString("msg");
										Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
									}
								}
								if (actionstr.equals("switchNamesModify")){
									int command_tid = 8043;
									if(tid == command_tid){
										String msgstr = json.getString("msg");
										Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
										
										if (myda.mMySbDataGridItemList != null){
											int size = myda.mMySbDataGridItemList.size();
											
											// The new name is applied to the item at dg_position
											// only if that position is still inside the list.
											if (dg_position >= 0 && dg_position < size) {
												myda.mMySbDataGridItemList.get(dg_position).setdevicenameinfo(dg_devicenameinfo); 
												Adapter_SbDataStickyGrid_mDataAdapter.setupdateData(myda.mMySbDataGridItemList); 
												//同步其他列表中的名称
												editname();
											}
											 
										
										}
									}
								}
								if (actionstr.equals("gWDeviceLoad")){ 
									int command_tid = 8009;
									if(tid == command_tid){
										String msgstr = ""; 
										if (json.has("msg")) {
											msgstr = json.getString("msg");
										} 
										if (json.has("epDatas")) {
											json.getString("epDatas");
										} 
										
										Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
									}
								}
								//delDevice 删除设备
								if (actionstr.equals("delDevice")){
									int command_tid = 8011;
									if(tid == command_tid){
										String msgstr = json.getString("msg");
										Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
										myda.IsGwGetsSb = true;
										//全部删除请求返回后关闭页面
										deltatlecount ++;
										// The page closes only when every delete request sent has
										// come back successful; an error reply is not counted, so
										// the page stays open.
										if(delcount == deltatlecount && delcount > 0){
											this.finish();
										}
										
									}
								}
							}
							//end==========================================================
						} 
					} catch (Exception e) { 
						// A reply that is not valid JSON, or that lacks a field read with
						// getString or getInt, ends here and changes nothing.
						e.printStackTrace();
					}
				} 
			
		}
		 //=========方法=======================
			private void editname(){
				 
					// The renamed item's deviceId, productId and endpoint form the key used to
					// find the same entry in the other app lists.
					String str_deviceId =myda.mMySbDataGridItemList.get(dg_position).getdeviceId().toString().trim();
					
					String str_productId =myda.mMySbDataGridItemList.get(dg_position).getproductId().toString().trim();
					String str_endpointidnums =myda.mMySbDataGridItemList.get(dg_position).getEndpointIdNums().toString().trim();
					 
					if (myda.mnrArrarGridItemList != null){
						int m_size = myda.mnrArrarGridItemList.size();
						if(m_size > 0){
							for(int m = 0 ; m < m_size ; m++){
								String deviceId_str = myda.mnrArrarGridItemList.get(m).getdeviceId().toString().trim();
								String productId_str = myda.mnrArrarGridItemList.get(m).getproductId().toString().trim();
								String endpointidnums_str = myda.mnrArrarGridItemList.get(m).getEndpointIdNums().toString().trim();
								// All three values must match, so another endpoint of the same
								// device keeps its own name.
								if(deviceId_str.equals(str_deviceId)&&
										productId_str.equals(str_productId)&&
										endpointidnums_str.equals(str_endpointidnums)){
									myda.mnrArrarGridItemList.get(m).setdevicenameinfo(dg_devicenameinfo);
									// Only the first match in each list is renamed.
									break;
								}
							}
						}
						
					}
					if (myda.mWgnrArrarGridItemList != null){
						int m_size = myda.mWgnrArrarGridItemList.size();
						if(m_size > 0){
							for(int m = 0 ; m < m_size ; m++){
								String deviceId_str = myda.mWgnrArrarGridItemList.get(m).getdeviceId().toString().trim();
								String productId_str = myda.mWgnrArrarGridItemList.get(m).getproductId().toString().trim();
								String endpointidnums_str = myda.mWgnrArrarGridItemList.get(m).getEndpointIdNums().toString().trim();
								if(deviceId_str.equals(str_deviceId)&&
										productId_str.equals(str_productId)&&
										endpointidnums_str.equals(str_endpointidnums)){
									myda.mWgnrArrarGridItemList.get(m).setdevicenameinfo(dg_devicenameinfo);
									break;
								}
							}
						}
						
					}
					if (myda.mSbDataGridItemList != null){
						int m_size = myda.mSbDataGridItemList.size();
						if(m_size > 0){
							for(int m = 0 ; m < m_size ; m++){
								String deviceId_str = myda.mSbDataGridItemList.get(m).getdeviceId().toString().trim();
								String productId_str = myda.mSbDataGridItemList.get(m).getproductId().toString().trim();
								String endpointidnums_str = myda.mSbDataGridItemList.get(m).getEndpointIdNums().toString().trim();
								if(deviceId_str.equals(str_deviceId)&&
										productId_str.equals(str_productId)&&
										endpointidnums_str.equals(str_endpointidnums)){
									myda.mSbDataGridItemList.get(m).setdevicenameinfo(dg_devicenameinfo);
									break;
								}
							}
						}
						
					}
					// Each list is checked for null on its own, so one missing list does not stop
					// updates to the others.
					if (myda.mSCDataGridItemList != null){
						int m_size = myda.mSCDataGridItemList.size();
						if(m_size > 0){
							for(int m = 0 ; m < m_size ; m++){
								String deviceId_str = myda.mSCDataGridItemList.get(m).getdeviceId().toString().trim();
								String productId_str = myda.mSCDataGridItemList.get(m).getproductId().toString().trim();
								String endpointidnums_str = myda.mSCDataGridItemList.get(m).getEndpointIdNums().toString().trim();
								if(deviceId_str.equals(str_deviceId)&&
										productId_str.equals(str_productId)&&
										endpointidnums_str.equals(str_endpointidnums)){
									myda.mSCDataGridItemList.get(m).setdevicenameinfo(dg_devicenameinfo);
									break;
								}
							}
						}
						
					}
					if (myda.mTRDataGridItemList != null){
						int m_size = myda.mTRDataGridItemList.size();
						if(m_size > 0){
							for(int m = 0 ; m < m_size ; m++){
								String deviceId_str = myda.mTRDataGridItemList.get(m).getdeviceId().toString().trim();
								String productId_str = myda.mTRDataGridItemList.get(m).getproductId().toString().trim();
								String endpointidnums_str = myda.mTRDataGridItemList.get(m).getEndpointIdNums().toString().trim();
								if(deviceId_str.equals(str_deviceId)&&
										productId_str.equals(str_productId)&&
										endpointidnums_str.equals(str_endpointidnums)){
									myda.mTRDataGridItemList.get(m).setdevicenameinfo(dg_devicenameinfo);
									break;
								}
							}
						}
						
					}
					 
			}
		//=========方法=======================
		@Override
		public void Result_MSG_SOCKETERRO(Object obj) {
		}
	
		/**
		 * These socket result hooks are empty; for these codes mHandler only closes the progress
		 * dialog.
		 */
		@Override
		public void Result_MSG_REVCFAIILD(Object obj) {

		}
		//=========方法=======================
		@Override
		public void Result_MSG_DISCONNECT(Object obj) {}
		//=========方法=======================
		@Override
		public void Result_MSG_CONNTFAILD(Object obj) { }
		//=========方法=======================
	    @Override
		public void Result_MSG_SENDFAIILD(Object obj) { }

}
