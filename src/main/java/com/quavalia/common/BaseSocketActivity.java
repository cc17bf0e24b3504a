/*
 * Plain-Activity counterpart of the AppCompat socket base. A worker thread reports connection,
 * send and receive events by sending codes 0 through 6 to mHandler. Each known code closes any
 * progress dialog before msg.obj reaches its Result_MSG_ callback, so a callback that assigns and
 * shows a new dialog does not have it closed by that same message. Creation hides the title bar,
 * and the preference helpers persist strings and booleans in the private "account" file.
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

public abstract class BaseSocketActivity extends Activity {
	private static final String TAG = "BaseSocketActivity";
	protected static final int MSG_CONSUCCESS = 0;
	protected static final int MSG_CONNTFAILD = 1;
	protected static final int MSG_DISCONNECT = 2;
	protected static final int MSG_SENDFAIILD = 3;
	protected static final int MSG_REVCEIDATA = 4;
	protected static final int MSG_REVCFAIILD = 5;
	protected static final int MSG_SOCKETERRO = 6;
	protected Thread mThread;
	protected Thread index_change_mThread;
	/**
	 * Set by subclasses. dissDilog skips it while it is null, so messages that arrive before a
	 * dialog exists are still handled.
	 */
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
	 * Created without a Looper, so handleMessage runs on the thread that creates the activity. All
	 * seven codes dismiss the dialog and pass msg.obj to the matching result callback; other codes are dropped.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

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
		 // Must come before any content view. A subclass that calls setContentView before
		 // super.onCreate makes this call throw.
		 requestWindowFeature(Window.FEATURE_NO_TITLE); 
		 
	}

	/**
	 * Every helper below reopens this file by name, so they all share one key space with each
	 * other and with the other base activities.
	 */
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
		// commit is synchronous, so calling these setters on the main thread blocks it until the
		// write finishes.
		localEditor.commit();
	}

	public String getSpStringForKey(String keyName) {
		return getUserinfoSharedPreferences().getString(keyName, "");
	}

	/**
	 * Public duplicate of setSharedPreferences that lets non-subclass code write the same file.
	 */
	public void setSharedPreferences_dialog(String keyName, String valueName) {
		Editor localEditor = getUserinfoSharedPreferences().edit();
		localEditor.putString(keyName, valueName);
		localEditor.commit();
	}

	/**
	 * Returns false for a missing key, and the primitive is boxed into a Boolean.
	 */
	protected Boolean getSpBooleanForKey(String keyName) {
		return getUserinfoSharedPreferences().getBoolean(keyName, false);
	}
}
