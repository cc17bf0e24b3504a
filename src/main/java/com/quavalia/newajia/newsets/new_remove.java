/*
 * An Android screen that moves one device into a room of a given group. On create it reads the
 * house, group, device and endpoint from the launching intent, binds an empty sticky grid and
 * posts a getGpRoomsList request on a background thread. Replies reach mHandler, and
 * Result_MSG_REVCEIDATA parses them: the room list is rebuilt in the application object's shared
 * list, keeping only rooms of this group. Picking a room with typeid 3 checks it alone and stores
 * its rid. The confirm button then posts roomDeviceModify for the device, endpoint and that rid.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_RoomTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_room_onclick;
import com.quavalia.newajia.typegriditem.RoomGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_remove extends BaseSocketAPPActivity {
	
	private app_newajia myda;
	private Context mContext;
	private ImageView ige_fanhui;
	private StickyGridHeadersGridView sgv_view;
	private Adapter_RoomTypeStickyGrid Adapter_RoomStickyGrid_mDataAdapter;
	private Button btn_qy;
	private String Tag_newremove = "new_remove";
	private Activity mActivity = null;
	
	/**
	 * Filled from the intent in onCreate and copied into every grid item built by dealroominfo.
	 */
	private String hidstr = "";
	private String housenamestr = "";
	private String roomstr = "";
	private String roomcounts = "";
	private String ridstr = "";
	private String roomnamestr = "";
	private String cur_deviceIdstr = "";
	/**
	 * Endpoint sent with roomDeviceModify; onCreate falls back to "1" when the intent carries
	 * none.
	 */
	private String cur_EndpointId = "1";
	/**
	 * Empty until a room is picked in the grid; the confirm button refuses to send while it is
	 * empty.
	 */
	private String cur_ridstr = "";
	private int gpid_int = 0;
	private String gpName_str = "";
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen; repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the application object's reference to this screen so it no longer points at a
		// destroyed activity.
		if(myda.AcitvityW_Newremove != null){
			myda.AcitvityW_Newremove = null;
		}
		
	}
	
	
    /**
     * Declared before both MyRunnable fields, so it is already set when their initializers pass it
     * in. Codes 101 and 107, given to the two runnables, are parsed alike. 102 and 108 are
     * ignored. The 99x socket codes first dismiss the dialog, and 990 also sends a heartbeat
     * through the application's shared socket runnable.
     */
    protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 102:
				break;
			case 107:
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 108:
				break;
			
			case 996:
				dissDilog();
				Result_MSG_SOCKETERRO(msg.obj.toString().trim());
				break;	
			case 991:
				dissDilog();
				Result_MSG_CONNTFAILD(msg.obj.toString().trim());
				break;	
			case 993:
				dissDilog();
				Result_MSG_SENDFAIILD(msg.obj.toString().trim());
				break;
			case 992:
				dissDilog();
				Result_MSG_DISCONNECT(msg.obj.toString().trim());
				break;	
			case 990:
				dissDilog();
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				myda.MySocketRunnable.sendBeatData();
				break;	
			case 994:
				dissDilog();
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;	
			case 995:
				dissDilog();
				Result_MSG_REVCFAIILD(msg.obj.toString().trim());
				break;	
				
			default:
				break;
			}
		}
	};
	
	@Override
	public void SuccessResult(Object obj) {
	}
		
	@Override
	public void Result_MSG_CONSUCCESS(Object obj) {
	}

	@Override
	public void Result_MSG_CONNTFAILD(Object obj) {
	}

	@Override
	public void Result_MSG_DISCONNECT(Object obj) {
	}

	@Override
	public void Result_MSG_SENDFAIILD(Object obj) {
	}
	
	@Override
	public void Result_MSG_REVCEIDATA(Object obj) {
		Log.d(Tag_newremove,obj.toString().trim());
		if(obj!=null){
			if(!obj.toString().equals("") && obj!=null)
			{
				JSONObject json = null;
				String datas_str = "";
				try {
					// Payloads that are empty or only an empty object, empty array or null array
					// are skipped before parsing.
					if(!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]") && !obj.toString().equals("[null]")){
						json = JSONObject.fromString(obj.toString());
						String errorCode = json.getString("errorCode");
						// Only these codes show the server's msg as a toast; any other non-S0000
						// code is dropped silently.
						if(errorCode.equals("E0001") || errorCode.equals("E0002") 
								|| errorCode.equals("E0003")|| errorCode.equals("E0004")
								|| errorCode.equals("E0005")|| errorCode.equals("E0006")
								|| errorCode.equals("E0007")|| errorCode.equals("E0008")
								|| errorCode.equals("E0009")|| errorCode.equals("E0010")
								|| errorCode.equals("E9999") ){
							String msgstr = json.getString("msg");
							Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
						}
						if(errorCode.equals("S0000") ){
							String actionstr = json.getString("action");
							int tid = json.getInt("tid");
							// Action and tid must both match: 8051 is the tid set by
							// socketsendgetGpRoomsList.
							if(actionstr.equals("getGpRoomsList")  && tid == 8051){
								json.getString("msg");
								// Without "datas", datas_str stays empty, and dealroominfo then
								// clears the grid.
								if (json.has("datas")) {
									datas_str = json.getString("datas");
								}
								dealroominfo(datas_str);
							}
							// 8019 is the tid set by socketsendroomDeviceModify; on success the
							// screen stays open.
							if(actionstr.equals("roomDeviceModify") && tid == 8019){
								String msgstr = json.getString("msg");
								Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
								myda.IsQysbroom = true;
							}
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
			}
		}
		
	}
	
	
	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {
	}
	
	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {
	}
	
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			new_remove.this.finish();
		}
	};
	
	private void dealroominfo(String CRooms){
		JSONArray harr;
		try {
			// Cleared before parsing, so an empty, filtered or unparsable reply leaves an empty
			// grid rather than stale rooms.
			myda.mLCFJGridItemList.clear();
			if (CRooms != null && !CRooms.equals("") 
					&& !CRooms.equals("{}") && !CRooms.equals("[]") && !CRooms.equals("[null]")) {
				harr = JSONArray.fromString(CRooms);
				if(harr!=null && harr.length()>0){
					
					int len = harr.length();
					myda.mLCFJGridItemList.clear();
					for(int i=0;i<=len-1;i++){
						JSONObject c = harr.getJSONObject(i);
						int gpid = 0;
						int headid = 0;
						String rid = myda.AYun_Kong_Str;
						String headname = "headname";
						String roomName = myda.AYun_Kong_Str;
						boolean ischeck = false;
						int beiyongid = 0;
						
						if (c.has("gp")) {
							gpid = c.getInt("gp");
						}
						if (c.has("rid")) {
							rid = c.getString("rid");
						}
						if (c.has("roomName")) {
							roomName = c.getString("roomName");
						}
						
						// Example: with gpid_int 5 and entries whose gp is 5, 0 and 7, only the
						// first is kept. Entries lacking "gp" keep 0 and are dropped, so when the
						// intent has no gpid nothing is listed.
						if(gpid>0 && gpid == gpid_int){
							headid = 0;
							headname = "headname";
							// Every item uses header 0, so all rooms sit under one header. Ids are
							// built from the server index: i = 2 gives "0...2", so kept ids can
							// skip numbers.
							RoomGridItem mRoomGridItem = new RoomGridItem(
									headid+"..."+i,
									headid+"..."+i,
									headid, i, headid,headname,
									hidstr,housenamestr,roomstr,gpid,rid,
									roomName,beiyongid,ischeck);	
							myda.mLCFJGridItemList.add(mRoomGridItem);//名字列表
							
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after an exception, so the grid always shows the list's current state; it
		// needs the adapter made in initroominfo.
		Adapter_RoomStickyGrid_mDataAdapter.setupdateData(myda.mLCFJGridItemList);
	}
	
	/**
	 * Builds the request body; its tid 8019 is what Result_MSG_REVCEIDATA matches to recognise the
	 * reply.
	 */
	private void socketsendroomDeviceModify(String hid_str,String deviceId_str,String r_id,String Endpoint_Id){
		JSONObject params = new JSONObject();
		
		String tokenstr = this.getSpStringForKey("token");
		String actionstr = "roomDeviceModify";
		String deviceIdstr = deviceId_str;
		String rid = r_id;
		String hid = hid_str;
		int tid = 8019;
		
		params.put("action", actionstr);//String 
		params.put("token", tokenstr);//String
		params.put("deviceId", deviceIdstr);//String
		params.put("hid", hid);//String
		params.put("rid", rid);//String
		params.put("EndpointId", Endpoint_Id);//String
		params.put("tid", tid);//int 
		
		void_runnable_roomDeviceModify(params);
	}
	
	private Button.OnClickListener btn_qy_onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// cur_ridstr is set only by OnZgbsbClick_room, so nothing is sent until a room has
			// been picked.
			if(cur_ridstr.equals("")|| cur_deviceIdstr.equals("") || cur_EndpointId.equals("")){
				Toast.makeText(mContext, "请先选中一个房间", Toast.LENGTH_SHORT).show();
			}else{
				//更改设备所属房间
				socketsendroomDeviceModify(hidstr,cur_deviceIdstr,cur_ridstr,cur_EndpointId);
			}
		}
	};
	
	/**
	 * Holds the body of the latest request. Each starter writes it just before starting its
	 * thread, and the thread reads it when it runs.
	 */
	private String send_postparam = "";
	
	MyRunnable runnable_roomDeviceModify = new MyRunnable(101, 102, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception 
				{					
					String params = null;
					params = send_postparam;
					return WebServiceHelper.sendnewajiapost("",
							"roomDeviceModify", params.toString());
				}
			});
	
		
	/**
	 * Each call makes a new Thread over the same runnable and keeps it in mThread.
	 */
	private void void_runnable_roomDeviceModify(JSONObject str_params)
	{
		send_postparam = str_params.toString();
		mThread = new Thread(runnable_roomDeviceModify);
		mThread.start();
	}
	
	
	/**
	 * Must run before the room request is sent, because dealroominfo refreshes this adapter when
	 * the reply arrives. The adapter is created once and bound to the shared list.
	 */
	private void initroominfo(){
		
		if(Adapter_RoomStickyGrid_mDataAdapter == null){
			Adapter_RoomStickyGrid_mDataAdapter = new Adapter_RoomTypeStickyGrid(mContext, myda, myda.mLCFJGridItemList, it_roomtype);
		}
		
		Adapter_RoomStickyGrid_mDataAdapter.setupdateData(myda.mLCFJGridItemList);
		sgv_view.setAdapter(Adapter_RoomStickyGrid_mDataAdapter);
	}
	
	private interface_room_onclick it_roomtype = new interface_room_onclick() {
		
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {
		}
		
		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {
			
		}
		
		// Only a confirmed tap with typeid 3 selects, and positions outside the list are ignored.
		// Example: with 3 rooms and position 1, items 0 and 2 are unchecked, item 1 is checked and
		// its rid becomes cur_ridstr.
		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			if(istrue){
				if(typeid == 3){
					if(myda.mLCFJGridItemList != null){
						int roomcounts = myda.mLCFJGridItemList.size();

						if(position >= 0 && position < roomcounts){
							for(int i=0;i<roomcounts;i++){
								if(i == position){
									myda.mLCFJGridItemList.get(position).seth_check(true);
									cur_ridstr = myda.mLCFJGridItemList.get(position).getrid();
								}else{
									myda.mLCFJGridItemList.get(i).seth_check(false);
								}
							}
							Adapter_RoomStickyGrid_mDataAdapter.setupdateData(myda.mLCFJGridItemList);
						}
					}
					
					
				}
			}
		}
		
	};
	
	
	MyRunnable runnable_getGpRoomsList = new MyRunnable(107, 108, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception 
				{					
					String params = null;
					params = send_postparam;
					return WebServiceHelper.sendnewajiapost("",
							"getGpRoomsList", params.toString());
				}
			});
	
	private void void_runnable_getGpRoomsList(JSONObject str_params)
	{
		send_postparam = str_params.toString();
		mThread = new Thread(runnable_getGpRoomsList);
		mThread.start();
	}
	
	
	
	/**
	 * The parameter and the local hidstr shadow the fields; hid is read from shared preferences,
	 * not from the intent.
	 */
	private void socketsendgetGpRoomsList(int gpid_int){
		JSONObject params = new JSONObject();
		
		String tokenstr = this.getSpStringForKey("token");
		String actionstr = "getGpRoomsList";
		String hidstr = this.getSpStringForKey("hid") ;
		int tid = 8051;
		
		params.put("action", actionstr);//String 
		params.put("token", tokenstr);//String
		params.put("hid", hidstr);//String
		params.put("gpid", gpid_int);//int 
		params.put("tid", tid);//int 
		void_runnable_getGpRoomsList(params);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is requested before setContentView, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_remove);
		myda = (app_newajia)getApplication();
		mContext = this;
		mActivity = this;
		// Registers this screen on the application object; onDestroy clears it.
		myda.AcitvityW_Newremove = this;
		
		ige_fanhui = (ImageView)findViewById(R.id.new_remove_ige_fanhui);
		sgv_view = (StickyGridHeadersGridView)findViewById(R.id.new_remove_sgv_view);
		btn_qy = (Button)findViewById(R.id.new_remove_btn_qy);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		btn_qy.setOnClickListener(btn_qy_onclick);
		
		Intent i = getIntent();
		String hid_str = i.getStringExtra("hid");
		String roomscount_str = i.getStringExtra("roomcounts");
		String room_str = i.getStringExtra("rooms");
		String housename_str = i.getStringExtra("houseName");
		gpid_int = i.getIntExtra("gpid", 0);
		gpName_str = i.getStringExtra("gpName");
		cur_deviceIdstr = i.getStringExtra("deviceId");
		cur_EndpointId  = i.getStringExtra("EndpointId");
		
		this.hidstr = hid_str;
		this.housenamestr = housename_str;
		this.roomstr = room_str;
		this.roomcounts = roomscount_str;
		
		// getStringExtra gives null when the extra is absent, so both null and empty fall back to
		// endpoint "1".
		if(cur_EndpointId == null || cur_EndpointId.equals("")){
			cur_EndpointId = "1";
		}
		
		// Binds the adapter first, then requests the rooms, so the reply always finds an adapter
		// to refresh.
		initroominfo();
		socketsendgetGpRoomsList(gpid_int);
		
	}

}
