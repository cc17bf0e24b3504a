/*
 * Provides an on/off switch for the setting stored under the key Tsonoff, where "1" is on and any
 * other value is off. onCreate reads the stored value and shows the matching image and text. A tap
 * on the image or the text runs ige_setonoff_onclick, which re-reads the stored value, flips it
 * and writes the new value to storage and to myda.APP_Tsonoff. A Handler routes socket message
 * codes to the Result_MSG_* callbacks, where Result_MSG_REVCEIDATA shows error messages from JSON
 * replies.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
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

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

import net.sf.json.JSONObject;

//推送管理
public class new_tssz  extends BaseSocketAPPActivity{   
	
	private String Tag_newtssz = "new_tssz";
	private Activity mActivity = null;
	private Context mContext;
	private app_newajia myda;
	
	private ImageView ige_fanhui;
	private ImageView ige_setonoff;
	private TextView tv_set;
	
	/**
	 * Working copy of the switch state; it is reloaded from storage before each use rather than
	 * trusted.
	 */
	String tsonoff = "0";
	
	private View.OnClickListener ige_setonoff_onclick = new  View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Re-reading storage keeps the toggle in step with the stored value. If the stored
			// value is "1", the switch shows off and "0" is written; any other value shows on and
			// "1" is written.
			tsonoff = getSpStringForKey("Tsonoff");
			if(tsonoff.equals("1")){   //当前是开
				ige_setonoff.setImageResource(R.drawable.ayun_setsoff);
				tv_set.setText(myda.AYun_Name_YunCloseState);
				setSharedPreferences("Tsonoff", "0");
				// Mirrors the new state onto the application object so other code can read it
				// without storage.
				myda.APP_Tsonoff = "0";
			}else{             //当前是关
				ige_setonoff.setImageResource(R.drawable.ayun_setson);
				tv_set.setText(myda.AYun_Name_YunOpenState);
				setSharedPreferences("Tsonoff", "1");
				myda.APP_Tsonoff = "1";
			}
		}
	};
	
	private View.OnClickListener ige_fanhui_onclick = new  View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { 
			finish();
		    return true; 
		}    
		
		return super.onKeyDown(keyCode, event);     
	}
	
	protected void onStop() 
	{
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
		// Clears AcitvityW_Newrcsz, the same field onCreate sets to this instance.
		if(myda.AcitvityW_Newrcsz != null)
			myda.AcitvityW_Newrcsz = null;
	}

	public void SuccessResult(Object result) {		
	}
	
	/**
	 * Handles the same 990 to 996 codes as the other socket screens, and 990 also sends a beat.
	 * Code 10001 only dismisses the dialog, 101 passes msg.obj to Result_MSG_REVCEIDATA without
	 * dismissing it, and 102 and unknown codes do nothing; every code that touches msg.obj needs
	 * it non-null.
	 */
	protected Handler  mHandler = new Handler() {
		public void handleMessage(Message msg) {
			 switch (msg.what) {
			 	case 990:
			 		 dissDilog();
			    	 Result_MSG_CONSUCCESS(msg.obj.toString().trim());
			    	 myda.MySocketRunnable.sendBeatData();
			    	 break;			    	 
	            case 991:
	            	 dissDilog();
	            	 Result_MSG_CONNTFAILD(msg.obj.toString().trim());
	            	 break;
	            case 992:
	            	 dissDilog();
	            	 Result_MSG_DISCONNECT(msg.obj.toString().trim());
	            	 break;
	            case 993:
	            	 dissDilog();
	            	 Result_MSG_SENDFAIILD(msg.obj.toString().trim());
	            	 break;
	            case 994:
	            	 dissDilog();
	            	 Result_MSG_REVCEIDATA(msg.obj.toString().trim());
	            	 break;
	            case 995:
	            	 dissDilog();
	            	 Result_MSG_REVCFAIILD(msg.obj.toString().trim());
	            	 break;
	            case 996:
	            	 dissDilog();
	            	 Result_MSG_SOCKETERRO(msg.obj.toString().trim());
	            	 break; 
	            case 10001:
		            	     dissDilog();
			            	 break;
	            case 101:
	            	         Result_MSG_REVCEIDATA(msg.obj.toString().trim());
	            	         break;
	            case 102:
	            	        break;
	            default:
	            	 break;
			 }
		}	
	};
	
	@Override
	public void Result_MSG_CONSUCCESS(Object result) {
	}

	@Override
	public void Result_MSG_CONNTFAILD(Object result) {
		
	}

	@Override
	public void Result_MSG_DISCONNECT(Object result) {
		
	}

	@Override
	public void Result_MSG_SENDFAIILD(Object result) {
		
	}

	@Override
	public void Result_MSG_REVCEIDATA(Object result) {
		// A null or empty reply is ignored before parsing.
		if(result == null || result.toString().equals(""))
		{
			return ;
		}
		if(result == null  )
		{
			return ;
		}
		
		try {
			     String     jsonstr = result.toString();
				 // Empty JSON forms are skipped so only replies with content reach the parser.
				 if(jsonstr.equals("")  || jsonstr.equals("{}") || jsonstr.equals("[]") || jsonstr.equals("[null]"))
				 {
					return ;
				 }
				 
				 
				 // Any exception from parsing or from reading a field is caught at the end and
				 // printed, which drops the reply.
				 JSONObject  json =  JSONObject.fromString(result.toString()); 
				 
				 String   errorCode = "";
				 if(json.has("errorCode")){
					 errorCode = json.getString("errorCode");    
				 }
				 
				 // An absent errorCode stays an empty string and matches none of these, so only
				 // the listed error codes show the reply's msg as a toast.
				 if(	errorCode.equals("E0001")   ||  errorCode.equals("E0002")  ||  errorCode.equals("E0003") 
					||  errorCode.equals("E0004")   ||  errorCode.equals("E0005")   ||   errorCode.equals("E0006")
					||  errorCode.equals("E0007")   ||  errorCode.equals("E0008")  ||   errorCode.equals("E0009")	
					||  errorCode.equals("E0010")   ||  errorCode.equals("E9999") ){
					   	       String    msgstr  =  "";
							   msgstr  = json.getString("msg");
						 	   Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();  
				   }
				 	
				 		// For S0000 replies only action and tid are read; nothing on screen
				 		// changes.
				 		if(errorCode.equals("S0000")){
 						json.getString("action");    
 						json.getInt("tid");  
  			     } 
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Result_MSG_REVCFAIILD(Object result) {
	}

	@Override
	public void Result_MSG_SOCKETERRO(Object result) {
	}

	@Override
	protected  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.new_tssz);
		myda =  (app_newajia) getApplication();		
		mContext = this;
		mActivity = this;
		myda.AcitvityW_Newrcsz = this;
		ige_fanhui = (ImageView)findViewById(R.id.new_tssz_ige_fanhui);
		ige_setonoff = (ImageView)findViewById(R.id.new_tssz_ige_setonoff);
		tv_set  = (TextView)findViewById(R.id.new_tssz_tv_set);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_setonoff.setOnClickListener(ige_setonoff_onclick);
		// The image and the text share one listener, so tapping either one flips the setting.
		tv_set.setOnClickListener(ige_setonoff_onclick);
		
		// The first display follows storage: "1" shows the on image and text, and anything else
		// shows off.
		tsonoff = getSpStringForKey("Tsonoff");
		if(tsonoff.equals("1")){
			ige_setonoff.setImageResource(R.drawable.ayun_setson);
			tv_set.setText(myda.AYun_Name_YunOpenState);
		}else{
			ige_setonoff.setImageResource(R.drawable.ayun_setsoff);
			tv_set.setText(myda.AYun_Name_YunCloseState);
		}
	}

}
