/*
 * Runs the login screen: it fills the account and, if saving was chosen, the password from stored
 * preferences; it checks the agreement box and the inputs; it posts a "plogin" request on a
 * background thread; and it handles the reply on the UI thread through mHandler. On errorCode
 * S0000 it stores the account, token and save-password choice, passes the token to the app's
 * socket runnable and opens Main. The fields account and passwsd are shared between the click
 * handler, the worker thread and the reply handler. The activity registers itself in the
 * application object while alive.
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

public class login extends BaseSocketActivity{
	private EditText etuser ;
	private EditText etpsw ;	
	private ImageView ige_wx;
	private ImageView ige_qq;
	private Button btn_login;
	private Button btn_zhuche;
	private TextView tvforgetpsw;
	private TextView tv_yhxy;
	private TextView tv_yszc;
	private CheckBox ch_savepsd;
	private CheckBox chb_argee;
	
	private String Tag_login = "login";
	
	/**
	 * account and passwsd are set from the input boxes just before the worker thread starts, read
	 * by doInThread, and read again in savetokenResult when the values are saved.
	 */
	private String account = "";
	private String passwsd = "";
	
	/**
	 * myda is the Application cast in onCreate; it holds the shared config, the socket runnable
	 * and the AcitvityW_Login reference that onDestroy clears.
	 */
	private app_newajia myda;
	private Context mContext;
	
	
	public void goregister(){
		Intent i = new Intent();
		i.setClass(this, register.class);
		this.startActivity(i);
	}
	public void goresetpsw(){
		Intent i = new Intent();
		i.setClass(this, resetpsw.class);
		this.startActivity(i);
	}

	public void goMainTabActivity(){
		Intent i = new Intent();
		i.setClass(this, Main.class);
		i.putExtra("firstlogin", "1");
		this.startActivity(i);
		this.finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event finishes the screen; repeated events from a held key go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			return true;
		} else{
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
		// Clears the activity reference that onCreate stored, so the application object does not
		// keep this destroyed screen.
		if(myda.AcitvityW_Login!=null){
			myda.AcitvityW_Login =null;
		}
		
	}
	@Override
	public void Result_MSG_REVCFAIILD(Object str_msg) {
		
	}
	@Override
	public void Result_MSG_SOCKETERRO(Object str_msg) {
		
	}
	@Override
	public void Result_MSG_CONNTFAILD(Object str_msg) {
		
	}
	@Override
	public void Result_MSG_CONSUCCESS(Object str_msg) {
		
	}
	@Override
	public void Result_MSG_SENDFAIILD(Object str_msg) {
		
	}
	@Override
	public void Result_MSG_REVCEIDATA(Object str_msg) {
		
	}
	
	@Override
	public void Result_MSG_DISCONNECT(Object str_msg) {
		
	}

	@Override
	public void SuccessResult(Object str_msg) {
		
	}
	
	private android.view.View.OnClickListener tvregist_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			goregister();
		}
	};
	
	private android.view.View.OnClickListener btn_login_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showRequestDialog();//请求登录
		}
	};
	
	private android.view.View.OnClickListener tvforgetpsw_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			goresetpsw();
			
		}
	};
	private android.view.View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	private android.view.View.OnClickListener tv_yhxy_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			yhxyysqx(0);
		}
	};
	
	private android.view.View.OnClickListener tv_yszc_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			yhxyysqx(1);
		}
	};
	
	
	
	/**
	 * typeid 0 opens the user agreement page and 1 opens the privacy page, both in new_web; any
	 * other value still starts new_web, but without a title or url extra.
	 */
	private void yhxyysqx(int typeid) {
		Intent i = new Intent(this, new_web.class);
		switch (typeid) {
		case 0:
			i.putExtra("title", "用户协议");
			i.putExtra("url", "https://app.example/xieyi/ajiayhxy.html");
			break;
		case 1:
			i.putExtra("title", "隐私政策");
			i.putExtra("url", "https://app.example/xieyi/ajiayinsi.html");
			break;
		default:
			break;
		}
		startActivity(i);
		// Runs right after startActivity, so the new page slides in from the right.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	
	
	/**
	    * 处理登录线程返回的消息：223 为请求成功，333 为请求失败
	    */
	   protected Handler mHandler = new Handler() {
		   @Override
		   public void handleMessage(Message msg) {
			   switch (msg.what) {
			   case 223:
				   dissDilog();
				   // Trims the reply text before parsing, so surrounding whitespace does not stop
				   // the "{}" and empty-string checks from matching.
				   savetokenResult(msg.obj.toString().trim());
				   break;
			   case 333:
				   dissDilog();
				   Toast.makeText(mContext, "登录失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
				   break;
			   }
		   }
	   };
	   
		/**
		 * 在后台线程中向服务端提交登录请求
		 */
		MyRunnable runnable_plogin = new MyRunnable(223, 333, mHandler, new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {
				JSONObject params = new JSONObject();
				// Reads the shared fields when the thread runs, not when this object is built, so
				// it always sends the values that showRequestDialog stored just before starting
				// the thread.
				String accountstr = account;
				String actionstr = "plogin";
				String pswstr = passwsd;
				String osstr = "android";
				String mftstr = AYunSystemUtil.getDeviceBrand();
				// Joins brand and model with a comma; for example, brand "Acme" and model "X1"
				// give "Acme,X1".
				String phoneTypestr = mftstr + "," + AYunSystemUtil.getSystemModel();
				String chidstr = "chid";
				params.put("action", actionstr);
				params.put("account", accountstr);
				params.put("psw", pswstr);
				params.put("os", osstr);
				params.put("phoneType", phoneTypestr);
				params.put("chid", chidstr);
				return WebServiceHelper.sendnewajiapost_zhuchelogin("","plogin",params.toString());
			}
		});

	private void showRequestDialog() {
		// Nothing is sent unless the agreement box is checked; otherwise only a toast is shown.
		boolean isagree = chb_argee.isChecked();
		if(isagree){
			String temp_account = etuser.getText().toString().trim();
			String temp_psw = etpsw.getText().toString().trim();
			// Inputs are trimmed before the check, so a field with only spaces counts as empty and
			// blocks the request.
			if (temp_account.equals("")) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this, "请输入手机号!");
				builder.create().show();
			} else if (temp_psw.equals("")) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this, "请输入密码!");
				builder.create().show();
			} else {
				dialog = ProgressDialog.show(this, "", "登录中，请稍等 …", true, true);
				// The fields must be assigned before the thread starts, because the worker reads
				// them on its own thread.
				account = temp_account;
				passwsd = temp_psw;
				new Thread(runnable_plogin).start(); // 启动登录线程
			}
		}else{
			Toast.makeText(getApplicationContext(), "请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》 ”。", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void savetokenResult(Object obj) {
		if (obj == null) {
			return;
		}
		if (obj.toString().equals("")) {
			return;
		}
		if (obj == null) {
			return;
		}
		if (obj.toString().equals("")) {
			return;
		}
		// Empty JSON containers and "[null]" are dropped silently; the progress dialog has already
		// been closed by mHandler, so the user sees no message.
		if (obj.toString().equals("{}") || obj.toString().equals("[]") || obj.toString().equals("[null]")) {
			return;
		}
		try {
			JSONObject json = null;
			if (obj.toString()!= null && !obj.toString().equals("")) {
				json = JSONObject.fromString(obj.toString());
				String errorCode = "";
				if (json.has("errorCode")) {
					errorCode = json.getString("errorCode");
				}
				// For any of these error codes, the server's "msg" text is shown. For example,
				// {"errorCode":"E0003","msg":"x"} shows the toast "x". A missing errorCode, or a
				// code not listed here and not S0000, makes no visible response.
				if (errorCode.equals("E0001") || errorCode.equals("E0002") || errorCode.equals("E0003") || errorCode.equals("E0004") || errorCode.equals("E0005")
						|| errorCode.equals("E0006") || errorCode.equals("E0007") || errorCode.equals("E0008") || errorCode.equals("E0009")
						|| errorCode.equals("E0010") || errorCode.equals("E9999")) {
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
				}
				if (errorCode.equals("S0000")) {
					String tokenstr = "";
					if (json.has("token")) {
						tokenstr = json.getString("token");
					}
					String msg = "";
					if (json.has("msg")) {
						msg = json.getString("msg");
					}
					// Only S0000 reaches this point. The account is always stored, but the
					// password is stored only when the save box is checked; otherwise it is
					// overwritten with an empty string, so the next onCreate does not refill it.
					setSharedPreferences("account", account);
					setSharedPreferences("firstlogin", "1"); //设置为已登录过
					myda.AYun_rw_config.write_bool("isfirstlogingou", true);
					myda.AYun_rw_config.write_bool("ischeckpass", ch_savepsd.isChecked());
					if (ch_savepsd.isChecked()) {
						setSharedPreferences("passwsd", passwsd);
					} else {
						setSharedPreferences("passwsd", "");
					}
					setSharedPreferences("token", tokenstr);
					//保存token
					myda.MySocketRunnable.settoken(tokenstr);
					goMainTabActivity();//进入Main
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception thrown while parsing or reading the reply lands here and shows a
			// generic failure message.
			Toast.makeText(mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.login);
		myda = (app_newajia) getApplication();
		mContext = this;
		// Stores this activity in the application object; onDestroy clears it.
		myda.AcitvityW_Login = this;
		
		//找controls
		etuser = (EditText) this.findViewById(R.id.login_et_phone);
		etpsw  = (EditText) this.findViewById(R.id.login_et_psw);

		btn_login = (Button) this.findViewById(R.id.login_btn_login);
		btn_zhuche = (Button) this.findViewById(R.id.login_btn_zhuche);
		tvforgetpsw = (TextView) this.findViewById(R.id.login_tv_wjmm);
		tv_yhxy = (TextView) this.findViewById(R.id.login_tv_yhxy);
		tv_yszc = (TextView) this.findViewById(R.id.login_tv_yszc);
		
		ch_savepsd = (CheckBox) this.findViewById(R.id.login_ch_savepsd);
		chb_argee = (CheckBox) this.findViewById(R.id.login_chb_argee);
		ige_wx = (ImageView) this.findViewById(R.id.login_ige_wx);
		ige_qq = (ImageView) this.findViewById(R.id.login_ige_qq);
		//bind event
		
		btn_login.setOnClickListener(btn_login_onclick);
		btn_zhuche.setOnClickListener(tvregist_onclick);
		tvforgetpsw.setOnClickListener(tvforgetpsw_onclick);
		tv_yhxy.setOnClickListener(tv_yhxy_onclick);
		tv_yszc.setOnClickListener(tv_yszc_onclick);

		//自动读取上次登录帐号
		account = getSpStringForKey("account");
		etuser.setText(account);
		// The flag is the one savetokenResult writes on a successful login. When it is false, the
		// password box is cleared, even if an older password is still stored.
		boolean ischeckpass = myda.AYun_rw_config.get_bool("ischeckpass");
		if(ischeckpass){
			passwsd = getSpStringForKey("passwsd");
			etpsw.setText(passwsd);
		}else{
			etpsw.setText("");
		}
	}

}
