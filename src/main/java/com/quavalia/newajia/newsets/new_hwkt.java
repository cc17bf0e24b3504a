/*
 * Builds a control screen from R.layout.new_hwkt with a temperature label, two temperature areas,
 * a separate layout, and nine groups of a layout, an image button and a text view, where the three
 * views of a group share one click listener. The application object holds a reference to this
 * activity from onCreate until onDestroy clears it. A worker thread started by void_runnable_ycks
 * posts an "index" request, and its result comes back through mHandler. mHandler passes reply text
 * to Result_MSG_REVCEIDATA, which parses it as JSON and shows server messages as toasts.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

/**
 * @类名: 红外空调
 */
public class new_hwkt extends BaseSocketAPPActivity{

	private ImageView ige_fanhui; //返回
	private TextView tv_wd; // 温度
	private RelativeLayout rl_addwd; //增加温度
	private RelativeLayout rl_jianwd; //减少温度
	private LinearLayout ly_pown;
	private LinearLayout ly_zl; //制冷
	private LinearLayout ly_zr; // 制热
	private LinearLayout ly_cs; // 抽湿
	private LinearLayout ly_sf; // 送风
	private LinearLayout ly_zd; // 自动
	private LinearLayout ly_fl0; // 风量0
	private LinearLayout ly_fl1; // 风量1
	private LinearLayout ly_fl2; // 风量2
	private LinearLayout ly_fl3; // 风量3
	private ImageButton ige_zl; // 制冷
	private ImageButton ige_zr; // 制热
	private ImageButton ige_cs; // 抽湿
	private ImageButton ige_sf; // 送风
	private ImageButton ige_zd; // 自动
	private ImageButton ige_fl0; // 风量0
	private ImageButton ige_fl1; // 风量1
	private ImageButton ige_fl2; // 风量2
	private ImageButton ige_fl3; // 风量3
	private TextView tv_zl; // 制冷
	private TextView tv_zr; // 制热
	private TextView tv_cs; // 抽湿
	private TextView tv_sf; // 送风
	private TextView tv_zd; // 自动
	private TextView tv_fl0; // 风量0
	private TextView tv_fl1; // 风量1
	private TextView tv_fl2; // 风量2
	private TextView tv_fl3; // 风量3
	
	/**
	 * mContext and mActivity both point to this activity once onCreate has run, and myda is the
	 * application object cast to app_newajia; none of them is set before onCreate.
	 */
	private Context mContext;
	private Activity mActivity;
	private app_newajia myda;
	
