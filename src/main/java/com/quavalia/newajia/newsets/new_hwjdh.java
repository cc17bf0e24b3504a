/*
 * Presents a full-screen, keep-screen-on page closed by the back key or back image, and records
 * itself on the application object for its lifetime. Result_MSG_REVCEIDATA, reached directly or
 * through mHandler, ignores empty placeholders, parses the text as JSON and toasts the server's
 * msg for listed error codes or for three success action/tid pairs. runnable_ycks prepares an
 * index request carrying the stored token, which void_runnable_ycks runs on a new thread.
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

public class new_hwjdh extends BaseSocketAPPActivity{

	private Context mContext;
	private Activity mActivity;
		
	/**
	 * Log tag used when handleMessage prints each incoming object.
	 */
	private String Tag_newhwjdh="newhwjdh";

	/**
	 * Application object whose AcitvityW_Newhwjdh field points at this activity between onCreate
	 * and onDestroy.
	 */
	private app_newajia myda;
	
	private ImageView ige_fanhui;
	private LinearLayout ly_back;
	
	
	private TextView tv_ycks;
		
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Like the failure and error callbacks further down, this one is empty, so such socket events
	 * change nothing on screen.
	 */
	@Override
	public void Result_MSG_CONSUCCESS(Object t) {
		
	}

	@Override
	public void Result_MSG_CONNTFAILD(Object t) {
		
	}

	@Override
	public void Result_MSG_DISCONNECT(Object t) {
		
	}

	@Override
	public void Result_MSG_REVCEIDATA(Object t) {
		// Returns silently for null, empty, "{}", "[]" and "[null]"; any exception while parsing
		// or reading a missing key is printed and no toast appears.
		if (t!=null) {
			
			String tempmsg=t.toString();
			
			
		
			
		    if (tempmsg.equals("")) {
				
		    }else{
				
			
	    		if (t!=null) {
	    			try {
	    				
	    				if (t.toString().equals("")) {
	    					
	    				}else{
	    					if (t.toString().equals("{}")) {
	    		    			
	    		    		}else{
	    		    			if (t.toString().equals("[]")) {
	    		    			
	    		    			}else{
	    		    				if (t.toString().equals("[null]")) {
	    		    					
	    		    				   }
	    		    				else{
	    		    					JSONObject json = JSONObject.fromString(t
												.toString());
										String action="";
										String errorCode ="";
										String msg="";
										int tid=0;
										
										// A reply without errorCode leaves it empty, so neither
										// the failure nor the success branch runs.
										if (json.has("errorCode")) {
											errorCode = json.getString("errorCode");
										}
										// Each listed failure code toasts msg, e.g.
										// {"errorCode":"E9999","msg":"y"} shows y; if msg is
										// absent the catch absorbs the exception.
										if (errorCode.equals("E0001") || errorCode.equals("E0002")
												|| errorCode.equals("E0003")||errorCode.equals("E0004")
												|| errorCode.equals("E0005")||errorCode.equals("E0006")|| errorCode.equals("E0007")
												|| errorCode.equals("E0008")||errorCode.equals("E0009")
												|| errorCode.equals("E0010")||errorCode.equals("E9999")) {
											msg=json.getString("msg");
											Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
										}
										// Both action and tid are read; a toast appears only for
										// the pairs switchNamesModify/8043, gWDeviceLoad/8009 and
										// delDevice/8011.
										if (errorCode.equals("S0000")) {
											
											action=json.getString("action");
											tid=json.getInt("tid");
											
											if (action.equals("switchNamesModify")&&tid==8043) {
												msg=json.getString("msg");
												Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
											}
											
											if (action.equals("gWDeviceLoad")&&tid==8009) {
												// msg may be missing for this action; then the toast
												// shows an empty string.
												if(json.has("msg"))
												msg=json.getString("msg");
												Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
											}
											
											if (action.equals("delDevice")&&tid==8011) {
												msg=json.getString("msg");
												Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
											}
											
											
											
										}
	    		    				}
	    		    			}
	    		    		}
	    				
	    				 }
	    				
	    			} catch (Exception e) {
						e.printStackTrace();
					}
			      	
	    		}
	    	    
	    		
			
				 
				
				
		    }
		}	
	}

	@Override
	public void Result_MSG_SENDFAIILD(Object t) {
		
	}

	@Override
	public void Result_MSG_REVCFAIILD(Object t) {
		
	}

	@Override
	public void Result_MSG_SOCKETERRO(Object t) {
		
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
		// Clears the application's pointer so the destroyed activity is no longer reachable
		// through it.
		if (myda.AcitvityW_Newhwjdh != null) {
			myda.AcitvityW_Newhwjdh=null;
		}
	}

	@Override
	public void SuccessResult(Object t) {
		
	}
	/**
	 * Created without an explicit looper while the activity is constructed on the main thread, so
	 * messages and resulting toasts are handled there; it precedes runnable_ycks because that
	 * initializer passes it on.
	 */
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			Log.d(Tag_newhwjdh, "obj= " + msg.obj.toString().trim());

			// 101, 103 and 105 each pass the trimmed text to Result_MSG_REVCEIDATA; other codes
			// are only logged.
			switch (msg.what) {
			
			case 101:
			{
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
			}
				break;
			case 103:
			{
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
			}
				break;
			case 105:
			{
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
			}
				break;

			}
		}

	};
	
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();

		}
	};
	
	private View.OnClickListener tv_ycks_onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		}
	};
	
	MyRunnable runnable_ycks = new MyRunnable(101, 102, mHandler,
			new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					int tid=0;
					
					// Request {action: index, token, tid: 8006} is serialized and posted with an
					// empty first argument and action index; the reply goes back to the caller of
					// doInThread unparsed.
					JSONObject param = new JSONObject();

					String  tokenstr=getSpStringForKey("token");
					String  actionstr="index";
					tid=8006;
					param.put("action", actionstr);
					param.put("token", tokenstr);
					
					param.put("tid", tid);
					Object object = WebServiceHelper
							.sendnewajiapost(
									"",
									"index",
									param.toString());

					return object;
				}

			});
	
	/**
	 * A new thread is created per call; mThread holds only the most recent.
	 */
	private void void_runnable_ycks(){	
	
		mThread = new Thread(runnable_ycks);
		mThread.start();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// The no-title request has to precede setContentView, and screen-on applies only while
		// this window is visible.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.new_hwjdh);
		
		myda=(app_newajia) getApplication();
		
		mContext=this;
		mActivity=this;
		myda.AcitvityW_Newhwjdh=this;

		ige_fanhui=(ImageView) findViewById(R.id.new_hwjdh_ige_fanhui);
		ly_back=(LinearLayout) findViewById(R.id.new_hwjdh_ly_back);
		
		// The back image finishes the activity, while ly_back gets tv_ycks_onclick, whose onClick
		// body is empty, so tapping it does nothing.
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ly_back.setOnClickListener(tv_ycks_onclick);


	}
}
