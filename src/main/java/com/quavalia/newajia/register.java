/*
 * Runs the sign-up screen, where the user enters an 11-character phone number, asks for a
 * verification code, then submits the phone, password and code. Tapping the code label starts
 * messageyz_thread, a 120-second countdown that posts to MessageYZ_Handle, and about two seconds
 * in that handler starts runnable_getVcode on a new thread. Both network runnables post outcome
 * codes to mHandler, which calls dissDilog and passes the reply text to getyzmResult or
 * getregisterResult. The runnables read account_str, passwsd_str and getyzms_str from their worker
 * threads, so the UI thread must fill those fields before it starts a thread.
 */
package com.quavalia.newajia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class register extends BaseSocketActivity {

	private String  Tag_register    =        "register";
	
	private app_newajia  myda;
	
	private Context  mContext;
	
    private EditText   et_phone,
                       et_yzm,
                       et_psw,
                       et_surepsw;
    
    private TextView   tv_hqyzm;
    
    private Button     btn_zhuche;
    
    private ImageView  ige_fanhui;
    
    /**
     * newyzm is the prefix of the countdown label. The other three fields hold the phone, password
     * and code that the worker runnables read when they run.
     */
    private String     newyzm="验证码",
    		           account_str = "",
    		           passwsd_str = "",
    		           getyzms_str = "";
    
    /**
     * Seconds left in the countdown. messageyz_thread writes it and MessageYZ_Handle reads it to
     * draw the label.
     */
    int  yzmtime_id = 0;
    
    /**
     * Set while a countdown runs, and getyzm ignores taps while it is set. Clearing it ends the
     * countdown loop at its next check.
     */
    private boolean isclickyzm = false;
    
    private messageyz_thread  t_messageyz = null;
	
	/**
	 * Receives the outcome codes of the two MyRunnable instances. For 220 and 440 it parses the
	 * reply in obj; for 330 and 550 it only calls dissDilog.
	 */
	protected Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{

			switch (msg.what)
			{
			case 220:
				//验证码
				dissDilog();
				getyzmResult(msg.obj.toString().trim());
				break;
			case 330:
				//验证码
				dissDilog();
				break;
			case 440:
				//注册
				dissDilog();
				getregisterResult(msg.obj.toString().trim());
				break;
			case 550:
				//注册
				dissDilog();
				break;
			}
		};
	};
	
	
	/**
	 * Builds the register request from the fields the register button copied. 440 and 550 are the
	 * what codes that mHandler switches on for this request.
	 */
	MyRunnable  runnable_register = new MyRunnable(440, 550, mHandler, new IThreadCallback()
	{
		@Override
		public Object doInThread() throws Exception
		{
			JSONObject params = new JSONObject();
			
			String  
					accountstr      =    account_str,
					passwrdstr      =    passwsd_str,
					actionstr       =    "register",
					
					osstr           =    "android",
					mftstr          =    com.quavalia.newajia.classtype.AYunSystemUtil.getDeviceBrand(),
					phoneTypestr    =    mftstr +","+ com.quavalia.newajia.classtype.AYunSystemUtil.getSystemModel(),
					
					chidstr         =    "chid";
			
			params.put("action", actionstr);
			params.put("account", accountstr);
			params.put("psw", passwrdstr);
			params.put("vcode", getyzms_str);
			
			params.put("os", osstr);
			// phoneType is the device brand and model from AYunSystemUtil, joined by a comma.
			params.put("phoneType", phoneTypestr);
			params.put("chid", chidstr);
			
			return WebServiceHelper.sendnewajiapost_zhuchelogin("",
					"register", params.toString());
		}
	});
	
	MyRunnable  runnable_getVcode = new MyRunnable(220, 330, mHandler, new IThreadCallback()
	{
		@Override
		public Object doInThread() throws Exception
		{
			JSONObject params = new JSONObject();
			
			String  
					accountstr = account_str,
					actionstr  = "getVcode";
			
			params.put("action", actionstr);
			params.put("account", accountstr);
			
			
			return WebServiceHelper.sendnewajiapost_zhuchelogin("",
					"getVcode", params.toString());
		}
	});
	
	/**
	 * Parses the getVcode reply. Empty text and the literals {}, [] and [null] are skipped. For
	 * the listed E codes the server's msg is shown in a toast. For S0000 the data field (empty if
	 * absent) becomes getyzms_str and any msg is shown. Any other errorCode changes nothing.
	 */
	public void  getyzmResult(Object  obj) 
	{
		if (obj != null && !obj.toString().equals("")) 
		{
			
			if (obj != null) 
			{
				try 
				{
					if (!obj.toString().equals("")
							&& !obj.toString().equals("{}")
							&& !obj.toString().equals("[]")
							&& !obj.toString().equals("[null]"))
					{
						JSONObject json = JSONObject.fromString(obj.toString());
						
						String  errorStr = "",
								yzmstr    = "",
								msgstr   = "";
						
						if (json.has("errorCode"))
							errorStr    = json.getString("errorCode");
						
						if (errorStr.equals("E0001")
								|| errorStr.equals("E0002")
								|| errorStr.equals("E0003")
								|| errorStr.equals("E0004")
								|| errorStr.equals("E0005")
								|| errorStr.equals("E0006") 
								|| errorStr.equals("E0007")
								|| errorStr.equals("E0008") 
								|| errorStr.equals("E0009") 
								|| errorStr.equals("E0010")
								|| errorStr.equals("E9999"))
						{
							msgstr    = json.getString("msg");
							Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
						}
						
						if (errorStr.equals("S0000")) 
						{
							
							if (json.has("data")) 
								yzmstr    = json.getString("data");
							
							if (json.has("msg"))  
							{
								msgstr    = json.getString("msg");
								Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
							}
							
							getyzms_str    = yzmstr;
							
						}
					}
				} 
				
				
				
				catch (Exception e)
				{
					// A parse failure cancels the countdown. isclickyzm is cleared before the
					// interrupt so the loop exits instead of sleeping again, and the label is
					// reset so the user can ask again.
					e.printStackTrace();
					isclickyzm = false;
					if (t_messageyz != null)
						t_messageyz.interrupt();
					tv_hqyzm.setText("获取验证码");
					Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
				}

			}

		}

	}
	
	/**
	 * Applies the same reply checks as getyzmResult. On S0000 it stores the token, or an empty
	 * string when the reply has none, under the key token before the success toast.
	 */
	public void  getregisterResult(Object  obj) 
	{
		if (obj != null && !obj.toString().equals("")) 
		{
			
			if (obj != null) 
			{
				try 
				{
					if (!obj.toString().equals("")
							&& !obj.toString().equals("{}")
							&& !obj.toString().equals("[]")
							&& !obj.toString().equals("[null]"))
					{
						JSONObject json = JSONObject.fromString(obj.toString());
						
						String  errorStr = "",
								tokenstr = "",
								msgstr   = "";
						
						if (json.has("errorCode"))
							errorStr    = json.getString("errorCode");
						
						if (errorStr.equals("E0001")
								|| errorStr.equals("E0002")
								|| errorStr.equals("E0003")
								|| errorStr.equals("E0004")
								|| errorStr.equals("E0005")
								|| errorStr.equals("E0006") 
								|| errorStr.equals("E0007")
								|| errorStr.equals("E0008") 
								|| errorStr.equals("E0009") 
								|| errorStr.equals("E0010")
								|| errorStr.equals("E9999"))
						{
							msgstr    = json.getString("msg");
							Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
						}
						
						if (errorStr.equals("S0000")) 
						{
							
							if (json.has("token")) 
								tokenstr    = json.getString("token");
							
							setSharedPreferences("token", tokenstr);
							Toast.makeText(mContext, "注册成功", Toast.LENGTH_LONG).show();
							
						}
					}
				} 
				
				
				
				catch (Exception e)
				{
					e.printStackTrace();
					Toast.makeText(mContext, "注册失败", Toast.LENGTH_SHORT).show();
				}

			}

		}

	}
	
	private View.OnClickListener  tv_hqyzm_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			getyzm();
		}
	};
	
	private View.OnClickListener  btn_zhuche_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			String  phone_str   = et_phone.getText().toString().trim(),
					psw_str     = et_psw.getText().toString().trim(),
					yzm_str     = et_yzm.getText().toString().trim(),
					surepsw_str = et_surepsw.getText().toString().trim();
			
			// These lengths come from the raw fields, so surrounding spaces count. An 11-digit
			// number typed with a trailing space has length 12 and is rejected.
			int   phone_len     = et_phone.length(),
			       psw_len      = et_psw.length(),
			       surepsw_len  = et_surepsw.length();
			
			// Requires exactly 11 phone characters and non-empty password fields. The typed code
			// is not checked, so an empty code is sent as it is.
			if (   phone_str.equals("")  
				|| phone_str == null   
				|| phone_len <= 0 
				|| phone_len != 11 
				|| psw_len <= 0
				|| surepsw_len <= 0 )
			{
				Toast.makeText(mContext, "请输入完整信息", Toast.LENGTH_SHORT).show();
			} 
			else 
			{
				if (psw_str.equals(surepsw_str)) 
				{
					
					// These copies must happen before the thread starts, because runnable_register
					// reads them on its worker thread. The typed code replaces any value that
					// getyzmResult stored.
					account_str = phone_str;
					passwsd_str = psw_str;
					getyzms_str = yzm_str;
					
					void_runnable_register();
				}
				else 
				{
					Toast.makeText(mContext, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
				}
			}
			
		}
	};
	
	private View.OnClickListener  ige_fanhui_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			register.this.finish();
			
		}
	};
	
	
	
	/**
	 * Each call stores a new Thread in the inherited mThread field and starts it, so a repeated
	 * tap starts another request and replaces the reference.
	 */
	private void  void_runnable_register()
	{
		
		mThread = new Thread(runnable_register);
		mThread.start();
		
	}
	
	private void  void_runnable_getVcode()
	{
		
		mThread = new Thread(runnable_getVcode);
		mThread.start();
		
	}
	
	
	/**
	 * Checks the phone the same way the register button does, and starts a countdown only when
	 * none is running. MessageYZ_Handle sends the request later.
	 */
	private void getyzm()
	{
		String  phone_str   = et_phone.getText().toString().trim();
		int phone_len   = et_phone.length();
		
		if (phone_str.equals("")  
				|| phone_str == null   
				|| phone_len <= 0 
				|| phone_len != 11) 
		{
			Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} 
		else 
		{
			if (!isclickyzm) 
			{
				isclickyzm  = true;
				account_str = phone_str;
				t_messageyz = new messageyz_thread();
				t_messageyz.start();
			}
			
		}
		
	}
	
