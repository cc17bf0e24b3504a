/*
 * A test screen that builds JSON requests for an account server and a device gateway. Three
 * MyRunnable fields each assemble a fixed-value body for the login, register or plogin action and
 * post it through WebServiceHelper on a worker thread that a void_runnable_ method starts, with
 * mHandler passed along for the results. Three socket methods read the stored token and hid, build
 * commands for a switch and send them through the application object's tcpsendstr. Those methods
 * rely on onCreate having stored the application object in myda first.
 */
package com.quavalia.newajia;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.classtype.AYunSystemUtil;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class test extends BaseActivity{
	private String Tag_test="test";
	private ImageView ige_fanhui=null;
	private Context mContext=null;
	private app_newajia myda=null;
	//登录子线程
	MyRunnable runnable_login=new MyRunnable(221, 331, mHandler, new IThreadCallback(){

		// Runs on the thread started by void_runnable_login, so it may block on the network. The
		// returned object is this callback's result, handed back to MyRunnable.
		@Override
		public Object doInThread() throws Exception {
			
			String accountstr="13800000000";//账号
			String actionstr="login";//动作
			String vcodestr="1153";//验证码
			String osstr="android";//操作系统
			String mftstr=AYunSystemUtil.getDeviceBrand();
			// Brand and model are joined with a comma, so a brand X and model Y give "X,Y".
			String phoneTypestr=mftstr+","+AYunSystemUtil.getSystemModel();//手机品牌型号
		    String chidstr="chid";
		    
		    
		    // The login body carries action, account, vcode, os, phoneType and chid.
		    JSONObject params = new JSONObject();
		    params.put("action", actionstr);
			params.put("account", accountstr);
			params.put("vcode", vcodestr);
			params.put("os", osstr);
			params.put("phoneType", phoneTypestr);
			params.put("chid", chidstr);

			return WebServiceHelper.sendnewajiapost("", "login", params.toString());
	
		}
	});
	//注册子线程
	MyRunnable runnable_register=new MyRunnable(222, 332, mHandler, new IThreadCallback(){

		// Register differs from login only in sending psw instead of vcode and using the register
		// action and method name.
		@Override
		public Object doInThread() throws Exception {
			
			
		    String accountstr="13800000000";//账号
			String actionstr="register";//动作
			String pswstr="YOUR_PASSWORD";//密码
			String osstr="android";//操作系统
			String mftstr=AYunSystemUtil.getDeviceBrand();
			String phoneTypestr=mftstr+","+AYunSystemUtil.getSystemModel();//手机品牌型号
		    String chidstr="chid";
			JSONObject params = new JSONObject();
			params.put("action", actionstr);
			params.put("account", accountstr);
			params.put("psw", pswstr);
			params.put("os", osstr);
			params.put("phoneType", phoneTypestr);
			params.put("chid", chidstr);

			return WebServiceHelper.sendnewajiapost("", "register", params.toString());
	
		}
		
		
	});
	//plogin子线程
	MyRunnable runnable_plogin=new MyRunnable(223, 333, mHandler, new IThreadCallback(){

		// Sends the same fields as register; only the action and the method name passed to
		// sendnewajiapost change.
		@Override
		public Object doInThread() throws Exception {
			
		    String accountstr="13800000000";//账号
			String actionstr="plogin";//动作
			String pswstr="YOUR_PASSWORD";//密码
			String osstr="android";//操作系统
			String mftstr=AYunSystemUtil.getDeviceBrand();
			String phoneTypestr=mftstr+","+AYunSystemUtil.getSystemModel();//手机品牌型号
		    String chidstr="chid";
			JSONObject params = new JSONObject();
			params.put("action", actionstr);
			params.put("account", accountstr);
			params.put("psw", pswstr);
			params.put("os", osstr);
			params.put("phoneType", phoneTypestr);
			params.put("chid", chidstr);

			return WebServiceHelper.sendnewajiapost("", "plogin", params.toString());
	
		}
		
		
	});

	/**
	 * 发送命令
	 * @param CommandType_str 命令类型字符串
	 * @param rountids 路ID
	 * @param deviceId_str 设备ID
	 * @param OnTime_str 开关灯时间
	 * @param OffWaitTime_str 开关灯延时
	 */

	private void socketsendCommand_Scene(String CommandType_str,String rountids,String deviceId_str,String OnTime_str,String OffWaitTime_str){

		String actionstr="Command";//发命令
		
		// The body nests as {action, token, hid, tid:8042, data:{GwId, Action, Address,
		// EndpointId, CommandType, Command:{OnTime, OffWaitTime}}}, with hid sent both at the top
		// level and as GwId.
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");
		int tid = 8042;
		String action = actionstr;
		String hidstr=getSpStringForKey("hid");

		String CommandTypestr=CommandType_str;
		
		JSONObject Commands_params = new JSONObject();
		String OnTimestr=OnTime_str;
		String OffWaitTimestr=OffWaitTime_str;
		Commands_params.put("OnTime",OnTimestr);
		Commands_params.put("OffWaitTime",OffWaitTimestr);
		
		JSONObject data_params = new JSONObject();
		data_params.put("GwId", hidstr);
		data_params.put("Action", actionstr);
		data_params.put("Address", deviceId_str);
		data_params.put("EndpointId", rountids);
		data_params.put("CommandType", CommandTypestr);//命令类型字符串
		data_params.put("Command", Commands_params);
		
		
		
		
		params.put("action", action);
		params.put("token", tokenstr);
		params.put("hid", hidstr);
		params.put("tid", tid);
		params.put("data", data_params);
		
		
		// All three socket methods pass the same fixed codes and mHandler to tcpsendstr. myda is
		// null until onCreate runs, so calling this earlier throws.
		myda.tcpsendstr(action, params, 990, 991, 992, 993, 994, 995, 996, mHandler);
	
	}
	

	/**
	 * 修改开关名
	 * @param deviceIDstr
	 */
	private void socketsendswitchNamesModify(String deviceIDstr,String roun_id,String name){

		String actionstr="switchNamesModify";//修改
		
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");//token
		int tid = 8043;//ID
		String action = actionstr;//参数
		String deviceId=deviceIDstr;//设备ID


		params.put("action", action);
		params.put("token", tokenstr);
		params.put("deviceId", deviceId);
		params.put("tid", tid);
		
		
		JSONObject Commands_params = new JSONObject();
		
		
			// Only "1" to "4" add a key, so any other route id sends an empty switchNames object,
			// and a null roun_id throws on equals.
			if(roun_id.equals("1")){
				String EndpointId_1_str =name;//第一路
				Commands_params.put("EndpointId_1", EndpointId_1_str);
			}
			if(roun_id.equals("2")){
				String EndpointId_2_str =name;//第2路
				Commands_params.put("EndpointId_2", EndpointId_2_str);
			}
			if(roun_id.equals("3")){
				String EndpointId_3_str =name;//第3路
				Commands_params.put("EndpointId_3", EndpointId_3_str);
			}
			if(roun_id.equals("4")){
				String EndpointId_4_str =name;//第4路
				Commands_params.put("EndpointId_4", EndpointId_4_str);
			}
		
		// For example, roun_id "2" and name "Hall" give switchNames {"EndpointId_2":"Hall"}.
		params.put("switchNames", Commands_params);
		
		
		myda.tcpsendstr(action, params, 990, 991, 992, 993, 994, 995, 996, mHandler);
	
	}

	
	
	/**
	 * 获取开关名称列表
	 * @param deviceIDstr
	 */
	private void socketsendgetSwitchNames(String deviceIDstr){

		String actionstr="getSwitchNames";//获取列表
		
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");//token
		int tid = 8044;//ID
		String action = actionstr;//参数
		String deviceIdstr=deviceIDstr;//设备ID
		
		
		// Only the device id is sent with the token and tid 8044; the switch names are expected in
		// the reply handled through mHandler.
		params.put("action", action);
		params.put("token", tokenstr);
		params.put("deviceId", deviceIdstr);
		params.put("tid", tid);
		
		
		myda.tcpsendstr(action, params, 990, 991, 992, 993, 994, 995, 996, mHandler);
	
	}
	
	
	/**
	 * Each starter overwrites the inherited mThread, so it holds only the most recently started
	 * request thread.
	 */
	private void void_runnable_login() {
		mThread = new Thread(runnable_login); 
		mThread.start();
		
	}
	private void void_runnable_register() {
		mThread = new Thread(runnable_register); 
		mThread.start();
		
	}
	private void void_runnable_plogin() {
		mThread = new Thread(runnable_plogin); 
		mThread.start();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen; repeats from a held key fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK 
		       && event.getRepeatCount() == 0) {
			finish();
		    return true;
		  }
		return super.onKeyDown(keyCode, event);
	}
	
	/** Activity停止是执行 */
	protected void onStop() {
	    super.onStop();
	}

	/** Activity暂停是执行 */
	protected void onPause() {
	    super.onPause();
	}

	/** Activity恢复时执行 */
	protected void onResume() {
	    super.onResume();

	}

	/** Activity启动的时候执行 */
	protected void onStart() {
	    super.onStart();

	}
	
	/** Activity销毁时执行 */
	protected void onDestroy() {
	    super.onDestroy();
	    
	    // Clears the application's reference to this screen so the destroyed activity is not held
	    // after it closes.
	    if(myda.AcitvityW_Test!=null){
	    	myda.AcitvityW_Test=null;
	    }
	   
	}

	@Override
	public void SuccessResult(Object obj) {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The no-title feature must be requested before setContentView, or the framework throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	    		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.test);
	    myda=(app_newajia)getApplication();
	   
	    
	    
	}
	//处理点击事件的函数
	private View.OnClickListener ige_fanhui_onclick= new android.view.View.OnClickListener() {
		
		// Finishes the screen when a view using this listener is clicked.
		@Override
		public void onClick(View v) {
			
			finish();

		}
	}; 

	
}
