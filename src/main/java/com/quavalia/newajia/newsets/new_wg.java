/*
 * Runs a screen that binds a gateway to a house, or replaces the house's gateway, using the
 * gateway's address. On start it reads the house id, house name, mode and old gateway id from the
 * launching intent. It then sends six UDP claim broadcasts five seconds apart while a background
 * thread waits for a reply that carries CooAddress. The address field ends up showing that reply,
 * a scanned code result or, in bind mode, a saved address. The action button posts deviceCl, and
 * its reply, routed through mHandler into Result_MSG_REVCEIDATA, chains CommandNet when binding or
 * gwReplace when replacing.
 */
package com.quavalia.newajia.newsets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.common.zxing.CaptureActivity;
import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.UdpWgBroad;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.util.WebServiceHelper;

import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

/**
 * Uses the inherited mThread and socket callbacks; while alive, the instance is reachable from
 * other code through myda.AcitvityW_Newwg.
 */
public class new_wg extends BaseSocketAPPActivity{
	
	private Context mContext;
	private Activity mActivity;
	/**
	 * Application object holding state shared with other screens: WG_CooAddress, the refresh
	 * flags, the gateway list and the back-reference to this screen.
	 */
	private app_newajia myda;										//定义通用变量
	private String Tag_newwg = "new_wg";

	
	private String hidstr = "";										//定义hid
	private String housenamestr = "";								//定义房屋名字 
	private String gwIdstr = "";									//定义网关地址,从Sharepreferences里面获取
	/**
	 * Overwritten in onCreate from the intent extra wgtypeid; "0" selects binding and "1" selects
	 * replacing, and the button does nothing for any other value.
	 */
	private String typestr = "0";									//定义类型,默認為绑定网关
	
	private Timer udpovertimer = new Timer();						//定义timer,用来执行定时任务循环
	private TimerTask udpovertask;									//定义timertask,定时执行提交
	/**
	 * Combined with the counter limit of 5, this period yields six broadcasts at 0, 5, 10, 15, 20
	 * and 25 seconds.
	 */
	private int udpovertasktime = 5000;								//定义定时任务执行时间间隔 单位 ms
	/**
	 * Incremented on the timer thread and read by the reader thread's loop condition, so both stop
	 * together once it passes 5.
	 */
	private int counttimeid = 0;									//定义提交次数;
	/**
	 * Written by the reader thread and read by the main-thread handler, hence volatile; it stays
	 * empty when no reply carried CooAddress.
	 */
	private volatile String udpCooAddress = "";						//本次广播收到的协调器MAC
	/**
	 * Set once a scan result fills the address field, so the end-of-broadcast handler no longer
	 * overwrites what was scanned.
	 */
	private volatile boolean isScanned = false;						//是否已扫码获取网关地址
	
	/**
	 * Shared by all four senders: each void_runnable_* method writes it immediately before
	 * starting its thread, and that thread's doInThread reads it as the POST body.
	 */
	private String send_postparam = "";								//定义提交的参数 
	/**
	 * Taken from the intent extra gwId; used as the old id in gwReplace and to find the list entry
	 * removed after delDevice.
	 */
	private String oldwgmac = "";
	/**
	 * Set only by a replace-mode click, from the displayed address, and then sent as the new id in
	 * gwReplace.
	 */
	private String newwgmac = "";
	
	//绑定控件
	private ImageView ige_clear;									//定义清空图片
	private ImageView ige_saoyisao;									//定义扫一扫图片
	private ImageView ige_fanhui;									//定义返回图片
	private EditText et_wgdeviceId;									//定义网关号输入编辑框
	private EditText et_city;										//定义城市
	private Button btn_wgrl;										//定义入网按钮
	/**
	 * The address shown here is what the button sends, and what gets saved after a successful bind
	 * or replace.
	 */
	private TextView tv_wgdeviceId;									//定义网关mac地址
	private TextView tv_title;										//定义标题
	
