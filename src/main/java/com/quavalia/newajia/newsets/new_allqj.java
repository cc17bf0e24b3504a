/*
 * Shows the user's scenes from the shared list myda.mQjGridItem in a sticky-header grid, loads
 * them from the web service, and opens the add, edit and remove screens or deletes a scene. Each
 * request runs on mThread through a MyRunnable, which posts its result to mHandler. A getScenes
 * reply refills the list and rebinds the grid. A successful delete reply refetches the list. Every
 * return from a child activity also refetches, so the grid reflects changes made in those screens.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_AllQjTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_allqj_onclick;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_allqj extends BaseSocketAPPActivity {
	private String Tag_newallqj = "new_allqj";
	private Activity mActivity;
	private Dialog dg_delqj;
	private int position_id = 0;
	private Context mContext;
	private ImageView ige_add;
	private Adapter_AllQjTypeStickyGrid Adapter_AllQjStickyGrid_mDataAdapter;
	private ImageView ige_fanhui;
	private LinearLayout ly_allqjlist;
	private StickyGridHeadersGridView sgv_allqjlist;
	private app_newajia myda;
	private String hid_str = "";
	private String paramsstr = "";

	// Initialised here so the runnables below receive a non-null handler
	protected Handler mHandler = new Handler() {
		// Each socket code from 990 to 996 closes the progress dialog and passes the trimmed
		// message text to its Result_MSG_ callback; only 990 also sends a beat through
		// myda.MySocketRunnable.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 990:
				dissDilog();
				Result_MSG_CONSUCCESS("" + msg.obj.toString().trim());
				myda.MySocketRunnable.sendBeatData();
				break;
			case 991:
				dissDilog();
				Result_MSG_CONNTFAILD("" + msg.obj.toString().trim());
				break;
			case 992:
				dissDilog();
				Result_MSG_DISCONNECT("" + msg.obj.toString().trim());
				break;
			case 993:
				dissDilog();
				Result_MSG_SENDFAIILD("" + msg.obj.toString().trim());
				break;
			case 994:
				dissDilog();
				Result_MSG_REVCEIDATA("" + msg.obj.toString().trim());
				break;
			case 995:
				dissDilog();
				Result_MSG_REVCFAIILD("" + msg.obj.toString().trim());
				break;
			case 996:
				dissDilog();
				Result_MSG_SOCKETERRO("" + msg.obj.toString().trim());
				break;
			case 10001:
				dissDilog();
				break;
			// 551 and 101 are the success codes given to runnable_getScenes and runnable_Scene, so
			// web replies go through the same parser as socket data, without calling dissDilog.
			case 551:
				Result_MSG_REVCEIDATA("" + msg.obj.toString().trim());
				break;

			case 101:
				Result_MSG_REVCEIDATA("" + msg.obj.toString().trim());
				break;

			// 441 and 102 are the failure codes of both runnables. After a failed getScenes the
			// lists were already cleared, so inityj rebinds an empty grid.
			case 441:
			case 102:
				Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
				inityj();
				break;
			}

		}
	};

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		public void onClick(View arg0) {
			finish();
		}
	};
	private View.OnClickListener ige_add_onclick = new View.OnClickListener() {
		public void onClick(View arg0) {
			new_addqj();
		}
	};

	/**
	 * The request code lets onActivityResult refetch the scenes once new_qj returns.
	 */
	private void new_addqj() {
		Intent i = new Intent();
		i.setClass(mContext, new_qj.class);
		startActivityForResult(i, myda.AcitvityID_Newaddqj);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	/**
	 * Only the first back-key event finishes the activity and consumes the key; repeat events from
	 * a held key go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	/**
	 * Dismissing the dialog before super.onDestroy keeps its window from outliving the activity.
	 * Clearing myda.AcitvityW_allqj drops the application's reference to this finished activity.
	 */
	protected void onDestroy() {
		if (dg_delqj != null && dg_delqj.isShowing()) {
			dg_delqj.dismiss();
		}
		super.onDestroy();
		if (myda.AcitvityW_allqj != null) {
			myda.AcitvityW_allqj = null;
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
	 * Parses a JSON reply and shows the server's msg for the error codes listed below. It acts on
	 * two successful results: a Scene reply (tid 8045) and a getScenes reply (tid 8034). Input
	 * that is null, empty, "{}", "[]" or "[null]" is skipped. Parse errors are printed and
	 * swallowed.
	 */
	public void Result_MSG_REVCEIDATA(Object obj) {
		if (obj != null) {
			String s = obj.toString();
			if (!s.equals("")) {
				if (obj != null) {
					String datas_str = "";
					try {
						if (!(obj.toString().equals(""))
								&& !(obj.toString().equals("{}"))
								&& !(obj.toString().equals("[]"))
								&& !(obj.toString().equals("[null]"))) {
							JSONObject json = JSONObject.fromString(obj.toString());

							String errorCode = "";
							String msgstr = "";
							if (json.has("errorCode")) {
								errorCode = json.getString("errorCode");
							}
							// A missing errorCode stays "", so it matches neither this list nor
							// S0000 and the reply is ignored.
							if (errorCode.equals("E0001")
									|| (errorCode.equals("E0002"))
									|| (errorCode.equals("E0003"))
									|| (errorCode.equals("E0004"))
									|| (errorCode.equals("E0005"))
									|| (errorCode.equals("E0006"))
									|| (errorCode.equals("E0007"))
									|| (errorCode.equals("E0008"))
									|| (errorCode.equals("E0009"))
									|| (errorCode.equals("E0010"))
									|| (errorCode.equals("E9999"))) {
								msgstr = "";
								if (json.has("msg")) {
									msgstr = json.getString("msg");
								}
								Toast.makeText(mContext, msgstr,
										Toast.LENGTH_SHORT).show();
							}

							// action and tid are read without a has() check, so a reply missing
							// either key raises an exception and ends in the catch below.
							if (errorCode.equals("S0000")) {
								String actionstr = json.getString("action");
								int tid = json.getInt("tid");
								// 8045 is the tid that triggerandscene sends. The toast uses
								// LENGTH_LONG, and getScenes then reloads the list after the
								// change.
								if (actionstr.equals("Scene") && (tid == 8045)) {
									msgstr = "";
									if (json.has("msg")) {
										msgstr = json.getString("msg");
									}
									Toast.makeText(mContext, msgstr,
											Toast.LENGTH_LONG).show();
									getScenes();
								}

								if (actionstr.equals("getScenes") && (tid == 8034)) {
									if (json.has("datas")) {
										datas_str = json.getString("datas");
									}
									// The calls run in this order: setqjclear, then jiexiqjinfo
									// with the datas text (empty if the key is absent), then
									// setqj. initallqjinfo then shows the rebuilt list.
									if (myda.getqjdata != null) {
										myda.getqjdata.setqjclear();
										myda.getqjdata.jiexiqjinfo(datas_str);
										myda.getqjdata.setqj();
									}

									initallqjinfo();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
		// Runs after every reply, ignored ones included, and rebinds the grid to the current
		// myda.mQjGridItem.
		inityj();
	}

	public void Result_MSG_REVCFAIILD(Object obj) {
	};

	public void Result_MSG_SOCKETERRO(Object obj) {
	}

	/**
	 * Assumes the adapter exists. onCreate builds it through initallqjinfo before any request
	 * thread starts, so it is set before mHandler can call here.
	 */
	private void inityj() {
		Adapter_AllQjStickyGrid_mDataAdapter.setupdateData(myda.mQjGridItem);
		if (sgv_allqjlist != null) {
			sgv_allqjlist
					.setAdapter(Adapter_AllQjStickyGrid_mDataAdapter);
		}
	}

	/**
	 * Builds the body of a Scene request (tid 8045) and sends it. Trigger is parsed as a JSON
	 * object and Scene as a JSON array. An empty or placeholder value becomes "". If parsing
	 * fails, the key is left out. SceneId goes into data only when isaddqj is true. For example,
	 * delqj passes Command "D".
	 */
	private void triggerandscene(boolean isaddqj, String gwId_str,
			String icon_str, String Typestr, String SceneId_str,
			String Command_str, String name_str, String Trigger_str,
			String Scene_str) {

		myda.mcfsbDataGridItemList.size();
		myda.mzxsbDataGridItemList.size();
		JSONObject params = new JSONObject();

		String str_Trigger = Trigger_str;
		if (str_Trigger != null && (!str_Trigger.toString().equals(""))
				&& (!str_Trigger.toString().equals("{}"))
				&& (!str_Trigger.toString().equals("[]"))
				&& (!str_Trigger.toString().equals("[null]"))) {
			try {
				JSONObject Triggerstr_param = new JSONObject(str_Trigger);
				params.put("Trigger", Triggerstr_param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			params.put("Trigger", "");
		}

		String str_Scene = Scene_str;
		if (str_Scene != null && (!str_Scene.toString().equals(""))
				&& (!str_Scene.toString().equals("{}"))
				&& (!str_Scene.toString().equals("[]"))
				&& (!str_Scene.toString().equals("[null]"))) {
			try {
				JSONArray Scene_param = new JSONArray(str_Scene);
				params.put("Scene", Scene_param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			params.put("Scene", "");
		}

		// token and hid come from stored preferences when the request is built; the runnable reads
		// the finished string later.
		String tokenstr = getSpStringForKey("token");
		String actionstr = "Scene";
		int tid = 8045;
		String hidstr = getSpStringForKey("hid");

		JSONObject data_params = new JSONObject();

		String str_eTime = myda.getappcurtime();
		String str_SceneId = SceneId_str;
		String str_Command = Command_str;
		String str_Name = name_str;
		String str_icon = icon_str;
		String str_gwId = gwId_str;

		data_params.put("Action", "Scene");
		data_params.put("eTime", str_eTime);

		if (isaddqj) {
			data_params.put("SceneId", str_SceneId);
		}

		data_params.put("Command", str_Command);
		data_params.put("Name", str_Name);
		data_params.put("icon", str_icon);
		data_params.put("GwId", str_gwId);

		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("hid", hidstr);
		params.put("tid", tid);
		params.put("data", data_params);

		void_runnable_Scene(params);
	}

	/**
	 * Reads paramsstr when the thread runs, not when this field is created. It posts 101 with the
	 * reply or 102 on failure.
	 */
	MyRunnable runnable_Scene = new MyRunnable(101, 102, mHandler,
			new IThreadCallback() {
				public Object doInThread() throws Exception {
					String params = paramsstr;
					return WebServiceHelper.sendnewajiapost("", "Scene",
							params.toString());
				}
			});

	/**
	 * paramsstr is written before start(), so the new thread sees this request's body. Each call
	 * replaces the reference held in mThread.
	 */
	private void void_runnable_Scene(JSONObject str_params) {
		paramsstr = "" + str_params.toString();
		mThread = new Thread(runnable_Scene);
		mThread.start();
	}

	/**
	 * The guard covers a stale position_id: the list may have shrunk while the dialog was open.
	 * With size 3 and position_id 3 the method returns without sending anything.
	 */
	private void delqj() {
		int size = myda.mQjGridItem.size();
		if (size <= 0 || position_id >= size) {
			return;
		}
		boolean isaddqj = true;
		String str_gwId = myda.mQjGridItem.get(position_id).getgwId().toString().trim();
		String str_icon = myda.mQjGridItem.get(position_id).geticon().toString().trim();
		String str_type = myda.mQjGridItem.get(position_id).getType().toString().trim();
		String str_SceneId = "" + myda.mQjGridItem.get(position_id).getSceneId();
		String str_Command = "D";// D删除
		String str_Name = myda.mQjGridItem.get(position_id).getName().toString().trim();
		String str_Trigger = myda.mQjGridItem.get(position_id).getTrigger().toString().trim();
		String str_Scene = myda.mQjGridItem.get(position_id).getScene().toString().trim();

		triggerandscene(isaddqj, str_gwId, str_icon, str_type, str_SceneId,
				str_Command, str_Name, str_Trigger, str_Scene);
	}

	/**
	 * position_id carries the tapped index to delqj. The dialog cannot be cancelled by outside
	 * taps or back, so only its two buttons close it. The custom layout is set on the window after
	 * show(), which replaces the default alert content.
	 */
	private void showNoticeDelqjDialog(int position) {
		position_id = position;

		RelativeLayout customlayout = null;

		customlayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.dg_delqj, null);

		dg_delqj = new AlertDialog.Builder(this).create();
		dg_delqj.setCancelable(false);
		dg_delqj.show();
		dg_delqj.getWindow().setContentView(customlayout);

		TextView tv_title = (TextView) customlayout
				.findViewById(R.id.dg_delqj_tv_title);
		TextView tv_message = (TextView) customlayout
				.findViewById(R.id.dg_delqj_tv_message);
		RelativeLayout ry_sure = (RelativeLayout) customlayout
				.findViewById(R.id.dg_delqj_ry_sure);
		RelativeLayout ry_cancel = (RelativeLayout) customlayout
				.findViewById(R.id.dg_delqj_ry_cancel);
		tv_title.setText("删除场景");
		tv_message.setText("是否确定删除场景？");

		ry_sure.setOnClickListener(but_delqjdialogsure_click);
		ry_cancel.setOnClickListener(but_delqjdialogcancel_click);
	}

	private View.OnClickListener but_delqjdialogcancel_click = new View.OnClickListener() {
		public void onClick(View arg0) {
			if (dg_delqj.isShowing()) {
				dg_delqj.cancel();
			}
		}
	};

	/**
	 * Closes the dialog before sending the delete, whose reply later refreshes the grid.
	 */
	private View.OnClickListener but_delqjdialogsure_click = new View.OnClickListener() {
		public void onClick(View arg0) {
			if (dg_delqj.isShowing()) {
				dg_delqj.cancel();
			}
			delqj();
		}
	};

	/**
	 * The adapter calls back with positions that index myda.mQjGridItem, the same list it
	 * displays. typeid 1 opens new_removeqj with the item's fields, 3 asks to confirm a delete,
	 * and 4 opens the edit screen.
	 */
	interface_allqj_onclick itface_allqj = new interface_allqj_onclick() {

		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {

			if (istrue) {
				if ((typeid == 1)) {
					String hid = myda.mQjGridItem.get(position).gethid().toString().trim();
					String Trigger = myda.mQjGridItem.get(position).getTrigger().toString().trim();
					String Scene = myda.mQjGridItem.get(position).getScene().toString().trim();
					String SceneId = "" + myda.mQjGridItem.get(position).getSceneId();
					String Name = myda.mQjGridItem.get(position).getName().toString().trim();
					String icon = myda.mQjGridItem.get(position).geticon().toString().trim();
					String Type = myda.mQjGridItem.get(position).getType().toString().trim();

					Intent i = new Intent();
					i.setClass(mContext, new_removeqj.class);
					i.putExtra("hid", hid);
					i.putExtra("Trigger", Trigger);
					i.putExtra("Scene", Scene);
					i.putExtra("SceneId", SceneId);
					i.putExtra("Name", Name);
					i.putExtra("icon", icon);
					i.putExtra("Type", Type);
					startActivityForResult(i, myda.AcitvityID_Newremoveqj);
					mActivity.overridePendingTransition(R.anim.in_from_left200,
							R.anim.out_from_right200);
				}

			}
		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {

		}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {

			if (istrue) {
				if ((typeid == 3)) {
					showNoticeDelqjDialog(position);
				}

				if ((typeid == 4)) {
					String str_Types = myda.mQjGridItem.get(position).getType().toString().trim();
					String str_SceneId = "" + myda.mQjGridItem.get(position).getSceneId();
					String str_Trigger = myda.mQjGridItem.get(position).getTrigger().toString().trim();
					String str_Scene = myda.mQjGridItem.get(position).getScene().toString().trim();
					bianjiqj(str_Types, str_SceneId, str_Trigger, str_Scene);
				}

			}
		}
	};

	/**
	 * The edit screen gets the item's type, SceneId, Trigger and Scene strings. Its result code
	 * also leads to a refetch in onActivityResult.
	 */
	private void bianjiqj(String str_Types, String str_SceneId,
			String str_Trigger, String str_Scene) {

		Intent i = new Intent();
		i.putExtra(
				"qjtype",
				str_Types);
		i.putExtra("SceneId", str_SceneId);
		i.putExtra("Trigger",
				str_Trigger);
		i.putExtra("Scene", str_Scene);
		i.setClass(mContext, new_qjbjyj.class);
		startActivityForResult(i, myda.AcitvityW_NewqjbjyjID);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	/**
	 * Creates the adapter only once, bound to itface_allqj. Later calls give it the current list
	 * and set it on the grid again.
	 */
	private void initallqjinfo() {
		if (Adapter_AllQjStickyGrid_mDataAdapter == null) {
			Adapter_AllQjStickyGrid_mDataAdapter = new Adapter_AllQjTypeStickyGrid(
					mContext, myda, myda.mQjGridItem, itface_allqj);
		}
		Adapter_AllQjStickyGrid_mDataAdapter.setupdateData(myda.mQjGridItem);
		sgv_allqjlist
				.setAdapter(Adapter_AllQjStickyGrid_mDataAdapter);
	}

	/**
	 * Clearing the three lists before the request empties the grid until the reply arrives. They
	 * stay empty if the request fails.
	 */
	private void getScenes() {
		myda.mQjGridItem.clear();
		myda.mTriggerGridItem.clear();
		myda.mSceneGridItem.clear();
		void_runnable_getScenes();
	}

	/**
	 * The body is built inside the thread, so token and hid are read each time a fetch runs. The
	 * runnable posts 551 on success and 441 on failure.
	 */
	MyRunnable runnable_getScenes = new MyRunnable(551, 441, mHandler,
			new IThreadCallback() {
				public Object doInThread() throws Exception {
					JSONObject params = new JSONObject();
					String tokenstr = getSpStringForKey("token");
					String actionstr = "getScenes";
					String hidstr = getSpStringForKey("hid");
					int tid = 8034;

					params.put("action", actionstr);
					params.put("token", tokenstr);
					params.put("hid", hidstr);
					params.put("tid", tid);

					return WebServiceHelper.sendnewajiapost("", "getScenes",
							params.toString());
				}
			});

	private void void_runnable_getScenes() {
		mThread = new Thread(runnable_getScenes);
		mThread.start();
	}

	/**
	 * Refetches after any child activity returns, whatever the request or result code. Exceptions
	 * are printed so a failed start does not crash the activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		try {
			getScenes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * requestWindowFeature must run before setContentView. myda is assigned before initallqjinfo
	 * because the adapter constructor takes it. initallqjinfo runs before getScenes so the adapter
	 * exists when the reply reaches inityj.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.new_allqj);
		myda = (app_newajia) getApplication();
		mContext = new_allqj.this;
		mActivity = this;
		myda.AcitvityW_allqj = this;

		ige_add = (ImageView) findViewById(R.id.new_allqj_ige_add);
		ige_fanhui = (ImageView) findViewById(R.id.new_allqj_ige_fanhui);
		ly_allqjlist = (LinearLayout) findViewById(R.id.new_allqj_ly_allqjlist);
		sgv_allqjlist = (StickyGridHeadersGridView) findViewById(R.id.new_allqj_sgv_allqjlist);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_add.setOnClickListener(ige_add_onclick);
		hid_str = getSpStringForKey("hid");
		initallqjinfo();
		getScenes();
	}
}
