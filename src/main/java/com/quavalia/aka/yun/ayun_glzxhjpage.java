/*
 * Runs an Android calling screen that shows an animated image and an address taken from the
 * launching Intent, then finishes with a result state. onCreate registers the activity in the
 * shared application object's AYun_GLZXHJPage_instance, reads the bundle, and starts a background
 * countdown thread. That thread sends code-29 messages on its first pass and posts handler
 * messages that either reveal ayun_rl_setath or report a timeout. set_result_type is the common
 * exit: it sets isglzxhjexit and clears the shared instance, and either one stops the countdown
 * loop at its next check.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_glzxhjpage extends Activity {
	/**
	 * Set true by set_result_type and onDestroy. The countdown thread checks it on every pass, and
	 * the handler checks it so a late timeout message cannot produce a second result.
	 */
	private boolean isglzxhjexit = false;

	app_newajia ayun_myda;
	ImageView ayun_ige_ath;
	ImageView ayun_ige_ata;
	private ImageView mImageView_hr;
	private AnimationDrawable mAnimation_hr;
	TextView ayun_tv_setaddr;
	RelativeLayout ayun_rl_setath;

	String Addr_name_str; // 选址的字符串
	int State_type_ID; // 状态的ID结果

	// 从Intent传过来的控制状态
	int DeviceState_type_ID; // 设备类型ID
	int IndexState_type_ID; // 设备的序号

	thread_glzxhjovertime t_glzxhjovertime;

	/**
	 * Created on the main thread, so these cases run on the UI thread. The countdown thread posts
	 * 1 for a timeout and 2 to reveal ayun_rl_setath; case 0 exits with state 2.
	 */
	Handler glzxhjovertime_Handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				set_result_type(2, 0);
				break;

			case 1:
				if (!isglzxhjexit) {
					Toast.makeText(getApplicationContext(), "呼叫超时!",
							Toast.LENGTH_SHORT).show();
					set_result_type(1, 0);
				}
				break;
			case 2:// 显示放弃按钮
				ayun_rl_setath.setVisibility(View.VISIBLE);
				break;
			}
		}

	};

	/**
	 * Exits with state 2 and sends nothing further.
	 */
	private View.OnClickListener ayun_hjpage_ata_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			set_result_type(2, 0);
		}

	};
	/**
	 * Exits with state 1, and btn_type 1 makes set_result_type also run yun_ath.
	 */
	private View.OnClickListener ayun_hjpage_ath_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			set_result_type(1, 1);
		}

	};

	/**
	 * Sends the same code-44 message three times on a separate thread, so the network calls do not
	 * block the UI thread while finish() proceeds.
	 */
	private void yun_ath() {
		Thread t1 = new Thread() {
			public void run() {
				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
						44, 3, 3, ayun_myda.AYun_Local_ComArea_Num,
						ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT,
						ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF,
						ayun_myda.AYun_Local_ComFJ, ayun_myda.AYun_Local_NN,
						ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);

				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
						44, 3, 3, ayun_myda.AYun_Local_ComArea_Num,
						ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT,
						ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF,
						ayun_myda.AYun_Local_ComFJ, ayun_myda.AYun_Local_NN,
						ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);

				ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
						44, 3, 3, ayun_myda.AYun_Local_ComArea_Num,
						ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT,
						ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF,
						ayun_myda.AYun_Local_ComFJ, ayun_myda.AYun_Local_NN,
						ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
			};
		};
		t1.start();
	}

	/*
	 * 1超时或取消 2调度员
	 */
	private void set_result_type(int sb_type, int btn_type) {
		// Set first so the countdown thread and the handler ignore any timeout that arrives while
		// the activity is closing.
		isglzxhjexit = true;
		// 结果页面拼接
		Intent mIntent = new Intent();
		Bundle bd = new Bundle();
		bd.putInt(ayun_myda.Bundle_GLZXHJPage_state, sb_type);
		mIntent.putExtra(ayun_myda.Bundle_GLZXHJPage_extra, bd);
		// The state is nested inside a bundle under Bundle_GLZXHJPage_extra, so the caller must
		// read it from there. For example, a timeout gives state 1 and the ata button gives state
		// 2.
		setResult(ayun_myda.Bundle_YunGLZXHJ_Stateindex, mIntent);
		// Clearing the shared instance also ends the countdown loop at its next check.
		ayun_myda.AYun_GLZXHJPage_instance = null;

		if (ayun_myda.AYun_IsHostCallPhone)
		{
			ayun_myda.shutsound();
		}
        
		if (btn_type == 1) {
			yun_ath();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 监听返回键
		// Consumes the first back press so the user cannot leave without producing a result.
		// Held-key repeats go to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayun_glzxhjpage);

		ayun_myda = ((app_newajia) getApplication());

		// The net effect is that this activity becomes the registered instance that the countdown
		// thread and onDestroy compare against.
		ayun_myda.AYun_GLZXHJPage_instance = null;
		ayun_myda.AYun_GLZXHJPage_instance = ayun_glzxhjpage.this;

		isglzxhjexit = false;

		// 控件绑定
		mImageView_hr = (ImageView) findViewById(R.id.ayun_glzxhjpageayun_img_hr);
		ayun_ige_ath = (ImageView) findViewById(R.id.ayun_glzxhjpageayun_ige_ath);
		ayun_ige_ata = (ImageView) findViewById(R.id.ayun_glzxhjpageayun_ige_ata);
		ayun_tv_setaddr = (TextView) findViewById(R.id.ayun_glzxhjpageayun_tv_setaddr);
		ayun_rl_setath = (RelativeLayout) findViewById(R.id.ayun_glzxhjpageayun_rl_setath);

		// The view's background must be an AnimationDrawable or this cast throws. start is posted
		// so it runs after onCreate returns.
		mAnimation_hr = (AnimationDrawable) mImageView_hr.getBackground();
		mImageView_hr.post(new Runnable() {
			@Override
			public void run() {
				mAnimation_hr.start();
			}
		});

		ayun_ige_ath.setOnClickListener(ayun_hjpage_ath_onclick);
		ayun_ige_ata.setOnClickListener(ayun_hjpage_ata_onclick);
		// Stays hidden until the handler receives message 2.
		ayun_rl_setath.setVisibility(View.GONE);

		Intent intent = getIntent();
		// The caller must supply this bundle: getBundleExtra returns null when it is absent, and
		// the next line would then throw. Missing int keys read as 0.
		Bundle bd = intent.getBundleExtra(ayun_myda.Bundle_GLZXHJPage_extra);
		Addr_name_str = bd.getString(ayun_myda.Bundle_GLZXHJPage_addr);
		State_type_ID = bd.getInt(ayun_myda.Bundle_GLZXHJPage_state);
		DeviceState_type_ID = bd.getInt(ayun_myda.Bundle_GLZXHJPage_devicestate);
		IndexState_type_ID = bd.getInt(ayun_myda.Bundle_GLZXHJPage_indexstate);

		ayun_tv_setaddr.setText(Addr_name_str);

		// Started last so the device type and index fields are already set when the thread reads
		// them.
		t_glzxhjovertime = new thread_glzxhjovertime();
		t_glzxhjovertime.start(); // 超时主动退出

	}

	@Override
	protected void onDestroy() {
		isglzxhjexit = true;
		// Clears the shared instance only if it still points at this activity, so a newer
		// registered instance is not erased.
		if (ayun_myda != null && ayun_myda.AYun_GLZXHJPage_instance == ayun_glzxhjpage.this) {
			ayun_myda.AYun_GLZXHJPage_instance = null;
		}
		super.onDestroy();
	}

	private class thread_glzxhjovertime extends Thread {
		public void run() { // 呼叫发送线程
			// Counts down in one-second steps. With an overtime of 30, pass one sends messages,
			// and after the first sleep t is 29 and the button is shown. After 30 sleeps t reaches
			// 0, the finally block posts message 1, and the loop ends.
			int t = ayun_myda.AYun_GLZXHJOvertime;
			while (t > 0 && isglzxhjexit == false
					&& ayun_myda.AYun_GLZXHJPage_instance != null) // 结束线程
			{
				// Once AYun_IsRecvFirstOnly2E is set, the button is shown and the countdown stops,
				// so no timeout is ever reported.
				if (ayun_myda.AYun_IsRecvFirstOnly2E) {
					// 显示放弃按钮
					Message msg = new Message();
					msg.what = 2;
					glzxhjovertime_Handler.sendMessage(msg);

					break;
				}

				try {
					// True only on the first pass, so the three sends happen once per call and
					// only for the AYun_Local_TypeCenter device type.
					if (t == ayun_myda.AYun_GLZXHJOvertime) {
						if (DeviceState_type_ID == ayun_myda.AYun_Local_TypeCenter) {
							ayun_myda.AYun_Local_ZXJ = IndexState_type_ID;

							ayun_myda.AYun_sendcloudheart(
									ayun_myda.AYun_Local_Phone_Str, 29, 0,
									0, ayun_myda.AYun_Local_ComArea_Num,
									ayun_myda.AYun_Local_ComDD,
									ayun_myda.AYun_Local_ComTT,
									ayun_myda.AYun_Local_ComCC,
									ayun_myda.AYun_Local_ComFF,
									ayun_myda.AYun_Local_ComFJ,
									DeviceState_type_ID, IndexState_type_ID,
									ayun_myda.AYun_Local_GT);
							ayun_myda.AYun_sendcloudheart(
									ayun_myda.AYun_Local_Phone_Str, 29, 0,
									0, ayun_myda.AYun_Local_ComArea_Num,
									ayun_myda.AYun_Local_ComDD,
									ayun_myda.AYun_Local_ComTT,
									ayun_myda.AYun_Local_ComCC,
									ayun_myda.AYun_Local_ComFF,
									ayun_myda.AYun_Local_ComFJ,
									DeviceState_type_ID, IndexState_type_ID,
									ayun_myda.AYun_Local_GT);
							ayun_myda.AYun_sendcloudheart(
									ayun_myda.AYun_Local_Phone_Str, 29, 0,
									0, ayun_myda.AYun_Local_ComArea_Num,
									ayun_myda.AYun_Local_ComDD,
									ayun_myda.AYun_Local_ComTT,
									ayun_myda.AYun_Local_ComCC,
									ayun_myda.AYun_Local_ComFF,
									ayun_myda.AYun_Local_ComFJ,
									DeviceState_type_ID, IndexState_type_ID,
									ayun_myda.AYun_Local_GT);

						}

					}
				} catch (Exception e) {
					// A failed send is printed and the countdown carries on.
					e.printStackTrace();
				}

				try {
					sleep(1000);
					t--;

					// Reveals the button one second in, whatever the other flags are.
					if (t == ayun_myda.AYun_GLZXHJOvertime - 1) // 显示放弃按钮
					{
						Message msg = new Message();
						msg.what = 2;
						glzxhjovertime_Handler.sendMessage(msg);
					}

					// Breaking here still runs the finally block, but t above zero or the exit
					// flags keep it from reporting a timeout.
					if (isglzxhjexit || ayun_myda.AYun_GLZXHJPage_instance == null) {
						break;
					}

					if (ayun_myda.AYun_IsRecvFirstOnly2E) {
						Message msg = new Message();
						msg.what = 2;
						glzxhjovertime_Handler.sendMessage(msg);

						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// 呼叫超时
					if (t == 0 && !isglzxhjexit
							&& ayun_myda.AYun_GLZXHJPage_instance != null) {
						// A timeout is posted only when the counter has reached zero, the page is
						// still active, and AYun_IsRecvFirstOnly2E is unset.
						if (!ayun_myda.AYun_IsRecvFirstOnly2E) {
							Message msg = new Message();
							msg.what = 1;
							glzxhjovertime_Handler.sendMessage(msg);
						}

					}
				}
			}
		}
	}

}
