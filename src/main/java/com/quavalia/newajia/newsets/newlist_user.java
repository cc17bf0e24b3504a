/*
 * Shows the members of one home in a sticky-header grid and lets the user add a member, rename
 * one, delete the checked ones, or hand the account position over to one. Each action builds a
 * JSON body with the stored token and a fixed action name and tid, then posts it on a new thread
 * through WebServiceHelper. Replies come back through mHandler into Result_MSG_REVCEIDATA, which
 * picks the branch from the action and tid pair. Add, rename and delete replies each trigger a
 * fresh getHomeUsers request. The member list lives in the application object
 * (myda.mUserGridItemList), so the adapter, the click callbacks and the dialogs all read and
 * change the same list.
 */
package com.quavalia.newajia.newsets;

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
import com.quavalia.newajia.adaptertype.Adapter_UserTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_user_onclick;
import com.quavalia.newajia.typegriditem.UserGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class newlist_user extends BaseSocketAPPActivity{
	private String Tag_newlistuser = "newlist_user";
	private Context mContext;
	private app_newajia myda;
	private ImageView ige_fanhui, ige_add;
	private Button btn_deluser;
	private Adapter_UserTypeStickyGrid Adapter_UserStickyGrid_mDataAdapter;
	private StickyGridHeadersGridView sgv_view;
	/**
	 * The hid and house name come from the launching Intent in onCreate; hidstr is sent with add,
	 * rename and delete requests and stored in every UserGridItem built from a list reply.
	 */
	private String hidstr = "", housenamestr = "";
	/**
	 * dg_adduser is reused for both add and rename; each show call replaces the field with a new
	 * dialog, and onDestroy dismisses whichever of the three is still showing.
	 */
	private Dialog dg_adduser,dg_deluser,dg_yjuser;
	private TextView et_account, tv_title;
	private TextView et_hname;
	private String accountstr = "", hnamestr = "";
	/**
	 * Mode of the current add/rename dialog: 1 for add, 2 for rename. It is set when the dialog
	 * opens and read by the confirm button to choose which request to send.
	 */
	private int typemodeid = 0;
	/**
	 * Registers this activity on the application object and binds the grid to the shared list
	 * before the first fetch. The grid can therefore show whatever that list already holds until
	 * the getHomeUsers reply replaces it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.newlist_user);
		myda = (app_newajia) getApplication();
		mContext = this;
		myda.AcitvityW_NewListuser = this;
		ige_fanhui = (ImageView) findViewById(R.id.newlist_user_ige_fanhui);
		ige_add = (ImageView) findViewById(R.id.newlist_user_ige_add);
		btn_deluser = (Button) findViewById(R.id.newlist_user_btn_deluser);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newlist_user_sgv_view);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_add.setOnClickListener(ige_add_onclick);
		btn_deluser.setOnClickListener(btn_deluser_onclick);
		Intent i = getIntent();
		String hid_str = i.getStringExtra("hid");
		String housename_str = i.getStringExtra("houseName");
		hidstr = hid_str;
		housenamestr = housename_str;
		inituserinfo();
		socketsendgetHomeUsers(hidstr);
	}

	private OnClickListener ige_fanhui_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private OnClickListener ige_add_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			showNoticeadduserDialog(1);
		}
	};
	/**
	 * Counts the checked items in the shared list. If at least one is checked, the delete
	 * confirmation opens; if none is checked, a toast is shown. Nothing happens when the list is
	 * null.
	 */
	private OnClickListener btn_deluser_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(myda.mUserGridItemList!=null){
				int size = myda.mUserGridItemList.size();
				int delcount=0;
				for (int i = 0; i < size; i++) {
					boolean isdelcheck = myda.mUserGridItemList.get(i).geth_check();
					if (isdelcheck) {
						delcount=delcount+1;
					}
				}
				if(delcount>0){
					showNoticeDelUserDialog();
				}
				if(delcount==0){
					Toast.makeText(mContext, "\u8bf7\u5148\u9009\u4e2d\u4e00\u4e2a\u7528\u6237", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	/**
	 * Runs on the main thread and dispatches by msg.what. The 990s codes dismiss the progress
	 * dialog first; 990 also sends a heartbeat through the application's socket runnable. The
	 * codes 101, 103, 105, 107 and 109 are the okwhat values passed for the five post requests and
	 * go to Result_MSG_REVCEIDATA. Their failwhat partners, 102 to 110, are ignored, so a failed
	 * post gives no feedback.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 990:// socket
				dissDilog();
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				myda.MySocketRunnable.sendBeatData();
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
			case 994:
				dissDilog();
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

			// post
			case 101:
			    Result_MSG_REVCEIDATA(msg.obj.toString().trim());// 请求成功返回正常
				break;
			case 102:
				break;
			case 103:
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 104:
				break;
			case 105:
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 106:
				break;
			case 107:
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 108:
				break;
			case 109:
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 110:
				break;
			}
		}
	};

	@Override
	public void SuccessResult(Object result) {
	}
	@Override
	public void Result_MSG_CONSUCCESS(Object obj_msg) {
	}
	@Override
	public void Result_MSG_CONNTFAILD(Object obj_msg) {
	}
	@Override
	public void Result_MSG_DISCONNECT(Object obj_msg) {
	}
	@Override
	public void Result_MSG_SENDFAIILD(Object obj_msg) {
	}
	/**
	 * Handles every reply, whether from the socket or from a post. Null, empty, "{}", "[]" and
	 * "[null]" are dropped before parsing. After that, an exception thrown while parsing or
	 * reading a key is caught and printed, so a malformed reply changes nothing on screen.
	 */
	@Override
	public void Result_MSG_REVCEIDATA(Object obj_msg) {
		if (obj_msg == null) {
			return;
		}
		if (obj_msg.toString().equals("")) {
			return;
		}
		try {
			if (obj_msg.toString().equals("{}")) {
				return;
			}
			if (obj_msg.toString().equals("[]")) {
				return;
			}
			if (obj_msg.toString().equals("[null]")) {
				return;
			}
			// A missing errorCode leaves the empty string, which matches neither the error list
			// nor S0000, so such a reply is silently ignored.
			JSONObject json = JSONObject.fromString(obj_msg.toString());
			String errorCode = "";
			if (json.has("errorCode")) {
				errorCode = json
						.getString("errorCode");
			}
			// Each listed error code shows the server's msg as a toast; any other code apart from
			// S0000 is ignored.
			if (errorCode.equals("E0001")
					|| errorCode.equals("E0002")
					|| errorCode.equals("E0003")
					|| errorCode.equals("E0004")
					|| errorCode.equals("E0005")
					|| errorCode.equals("E0006")
					|| errorCode.equals("E0007")
					|| errorCode.equals("E0008")
					|| errorCode.equals("E0009")
					|| errorCode.equals("E0010")
					|| errorCode.equals("E9999")) {
				String msgstr = json.getString("msg");
				Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
			}

			if (errorCode.equals("S0000")) {

				String actionstr = json.getString("action");
				// A branch runs only when both the action name and the tid match the pair sent by
				// the request method, for example getHomeUsers with 8032.
				int tid = json.getInt("tid");
				//返回成员位置移交
				if (actionstr.equals("accountShift")
						&& tid == 8046) {
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT)
							.show();
				}
				//家庭成员列表
				if (actionstr.equals("getHomeUsers")
						&& tid == 8032) {
					json.getString("msg");
					// The datas field is read as a string and parsed again as an array. The list
					// is cleared only when the array is non-empty, so an empty datas leaves the
					// previous members on screen.
					String datastr = json.getString("datas");
					JSONArray harr = JSONArray.fromString(datastr);
					if (harr != null) {
						if (harr.length() > 0) {

							int len = harr.length();
							myda.mUserGridItemList.clear();
							for (int i = 0; i <= len - 1; i++) {
								JSONObject c = harr.getJSONObject(i);
								String s = myda.AYun_Kong_Str;
								String hname = myda.AYun_Kong_Str;
								// account is read without a has() check, so an item lacking it
								// throws and ends the loop with the list partly rebuilt. hname
								// falls back to myda.AYun_Kong_Str and ishead falls back to 0.
								String account = c.getString("account");
								if (c.has("hname")) {
									hname = c.getString("hname");
								}
								int ishead = 0;
								if (c.has("ishead")) {
									ishead = c.getInt("ishead");
								}
								
								int headid=0;
								String headname="headname";
								boolean ischeck=false;
								int beiyongid=0;
								// headid is always 0 here, so the first two arguments are "0..."
								// plus the index: the third member gets "0...2". Every item starts
								// unchecked, so a refresh clears all delete selections.
								UserGridItem mUserGridItem = new UserGridItem(headid+ "..." + i,
										headid + "..." + i, 0, i,headid,headname, hidstr, account, hname, ishead,beiyongid,ischeck);
								myda.mUserGridItemList.add(mUserGridItem);
							}
							// The adapter is updated and set on the grid again so the view
							// rebuilds from the refreshed shared list.
							Adapter_UserStickyGrid_mDataAdapter.setupdateData(myda.mUserGridItemList);
							sgv_view.setAdapter(Adapter_UserStickyGrid_mDataAdapter);
						}
					}
				}
				//修改昵称
				if (actionstr.equals("homeUserModify")
						&& tid == 8024) {
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT)
							.show();
					// Refetching after a rename, add or delete reply is what brings the grid up to
					// date; the local list is not edited directly.
					socketsendgetHomeUsers(hidstr);
				}
				//添加成员
				if (actionstr.equals("addHomeUser")
						&& tid == 8023) {
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT)
							.show();
					socketsendgetHomeUsers(hidstr);
				}	
				//删除家庭成员
				if (actionstr.equals("delHomeUser")
						&& tid == 8025) {
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT)
							.show();
					// With several members deleted at once, each success reply starts its own
					// refetch, so the list may be rebuilt several times.
					socketsendgetHomeUsers(hidstr);
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Result_MSG_REVCFAIILD(Object obj_msg) {
	}
	@Override
	public void Result_MSG_SOCKETERRO(Object obj_msg) {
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dialogs are dismissed before super.onDestroy so no dialog window outlives the activity.
		// The application's reference is cleared afterwards so other code no longer reaches a
		// finished activity.
		for (Dialog d : new Dialog[] { dg_adduser, dg_deluser, dg_yjuser }) {
			if (d != null && d.isShowing()) {
				d.dismiss();
			}
		}
		super.onDestroy();
		if (myda.AcitvityW_NewListuser != null) {
			myda.AcitvityW_NewListuser = null;
		}
	}

	/**
	 * Creates the adapter only once and gives it the shared list and the it_usertype callbacks;
	 * later calls just push the list again and reset the grid's adapter.
	 */
	private void inituserinfo() {
		if (Adapter_UserStickyGrid_mDataAdapter == null) {
			Adapter_UserStickyGrid_mDataAdapter = new Adapter_UserTypeStickyGrid(
					mContext, myda, myda.mUserGridItemList, it_usertype);
		}
		Adapter_UserStickyGrid_mDataAdapter
				.setupdateData(myda.mUserGridItemList);
		sgv_view.setAdapter(Adapter_UserStickyGrid_mDataAdapter);
	}

	/**
	 * Callbacks invoked by the grid adapter. A single click with typeid 1 opens the rename dialog,
	 * a double click opens the hand-over confirmation, and typeid 3 toggles an item's delete
	 * check. Each checks the position against the list size first.
	 */
	private interface_user_onclick it_usertype = new interface_user_onclick() {

		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {
			if (istrue == true && typeid == 1) {
				if (myda.mUserGridItemList != null) {
					int size = myda.mUserGridItemList.size();
					if (position >= 0 && position < size) {
						String hid = myda.mUserGridItemList.get(position)
								.gethid().toString().trim();
						String hname = myda.mUserGridItemList.get(position)
								.gethname().toString().trim();
						String account = myda.mUserGridItemList.get(position)
								.getaccount().toString().trim();
						// The dialog must be shown before the setText calls, because
						// showNoticeadduserDialog assigns the et_account and et_hname fields to
						// the new dialog's views.
						showNoticeadduserDialog(2);
						// the account field is read-only when renaming, so prefill it
						et_account.setText(account);
						et_hname.setText(hname);
					}
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {
			if (istrue == true) {
				if (myda.mUserGridItemList != null) {
					int size = myda.mUserGridItemList.size();
					if (position >= 0 && position < size) {
						showNoticeYjUserDialog(position);
					}
				}
			}
		}
		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			if (istrue == true && typeid == 3) {
				if (myda.mUserGridItemList != null) {
					int size = myda.mUserGridItemList.size();
					if (position >= 0 && position < size) {
						boolean isdelcheck = myda.mUserGridItemList.get(position)
								.geth_check();
						if(isdelcheck==false){
							// Only the item's flag is flipped; the adapter is handed the same list
							// again so the grid redraws the check state.
							myda.mUserGridItemList.get(position).seth_check(true);
						}else{
							myda.mUserGridItemList.get(position).seth_check(false);
						}
						Adapter_UserStickyGrid_mDataAdapter.setupdateData(myda.mUserGridItemList);
					}
				}
			}
		}
	};
	
	/**
	 * The dialog cannot be cancelled by back or an outside touch, so only the two buttons close
	 * it.
	 */
	private void showNoticeDelUserDialog(){
		RelativeLayout customlayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dg_deluser, null);
		dg_deluser = new AlertDialog.Builder(this).create();
		dg_deluser.setCancelable(false);
		dg_deluser.show();
		dg_deluser.getWindow().setContentView(customlayout);
		TextView tv_title = (TextView) customlayout.findViewById(R.id.dg_deluser_tv_title);
		TextView tv_message = (TextView) customlayout.findViewById(R.id.dg_deluser_tv_message);
		RelativeLayout ry_sure = (RelativeLayout) customlayout.findViewById(R.id.dg_deluser_ry_sure);
		RelativeLayout ry_cancel = (RelativeLayout) customlayout.findViewById(R.id.dg_deluser_ry_cancel);
		tv_title.setText("\u5220\u9664\u6210\u5458");
		tv_message.setText("\u662f\u5426\u786e\u5b9a\u5220\u9664\u9009\u4e2d\u6210\u5458\uff1f");
		ry_sure.setOnClickListener( but_deluserdialogsure_click);
		ry_cancel.setOnClickListener( but_deluserdialogcancel_click);
	}
	private OnClickListener  but_deluserdialogcancel_click=new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_deluser.isShowing()) {
				dg_deluser.cancel();
			}
		}
	};
	/**
	 * Closes the dialog, then sends one delHomeUser request per checked member. A checked member
	 * with ishead equal to 1 is not sent and gets a toast naming its account instead. Each request
	 * runs on its own thread, so replies can arrive in any order.
	 */
	private OnClickListener  but_deluserdialogsure_click=new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_deluser.isShowing()) {
				dg_deluser.cancel();
			}
			if(myda.mUserGridItemList!=null){
				int size = myda.mUserGridItemList.size();
	    		for (int i = 0; i < size; i++) {
	    			boolean isdelcheck = myda.mUserGridItemList.get(i)
							.geth_check();
					String haccount_str = myda.mUserGridItemList.get(i)
							.getaccount().toString().trim();
					String hname_str = myda.mUserGridItemList.get(i)
							.gethname().toString().trim();
					if(isdelcheck){
						int ishead=myda.mUserGridItemList.get(i)
								.getishead();
						if(ishead==1){
							Toast.makeText(mContext, haccount_str+"\u6b64\u53f7\u662f\u7ba1\u7406\u5458\uff0c\u5220\u9664\u4e0d\u4e86\u3002", Toast.LENGTH_SHORT).show();
						}else{
							socketsenddelHomeUser(hidstr,hname_str,haccount_str);
						}
					}	
				}
			}
		}
	}; 

	/**
	 * Inflates a new layout each time, so text typed into an earlier add/rename dialog is not
	 * kept. The soft keyboard is forced visible; FLAG_ALT_FOCUSABLE_IM is cleared because an
	 * AlertDialog window would otherwise keep the EditTexts from bringing up the keyboard. In
	 * rename mode the account field is disabled, because the account identifies the member being
	 * renamed.
	 */
	private void showNoticeadduserDialog(int typeid) {
		LinearLayout customlayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dg_adduser, null);
		dg_adduser = null;
		dg_adduser = new AlertDialog.Builder(this).create();
		dg_adduser.setCancelable(false);
		dg_adduser.show();
		dg_adduser.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dg_adduser.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		dg_adduser.getWindow().setContentView(customlayout);
		tv_title = (TextView) customlayout.findViewById(R.id.dg_adduser_tv_title);
		et_account = (EditText) customlayout.findViewById(R.id.dg_adduser_et_account);
		et_hname = (EditText) customlayout.findViewById(R.id.dg_adduser_et_hname);
		Button btn_sure = (Button) customlayout.findViewById(R.id.dg_adduser_btn_sure);
		Button btn_cancel = (Button) customlayout.findViewById(R.id.dg_adduser_btn_cancel);
		btn_sure.setOnClickListener(but_dialogsure_click);
		btn_cancel.setOnClickListener(but_dialogcancel_click);
		typemodeid=typeid;
		if(typeid==1){
			tv_title.setText("\u6dfb\u52a0\u6210\u5458");
			et_account.setEnabled(true);
			et_hname.setEnabled(true);
		}
		if(typeid==2){
			tv_title.setText("\u4fee\u6539\u6635\u79f0");
			et_account.setEnabled(false);
			et_hname.setEnabled(true);
		}
	}
	private OnClickListener  but_dialogcancel_click=new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_adduser.isShowing()) {
				dg_adduser.cancel();
			}
		}
	};
	/**
	 * The dialog closes before the inputs are checked, so when either field is blank the toast
	 * appears and the user must reopen the dialog. Both values are trimmed, so input made only of
	 * spaces counts as blank.
	 */
	private OnClickListener  but_dialogsure_click=new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_adduser.isShowing()) {
				dg_adduser.cancel();
			}
			accountstr=et_account.getText().toString().trim();
			hnamestr=et_hname.getText().toString().trim();
			if(accountstr.equals("")||hnamestr.equals("")){
				Toast.makeText(mContext, "\u8bf7\u8f93\u5165\u5b8c\u6574\u4fe1\u606f", Toast.LENGTH_SHORT).show();
			}else{
				if(typemodeid==1){
					socketsendaddHomeUser(hidstr,hnamestr,accountstr);
				}
				if(typemodeid==2){
					socketsendhomeUserModify(hidstr,hnamestr,accountstr);
				}
			}
			
		}
	}; 
	
     /**
      * Builds the rename body with action homeUserModify and tid 8024; the pair must match the
      * reply branch in Result_MSG_REVCEIDATA. The haccount value picks the member, and hname is
      * the new name.
      */
     private void socketsendhomeUserModify(String hidstr,String namestr,String accountstr) {
 		JSONObject params = new JSONObject();
 		String tokenstr = getSpStringForKey("token");
 		String actionstr = "homeUserModify";
 		String hname_str=namestr;
 		String haccount_str=accountstr;
 		String hid_str = hidstr;
 		int tid = 8024;

 		params.put("action", actionstr);
 		params.put("token", tokenstr);
 		params.put("hid", hid_str);
 		params.put("haccount", haccount_str);
 		params.put("hname", hname_str);
 		params.put("tid", tid);

 		String sendstr = params.toString();
 		void_runnable_homeUserModify(sendstr);
 	}

     private void void_runnable_homeUserModify(String str_params){
    	 // Each request thread gets its own runnable holding its body, so a later request cannot
    	 // overwrite it before the thread runs.
    	 paramsstr=str_params;
      	 // Each call starts a new thread and overwrites mThread, so several requests can run at
      	 // once; the reply reaches mHandler with what 101.
      	 mThread = new Thread(newPostRunnable(101, 102, "homeUserModify", str_params));
           mThread.start();
      }
     private String  paramsstr="";

     /**
      * Wraps one post in a MyRunnable bound to mHandler, with the request name and body captured
      * as final values so each thread posts exactly the body it was built with. The okwhat and
      * failwhat codes must match the cases in mHandler.
      */
     private MyRunnable newPostRunnable(int okwhat, int failwhat, final String requestNamestr, final String str_params) {
    	 return new MyRunnable(okwhat, failwhat, mHandler, new IThreadCallback() {
    		 @Override
    		 public Object doInThread() throws Exception {
    			 return WebServiceHelper.sendnewajiapost("", requestNamestr, str_params);
    		 }
    	 });
     }

   	MyRunnable runnable_homeUserModify = new MyRunnable(101, 102, mHandler,
       new IThreadCallback() {
   		@Override
   		public Object doInThread() throws Exception {
   			String requestNamestr = "homeUserModify";
   			String params = paramsstr;
   			return WebServiceHelper.sendnewajiapost("", requestNamestr, params.toString());
   		}
   	});
     
    //删除家庭成员
 	private void socketsenddelHomeUser(String hidstr,String namestr,String accountstr) {
 		// The body for delHomeUser carries only hid and haccount, with tid 8025; the name argument
 		// is not sent.
 		JSONObject params = new JSONObject();
 		String tokenstr = getSpStringForKey("token");
 		String actionstr = "delHomeUser";
 		String haccount_str=accountstr;
 		String hid_str = hidstr;
 		int tid = 8025;

 		params.put("action", actionstr);
 		params.put("token", tokenstr);
 		params.put("hid", hid_str);
 		params.put("haccount", haccount_str);
 		params.put("tid", tid);

 		String sendstr = params.toString();
 		void_runnable_delHomeUser(sendstr);
 	}

     private void void_runnable_delHomeUser(final String str_params){
    	 // One runnable per request with its own body: several members are deleted at once.
      	 mThread = new Thread(new MyRunnable(103, 104, mHandler,
	            new IThreadCallback() {
	    		@Override
	    		public Object doInThread() throws Exception {
	    			String requestNamestr = "delHomeUser";
	    			return WebServiceHelper.sendnewajiapost("", requestNamestr, str_params);
	    		}
	    	}));
           mThread.start();
      }
     
 	//添加家庭成员
 	private void socketsendaddHomeUser(String hidstr,String namestr,String accountstr) {
 		// Same body as a rename but with action addHomeUser and tid 8023; hname is the new
 		// member's name and haccount the account to add.
 		JSONObject params = new JSONObject();
 		String tokenstr = getSpStringForKey("token");
 		String actionstr = "addHomeUser";
 		String hname_str=namestr;
 		String haccount_str=accountstr;
 		String hid_str = hidstr;
 		int tid = 8023;

 		params.put("action", actionstr);
 		params.put("token", tokenstr);
 		params.put("hid", hid_str);
 		params.put("haccount", haccount_str);
 		params.put("hname", hname_str);
 		params.put("tid", tid);

 		String sendstr = params.toString();
 		void_runnable_addHomeUser(sendstr);
 	}

     private void void_runnable_addHomeUser(String str_params){
    	 paramsstr=str_params;
      	 mThread = new Thread(newPostRunnable(105, 106, "addHomeUser", str_params));
           mThread.start();
      }
	    MyRunnable runnable_addHomeUser = new MyRunnable(105, 106, mHandler,
	            new IThreadCallback() {
	    		@Override
	    		public Object doInThread() throws Exception {
	    			String requestNamestr = "addHomeUser";
	    			String params = paramsstr;
	    			return WebServiceHelper.sendnewajiapost("", requestNamestr, params.toString());
	    		}
	    	});
     
   //获取家庭成员列表
	private void socketsendgetHomeUsers(String hid_str) {
		// Called from onCreate and after every add, rename or delete reply; the reply arrives as
		// what 107 and rebuilds the whole shared list.
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");
		String actionstr = "getHomeUsers";
		String hid = getSpStringForKey("hid");
		int tid = 8032;

		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("hid", hid);
		params.put("tid", tid);
		String sendstr = params.toString();
		void_runnable_getHomeUsers(sendstr);
	}

    private void void_runnable_getHomeUsers(String str_params){
   	 paramsstr=str_params;
     mThread = new Thread(newPostRunnable(107, 108, "getHomeUsers", str_params));
     mThread.start();
     }
	    MyRunnable runnable_getHomeUsers = new MyRunnable(107, 108, mHandler,
	            new IThreadCallback() {
	    		@Override
	    		public Object doInThread() throws Exception {
	    			String requestNamestr = "getHomeUsers";
	    			String params = paramsstr;
	    			return WebServiceHelper.sendnewajiapost("", requestNamestr, params.toString());
	    		}
	    	});  
	    
	    /**
	     * Records the position to hand over before the dialog opens; the confirm listener reads it
	     * later.
	     */
	    private void showNoticeYjUserDialog(int positionid){
	    	position_yj=positionid;
			RelativeLayout customlayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dg_yjuser, null);
			dg_yjuser = new AlertDialog.Builder(this).create();
			dg_yjuser.setCancelable(false);
			dg_yjuser.show();
			dg_yjuser.getWindow().setContentView(customlayout);
			TextView tv_title = (TextView) customlayout.findViewById(R.id.dg_yjuser_tv_title);
			TextView tv_message = (TextView) customlayout.findViewById(R.id.dg_yjuser_tv_message);
			RelativeLayout ry_sure = (RelativeLayout) customlayout.findViewById(R.id.dg_yjuser_ry_sure);
			RelativeLayout ry_cancel = (RelativeLayout) customlayout.findViewById(R.id.dg_yjuser_ry_cancel);
			tv_title.setText("\u4ea4\u4ed8\u79fb\u4ea4");
			tv_message.setText("\u662f\u5426\u786e\u5b9a\u4ea4\u4ed8\u79fb\u4ea4\uff1f");
			ry_sure.setOnClickListener( but_yjuserdialogsure_click);
			ry_cancel.setOnClickListener( but_yjuserdialogcancel_click);
		}
		private OnClickListener  but_yjuserdialogcancel_click=new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dg_yjuser.isShowing()) {
					dg_yjuser.cancel();
				}
			}
		};
		/**
		 * Grid position chosen for hand-over. It stays fixed while the dialog is open even if a
		 * list refresh changes which member sits there.
		 */
		private int position_yj=0;
		private OnClickListener  but_yjuserdialogsure_click=new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dg_yjuser.isShowing()) {
					dg_yjuser.cancel();
				}
				if(myda.mUserGridItemList!=null){
					int size = myda.mUserGridItemList.size();
					// The size check guards against the list having shrunk since the dialog
					// opened, for example when position_yj is 4 but a refresh left 3 members. The
					// account is then read at confirm time, not when the dialog opened.
					if(position_yj<size){
						if(size>0){
							String account = myda.mUserGridItemList.get(position_yj)
									.getaccount().toString().trim();
							socketsendaccountShift(account);
						}
					}
				}
			}
		}; 

	//修改账号位置(移交)
	private void socketsendaccountShift(String phone_str) {
		// Hand-over sends the chosen member's account as saccount with action accountShift and tid
		// 8046. The reply only shows a toast and does not refetch the list.
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");
		String actionstr = "accountShift";
		String hid = getSpStringForKey("hid");
		int tid = 8046;
		String saccountstr = phone_str;

        params.put("action", actionstr);
        params.put("hid", hid);
        params.put("token", tokenstr);
        params.put("saccount", saccountstr);
        params.put("tid", tid);
		void_runnable_accountShift(params);
	}

		   private void void_runnable_accountShift(JSONObject str_params) {
			paramsstr = str_params.toString();
			// The JSONObject is turned into its string once here, and that same string becomes the
			// body captured by the new runnable, whose reply arrives as what 109.
			mThread = new Thread(newPostRunnable(109, 110, "accountShift", paramsstr));
			mThread.start();
		}
		MyRunnable runnable_accountShift = new MyRunnable(109, 110, mHandler,
		    new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					String requestNamestr = "accountShift";
					String params = paramsstr;
					return WebServiceHelper.sendnewajiapost("",
							requestNamestr, params.toString());
				}
		 }); 

}
