/*
 * Shows the app-wide device list in a sticky-header grid and lets the user mark or unmark each
 * device as common. A tap reported through itface_cysb flips common and h_check on the item in
 * myda.mnrArrarGridItemList, refreshes the adapter and starts a setDeviceCommon request on a new
 * thread. The thread reports to mHandler, where code 101 sends the reply text to
 * Result_MSG_CONSUCCESS and code 102 shows a network error toast. The activity registers itself in
 * myda while alive and clears that reference in onDestroy.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_CySbDataTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_cysb_onclick;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONObject;

public class new_cysb extends BaseSocketAPPActivity {
	private String Tag_newcysb = "new_cysb";
	private app_newajia myda;
	private Context mContext;
	private Activity mActivity;
	private LinearLayout ly_cysblist;
	private StickyGridHeadersGridView sgv_cysblist;
	private ImageView ige_fanhui;
	private Adapter_CySbDataTypeStickyGrid Adapter_CySbStickyGrid_mDataAdapter;
	/**
	 * Holds the JSON text of the latest request sent; runnable_setDeviceCommon reads it when run.
	 */
	private String send_postparam = "";
	/**
	 * Runs on the main thread; every code that calls a Result method needs a non-null msg.obj.
	 */
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				break;
			// On failure only a toast is shown; the toggled flag in the list is left as it is.
			case 102:
				Toast.makeText(mContext, "网络异常，设置失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case 440:
				break;
			case 550:
				break;
			// Codes 990 to 996 come from the socket path and each first dismisses the progress
			// dialog; a socket success reply is parsed like the HTTP one, then the app's shared
			// socket runnable sends a heartbeat.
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
			case 10001:
				dissDilog();
				break;
			default:
				break;
			}

		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android refuses window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_cysb);
		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = this;
		// Exposes this activity through the application object until onDestroy clears it.
		myda.AcitvityW_cysb = this;
		ige_fanhui = (ImageView) findViewById(R.id.new_cysb_ige_fanhui);
		ly_cysblist = (LinearLayout) findViewById(R.id.new_cysb_ly_cysblist);
		sgv_cysblist = (StickyGridHeadersGridView) findViewById(R.id.new_cysb_sgv_cysblist);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);

		initcysblistinfo();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event finishes the screen; repeats from a held key go to the
		// default handling.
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

	protected void onDestroy() {
		super.onDestroy();
		if (myda.AcitvityW_cysb != null) {
			myda.AcitvityW_cysb = null;
		}
	}

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	MyRunnable runnable_setDeviceCommon = new MyRunnable(101, 102, mHandler,
			new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					String params = send_postparam;
					String retObj = WebServiceHelper.sendnewajiapost("",
							"setDeviceCommon", params.toString());
					return retObj;
				}

			});

	@Override
	public void SuccessResult(Object obj) {

	}

	@Override
	public void Result_MSG_CONSUCCESS(Object obj) {
		Log.d(Tag_newcysb, "obj= " + obj.toString().trim());
		if (obj != null) {
			String datastr = obj.toString();
			if (datastr.equals("")) {
				return;
			} else {
				if (obj != null) {
					try {
						if (obj.toString().equals("")
								|| obj.toString().equals("{}")
								|| obj.toString().equals("[]")
								|| obj.toString().equals("[null]")) {
							return;
						}
						String datas_str = "";
						String errorCodestr = "";
						String actionstr = "";
						String msgstr = "";
						int tid = 0;
						JSONObject json = JSONObject.fromString(obj.toString());
						if (json.has("errorCode")) {
							errorCodestr = json.getString("errorCode");
						}
						if (errorCodestr.equals("E0001")
								|| errorCodestr.equals("E0002")
								|| errorCodestr.equals("E0003")
								|| errorCodestr.equals("E0004")
								|| errorCodestr.equals("E0005")
								|| errorCodestr.equals("E0006")
								|| errorCodestr.equals("E0007")
								|| errorCodestr.equals("E0008")
								|| errorCodestr.equals("E0009")
								|| errorCodestr.equals("E0010")
								|| errorCodestr.equals("E9999")) {
							msgstr = json.getString("msg");
							Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT)
									.show();
						}
						if (errorCodestr.equals("S0000")) {
							actionstr = json.getString("action");
							tid = json.getInt("tid");
							if (actionstr.equals("setDeviceCommon")
									&& tid == 8054) {
								msgstr = "";
								if (json.has("msg")) {
									msgstr = json.getString("msg");
								}
								if (json.has("datas")) {
									datas_str = json.getString("datas");
								}
								Toast.makeText(mContext, msgstr,
										Toast.LENGTH_LONG).show();
								if (datas_str.equals("[]")) {

								}

							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			return;
		}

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

	}

	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {

	}

	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {

	}

	/**
	 * Builds one setDeviceCommon request from the toggled item, carrying deviceId, hid, the new
	 * common value, the item's endpoint id text and the token stored under "token"; tid 8054 lets
	 * Result_MSG_CONSUCCESS recognise the reply.
	 */
	private void socketsendsetDeviceCommon(String hid_str, String deviceId_str,
			String common_id, String Endpoint_Id) {
		String hidstr = hid_str;
		String deviceIdstr = deviceId_str;
		String commonid = common_id;
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");
		String actionstr = "setDeviceCommon";
		int tid = 8054;
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("deviceId", deviceIdstr);
		params.put("hid", hidstr);
		params.put("common", commonid);
		params.put("EndpointId", Endpoint_Id);
		params.put("tid", tid);
		void_runnable_setDeviceCommon(params);
	}

	private void void_runnable_setDeviceCommon(JSONObject params) {
		// Each request gets its own runnable holding its own parameters.
		final String postparam = params.toString();
		send_postparam = postparam;
		mThread = new Thread(new MyRunnable(101, 102, mHandler,
				new IThreadCallback() {

					@Override
					public Object doInThread() throws Exception {
						String retObj = WebServiceHelper.sendnewajiapost("",
								"setDeviceCommon", postparam);
						// An HTTPERROR reply is thrown instead of returned, so it is not passed on
						// as a normal result.
						if ("HTTPERROR".equals(retObj))
							throw new Exception(retObj);
						return retObj;
					}

				}));
		mThread.start();
	}

	interface_cysb_onclick itface_cysb = new interface_cysb_onclick() {

		@Override
		public void OnSingleClick_room(boolean istrue, int objint, int typeid) {

		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int objint) {

		}

		// Acts only when istrue, typeid is 3 and objint indexes mnrArrarGridItemList. Example: a
		// device with common "1" becomes "0" with h_check false and a request with common "0" goes
		// out; any other value, including "0", becomes "1" with h_check true. The list changes
		// before the server answers.
		@Override
		public void OnZgbsbClick_room(boolean istrue, int objint, int typeid) {
			if (istrue) {
				if (typeid == 3) {
					if (myda.mnrArrarGridItemList == null) {
						return;
					} else {
						int sizeint = myda.mnrArrarGridItemList.size();
						if (sizeint > 0 && objint < sizeint) {
							boolean b_check = myda.mnrArrarGridItemList
									.get(objint).geth_check();
							String str_hid = myda.mnrArrarGridItemList
									.get(objint).gethid().toString().trim();
							String str_deviceId = myda.mnrArrarGridItemList
									.get(objint).getdeviceId().toString()
									.trim();
							String str_common = myda.mnrArrarGridItemList
									.get(objint).getcommon().toString().trim();
							String str_EndpointId = myda.mnrArrarGridItemList
									.get(objint).getEndpointIdNums().toString()
									.trim();
							if (str_common.equals("1")) {
								b_check = false;
								myda.mnrArrarGridItemList.get(objint)
										.seth_check(b_check);
								str_common = "0";
								myda.mnrArrarGridItemList.get(objint)
										.setcommon(str_common);
								socketsendsetDeviceCommon(str_hid, str_deviceId,
										str_common, str_EndpointId);
							} else {
								b_check = true;
								myda.mnrArrarGridItemList.get(objint)
										.seth_check(b_check);
								str_common = "1";
								myda.mnrArrarGridItemList.get(objint)
										.setcommon(str_common);
								socketsendsetDeviceCommon(str_hid, str_deviceId,
										str_common, str_EndpointId);
							}
							// Marks the common-device selection as changed in the application
							// object, then redraws the grid from the same list.
							myda.IsCySbChange = true;
							Adapter_CySbStickyGrid_mDataAdapter
									.setupdateData(myda.mnrArrarGridItemList);

						} else {
							return;
						}
					}
				}
			}

		}

	};

	/**
	 * The adapter is created once, bound to the shared list and this screen's click handler; later
	 * calls just push the current list and reattach the adapter to the grid.
	 */
	private void initcysblistinfo() {

		if (Adapter_CySbStickyGrid_mDataAdapter == null) {
			Adapter_CySbStickyGrid_mDataAdapter = new Adapter_CySbDataTypeStickyGrid(
					mContext, myda, myda.mnrArrarGridItemList, itface_cysb);
		}
		Adapter_CySbStickyGrid_mDataAdapter
				.setupdateData(myda.mnrArrarGridItemList);
		sgv_cysblist.setAdapter(Adapter_CySbStickyGrid_mDataAdapter);
	}
}
