/*
 * Shows a screen with only a back button and parses socket replies in Result_MSG_REVCEIDATA. Each
 * reply is read as JSON, and its errorCode picks the path: one of eleven listed error codes shows
 * the reply's msg as a toast, while S0000 shows msg only for three action and tid pairs. Any other
 * errorCode, or none, changes nothing. The activity registers itself in myda.AcitvityW_Test while
 * it lives.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

import net.sf.json.JSONObject;

/*测试界面*/
public class new_test extends BaseSocketAPPActivity {

	private String Tag_test = "test";
	private Activity mActivity;
	private Context  mContext;
	private app_newajia myda;
	
	private ImageView  ige_fanhui;
	
	/**
	 * The back arrow closes the screen with no other state change.
	 */
	private View.OnClickListener   ige_fanhui_onclick = new  View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			finish(); 
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Only the first back key event closes the screen; repeats go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { 
			finish();
		    return true; 
		}    
		
		return super.onKeyDown(keyCode, event);     
	}
	
	//设备更改
	private void  socketsenddeviceModify(){
	}

	@Override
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
		// Removes the application's reference to this activity.
		if(myda.AcitvityW_Test != null)
			myda.AcitvityW_Test = null;
	}

	@Override
	public void SuccessResult(Object result) {
	}	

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
		// A null or empty reply is ignored before any parsing.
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
				 // Skips replies that are empty JSON forms, so only content that may carry fields
				 // is parsed.
				 if(jsonstr.equals("")  || jsonstr.equals("{}") || jsonstr.equals("[]") || jsonstr.equals("[null]"))
				 {
					return ;
				 }
				 // Any exception from parsing or from reading fields below is caught at the end
				 // and printed, so a bad reply is dropped without a toast.
				 JSONObject  json =  JSONObject.fromString(result.toString()); 
				 
				 // Defaults to an empty string, so a reply without errorCode matches no branch
				 // below.
				 String   errorCode = "";
				 if(json.has("errorCode")){
					 errorCode = json.getString("errorCode");    
				 }
				 
				 // For any of these error codes the server's msg text is shown as a short toast.
				 if(	errorCode.equals("E0001")   ||  errorCode.equals("E0002")  ||  errorCode.equals("E0003") 
					||  errorCode.equals("E0004")   ||  errorCode.equals("E0005")   ||   errorCode.equals("E0006")
					||  errorCode.equals("E0007")   ||  errorCode.equals("E0008")  ||   errorCode.equals("E0009")	
					||  errorCode.equals("E0010")   ||  errorCode.equals("E9999") ){
					   	       String    msgstr  =  "";
							   msgstr  = json.getString("msg");
						 	   Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();  
				   }
				 	
				 		// Both action and tid must match; for example, action delDevice with tid
				 		// 8011 shows msg, but delDevice with any other tid shows nothing.
				 		if(errorCode.equals("S0000")){
 						String   actionstr = json.getString("action");    
 						int  		tid  = json.getInt("tid");  
 				        if(actionstr.equals("switchNamesModify") && tid == 8043){								  //设备信息更改命名
							 String   msgstr = json.getString("msg");
						 	 Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();  					 	
 						}else if(actionstr.equals("gWDeviceLoad") && tid == 8009){				                  //全部虚拟设备加载
 							     String  msgstr     = "";
 				                 // Here msg is optional; if it is absent the toast shows an empty
 				                 // string.
 				                 if(json.has("msg")){
									  msgstr   = json.getString("msg");   
 				                 }
 				                 if(json.has("epDatas")){
 				                	json.getString("epDatas");
 				                 }
							 	 Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();  
 						}else if(actionstr.equals("delDevice")			&& tid == 8011){      			          //删除短尾设备
 							     String msgstr = json.getString("msg");
							 	 Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();  
							
					    }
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
		setContentView(R.layout.new_test);
		myda =  (app_newajia) getApplication();
		mContext = this;
		mActivity = this;
		// Publishes this instance on the application object until onDestroy clears it.
		myda.AcitvityW_Test = this;		
	}

}