	//定义handle事件 UDP广播结束后显示网关地址
		public Handler udpover_Handler = new Handler() {
			// Unless a code was scanned, after the broadcasts the address a gateway answered with
			// on this screen is shown; without an answer, the address saved for this hid is shown
			// when binding.
			public void handleMessage(Message msg) {
				// The timer task posts what 1 after its sixth tick; a scanned address blocks this
				// update.
				if (msg.what == 1 && !isScanned) {
					String strhid =  getSpStringForKey(hidstr+"gwId");					
					if(udpCooAddress.equals(""))
					{
						if(typestr.equals("0")) tv_wgdeviceId.setText(strhid);
					}
					else
					{
						tv_wgdeviceId.setText(udpCooAddress);
					}
				}
			}
		};
	
	// handle事件(须在下面的MyRunnable之前初始化)
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 990 to 996 come from the socket layer. 101, 103, 105 and 107 are the first
			// codes given to the four MyRunnables and all feed the same parser; the even codes 102
			// to 108 are ignored.
			switch (msg.what) {
			case 990: {    //连接成功
				dissDilog();    
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				myda.MySocketRunnable.sendBeatData();	// 发送心跳				
			}break;
			case 991: {		//连接失败
				dissDilog();
				Result_MSG_CONNTFAILD(msg.obj.toString().trim());
			}break;
			case 992: {		//连接断开
				dissDilog();
				Result_MSG_DISCONNECT(msg.obj.toString().trim());
			}break;
			case 993: {		//发送失败
				dissDilog();
				Result_MSG_SENDFAIILD(msg.obj.toString().trim());
			}break;
			case 994: {		//接收数据
				dissDilog();
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
			}break;
			case 995: {		//接收失败
				dissDilog();
				Result_MSG_REVCFAIILD(msg.obj.toString().trim());
			}break;
			case 996: {		//socket错误
				dissDilog();
				Result_MSG_SOCKETERRO(msg.obj.toString().trim());
			}break;
			case 101: {		//发送http成功后需要的handler
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
			}break;
			case 102: {	}  break;
			case 103: {		//发送http成功后需要的handler
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
			}break;
			case 104: { }   break;
			case 105: {		//发送http成功后需要的handler
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
			}break;
			case 106: {	}  break;
			case 107: {		//发送http成功后需要的handler
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
			}break;
			case 108: { }   break;
			}
		}
	};
	
	//绑定UDP广播 wg 上报协调器MAC
	public void UDPsendBeatData() {
		if (udpovertimer == null) {
			udpovertimer = new Timer();
		}
		if (udpovertask == null) {
			udpovertask = new TimerTask() {
				@Override
				public void run() {
					// The broadcast goes out before the limit check. Trace: ticks raise the
					// counter to 1 through 6, and only at 6 does the check pass, so six broadcasts
					// are sent in all.
					counttimeid = counttimeid + 1;
					udpwgbroad_send();
					if (counttimeid > 5) {
						Message msg = new Message();
						msg.what = 1;
						udpover_Handler.sendMessage(msg);
						// Cancels only this task; the timer itself is cancelled in onDestroy.
						this.cancel();
					}
				}
			};
		}
		udpovertimer.schedule(udpovertask, 0, udpovertasktime);
		udpwgbroad_read();
	}

	//接收网关应答, 协调器MAC存入WG_CooAddress
	public void udpwgbroad_read() {
		// Blocking reads run off the main thread, and the loop ends on the first reply containing
		// CooAddress, on a null read, or when the counter passes 5.
		new Thread() {
			public void run() {
				while (counttimeid <= 5) {
					String readstr = UdpWgBroad.getCommUtil(myda.AYun_Main_instance, myda).readBroadStr();
					if (readstr == null) {
						break;
					}
					try {
						JSONObject json = JSONObject.fromString(readstr);
						if (json.has("CooAddress")) {
							// Also stored in the application object because socketsendCommandNet
							// later reads the address from there.
							myda.WG_CooAddress = json.getString("CooAddress");
							udpCooAddress = myda.WG_CooAddress;
							break;
						}
					} catch (Exception e) {
						// A reply that isn't valid JSON is printed and skipped, and the loop keeps
						// reading.
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	//单次UDP广播发送
	public void udpwgbroad_send() { 
		// 绑定网关
		final String addrstr = "239.239.100.100";
		final int port = 6543;
		JSONObject params = new JSONObject();// 声明JSON对象
		String accountstr = getSpStringForKey("account");
		String actionstr = "Claiming";
		// The payload looks like {"action":"Claiming","userId":<saved account>,"tid":7001}.
		params.put("action", actionstr);
		params.put("userId", accountstr);
		params.put("tid", 7001);
		String sendstr = params.toString().trim();
		// Encoded with the platform default charset.
		final byte[] send_buf = sendstr.getBytes();
		final int len = send_buf.length;
		// Each broadcast is sent on a new thread because this method runs on the timer thread and
		// must not block it.
		new Thread() {
			public void run() {
				UdpWgBroad.getCommUtil(myda.AYun_Main_instance, myda).writeBroad(addrstr, port, send_buf, len);
			}
		}.start();
	}
	
	
	// deviceCl绑定
	private void socketsendgdeviceCl(String hid_str,String deviceId_str, String deviceName_str,
			String productId_str, int isgw_id,String gwId_str) {
		// Builds the deviceCl request from the given fields plus the saved token, with tid 8008;
		// the reply parser matches on that tid.
		JSONObject params = new JSONObject();// 声明JSON对象
		String tokenstr = getSpStringForKey("token");
		String actionstr = "deviceCl";
		String hid = hid_str;
		String deviceIdstr = deviceId_str;
		String deviceNamestr = deviceName_str;
		String productIdstr = productId_str;
		int isgw = isgw_id;
		int tid = 8008;
		String gwIdstr = gwId_str;
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("hid", hid);
		params.put("deviceId", deviceIdstr);
		params.put("deviceName", deviceNamestr);
		params.put("productId", productIdstr);
		params.put("isgw", isgw);
		params.put("tid", tid);
		params.put("gwId", gwIdstr);
		void_runnable_deviceCl(params);
	}
	
	private void void_runnable_deviceCl(JSONObject params) {
		send_postparam = params.toString();
		mThread = new Thread(runnable_deviceCl);
		mThread.start();
	}

	/**
	 * Posts deviceCl through WebServiceHelper on the worker thread and reports the result to
	 * mHandler under code 101.
	 */
	MyRunnable runnable_deviceCl = new MyRunnable(101, 102, mHandler,// 发送的handler接收的handler
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					String params = send_postparam;
					return (WebServiceHelper.sendnewajiapost("",
							"deviceCl", params.toString()));
				}
			});
	
	
	// CommandNet发送命令
	private void socketsendCommandNet() {
		// Sent only after a successful bind; its tid 8041 is what the reply parser matches.
		JSONObject params = new JSONObject();// 声明JSON对象
		String tokenstr = getSpStringForKey("token");
		String actionstr = "CommandNet";

		int tid = 8041;
		// The value from the UDP reply, or the displayed address copied in by the deviceCl success
		// branch just before this call.
		String Addressstr = myda.WG_CooAddress;		//刚绑定的网关
		String CommandTypestr  ="0101";
		
		String Durationstr  ="120";
		JSONObject Commands_params = new JSONObject();// 声明JSON对象
		// Nested as a JSON object under the key Command.
		Commands_params.put("Duration", Durationstr);
		
		
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("CommandType", CommandTypestr);
		params.put("tid", tid);
		params.put("Address",Addressstr);
		params.put("Command", Commands_params);
		
		void_runnable_CommandNet(params);
	}
	
	private void void_runnable_CommandNet(JSONObject str_params) {
		send_postparam = str_params.toString();
		mThread = new Thread(runnable_CommandNet);
		mThread.start();
	}
	
	MyRunnable runnable_CommandNet = new MyRunnable(103, 104, mHandler,// 发送的handler接收的handler 
		new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {
				String params = send_postparam;
				return (WebServiceHelper.sendnewajiapost("",
				"CommandNet", params.toString()));
				}
			});
	
	// 更换网关发送命令
	private void socketsendgwReplace(String oldstr_deviceId,String newstr_deviceId)
	{
		// Unlike deviceCl, which uses hidstr, the house id here is read from the saved preference
		// key hid.
		JSONObject params = new JSONObject();// 声明JSON对象
		String tokenstr = getSpStringForKey("token");
		String actionstr = "gwReplace";
		String str_hid =  getSpStringForKey("hid");
		String odeviceIdstr = oldstr_deviceId;
		String ndeviceIdstr = newstr_deviceId;
		int tid = 8052;
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("oGwId", odeviceIdstr);
		params.put("nGwId", ndeviceIdstr);
		params.put("hid", str_hid);
		params.put("tid", tid);
		void_runnable_gwReplace(params);
		
	}
	private void void_runnable_gwReplace(JSONObject str_params) {
		send_postparam = str_params.toString();
		mThread = new Thread(runnable_gwReplace);
		mThread.start();
	}
	
	/**
	 * Posts gwReplace and reports under code 105, which reaches the same parser.
	 */
	MyRunnable runnable_gwReplace = new MyRunnable(105, 106, mHandler,// 发送的handler接收的handler
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					String params = send_postparam;
					return (WebServiceHelper.sendnewajiapost("","gwReplace", params.toString()));
				}
			});
	
	
	// 按键点击
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the Android back key; only the first press closes the screen, and
		// auto-repeats go to the superclass.
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			finish();// 按返回键返回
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
		//销毁的时候清空实例引用
		if(myda.AcitvityW_Newwg!=null){
			myda.AcitvityW_Newwg = null;
		}
		if(udpovertimer!=null)
		{
			// Cancelling the timer also stops the broadcast task if it has not finished its six
			// ticks.
			udpovertimer.cancel();
			udpovertimer = null;
		}
		if(udpovertask!=null)
		{
			udpovertask = null;
		}
		
	}
	
	//父类回调
	@Override
	public void SuccessResult(Object obj) {
	}
	
	@Override
	public void Result_MSG_CONSUCCESS(Object obj) {
	}

	@Override
	public void Result_MSG_CONNTFAILD(Object obj) {
	}

	@Override
	public void Result_MSG_DISCONNECT(Object obj) {
	}

	@Override
	public void Result_MSG_SENDFAIILD(Object obj) {			//定义发送数据失败后调用的函数
	}
	@Override
	public void Result_MSG_REVCEIDATA(Object obj) {		//定义接收到信息后调用的函数
		// Empty payloads and empty JSON containers are dropped before parsing.
		if (obj == null || obj.toString().equals("") || obj == null) {
			return;
		}
		String json_string = obj.toString();
		try {
			if ((json_string.equals("")) || (json_string.equals("{}")) || (json_string.equals("[]"))
					|| (json_string.equals("[null]"))) {
				return;
			}
			JSONObject json = JSONObject.fromString(obj.toString());
			String errorCode = "";
			if (json.has("errorCode")) {
				errorCode = json.getString("errorCode");
			}
			// A missing errorCode stays "", so it matches neither the listed error codes nor S0000
			// and nothing is shown.
			if (errorCode.equals("E0001") || errorCode.equals("E0002") || errorCode.equals("E0003")
					|| errorCode.equals("E0004") || errorCode.equals("E0005")|| errorCode.equals("E0006")
					|| errorCode.equals("E0007") || errorCode.equals("E0008") || errorCode.equals("E0009")
					|| errorCode.equals("E0010") || errorCode.equals("E9999")) {
				String msgstr = json.getString("msg");
				Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
			}

			// On success, the action and tid pair selects the branch. Example:
			// {"errorCode":"S0000","action":"deviceCl","tid":8008,"msg":"ok"} in bind mode shows
			// the message, saves the address and sends CommandNet.
			if (errorCode.equals("S0000")) {
				String actionstr = json.getString("action");			
				int tid = json.getInt("tid");
				if(actionstr.equals("delDevice") && tid== 8011)
				{					
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
					// These flags are set on the application object so other screens see that
					// gateway data changed.
					myda.IsBangdiWg = true;
					myda.IsNewWgesb = true;
					myda.IsWgListSb = true;
					if(myda.mWgnrArrarGridItemList!=null)
					{						
						int size = myda.mWgnrArrarGridItemList.size();
						// The loop stops right after removing the first entry whose deviceId
						// equals oldwgmac, so the shifted indexes are never visited.
						for (int i = 0; i < size; i++) 
						{
							String deviceId_str = myda.mWgnrArrarGridItemList.get(i).getdeviceId().toString().trim();
							if(deviceId_str.equals(oldwgmac))
							{
								myda.mWgnrArrarGridItemList.remove(i);
								break;
							}
						}
					}
				}
				if(actionstr.equals("gwReplace") && tid== 8052)
				{					
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
					myda.IsBangdiWg = true;
					myda.IsNewWgesb = true;
					myda.IsWgListSb = true;
					// Saves the displayed address under several keys, including one prefixed by
					// hidstr, and blanks the scene and device caches both with and without that
					// prefix.
					myda.WG_CooAddress = tv_wgdeviceId.getText().toString().trim();
					setSharedPreferences("CooAddress", myda.WG_CooAddress);
			    	setSharedPreferences("gwId", myda.WG_CooAddress);
			    	setSharedPreferences("GwId", myda.WG_CooAddress);
			    	setSharedPreferences(hidstr+"gwId", myda.WG_CooAddress);	
			    	setSharedPreferences(hidstr+"AllQj", "");
			    	setSharedPreferences(hidstr+"CyQj", "");
			    	setSharedPreferences(hidstr+"CySb", "");	    	
			    	setSharedPreferences("AllQj", "");
			    	setSharedPreferences("CyQj", "");
			    	setSharedPreferences("CySb", "");
				}
				if(actionstr.equals("deviceCl") && tid== 8008)
				{					
					String msgstr = json.getString("msg");
					if(typestr.equals("0"))
					{
						Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
						myda.WG_CooAddress = tv_wgdeviceId.getText().toString().trim();
						setSharedPreferences("CooAddress", myda.WG_CooAddress);
				    	setSharedPreferences("gwId", myda.WG_CooAddress);
				    	setSharedPreferences("GwId", myda.WG_CooAddress);
				    	setSharedPreferences(hidstr+"gwId", myda.WG_CooAddress);	
				    	setSharedPreferences(hidstr+"AllQj", "");
				    	setSharedPreferences(hidstr+"CyQj", "");
				    	setSharedPreferences(hidstr+"CySb", "");	    	
				    	setSharedPreferences("AllQj", "");
				    	setSharedPreferences("CyQj", "");
				    	setSharedPreferences("CySb", "");
				    	socketsendCommandNet();
					}
					myda.IsBangdiWg = true;
					myda.IsNewWgesb = true;
					myda.IsWgListSb = true;
					if(typestr.equals("1"))
					{
						socketsendgwReplace(oldwgmac,newwgmac);
					}
				}
				if(actionstr.equals("CommandNet") && tid== 8041)
				{	
					// Any exception from parsing or from reading a key is caught at the end, which
					// skips the rest of the handling.
					String CommandType0101str = json.getString("CommandType");
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
					if(CommandType0101str.equals("0101"))
					{
						Toast.makeText(mContext, "允许设备入网成功", Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {			//定义接收数据失败后调用的函数
	}
	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {		//定义socket错误
	}
	
	

	//===========================================================定义扫一扫返回的值============================
	// 扫一扫
	private void saoyisao() {
		// When camera permission is not yet granted, this call only requests it with request code
		// 1 and does not open the scanner.
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {	
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);	
		}
		else
		{
			Intent i = new Intent();
    		i.setClass(this,CaptureActivity.class);
    		//二维码传递配置
    		i.putExtra("autoEnlarged", false);
    		// The same value 31 serves as the request code and as an extra; onActivityResult
    		// requires 31 for both requestCode and resultCode.
    		i.putExtra("resultCode", 31);	//调用值   
    		startActivityForResult(i, 31);
		}	
	}

	//解析返回的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
        // Needs request and result code 31 and a non-empty ssdata extra.
        if (requestCode == 31 && data!=null) {
        	try {
            	Bundle b = data.getExtras();
                if (resultCode == 31 && b.getString("ssdata")!=null && !b.getString("ssdata").equals("")) {//判断值
                	String ssdatastr = b.getString("ssdata");
                	
        			// Only text containing both braces is parsed as JSON; any other scan result is
        			// ignored.
        			boolean  fh_left = ssdatastr.contains("{");	//判断返回值是否含有{
        			boolean  fh_right = ssdatastr.contains("}");//判断返回值是否含有}
        			if(fh_left && fh_right)
        			{
						try {
							JSONObject json = JSONObject.fromString(ssdatastr.toString());
							String str_CooAddress = "";
							if (json.has("CooAddress")) {
								str_CooAddress = json.getString("CooAddress");				
							}
							// A JSON scan without CooAddress clears the field but still marks it
							// scanned.
							tv_wgdeviceId.setText(str_CooAddress);
							isScanned = true;
						} catch (Exception e) {
			
							e.printStackTrace();
						}
        			}		
                }
           } catch (Exception e) {

			e.printStackTrace();
		}
          
      } 
  }
	
	//===========================================================定义button事件=============================
	//定义清空图片按钮事件
	private OnClickListener ige_clear_onclick = new OnClickListener() {
		public void onClick(View v) {
			tv_wgdeviceId.setText("");
		}
	};
	//定义返回图片按钮事件
	private OnClickListener ige_fanhui_onclick = new OnClickListener() {
		public void onClick(View v) {
			finish();//按返回键返回	 
		}
	};
	//定义扫一扫图片按钮事件
	private OnClickListener ige_saoyisao_onclick = new OnClickListener() {
		public void onClick(View v) {
			saoyisao();
		}
	};
	//定义入网按钮事件
    private OnClickListener btn_wgrl_onclick = new OnClickListener() {
		public void onClick(View v) {	
			// Both modes need a non-empty address; replace mode differs only in also recording
			// newwgmac before sending.
			if(typestr.equals("0"))  //绑定网关
			{
				int len = tv_wgdeviceId.length();
				if(len>0)
				{
					String wgstr = tv_wgdeviceId.getText().toString().trim();
					String hid_str = hidstr;
					String deviceId_str = wgstr;
					String deviceName_str = housenamestr;
					// The gateway's own address doubles as its product id; isgw is 1 and gwId is
					// left empty.
					String productId_str = deviceId_str;
					int isgw_id = 1;
					String gwId_str = "";
					socketsendgdeviceCl(hid_str,deviceId_str,deviceName_str,productId_str,isgw_id,gwId_str);
				}
				else
				{
					Toast.makeText(mContext, "请先获取到网关mac", Toast.LENGTH_SHORT).show();
				}		
			}
			
			if(typestr.equals("1")) //更换网关
			{
				int len = tv_wgdeviceId.length();
				if(len>0)
				{
					String wgstr = tv_wgdeviceId.getText().toString().trim();
					String hid_str = hidstr;
					String deviceId_str = wgstr;
					String deviceName_str = housenamestr;
					String productId_str = deviceId_str;
					int isgw_id = 1;
					String gwId_str = "";
					newwgmac = wgstr;
					socketsendgdeviceCl(hid_str,deviceId_str,deviceName_str,productId_str,isgw_id,gwId_str);
				}
				else
				{
					Toast.makeText(mContext, "请先获取到网关mac", Toast.LENGTH_SHORT).show();
				}		
			}
		}
	};
		//=========================================(删除设备)=====================================================
		// delDevice
		private void socketsenddelDevice(String strdeviceId) {
			// Builds a delDevice request with tid 8011; its success branch in the parser removes
			// the oldwgmac entry from the shared list.
			JSONObject params = new JSONObject();// 声明JSON对象
			String tokenstr = getSpStringForKey("token");
			String actionstr = "delDevice";
			String deviceIdstr = strdeviceId;
			int tid = 8011;
			
			params.put("action", actionstr);
			params.put("token", tokenstr);
			params.put("deviceId", deviceIdstr);
			params.put("tid", tid);
			void_runnable_delDevice(params.toString());
		}
		
		private void void_runnable_delDevice(String str_params) {
			send_postparam = str_params;
			mThread = new Thread(runnable_delDevice);
			mThread.start();
		}

		/**
		 * Posts delDevice and reports under code 107 to the shared parser.
		 */
		MyRunnable runnable_delDevice = new MyRunnable(107, 108, mHandler,// 发送的handler接收的handler
				new IThreadCallback() {
					@Override
					public Object doInThread() throws Exception {
						String params = send_postparam;
						return (WebServiceHelper.sendnewajiapost("",
								"delDevice", params.toString()));
					}
				});
		
		//================================================================================================
	
	// =======================================(定义oncreate)=========================================================
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_wg);
				
		myda = (app_newajia) this.getApplication();
		mContext = this;
		mActivity = this;

		// Publishes this screen on the application object; onDestroy clears it.
		myda.AcitvityW_Newwg = this;
		
		// 绑定控件
		ige_clear = (ImageView) findViewById(R.id.new_wg_ige_clear);
		ige_saoyisao = (ImageView) findViewById(R.id.new_wg_ige_saoyisao);
		ige_fanhui = (ImageView) findViewById(R.id.new_wg_ige_fanhui);
		et_wgdeviceId = (EditText) findViewById(R.id.new_wg_et_wgdeviceId);
		et_city = (EditText) findViewById(R.id.new_wg_et_city);
		btn_wgrl = (Button) findViewById(R.id.new_wg_btn_wgrl);
		tv_wgdeviceId = (TextView) findViewById(R.id.new_wg_tv_wgdeviceId);
		tv_title = (TextView)findViewById(R.id.new_wg_tv_title);

		// 绑定事件
		ige_clear.setOnClickListener(ige_clear_onclick);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		btn_wgrl.setOnClickListener(btn_wgrl_onclick);
		ige_saoyisao.setOnClickListener(ige_saoyisao_onclick);

		// 获取intent值
		Intent i = getIntent();
		String hid_str = i.getStringExtra("hid");	
		String housename_str = i.getStringExtra("houseName");
		// Decides the mode; must be read before the title, button text and field are set below.
		typestr = i.getStringExtra("wgtypeid");
		oldwgmac = i.getStringExtra("gwId");
		newwgmac = "";
		// 设置区域
		hidstr = hid_str;
		housenamestr = housename_str;
		
		// The saved address for this house, shown at once in bind mode so a known address is
		// usable before the broadcasts end.
		gwIdstr = getSpStringForKey(hid_str+"gwId");
		et_city.setText(housenamestr);
		if(typestr.equals("0"))
		{
			tv_title.setText("绑定网关");
			btn_wgrl.setText("绑定网关");
			tv_wgdeviceId.setText(gwIdstr);
		}
		if(typestr.equals("1"))
		{
			tv_title.setText("替换网关");
			btn_wgrl.setText("替换网关");
			tv_wgdeviceId.setText("");			
		}
		// Started last so that hidstr and typestr are set before the end-of-broadcast handler
		// reads them.
		UDPsendBeatData();
	}
	
}
