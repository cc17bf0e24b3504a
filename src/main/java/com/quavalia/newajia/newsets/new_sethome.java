/*
 * Drives a house settings screen. It shows the current house's name and room count from the
 * launching intent, plus gateway, device and floor counts read from lists on the application
 * object, and each row opens another screen. Renaming and deleting the house go out as JSON POSTs
 * on a background thread through MyRunnable. Their results come back through mHandler on the main
 * thread and are parsed in Result_MSG_REVCEIDATA, which edits the application's home list, sets
 * its IsDelHouse flag, and finishes the screen after a delete. Both request paths share
 * send_postparam, so it must be stored just before each thread starts.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.dialog.Dialog_TYEdit;
import com.quavalia.newajia.typegriditem.LcGridItem;
import com.quavalia.newajia.typegriditem.RoomGridItem;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Receives socket and HTTP results through the Result_MSG_* callbacks and registers itself on the
 * application object as AcitvityW_NewSethome from onCreate until onDestroy.
 */
public class new_sethome   extends BaseSocketAPPActivity  {

	private Context mContext;
	private Activity mActivity;
	private 				app_newajia 	myda;
	
	private String													Tag_newsethome			= "new_sethome" ;

	private ImageView                        ige_fanhui;
	private LinearLayout 								ly_jtmc;
	private LinearLayout 								ly_fjgl;
	private LinearLayout 								ly_lcgl;
	private LinearLayout 								ly_wggl;
	private LinearLayout 								ly_cygl;
	
	private TextView 				tv_jtmcname;
	private TextView 				tv_lcglname;
	
	private TextView 				tv_fjglname;
	private TextView 				tv_wgglname;

	private 				Button							btn_del;
	
	private LinearLayout ly_mysb;
	private LinearLayout ly_myqj;
	
	private LinearLayout ly_mycy;
	private LinearLayout ly_zyqx;
	private TextView 				tv_mysbname;
	

	
	
	/**
	 * Filled only by test(): a copy of the application's room list sorted by header id and then
	 * gpid, with mLcList holding each distinct gpid in that sorted order.
	 */
	public 		List<RoomGridItem>					mRoomsItemList 				= new ArrayList<RoomGridItem>();
	public 		List<Integer>							mLcList						= new ArrayList<Integer>();

	/**
	 * Never reassigned in this class, so the gateway and floor screens always receive it unchanged
	 * as their gwId extra.
	 */
	private     String 									gwIdstr		=	"0123456789ab";
	/**
	 * These four strings are copied from the launching intent in onCreate and forwarded as extras
	 * to child screens; housenamestr is also overwritten by the rename dialog before the request
	 * is sent.
	 */
	private     String      							hidstr="";
	private     String      							housenamestr  	=		"";
	private     String    									roomstr =		"";
	private     String    									roomcounts 						= "";
	private     String 										nrArrstr 						= "";
	
	/**
	 * Created on the first rename and reused afterwards; title and message are reset on every
	 * call, so the constructor arguments matter only the first time.
	 */
	private     Dialog_TYEdit.Builder 					Dialogbuilder 					= null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this line has to stay ahead
		// of the layout call below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_sethome);
		myda  =(app_newajia) this.getApplication();
		mContext = this;
		mActivity = this;	
		// Cleared again in onDestroy, so the application object holds this reference only while
		// the screen exists.
		myda.AcitvityW_NewSethome = this;
		
	
		ige_fanhui = (ImageView) findViewById(R.id.new_sethome_ige_fanhui);

		ly_jtmc = (LinearLayout) findViewById(R.id.new_sethome_ly_jtmc);
		
		ly_fjgl = (LinearLayout) findViewById(R.id.new_sethome_ly_fjgl);
		ly_lcgl = (LinearLayout) findViewById(R.id.new_sethome_ly_lcgl);
		
		ly_wggl = (LinearLayout) findViewById(R.id.new_sethome_ly_wggl);
		ly_cygl = (LinearLayout) findViewById(R.id.new_sethome_ly_cygl);
		tv_jtmcname = (TextView) findViewById(R.id.new_sethome_tv_jtmcname);
		
