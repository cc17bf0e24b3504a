/*
 * Shows a settings menu with a back icon and two rows: one opens new_allqj and the other new_mycy,
 * each with the same slide animation. As a BaseSocketAPPActivity it owns mHandler, which maps
 * socket message codes to the Result_MSG_* callbacks. Only received data is acted on: it is
 * parsed, and a toast appears when the server reports one of the listed error codes. onCreate
 * stores this instance in AcitvityW_Newrcsz, and onDestroy clears it.
 */
package com.quavalia.newajia.newsets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class new_rcsz extends BaseSocketAPPActivity {

	private app_newajia myda;
	private Context mContext;
	private String Tag_newrcsz = "new_rcsz";
	private Activity mActivity = null;
	private ImageView ige_fanhui;
	private LinearLayout ly_cysz;
	private LinearLayout ly_qjsz;

	@SuppressLint("HandlerLeak")
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 102:
				break;
			case 990:
				dissDilog();
					Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				// The heartbeat goes out from the handler right after the connect callback
				// returns, so it is sent on every successful connect.
				myda.MySocketRunnable.sendBeatData();// TCP连接成功后立马发送心跳包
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
			// 10001 carries no payload; it only closes the dialog.
			case 10001:
				dissDilog();
				break;
			default:
				break;
			}
		}
	};

	private OnClickListener ly_qjsz_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			new_allqj();
		}
	};
	private OnClickListener ly_cysz_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			new_cysz();
		}
	};
	private OnClickListener ige_fanhui_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

	/**
	 * Reached from the qjsz row; the cysz row instead goes through new_cysz, which opens new_mycy.
	 */
	private void new_allqj() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_allqj.class);
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	private void new_cysz() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_mycy.class);
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		if (myda.AcitvityW_Newrcsz != null) {
			myda.AcitvityW_Newrcsz = null;
		}
	}

	@Override
	public void Result_MSG_CONSUCCESS(Object result) {

	}

	@Override
	public void Result_MSG_CONNTFAILD(Object result) {

	}

	@Override
	public void Result_MSG_DISCONNECT(Object result) {

	}

	@Override
	public void Result_MSG_SENDFAIILD(Object result) {

	}

	@Override
	public void Result_MSG_REVCEIDATA(Object result) {

		// Null, empty, "{}", "[]" and "[null]" are dropped before parsing. Any exception from
		// parsing or field lookup is caught and printed, so bad data is discarded rather than
		// crashing the handler.
		if (result != null) {
			if (!result.toString().equals("") && result != null) {
				try {
					if (!result.toString().equals("")
							&& !result.toString().equals("{}")
							&& !result.toString().equals("[]")
							&& !result.toString().equals("[null]")) {
						net.sf.json.JSONObject jObject = null;
						// errorCode stays "" when the key is absent, so neither branch below
						// fires. For example, {"errorCode":"E0003","msg":"x"} toasts x, while
						// {"errorCode":"E0011"} shows nothing, because only E0001 to E0010 and
						// E9999 are listed.
						String errorCode = "";
						jObject = net.sf.json.JSONObject.fromString(result
								.toString());

						if (jObject.has("errorCode")) {
							errorCode = jObject.getString("errorCode");
						}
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

							// For these codes msg must be present; if it is missing, getString
							// throws, the catch below swallows it and no toast is shown.
							String msgstr = jObject.getString("msg");
							Toast.makeText(mContext, msgstr,
									Toast.LENGTH_SHORT).show();
						}

						// On S0000, action and tid are only read; a missing or non-numeric tid
						// makes getInt throw into the catch block.
						if (errorCode.equals("S0000")) {

							String actionstr = jObject.getString("action");
							int tidstr = jObject.getInt("tid");

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void Result_MSG_REVCFAIILD(Object result) {

	}

	@Override
	public void Result_MSG_SOCKETERRO(Object result) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_rcsz);
		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = (Activity) this;
		myda.AcitvityW_Newrcsz = (Activity) this;
		// Views are looked up only after setContentView; the new_rcsz layout must contain all
		// three ids or the setOnClickListener calls below would throw.
		ige_fanhui = (ImageView) findViewById(R.id.new_rcsz_ige_fanhui);
		ly_cysz = (LinearLayout) findViewById(R.id.new_rcsz_ly_cysz);
		ly_qjsz = (LinearLayout) findViewById(R.id.new_rcsz_ly_qjsz);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ly_cysz.setOnClickListener(ly_cysz_onclick);
		ly_qjsz.setOnClickListener(ly_qjsz_onclick);

	}

}
