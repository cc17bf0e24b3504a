/*
 * Shows a full-screen, keep-screen-on page whose back image or back key closes it, and registers
 * itself on the application object until it is destroyed. Text passed to Result_MSG_REVCEIDATA,
 * directly or from mHandler, skips empty placeholders, is parsed as JSON, and the server's msg is
 * toasted for listed error codes or three success action/tid pairs. runnable_ycks builds an index
 * request with the stored token, and void_runnable_ycks runs it on a worker thread.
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

public class new_hwds extends BaseSocketAPPActivity{

	private Context mContext;
	private Activity mActivity;
		
	private String Tag_newhwds="newhwds";

	/**
	 * Application object; onCreate stores this activity in its AcitvityW_Newhwds field and
	 * onDestroy clears it.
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
	 * These socket status callbacks, and the three after Result_MSG_REVCEIDATA, have empty bodies,
	 * so those events cause no reaction here.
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
		// Null, "", "{}", "[]" and "[null]" are ignored; anything else is parsed, and any parse
		// failure or missing key is caught and printed without a toast.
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
										
										// Without an errorCode key the code stays empty and
										// matches neither branch, so nothing is shown.
										if (json.has("errorCode")) {
											errorCode = json.getString("errorCode");
										}
										// For example {"errorCode":"E0003","msg":"x"} toasts x; a
										// failure reply lacking msg throws and ends in the catch.
										if (errorCode.equals("E0001") || errorCode.equals("E0002")
												|| errorCode.equals("E0003")||errorCode.equals("E0004")
												|| errorCode.equals("E0005")||errorCode.equals("E0006")|| errorCode.equals("E0007")
												|| errorCode.equals("E0008")||errorCode.equals("E0009")
												|| errorCode.equals("E0010")||errorCode.equals("E9999")) {
											msg=json.getString("msg");
											Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
										}
										// Success needs both action and tid; only
										// switchNamesModify/8043, gWDeviceLoad/8009 and
										// delDevice/8011 produce a toast.
										if (errorCode.equals("S0000")) {
											
											action=json.getString("action");
											tid=json.getInt("tid");
											
											if (action.equals("switchNamesModify")&&tid==8043) {
												msg=json.getString("msg");
												Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
											}
											
											if (action.equals("gWDeviceLoad")&&tid==8009) {
												// Here msg is optional; without it the toast shows
												// the empty string set above.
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
		// Drops the application's reference so it no longer keeps this destroyed activity
		// reachable.
		if (myda.AcitvityW_Newhwds != null) {
			myda.AcitvityW_Newhwds=null;
		}
	}

	@Override
	public void SuccessResult(Object t) {
		
	}
	/**
	 * Built with no explicit looper during activity construction on the main thread, so
	 * handleMessage and its toasts run there; it must be declared before runnable_ycks, whose
	 * initializer reads it.
	 */
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			Log.d(Tag_newhwds, "obj= " + msg.obj.toString().trim());

			// Codes 101, 103 and 105 forward the trimmed text; any other code is only logged.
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
					
					// Body is {action: index, token, tid: 8006}, sent as a JSON string with an
					// empty first argument and action name index; the raw reply is returned
					// unparsed.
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
	 * Each call starts a new thread and keeps only the latest in mThread.
	 */
	private void void_runnable_ycks(){	
	
		mThread = new Thread(runnable_ycks);
		mThread.start();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView, and the keep-screen-on flag lasts
		// only while this window is shown.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.new_hwds);
		
		myda=(app_newajia) getApplication();
		
		mContext=this;
		mActivity=this;
		myda.AcitvityW_Newhwds=this;

		ige_fanhui=(ImageView) findViewById(R.id.new_hwds_ige_fanhui);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);


	}
}