/**
 * Counts from 120 to 0 with one-second sleeps. Each step posts what 1 to refresh the label, and
 * reaching 0 posts what 2. The code request goes out when second is 118, at the top of the third
 * pass, about two seconds after the tap. An interrupt during sleep skips the decrement, and the
 * loop then ends because both callers of interrupt clear isclickyzm first.
 */
private class messageyz_thread extends Thread
{
		
		@Override
		public void run()
		{
			int second = 120;
			yzmtime_id = second;
			while (second > 0 && isclickyzm) 
			{
				
				// request the code once the countdown is under way
				if (second == 118)
				{
					Message msg = new Message();
					msg.what = 0;
					MessageYZ_Handle.sendMessage(msg);
				}
				
				try 
				{
					Thread.sleep(1000);
					second--;
					yzmtime_id = second;
					
					Message msg = new Message();
					msg.what = 1;
					MessageYZ_Handle.sendMessage(msg);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				
				if (second <= 0) 
				{
					Message msg = new Message();
					msg.what = 2;
					MessageYZ_Handle.sendMessage(msg);
				}
				
			}
			
		}
	}

	/**
	 * Runs on the UI thread. what 0 starts the getVcode thread, 1 shows newyzm with the seconds
	 * left, and 2 clears isclickyzm and restores the label. Example: after five steps yzmtime_id
	 * is 115 and the label reads 验证码(115).
	 */
	Handler  MessageYZ_Handle = new Handler()
	{
		
		@Override
		public void handleMessage(android.os.Message msg)
		{
			
			switch (msg.what)
			{
				case 0:
					{
					
						void_runnable_getVcode();
					}
					break;
				case 1:
					{ 
						tv_hqyzm.setText(newyzm+"("+yzmtime_id+")");
					}
					break;
				case 2:
					{ 
						isclickyzm = false;
						tv_hqyzm.setText("获取验证码");
					}
					break;
						
			}
		}
	};
	