	/**
	 * Log tag for the line that mHandler writes for every message it handles, whatever its code.
	 */
	private String Tag_newhwkt = "newhwkt";
	/*
	 *                      返回处理信息事件
	 */
	protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            Log.d(Tag_newhwkt, "obj= " + msg.obj.toString().trim());
            // Codes 101, 103 and 105 all reach the same parser with the trimmed text of msg.obj,
            // so the parser has to work out from the JSON what kind of reply it got; any other
            // code is only logged.
            switch (msg.what) {
                case 101:
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;

                case 103:
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;

                case 105:
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;

                default:
                    break;
            }
        }
    };
    
   /**
    * The return image and the hardware back key both close the screen with finish(), so both leave
    * it the same way.
    */
   private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			new_hwkt.this.finish();
		}
		
	};
	
    private View.OnClickListener ly_zl_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
    };
    
    private View.OnClickListener ly_zr_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};
	
    private View.OnClickListener ly_cs_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};
	
    private View.OnClickListener ly_sf_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};
	
    private View.OnClickListener ly_zd_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};
	
    private View.OnClickListener ly_fl0_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};
	
    private View.OnClickListener ly_fl1_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};
	
    private View.OnClickListener ly_fl2_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};
	
    private View.OnClickListener ly_fl3_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};
	
    private View.OnClickListener ly_pown_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		}
	};

	//back键事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Only the first back key event is consumed, with repeat count 0; auto-repeats from a held
	    // key and all other keys go to the superclass handler.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0){
	    	finish();
	        return true ;  
	    }  else{  
	    	return super .onKeyDown(keyCode, event);
	    }  
	       
	}
	
	/**
	 * The runnable is built with codes 101 and 102 and mHandler. This field is declared below
	 * mHandler because field initializers run in source order, so mHandler already exists when it
	 * is passed here.
	 */
	MyRunnable runnable_ycks = new MyRunnable(101 ,
            102, mHandler, new IThreadCallback() {
 
				@Override
				public Object doInThread() throws Exception {
					// The request body is a JSON object, for example
					// {"action":"index","token":"<saved token>","tid":8006}; the token is read
					// from the stored value under key "token" each time the runnable runs.
					JSONObject params = new JSONObject();
                    String tokenstr = getSpStringForKey("token");
                    String actionstr = "index";
                    int tid = 8006;
					params.put("action", actionstr);
					params.put("token", tokenstr);
					params.put("tid", tid);

					// This runs on the thread started by void_runnable_ycks, so the network call
					// stays off the UI thread; the returned object is handed back unchanged for
					// MyRunnable to deliver.
					Object obj = WebServiceHelper.sendnewajiapost("", "index",
							params.toString());
					return obj;
				}

	});
	
	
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
		// onCreate stored this activity in the application object, and onDestroy clears that
		// reference so the long-lived application object no longer points at a destroyed activity.
		if (myda.AcitvityW_Newhwkt != null) {
			myda.AcitvityW_Newhwkt = null;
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
		// Accepts only non-null, non-empty text and skips the literal replies "{}", "[]" and
		// "[null]" before parsing, so empty results never reach the JSON parser.
		if (msg != null) {
			String s = msg.toString();
			String msgstr = "";
			if (!s.equals("") && msg != null) {
				try {
					if (!msg.toString().equals("") && !msg.toString().equals("{}") && !msg.toString().equals("[]")
							&& !msg.toString().equals("[null]")) {
						// Any parse failure or missing key below throws into the catch, which
						// prints the stack trace and shows nothing to the user.
						JSONObject json = JSONObject.fromString(msg.toString());
						String errorCode = "";
						// If the reply has no errorCode, it stays the empty string, which matches
						// neither the error list nor S0000, so no toast appears.
						if (json.has("errorCode")) {
							errorCode = json.getString("errorCode");
						}
						// 错误码：提示服务器返回的信息
						if (errorCode.equals("E0001") || errorCode.equals("E0002") || errorCode.equals("E0003")
								|| errorCode.equals("E0004") || errorCode.equals("E0005") || errorCode.equals("E0006")
								|| errorCode.equals("E0007") || errorCode.equals("E0008") || errorCode.equals("E0009")
								|| errorCode.equals("E0010") || errorCode.equals("E9999")) {
							String msgstr1 = json.getString("msg");
							// A duration of 0 is Toast.LENGTH_SHORT; the server's own "msg" text
							// is shown, and getString throws into the catch if that key is absent.
							Toast.makeText(mContext, msgstr1, 0).show();
						}
						// On success the action name and tid must both match. For example,
						// {"errorCode":"S0000","action":"delDevice","tid":8011,"msg":"ok"} shows
						// "ok", while the same reply with tid 8012 shows nothing.
						if (errorCode.equals("S0000")) {
							String actionstr = json.getString("action");
							int tid = json.getInt("tid");
							if (actionstr.equals("switchNamesModify") && tid == 8043) {
								String msgstr1 = json.getString("msg");
								Toast.makeText(mContext, msgstr1, 0).show();
							}
							if (actionstr.equals("gWDeviceLoad") && tid == 8009) {
								// Unlike the other branches, a missing msg key here is tolerated:
								// msgstr stays "" and an empty toast is shown instead of throwing.
								if (json.has("msg")) {
									msgstr = json.getString("msg");
								}
								Toast.makeText(mContext, msgstr, 0).show();
							}
							if (actionstr.equals("delDevice") && tid == 8011) {
								String msgstr1 = json.getString("msg");
								Toast.makeText(mContext, msgstr1, 0).show();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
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
	
	private void void_runnable_ycks(){
		// Each call starts a new Thread for the same runnable and stores it in the inherited
		// mThread field, replacing any earlier reference.
		mThread = new Thread(runnable_ycks);
		mThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after content is added; FLAG_KEEP_SCREEN_ON keeps the display awake
		// while this screen is in front.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 标题显示方式
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置窗口属性:点亮屏幕
		setContentView(R.layout.new_hwkt);

		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = this;
		// Registering here pairs with the reset in onDestroy, and myda must be assigned before
		// then because onDestroy reads it.
		myda.AcitvityW_Newhwkt = this;

		// 初始化组件 
		ige_fanhui = (ImageView) findViewById(R.id.new_hwkt_ige_fanhui); //返回
		tv_wd = (TextView)findViewById(R.id.new_hwkt_tv_wd); //温度
		rl_addwd = (RelativeLayout) findViewById(R.id.new_hwkt_rl_addwd);
		rl_jianwd = (RelativeLayout)findViewById(R.id.new_hwkt_rl_jianwd);
		ly_pown = (LinearLayout)findViewById(R.id.new_hwkt_ly_pown);
		ly_zl = (LinearLayout)findViewById(R.id.new_hwkt_ly_zl); //制冷
		ly_zr = (LinearLayout)findViewById(R.id.new_hwkt_ly_zr); //制热
		ly_cs = (LinearLayout)findViewById(R.id.new_hwkt_ly_cs); //抽湿
		ly_sf = (LinearLayout)findViewById(R.id.new_hwkt_ly_sf); //送风
		ly_zd = (LinearLayout)findViewById(R.id.new_hwkt_ly_zd); //自动
		ly_fl0 = (LinearLayout)findViewById(R.id.new_hwkt_ly_fl0); //风量
		ly_fl1 = (LinearLayout)findViewById(R.id.new_hwkt_ly_fl1); //风量
		ly_fl2 = (LinearLayout)findViewById(R.id.new_hwkt_ly_fl2); //风量
		ly_fl3 = (LinearLayout)findViewById(R.id.new_hwkt_ly_fl3); //风量
		ige_zl = (ImageButton)findViewById(R.id.new_hwkt_ige_zl); //制冷
		ige_zr = (ImageButton)findViewById(R.id.new_hwkt_ige_zr); //制热
		ige_cs = (ImageButton)findViewById(R.id.new_hwkt_ige_cs); //抽湿
		ige_sf = (ImageButton)findViewById(R.id.new_hwkt_ige_sf); //送风
		ige_zd = (ImageButton)findViewById(R.id.new_hwkt_ige_zd); //自动
		ige_fl0 = (ImageButton)findViewById(R.id.new_hwkt_ige_fl0); //风量
		ige_fl1 = (ImageButton)findViewById(R.id.new_hwkt_ige_fl1); //风量
		ige_fl2 = (ImageButton)findViewById(R.id.new_hwkt_ige_fl2); //风量
		ige_fl3 = (ImageButton)findViewById(R.id.new_hwkt_ige_fl3); //风量
		tv_zl = (TextView)findViewById(R.id.new_hwkt_tv_zl); //制冷
		tv_zr = (TextView)findViewById(R.id.new_hwkt_tv_zr); //制热
		tv_cs = (TextView)findViewById(R.id.new_hwkt_tv_cs); //抽湿
		tv_sf = (TextView)findViewById(R.id.new_hwkt_tv_sf); //送风
		tv_zd = (TextView)findViewById(R.id.new_hwkt_tv_zd); //自动
		tv_fl0 = (TextView)findViewById(R.id.new_hwkt_tv_fl0); //风量
		tv_fl1 = (TextView)findViewById(R.id.new_hwkt_tv_fl1); //风量
		tv_fl2 = (TextView)findViewById(R.id.new_hwkt_tv_fl2); //风量
		tv_fl3 = (TextView)findViewById(R.id.new_hwkt_tv_fl3); //风量
		// 添加点击事件
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		// Each group wires its layout, image button and text view to one listener, so a tap on any
		// part of the group runs the same handler.
		ly_zl.setOnClickListener(ly_zl_onclick); //制冷
		ly_zr.setOnClickListener(ly_zr_onclick); //制热
		ly_cs.setOnClickListener(ly_cs_onclick); //抽湿
		ly_sf.setOnClickListener(ly_sf_onclick); //送风
		ly_zd.setOnClickListener(ly_zd_onclick); //自动
		ige_zl.setOnClickListener(ly_zl_onclick); //制冷
		ige_zr.setOnClickListener(ly_zr_onclick); //制热
		ige_cs.setOnClickListener(ly_cs_onclick); //抽湿
		ige_sf.setOnClickListener(ly_sf_onclick); //送风
		ige_zd.setOnClickListener(ly_zd_onclick); //自动
		tv_zl.setOnClickListener(ly_zl_onclick); //制冷
		tv_zr.setOnClickListener(ly_zr_onclick); //制热
		tv_cs.setOnClickListener(ly_cs_onclick); //抽湿
		tv_sf.setOnClickListener(ly_sf_onclick); //送风
		tv_zd.setOnClickListener(ly_zd_onclick); //自动
		ly_fl0.setOnClickListener(ly_fl0_onclick); //风量
		ly_fl1.setOnClickListener(ly_fl1_onclick); //风量
		ly_fl2.setOnClickListener(ly_fl2_onclick); //风量
		ly_fl3.setOnClickListener(ly_fl3_onclick); //风量
		ige_fl0.setOnClickListener(ly_fl0_onclick); //风量
		ige_fl1.setOnClickListener(ly_fl1_onclick); //风量
		ige_fl2.setOnClickListener(ly_fl2_onclick); //风量
		ige_fl3.setOnClickListener(ly_fl3_onclick); //风量
		tv_fl0.setOnClickListener(ly_fl0_onclick); //风量
		tv_fl1.setOnClickListener(ly_fl1_onclick); //风量
		tv_fl2.setOnClickListener(ly_fl2_onclick); //风量
		tv_fl3.setOnClickListener(ly_fl3_onclick); //风量
		// ly_pown gets its own listener, and it is the only layout here without an image button or
		// text view wired alongside it.
		ly_pown.setOnClickListener(ly_pown_onclick);
		
	}

}
