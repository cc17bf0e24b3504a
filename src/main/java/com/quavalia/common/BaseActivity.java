/*
 * Same message-dispatch base as the AppCompat variant, built on the plain Activity class. Worker
 * code posts MSG_SUCCESS or MSG_FAILURE to mHandler, which calls SuccessResult or failureResult on
 * the handler's thread and dismisses the dialog field if it is set. The preference helpers read
 * and write the private "account" file and return "" or false for missing keys.
 */
package com.quavalia.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

public abstract class BaseActivity extends Activity {
	private static final String TAG = "BaseActivity";
	protected static final int MSG_SUCCESS = 0;
	protected static final int MSG_FAILURE = 1;
	protected Thread mThread;
	protected Thread index_change_mThread;
	protected ProgressDialog dialog;

	public abstract void SuccessResult(Object obj);

	public void setWindowStatus() {
	}

	/**
	 * Created without a Looper, so messages are handled on the thread that built the activity, and
	 * msg.obj is passed through unchanged.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_SUCCESS:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case MSG_FAILURE:
				dissDilog();
				failureResult(msg.obj);

				break;
			default:
				break;
			}
		};
	};

	protected void dissDilog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void failureResult(Object obj) {
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	protected SharedPreferences getUserinfoSharedPreferences() {
		return getSharedPreferences("account", MODE_PRIVATE);
	}

	protected void setSharedPreferences(String keyName, String valueName) {
		Editor localEditor = getUserinfoSharedPreferences().edit();
		localEditor.putString(keyName, valueName);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		localEditor.commit();
	}

	protected void setSharedPreferencestBoolean(String keyName, Boolean valueName) {
		Editor localEditor = getUserinfoSharedPreferences().edit();
		// A null valueName throws NullPointerException when it is unboxed for putBoolean.
		localEditor.putBoolean(keyName, valueName);
		localEditor.commit();
	}

	public String getSpStringForKey(String keyName) {
		return getUserinfoSharedPreferences().getString(keyName, "");
	}

	/**
	 * Writes the same file and key space as setSharedPreferences.
	 */
	public void setSharedPreferences_dialog(String keyName, String valueName) {
		Editor localEditor = getUserinfoSharedPreferences().edit();
		localEditor.putString(keyName, valueName);
		localEditor.commit();
	}

	protected Boolean getSpBooleanForKey(String keyName) {
		return getUserinfoSharedPreferences().getBoolean(keyName, false);
	}
}
