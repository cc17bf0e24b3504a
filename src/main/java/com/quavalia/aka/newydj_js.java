/*
 * The activity is the screen shown for an incoming cloud-intercom push. It shows where the call
 * comes from with a looping animation, and offers two buttons: dismiss the call, or open a watch
 * page on the calling device. onCreate copies the last push message's values from the shared
 * application object, parses the push extra into an Appinit setup, registers itself in
 * myda.AcitvityW_Newydj_js and starts a one-second countdown thread. The worker threads never
 * touch the UI; they post Messages to two Handlers, which show toasts and end the screen. They
 * coordinate with the rest of the app through isnewovertime, the global screen reference and flags
 * such as AYun_IsNewJsEasyedOK2E. Umeng push handlers store each incoming message's fields in the
 * shared object, where the next instance of this screen reads them.
 */
package com.quavalia.aka;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavalia.aka.yun.Appinit;
import com.quavalia.aka.yun.ayun_jspage;
import com.quavalia.aka.yun.ayun_videonet;
import com.quavalia.aka.yun.ayunshowimage;
import com.quavalia.common.BaseActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import net.sf.json.JSONObject;

public class newydj_js extends BaseActivity {

	private static String Tag_newydjjs = "ydjjsayunshowimage";
	/**
	 * Application object that holds all state shared with the watch page, the video viewer and the
	 * push handlers; it is assigned in onCreate, so it is null before that.
	 */
	private app_newajia myda;
	private thread_newovertime t_newovertime;
	private thread_newsendjsovertime t_newsendjsovertime;
	private Context mContext;
	/**
	 * Set true when this screen closes itself; the countdown thread checks it every second and
	 * then posts message 0 and stops.
	 */
	private boolean isnewovertime = false;
	/**
	 * Loop condition of thread_newsendjsovertime; message 1 of newsendjsovertime_Handler sets it
	 * back to false, which ends that loop on its next check.
	 */
	private boolean isnewsendjsexit = false;
	/**
	 * Index and device type of the calling unit, copied from AYun_Local_MM and AYun_Local_NN near
	 * the end of onCreate; the heartbeat senders choose their branch and arguments from these two
	 * values.
	 */
	private int IndexState_type_ID = 0;
	/**
	 * Copied from Bundle_NewYunJS_Stateindex in onCreate.
	 */
	private int State_type_ID = 0;
	private int DeviceState_type_ID = 0;
	private ImageView mImageView_hr;
	private String Addr_name_str = null;
	private TextView ayun_tv_setaddr;
	private ImageView ayun_ige_ath;
	private ImageView ayun_ige_ata;

	/**
	 * Copies of the last push message's fields, loaded from the shared object in onCreate. The
	 * push handlers declare locals with the same names, so only the typestr, uidstr and accountstr
	 * fields are refreshed there; extrastr is the value initnewydjaddr parses.
	 */
	private String display_typestr = null;
	private String msg_idstr = null;
	private String after_openstr = null;
	private String tickerstr = null;
	private Boolean play_vibratestr = false;
	private String textstr = null;
	private String titlestr = null;
	private Boolean play_soundstr = false;
	private long random_minstr = 0;
	private String customstr = null;
	private String extrastr = null;
	private String soundstr = null;
	private String typestr = null;
	private String uidstr = null;
	private String accountstr = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of Back closes the screen; held-key repeats (repeat count above 0)
		// go to the default handling. This path calls finish directly, so the global reference is
		// cleared in onDestroy rather than here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else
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
	protected void onDestroy() {
		super.onDestroy();

		// Clearing the global reference also stops thread_newovertime, which checks each second
		// that it still holds this screen. A newer push screen's reference is left alone.
		boolean isCurrentInstance = myda.AcitvityW_Newydj_js == this
				|| myda.AcitvityW_Newydj_js == null;
		if (myda.AcitvityW_Newydj_js == this)
			myda.AcitvityW_Newydj_js = null;

		// This flag is set in onCreate and cleared only when this instance was the registered one
		// or none was registered, so a newer screen keeps its flag set.
		if (isCurrentInstance && myda.AYun_IsNewJsYYTalkedOK)
			myda.AYun_IsNewJsYYTalkedOK = false;

	}

