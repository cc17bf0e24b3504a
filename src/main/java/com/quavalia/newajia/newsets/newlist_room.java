/*
 * Shows the rooms of one group in a sticky-header grid and lets the user add, rename and delete
 * them through JSON posts. Each request builds a JSON body with action, token and tid, then runs
 * WebServiceHelper.sendnewajiapost on a new thread through a MyRunnable tied to mHandler. The
 * handler passes the raw reply to Result_MSG_REVCEIDATA. That method matches the action and tid
 * pair, rebuilds the room list for getGpRoomsList, and asks for the list again after each
 * successful add, rename or delete. The room list lives on the application object and is handed to
 * the grid adapter, which reports taps back through it_roomtype.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_RoomTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.dialog.Dialog_TYEdit;
import com.quavalia.newajia.interfacetype.interface_room_onclick;
import com.quavalia.newajia.typegriditem.RoomGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class newlist_room  extends BaseSocketAPPActivity {
	private String Tag_newlistroom = "newlist_room";
	
	private app_newajia myda = null;
	private Context mContext = null;
	private Activity mActivity = null;
	
	private ImageView ige_fanhui = null;
	private ImageView ige_add = null;
	private StickyGridHeadersGridView sgv_view = null;
	private Button btn_delfj = null;
	
	private Adapter_RoomTypeStickyGrid Adapter_RoomStickyGrid_mDataAdapter = null;
	
	private String hidstr =  "";
	private String housenamestr =  "";
	/**
	 * Group id from the intent; it is an int despite the name. It is sent with every list request
	 * and used in dealroominfo to keep only rooms of this group.
	 */
	private int gpidstr =  0;
	private String gpidnamestr =  "";
	/**
	 * Passed unchanged into every RoomGridItem built in dealroominfo.
	 */
	private String roomstr =  "";
	private String roomcounts =  "";
	/**
	 * rid of the room picked for renaming, set by OnSingleClick_room and read by
	 * socketsendroomModify.
	 */
	private String ridstr =  "";
	/**
	 * Room name to send. It is set from the tapped room and then overwritten by the text saved in
	 * the edit dialog, so add and rename both read it.
	 */
	private String roomnamestr =  "";
	
	/**
	 * Built once on first use and reused by every later Note_youqing call, with its title, message
	 * and buttons set again each time.
	 */
	private Dialog_TYEdit.Builder Dialog_tyedit = null;
	/**
	 * Chooses what the dialog's save button sends: 1 sends roomModify and 2 sends addRoom.
	 */
	private int  type_id =  1;
	
	private Dialog dgdelroom = null;
	
	/**
	 * Set by roomdel to the number of checked rooms, one per delRoom request sent.
	 */
	private int delcount = 0;
	private int deltatlecount = 0;
	
	private String str_rid = "";
	/**
	 * Request body shared between a void_runnable_* method and the runnable it starts. The field
	 * must still hold this body when the new thread reads it in doInThread.
	 */
	private String sendpostparams = "";
	
	/**
	 * Runs on the main thread. Codes 990 to 996 and 10001 first call dissDilog, and 990 also sends
	 * a beat over the application's socket runnable. Each request uses a pair of codes: the odd
	 * codes 101, 103, 105 and 107 hand the reply text to Result_MSG_REVCEIDATA, and the even codes
	 * 102, 104, 106 and 108 do nothing.
	 */
	protected Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{										
				case 10001:
					dissDilog();
					break;				
				case 990:
					dissDilog();
					Result_MSG_CONSUCCESS(msg.obj.toString().trim());
					myda.MySocketRunnable.sendBeatData();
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
				case 995:
					dissDilog();
					Result_MSG_REVCFAIILD(msg.obj.toString().trim());
					break;	
				case 994:
					dissDilog();
					Result_MSG_REVCEIDATA(msg.obj.toString().trim());
					break;		
				case 992:
					dissDilog();
					Result_MSG_DISCONNECT(msg.obj.toString().trim());//与服务器断开
					break;
					
				// roomModify
				case 103:
					Result_MSG_REVCEIDATA(msg.obj.toString().trim());
					break;
				case 104:
					
					break;	
					
				// delRoom
				case 101:
					Result_MSG_REVCEIDATA(msg.obj.toString().trim());
					break;
				case 102:
					
					break;		
					
				// addRoom
				case 105:
					Result_MSG_REVCEIDATA(msg.obj.toString().trim());
					break;
				case 106:
					
					break;	
					
				// getGpRoomsList
				case 107:
					Result_MSG_REVCEIDATA(msg.obj.toString().trim());
					break;
				case 108:
					
					break;		
			}	
		}
	};
	
	private View.OnClickListener but_dgdelroomcancel_click = new View.OnClickListener() 
	{
		@Override
		public void onClick(View arg0)
		{
			if(dgdelroom.isShowing()){
				dgdelroom.cancel();
			}
		}
	};
	
	/**
	 * Closes the confirmation dialog before roomdel starts, so the user cannot press confirm again
	 * while the delete requests go out.
	 */
	private View.OnClickListener but_dgdelroomsure_click = new View.OnClickListener() 
	{
		@Override
		public void onClick(View arg0)
		{
			if(dgdelroom.isShowing()){
				dgdelroom.cancel();
			}
			roomdel();
		}
	};
	
	/**
	 * Registers this activity on the application object, reads the group and house details from
	 * the intent, binds the adapter to the shared list, then requests the room list from the
	 * server.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState); 

		        requestWindowFeature(Window.FEATURE_NO_TITLE);   		        
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  		       		       

		        setContentView(R.layout.newlist_room);  
		        
		        myda = (app_newajia) getApplication();	
		        mContext = this;
		        mActivity = this;
		        // Cleared again in onDestroy, so the application only keeps this reference while
		        // the activity exists.
		        myda.AcitvityW_Newlistroom = this; 		        
		        
		        ige_fanhui = (ImageView)findViewById(R.id.newlist_room_ige_fanhui);
		        ige_add= (ImageView)findViewById(R.id.newlist_room_ige_add);
		        sgv_view = (StickyGridHeadersGridView)findViewById(R.id.newlist_room_sgv_view);
		        
		        btn_delfj = (Button)findViewById(R.id.newlist_room_btn_delfj);
		        
		        ige_fanhui.setOnClickListener(ige_fanhui_onclick); 	
		        ige_add.setOnClickListener(ige_add_onclick); 	
		        btn_delfj.setOnClickListener(btn_delfj_onclick); 	
		        
		        Intent i = getIntent();  
		        
		        String hid_str = i.getStringExtra("hid");
		        String roomscount_str = i.getStringExtra("roomcounts");
		        // A missing gpid extra gives 0, and dealroominfo then keeps no rooms, because it
		        // only accepts rooms whose gp is greater than 0.
		        int gpid_int = i.getIntExtra("gpid", 0);
		        String gpname_str = i.getStringExtra("gpName");
		        String room_str = i.getStringExtra("rooms");
		        String housename_str = i.getStringExtra("houseName");
		        
		        hidstr = hid_str;
		        housenamestr = housename_str;
		        gpidstr = gpid_int;
		        gpidnamestr = gpname_str;
		        roomstr = room_str;
		        roomcounts = roomscount_str;
		        
		        type_id = 1;
		        delcount = 0;
		        deltatlecount = 0;
		        		        
		        // The adapter must be set before the first reply comes back, because dealroominfo
		        // calls setupdateData on it.
		        initroominfo();
		        
		        socketsendgetGpRoomsList(gpidstr);
		        
		 }
	
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View arg0)
		{
			finish();
		}
	};
	
	private View.OnClickListener ige_add_onclick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View arg0)
		{
			// Type 2 makes the dialog's save button send addRoom; the message argument fills the
			// dialog's text.
			Note_youqing(2,"添加房间","room");
		}
	};
	
	private View.OnClickListener btn_delfj_onclick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View arg0)
		{
			delroom();
		}
	};
	
	/**
	 * Counts the checked rooms and only opens the confirmation dialog when at least one is
	 * checked. For example, with 5 rooms and 2 checked, the dialog opens; with none checked, a
	 * toast asks the user to pick one. A null or empty list does nothing and shows no toast.
	 */
	private void delroom(){
		if(myda.mLCFJGridItemList != null){
			int size = myda.mLCFJGridItemList.size();
			if(size > 0){
				int isdelok = 0;
				for(int i = 0 ; i < size ; i++){
					boolean ischeck = myda.mLCFJGridItemList.get(i).geth_check();
					if(ischeck){
						isdelok ++;
					}
				}
				if(isdelok > 0){
					showNoticedgdelroom();
				}else{
					Toast.makeText(mContext,"请先选中一个房间",Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the activity; repeated events from a held key go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  			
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
		// The dialog is dismissed before super.onDestroy so its window does not stay attached
		// after the activity is gone.
		if(dgdelroom != null && dgdelroom.isShowing()){
			dgdelroom.dismiss();
		}
		super.onDestroy();
		
		if(myda.AcitvityW_Newlistroom != null){
			myda.AcitvityW_Newlistroom = null;
		}
	}
	
	@Override
	public void SuccessResult(Object obj)
	{
		
	}
	
	@Override
	public void Result_MSG_CONSUCCESS(Object obj)
	{
		
	}
	
	@Override
	public void Result_MSG_SENDFAIILD(Object obj)
	{
		
	}

	/**
	 * Handles every reply that comes back through mHandler. Blank text, "{}", "[]" and "[null]"
	 * are ignored. A listed error code shows the server's msg in a short toast (duration 0 is
	 * Toast.LENGTH_SHORT). An S0000 reply is acted on only when its action and tid form a known
	 * pair. Any parse error is caught and printed, so a bad reply leaves the screen unchanged.
	 */
	@Override
	public void Result_MSG_REVCEIDATA(Object obj)
	{
		if(obj != null){
			if(obj.toString().equals("")||obj == null){
				return;
			}
			try{
				if(!obj.toString().equals("")&&!obj.toString().equals("{}") && !obj.toString().equals("[]") && !obj.toString().equals("[null]")){
					
					JSONObject json  = JSONObject.fromString(obj.toString()); 
					// It stays empty when the reply has no errorCode, so such a reply matches
					// neither branch below and is dropped.
					String errorCode = ""; 
					
					if(json.has("errorCode")){
						errorCode = json.getString("errorCode");
					}
					if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")||
							errorCode.equals("E0004")||errorCode.equals("E0005")||errorCode.equals("E0006")||
							errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")||
							errorCode.equals("E0010")||errorCode.equals("E9999")){
						
						String msgstr = json.getString("msg");
						
						Toast.makeText(mContext,msgstr,0).show();
					}
					
					if(errorCode.equals("S0000")){
						String actionstr =  json.getString("action");
						int tid =  json.getInt("tid");
						String msg =  ""; 
						
						// The tid must match the action as well: a getGpRoomsList reply with any
						// tid other than 8051 is ignored.
						if(actionstr.equals("getGpRoomsList")&&tid == 8051){
							msg =  json.getString("msg");
							String str_datas =  "";
							
							if(json.has("datas"))
								str_datas =  json.getString("datas");
							
							dealroominfo(str_datas);
						}
						// After a successful rename, add or delete, the whole list is fetched
						// again instead of changing the local copy. Deleting 3 rooms therefore
						// sends 3 delRoom posts and up to 3 list reloads.
						if(actionstr.equals("roomModify")&&tid == 8017){
							msg =  json.getString("msg");
							Toast.makeText(mContext,msg,0).show();
							socketsendgetGpRoomsList(gpidstr);
						}
						if(actionstr.equals("addRoom")&&tid == 8016){
							msg =  json.getString("msg");
							Toast.makeText(mContext,msg,0).show();
							socketsendgetGpRoomsList(gpidstr);
						}
						if(actionstr.equals("delRoom")&&tid == 8018){
							msg =  json.getString("msg");
							Toast.makeText(mContext,msg,0).show();
							socketsendgetGpRoomsList(gpidstr);
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public void Result_MSG_REVCFAIILD(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_SOCKETERRO(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_CONNTFAILD(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_DISCONNECT(Object obj)
	{
		
	}
	
	/**
	 * Replaces the shared list with the rooms in the JSON array. The list is cleared before
	 * parsing, so a blank or unparsable reply leaves the grid empty. The adapter is refreshed in
	 * every case, including after an exception.
	 */
	private void dealroominfo(String CRooms){
		try{
			myda.mLCFJGridItemList.clear();
			if(CRooms == null || CRooms.equals("") || CRooms.equals("{}") || CRooms.equals("[]") || CRooms.equals("[null]")){

			}else{

				JSONArray harr = JSONArray.fromString(CRooms);
				if(harr == null  || harr.length() <= 0 ){}	
				else {			
					int len = harr.length();    
					myda.mLCFJGridItemList.clear();
					for(int i=0;i<= len -1 ;i++){
						JSONObject c = harr.getJSONObject(i); 
						int gpid = 0;
						// A field missing from an item keeps the application's AYun_Kong_Str
						// default.
						String rid = myda.AYun_Kong_Str;
						String roomName = myda.AYun_Kong_Str;
						
						if(c.has("gp"))
							gpid = c.getInt("gp");
						if(c.has("rid"))
							rid = c.getString("rid");
						if(c.has("roomName"))
							roomName = c.getString("roomName");
						
						// only rooms belonging to the current group
						if(gpid > 0 && gpid == gpidstr){	
							int headid = 0;
							String headname = "headname";
							boolean ischeck = false;
							int beiyongid =  0;
							
							// The two ids and the position use i, the index in the JSON array, not
							// the index in the filtered list. For example, if item 2 is skipped,
							// item 3 still gets "0...3". Every item gets head id 0 and starts
							// unchecked.
							RoomGridItem mRoomGridItem = new RoomGridItem(headid + "..." + i, headid + "..." + i, 0, i, headid, headname,hidstr,housenamestr,roomstr, gpid, rid, roomName, beiyongid, ischeck);
							myda.mLCFJGridItemList.add(mRoomGridItem);
						}
					}
				}
			}
		}catch(Exception e){

			e.printStackTrace();
		}	

		Adapter_RoomStickyGrid_mDataAdapter.setupdateData(myda.mLCFJGridItemList);
	}
	
	/**
	 * Sends the rename for the room stored in ridstr, using the name in roomnamestr. Both are set
	 * before the dialog's save button calls this.
	 */
	private void socketsendroomModify(){
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");
		String actionstr = "roomModify";
		

		String roomNamestr = roomnamestr;
		String rid_str = ridstr;
		
		int tid = 8017;
		
		params.put("action",actionstr);
		params.put("token", tokenstr);
		
		params.put("rid", rid_str);
		
		params.put("roomName", roomNamestr);
		params.put("tid", tid);
		
		params.put("gpid", gpidstr);
		
		void_runnable_roomModify(params);
	}
		
	private void void_runnable_roomModify(JSONObject params){
		sendpostparams = params.toString();
		mThread = new Thread(runnable_roomModify);
		mThread.start();
	}
	
/**
 * Built with codes 103 and 104 and mHandler. The handler parses replies tagged 103 and ignores
 * 104. The body is read from sendpostparams when the thread runs.
 */
MyRunnable runnable_roomModify = new MyRunnable(103, 104, mHandler, new IThreadCallback()
{
	
	@Override
	public Object doInThread() //此方法必须实现。
	throws Exception
	{
		String params = sendpostparams;
		return WebServiceHelper.sendnewajiapost("","roomModify",params.toString());
	}
});

	/**
	 * Called only from the confirm button. It resets the counters, then sends a separate delRoom
	 * request for each checked item in list order. With nothing checked, it shows the same toast
	 * as delroom.
	 */
	private void roomdel(){
		if(myda.mLCFJGridItemList!= null){
			int size = myda.mLCFJGridItemList.size();
			boolean isdel = false;
			
			delcount = 0;
			deltatlecount = 0;
			
			// Sends one delRoom request per checked room, each on its own thread with its own
			// body. Each successful reply reloads the whole list.
			for(int i = 0 ; i < size ; i++){
				boolean isdelcheck = myda.mLCFJGridItemList.get(i).geth_check();
				// The rid is read for every item, even unchecked ones, so every item needs a
				// non-null rid.
				String rid_str = myda.mLCFJGridItemList.get(i).getrid().toString().trim();
				
				if(isdelcheck){
					isdel = true;
					delcount ++;

					socketsenddelRoom(rid_str);
				}
			}
			if(!isdel){
				Toast.makeText(mContext,"请先选中一个房间",Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * The body carries only action, token, rid and tid; unlike add and rename, no gpid is sent.
	 */
	private void socketsenddelRoom(String strrid){
		
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");
		String actionstr = "delRoom";
		
		String rid = strrid;
		
		int tid = 8018;
		
		params.put("action",actionstr);
		params.put("token", tokenstr);
		
		params.put("rid", rid);
		params.put("tid", tid);
		
		void_runnable_delRoom(params.toString());
	}
	
	private void void_runnable_delRoom(final String params_str){
		// One runnable per request with its own body: several rooms are deleted at once.
		mThread = new Thread(new MyRunnable(101, 102, mHandler, new IThreadCallback()
		{
			@Override
			public Object doInThread() throws Exception
			{
				return WebServiceHelper.sendnewajiapost("","delRoom",params_str);
			}
		}));
		mThread.start();
	}
	
	/**
	 * The house id comes from the intent's hid (field hidstr), unlike the list request, which
	 * reads hid from stored preferences.
	 */
	private void socketsendaddRoom(){
		
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");
		String actionstr = "addRoom";
		
		String roomName_str = roomnamestr;
		String hid_str = hidstr;
		int tid = 8016;
		
		params.put("action",actionstr);
		params.put("token", tokenstr);
		
		params.put("hid", hid_str);
		params.put("roomName", roomName_str);
		params.put("tid", tid);
		
		params.put("gpid", gpidstr);
		
		void_runnable_addRoom(params);
	}
	
	private void void_runnable_addRoom(JSONObject params){
		sendpostparams = params.toString();
		mThread = new Thread(runnable_addRoom);
		mThread.start();
	}
	
MyRunnable runnable_addRoom = new MyRunnable(105, 106, mHandler, new IThreadCallback()
{
	
	@Override
	public Object doInThread() //此方法必须实现。
	throws Exception
	{
		String params = sendpostparams;
		return WebServiceHelper.sendnewajiapost("","addRoom",params.toString());
	}
});
	/**
	 * Opens the shared edit dialog. typeid picks the action for save, titlestr is the title, and
	 * messagestr is the starting text, which is the current name for renaming.
	 */
	private void Note_youqing(int typeid,String titlestr,String messagestr){
		type_id = typeid;
		if(Dialog_tyedit == null){
			Dialog_tyedit = new Dialog_TYEdit.Builder( mContext,titlestr,messagestr);
		}
		Dialog_tyedit.setTitle(titlestr);
		Dialog_tyedit.setMessage(messagestr);

		// The positive button carries the cancel label and only dismisses; the negative button
		// carries the save label and sends the request.
		Dialog_tyedit.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface mmdialog, int which) {
						mmdialog.dismiss();
					}
				});

		Dialog_tyedit.setNegativeButton("保存",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface mmdialog, int which) {
						String messagestr = Dialog_tyedit.getMessage();
						
						// Empty text keeps the dialog open and shows a toast. Otherwise the text
						// becomes roomnamestr before the request for type_id is sent.
						if(!messagestr.equals("")){
							mmdialog.dismiss();		
							roomnamestr = messagestr;
							if(type_id == 1){
								socketsendroomModify();	
							}
							if(type_id == 2){
								socketsendaddRoom();	
							}
						}else{
							Toast.makeText(mContext,"请输入房间名称",0).show();
						}
					}
				});
		Dialog_tyedit.create().show();
	}
	
	private interface_room_onclick it_roomtype = new interface_room_onclick(){
		public void OnDoubleClick_room(boolean istrue,int position){
			
		}
		
		// A tap with typeid 1 on a valid position remembers that room's rid and name, then opens
		// the rename dialog filled with the current name. Out-of-range positions are ignored.
		public void OnSingleClick_room(boolean istrue, int position, int typeid){
			if(istrue &&  typeid == 1){
				if(myda.mLCFJGridItemList != null){
					int size = myda.mLCFJGridItemList.size();
					if(position >= 0 && position < size ){
						String hid_str = myda.mLCFJGridItemList.get(position).gethid().toString().trim();
						String houeeName_str = myda.mLCFJGridItemList.get(position).gethouse_name().toString().trim();
						String rooms_str = myda.mLCFJGridItemList.get(position).getrooms().toString().trim();
						String rid_str = myda.mLCFJGridItemList.get(position).getrid().toString().trim();
						String room_namestr= myda.mLCFJGridItemList.get(position).getroom_name().toString().trim();
						
						ridstr = rid_str;
						roomnamestr = room_namestr;	
						Note_youqing(1,"修改名称", room_namestr);
					}
				}
			}
		}
		
		// A tap with typeid 3 flips the room's check flag and refreshes the grid. These flags
		// decide which rooms delroom and roomdel act on.
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid){
			if(istrue && typeid == 3){
				if(myda.mLCFJGridItemList != null){
					int size = myda.mLCFJGridItemList.size();
					if(position >= 0 && position < size ){
						boolean isdelcheck = myda.mLCFJGridItemList.get(position).geth_check();
						if(!isdelcheck){
							myda.mLCFJGridItemList.get(position).seth_check(true);
						}else{
							myda.mLCFJGridItemList.get(position).seth_check(false);
						}
						Adapter_RoomStickyGrid_mDataAdapter.setupdateData(myda.mLCFJGridItemList);
					}
				}
			}
		}
	};
	
	/**
	 * The adapter is created only once and keeps working on the application's shared list; each
	 * call refreshes it and attaches it to the grid.
	 */
	private void initroominfo(){
			
			if(Adapter_RoomStickyGrid_mDataAdapter == null){
				Adapter_RoomStickyGrid_mDataAdapter = new Adapter_RoomTypeStickyGrid(mContext,myda,myda.mLCFJGridItemList,it_roomtype);	
			}
			Adapter_RoomStickyGrid_mDataAdapter.setupdateData(myda.mLCFJGridItemList);
			sgv_view.setAdapter(Adapter_RoomStickyGrid_mDataAdapter);
	}

	private void socketsendgetGpRoomsList(int gpid_int){
		final JSONObject params = new JSONObject();
		
		String tokenstr = getSpStringForKey("token");
		String actionstr = "getGpRoomsList";
		// This local hides the field of the same name, so the list request sends the hid stored
		// under "hid" in preferences, not the one from the intent.
		String hidstr =  getSpStringForKey("hid");
		int tid = 8051;
		
		params.put("action",actionstr);
		params.put("token", tokenstr);
		
		params.put("hid", hidstr);
		params.put("gpid", gpid_int);
		params.put("tid", tid);
		
		void_runnable_getGpRoomsList(params);
	}
	
	private void void_runnable_getGpRoomsList(JSONObject str_params){
		sendpostparams = str_params.toString();
		mThread = new Thread(runnable_getGpRoomsList);
		mThread.start();
	}
	
	MyRunnable runnable_getGpRoomsList = new MyRunnable(107, 108, mHandler, new IThreadCallback()
    {
		@Override
		public Object doInThread() //此方法必须实现。
		throws Exception
		{
			String params = sendpostparams;
			
			return WebServiceHelper.sendnewajiapost("","getGpRoomsList",params.toString());
		}
    });
	
/**
 * Builds a new non-cancelable dialog each time, so only the custom confirm and cancel views close
 * it. The custom layout is set on the window after show(), so it replaces the content the dialog
 * puts in place when shown.
 */
private void showNoticedgdelroom(){	    
		
		LayoutInflater lay = LayoutInflater.from(this);	
		
		RelativeLayout customlayout = (RelativeLayout) lay.inflate(R.layout.dg_delroom, null);		
		dgdelroom = (new AlertDialog.Builder(this)).create();	
	
		dgdelroom.setCancelable(false);  
        dgdelroom.show();  
        
        dgdelroom.getWindow().setContentView(customlayout); 	
	      
        TextView tv_title = (TextView)customlayout.findViewById(R.id.dg_delroom_tv_title);
		TextView tv_message = (TextView)customlayout.findViewById(R.id.dg_delroom_tv_message);
		
		RelativeLayout ry_sure = (RelativeLayout)customlayout.findViewById(R.id.dg_delroom_ry_sure);
		RelativeLayout ry_cancel = (RelativeLayout)customlayout.findViewById(R.id.dg_delroom_ry_cancel); 
		
		tv_title.setText("删除房间");
        tv_message.setText("是否确定删除房间？");
		       
        ry_sure.setOnClickListener(but_dgdelroomsure_click);
        ry_cancel.setOnClickListener(but_dgdelroomcancel_click);
		       
	}

}
