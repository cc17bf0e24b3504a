/*
 * Shows a screen whose only control is a back icon that, like the back key, finishes the activity.
 * onCreate stores this instance in the application's AcitvityW_Newqjqxbh field, and onDestroy
 * empties it. The class also holds a helper that assembles a nested JSON command and hands it,
 * with a handler and seven result codes, to the application's tcpsendstr.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavalia.common.BaseActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class new_qjqxbh extends BaseActivity {

	private app_newajia myda;
	private Context mContext;
	private Activity mActivity;
	private String Tag_newqjqxbh = "new_qjqxbh";
	private ImageView ige_fanhui;
	private OnClickListener ige_fanhui_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A held back key repeats with a non-zero count; those repeats go to super, so only the
		// first press finishes the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
	public void SuccessResult(Object result) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myda.AcitvityW_Newqjqxbh != null) {
			myda.AcitvityW_Newqjqxbh = null;
		}
	}

	private void initview() {
		ige_fanhui = (ImageView) findViewById(R.id.new_qjqxbh_ige_fanhui);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
	}

	/**
	 * Builds two levels. The outer object carries action "Command", token, hid and tid 8042. Its
	 * data object repeats hid as GwId and adds Address, EndpointId, CommandType and a nested
	 * Command object. That object holds OnTime and OffWaitTime exactly as the caller passed them,
	 * as strings.
	 */
	@SuppressWarnings("unused")
	private void socketsendCommand_Scene(String CommandType_str,
			String rountids, String deviceId_str, String OnTime_str,
			String OffWaitTime_str) {
		net.sf.json.JSONObject params = new net.sf.json.JSONObject();

		// token and hid are looked up by key through the inherited getSpStringForKey and sent as
		// returned, with no check for empty values.
		String tokenstr = getSpStringForKey("token");
		String actionstr = "Command";
		int tid = 8042;
		String hidstr = getSpStringForKey("hid");
		String CommandTypestr = CommandType_str;
		net.sf.json.JSONObject Commands_params = new net.sf.json.JSONObject();
		String OnTimestr = OnTime_str;
		String OffWaitTimestr = OffWaitTime_str;
		Commands_params.put("OnTime", OnTimestr);
		Commands_params.put("OffWaitTime", OffWaitTimestr);

		net.sf.json.JSONObject data_params = new net.sf.json.JSONObject();
		data_params.put("GwId", hidstr);
		data_params.put("Action", "Command");

		data_params.put("Address", deviceId_str);
		data_params.put("EndpointId", rountids);
		data_params.put("CommandType", CommandTypestr);
		data_params.put("Command", Commands_params);

		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("hid", hidstr);
		params.put("tid", tid);
		params.put("data", data_params);

		// Hands over the codes 990 to 996 and the inherited mHandler with the message. In new_rcsz
		// the same codes select the connect, failure, receive and error callbacks of its handler.
		myda.tcpsendstr(actionstr, params, 990, 991, 992, 993, 994, 995, 996, mHandler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_qjqxbh);
		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = (Activity) this;
		// Stored before initview, so the slot is set even if view binding later throws.
		myda.AcitvityW_Newqjqxbh = (Activity) this;
		initview();

	}

}
