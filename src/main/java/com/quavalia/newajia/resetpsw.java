/*
 * Runs the password reset screen for the account saved in preferences under the key account, which
 * onCreate reads once. Tapping the code label starts the same 120-second countdown as the sign-up
 * screen, and its handler starts runnable_getVcode about two seconds in. The confirm button starts
 * runnable_wjmm with the typed code and new password. Both runnables post outcome codes to
 * mHandler, which calls dissDilog and then either calls getyzmResult for the code reply or shows
 * the server's msg for the reset reply.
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

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class resetpsw extends BaseActivity {
	
	private app_newajia  myda;
	private Context  mContext;
	
	private String  Tag_resetpsw   =  "resetpsw";
	
	private TextView   tv_hqyzm;
	
	private EditText  resetpsw_et_newpsw,
			  resetpsw_et_yzm;
	
	private ImageView  ige_fanhui;
	
    private Button   btn_sure;
    
    private String     newyzm="验证码",
    		           account_str = "",
    		           passwsd_str = "",
    		           getyzms_str = "";
    int  yzmtime_id = 0;
    
    /**
     * Declared volatile so the countdown thread sees a change made on the UI thread. getyzm,
     * getyzmResult, MessageYZ_Handle and onDestroy all write it.
     */
    private volatile boolean isclickyzm = false;
    
    private messageyz_thread  t_messageyz = null;
    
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
	 * Clears the flag before the interrupt so the countdown exits, drops queued label messages,
	 * and releases the application reference set in onCreate.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		isclickyzm = false;
		if (t_messageyz != null)
		{
			t_messageyz.interrupt();
			t_messageyz = null;
		}
		MessageYZ_Handle.removeCallbacksAndMessages(null);
		
		if (myda.AcitvityW_Resetpsw != null) 
		{
			myda.AcitvityW_Resetpsw = null;
		}
		
	}

	
	/**
	 * Acts only on S0000, storing data as getyzms_str; other codes show nothing. data is read
	 * without a has check, so a success reply that lacks it reaches the catch, which cancels the
	 * countdown and restores the label.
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
								yzmstr    = "";
						
						if (json.has("errorCode"))
							errorStr    = json.getString("errorCode");
						
						if (errorStr.equals("S0000")) 
						{
							
							yzmstr    = json.getString("data");
							
							getyzms_str    = yzmstr;
							
						}
					}
				} 
				
				
				
				catch (Exception e)
				{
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
	 * Codes 220 and 330 come from runnable_getVcode, and 221 and 331 from runnable_wjmm. For 221
	 * it shows the msg field of the reset reply, and it only logs a reply that fails to parse or
	 * has no msg. 440 and 550 only call dissDilog.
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
			case 221:
				dissDilog();
				try
				{
					Toast.makeText(mContext, JSONObject.fromString(msg.obj.toString().trim()).getString("msg"), Toast.LENGTH_SHORT).show();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case 331:
				dissDilog();
				break;
			case 440:
			{
				dissDilog();
				
			}
			break;
			case 550:
				dissDilog();
				
				break;
			}
			;
		};
	};
	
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
	 * Sends action test with account_str, plus the code and new password read from the edit texts
	 * on the worker thread. The confirm button sends whatever is typed, including empty values.
	 */
	MyRunnable  runnable_wjmm = new MyRunnable(221, 331, mHandler, new IThreadCallback()
	{
		@Override
		public Object doInThread() throws Exception
		{
			JSONObject params = new JSONObject();
			
			String  
					accountstr = account_str,
					actionstr  = "test";
			
			params.put("action", actionstr);
			params.put("account", accountstr);
			params.put("vcode", resetpsw_et_yzm.getText().toString().trim());
			params.put("psw", resetpsw_et_newpsw.getText().toString().trim());
			
			
			return WebServiceHelper.sendnewajiapost_zhuchelogin("",
					"test", params.toString());
		}
	});
	
	
	@Override
	public void SuccessResult(Object obj)
	{
		
	}
	
	private View.OnClickListener  ige_fanhui_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			resetpsw.this.finish();
		}
	};
	
	private View.OnClickListener  btn_sure_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			void_runnable_wjmm();
		}
	};
	
	private View.OnClickListener  tv_hqyzm_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			getyzm();
		}
	};
	
	private  void  void_runnable_getVcode()
	{
		
		mThread = new Thread(runnable_getVcode);
		mThread.start();
		
	}
	
	private  void  void_runnable_wjmm()
	{
		
		mThread = new Thread(runnable_wjmm);
		mThread.start();
		
	}
	
	
	/**
	 * Checks the saved account, not a typed one. A missing value or one that is not 11 characters
	 * long shows a toast instead of starting the countdown.
	 */
	private void getyzm()
	{
		String  phone_str   = account_str;
		int phone_len   = phone_str.length();
		
		if (phone_str.equals("")  
				|| phone_str == null   
				|| phone_len <= 0 
				|| phone_len != 11) 
		{
			Toast.makeText(mContext, "手机号码请先注册", Toast.LENGTH_SHORT).show();
		} 
		else 
		{
			if (!isclickyzm) 
			{
				isclickyzm = true;
				account_str = phone_str;
				t_messageyz = new messageyz_thread();
				t_messageyz.start();
			}
			
		}
		
	}
	
/**
 * Uses the same timing as the sign-up countdown: 120 one-second steps, a label refresh on what 1,
 * a reset on what 2, and the code request posted when second reaches 118.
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
	 * Case 0 checks isclickyzm again, so a countdown cancelled within its first two seconds sends
	 * no code request.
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
					
						if (isclickyzm)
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
	 * Keeps the screen on instead of going fullscreen and registers as AcitvityW_Resetpsw. It
	 * loads the account last; the listeners set before that read it only when tapped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(
				 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.resetpsw);
		
		myda = (app_newajia) getApplication();
		
		mContext = resetpsw.this;
		
		myda.AcitvityW_Resetpsw = resetpsw.this;
		
		ige_fanhui = (ImageView)findViewById(R.id.resetpsw_ige_fanhui);
		
		resetpsw_et_newpsw = (EditText) findViewById(R.id.resetpsw_et_newpsw);
		
		resetpsw_et_yzm  = (EditText)findViewById(R.id.resetpsw_et_yzm);
		
		btn_sure =(Button) findViewById(R.id.resetpsw_btn_sure);
		
		tv_hqyzm = (TextView)findViewById(R.id.resetpsw_tv_hqyzm);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		btn_sure.setOnClickListener(btn_sure_onclick);
		tv_hqyzm.setOnClickListener(tv_hqyzm_onclick);
		
		account_str = getSpStringForKey("account");
		
		
	}

}
