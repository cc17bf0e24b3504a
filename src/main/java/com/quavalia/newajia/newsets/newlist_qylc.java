/*
 * Lists a house's room groups in a sticky-header grid and opens a group's device screen when one
 * is tapped. onCreate reads the intent extras, binds the adapter to the application-wide list
 * myda.mLcGridItemList and then sends a getRoomGp request on a background thread. The reply
 * reaches mHandler with what 103 and goes to Result_MSG_REVCEIDATA, which caches the returned data
 * in shared preferences and rebuilds the list in DealGPData. Each request writes the shared
 * send_postparam field just before its thread starts, and the runnable reads the field from there.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_QyLcTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_qylc_onclick;
import com.quavalia.newajia.typegriditem.LcGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class newlist_qylc extends BaseSocketAPPActivity {
	private Context mContext;
	private app_newajia myda;
	private StickyGridHeadersGridView sgv_view;
	private ImageView ige_fanhui, ige_add;
	private TextView tv_yxrw, tv_delwg, tv_title;
	private Adapter_QyLcTypeStickyGrid Adapter_QyLcStickyGrid_mDataAdapter;
	private String Tag_newlistqylc = "newlist_qylc";
	private Activity mActivity = null;
	private String gwIdstr = "gwId_str";
	private String hidstr = "";
	private String housenamestr = "";
	private int gpid_int = 0;
	private String gpidnamestr = "";
	/**
	 * Starts at -1 until a group is tapped, then holds the tapped list index.
	 */
	private int curpostitonid = -1;
	private String roomstr = "";
	private String roomcounts = "";
	private String deviceIDstr = "";
	private String EndpointIdstr = "";
	/**
	 * The back image closes the screen, the same as the hardware back key.
	 */
	private android.view.View.OnClickListener ige_fanhui_onclick = new android.view.View.OnClickListener() {
		public void onClick(View arg0) {
			finish();
		}
	};

	private android.view.View.OnClickListener tv_title_onclick = new android.view.View.OnClickListener() {
		public void onClick(View arg0) {

		}
	};

	private android.view.View.OnClickListener tv_yxrw_onclick = new android.view.View.OnClickListener() {
		public void onClick(View arg0) {

		}
	};
	private android.view.View.OnClickListener tv_delwg_onclick = new android.view.View.OnClickListener() {
		public void onClick(View arg0) {

		}
	};
	private android.view.View.OnClickListener ige_add_onclick = new android.view.View.OnClickListener() {
		public void onClick(View arg0) {

		}
	};

	/**
	 * Code 103 is the success code given to runnable_getRoomGp. Codes 990 to 996 are socket
	 * events, and each first dismisses the progress dialog. Code 990 also sends a heartbeat over
	 * the application's socket runnable. The 101 and 102 codes used by the modify and delete
	 * runnables reach the default case and are ignored.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 网络请求返回的数据
			case 103:
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 990:
				dissDilog();
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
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

	// 修改分组名称
	MyRunnable runnable_roomGpModify = new MyRunnable(101, 102, mHandler,new IThreadCallback() {
				// Reads send_postparam when the thread runs, not when the runnable is built, so
				// the value set in void_runnable_roomGpModify is the one posted.
				public Object doInThread() throws Exception {
					String params =  send_postparam;
					return WebServiceHelper.sendnewajiapost("", "roomGpModify",params.toString());
				}
			});
	/**
	 * Shared by all three runnables, so its value always belongs to the most recently started
	 * request.
	 */
	private String send_postparam = "";
	
	// 删除分组标签
	MyRunnable runnable_delRoomGp = new MyRunnable(101, 102, mHandler,new IThreadCallback() {
				public Object doInThread() throws Exception {
					String params =  send_postparam;
					return WebServiceHelper.sendnewajiapost("", "delRoomGp",params.toString());
				}
			});
	/**
	 * Passed to the adapter, which calls these methods when a grid cell is clicked.
	 */
	private interface_qylc_onclick it_qylctype = new interface_qylc_onclick() {
		public void OnZgbsbClick_room(boolean flag, int position, int typeid) {

		}

		// Acts only when flag is true and typeid is 1. With a list of three items, position 2 is
		// accepted and position 3 or -1 is ignored. Before opening new_remove, it records the
		// index, the group id and the group name on the activity.
		public void OnSingleClick_room(boolean flag, int position, int typeid) {
			// This local shadows the field of the same name, so the field is set through
			// newlist_qylc.this below.
			int gpid_int = 0;
			String gpidname_str = "";
			int datasize = 0;
			if (flag) {
				switch (typeid) {
				case 1:// 点击进入房间设备管理
					if (myda.mLcGridItemList != null) {
						datasize = myda.mLcGridItemList.size();
						if (position >= 0 && position < datasize) {
							gpid_int = myda.mLcGridItemList.get(position)
									.getgpid();
							gpidname_str = myda.mLcGridItemList.get(position)
									.getgpidname().toString().trim();
							curpostitonid = position;//获取当前的下标
							newlist_qylc.this.gpid_int = gpid_int;//获取当前的分组id
							gpidnamestr = gpidname_str;//获取当前的分组name
							fjsbgl(gpid_int, gpidname_str, deviceIDstr, EndpointIdstr);
						}
					}
					break;
				}
			}
		}

		public void OnDoubleClick_room(boolean flag, int position) {

		}

	};

	// 获取分组列表
	MyRunnable runnable_getRoomGp = new MyRunnable(103, 104, mHandler,new IThreadCallback() {
				// Reports through codes 103 and 104, so a successful reply is routed to
				// Result_MSG_REVCEIDATA by mHandler.
				public Object doInThread() throws Exception {
					String params =  send_postparam;
					return WebServiceHelper.sendnewajiapost("", "getRoomGp",params.toString());
				}
			});

	/**
	 * Expects a JSON array of objects with optional hid, gpid and gpName keys. The adapter is
	 * refreshed in every case, even when obj is null or one of the empty forms, so the previous
	 * items stay on screen.
	 */
	private void DealGPData(String obj) {
		if (obj != null) {
			if (!obj.toString().equals("")
					&& !obj.toString().equals("{}")
					&& !obj.toString().equals("[]")
					&& !obj.toString().equals("[null]")) {
				int harrlength = 0;
				JSONArray harr = JSONArray.fromString(obj.toString());
				if (harr != null) {
					harrlength = harr.length();
					if (harrlength > 0) {
						// The list is cleared only when the array has at least one entry, so an
						// empty reply never wipes the current groups.
						myda.mLcGridItemList.clear();
						for (int i = 0; i < harrlength; i++) {
							JSONObject c = harr.getJSONObject(i);
							String hid_str = "";
							int gpid_int = 0;
							String gpName_str = "";
							if (c.has("hid")) {
								hid_str = c.getString("hid");
							}
							if (c.has("gpid")) {
								gpid_int = c.getInt("gpid");
							}
							if (c.has("gpName")) {
								gpName_str = c.getString("gpName");
							}
							// Entries without a hid are skipped, but i still counts them. For
							// entries 0 and 2 with a hid, the ids become "0...0" and "0...2".
							if (!hid_str.equals("")) {
								LcGridItem mLcGridItem = new LcGridItem(
										(Integer.toString(0) + "..."
												+ Integer.toString(i)),
										(Integer.toString(0) + "..."
												+ Integer.toString(i)), 0, i,
										0, "headname", hid_str, gpid_int,
										gpName_str, 0, false);
								myda.mLcGridItemList.add(mLcGridItem);
							}
						}
					}
				}
			}
		}
		if (Adapter_QyLcStickyGrid_mDataAdapter != null) {
			Adapter_QyLcStickyGrid_mDataAdapter
					.setupdateData(myda.mLcGridItemList);
		}
	}
	
	/**
	 * Only the first back-key event finishes the screen; repeated events from a held key go to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop(); // Always call the superclass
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

	/**
	 * Drops the application's reference to this activity once it is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (myda.AcitvityW_Newlistqylc != null) {
			myda.AcitvityW_Newlistqylc = null;
		}
	}

	public void SuccessResult(Object obj) {

	}

	public void Result_MSG_CONSUCCESS(Object obj) {

	}

	public void Result_MSG_CONNTFAILD(Object obj) {

	}

	public void Result_MSG_DISCONNECT(Object obj) {

	}

	public void Result_MSG_SENDFAIILD(Object obj) {

	}

	/**
	 * Builds a roomGpModify request with tid 8047 and the token stored in preferences. Nothing in
	 * this activity reads a reply to it.
	 */
	private void socketsendroomGpModify(int gpid_ints,String gpidname_strs) {
		JSONObject params = new JSONObject();
		String tokenstr = "";
		String actionstr = "";
		int gpid_int = 0;
		String gpidnamestr = "";
		int tid = 0;
		tokenstr = getSpStringForKey("token");
		actionstr = "roomGpModify";
		gpid_int = gpid_ints;
		gpidnamestr = gpidname_strs;
		tid = 8047;
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("gpid", gpid_int);
		params.put("gpName", gpidnamestr);
		params.put("tid", tid);
		void_runnable_roomGpModify(params);
	}

	/**
	 * The field must be set before the thread starts, because the runnable reads it only when it
	 * runs.
	 */
	private void void_runnable_roomGpModify(JSONObject str_params) {
		this.send_postparam = str_params.toString();
		mThread = new Thread(runnable_roomGpModify);
		mThread.start();
	}

	/**
	 * Builds a delRoomGp request with tid 8048, carrying the token and the group id only.
	 */
	private void socketsenddelRoomGp(int gpid_ints) {
		JSONObject params = new JSONObject();
		String tokenstr = "";
		String actionstr = "";
		int gpid_int = 0;
		int tid = 0;
		tokenstr = getSpStringForKey("token");
		actionstr = "delRoomGp";
		gpid_int = gpid_ints;
		tid = 8048;
		
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("gpid", gpid_int);
		params.put("tid", tid);
		void_runnable_delRoomGp(params);
	}

	/**
	 * Same pattern as void_runnable_roomGpModify, using the delete runnable.
	 */
	private void void_runnable_delRoomGp(JSONObject str_params) {
		this.send_postparam = str_params.toString();
		mThread = new Thread(runnable_delRoomGp);
		mThread.start();
	}

	/**
	 * A reply with errorCode E0001 to E0010 or E9999 shows its msg as a toast. S0000 is acted on
	 * only for action getRoomGp with tid 8049, for example
	 * {"errorCode":"S0000","action":"getRoomGp","tid":8049,"msg":"ok","datas":"[...]"}. Any other
	 * success reply is ignored. Bad JSON, or a missing msg, action or tid, throws an exception
	 * that is caught and printed.
	 */
	public void Result_MSG_REVCEIDATA(Object obj) {
		if (obj != null) {
			if (!obj.toString().equals("") && obj != null) {
				String j_errorcode_str = "";
				String j_action_str = "";
				int j_tid_int = 0;
				String j_msg_str = "";
				String j_datas_str = "";
				try {
					if (!obj.toString().equals("")
							&& !obj.toString().equals("{}")
							&& !obj.toString().equals("[]")
							&& !obj.toString().equals("[null]")) {
						JSONObject json = JSONObject
								.fromString(obj.toString());
						if (json.has("errorCode")) {
							j_errorcode_str = json.getString("errorCode");
						}
						if (j_errorcode_str.equals("E0001")
								|| j_errorcode_str.equals("E0002")
								|| j_errorcode_str.equals("E0003")
								|| j_errorcode_str.equals("E0004")
								|| j_errorcode_str.equals("E0005")
								|| j_errorcode_str.equals("E0006")
								|| j_errorcode_str.equals("E0007")
								|| j_errorcode_str.equals("E0008")
								|| j_errorcode_str.equals("E0009")
								|| j_errorcode_str.equals("E0010")
								|| j_errorcode_str.equals("E9999")) {
							j_msg_str = json.getString("msg");
							Toast.makeText(mContext, j_msg_str,
									Toast.LENGTH_SHORT).show();
						}
						if (j_errorcode_str.equals("S0000")) {
							j_msg_str = json.getString("msg");// 获取返回数据
							j_action_str = json.getString("action");
							j_tid_int = json.getInt("tid");
							if (j_action_str.equals("getRoomGp")
									&& j_tid_int == 8049) {
								if (json.has("datas")) {
									j_datas_str = json.getString("datas");
								}
								// Caches under the stored hid plus "gpiddata", so hid "12" gives
								// the key "12gpiddata". An empty string is stored when datas is
								// missing.
								String curhid = getSpStringForKey("hid");
								setSharedPreferences(curhid+"gpiddata", j_datas_str);
								DealGPData(j_datas_str);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	public void Result_MSG_REVCFAIILD(Object obj) {

	}

	public void Result_MSG_SOCKETERRO(Object obj) {

	}

	/**
	 * The adapter is created only once and always shows the same shared list object that
	 * DealGPData refills.
	 */
	private void initqylcinfo() {
		if (Adapter_QyLcStickyGrid_mDataAdapter==null) {
			Adapter_QyLcStickyGrid_mDataAdapter = new Adapter_QyLcTypeStickyGrid(mContext, myda, myda.mLcGridItemList,it_qylctype);
		}

		Adapter_QyLcStickyGrid_mDataAdapter.setupdateData(myda.mLcGridItemList);
		sgv_view.setAdapter(Adapter_QyLcStickyGrid_mDataAdapter);
	}

	/**
	 * The adapter is bound before the request is sent, so the reply always finds an adapter to
	 * refresh. Intent extras that were not supplied arrive as null.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.newlist_qylc);
		myda = (app_newajia) getApplication();
		// 初始化窗体
		mContext = this;
		mActivity = this;
		// Registers this screen with the application object; onDestroy clears the reference.
		myda.AcitvityW_Newlistqylc = this;
		ige_fanhui = (ImageView) findViewById(R.id.newlist_qylc_ige_fanhui);
		ige_add = (ImageView) findViewById(R.id.newlist_qylc_ige_add);
		tv_title = (TextView) findViewById(R.id.newlist_qylc_tv_title);// 窗体标题
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newlist_qylc_sgv_view);// 分组列表
		tv_yxrw = (TextView) findViewById(R.id.newlist_qylc_tv_yxrw);
		tv_delwg = (TextView) findViewById(R.id.newlist_qylc_tv_delwg);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_add.setOnClickListener(ige_add_onclick);
		tv_yxrw.setOnClickListener(tv_yxrw_onclick);
		tv_delwg.setOnClickListener(tv_delwg_onclick);
		tv_title.setOnClickListener(tv_title_onclick);
		// 获取页面传值
		Intent i = this.getIntent();
		String hid_str = i.getStringExtra("hid");// 房屋id
		String roomscount_str = i.getStringExtra("roomcounts");// 房间数量
		String room_str = i.getStringExtra("rooms");// 房屋房间
		String housename_str = i.getStringExtra("houseName");// 房屋名称
		deviceIDstr = i.getStringExtra("deviceId");
		EndpointIdstr = i.getStringExtra("EndpointId");
		hidstr = hid_str;
		housenamestr = housename_str;
		roomstr = room_str;
		roomcounts = roomscount_str;
		
		// Replaces the "gwId_str" default with the value stored in preferences.
		gwIdstr = getSpStringForKey("gwId");
		// 初始化相关信息
		initqylcinfo();
		socketsendgetRoomGp();
	}

	/**
	 * The hid sent here comes from preferences, not from the hid intent extra, because the local
	 * variable shadows the field hidstr.
	 */
	private void socketsendgetRoomGp() {
		JSONObject params = new JSONObject();
		String tokenstr = "";
		String hidstr = "";
		String actionstr = "";
		int tid = 0;
		tokenstr = getSpStringForKey("token");
		actionstr = "getRoomGp";
		hidstr = getSpStringForKey("hid");
		tid = 8049;
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("hid", hidstr);
		params.put("tid", tid);
		void_runnable_getRoomGp(params);
	}
	

	/**
	 * Starts the group-list request; its reply returns through mHandler as code 103.
	 */
	private void void_runnable_getRoomGp(JSONObject str_params) {
		this.send_postparam = str_params.toString();
		mThread = new Thread(runnable_getRoomGp);
		mThread.start();
	}

	/**
	 * Passes the house details received in onCreate and the tapped group to new_remove. It starts
	 * new_remove for a result using the application's request code, then plays the slide
	 * animation.
	 */
	private void fjsbgl(int gpid_int,String gpName_str,String deviceID,String EndpointId) {
		Intent i = new Intent();
		i.setClass(mContext, new_remove.class);// 跳转到 new_remove
		i.putExtra("hid", hidstr);// 房屋id
		i.putExtra("gpid", gpid_int);// 分组id
		i.putExtra("gpName", gpName_str);// 分组名称
		i.putExtra("rooms", roomstr);// 房屋房间
		i.putExtra("roomcounts", roomcounts);// 房间数量
		i.putExtra("houseName", housenamestr);// 房屋name
		i.putExtra("deviceId", deviceID);
		i.putExtra("EndpointId", EndpointId);
		startActivityForResult(i, myda.AcitvityID_Newremove);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);// 设置动画
	}
}
