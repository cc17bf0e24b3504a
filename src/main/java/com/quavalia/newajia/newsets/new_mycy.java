/*
 * Builds a menu screen from R.layout.new_mycy with two entries and a return image. Tapping an
 * entry starts new_cysb or new_cyqj with the same left-to-right slide animation, while the return
 * image and the first back press finish this screen. The application object references this
 * activity from onCreate until onDestroy clears it.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class new_mycy extends BaseSocketAPPActivity {

	private LinearLayout ly_cysb;
	private LinearLayout ly_cyqj;
	private ImageView ige_fanhui; // 返回

	private Context mContext;
	private Activity mActivity;
	private app_newajia myda;

	private String Tag_newmycy = "new_mycy";

	private View.OnClickListener ly_cysb_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Both entry listeners only call a helper that starts the next activity; this screen
			// stays on the back stack under it.
			new_cysb();
		}

	};
	
	private View.OnClickListener ly_cyqj_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			new_cyqj();
		}

	};

	/*
	 * 返回按钮
	 */
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			new_mycy.this.finish();
		}

	};

	/**
	 * Starts new_cysb through an explicit Intent, so no extras are passed to the next screen.
	 */
	private void new_cysb() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_cysb.class);// 下一个页面
		startActivity(intent);
		// overridePendingTransition is called right after startActivity so that the given enter
		// and exit animations replace the default transition.
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200); // 改变动画
	}
	
	/**
	 * Same path as new_cysb but opens new_cyqj, using the same pair of animations.
	 */
	private void new_cyqj() {
		Intent intent = new Intent();
		intent.setClass(mContext, new_cyqj.class);// 下一个页面
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.in_from_left200,
				R.anim.out_from_right200); // 改变动画
	}

	// back键事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event with repeat count 0 is consumed to finish; repeats and other
		// keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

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
	protected void onDestroy() {
		super.onDestroy();
		// Drops the reference stored in onCreate so the application object no longer holds the
		// destroyed activity.
		if (myda.AcitvityW_mycy != null) {
			myda.AcitvityW_mycy = null;
		}

	}

	/*
	 * socket 返回信息
	 */
	/********************************************************/
	/** 连接成功 **/
	public void Result_MSG_CONSUCCESS(Object msg) {

	}

	/** 发送消息失败 **/
	public void Result_MSG_SENDFAIILD(Object msg) {

	}

	/** socket 接收信息 **/
	public void Result_MSG_REVCEIDATA(Object msg) {

	}

	/** socket 接收信息错误 **/
	public void Result_MSG_REVCFAIILD(Object msg) {

	}

	/** socket 连接失败 **/
	public void Result_MSG_CONNTFAILD(Object msg) {
	}

	/** socket 网络错误 **/
	public void Result_MSG_SOCKETERRO(Object msg) {
	}

	/** socket 断开连接 **/
	public void Result_MSG_DISCONNECT(Object msg) {
	}

	/********************************************************/
	@Override
	public void SuccessResult(Object msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is requested before setContentView, since window features cannot be
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 标题显示方式
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置窗口属性:点亮屏幕
		setContentView(R.layout.new_mycy);

		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = this;
		// myda must be set here because onDestroy reads it to clear this registration.
		myda.AcitvityW_mycy = this;

		// 初始化组件
		ige_fanhui = (ImageView) findViewById(R.id.new_mycy_ige_fanhui); // 返回按钮
		ly_cysb = (LinearLayout) findViewById(R.id.new_mycy_ly_cysb);
		ly_cyqj = (LinearLayout) findViewById(R.id.new_mycy_ly_cyqj);

		// 添加点击事件
		ly_cysb.setOnClickListener(ly_cysb_onclick);
		ly_cyqj.setOnClickListener(ly_cyqj_onclick);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick); // 返回

	}

}
