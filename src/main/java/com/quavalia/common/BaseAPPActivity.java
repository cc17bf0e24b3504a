/*
 * Base for AppCompat activities that do work off the main thread and get the outcome through
 * mHandler. A MSG_SUCCESS message reaches the abstract SuccessResult and a MSG_FAILURE message
 * reaches failureResult, and either one closes the shared progress dialog. It also hides the title
 * bar on creation and wraps string and boolean access to the private "account" preferences file.
 */
package com.quavalia.common;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseAPPActivity extends AppCompatActivity {
	private static final String TAG = "BaseAPPActivity";
	protected static final int MSG_SUCCESS = 0;
	protected static final int MSG_FAILURE = 1;
	protected Thread mThread;
	protected Thread index_change_mThread;
	/**
	 * Dismissed by dissDilog on either outcome, but only once a subclass has set it.
	 */
	protected ProgressDialog dialog;

	public abstract void SuccessResult(Object obj);

	public void setWindowStatus() {
	}

	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_SUCCESS:
				// Success hands over the result before the dialog closes, while failure closes the
				// dialog first.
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
		 // A window feature must be requested before any content is set, so subclasses call
		 // setContentView after super.onCreate.
		 requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏      

	}

	protected SharedPreferences getUserinfoSharedPreferences() {
		return getSharedPreferences("account", MODE_PRIVATE);
	}

	protected void setSharedPreferences(String keyName, String valueName) {
		Editor localEditor = getUserinfoSharedPreferences().edit();
		localEditor.putString(keyName, valueName);
		localEditor.commit();
	}

	protected void setSharedPreferencestBoolean(String keyName, Boolean valueName) {
		Editor localEditor = getUserinfoSharedPreferences().edit();
		localEditor.putBoolean(keyName, valueName);
		localEditor.commit();
	}

	public String getSpStringForKey(String keyName) {
		return getUserinfoSharedPreferences().getString(keyName, "");
	}

	protected Boolean getSpBooleanForKey(String keyName) {
		return getUserinfoSharedPreferences().getBoolean(keyName, false);
	}
}