		tv_lcglname = (TextView) findViewById(R.id.new_sethome_tv_lcglname);	
		tv_fjglname = (TextView) findViewById(R.id.new_sethome_tv_fjglname);
		tv_wgglname = (TextView) findViewById(R.id.new_sethome_tv_wgglname);

		btn_del = (Button) findViewById(R.id.new_sethome_btn_del);
		
		ly_mysb = (LinearLayout) findViewById(R.id.new_sethome_ly_mysb);
		ly_myqj = (LinearLayout) findViewById(R.id.new_sethome_ly_myqj);
		
		ly_mycy = (LinearLayout) findViewById(R.id.new_sethome_ly_mycy);
		ly_zyqx = (LinearLayout) findViewById(R.id.new_sethome_ly_zyqx);
		tv_mysbname = (TextView) findViewById(R.id.new_sethome_tv_mysbname);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ly_jtmc.setOnClickListener(ly_jtmc_onclick);
		ly_fjgl.setOnClickListener(ly_fjgl_onclick);
		ly_lcgl.setOnClickListener(ly_lcgl_onclick);

		ly_wggl.setOnClickListener(ly_wggl_onclick);
		ly_cygl.setOnClickListener(ly_cygl_onclick);		
		ly_zyqx.setOnClickListener(ly_zyqx_onclick);	
		
		btn_del.setOnClickListener(btn_del_onclick);
	
		
		ly_mysb.setOnClickListener(ly_mysb_onclick);
		ly_myqj.setOnClickListener(ly_myqj_onclick);
		
		ly_mycy.setOnClickListener(ly_mycy_onclick);
		
	
		
		
		// getStringExtra returns null for a missing key, so an absent "roomcounts" extra would
		// make the room label read "null个房间".
		Intent i_ = getIntent();
		String hid_str = i_.getStringExtra("hid");
		String housename_str =  i_.getStringExtra("houseName");
		String roomscount_str =  i_.getStringExtra("roomcounts");
		String room_str =  i_.getStringExtra("rooms");
		String  nrArr_str =  i_.getStringExtra("epnrArr");
		
		tv_jtmcname.setText(housename_str);
		tv_fjglname.setText(roomscount_str+"个房间");
		
		
		hidstr	=		hid_str;
		housenamestr  	=		housename_str;	
	     roomstr 											=		room_str;
	     roomcounts  										=		roomscount_str;
	     nrArrstr           =          nrArr_str;

	     // Floor data is cached in preferences per house under the house id followed by
	     // "gpiddata"; for hid "12" the key is "12gpiddata". DealGPData must run before the floor
	     // count below is read.
	     String datastr = getSpStringForKey(hid_str+"gpiddata");
	     DealGPData(datastr);
	     
			// Gateway and device counts come from the application's shared lists rather than the
			// intent, so they show whatever those lists hold when this screen opens.
			int wgsize = myda.mWgnrArrarGridItemList.size();
			int sbsize = myda.mnrArrarGridItemList.size();
			
