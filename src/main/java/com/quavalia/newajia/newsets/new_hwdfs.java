/*
 * Shows a screen with a back button that closes it, and registers itself on the application object
 * while it is alive. mHandler sends reply strings with codes 101, 103 or 105 to
 * Result_MSG_REVCEIDATA. That method toasts the server message for listed error codes and for
 * success replies matching three action/tid pairs. runnable_ycks builds an "index" request with
 * the stored token and tid 8006, and void_runnable_ycks posts it from a worker thread.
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
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class new_hwdfs extends BaseSocketAPPActivity {
	private String Tag_newhwdfs = "newhwdfs";
	private Context mContext;
	private Activity mActivity;
	private app_newajia myda;
	private ImageView ige_fanhui;
	private LinearLayout ly_back;
	private TextView tv_ycks;
	/**
	 * Logs every message's obj before dispatching it. The three reply codes share one path, with
	 * no progress dialog to dismiss.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.d(Tag_newhwdfs, "obj= " + msg.obj.toString().trim());
			switch (msg.what) {
			case 101:
				String whatindex101 = msg.obj.toString().trim();
				Result_MSG_REVCEIDATA(whatindex101);
				break;
			case 103:
				String whatindex103 = msg.obj.toString().trim();
				Result_MSG_REVCEIDATA(whatindex103);
				break;
			case 105:
				String whatindex105 = msg.obj.toString().trim();
				Result_MSG_REVCEIDATA(whatindex105);
				break;
			default:
				break;
			}

		}

	};

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		public void onClick(View arg0) {
			finish();
		}
	};
	private View.OnClickListener tv_ycks_onclick = new View.OnClickListener() {
		public void onClick(View arg0) {
		}
	};

	/**
	 * Builds the body inside the worker thread, so the token is read from preferences at send
	 * time. Its codes 101 and 102 reach mHandler, which forwards 101 and ignores 102.
	 */
	MyRunnable runnable_ycks=new MyRunnable(101, 102,mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			JSONObject params = new JSONObject();
			String tokenstr=getSpStringForKey("token");
			String actionstr="index";
			int tid = 8006;
			
			params.put("action", actionstr);
			params.put("token", tokenstr);
			params.put("tid", tid);
			
			return WebServiceHelper.sendnewajiapost("", "index", params.toString());
		}
	});
	/**
	 * The first back press closes the screen. Repeat events from a held key go to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
		// Same filtering as new_home. The difference is that errorCode defaults to "" when the key
		// is absent, so such replies fall through with no toast instead of throwing.
		if (obj != null && !obj.toString().equals("") && obj!=null) {
			try {
				if (!obj.toString().equals("")
						&& !obj.toString().equals("{}")
						&& !obj.toString().equals("[]")
						&& !obj.toString().equals("[null]")) {
					JSONObject json = JSONObject.fromString(obj.toString());
					String errorCode="";
					if(json.has("errorCode")){
	                    errorCode = json.getString("errorCode");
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
						String msgstr = json.getString("msg");
				        Toast.makeText(mContext, msgstr, 0).show();
					}
					// A success reply is matched by both action and tid. For gWDeviceLoad the msg
					// key is optional, so its absence produces an empty toast rather than an
					// exception.
					if (errorCode.equals("S0000")) {
						String actionstr=json.getString("action");
						int tid=json.getInt("tid");
						if (actionstr.equals("switchNamesModify") && tid==8043) {			
							String msgstr = json.getString("msg");
					        Toast.makeText(mContext, msgstr, 0).show();
						}
						if (actionstr.equals("gWDeviceLoad") && tid==8009) {		
							String msgstr="";
							if(json.has("msg")){
							  msgstr = json.getString("msg");
							}
					        Toast.makeText(mContext, msgstr, 0).show();
						}
						if (actionstr.equals("delDevice") && tid==8011) {		
							String msgstr = json.getString("msg");
					        Toast.makeText(mContext, msgstr, 0).show();
						}
					}
				}
			} catch (Exception e) {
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
		if (myda.AcitvityW_Newhwdfs != null) {
			myda.AcitvityW_Newhwdfs = null;
		}
	}


	@Override
	public void SuccessResult(Object obj) {

	}
	/**
	 * Each call replaces mThread with a new thread running runnable_ycks.
	 */
	private void void_runnable_ycks() {
		mThread = new Thread(runnable_ycks);// 线程初始化
		mThread.start();
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_hwdfs);
		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = this;
		myda.AcitvityW_Newhwdfs = this;
		
		
		ige_fanhui = (ImageView) findViewById(R.id.new_hwdfs_ige_fanhui);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
	}

}
