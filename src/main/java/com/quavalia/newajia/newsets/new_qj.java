/*
 * Shows a menu screen whose five rows each open newlist_qj with a different qjtype extra, plus a
 * back icon that closes it. onCreate sets up the window and layout, caches the application object
 * and this activity, and stores this instance in the application's AcitvityW_Newqj field. Only
 * then does it call initview to bind views to listeners. onDestroy empties that field again. The
 * back icon and the hardware back key both just finish the activity.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.common.BaseActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class new_qj extends BaseActivity {

	/**
	 * Application object cast in onCreate; it holds the AcitvityW_Newqj slot that this screen
	 * fills on create and empties on destroy.
	 */
	private app_newajia myda;
	private Context mContext;
	private Activity mActivity;
	private String Tag_newqj = "new_qj";
	private ImageView ige_fanhui;
	private LinearLayout ly_backyjzx;
	private LinearLayout ly_backqxbh;
	private LinearLayout ly_backwzbh;
	private LinearLayout ly_backds;
	private LinearLayout ly_backztbh;

	/**
	 * The five row listeners differ only in the qjtype code they send: yjzx "0", qxbh "1", wzbh
	 * "2", ds "3", ztbh "4". The code comes from the listener, not from the order in which
	 * initview attaches them.
	 */
	private OnClickListener ly_backyjzx_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			newlist_qj("0");
		}
	};
	private OnClickListener ly_backqxbh_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			newlist_qj("1");
		}
	};
	private OnClickListener ly_backwzbh_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			newlist_qj("2");
		}
	};
	private OnClickListener ly_backds_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			newlist_qj("3");
		}
	};
	private OnClickListener ly_backztbh_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			newlist_qj("4");
		}
	};
	private OnClickListener ige_fanhui_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

	/**
	 * Starts new_qjyjzx directly rather than through newlist_qj, so no qjtype extra is sent; the
	 * four helpers below do the same for their own screens.
	 */
	private void new_qjyjzx() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_qjyjzx.class);
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	/**
	 * typeid is stored as a String extra under "qjtype", so the receiving screen has to read a
	 * string, not an int. overridePendingTransition must come after startActivity to replace the
	 * default animation for this launch.
	 */
	private void newlist_qj(String typeid) {
		Intent i = new Intent();
		i.setClass(mContext, newlist_qj.class);
		i.putExtra("qjtype", typeid);
		startActivity(i);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	private void new_qjqxbh() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_qjqxbh.class);
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	private void new_qjwzbh() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_qjwzbh.class);
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	private void new_qjztbh() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_qjztbh.class);
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	private void new_qjds() {
		Intent i = new Intent();
		i.setClass(mContext, new_qjds.class);
		startActivity(i);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press finishes the screen. Returning true consumes
		// it so super does not handle the same press again; repeats and other keys fall through to
		// super.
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
		if (myda.AcitvityW_Newqj != null) {
			myda.AcitvityW_Newqj = null;
		}
	}

	/**
	 * Must run after setContentView; before that, findViewById returns null and the
	 * setOnClickListener calls would throw.
	 */
	private void initview() {
		ige_fanhui = (ImageView) findViewById(R.id.new_qj_ige_fanhui);
		ly_backyjzx = (LinearLayout) findViewById(R.id.new_qj_ly_backyjzx);
		ly_backqxbh = (LinearLayout) findViewById(R.id.new_qj_ly_backqxbh);
		ly_backwzbh = (LinearLayout) findViewById(R.id.new_qj_ly_backwzbh);
		ly_backztbh = (LinearLayout) findViewById(R.id.new_qj_ly_backztbh);
		ly_backds = (LinearLayout) findViewById(R.id.new_qj_ly_backds);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);

		ly_backyjzx.setOnClickListener(ly_backyjzx_onclick);
		ly_backqxbh.setOnClickListener(ly_backqxbh_onclick);
		ly_backwzbh.setOnClickListener(ly_backwzbh_onclick);
		ly_backztbh.setOnClickListener(ly_backztbh_onclick);
		ly_backds.setOnClickListener(ly_backds_onclick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView or Android rejects it; the
		// flag keeps the screen on while this activity is shown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_qj);
		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = (Activity) this;
		myda.AcitvityW_Newqj = (Activity) this;
		initview();

	}

}