	/**
	 * Start-watching button: re-reads the push extra, then opens the watch page for the calling
	 * device.
	 */
	private View.OnClickListener newydj_js_ata_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			newjsyun();

		}
	};

	/**
	 * Dismiss button: ends the screen the same way a timeout does, without the toast.
	 */
	private View.OnClickListener newydj_js_ath_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			set_result_type(1, 1);

		}
	};

	/**
	 * Opens ayun_jspage for a result, for the unit type given as iType_Naozhong and the unit index
	 * given as hno. The switch compares against the literals 0 to 3, not against the type
	 * constants, so a page opens only when the value passed in is 0, 2 or 3; case 1 does nothing.
	 */
	private void WatchJS_TouchOnClick(int iType_Naozhong, int hno) {

		String addr_str = "";
		String addr_name = "";
		switch (iType_Naozhong) {
		case 0: // 门口机
		{
			// A second watch page is not opened while one is registered in AYun_JS_instance; the
			// tap then has no effect.
			if (myda.AYun_JS_instance == null) {
				myda.AYun_IsPhoneWatchHost = true;
				// Only the door-unit branch clears these three first-receive flags before the page
				// opens.
				myda.AYun_IsRecvFirstOnly2E = false;
				myda.AYun_IsRecvFirstOnly2C05 = false;
				myda.AYun_IsRecvFirstOnlyB1 = false;
				// With hno 0 the address is DD, separator, TT; otherwise the index is appended
				// between the two bracket strings. For example, DD 3, TT 5 and MM 2 give "3" +
				// AYun_Gang_Str + "5" + AYun_Kuahua_LeftStr + "2" + AYun_Kuahua_RightStr.
				if (hno == 0) {
					addr_str = String.valueOf(myda.AYun_Local_ComDD)
							+ myda.AYun_Gang_Str
							+ String.valueOf(myda.AYun_Local_ComTT);
				} else {
					addr_str = String.valueOf(myda.AYun_Local_ComDD)
							+ myda.AYun_Gang_Str
							+ String.valueOf(myda.AYun_Local_ComTT)
							+ myda.AYun_Kuahua_LeftStr
							+ String.valueOf(myda.AYun_Local_MM)
							+ myda.AYun_Kuahua_RightStr;
				}
				// The label is the area name, three separators, then the address built above.
				addr_name = "监视: " + myda.AYun_Local_ComArea_Name_Str
						+ myda.AYun_Gang_Str + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + addr_str;

				Intent js_Intent = new Intent(this, ayun_jspage.class);
				Bundle bd = new Bundle();
				bd.putString(myda.Bundle_JS_addr, addr_name);
				bd.putInt(myda.Bundle_JS_devicestate, iType_Naozhong);
				bd.putInt(myda.Bundle_JS_indexstate, hno);
				bd.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);
				js_Intent.putExtra(myda.Bundle_JS_extra, bd);
				// The request code Bundle_YunJS_Typeindex is the one onActivityResult checks, so
				// these two values must stay paired.
				startActivityForResult(js_Intent, myda.Bundle_YunJS_Typeindex);

			}
			break;
		}
		case 1:
		{

			break;
		}
		case 2: // 小区入口机
		{
			if (myda.AYun_JS_instance == null) {
				myda.AYun_IsPhoneWatchHost = true;
				// The entry-unit label is the type name followed by the unit index, with no
				// hno-dependent variant.
				addr_str = myda.AYun_Name_TypeXQRKJ
						+ String.valueOf(myda.AYun_Local_MM);
				addr_name = "监视: " + myda.AYun_Local_ComArea_Name_Str
						+ myda.AYun_Gang_Str + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + addr_str;

				Intent js_Intent = new Intent(this, ayun_jspage.class);
				Bundle bd = new Bundle();
				bd.putString(myda.Bundle_JS_addr, addr_name);
				bd.putInt(myda.Bundle_JS_devicestate, iType_Naozhong);
				bd.putInt(myda.Bundle_JS_indexstate, hno);
				bd.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);
				js_Intent.putExtra(myda.Bundle_JS_extra, bd);
				startActivityForResult(js_Intent, myda.Bundle_YunJS_Typeindex);

			}
			break;
		}
		case 3: // 中心机
		{

			if (myda.AYun_JS_instance == null) {
				myda.AYun_IsPhoneWatchHost = true;
				addr_str = myda.AYun_Name_TypeCenter
						+ String.valueOf(myda.AYun_Local_MM);
				addr_name = "监视: " + myda.AYun_Local_ComArea_Name_Str
						+ myda.AYun_Gang_Str + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + addr_str;

				Intent js_Intent = new Intent(this, ayun_jspage.class);
				Bundle bd = new Bundle();
				bd.putString(myda.Bundle_JS_addr, addr_name);
				bd.putInt(myda.Bundle_JS_devicestate, iType_Naozhong);
				bd.putInt(myda.Bundle_JS_indexstate, hno);
				bd.putInt(myda.Bundle_JS_state, myda.Bundle_YunJS_Stateindex);
				js_Intent.putExtra(myda.Bundle_JS_extra, bd);
				startActivityForResult(js_Intent, myda.Bundle_YunJS_Typeindex);
			}
			break;
		}

		}
	}

	/**
	 * Countdown thread started in onCreate that runs for at most AYun_NewHJOvertime one-second
	 * steps. It stops on one of three outcomes: the screen is closed, shown by isnewovertime or by
	 * the global reference no longer pointing here (message 0); the success flag appears (message
	 * 1 to the other handler); or time runs out (message 1 to newovertime_Handler).
	 */
	private class thread_newovertime extends Thread {
		public void run() {
			// If the configured timeout is 0 or less, the loop body never runs and no message is
			// sent, so the screen stays until the user acts.
			int t = myda.AYun_NewHJOvertime;

			while (t > 0) {
				// Checked before the first sleep as well, so a screen that is already closed exits
				// without waiting a second.
				if (isnewovertime || myda.AcitvityW_Newydj_js != newydj_js.this) {
					Message msg = new Message();
					msg.what = 0;
					newovertime_Handler.sendMessage(msg);
					break;
				}
				// A set AYun_IsNewJsEasyedOK2E is sent to newsendjsovertime_Handler, not to this
				// screen's own handler, so the screen is not closed on this path.
				if (myda.AYun_IsNewJsEasyedOK2E) {
					Message msg = new Message();
					msg.what = 1;
					newsendjsovertime_Handler.sendMessage(msg);
					break;
				} else {
					try {
						Thread.sleep(1000);
						// Example: with AYun_NewHJOvertime 30, t reaches 0 after the thirtieth
						// sleep, and the finally below sends the timeout.
						t--;
						if (isnewovertime || myda.AcitvityW_Newydj_js != newydj_js.this) {
							Message msg = new Message();
							msg.what = 0;
							newovertime_Handler.sendMessage(msg);
							break;
						} else {
							if (myda.AYun_IsNewJsEasyedOK2E) {
								Message msg = new Message();
								msg.what = 1;
								newsendjsovertime_Handler.sendMessage(msg);
								break;
							}
						}

					} catch (Exception e) {
						// An interrupted sleep skips the t-- step, so that second is not counted.
						e.printStackTrace();
					} finally {
						// This finally also runs after the breaks inside the try, so the timeout
						// message 1 is sent only when neither a close nor a success was met.
						if (t <= 0 && !isnewovertime && myda.AcitvityW_Newydj_js == newydj_js.this
								&& !myda.AYun_IsNewJsEasyedOK2E) {
							Message msg = new Message();
							msg.what = 1;
							newovertime_Handler.sendMessage(msg);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Runs on the thread that created the activity, so the countdown thread can show toasts and
	 * finish the screen through it. Both cases end the screen through set_result_type.
	 */
	Handler newovertime_Handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				set_result_type(1, 0);
				break;
			// Timeout case: a toast, then the same close as case 0.
			case 1:

				Toast.makeText(getApplicationContext(),
						"无人接听或云对讲超时或设备忙!", Toast.LENGTH_SHORT).show();

				set_result_type(1, 0);
				break;
			}
		}
	};

	/**
	 * Worker thread that tracks a watch request through the flags in the shared object. It first
	 * posts message 0, which resets those flags on the main thread. It then loops for up to
	 * AYun_NewJSOvertime one-second steps while isnewsendjsexit stays true, ending with message 1
	 * when AYun_IsNewJsEasyedOK2E is set or time runs out, or with message 2 when both
	 * first-receive 2E and dealt-2E flags are set.
	 */
	private class thread_newsendjsovertime extends Thread {
		public void run() {
			int t = myda.AYun_NewJSOvertime;
			Message msg = new Message();
			msg.what = 0;
			newsendjsovertime_Handler.sendMessage(msg);

			// The loop runs only while isnewsendjsexit is true when checked, so if the flag is
			// false the thread ends right after posting message 0.
			while (t > 0 && isnewsendjsexit) {
				if (myda.AYun_IsNewJsEasyedOK2E) {
					Message msg1 = new Message();
					msg1.what = 1;
					newsendjsovertime_Handler.sendMessage(msg1);
					break;
				} else {
					// Message 2 needs both flags; either one alone keeps the loop waiting.
					if (myda.AYun_IsRecvFirstOnly2E
							&& myda.AYun_IsNewJsDealedOK2E) {
						Message msg2 = new Message();
						msg2.what = 2;
						newsendjsovertime_Handler.sendMessage(msg2);
						break;
					} else {
						try {
							// t still equals the full timeout only on the first pass, so the
							// heartbeat is sent once per request. The Tene type sends nothing.
							if (t == myda.AYun_NewJSOvertime) {
								if (DeviceState_type_ID == myda.AYun_Local_TypeHost) {
									myda.AYun_sendcloudheart(
											myda.AYun_Local_Phone_Str, 45, 0, 0,
											myda.AYun_Local_ComArea_Num,
											myda.AYun_Local_ComDD,
											myda.AYun_Local_ComTT,
											myda.AYun_Local_ComCC,
											myda.AYun_Local_ComFF,
											myda.AYun_Local_ComFJ,
											DeviceState_type_ID,
											IndexState_type_ID,
											myda.AYun_Local_GT);
								} else if (DeviceState_type_ID == myda.AYun_Local_TypeTene) {
									
								} else if (DeviceState_type_ID == myda.AYun_Local_TypeXQRKJ) {
									// The entry-unit and centre branches also record the index in
									// AYun_Local_RKJ or AYun_Local_ZXJ before sending; the host
									// branch records nothing.
									myda.AYun_Local_RKJ = IndexState_type_ID;
									myda.AYun_sendcloudheart(
											myda.AYun_Local_Phone_Str, 45, 0, 0,
											myda.AYun_Local_ComArea_Num,
											myda.AYun_Local_ComDD,
											myda.AYun_Local_ComTT,
											myda.AYun_Local_ComCC,
											myda.AYun_Local_ComFF,
											myda.AYun_Local_ComFJ,
											DeviceState_type_ID,
											IndexState_type_ID,
											myda.AYun_Local_GT);
								} else if (DeviceState_type_ID == myda.AYun_Local_TypeCenter) {
									myda.AYun_Local_ZXJ = IndexState_type_ID;
									myda.AYun_sendcloudheart(
											myda.AYun_Local_Phone_Str, 45, 0, 0,
											myda.AYun_Local_ComArea_Num,
											myda.AYun_Local_ComDD,
											myda.AYun_Local_ComTT,
											myda.AYun_Local_ComCC,
											myda.AYun_Local_ComFF,
											myda.AYun_Local_ComFJ,
											DeviceState_type_ID,
											IndexState_type_ID,
											myda.AYun_Local_GT);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				try {
					// The same checks run again right after each sleep, so a result is reported
					// within about one second.
					Thread.sleep(1000);
					t--;
					if (isnewsendjsexit) {
						if (myda.AYun_IsNewJsEasyedOK2E) {
							Message msg1 = new Message();
							msg1.what = 1;
							newsendjsovertime_Handler.sendMessage(msg1);
							break;
						} else {
							if (myda.AYun_IsRecvFirstOnly2E
									&& myda.AYun_IsNewJsDealedOK2E) {
								Message msg2 = new Message();
								msg2.what = 2;
								newsendjsovertime_Handler.sendMessage(msg2);
								break;
							}
						}
					} else
						break;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Because the finally runs after every pass, including one that broke out
					// above, reaching t == 0 also posts message 1 even if a result message was
					// just sent on that same pass.
					if (t == 0) {
						Message msg3 = new Message();
						msg3.what = 1;
						newsendjsovertime_Handler.sendMessage(msg3);
						break;
					}
				}
			}
		}
	}

	/**
	 * Main-thread side of the watch request: case 0 prepares the shared flags, case 1 reports no
	 * response, and case 2 moves on to the video viewer.
	 */
	Handler newsendjsovertime_Handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				Toast.makeText(getApplicationContext(),
						"\u4E91\u5BF9\u8BB2\u6B63\u5728\u63A5\u542C\u4E2D\uFF0C\u8BF7\u7A0D\u7B49...",
						Toast.LENGTH_SHORT).show();

				// Resets the target fields and every first-receive and done flag, so results from
				// an earlier request cannot satisfy the checks of a new one.
				myda.AYun_Local_NN = 0;
				myda.AYun_Local_FT = 9;
				myda.AYun_Local_ComFT = 9;
				myda.AYun_Local_MM = 9;
				myda.AYun_IsPhoneWatchHost = true;
				myda.AYun_IsRecvFirstOnly2E = false;
				myda.AYun_IsRecvFirstOnly2C05 = false;
				myda.AYun_IsRecvFirstOnlyB1 = false;
				myda.AYun_UDPComRecvVideoOnlyA7 = false;
				myda.AYun_IsNewJsDealedOK2E = false;
				myda.AYun_IsNewJsEasyedOK2E = false;
				break;
			// Clearing isnewsendjsexit stops thread_newsendjsovertime at its next check, so it
			// posts nothing further.
			case 1:
				isnewsendjsexit = false;
				// 无反应

				Toast.makeText(getApplicationContext(),
						"\u4E91\u5BF9\u8BB2\u5FD9\u6216\u8005\u8D85\u65F6!",
						Toast.LENGTH_SHORT).show();

				break;
			// The viewer is given the path of a fixed file name inside the app's storage
			// directory. This screen then marks itself closed and finishes, so the countdown
			// thread stops at its next tick.
			case 2:
				// Clearing the video session object here means the viewer starts without a
				// previous session registered.
				myda.AYun_VideoAudio_instance = null;
				Intent resultIntent = new Intent(newydj_js.this,
				ayunshowimage.class);
				String fileNamea = "test.h264";
				resultIntent.putExtra("h264.fileName",
						myda.getPathInStorageDirectory(fileNamea));
				startActivity(resultIntent);
				isnewovertime = true;
				myda.AcitvityW_Newydj_js = null;
				finish();
				break;
			}
		}
	};

	/**
	 * Receives the watch page's answer. Only the request code and result code this screen used are
	 * handled; a null data Intent or missing bundle throws, is caught and printed, and is
	 * otherwise ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == myda.Bundle_YunJS_Typeindex
					&& resultCode == myda.Bundle_YunJS_Stateindex) {
				Bundle bd = data.getBundleExtra(myda.Bundle_JS_extra);
				int js_state_id = bd.getInt(myda.Bundle_JS_state);
				// State 2 opens the viewer only while this phone is the watch host and no video
				// session object exists, and then ends this screen as message 2 of
				// newsendjsovertime_Handler does. State 1 gives up the watch host role.
				if (js_state_id == 2
						&& myda.AYun_IsPhoneWatchHost
						&& myda.AYun_VideoAudio_instance == null) {
					// 监视到画面
					Intent resultIntent = new Intent(newydj_js.this,
					ayunshowimage.class);
					String fileNamea = "test.h264";
					resultIntent.putExtra("h264.fileName",
							myda.getPathInStorageDirectory(fileNamea));
					startActivity(resultIntent);
					isnewovertime = true;
					myda.AcitvityW_Newydj_js = null;
					finish();
				}

				if (js_state_id == 1) {
					myda.AYun_IsPhoneWatchHost = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the same heartbeat three times in a row on a new thread, for the host, entry-unit and
	 * centre types; the Tene type sends nothing. It uses the AYun_Local_* address fields, not the
	 * AYun_Local_Com* fields that thread_newsendjsovertime uses.
	 */
	private void yun_ath() {

		Thread ath_thread = new Thread() {
			public void run() {
				if (DeviceState_type_ID == myda.AYun_Local_TypeHost) {// 门口机
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);

					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);

					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);
				} else if (DeviceState_type_ID == myda.AYun_Local_TypeTene) {

				} else if (DeviceState_type_ID == myda.AYun_Local_TypeXQRKJ) {// 小区入口机
					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);

					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);

					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);

				} else if (DeviceState_type_ID == myda.AYun_Local_TypeCenter) {// 中心机

					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);

					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);

					myda.AYun_sendcloudheart(myda.AYun_Local_Phone_Str, 44, 3,
							3, myda.AYun_Local_Area_Num, myda.AYun_Local_DD,
							myda.AYun_Local_TT, myda.AYun_Local_CC,
							myda.AYun_Local_FF, myda.AYun_Local_FJ,
							DeviceState_type_ID, IndexState_type_ID,
							myda.AYun_Local_GT);

				}

			}
		};
		ath_thread.start();

	}

	/**
	 * Reads the call's unit address, uid and account from the parsed push extra and passes them,
	 * with the switch setting and the stored community name, to a new Appinit. A missing required
	 * key throws before init runs; the exception is caught and printed, so that setup is skipped
	 * without any notice to the user.
	 */
	private void yun_offline_Listinit(JSONObject obj) {

		try {

			String ayun_DeviceTypestr = obj.getString("deviceType");
			String ayun_actimestr = obj.getString("actime");
			String cno = obj.getString("cno");
			String bno = obj.getString("bno");
			String ano = obj.getString("ano");
			String ft = obj.getString("fj");

			String isdeci = getSpStringForKey("PushcommunityNoName");

			String hno = obj.getString("hno");

			String snj = obj.getString("uid");

			// ip is the only optional key; without it the app's default host IP is used.
			String ip = myda.AYun_Default_Local_HostIP_Str;

			if (obj.has("ip")) {
				ip = obj.getString("ip");

			}

			// This local shadows the field but refers to the same application object.
			app_newajia myda = (app_newajia) getApplication();

			int isyunopen = myda.returnswitchsetid();

			String acc = obj.getString("account");

			// A new video client replaces any previous one each time this method runs.
			myda.AYun_video_client = new ayun_videonet();

			myda.AYun_rw_config.preferences = getSharedPreferences(
					myda.AYun_RW_Name, MODE_PRIVATE);
			myda.AYun_rw_config.preferences
					.getString("account", acc);

			Appinit ayun_info = new Appinit();

			// The first null argument and the 0 and 1 passed here go unchanged to Appinit.init,
			// whose meaning is defined there.
			ayun_info.init(myda.AYun_Main_instance, myda, null, 0, isyunopen,
					cno, bno, ano, ft, hno, snj, acc, ip, isdeci, 1,
					myda.AYun_PushTypeUMessagesID);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the push sound, re-reads the push extra, maps deviceType "0" to "3" onto the type
	 * constants in both NN fields, and opens the watch page. A null, "null" or unknown deviceType
	 * leaves AYun_Local_NN as it was.
	 */
	private void newjsyun() {
		myda.shutpushsound();

		initnewydjaddr();
		if (myda.AYundeviceTypestr != null) {
			if (!myda.AYundeviceTypestr.equalsIgnoreCase("null")) {
				if (myda.AYundeviceTypestr.equals("0")) {
					myda.AYun_Local_NN = myda.AYun_Local_TypeHost;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeHost;
				}
				if (myda.AYundeviceTypestr.equals("1")) {
					myda.AYun_Local_NN = myda.AYun_Local_TypeTene;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeTene;
				}
				if (myda.AYundeviceTypestr.equals("2")) {
					myda.AYun_Local_NN = myda.AYun_Local_TypeXQRKJ;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeXQRKJ;
				}
				if (myda.AYundeviceTypestr.equals("3")) {
					myda.AYun_Local_NN = myda.AYun_Local_TypeCenter;
					myda.AYun_EasyLocal_NN = myda.AYun_Local_TypeCenter;
				}
			}
		}

		// The index argument is AYun_Local_MM as it stands after initnewydjaddr.
		WatchJS_TouchOnClick(myda.AYun_Local_NN, myda.AYun_Local_MM);
	}

	/**
	 * Common close path for the dismiss button and both countdown results. Setting isnewovertime
	 * makes the countdown thread exit, and the reference check means a second call, or a call from
	 * an older screen, never clears a newer screen's registration.
	 */
	private void set_result_type(int sb_typeid, int btn_typeid) {
		isnewovertime = true;
		if (myda.AcitvityW_Newydj_js == this)
			myda.AcitvityW_Newydj_js = null;
		myda.shutpushsound();
		finish();

	}

	private AnimationDrawable mAnimation_hr;

	/**
	 * Called for each incoming push to build its notification. It stores the message's fields in
	 * the shared object for this screen to read in onCreate, then returns the default notification
	 * from super.
	 */
	UmengMessageHandler messageHandler = new UmengMessageHandler() {

		@Override
		public Notification getNotification(Context context, UMessage msg) {

			String display_typestr = msg.display_type;
			String msg_idstr = msg.msg_id;
			String after_openstr = msg.after_open;
			String tickerstr = msg.ticker;
			Boolean play_vibratestr = msg.play_vibrate;
			String textstr = msg.text;
			String titlestr = msg.title;
			Boolean play_soundstr = msg.play_sound;
			long random_minstr = msg.random_min;
			String customstr = msg.custom;
			// msg.extra is read here, before the null check below.
			String extrastr = msg.extra.toString();
			String soundstr = msg.sound;

			String msgstr = "display_typestr= "
					+ display_typestr
					+ " msg_idstr="
					+ msg_idstr
					+ " after_openstr="
					+ after_openstr
					+ " tickerstr="
					+ tickerstr
					+ " play_vibratestr="
					+ play_vibratestr
					+ " textstr="
					+ textstr
					+ " titlestr="
					+ titlestr
					+ " play_soundstr="
					+ play_soundstr
					+ " random_minstr="
					+ random_minstr
					+ " customstr="
					+ customstr
					+ " extrastr="
					+ extrastr
					+ " soundstr="
					+ soundstr
					;
			if (msg != null) {
				// The extra map is parsed as JSON to pull out type, uid and account.
				JSONObject jsonextra = new JSONObject(msg.extra);

				// These twelve fields are stored before the JSON keys are read, so if a key is
				// missing they are updated while type, uid and account keep the previous message's
				// values.
				myda.AYundisplay_typestr = display_typestr;
				myda.AYunmsg_idstr = msg_idstr;
				myda.AYunafter_openstr = after_openstr;
				myda.AYuntickerstr = tickerstr;
				myda.AYunplay_vibratestr = play_vibratestr;
				myda.AYuntextstr = textstr;
				myda.AYuntitlestr = titlestr;
				myda.AYunplay_soundstr = play_soundstr;
				myda.AYunrandom_minstr = random_minstr;
				myda.AYuncustomstr = customstr;
				myda.AYunextrastr = extrastr;
				myda.AYunsoundstr = soundstr;

				try {

					String AYuntypestr = jsonextra.getString("type");
					String AYunuidstr = jsonextra.getString("uid");
					String AYunaccountstr = jsonextra.getString("account");

					myda.AYuntypestr = AYuntypestr;
					myda.AYunuidstr = AYunuidstr;
					myda.AYunaccountstr = AYunaccountstr;

					// For type "2.1" only a local variable is assigned, so that type gets no extra
					// handling here.
					if (AYuntypestr.equals("2.1")) {
						Activity activity = myda.AYun_MainActivity;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				myda.AYundisplay_typestr = null;
				myda.AYunmsg_idstr = null;
				myda.AYunafter_openstr = null;
				myda.AYuntickerstr = null;
				myda.AYunplay_vibratestr = false;
				myda.AYuntextstr = null;
				myda.AYuntitlestr = null;
				myda.AYunplay_soundstr = false;
				myda.AYunrandom_minstr = 0;
				myda.AYuncustomstr = null;
				myda.AYunextrastr = null;
				myda.AYunsoundstr = null;

				myda.AYuntypestr = null;
				myda.AYunuidstr = null;
				myda.AYunaccountstr = null;
			}

			// These three instance fields are the only ones this handler changes on the activity.
			typestr = myda.AYuntypestr;
			uidstr = myda.AYunuidstr;
			accountstr = myda.AYunaccountstr;

			String msgstr1 = "display_typestr= "
					+ display_typestr
					+ " msg_idstr="
					+ msg_idstr
					+ " after_openstr="
					+ after_openstr
					+ " tickerstr="
					+ tickerstr
					+ " play_vibratestr="
					+ play_vibratestr
					+ " textstr="
					+ textstr
					+ " titlestr="
					+ titlestr
					+ " play_soundstr="
					+ play_soundstr
					+ " random_minstr="
					+ random_minstr
					+ " customstr="
					+ customstr
					+ " extrastr="
					+ extrastr
					+ " soundstr="
					+ soundstr
					+ " AYuntypestr="
					+ typestr
					+ " uidstr="
					+ uidstr
					+ " accountstr=" + accountstr
					;

			return super.getNotification(context, msg);
		}
	};

	/**
	 * Click handlers for push notifications. launchApp and openUrl only add a summary string to
	 * the default behaviour; openActivity also stores the message in the shared object, just as
	 * getNotification does.
	 */
	private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

		@Override
		public void launchApp(Context context, UMessage msg) {
			// Beyond the default handling in super, only a local summary string is built; no
			// shared state changes.
			super.launchApp(context, msg);

			String display_typestr = msg.display_type;
			String msg_idstr = msg.msg_id;
			String after_openstr = msg.after_open;
			String tickerstr = msg.ticker;
			Boolean play_vibratestr = msg.play_vibrate;
			String textstr = msg.text;
			String titlestr = msg.title;
			Boolean play_soundstr = msg.play_sound;
			long random_minstr = msg.random_min;
			String customstr = msg.custom;
			String extrastr = msg.extra.toString();
			String soundstr = msg.sound;

			String msgstr = "display_typestr= "
					+ display_typestr
					+ " msg_idstr="
					+ msg_idstr
					+ " after_openstr="
					+ after_openstr
					+ " tickerstr="
					+ tickerstr
					+ " play_vibratestr="
					+ play_vibratestr
					+ " textstr="
					+ textstr
					+ " titlestr="
					+ titlestr
					+ " play_soundstr="
					+ play_soundstr
					+ " random_minstr="
					+ random_minstr
					+ " customstr="
					+ customstr
					+ " extrastr="
					+ extrastr
					+ " soundstr="
					+ soundstr
					;

		}

		@Override
		public void openUrl(Context context, UMessage msg) {
			super.openUrl(context, msg);

			String display_typestr = msg.display_type;
			String msg_idstr = msg.msg_id;
			String after_openstr = msg.after_open;
			String tickerstr = msg.ticker;
			Boolean play_vibratestr = msg.play_vibrate;
			String textstr = msg.text;
			String titlestr = msg.title;
			Boolean play_soundstr = msg.play_sound;
			long random_minstr = msg.random_min;
			String customstr = msg.custom;
			String extrastr = msg.extra.toString();
			String soundstr = msg.sound;

			String msgstr = "display_typestr= "
					+ display_typestr
					+ " msg_idstr="
					+ msg_idstr
					+ " after_openstr="
					+ after_openstr
					+ " tickerstr="
					+ tickerstr
					+ " play_vibratestr="
					+ play_vibratestr
					+ " textstr="
					+ textstr
					+ " titlestr="
					+ titlestr
					+ " play_soundstr="
					+ play_soundstr
					+ " random_minstr="
					+ random_minstr
					+ " customstr="
					+ customstr
					+ " extrastr="
					+ extrastr
					+ " soundstr="
					+ soundstr
					;

		}

		@Override
		public void openActivity(Context context, UMessage msg) {
			// Runs the default handling first, then stores the message fields exactly as
			// getNotification does, including the partial update when a JSON key is missing.
			super.openActivity(context, msg);

			String display_typestr = msg.display_type;
			String msg_idstr = msg.msg_id;
			String after_openstr = msg.after_open;
			String tickerstr = msg.ticker;
			Boolean play_vibratestr = msg.play_vibrate;
			String textstr = msg.text;
			String titlestr = msg.title;
			Boolean play_soundstr = msg.play_sound;
			long random_minstr = msg.random_min;
			String customstr = msg.custom;
			String extrastr = msg.extra.toString();
			String soundstr = msg.sound;

			String msgstr = "display_typestr= "
					+ display_typestr
					+ " msg_idstr="
					+ msg_idstr
					+ " after_openstr="
					+ after_openstr
					+ " tickerstr="
					+ tickerstr
					+ " play_vibratestr="
					+ play_vibratestr
					+ " textstr="
					+ textstr
					+ " titlestr="
					+ titlestr
					+ " play_soundstr="
					+ play_soundstr
					+ " random_minstr="
					+ random_minstr
					+ " customstr="
					+ customstr
					+ " extrastr="
					+ extrastr
					+ " soundstr="
					+ soundstr
					;

			if (msg != null) {
				JSONObject jsonextra = new JSONObject(msg.extra);

				myda.AYundisplay_typestr = display_typestr;
				myda.AYunmsg_idstr = msg_idstr;
				myda.AYunafter_openstr = after_openstr;
				myda.AYuntickerstr = tickerstr;
				myda.AYunplay_vibratestr = play_vibratestr;
				myda.AYuntextstr = textstr;
				myda.AYuntitlestr = titlestr;
				myda.AYunplay_soundstr = play_soundstr;
				myda.AYunrandom_minstr = random_minstr;
				myda.AYuncustomstr = customstr;
				myda.AYunextrastr = extrastr;
				myda.AYunsoundstr = soundstr;

				try {

					String AYuntypestr = jsonextra.getString("type");
					String AYunuidstr = jsonextra.getString("uid");
					String AYunaccountstr = jsonextra.getString("account");

					myda.AYuntypestr = AYuntypestr;
					myda.AYunuidstr = AYunuidstr;
					myda.AYunaccountstr = AYunaccountstr;

					if (AYuntypestr.equals("2.1")) {
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				myda.AYundisplay_typestr = null;
				myda.AYunmsg_idstr = null;
				myda.AYunafter_openstr = null;
				myda.AYuntickerstr = null;
				myda.AYunplay_vibratestr = false;
				myda.AYuntextstr = null;
				myda.AYuntitlestr = null;
				myda.AYunplay_soundstr = false;
				myda.AYunrandom_minstr = 0;
				myda.AYuncustomstr = null;
				myda.AYunextrastr = null;
				myda.AYunsoundstr = null;

				myda.AYuntypestr = null;
				myda.AYunuidstr = null;
				myda.AYunaccountstr = null;
			}

			typestr = myda.AYuntypestr;
			uidstr = myda.AYunuidstr;
			accountstr = myda.AYunaccountstr;

			String msgstr1 = "display_typestr= "
					+ display_typestr
					+ " msg_idstr="
					+ msg_idstr
					+ " after_openstr="
					+ after_openstr
					+ " tickerstr="
					+ tickerstr
					+ " play_vibratestr="
					+ play_vibratestr
					+ " textstr="
					+ textstr
					+ " titlestr="
					+ titlestr
					+ " play_soundstr="
					+ play_soundstr
					+ " random_minstr="
					+ random_minstr
					+ " customstr="
					+ customstr
					+ " extrastr="
					+ extrastr
					+ " soundstr="
					+ soundstr
					+ " AYuntypestr="
					+ typestr
					+ " uidstr="
					+ uidstr
					+ " accountstr=" + accountstr
					;

		}

		/**
		 * 用户自定义处理
		 */
		@Override
		public void dealWithCustomAction(Context c, UMessage msg) {

			// Only a local summary string is built here; no shared state changes and no action is
			// taken.
			String display_typestr = msg.display_type;
			String msg_idstr = msg.msg_id;
			String after_openstr = msg.after_open;
			String tickerstr = msg.ticker;
			Boolean play_vibratestr = msg.play_vibrate;
			String textstr = msg.text;
			String titlestr = msg.title;
			Boolean play_soundstr = msg.play_sound;
			long random_minstr = msg.random_min;
			String customstr = msg.custom;
			String extrastr = msg.extra.toString();
			String soundstr = msg.sound;

			String msgstr = "display_typestr= "
					+ display_typestr
					+ " msg_idstr="
					+ msg_idstr
					+ " after_openstr="
					+ after_openstr
					+ " tickerstr="
					+ tickerstr
					+ " play_vibratestr="
					+ play_vibratestr
					+ " textstr="
					+ textstr
					+ " titlestr="
					+ titlestr
					+ " play_soundstr="
					+ play_soundstr
					+ " random_minstr="
					+ random_minstr
					+ " customstr="
					+ customstr
					+ " extrastr="
					+ extrastr
					+ " soundstr="
					+ soundstr
					;

		}
	};

	/**
	 * Turns the stored push extra into the arguments for yun_offline_Listinit. An empty string or
	 * the text "null" is skipped, and any parse or key error is caught and printed, so callers
	 * continue with the shared fields unchanged.
	 */
	private void initnewydjaddr() {
		try {
			if (extrastr != null && !extrastr.equals("")
					&& !extrastr.equals("null")) {
				String ayunextrastr = extrastr.toString().trim();
				// Removes the sound-URI and intent-URI entries, matched exactly as written, before
				// parsing; any other spelling of them stays in the text given to the parser.
				ayunextrastr = ayunextrastr
						.replace(
								"sound_uri=android.resource://com.quavalia.aka/raw/ydjlsh,",
								"");

				ayunextrastr = ayunextrastr
						.replace(
								"intent_uri=intent:#Intent;component=com.quavalia.aka/.MainActivity;end,",
								"");

				// Parsing comes before the emptiness check below, so an unparsable string throws
				// here and yun_offline_Listinit is not reached.
				JSONObject obj = JSONObject.fromString(ayunextrastr);
				if (!ayunextrastr.equals("") && ayunextrastr != null
						&& !ayunextrastr.equals("null")) {

					yun_offline_Listinit(obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SuccessResult(Object obj) {

	}

	/**
	 * Asks for microphone access with request code 1 when it is not granted; when it is already
	 * granted nothing happens.
	 */
	public void judge_permission() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.RECORD_AUDIO, }, 1);
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, and the keep-screen-on flag stops
		// the screen from sleeping while the call rings.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.newydj_js);
		myda = (app_newajia) getApplication();
		mContext = this;
		// Registered before the countdown thread starts, because the thread ends as soon as this
		// reference no longer points here.
		myda.AcitvityW_Newydj_js = this;

		isnewovertime = false;
		isnewsendjsexit = false;

		mImageView_hr = (ImageView) findViewById(R.id.newydj_jsayun_img_hr);

		ayun_ige_ath = (ImageView) findViewById(R.id.newydj_jsayun_ige_ath);
		ayun_ige_ata = (ImageView) findViewById(R.id.newydj_jsayun_ige_ata);
		ayun_tv_setaddr = (TextView) findViewById(R.id.newydj_jsayun_tv_setaddr);

		mAnimation_hr = (AnimationDrawable) mImageView_hr.getBackground();

		// Starting the animation is posted to the view's queue so it runs after the view is
		// attached, not during onCreate.
		mImageView_hr.post(new Runnable() {

			@Override
			public void run() {
				mAnimation_hr.start();

			}
		});

		ayun_ige_ath.setOnClickListener(newydj_js_ath_onclick);
		ayun_ige_ata.setOnClickListener(newydj_js_ata_onclick);

		// These copies must be made before initnewydjaddr, which reads extrastr.
		display_typestr = myda.AYundisplay_typestr;
		msg_idstr = myda.AYunmsg_idstr;
		after_openstr = myda.AYunafter_openstr;
		tickerstr = myda.AYuntickerstr;
		play_vibratestr = myda.AYunplay_vibratestr;
		textstr = myda.AYuntextstr;
		titlestr = myda.AYuntitlestr;
		play_soundstr = myda.AYunplay_soundstr;
		random_minstr = myda.AYunrandom_minstr;
		customstr = myda.AYuncustomstr;
		extrastr = myda.AYunextrastr;
		soundstr = myda.AYunsoundstr;

		typestr = myda.AYuntypestr;
		uidstr = myda.AYunuidstr;
		accountstr = myda.AYunaccountstr;

		String msgstr1 = "display_typestr= "
				+ display_typestr
				+ " msg_idstr="
				+ msg_idstr
				+ " after_openstr="
				+ after_openstr
				+ " tickerstr="
				+ tickerstr
				+ " play_vibratestr="
				+ play_vibratestr
				+ " textstr="
				+ textstr
				+ " titlestr="
				+ titlestr
				+ " play_soundstr="
				+ play_soundstr
				+ " random_minstr="
				+ random_minstr
				+ " customstr="
				+ customstr
				+ " extrastr="
				+ extrastr
				+ " soundstr="
				+ soundstr
				+ " AYuntypestr="
				+ typestr
				+ " uidstr="
				+ uidstr
				+ " accountstr="
				+ accountstr
				;

		initnewydjaddr();

		// The address is DD, TT and a combined room number. For example, CC 3 and FF 2 give 3 *
		// 100 + 2 = 302, so DD 1 and TT 5 become "1" + AYun_Gang_Str + "5" + AYun_Gang_Str +
		// "302".
		String addr_str = String.valueOf(myda.AYun_Local_ComDD)
				+ myda.AYun_Gang_Str + String.valueOf(myda.AYun_Local_ComTT)
				+ myda.AYun_Gang_Str
				+ String.valueOf(myda.AYun_Local_ComCC * 100 + myda.AYun_Local_ComFF);
		String isdeci = getSpStringForKey("PushcommunityNoName");
		String addr_name = "";
		if (addr_str != null && !addr_str.equals("null")
				&& !addr_str.equals("")) {
			addr_name = "来源: " + isdeci + myda.AYun_Gang_Str
					+ myda.AYun_Gang_Str + myda.AYun_Gang_Str + addr_str;
		} else {
			addr_name = "来源: " + myda.AYun_Gang_Str + myda.AYun_Gang_Str
					+ myda.AYun_Gang_Str + addr_str;
		}

		// Device types "0", "2" and "3" replace the address with a unit label; for the two
		// numbered types the index is appended. Type "1" and any other value keep the address
		// label.
		if ("0".equals(myda.AYundeviceTypestr)) {// 门口机

			if (addr_str != null && !addr_str.equals("null")
					&& !addr_str.equals(""))
				addr_name = "来源: " + isdeci + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + myda.AYun_Gang_Str
						+ "门口机";
			else
				addr_name = "来源: " + myda.AYun_Gang_Str + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + "门口机";
		}
		if ("2".equals(myda.AYundeviceTypestr)) {// 小区入口机

			if (addr_str != null && !addr_str.equals("null")
					&& !addr_str.equals(""))
				addr_name = "来源: " + isdeci + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + myda.AYun_Gang_Str + "小区入口机 "
						+ myda.AYun_Local_MM;
			else
				addr_name = "来源: " + myda.AYun_Gang_Str + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + "小区入口机 " + myda.AYun_Local_MM;
		}
		if ("3".equals(myda.AYundeviceTypestr)) {// 中心机

			if (addr_str != null && !addr_str.equals("null")
					&& !addr_str.equals(""))
				addr_name = "来源: " + isdeci + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + myda.AYun_Gang_Str + "中心机 "
						+ myda.AYun_Local_MM;
			else
				addr_name = "来源: " + myda.AYun_Gang_Str + myda.AYun_Gang_Str
						+ myda.AYun_Gang_Str + "中心机 " + myda.AYun_Local_MM;
		}

		Addr_name_str = addr_name;
		State_type_ID = myda.Bundle_NewYunJS_Stateindex;
		// Read after initnewydjaddr, so they hold whatever that step left in the shared object.
		DeviceState_type_ID = myda.AYun_Local_NN;
		IndexState_type_ID = myda.AYun_Local_MM;

		ayun_tv_setaddr.setText(Addr_name_str);
		// Marks a push screen as active; onDestroy clears it again only for the current screen.
		myda.AYun_IsNewJsYYTalkedOK = true;
		myda.shutpushsound();
		// The countdown starts only after every shared value above is in place, since it may close
		// the screen from its first check.
		t_newovertime = new thread_newovertime();
		t_newovertime.start();

		// The permission request comes last, so the countdown and the screen are already running
		// while the system dialog is shown.
		judge_permission();

	}
}