			int lcsize = myda.mLcGridItemList.size();
			tv_wgglname.setText(wgsize+"个网关");
			tv_mysbname.setText(sbsize+"个设备");
			tv_lcglname.setText(lcsize+"个楼层");
	     
	     
	}

	/**
	 * tid 8014 and action "houseModify" must match the check in Result_MSG_REVCEIDATA, or the
	 * success reply is ignored. The name sent is housenamestr, which the dialog's save button sets
	 * just before calling here.
	 */
	private void socketsendhouseModify(){
		JSONObject params = new JSONObject();
		// 修改家庭名称 houseModify
		String mptoken = getSpStringForKey("token");
		String mpaction = "houseModify";
		int mptid = 8014;
		// hid 家庭ID
		String mphid = hidstr;
		// houseName 家庭名称
    	String mpname = housenamestr;
		params.put("action", mpaction);
        params.put("token", mptoken);	
		params.put("tid", mptid);
		params.put("houseName", mpname);
		params.put("hid",mphid);
		void_runnable_houseModify(params);
		
	}
	// 修改家庭名称的编辑对话框
	private void Note_youqing(String titlestr,String messagestr){
		// The builder survives between renames, so a second tap reuses it and only the title and
		// message below change.
		if(Dialogbuilder == null){
			Dialogbuilder = new Dialog_TYEdit.Builder(mContext,titlestr,messagestr);
		}
	
		Dialogbuilder.setTitle(titlestr);
		Dialogbuilder.setMessage(messagestr);
		// 设置按钮
		Dialogbuilder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface mmdialog, int which) {
				mmdialog.dismiss();		
			}
		});
		Dialogbuilder.setNegativeButton("保存", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface mmdialog, int which) {
		
				// On empty text this listener shows a toast and does not dismiss the dialog. Any
				// other text becomes housenamestr before the request goes out, so the field keeps
				// the new name even if the server replies with an error.
				String messagestr  = Dialogbuilder.getMessage();
				if(messagestr.equals("")==false){
					mmdialog.dismiss();	
					housenamestr  = messagestr;
					
					socketsendhouseModify();
					
				}else {
					Toast.makeText(mContext, "请输入家庭名称", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});

		Dialogbuilder.create().show();
	}

	
	private void fjgl(){
		Intent i = new Intent();	
		i.setClass(mContext, newlist_room.class);
		i.putExtra("hid", hidstr);
		i.putExtra("rooms", roomstr);
		i.putExtra("roomcounts", roomcounts);
		i.putExtra("houseName", housenamestr);
		// Child screens are started for a result so onActivityResult can refresh the count labels
		// when they return; each request code comes from the application object.
		startActivityForResult(i, myda.AcitvityID_Newlistroom); 
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
		
	
	}
	private void cygl(){

		Intent i = new Intent();	
		i.setClass(mContext, newlist_user.class);
		i.putExtra("hid", hidstr);
		i.putExtra("houseName", housenamestr);
	
		// Only the house id and name are passed here, unlike the room, gateway and floor screens,
		// which also receive rooms and room counts.
		startActivityForResult(i, myda.AcitvityID_Newlistuser); 
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}
	
	private void zyqx(){

		Intent i = new Intent();	
		i.setClass(mContext, new_zyqx.class);
		i.putExtra("hid", hidstr);
		i.putExtra("houseName", housenamestr);
	
		startActivityForResult(i, myda.AcitvityID_Newzyqx); 
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}
	
	private void wggl(){
		Intent i = new Intent();	
		i.setClass(mContext, newlist_wg.class);
		i.putExtra("hid", hidstr);
		i.putExtra("rooms", roomstr);
		i.putExtra("roomcounts", roomcounts);
		i.putExtra("houseName", housenamestr);
		i.putExtra("gwId", gwIdstr);
		startActivityForResult(i, myda.AcitvityID_Newlistwg); 
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
		
	
	}

	
/**
 * Sends the same extras as wggl(), including gwIdstr, but opens the floor list screen.
 */
