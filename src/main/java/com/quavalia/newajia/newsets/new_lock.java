/*
 * Builds a screen from R.layout.new_lock with a return image and a back layout, and keeps the
 * application object pointing at this activity while it lives. The same pattern as the other
 * screens follows: a worker-thread "index" request whose replies return through mHandler to a JSON
 * parser that shows server messages as toasts. Closing happens through the return image or the
 * first back key press.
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

/**
 * @类名: 智能门锁
 */
public class new_lock extends BaseSocketAPPActivity{
	
	/**
	 * Set in onCreate; mContext is used as the toast context in the reply parser.
	 */
	private Context mContext;
	private Activity mActivity;
	private app_newajia myda;
	
	private TextView tv_ycks;
	private ImageView ige_fanhui;
	private LinearLayout ly_back;
	
	private String Tag_newlock = "newlock";

	/*
	 *                      返回处理信息事件
	 */
	protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            Log.d(Tag_newlock, "obj= " + msg.obj.toString().trim());
            // Replies tagged 101, 103 or 105 go to the parser as trimmed text, and other codes are
            // only logged.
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
    
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			// Ends the activity the same way as the back key, so onDestroy clears the application
			// reference either way.
			new_lock.this.finish();
		}
		
	};
	 
	private View.OnClickListener tv_ycks_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			
		}
		
	};

	//back键事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Consumes only the first back event; held-key repeats and other keys fall through to the
	    // superclass.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0){
	    	finish();
	        return true ;  
	    }  else{  
	    	return super .onKeyDown(keyCode, event);
	    }  
	       
	}
	
	/**
	 * mHandler is declared earlier in the class, so it is already initialized when this field
	 * initializer passes it on.
	 */
	MyRunnable runnable_ycks = new MyRunnable(101 ,
            102, mHandler, new IThreadCallback() {
 
				@Override
				public Object doInThread() throws Exception {
					JSONObject params = new JSONObject();
                    // The token is read from the stored key "token" when the thread runs and sent
                    // with action "index" and tid 8006.
                    String tokenstr = getSpStringForKey("token");
                    String actionstr = "index";
                    int tid = 8006;
					params.put("action", actionstr);
					params.put("token", tokenstr);
					params.put("tid", tid);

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
		// Clears the reference set in onCreate so the application object does not keep this
		// finished activity reachable.
		if (myda.AcitvityW_Newlock != null) {
			myda.AcitvityW_Newlock = null;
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
		if (msg != null) {
			String s = msg.toString();
			String msgstr = "";
			if (!s.equals("") && msg != null) {
				try {
					// Empty text and the literal replies "{}", "[]" and "[null]" are dropped
					// before JSON parsing.
					if (!msg.toString().equals("") && !msg.toString().equals("{}") && !msg.toString().equals("[]")
							&& !msg.toString().equals("[null]")) {
						JSONObject json = JSONObject.fromString(msg.toString());
						String errorCode = "";
						if (json.has("errorCode")) {
							// errorCode defaults to "", so a reply without it matches no branch
							// and shows nothing.
							errorCode = json.getString("errorCode");
						}
						// 错误码：提示服务器返回的信息
						if (errorCode.equals("E0001") || errorCode.equals("E0002") || errorCode.equals("E0003")
								|| errorCode.equals("E0004") || errorCode.equals("E0005") || errorCode.equals("E0006")
								|| errorCode.equals("E0007") || errorCode.equals("E0008") || errorCode.equals("E0009")
								|| errorCode.equals("E0010") || errorCode.equals("E9999")) {
							String msgstr1 = json.getString("msg");
							Toast.makeText(mContext, msgstr1, 0).show();
						}
						if (errorCode.equals("S0000")) {
							String actionstr = json.getString("action");
							// getInt throws into the catch if tid is missing or is not a number,
							// so nothing is shown for such replies.
							int tid = json.getInt("tid");
							if (actionstr.equals("switchNamesModify") && tid == 8043) {
								String msgstr1 = json.getString("msg");
								Toast.makeText(mContext, msgstr1, 0).show();
							}
							if (actionstr.equals("gWDeviceLoad") && tid == 8009) {
								if (json.has("msg")) {
									msgstr = json.getString("msg");
								}
								// When msg is absent, msgstr keeps its initial "" and an empty
								// short toast still appears.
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
		// Starts a fresh Thread on each call and keeps it in the inherited mThread field.
		mThread = new Thread(runnable_ycks);
		mThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView adds the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 标题显示方式
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置窗口属性:点亮屏幕
		setContentView(R.layout.new_lock);

		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = this;
		myda.AcitvityW_Newlock = this;
		
		ige_fanhui = (ImageView) findViewById(R.id.new_lock_ige_fanhui);
		ly_back = (LinearLayout) findViewById(R.id.new_lock_ly_back);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		// The back layout is bound to tv_ycks_onclick, while the return image is bound to the
		// listener that calls finish().
		ly_back.setOnClickListener(tv_ycks_onclick);
		
		
	}

}
