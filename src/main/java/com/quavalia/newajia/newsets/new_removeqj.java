/*
 * Lets the user pick exactly one gateway and posts a scene request for it to the server. On create
 * it reads the scene fields from the launching Intent and fills a sticky grid with the
 * application's gateway items, every one unchecked. Taps on gateway tiles come back through
 * it_qywgtype and toggle one item's check flag. The button checks that exactly one item is
 * checked, then builds the JSON in triggerandscene and hands it to runnable_Scene through
 * send_postparam on a new thread. Replies and socket events reach mHandler on the main thread, and
 * Result_MSG_REVCEIDATA shows the server message and sets a flag on the application object on
 * success.
 */
package com.quavalia.newajia.newsets;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_QyWgTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_qywg_onclick;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

@SuppressLint("NewApi")
//新的删除情景
@SuppressWarnings("static-access")
public class new_removeqj extends BaseSocketAPPActivity{	
	/**
	 * The Application object, cast in onCreate. It holds the shared gateway lists, the socket
	 * runnable and the success flag, so it must be set before initqywginfo or any listener runs.
	 */
	private app_newajia myda;
	private Context mContext;
	private String Tag_newremoveqj = "new_removeqj";
	private StickyGridHeadersGridView sgv_view;
	private Adapter_QyWgTypeStickyGrid Adapter_QyWgStickyGrid_mDataAdapter;
    private Activity mActivity = null;
	/**
	 * Filled from the Intent. triggerandscene sends a same-named local read from preferences, not
	 * this field.
	 */
	private String hidstr = "";
	private String Triggerstr = "";
	private String Scenestr = "";
    private String SceneIdstr = "";
    private String Namestr = "";
	private String iconstr = "";
	private String Typestr = "";
	private String cur_gwIdstr = "";
    /**
     * Hand-off between threads: void_runnable_Scene writes it on the main thread just before
     * starting the worker, and doInThread reads it there.
     */
    private String send_postparam = "";
    private ImageView ige_fanhui;
    private Button btn_qy;
    
    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the UI
     * thread and may show Toasts. runnable_Scene is built with 550 and 440, which land in the
     * result-parsing and failure-toast groups below.
     */
    protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int key = msg.what;
			switch (key) {
			//向服务器提交情景设备数据成功后返回
			case 550:
			case 107: 
			case 101: 
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;	
			// 请求失败，提示用户
			case 108:
			case 440:
			case 102:
				Toast.makeText(mContext, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
				break;
			//从服务器反馈的数据
			//异步线程中调用UI
			// 服务器连接超时、连接失败
			case 991:
				dissDilog();
				Result_MSG_CONNTFAILD(msg.obj.toString().trim());
				break;
			// 连接成功
			case 990:
				dissDilog();
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				//连接成功后开始发送接收数据
				myda.MySocketRunnable.sendBeatData();
				break;		
			// 连接断开了
			case 992:
				dissDilog();
				Result_MSG_DISCONNECT(msg.obj.toString().trim());
				break;
			// 发送超时、发送失败
			case 993:
				dissDilog();
				Result_MSG_SENDFAIILD(msg.obj.toString().trim());
				break;
			// 接收超时、接收失败
			case 995:
				dissDilog();
				Result_MSG_REVCFAIILD(msg.obj.toString().trim());
				break;
			//sorcket错误、空连接
			case 996:
				dissDilog();
				Result_MSG_SOCKETERRO(msg.obj.toString().trim());
				break;
			//接收数据业务
			case 994: 
				dissDilog();
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			}
		}
	};
    
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			finish();
		}		
	};
	
	//传递Scene信息给网关
	MyRunnable runnable_Scene = new MyRunnable(550, 440,mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			String params = send_postparam; 
			return WebServiceHelper.sendnewajiapost("","Scene",params.toString());			
		}
	});
	
	private View.OnClickListener btn_qy_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Cleared first so a failed check does not leave the id from an earlier press.
			cur_gwIdstr = "";
			if(myda.mQyWgnrArrarGridItemList!=null)	{
				int wgcount = myda.mQyWgnrArrarGridItemList.size();
				if(wgcount >0){
					boolean ischeck = false;
					int posd = -1;
					int isgw = 0;
					for (int i = 0; i < wgcount; i++) {
						ischeck = myda.mQyWgnrArrarGridItemList.get(i).geth_check();
						if(ischeck){
							posd = i;
							isgw = isgw + 1;
							if(isgw > 1){
								break;
							}
						}
					}
					// The loop stops at a second checked item, so isgw is 0, 1 or 2, and a gateway
					// is sent only when exactly one is checked.
					if(isgw >0 && isgw==1 && posd >= 0){
						// Example: if only index 2 is checked, posd is 2 and that item's deviceId
						// becomes the gateway id. If indexes 1 and 3 are both checked, isgw
						// reaches 2 and the "only one gateway" toast shows instead.
						String curdeviceId = myda.mQyWgnrArrarGridItemList.get(posd).getdeviceId().toString().trim();
						cur_gwIdstr = curdeviceId;
						boolean isaddqj = true;
						String str_SceneId = SceneIdstr;
						String str_Command = "S";
						String str_Name = Namestr;
						String str_icon = iconstr;
						String str_gwId = cur_gwIdstr;
						// The only caller. It passes true, so SceneId is always included in the
						// data block.
						triggerandscene(isaddqj,str_gwId,str_icon,str_SceneId,str_Command,str_Name);
					}else{
						Toast.makeText(mContext, "请先仅选中一个网关", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext, "请先添加一个网关", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(mContext, "请先添加一个网关", Toast.LENGTH_SHORT).show();
			}
		}		
	};
		
	
	private void triggerandscene(boolean isaddqj,String gwId_str,String icon_str,String SceneId_str,String Command_str,String name_str ) {
		JSONObject params = new JSONObject();
		JSONObject data_params = new JSONObject();
		String str_Trigger = Triggerstr;
		// Empty-looking text ("", "{}", "[]", "[null]") or null sends an empty string. Other text
		// must parse as a JSON object. If parsing throws, the stack trace is printed and no
		// "Trigger" key is put at all.
		if(str_Trigger!=null && !str_Trigger.toString().equals("") && !str_Trigger.toString().equals("{}") && !str_Trigger.toString().equals("[]") && !str_Trigger.toString().equals("[null]")){
			try {
				JSONObject Triggerstr_param = new JSONObject(str_Trigger);
				params.put("Trigger", Triggerstr_param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			params.put("Trigger", "");
		}
		
		String str_Scene = Scenestr;
		// Same rule as Trigger, except Scene must parse as a JSON array.
		if(str_Scene!=null && !str_Scene.toString().equals("") && !str_Scene.toString().equals("{}") && !str_Scene.toString().equals("[]") && !str_Scene.toString().equals("[null]")){
			try {
				JSONArray Scene_param = new JSONArray(str_Scene);
				params.put("Scene",Scene_param);
			} catch (Exception e) {
				e.printStackTrace();
			}			
			
		}
		else{
			params.put("Scene", "");
		}
		
		// token and hid come from stored preferences via the inherited getSpStringForKey, not from
		// the Intent.
		String tokenstr = getSpStringForKey("token");
		String actionstr = "Scene";
		// The reply handler accepts a success only when it echoes this tid with action "Scene".
		int tid = 8045;
		String hidstr =  getSpStringForKey("hid");
		String str_eTime = myda.getappcurtime();
		//情景ID
		String str_SceneId = SceneId_str;
		//情景命令
		String str_Command = Command_str;
		//情景名字
		String str_Name = name_str;
		String str_icon = icon_str;
		String str_gwId = gwId_str;
		
		data_params.put("Action", "Scene"); //Scene 情景
		data_params.put("eTime",str_eTime); // 情景创建时间 或者修改时间
		// SceneId is the only optional key in the data block.
		if(isaddqj){
			data_params.put("SceneId",str_SceneId); //情景ID
		}
		data_params.put("Command",str_Command);
		data_params.put("Name", str_Name);
		data_params.put("icon", str_icon);
		data_params.put("GwId",str_gwId);
		
		params.put("action",actionstr);
		params.put("token",tokenstr);
		params.put("hid",hidstr);
		params.put("tid", tid);
		params.put("data",data_params);
		
		void_runnable_Scene(params);
	}
	
	private void void_runnable_Scene(JSONObject params) {
		// Each press starts a new thread and overwrites the inherited mThread reference. Nothing
		// stops a second request while one is still running.
		send_postparam = params.toString(); 
		mThread = new Thread(runnable_Scene);
		mThread.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first back-key event finishes the activity. Repeats from a held key fall
			// through to the default handling.
			if (event.getRepeatCount() == 0) {
				finish();
				return true;
			}
			break;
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
		super.onDestroy();
		// Drops the application's reference to this activity so the long-lived application object
		// does not keep the destroyed screen.
		if(myda.AcitvityW_Newremoveqj!=null)
		{
			myda.AcitvityW_Newremoveqj = null;
		}
		
	}
	
	@SuppressWarnings("unused")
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
    public void Result_MSG_SENDFAIILD(Object obj) {

    }

    @Override
    public void Result_MSG_REVCEIDATA(Object obj) {

    	// Null or empty replies are ignored before any parsing.
    	if (obj == null || obj.toString().equals("") || obj == null)
		{
			return;
		}
    	try {
			if (obj.toString().equals("") || obj.toString().equals("{}") || obj.toString().equals("[]") || obj.toString().equals("[null]"))
			{
				return;
			}
			// A reply without an errorCode, action or tid key throws; the throw is caught below
			// and only logged. Error codes not listed here, and S0000 replies for another action
			// or tid, produce no visible response.
			JSONObject json = JSONObject.fromString(obj.toString());
			String errorCode = json.getString("errorCode"); 
			if (errorCode.equals("E0001") || errorCode.equals("E0002")
					|| errorCode.equals("E0003") || errorCode.equals("E0004")
					|| errorCode.equals("E0005") || errorCode.equals("E0006")
					|| errorCode.equals("E0007") || errorCode.equals("E0008")
					|| errorCode.equals("E0009") || errorCode.equals("E0010")
					|| errorCode.equals("E9999")) {
			
				String msgstr = json.getString("msg");
				Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
			}

			if (errorCode.equals("S0000")) {
				//action Scene情景
				String actionstr = json.getString("action");
				int tid = json.getInt("tid");
				if(actionstr.equals("Scene") && tid==8045)//设备情景属性数据反馈
				{
					String msgstr = json.getString("msg");
					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();	
					// Success flag left on the application object for other screens to read.
					myda.IsQywgsbqj = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void Result_MSG_REVCFAIILD(Object obj) {

    }

    @Override
    public void Result_MSG_SOCKETERRO(Object obj) {

    }

    private void initqywginfo() {
    	// The list is rebuilt on every call. The added entries are the same objects that get
    	// returns from the source list, so resetting checks below also changes the items held in
    	// mWgnrArrarGridItemList.
    	myda.mQyWgnrArrarGridItemList.clear();
    	if(myda.mWgnrArrarGridItemList!=null){
    		int wgcount = myda.mWgnrArrarGridItemList.size();
    		if(wgcount>0){
    			for (int i = 0; i < wgcount; i++) {
					myda.mQyWgnrArrarGridItemList.add(myda.mWgnrArrarGridItemList.get(i));
				}
    		}
    	}
    	
    	if(myda.mQyWgnrArrarGridItemList!=null){
    		int wgcount = myda.mQyWgnrArrarGridItemList.size();
    		if(wgcount>0){
    			for (int i = 0; i < wgcount; i++) {
    				// Every item starts unchecked, so the first press requires a fresh selection.
    				myda.mQyWgnrArrarGridItemList.get(i).seth_check(false);
    			}
    		}
    	}
    	
    	// The adapter is created once and reused. Later calls only push the refreshed list and
    	// reattach it.
    	if(Adapter_QyWgStickyGrid_mDataAdapter ==null)
  		{
  			Adapter_QyWgStickyGrid_mDataAdapter = new Adapter_QyWgTypeStickyGrid(mContext,myda,myda.mQyWgnrArrarGridItemList,it_qywgtype);
  		}
    	Adapter_QyWgStickyGrid_mDataAdapter.setupdateData(myda.mQyWgnrArrarGridItemList);
        sgv_view.setAdapter(Adapter_QyWgStickyGrid_mDataAdapter);
	}
    
    //启用网关回掉接口
    private interface_qywg_onclick it_qywgtype = new interface_qywg_onclick() {
  		@Override
  		public void OnDoubleClick_room(boolean istrue,int position) {
  		}

  		@Override
  		public void OnSingleClick_room(boolean istrue,int position,int typeid) {
  			// Only typeid 4 (the gateway tile type) is handled. Other types and istrue == false
  			// are ignored.
  			if(istrue)
  			{
  				//网关
  				if(typeid ==4)
  				{
  					if(myda.mQyWgnrArrarGridItemList!=null)	{
  						int wgcount = myda.mQyWgnrArrarGridItemList.size();
  						// A position outside the list is ignored, so a stale index cannot throw
  						// here.
  						if(position>=0 && position<wgcount){
  							// Only the item at position is touched. Example: a tap at position 2
  							// in a five-item list flips item 2 from false to true, or from true to
  							// false, and leaves the others as they are. This allows several items
  							// to be checked, which the button handler then rejects.
  							for (int i = 0; i < wgcount; i++) {
  								// 只切换点击的网关一次
  								if(i != position){
  									continue;
  								}
  								boolean isdelcheck = myda.mQyWgnrArrarGridItemList.get(position).geth_check();
  								if(isdelcheck==false){
  									myda.mQyWgnrArrarGridItemList.get(position).seth_check(true);
  								}
  								else{
  									myda.mQyWgnrArrarGridItemList.get(position).seth_check(false);
  								}
  							}
  							// Pushes the changed flags to the adapter so the tile redraws.
  							Adapter_QyWgStickyGrid_mDataAdapter.setupdateData(myda.mQyWgnrArrarGridItemList);
  						}
  					}
  					
  				}
  			}
  		}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position,int typeid) {
			
		}
  	};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//带返回键
		setContentView(R.layout.new_removeqj);
		myda = (app_newajia) this.getApplication();
		mContext = this;
        mActivity = this;
        // Registers this screen on the application object. onDestroy clears it.
        myda.AcitvityW_Newremoveqj = this;
        
        ige_fanhui = (ImageView) findViewById(R.id.new_removeqj_ige_fanhui);
        sgv_view = (StickyGridHeadersGridView) findViewById(R.id.new_removeqj_sgv_view);
        btn_qy = (Button) findViewById(R.id.new_removeqj_btn_qy);
        
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        btn_qy.setOnClickListener(btn_qy_onclick);
       
		Intent i = getIntent();
		// Any extra the caller left out reads as null. Trigger and Scene are null-checked in
		// triggerandscene. Name, icon and SceneId go into the JSON as they are.
		hidstr = i.getStringExtra("hid");
		Triggerstr = i.getStringExtra("Trigger");
		Scenestr = i.getStringExtra("Scene");
		SceneIdstr = i.getStringExtra("SceneId");
		Namestr = i.getStringExtra("Name");
		iconstr = i.getStringExtra("icon");
		Typestr = i.getStringExtra("Type");
        
        // Last step, because it needs myda, mContext and sgv_view set above.
        initqywginfo();
    }

    
}