private void lcgl(){
		
		Intent i = new Intent();	
		i.setClass(mContext, newlist_lc.class);
		i.putExtra("hid", hidstr);
		i.putExtra("rooms", roomstr);
		i.putExtra("roomcounts", roomcounts);
		i.putExtra("houseName", housenamestr);
		i.putExtra("gwId", gwIdstr);
	
		startActivityForResult(i, myda.AcitvityID_Newlistlc); 
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
		
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event ends the screen; auto-repeated events fall through to the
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
	protected void onPause(){
		super.onPause();
		
		
	}
	@Override
	protected void onResume(){
		super.onResume();
		
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		
	}
	
	@Override
	protected void onDestroy(){
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed before super.onDestroy().
		if(delhouseDialog != null && delhouseDialog.isShowing()){
			delhouseDialog.dismiss();
		}
		super.onDestroy();
		if (myda.AcitvityW_NewSethome != null) {
			myda.AcitvityW_NewSethome = null;
		}
	}
	



	
	/**
	 * Socket connection callbacks required by the base class; this screen takes no action on them.
	 */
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

	

	private 				Dialog		delhouseDialog;

	private void showNoticeDelhouseDialog() {		
		// A new dialog is built on every delete tap and replaces the previous one in
		// delhouseDialog.
		RelativeLayout customlayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.dialog_delhouse, null);
		delhouseDialog = new AlertDialog.Builder(this).create();
		// Not cancelable, so the back key and outside taps leave it open; only the two buttons
		// wired below close it.
		delhouseDialog.setCancelable(false);
		delhouseDialog.show();	
		// The custom layout is installed after show(), once the dialog's window exists, replacing
		// the default alert content.
		delhouseDialog.getWindow().setContentView(customlayout);		
		
		// 定义Dialog布局和参数 

		TextView tv_title = (TextView) customlayout.findViewById(R.id.dialog_delhouse_tv_title);

		TextView tv_message = (TextView)customlayout.findViewById(R.id.dialog_delhouse_tv_message);

		RelativeLayout ry_sure  =  (RelativeLayout)customlayout.findViewById(R.id.dialog_delhouse_ry_sure);

		RelativeLayout ry_cancel  =  (RelativeLayout)customlayout.findViewById(R.id.dialog_delhouse_ry_cancel);

		tv_title.setText("删除住宅");
		tv_message.setText("是否确定删除住宅？");

		ry_sure.setOnClickListener(but_delsbdialogsure_click);
		ry_cancel.setOnClickListener(but_delsbdialogcancel_click);



	}

	
	@Override
	public void Result_MSG_REVCEIDATA(Object obj) {
		// Blank text and the literal replies "{}", "[]" and "[null]" are dropped before parsing;
		// anything else must be a JSON object, or the catch below swallows the parse error.
		if(obj!=null&&!obj.toString().equals("")){
			try{
				if(obj!=null&&obj.toString().equals("")==false&&obj!=null){
					if(obj.toString().equals("")==false&&obj.toString().equals("{}")==false&&obj.toString().equals("[]")==false&&obj.toString().equals("[null]")==false){
						JSONObject json = JSONObject.fromString(obj.toString());
						// A reply without errorCode keeps the empty string, which matches neither
						// branch below, so it is ignored.
						String errorCode = "";
						
						if(json.has("errorCode")){
							errorCode = json.getString("errorCode");
						}
						
						// For each listed error code the server's "msg" text is shown as a toast
						// and nothing else changes; unlisted codes other than S0000 produce no
						// feedback.
						if( errorCode.equals("E0001") || errorCode.equals("E0002")||
								errorCode.equals("E0003") || errorCode.equals("E0004")||
								errorCode.equals("E0005") || errorCode.equals("E0006")||
								errorCode.equals("E0007") || errorCode.equals("E0008")||
								errorCode.equals("E0009") || errorCode.equals("E0010")||
								errorCode.equals("E9999") )
						{
							String msgstr ;
							msgstr      = json.getString("msg");	
							Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
						}
						
						if(errorCode.equals("S0000"))
						{
							// Success replies are dispatched by both action and tid, so a reply
							// must carry the same pair the request sent (houseModify/8014 or
							// delHouse/8015).
							String actionstr="";
							int tidstr=0;
							actionstr = json.getString("action");
							tidstr = json.getInt("tid");
							if(actionstr.equals("houseModify")&& tidstr==8014)
							{
								
								String msgstr = json.getString("msg");
								// The label is updated from housenamestr, which already holds the
								// name typed into the dialog.
								tv_jtmcname.setText(housenamestr);
								
								Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
								if(myda.mHomeGridItemList!=null){
									int size = myda.mHomeGridItemList.size();
									for(int i=0;i<size;i++){
										// House ids are compared after trimming, so stray spaces
										// in the shared list still match; the loop stops at the
										// first match.
										String hid_str =	myda.mHomeGridItemList.get(i).gethid().toString().trim();
										if(hid_str.equals(hidstr)){
											//改名: 只更新列表中的名称,当前家不变
											myda.mHomeGridItemList.get(i).sethouse_name(housenamestr);
											// The flag is reused for renames too, so the main
											// screen reloads the house list and shows the new
											// name.
											myda.IsDelHouse = true;		//Main 重新获取家列表,显示新名称
											break;
										}
									}
								}
								
							}
							if(actionstr.equals("delHouse")&& tidstr==8015)
							{

								String msgstr = json.getString("msg");			
								Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
								if(myda.mHomeGridItemList!=null){
									int size = myda.mHomeGridItemList.size();
									if(size>0){
										for(int i=0;i<size;i++){
											String hid_str =	myda.mHomeGridItemList.get(i).gethid().toString().trim();
										
											
											if(hid_str.equals(hidstr)){
												
												// Removing while iterating with a cached size is
												// sound only because the loop breaks right after the
												// removal.
												myda.mHomeGridItemList.remove(i);
												
												myda.IsDelHouse = true;
												
												break;
											}
											
										}
									}
								}
								
								{
									// After a delete, the stored house index is reset to "0" when
									// at least one house remains, so the first remaining house
									// becomes current.
									int size = myda.mHomeGridItemList.size();
									if(size>0){
										int i=0;
										setSharedPreferences("account_houseindex",""+i);
									}
								}	
								
								// Closing the screen is the last step, since the deleted house's
								// settings no longer apply.
								finish();

							}
						}
					}
				}

			}catch(Exception e){
				e.printStackTrace();
			}
		}		
	}

	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {

	}

	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {

	}

	
	private OnClickListener   but_delsbdialogcancel_click = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			// Both dialog buttons cancel the dialog only if it is still showing; the confirm
			// button then sends the delete.
			if (delhouseDialog.isShowing()) {
				delhouseDialog.cancel();		
			}					
		}		
	};

	private OnClickListener   but_delsbdialogsure_click = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			if (delhouseDialog.isShowing()) {
				delhouseDialog.cancel();		
			}
			socketsenddelHouse(hidstr);
		}		
	};

	/**
	 * tid 8015 and action "delHouse" must match the check in Result_MSG_REVCEIDATA; the token is
	 * read from preferences at send time.
	 */
	private void socketsenddelHouse(String hid_str){
		JSONObject params = new JSONObject();
		
		String mptoken = getSpStringForKey("token");
		String mpaction = "delHouse";
		String mphid = hid_str;
		
		int mptid = 8015;
		
		params.put("action", mpaction);
        params.put("token", mptoken);
		params.put("hid", mphid);
		
		params.put("tid", mptid);

		
	void_runnable_delHouse(params);
		

	}
	
	/**
	 * Runs on the thread that created the activity, so reply handling and label updates happen on
	 * the UI thread. Codes 101 to 104 match the pairs given to the two MyRunnable fields, and 990
	 * to 996 are socket events.
	 */
	protected 	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message message) {
			// 处理消息
			switch (message.what) {
			// HTTP 请求返回结果
			case 101:
				// Replies for both the rename (101) and the delete (103) go to the same parser,
				// which tells them apart by action and tid.
				Result_MSG_REVCEIDATA(message.obj.toString().trim());
				break;
			// Codes 102 and 104 are the second values given to the rename and delete runnables;
			// this screen takes no action on them.
			case 102:
			case 104:
				break;
			case 103:
				Result_MSG_REVCEIDATA(message.obj.toString().trim());
				break;
			// Socket 消息
			case 990:				
				dissDilog();
				//网络连接成功 
				Result_MSG_CONSUCCESS(message.obj.toString().trim());
				// Only a successful connection triggers a heartbeat send on the application's
				// socket runnable.
				myda.MySocketRunnable.sendBeatData();
				break;
			case 991:
				dissDilog();
				Result_MSG_CONNTFAILD(message.obj.toString().trim());
				break;
			case 992:
				dissDilog();
				Result_MSG_DISCONNECT(message.obj.toString().trim());
				break;
			case 993:
				dissDilog();
				Result_MSG_SENDFAIILD(message.obj.toString().trim());
				break;
			case 994:
				dissDilog();
				// Socket data (994) is fed into the same JSON parser as the HTTP replies.
				Result_MSG_REVCEIDATA(message.obj.toString().trim());
				break;
			case 995:
				dissDilog();
				Result_MSG_REVCFAIILD(message.obj.toString().trim());
				break;
			case 996:

				dissDilog();
				Result_MSG_SOCKETERRO(message.obj.toString().trim());
				break;
			default:
				break;
			}			
		}
	};

	/**
	 * Field initializers run in textual order, so these runnables must stay declared after
	 * mHandler, or they would capture a null handler.
	 */
	MyRunnable runnable_delHouse = new MyRunnable(103, 104,mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			// The worker reads send_postparam when it runs, not when the thread is created, so it
			// sends whatever value was stored last.
			String params = send_postparam;
			Object result = WebServiceHelper.sendnewajiapost("", "delHouse", params.toString());		
			return result;
		}
	});	
	/**
	 * Shared by both request paths; each void_runnable_* method stores it immediately before
	 * starting its thread.
	 */
	private 			String  send_postparam = "";
	private void void_runnable_delHouse(JSONObject params){
		 send_postparam = params.toString();
		// Each request starts a fresh Thread on the same runnable object and replaces the mThread
		// reference from the base class.
		mThread = new Thread(runnable_delHouse);
		mThread.start();
	}
	
	MyRunnable runnable_houseModify = new MyRunnable(101, 102,mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			String params = send_postparam;
			Object result = WebServiceHelper.sendnewajiapost("", "houseModify", params.toString());		
			return result;
		}
	});	
	private void void_runnable_houseModify(JSONObject params){
		 send_postparam = params.toString();
		mThread = new Thread(runnable_houseModify);
		mThread.start();
	}
	
	//点击名称 可以修改
	private  OnClickListener   ly_jtmc_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			// The dialog opens prefilled with the current name, so the user edits it rather than
			// retyping it.
			Note_youqing("修改名称",housenamestr);
		}		
	};
	
	private  OnClickListener   ly_lcgl_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			lcgl();
		}		
	};
	
	private  OnClickListener   ly_fjgl_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
		}		
	};
	private  OnClickListener   ly_mysb_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			show_mysb();
		}		
	};
	private  OnClickListener   ly_myqj_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			new_myqj();
		}		
	};
	private  OnClickListener   ly_mycy_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			new_mycy();
		}		
	};
	
	private  OnClickListener   btn_del_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			
			showNoticeDelhouseDialog();
		}		
	};
	private  OnClickListener   ly_wggl_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			wggl();
		}		
	};
	private  OnClickListener   ly_cygl_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			cygl();
		}		
	};
	
	private  OnClickListener   ly_zyqx_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			zyqx();
		}		
	};
	
	private  OnClickListener   ige_fanhui_onclick = new OnClickListener()
	{
		@Override
		public void onClick(View v) {		
			finish();
		}		
	};
	
	@Override
	public void SuccessResult(Object obj) {
		
	}

	private void new_myqj() {
		// Started without a result, so returning from this screen does not trigger
		// onActivityResult and the count labels are not refreshed.
		Intent intent = new Intent();
		intent.setClass(mContext, new_qj.class);	
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	
	}
	
	private void new_mycy() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_mycy.class);	
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	
	}
	
	
	private void show_mysb() {
		// The room count comes from the application's room list, while hid, rooms, houseName and
		// gwId are read from preferences. These locals shadow the fields of the same names, so the
		// intent values are not used here.
		int roomsize = myda.mRoomGridItemList.size();				
		String hidstr = getSpStringForKey("hid");
		String roomstr =getSpStringForKey("rooms");
		String roomcounts1=roomsize+"";
		String housenamestr =getSpStringForKey("houseName");
		String gwId_str = getSpStringForKey("gwId");

		new_mysb(hidstr,roomstr,roomcounts1,housenamestr,gwId_str);
	}
	
	
	
	/**
	 * Unlike new_myqj and new_mycy, this screen is started for a result, so the device count label
	 * refreshes when it returns.
	 */
	private void new_mysb(String hidstr,String roomstr,String roomcounts1,String housenamestr,String gwId_str) {
		Intent i = new Intent();	
		i.setClass(mContext, new_mysb.class);
		i.putExtra("hid", hidstr);
		i.putExtra("rooms", roomstr);
		i.putExtra("roomcounts", roomcounts1);
		i.putExtra("houseName", housenamestr);
		i.putExtra("gwId", gwId_str);
		
		startActivityForResult(i, myda.AcitvityID_Newmysb); 
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);	
	}
	
	 /**
	  * The list is sorted by header id, with gpid breaking ties, and mLcList then collects the
	  * distinct gpids in that order. Example: rooms (header 1, gpid 3), (1, 2), (0, 5) sort to (0,
	  * 5), (1, 2), (1, 3), giving mLcList [5, 2, 3].
	  */
	 private void test(){
	    	
		  int r_size = myda.mRoomGridItemList.size();
	    	
	    	mRoomsItemList.clear();
	    	for(int j=0;j<r_size;j++){
	    		int gpid_int = myda.mRoomGridItemList.get(j).getgpid();
	    		mRoomsItemList.add(myda.mRoomGridItemList.get(j));
	    	}
	    	
	    	   //循环完毕
	        Collections.sort(mRoomsItemList, new Comparator<RoomGridItem>() {
	            public int compare(RoomGridItem lhs, RoomGridItem rhs) {
	            	
	                int i = lhs.getHeaderID() - rhs.getHeaderID();	
	                if (i == 0) {
	                	  i = lhs.getgpid() - rhs.getgpid();	                			
	                }
	                return i;
	            }
	        });
	        
	        
	        int rsize = mRoomsItemList.size();
	    	// With no rooms mLcList is not cleared, so it keeps its previous contents.
	    	if(rsize>0){
	    		mLcList.clear();
	    		
	    		for(int k=0;k<rsize;k++){
	    			int gpid_int = mRoomsItemList.get(k).getgpid();
	    			
	    			
	    				if(mLcList.contains(gpid_int)==false){
	    					mLcList.add(gpid_int);
	    				}
	    			
				}
	    		int lcsize = mLcList.size();
	    		
	    		
	    	}
	    }
	
	
	/**
	 * Rebuilds myda.mLcGridItemList from a JSON array of {hid, gpid, gpName}. A cached reply
	 * without floors ("{}", "[]" or "[null]") empties it; null or empty leaves the previous floors.
	 */
	private void DealGPData(String datastr){
		if(datastr!=null&&datastr.equals("")==false){
			myda.mLcGridItemList.clear();
			if(datastr!=null&&datastr.equals("")==false&&datastr.equals("{}")==false&&datastr.equals("[]")==false&&datastr.equals("[null]")==false){

				JSONArray harr = JSONArray.fromString(datastr);
				// Each array element must be a JSON object; a missing gpid stays 0 and a missing
				// gpName stays empty.
				if(harr!=null&&harr.length()>0){
					int len = harr.length();
					for(int i=0;i<len;i++){
						JSONObject c = harr.getJSONObject(i);	
					
						String hid_str = "";
						int gpid_int = 0;
						String gpName_str = "";
						
						if(c.has("hid")){
							hid_str = c.getString("hid");
						}
						if(c.has("gpid")){
							gpid_int = c.getInt("gpid");
						}
						if(c.has("gpName")){
							gpName_str = c.getString("gpName");
						}
						
						
						// Entries without a hid are skipped, so the list can end up shorter than
						// the array.
						if(hid_str.equals("")==false){
							int headid 		= 0;
							String headname 		= 	"headname";
						
							boolean ischeck = false;
							int beiyongid = 0;
							// Both string ids are built from the header id and array index; the
							// element at index 2 gets "0...2". The index is also passed as a
							// numeric argument, so it counts skipped entries too.
							LcGridItem	mLcGridItem = new LcGridItem(headid+"..."+i, headid+"..."+i,0,i,headid,headname,hid_str,gpid_int,gpName_str,beiyongid,ischeck);	
							myda.mLcGridItemList.add(mLcGridItem);
							
						}			
						
					}			
					
				}
			}
		}		
	}
	
	/**
	 * Every returning child screen, whatever its request or result code, refreshes the three
	 * counts from the shared lists, so changes those screens made to the lists show up here. The
	 * room label is not refreshed.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);	
		try{
			int wgsize = myda.mWgnrArrarGridItemList.size();
			int sbsize = myda.mnrArrarGridItemList.size();
			
			int lcsize = myda.mLcGridItemList.size();
			
			tv_wgglname.setText(wgsize+"个网关");
			tv_mysbname.setText(sbsize+"个设备");
			tv_lcglname.setText(lcsize+"个楼层");
			
		}catch(Exception e){
			// A failure while reading the lists is printed, and the labels keep whatever values
			// they had already been given.
			e.printStackTrace();
		}	
    }	
	
}
