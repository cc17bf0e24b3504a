/*
 * Runs a phone-number login screen. The user asks for a verification code, types it in, and the
 * number and code are posted to the server on a worker thread; the reply comes back to the UI
 * thread through mHandler. Asking for a code starts messageyz_thread, a 120-second countdown that
 * posts ticks to MessageYZ_Handle, which sends the real request after two ticks and redraws the
 * countdown label each second. On a successful login reply, savetokenResult stores the account,
 * token and saved-password choice, then opens Main. The fields account, passwsd and yzmstrs are
 * set on the UI thread before a worker reads them, and isclickyzm is shared by the countdown
 * thread and the UI.
 */
package com.quavalia.newajia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.classtype.AYunSystemUtil;
import com.quavalia.newajia.newsets.new_web;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

/**
 * Because it extends BaseSocketActivity, it must supply the Result_MSG_* and SuccessResult
 * callbacks; every one of them is empty below, so socket events do nothing on this screen.
 */
public class newlogin extends BaseSocketActivity
{
	
	private Context mContext;
    private app_newajia myda;	
    private String Tag_newlogin = "newlogin";
	/**
	 * Phone number read by the worker runnables; on success it is also written to shared
	 * preferences under "account".
	 */
	private String account = "";
	/**
	 * Password sent by runnable_pnewlogin and, when the save box is ticked, written back to
	 * preferences by savetokenResult.
	 */
	private String passwsd = "";
	private String yzmstrs = "";
    private TextView tv_yhxy;
    private TextView tv_yszc;
    private EditText etuser,etpsw;//定义用户名/密码的输入框对象
    private EditText et_yzm;
    private Button btn_newlogin;//登陆按钮
    private Button btn_zhuche;//注册按钮
    private TextView tvforgetpsw;//忘记密码按钮
    private CheckBox ch_savepsd;//是否保存密码
    private CheckBox chb_argee;//是否同意协议
    private ImageView ige_wx;
    private ImageView ige_qq;
    /**
     * Holds the data field of a successful code-request reply.
     */
    private String getyzms_str = ""; 
    private TextView tv_hqyzm;
    private String newyzm = "验证码";
    /**
     * Seconds left in the countdown; the countdown thread writes it and MessageYZ_Handle reads it
     * to build the label.
     */
    private int yzmtime_id = 0;
    /**
     * True while a countdown is running; it also acts as the stop signal for messageyz_thread's
     * loop.
     */
    private boolean isclickyzm = false;
    private messageyz_thread t_messageyz = null;
    private TextView tv_mmdl;
    private TextView tv_sbdyzm;    
    
