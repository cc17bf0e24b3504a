/*
 * Shows a home's members, leaving out the head, in a sticky-header grid, and lets the user choose
 * members to receive the home's permissions. onCreate stores the intent's home id and name, binds
 * the adapter to the application-wide list myda.mZyqxGridItemList, and starts a background
 * getHomeUsers request. The reply comes back through mHandler into Result_MSG_REVCEIDATA, which
 * rebuilds that shared list. Grid taps toggle each item's check flag, and the transfer button asks
 * for confirmation in a dialog before sending an accountShift request. Both requests hand their
 * JSON body to the worker thread through the paramsstr field, so that field must be set before the
 * thread starts.
 */
package com.quavalia.newajia.newsets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_ZyUserTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_zyuser_onclick;
import com.quavalia.newajia.typegriditem.UserGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_zyqx extends BaseSocketAPPActivity{
	private String Tag_newzyqx = "new_zyqx";
	/**
	 * Home id from the launching intent; it is stamped into every UserGridItem built from the
	 * member list.
	 */
	private String hidstr = "";
	private String housenamestr = "";
	private String accountstr = "";
	private String hnamestr = "";
	
	private app_newajia myda;
	private Context mContext;
	
	private ImageView ige_fanhui;
	private ImageView ige_add;
    private StickyGridHeadersGridView sgv_view;
    private Button btn_yjuser;
    
    private Adapter_ZyUserTypeStickyGrid Adapter_ZyUserStickyGrid_mDataAdapter;
	
	//提示信息
	private Dialog dg_yjuser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		this.setContentView(R.layout.new_zyqx);
		myda = (app_newajia)this.getApplication();
		mContext = this;
		// Registers this activity on the application object; onDestroy clears the reference again.
		myda.AcitvityW_Newzyqx = this;
		
		ige_fanhui = (ImageView)findViewById(R.id.new_zyqx_ige_fanhui);
		ige_add = (ImageView)findViewById(R.id.new_zyqx_ige_add);
		btn_yjuser = (Button)findViewById(R.id.new_zyqx_btn_yjuser);
		sgv_view = (StickyGridHeadersGridView)findViewById(R.id.new_zyqx_sgv_view);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_add.setOnClickListener(ige_add_onclick);
		btn_yjuser.setOnClickListener(btn_yjuser_onclick);
		
		//获得传过来的数据
		Intent i = getIntent();
		String hid_str = i.getStringExtra("hid");
		String housename_str = i.getStringExtra("houseName");
		this.hidstr = hid_str;
		this.housenamestr = housename_str;
		
		// The adapter is bound before the request starts, so the grid shows whatever the shared
		// list already holds until the reply rebuilds it.
		inituserinfo();
		
		socketsendgetHomeUsers(hidstr);
		
	}
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private View.OnClickListener ige_add_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//添加成员，暂无操作
		}
	};
	private View.OnClickListener btn_yjuser_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Counts checked members only to choose a message. With none checked it asks the user
			// to select one, with an empty list it asks for members to be added first, and a null
			// list does nothing.
			if(myda.mZyqxGridItemList != null){
				int size = myda.mZyqxGridItemList.size();
				if(size > 0){
					int z = 0;
					for(int i=0; i<size; i++){
						boolean ischeck = myda.mZyqxGridItemList.get(i).geth_check();
						if(ischeck == true){
							z = z + 1;
						}
					}
					if(z != 0){
						//转移成员权限提示框
						showNoticeYjUserDialog();
					}else{
						Toast.makeText(mContext, "请先选中想转移权限的成员", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext, "请到成员列表先添加成员在转移权限", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	/**
	 * Builds the getHomeUsers body from the action, token, home id and tid 8032;
	 * Result_MSG_REVCEIDATA matches the reply on that tid. Both token and hid are read with
	 * getSpStringForKey.
	 */
	private void socketsendgetHomeUsers(String hid_str){
		
    	JSONObject params = new JSONObject();
    	
    	String tokenstr = getSpStringForKey("token");
		String actionstr = "getHomeUsers";	
		String hid = getSpStringForKey("hid");
		int tid = 8032;
		
		params.put("action", actionstr);
    	params.put("token", tokenstr);
    	params.put("hid", hid);
    	params.put("tid", tid);
    	
		void_runnable_getHomeUsers(params.toString());
	}
	/**
	 * Request body passed from the UI thread to the next worker thread; both request runnables
	 * read it in doInThread.
	 */
	private String paramsstr = "";
	/**
	 * Sorts worker results by msg.what. The odd codes 101 to 109 and 994 carry a server reply, and
	 * every one of them goes to Result_MSG_REVCEIDATA. The even codes 102 to 110 are ignored.
	 * Codes 990 to 996 report socket state, and each of these dismisses the progress dialog first.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final int mWhat = msg.what;
			switch (mWhat) {
			
			//发送http请求返回的结果
			case 101:
			{
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_REVCEIDATA(aftertemp);
			}
				break;
			case 102:
			{
			}
				break;
			case 103:
			{
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_REVCEIDATA(aftertemp);
			}
				break;
			case 104:
			{
			}
				break;
				
				
			case 105:
			{
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_REVCEIDATA(aftertemp);
			}
				break;
			case 106:
			{
			}
				break;
				
			case 107:
			{
				//家居成员相关操作的结果
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_REVCEIDATA(aftertemp);
			}
				break;
			case 108:
			{
			}
				break;
				
			case 109:
			{
				//家居成员相关操作的结果
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_REVCEIDATA(aftertemp);
			}
				break;
			case 110:
			{
			}
				break;
				
			case 990:
			{
	        	//连接socket成功
	        	dissDilog();
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_CONSUCCESS(aftertemp);
	        	// Once connected, sendBeatData is called on the application's socket runnable.
	        	myda.MySocketRunnable.sendBeatData();
			}
				break;
			case 991:
			{
	        	//连接socket失败
	        	dissDilog();
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_CONNTFAILD(aftertemp);
			}
				break;
			case 992:
			{
	    		dissDilog();
	        	//连接socket中断
	    		String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_DISCONNECT(aftertemp);
			}
				break;
			case 993:
			{
	    		dissDilog();
	        	//socket发送信息报错出现异常
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_SENDFAIILD(aftertemp);
			}
				break;
			case 994:
			{
				//接受数据成功
	    		dissDilog();
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_REVCEIDATA(aftertemp);
			}
				break;
			case 995:
			{
				//接受数据失败
	    		dissDilog();
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_REVCFAIILD(aftertemp);
			}
				break;
			case 996:
			{
				//socket请求出现异常
	    		dissDilog();
	        	String aftertemp = msg.obj.toString().trim();
	        	Result_MSG_SOCKETERRO(aftertemp);
			}
				break;
			}
		}
	};
	
	//在子线程中发送请求，结果交给mHandler处理
	MyRunnable runnable_getHomeUsers = new MyRunnable(107, 108, mHandler, new IThreadCallback() {
		// Runs on the worker thread and reads paramsstr only at run time, so it sends the value
		// that void_runnable_getHomeUsers stored just before start. The 107 passed to the
		// constructor is a code that mHandler parses as a reply; 108 is a no-op case there.
		public Object doInThread() throws Exception {
			//要请求的内容
			String params = paramsstr;
			Object obj = WebServiceHelper.sendnewajiapost("", "getHomeUsers", params.toString());
			return obj;
		}
	});
	/**
	 * Stores the body first and then starts a new thread. The order matters because the runnable
	 * reads paramsstr only once it runs.
	 */
	private void void_runnable_getHomeUsers(String str_params){
		paramsstr = str_params;
		mThread = new Thread(runnable_getHomeUsers);
		mThread.start();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes the activity; auto-repeated events fall
		// through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() ==0){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
		// Dismisses the confirmation dialog before the activity goes away, because a dialog still
		// showing on a destroyed activity leaks its window.
		if(dg_yjuser != null && dg_yjuser.isShowing()){
			dg_yjuser.dismiss();
		}
		super.onDestroy();
		// Drops the application's reference so the finished activity is not kept alive through it.
		if(myda.AcitvityW_Newzyqx != null){
			myda.AcitvityW_Newzyqx = null;
		}
	}
	@Override
	public void SuccessResult(Object obj) {}
	@Override
	public void Result_MSG_CONSUCCESS(Object obj) {}
	@Override
	public void Result_MSG_CONNTFAILD(Object obj) {}
	@Override
	public void Result_MSG_DISCONNECT(Object obj) {}
	@Override
	public void Result_MSG_SENDFAIILD(Object obj) {}
	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {}
	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {}
	/**
	 * Parses one server reply. Empty text, {}, [] and [null] are skipped. Any parse or key error
	 * is caught and only printed, so a malformed reply changes nothing on screen. A listed E-code
	 * shows the server's msg as a toast, and S0000 is dispatched on the pair of action and tid.
	 */
	@Override
	public void Result_MSG_REVCEIDATA(Object obj) {
		if(obj != null){
			String s = obj.toString();
			if(s.equals("") || obj == null){
				
			}else{
				int riqi = 0;
				
				try{
					if(obj.toString().equals("") || obj.toString().equals("{}") || obj.toString().equals("[]") || obj.toString().equals("[null]") ){						
						
					}else{
						JSONObject json = JSONObject.fromString(obj.toString());
						
						String errorCode = "";
						// A reply without errorCode keeps the empty string, so it matches neither
						// branch below and is dropped.
						if (json.has("errorCode")){  
							errorCode = json.getString("errorCode");
				        }
						
						//错误码，提示服务器返回的信息
						if(errorCode.equals("E0001") || errorCode.equals("E0002") || errorCode.equals("E0003") || errorCode.equals("E0004") || errorCode.equals("E0005") 
								|| errorCode.equals("E0006") || errorCode.equals("E0007") || errorCode.equals("E0008") || errorCode.equals("E0009") 
								|| errorCode.equals("E0010") || errorCode.equals("E9999")){
							String tishidatastr = json.getString("msg");
				        	Toast.makeText(mContext, tishidatastr, Toast.LENGTH_SHORT).show();
						}
						//S0000表示返回正确数据
						if(errorCode.equals("S0000")){
							String action = json.getString("action");
							int tid = json.getInt("tid");
							// This is the reply to the transfer request. Only its message is
							// shown; the member list is not reloaded.
							if(action.equals("accountShift") && tid == 8046){
								//家居成员操作,转移成员权限
								String tishidatastr = json.getString("msg");
					        	Toast.makeText(mContext, tishidatastr, Toast.LENGTH_SHORT).show();
							}
							if(action.equals("getHomeUsers") && tid == 8032){
								//家居成员操作,获取家居下成员信息
								json.getString("msg");
								String datastr = json.getString("datas");
								JSONArray harr = JSONArray.fromString(datastr);
								// An empty datas array leaves the previous list and the adapter as
								// they were.
								if(harr != null && harr.length() > 0){
									int len = harr.length();
									// The shared list is cleared before it is refilled, so each
									// reply replaces the members instead of appending to them.
									myda.mZyqxGridItemList.clear();
									for(int i=0; i<=len-1; i++){
										JSONObject c = harr.getJSONObject(i);
										String housestateid_uuid = myda.AYun_Kong_Str;
										//名称
										String hname = myda.AYun_Kong_Str;
										//是否为户主
										int ishead = 0;
										
										// hname and ishead fall back to their defaults when
										// absent, but account is read unconditionally.
										String account_str = c.getString("account");
										if (c.has("hname")){  
											hname = c.getString("hname");
								        }
										if (c.has("ishead")){  
											ishead = c.getInt("ishead");
								        }
										int IR_Number = 0;
										String IR_Bid = "headname";
										boolean ischeck = false;
										int beiyongid = 0;
										// Both id strings are built from 0 and the array index.
										// The head is skipped only after its index is used, so a
										// reply of member, head, member gives ids 0...0 and 0...2
										// at list positions 0 and 1. The check flag starts false,
										// so a reload clears every selection.
										UserGridItem mUserGridItem = new UserGridItem(IR_Number+"..."+i, IR_Number+"..."+i, riqi, i, beiyongid, IR_Bid, hidstr, account_str, hname, ishead, beiyongid, ischeck);
										//户主不显示，其他成员添加
										if(ishead != 1){
											myda.mZyqxGridItemList.add(mUserGridItem);
										}
									}
									// The adapter is set on the grid again after its data is
									// updated.
									Adapter_ZyUserStickyGrid_mDataAdapter.setupdateData(myda.mZyqxGridItemList);
					            	sgv_view.setAdapter(Adapter_ZyUserStickyGrid_mDataAdapter);
								}
							}
						}
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
		    }
		}
	}
	private interface_zyuser_onclick it_zyqxtype = new interface_zyuser_onclick() {
		// Single and double taps on an item are accepted but do nothing; selection happens only
		// through OnZgbsbClick_room.
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {
			
		}
		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {
			
		}
		// Acts only on a press (istrue) of button type 3. It flips that item's check flag and
		// pushes the list to the adapter. Positions outside the list are ignored.
		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			//参数分别是点击状态（单击双击），点击的空格位置，点击的按钮值
			if(istrue == true){
				if(typeid == 3){
					if(myda.mZyqxGridItemList != null){
						int haha = myda.mZyqxGridItemList.size();
						if(position >= 0 && position < haha){
							boolean isdelcheck = myda.mZyqxGridItemList.get(position).geth_check();
							if(isdelcheck == false){
								myda.mZyqxGridItemList.get(position).seth_check(true);
							}else{
								myda.mZyqxGridItemList.get(position).seth_check(false);
							}
							Adapter_ZyUserStickyGrid_mDataAdapter.setupdateData(myda.mZyqxGridItemList);
						}
					}
				}
			}
		}
	};
	/**
	 * Creates the adapter once, over the shared list and the tap callbacks; later calls reuse it
	 * and only refresh its data before binding it to the grid.
	 */
	private void inituserinfo(){
		if(Adapter_ZyUserStickyGrid_mDataAdapter == null){
			Adapter_ZyUserStickyGrid_mDataAdapter = new Adapter_ZyUserTypeStickyGrid(mContext,myda,myda.mZyqxGridItemList,it_zyqxtype);
        }
		Adapter_ZyUserStickyGrid_mDataAdapter.setupdateData(myda.mZyqxGridItemList);
    	sgv_view.setAdapter(Adapter_ZyUserStickyGrid_mDataAdapter);
	}
	/**
	 * The dialog is not cancelable, so the back key and outside taps leave it open and only the
	 * two custom buttons close it. The layout is put into the window after show(), so the content
	 * that AlertDialog sets up on showing does not replace it.
	 */
	private void showNoticeYjUserDialog() {
		RelativeLayout dialog_layout_yjuser = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dg_yjuser, null);
		dg_yjuser = new AlertDialog.Builder(this).create();
		dg_yjuser.setCancelable(false);
		dg_yjuser.show();
		dg_yjuser.getWindow().setContentView(dialog_layout_yjuser);
		TextView tv_title_yjuser = (TextView) dialog_layout_yjuser.findViewById(R.id.dg_yjuser_tv_title);
		TextView tv_message_yjuser = (TextView) dialog_layout_yjuser.findViewById(R.id.dg_yjuser_tv_message);
		RelativeLayout ry_sure_yjuser = (RelativeLayout) dialog_layout_yjuser.findViewById(R.id.dg_yjuser_ry_sure);
		RelativeLayout ry_cancel_yjuser = (RelativeLayout) dialog_layout_yjuser.findViewById(R.id.dg_yjuser_ry_cancel);
		tv_title_yjuser.setText("交付移交");
		tv_message_yjuser.setText("是否确定转移家庭所有权限？");
		ry_sure_yjuser.setOnClickListener(but_yjuserdialogsure_click);
		ry_cancel_yjuser.setOnClickListener(but_yjuserdialogcancel_click);
	}
	private View.OnClickListener but_yjuserdialogcancel_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(dg_yjuser.isShowing()){
				dg_yjuser.cancel();
			}
		}
	};
	private View.OnClickListener but_yjuserdialogsure_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closes the dialog and then repeats the same checks as the transfer button. It sends
			// accountShift for the first checked member in list order and returns at once, so
			// further checked members are not sent.
			if(dg_yjuser.isShowing()){
				dg_yjuser.cancel();
			}
			if(myda.mZyqxGridItemList != null){
				int size = myda.mZyqxGridItemList.size();
				if(size > 0){
					int z = 0;
					for(int i=0; i<size; i++){
						boolean ischeck = myda.mZyqxGridItemList.get(i).geth_check();
						if(ischeck == true){
							z = z + 1;
						}
					}
					if(z != 0){
						for(int i=0; i<size; i++){
							boolean ischeck = myda.mZyqxGridItemList.get(i).geth_check();
							if(ischeck == true){
								String accountstring = myda.mZyqxGridItemList.get(i).getaccount().toString().trim();
								socketsendaccountShift(accountstring);
								return;
							}
						}
					}else{
						Toast.makeText(mContext, "请先选中想转移权限的成员", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext, "请到成员列表先添加成员在转移权限", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/**
	 * Builds the accountShift body with tid 8046 and the chosen account as saccount; the reply is
	 * recognised by that tid.
	 */
	private void socketsendaccountShift(String phone_str){
    	JSONObject params = new JSONObject();
    	
    	String tokenstr = getSpStringForKey("token");
		String actionstr = "accountShift";	
		String hid = getSpStringForKey("hid");
		int tid = 8046;
		String saccountstr = phone_str;
		
		params.put("action", actionstr);
		params.put("hid", hid);
    	params.put("token", tokenstr);
    	params.put("saccount", saccountstr);
    	params.put("tid", tid);
    	
		void_runnable_accountShift(params);
	}
	
	//在子线程中发送请求，结果交给mHandler处理
	MyRunnable runnable_accountShift = new MyRunnable(109, 110, mHandler, new IThreadCallback() {
		// Same pattern as the member request. Here 109 is the code mHandler passes to
		// Result_MSG_REVCEIDATA.
		public Object doInThread() throws Exception {
			//要请求的内容
			String params = paramsstr;
			Object obj = WebServiceHelper.sendnewajiapost("", "accountShift", params.toString());
			return obj;
		}
	});
	/**
	 * Takes the JSONObject and serialises it into paramsstr before the thread starts, because the
	 * runnable reads the field only once it runs.
	 */
	private void void_runnable_accountShift(JSONObject str_params){
		paramsstr = str_params.toString();
		mThread = new Thread(runnable_accountShift);
		mThread.start();
	}
}