	/**
	 * The first press of back closes the screen. Repeat events from a held key go to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	
	/**
	 * Stops the countdown by clearing the flag before the interrupt. It then drops queued
	 * MessageYZ_Handle messages so none update the label after the screen is gone, and releases
	 * the application-wide reference set in onCreate.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		isclickyzm = false;
		if (t_messageyz != null)
		{
			t_messageyz.interrupt();
		}
		MessageYZ_Handle.removeCallbacksAndMessages(null);
		
		if (myda.AcitvityW_Register != null) 
		{
			myda.AcitvityW_Register = null;
		}
		
	}


	/**
	 * requestWindowFeature must come before setContentView, as Android requires. The method also
	 * registers this activity on the application object as AcitvityW_Register and wires the three
	 * click listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(
				 WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.register);
		
		myda = (app_newajia) getApplication();
		
		mContext = register.this;
		
		myda.AcitvityW_Register = register.this;
		
		et_phone = (EditText)findViewById(R.id.register_et_phone);
		
		et_yzm = (EditText)findViewById(R.id.register_et_yzm);
		
		et_psw = (EditText)findViewById(R.id.register_et_psw);
		
		et_surepsw = (EditText)findViewById(R.id.register_et_surepsw);
		
		tv_hqyzm = (TextView)findViewById(R.id.register_tv_hqyzm);
		
		btn_zhuche = (Button)findViewById(R.id.register_btn_zhuche);
		
		ige_fanhui = (ImageView)findViewById(R.id.register_ige_fanhui);
		
		tv_hqyzm.setOnClickListener(tv_hqyzm_onclick);
		btn_zhuche.setOnClickListener(btn_zhuche_onclick);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
	}

	/**
	 * The socket callbacks from BaseSocketActivity do nothing on this screen.
	 */
	@Override
	public void SuccessResult(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_CONSUCCESS(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_CONNTFAILD(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_DISCONNECT(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_SENDFAIILD(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_REVCEIDATA(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_REVCFAIILD(Object obj)
	{
		
	}

	@Override
	public void Result_MSG_SOCKETERRO(Object obj)
	{
		
	}

}