	/**
	 * Created as an activity field, so it runs on the UI thread; its what codes match the
	 * MyRunnable pairs below: 101/102 for code login, 220/330 for the code request, 223/333 for
	 * password login.
	 */
	protected Handler mHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			    case 101:   //验证码登录成功
			    	// Every case dismisses the progress dialog first, so the dialog closes whether
			    	// the request succeeded or failed.
			    	dissDilog();
			    	savetokenResult(msg.obj.toString().trim());
			    	break;
			    case 102:   //验证码登录失败
			    	dissDilog();
			    	Toast.makeText(mContext, "登录失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
			    	break;
			    case 220:   //获取验证码成功
			    	dissDilog();
			    	getyzmResult(msg.obj.toString().trim());			    	
			    	break;
				case 223:   //密码登录成功
					dissDilog();
					savetokenResult(msg.obj.toString().trim());
					break;
			    case 330:   //获取验证码失败
			    	dissDilog();
			    	break;
				case 333:   //密码登录失败
					dissDilog();
					break;
			    default:
				    
		    }
		}
	};	
	/**
	 * Parses the code-request reply; error codes show the server's msg, and S0000 keeps the data
	 * and shows msg.
	 */
	public void getyzmResult(Object obj)
	{
		try 
		{		
			if(obj != null && !obj.toString().equals("") && obj != null)
			{		
				// A reply that is empty or exactly {}, [] or [null] is dropped with no toast and
				// no change to the countdown.
				if(!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]") && !obj.toString().equals("[null]"))
				{
					JSONObject json = JSONObject.fromString(obj.toString());
					String errorCode = "";
					if(json.has("errorCode"))
					{
						errorCode = json.getString("errorCode");
					}			
					// For a listed error code the server's msg is shown; a code outside this list
					// and not S0000 gives the user no feedback.
					if(errorCode.equals("E0001") || errorCode.equals("E0002") 
							|| errorCode.equals("E0003") || errorCode.equals("E0004") 
								|| errorCode.equals("E0005") 
								|| errorCode.equals("E0006")
								|| errorCode.equals("E0007")
								|| errorCode.equals("E0008")
								|| errorCode.equals("E0009")
								|| errorCode.equals("E0010")
								|| errorCode.equals("E9999"))
					{
						String msgstr = json.getString("msg");
						Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
					}
					if(errorCode.equals("S0000"))
					{
						String yzmstr = "";
						if(json.has("data"))
						{
							yzmstr = json.getString("data");
						}
						
						if(json.has("msg"))
						{
							String msgstr = json.getString("msg");
							Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
						}
						
						getyzms_str = yzmstr;				
					}
				}
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			isclickyzm = false;
			if(t_messageyz != null)
			{
				t_messageyz.interrupt();
			}
			tv_hqyzm.setText("获取验证码");
			Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
		}		
	}	
	private void getyzm()
	{
		String phone_str = etuser.getText().toString().trim();
		// length() counts the untrimmed text, so a number with a trailing space gives 12 and is
		// rejected even though phone_str is 11 digits.
		int phone_len = etuser.length();
		if(phone_str.equals("") || phone_str == null || phone_len <= 0 
				|| phone_len != 11)
		{
			Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// isclickyzm stays true for the whole countdown, so repeat taps are ignored until
			// message 2 or an error clears it.
			if(!isclickyzm)
			{
				isclickyzm = true;
				// account is set before the thread starts, because runnable_getVcode reads it on
				// another thread two seconds later.
				account = phone_str;
				t_messageyz = new messageyz_thread(); 
				t_messageyz.start();
			}		
			
		}	
	}	
	private void void_runnable_getVcode()
	{
		// Runs the code request off the UI thread; it is started only from MessageYZ_Handle case
		// 0.
		mThread = new Thread(runnable_getVcode);
		mThread.start();
	}
	/**
	 * Its reply reaches getyzmResult through mHandler case 220.
	 */
	MyRunnable runnable_getVcode = new MyRunnable(220, 330, mHandler, 
	new IThreadCallback()
	{
		public Object doInThread() throws Exception 
		{
			JSONObject params = new JSONObject();
			String accountstr = account;
			String actionstr = "getVcode";
			params.put("action", actionstr);
			params.put("account", accountstr);
			return WebServiceHelper.sendnewajiapost_zhuchelogin("", "getVcode", params.toString());		
		}
	});
    /**
     * Created on the UI thread, so countdown messages can safely touch tv_hqyzm: 0 sends the
     * request, 1 redraws the seconds left, 2 ends the countdown.
     */
    Handler MessageYZ_Handle = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what) 
            {
	            case 0:
	            	void_runnable_getVcode();
            	break;	            
	            case 1:
	            	tv_hqyzm.setText(newyzm + "(" + yzmtime_id + ")");
	            	break;
                case 2:         
                	isclickyzm = false;
                	tv_hqyzm.setText("获取验证码");
                	break;
                default:
            } 
        }
    };
	//验证码倒计时线程，倒计时开始后请求验证码
	private class messageyz_thread extends Thread 
	{
		@Override
		public void run() 
		{				
			// t is checked before each sleep, so 118 is seen on the third pass: 120, sleep, 119;
			// 119, sleep, 118; then message 0 fires about two seconds after the tap.
			int t = 120;
			yzmtime_id = t;
			while(t > 0 && isclickyzm)
			{
				if(t == 118)
				{
		        	Message a_msg = new Message();
		            a_msg.what = 0;
		            MessageYZ_Handle.sendMessage(a_msg);
				}
				try
           		{											
					Thread.sleep(1000);	
					t--;
					yzmtime_id = t;
					Message msg = new Message();
					msg.what = 1;
					MessageYZ_Handle.sendMessage(msg);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}	
				
				// After the 120th tick t is 0, message 2 resets the label and flag, and the loop
				// condition then ends the thread.
				if(t <= 0)
				{
					Message msg = new Message();
					msg.what = 2;
					MessageYZ_Handle.sendMessage(msg);
				}
			}			
		}
	}
	/**
	 * The "can't receive the code" link opens the same register screen as the register button.
	 */
	private View.OnClickListener tv_sbdyzm_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			goregister();
		}
	};	
	private View.OnClickListener tv_mmdl_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			gomimadenglu();
		}
	};	
	private View.OnClickListener tvregist_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			goregister();
		}
	};
	private View.OnClickListener tv_hqyzm_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			getyzm();
		}
	};
	private View.OnClickListener btn_newlogin_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			showRequestDialogOne();
		}
	};
	private View.OnClickListener tvforgetpsw_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			goresetpsw();
		}
	};
    public void goregister()
    {
    	Intent i = new Intent();
		i.setClass(newlogin.this,register.class);
		startActivity(i);
    }
    public void goresetpsw()
    {
    	Intent i = new Intent();
		i.setClass(newlogin.this,resetpsw.class);
		startActivity(i);
    }	
    public void gomimadenglu()
    {
    	Intent i = new Intent();
		i.setClass(newlogin.this,login.class);
		startActivity(i);
    }
    /**
     * The "firstlogin" extra is "1", and finish() takes this login screen off the back stack so
     * Back from Main does not return here.
     */
    public void goMainTabActivity(){
        Intent goIndex=new Intent(this,Main.class);
        goIndex.putExtra("firstlogin", "1");
        startActivity(goIndex);
        finish();
    }
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			finish();
		}
	};
	private View.OnClickListener tv_yhxy_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
	    	yhxyysqx(0);
		}
	};
	private View.OnClickListener tv_yszc_onclick = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
	    	yhxyysqx(1);
		}
	};
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	//如果按下的是返回键
    	if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0)
		{
    		finish();
    		return true;
    	}
    	return super.onKeyDown(keyCode,event);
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
    @Override
	protected void onDestroy() 
	{
        super.onDestroy();  
        // The flag is cleared before the interrupt so the countdown loop exits rather than
        // resuming.
        isclickyzm = false;
        if(t_messageyz != null)
        {
        	t_messageyz.interrupt();
        	t_messageyz = null;
        }
        // A null token removes every pending countdown message, so no label update or code request
        // runs after destruction.
        MessageYZ_Handle.removeCallbacksAndMessages(null);
        // Clears the app-wide reference to this activity that onCreate set.
        if(myda.AcitvityW_newlogin != null)
        {
        	myda.AcitvityW_newlogin = null;
        }
	}
	@Override
	public void Result_MSG_CONSUCCESS(Object obj) 
	{
	}
	@Override
	public void Result_MSG_DISCONNECT(Object obj) 
	{
	}
	@Override
	public void Result_MSG_CONNTFAILD(Object obj) 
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
	@Override
	public void SuccessResult(Object obj) 
	{
	}
	/**
	 * typeid 0 opens the user agreement and 1 the privacy policy in new_web; any other value
	 * starts new_web with no title or url extras.
	 */
	private void yhxyysqx(int typeid)
    {
		Intent i = new Intent(newlogin.this,new_web.class);
		switch(typeid)
		{
			case 0:
				i.putExtra("title", "用户协议");
				i.putExtra("url","https://docs.example/xieyi/yhxy.html");
				break;
			case 1:
				i.putExtra("title", "隐私政策");
				i.putExtra("url","https://docs.example/xieyi/yinsi.html");		
				break;
		}

		startActivity(i);
		// Slide-in from the right; it must follow startActivity to apply to that transition.
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);	
    }    
	/**
	 * Handles verification-code login. The agreement box must be ticked, then the phone and code
	 * must be non-empty; the error dialogs are checked in that order.
	 */
	private void showRequestDialogOne()
	{  
		boolean isagree = chb_argee.isChecked();
		if(isagree)
		{
			String temp_account = etuser.getText().toString().trim();
			String temp_yzm = et_yzm.getText().toString().trim();
			if(temp_account.equals(""))
			{
				CustomDialog.Builder builder = new CustomDialog.Builder(newlogin.this, "请输入手机号!");
				builder.create().show();
			}
			else if(temp_yzm.equals(""))
			{
				CustomDialog.Builder builder = new CustomDialog.Builder(newlogin.this, "请输入验证码!");
				builder.create().show();
				
			}
			else
			{			
				// The dialog is cancelable, but cancelling it only hides it; the login thread
				// keeps running and mHandler still handles its reply.
				dialog = ProgressDialog.show(this, "", "登录中，请稍等 …", true, true);		
				// Copied into fields before the thread starts, since runnable_login reads them on
				// the worker thread.
				account = temp_account;
				yzmstrs = temp_yzm;
				Thread thread = new Thread(runnable_login);
				thread.start();
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), 
					"请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》”。"
				, Toast.LENGTH_SHORT).show();
		}
    }
	
	/**
	 * Its reply reaches savetokenResult through mHandler case 101; failure shows a network toast
	 * via case 102.
	 */
	MyRunnable runnable_login = new MyRunnable(101, 102, mHandler, 
	new IThreadCallback()
	{
		public Object doInThread() throws Exception 
		{
			JSONObject params = new JSONObject();
			String accountstr = account;
			String actionstr = "login";
			String vcodestr = yzmstrs;
			String osstr = "android";//手机终端 String安卓：android   IOS:ios
			String mftstr = AYunSystemUtil.getDeviceBrand();
			// phoneType is sent as brand and model joined by a comma.
			String phoneTypestr = mftstr + "," + AYunSystemUtil.getSystemModel();//品牌,手机型号
			String chidstr = "chid";//渠道号
			params.put("action", actionstr);
			params.put("account", accountstr);
			params.put("vcode", vcodestr);
			params.put("os", osstr);
			params.put("phoneType", phoneTypestr);
			params.put("chid", chidstr);
			return WebServiceHelper.sendnewajiapost_zhuchelogin("", "login", params.toString());		
		}
	});	
	/**
	 * Same request as runnable_login, but with action plogin and psw in place of vcode, reporting
	 * through codes 223/333.
	 */
	MyRunnable runnable_pnewlogin = new MyRunnable(223, 333, mHandler, 
	new IThreadCallback()
	{
		public Object doInThread() throws Exception 
		{
			JSONObject params = new JSONObject();
			String accountstr = account;
			String actionstr = "plogin";
			String pswstr = passwsd;
			String osstr = "android";//手机终端 String安卓：android   IOS:ios
			String mftstr = AYunSystemUtil.getDeviceBrand();
			String phoneTypestr = mftstr + "," + AYunSystemUtil.getSystemModel();//品牌,手机型号
			String chidstr = "chid";//渠道号
			params.put("action", actionstr);
			params.put("account", accountstr);
			params.put("psw", pswstr);
			params.put("os", osstr);
			params.put("phoneType", phoneTypestr);
			params.put("chid", chidstr);
			return WebServiceHelper.sendnewajiapost_zhuchelogin("", "plogin", params.toString());		
		}
	});
	/**
	 * Password version of showRequestDialogOne, with the same agreement and empty-field checks,
	 * running runnable_pnewlogin.
	 */
	private void showRequestDialog()
	{  
		boolean isagree = chb_argee.isChecked();
		if(isagree)
		{
			String temp_account = etuser.getText().toString().trim();
			String temp_psw = etpsw.getText().toString().trim();
			if(temp_account.equals(""))
			{
				CustomDialog.Builder builder = new CustomDialog.Builder(newlogin.this, "请输入手机号!");
				builder.create().show();
			}
			else if(temp_psw.equals(""))
			{
				CustomDialog.Builder builder = new CustomDialog.Builder(newlogin.this, "请输入密码!");
				builder.create().show();
				
			}
			else
			{			
				dialog = ProgressDialog.show(this, "", "登录中，请稍等 …", true, true);		
				account = temp_account;
				passwsd = temp_psw;
				Thread thread = new Thread(runnable_pnewlogin);
				thread.start();
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), 
					"请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》”。"
				, Toast.LENGTH_SHORT).show();
		}
    }	
    /**
     * Handles a login reply from either path. Only S0000 stores the session and moves on; any
     * other code leaves the user on this screen.
     */
    public void savetokenResult(Object obj)
	{
		try 
		{		
			if(obj != null && !obj.toString().equals("") && obj != null)
			{		
				if(!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]") && !obj.toString().equals("[null]"))
				{
					JSONObject json = JSONObject.fromString(obj.toString());
					String errorCode = "";
					if(json.has("errorCode"))
					{
						errorCode = json.getString("errorCode");
					}			
					if(errorCode.equals("E0001") || errorCode.equals("E0002") 
							|| errorCode.equals("E0003") || errorCode.equals("E0004") 
								|| errorCode.equals("E0005") 
								|| errorCode.equals("E0006")
								|| errorCode.equals("E0007")
								|| errorCode.equals("E0008")
								|| errorCode.equals("E0009")
								|| errorCode.equals("E0010")
								|| errorCode.equals("E9999"))
					{
						String msgstr = json.getString("msg");
						Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
					}
					if(errorCode.equals("S0000"))
					{
						String tokenstr = "";
						if(json.has("token"))
						{
							tokenstr = json.getString("token");
						}
						
						String msg = "";
						if(json.has("msg"))
						{
							msg = json.getString("msg");
						}						
						
						setSharedPreferences("account", account);
						setSharedPreferences("firstlogin", "1");//第一次登陆
						myda.AYun_rw_config.write_bool("isfirstlogingou", true);
						// The ischeckpass flag written here is what onCreate reads to decide
						// whether to prefill the password.
						myda.AYun_rw_config.write_bool("ischeckpass",ch_savepsd.isChecked());//是否保存密码		
						// passwsd holds whatever showRequestDialog or onCreate last put there; an
						// unticked box overwrites the stored password with an empty string.
						if(ch_savepsd.isChecked())
						{
							setSharedPreferences("passwsd", passwsd);
						}	
						else
						{
							setSharedPreferences("passwsd", "");
						}
						setSharedPreferences("token", tokenstr);//本地保存token
						// The token is also handed to the app's socket runnable, as well as being
						// stored locally.
						myda.MySocketRunnable.settoken(tokenstr);
						
        				// finish() does not end this method, so the server's msg toast still shows
        				// after Main is started.
        				goMainTabActivity();							
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				}
			}		
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}		
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.newlogin);	

		myda = (app_newajia)getApplication();		
		
		mContext = this;
		// Registers this instance with the application object; onDestroy clears it.
		myda.AcitvityW_newlogin = this;		
		isclickyzm = false;
		etuser = (EditText)findViewById(R.id.newlogin_et_phone);//绑定布局中的文本输入框
		etpsw = (EditText)findViewById(R.id.newlogin_et_psw);//绑定布局中的文本输入框		
		et_yzm = (EditText)findViewById(R.id.newlogin_et_yzm);
		btn_newlogin = (Button)findViewById(R.id.newlogin_btn_login);//绑定布局中的登陆按钮
		btn_zhuche = (Button)findViewById(R.id.newlogin_btn_zhuche);//绑定布局中的注册按钮
		tvforgetpsw = (TextView)findViewById(R.id.newlogin_tv_wjmm);//绑定布局中的忘记密码按钮  
		tv_yhxy = (TextView)findViewById(R.id.newlogin_tv_yhxy);
		tv_yszc = (TextView)findViewById(R.id.newlogin_tv_yszc);		
	    //密码保存CheckBox
	    ch_savepsd = (CheckBox)findViewById(R.id.newlogin_ch_savepsd);		
	    //用户协议CheckBox
	    chb_argee = (CheckBox)findViewById(R.id.newlogin_chb_argee);
	    tv_hqyzm = (TextView)findViewById(R.id.newlogin_tv_hqyzm);//获取验证码
	    tv_mmdl = (TextView)findViewById(R.id.newlogin_tv_mmdl);//密码登陆
	    tv_sbdyzm = (TextView)findViewById(R.id.newlogin_tv_sbdyzm);//收不到验证码？	    
	    ige_wx = (ImageView)findViewById(R.id.newlogin_ige_wx);
	    ige_qq = (ImageView)findViewById(R.id.newlogin_ige_qq);
	    	    
	    btn_newlogin.setOnClickListener(btn_newlogin_onclick);
	    btn_zhuche.setOnClickListener(tvregist_onclick);
	    tvforgetpsw.setOnClickListener(tvforgetpsw_onclick);
	    tv_yhxy.setOnClickListener(tv_yhxy_onclick);
	    tv_yszc.setOnClickListener(tv_yszc_onclick);
	    tv_sbdyzm.setOnClickListener(tv_sbdyzm_onclick);
	    tv_mmdl.setOnClickListener(tv_mmdl_onclick);
	    tv_hqyzm.setOnClickListener(tv_hqyzm_onclick);
	   
		// Prefills the phone field from the last saved account, and sets account even before the
		// user edits anything.
		account = getSpStringForKey("account");//获取本地存储帐号名称
		etuser.setText(account);
		// The password field is filled only when the save box was ticked at the last successful
		// login; otherwise it is cleared.
		boolean ischeckpass = myda.AYun_rw_config.get_bool("ischeckpass");
        //判断记住密码多选框的状态
        if(ischeckpass)
        {
        	passwsd = getSpStringForKey("passwsd");//获取本地存储密码
        	etpsw.setText(passwsd);
        }
        else
        {
        	etpsw.setText("");
        }	    
	}
}
