/*
 * Base for AppCompat activities driven by a socket worker. The worker posts one of seven status
 * codes, from connect success through received data to socket error, to mHandler. The handler
 * closes the progress dialog and calls the matching abstract Result_MSG_ callback with msg.obj.
 * Subclasses must implement every callback plus SuccessResult, which this handler never invokes.
 * The title bar is hidden on creation, and helpers keep strings and booleans in the private
 * "account" preferences file, which the other base activities open by the same name.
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

public abstract class BaseSocketAPPActivity extends AppCompatActivity {
	private static final String TAG = "BaseSocketAPPActivity";
	/**
	 * These are the msg.what codes a sender must use. They reuse the values of MSG_SUCCESS and
	 * MSG_FAILURE in the non-socket bases, so 0 here means connect success.
	 */
	protected static final int MSG_CONSUCCESS = 0;
	protected static final int MSG_CONNTFAILD = 1;
	protected static final int MSG_DISCONNECT = 2;
	protected static final int MSG_SENDFAIILD = 3;
	protected static final int MSG_REVCEIDATA = 4;
	protected static final int MSG_REVCFAIILD = 5;
	protected static final int MSG_SOCKETERRO = 6;
	protected Thread mThread;
	protected Thread index_change_mThread;
	protected ProgressDialog dialog;

	public abstract void SuccessResult(Object obj);

	public abstract void Result_MSG_CONSUCCESS(Object obj);

	public abstract void Result_MSG_CONNTFAILD(Object obj);

	public abstract void Result_MSG_DISCONNECT(Object obj);

	public abstract void Result_MSG_SENDFAIILD(Object obj);

	public abstract void Result_MSG_REVCEIDATA(Object obj);

	public abstract void Result_MSG_REVCFAIILD(Object obj);
	
	public abstract void Result_MSG_SOCKETERRO(Object obj);

	public void setWindowStatus() {
	}

	/**
	 * Bound to the Looper of the thread that constructs the activity, so callbacks run there even
	 * when the message comes from a worker thread.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Every known code dismisses the progress dialog and passes msg.obj to its matching
			// Result_MSG_ method. Unknown codes are ignored.
			switch (msg.what) {
			case MSG_CONSUCCESS:
				dissDilog();
				Result_MSG_CONSUCCESS(msg.obj);
				break;
			case MSG_CONNTFAILD:
				dissDilog();
				Result_MSG_CONNTFAILD(msg.obj);

				break;
			case MSG_DISCONNECT:
				dissDilog();
				Result_MSG_DISCONNECT(msg.obj);
				break;
			case MSG_SENDFAIILD:
				dissDilog();
				Result_MSG_SENDFAIILD(msg.obj);
				break;
			case MSG_REVCEIDATA:
				dissDilog();
				Result_MSG_REVCEIDATA(msg.obj);
				break;
			case MSG_REVCFAIILD:
				dissDilog();
				Result_MSG_REVCFAIILD(msg.obj);
				break;
			case MSG_SOCKETERRO:
				dissDilog();
				Result_MSG_SOCKETERRO(msg.obj);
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
		 requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏    
	}

	protected SharedPreferences getUserinfoSharedPreferences() {
		return getSharedPreferences("account", MODE_PRIVATE);
	}

	protected void setSharedPreferences(String keyName, String valueName) {
		Editor localEditor = getUserinfoSharedPreferences().edit();
		localEditor.putString(keyName, valueName);
		// commit blocks until the write finishes, and its result is discarded.
		localEditor.commit();
	}

	protected void setSharedPreferencestBoolean(String keyName, Boolean valueName) {
		Editor localEditor = getUserinfoSharedPreferences().edit();
		localEditor.putBoolean(keyName, valueName);
		localEditor.commit();
	}
    /**
     * Same effect as setSharedPreferences but public, so code outside subclasses can store
     * strings.
     */
    public void setspSharedPreferences(String key,String value){
        Editor localEditor = getUserinfoSharedPreferences().edit();
        localEditor.putString(key, value);
        localEditor.commit();
    }
	/**
	 * A missing key returns the default given here rather than null.
	 */
	public String getSpStringForKey(String keyName) {
		return getUserinfoSharedPreferences().getString(keyName, "");
	}

	protected Boolean getSpBooleanForKey(String keyName) {
		return getUserinfoSharedPreferences().getBoolean(keyName, false);
	}
}
