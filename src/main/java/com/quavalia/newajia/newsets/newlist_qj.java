/*
 * Lists the saved scenes of one scene type in a sticky grid and lets the user delete, edit or add
 * them. It loads all scenes from the web service on a worker thread and hands the reply to
 * mHandler on the UI thread. There the shared application object parses the reply into
 * myda.mQjGridItem, and inityj copies the entries whose Trigger Type matches qjtypeid into
 * myda.mYjDsQjGridItem, the list the adapter shows. Deleting sends a "Scene" command with Command
 * "D" and then loads the list again. Returning from the add or edit screen also reloads it.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_QjTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_qj_onclick;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class newlist_qj extends BaseSocketAPPActivity{
	private app_newajia myda;
	private Context mContext;
	private Activity mActivity;
	private Adapter_QjTypeStickyGrid Adapter_QjStickyGrid_mDataAdapter;
	private ImageView ige_fanhui;
	private ImageView ige_add;
	private LinearLayout ly_qjlist;
	private StickyGridHeadersGridView sgv_qjlist;
	private String Tag_newlistqj = "newlist_qj";
	/**
	 * Scene type this screen filters and adds for; onCreate replaces the "0" default with the
	 * "qjtype" intent extra, so the extra must be present or the string comparisons in inityj and
	 * new_qjyjzx fail.
	 */
	private String qjtypeid = "0";
	private String hid_str = "";
	/**
	 * JSON body for the next "Scene" request; void_runnable_Scene writes it just before starting
	 * the thread whose runnable reads it.
	 */
	private String paramsstr = "";
	/**
	 * Index into myda.mYjDsQjGridItem of the scene picked for deletion, stored when the confirm
	 * dialog opens and read by delqj after the user confirms.
	 */
	private int position_id = 0;
	/**
	 * 删除情景提示框
	 */
	private Dialog dg_delqj;
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Must run before setContentView, because a window feature can no longer be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.newlist_qj);		
		this.myda=(app_newajia)getApplication();	
		mContext = this;
		mActivity = this;
		// Registers this screen on the application object so other code can reach it; onDestroy
		// clears the reference again.
		myda.AcitvityW_NewListqj = this;
		String qjtypeid_str = getIntent().getStringExtra("qjtype");
		qjtypeid = qjtypeid_str;
		hid_str = getSpStringForKey("hid");
		// Order matters: initview finds the grid, initqjlistinfo needs that grid to create the
		// adapter, and inityj calls the adapter without a null check.
		initview();
		initqjlistinfo();
		inityj();
		// Starts the network load; until its reply arrives, the grid shows whatever inityj
		// filtered from the lists already held in myda.
		getScenes();		
	}
	/**
	 * 显示提示框
	 */
	private void showNoticeDelqjDialog(int position) 
	{
		// Kept so the confirm handler knows which row to delete, since the click listeners receive
		// only the clicked view.
		position_id = position;
		RelativeLayout customlayout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.dg_delqj, null);
		dg_delqj =  new AlertDialog.Builder(this).create();
		// Not cancelable, so only the confirm or cancel area closes it.
		dg_delqj.setCancelable(false);
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when shown, and that would override a layout set earlier.
		dg_delqj.show();
		dg_delqj.getWindow().setContentView(customlayout);
		TextView tv_title = (TextView) customlayout.findViewById(R.id.dg_delqj_tv_title);		
		TextView tv_message = (TextView) customlayout.findViewById(R.id.dg_delqj_tv_message);
		RelativeLayout ry_sure = (RelativeLayout) customlayout.findViewById(R.id.dg_delqj_ry_sure);	
		RelativeLayout ry_cancel = (RelativeLayout) customlayout.findViewById(R.id.dg_delqj_ry_cancel);
		tv_title.setText("删除场景");
		tv_message.setText("是否确定删除场景？");
		ry_sure.setOnClickListener(but_delqjdialogsure_click);
		ry_cancel.setOnClickListener(but_delqjdialogcancel_click);
	}
	/**
	 * Created while the activity is constructed on the main thread, so it handles messages on that
	 * thread and may touch views. It is declared before both MyRunnable fields, so it is already
	 * set when they are initialized. Moving it below them would pass null to MyRunnable.
	 */
	protected Handler mHandler = new Handler()
	{		
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
				// The reply to runnable_Scene, whose constructor registers 101 for the reply and
				// 102 for failure; the 551/441 pair belongs to runnable_getScenes. These cases
				// call msg.obj.toString(), so they need a non-null msg.obj.
				case 101:
					// 场景命令的应答
					Result_MSG_REVCEIDATA(msg.obj.toString().trim());
					break;
				case 551:
					// 获取场景信息的应答
					Result_DealgetScenes(msg.obj.toString().trim());
					break;
				// A failed request still runs inityj, so the grid is rebuilt from whatever scene
				// list myda currently holds.
				case 441:
				case 102:
					Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
					inityj();
					break;
				case 10001:
					dissDilog();
					break;
				case 990:
					dissDilog();
					Result_MSG_CONSUCCESS(msg.obj.toString().trim());
					// After a socket connection succeeds, a heartbeat is sent right away through
					// the application's socket runnable.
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
				default:
					break;
			}
		}
	};
	/**
	 * 删除情景
	 */
	private void delqj()
	{
		// Guards against a list that shrank or was rebuilt after the dialog stored position_id;
		// out-of-range positions do nothing.
		int size = myda.mYjDsQjGridItem.size();
		if(size > 0)
		{
			if(position_id < size)
			{
				boolean isaddqj = true;
				String str_gwId = myda.mYjDsQjGridItem.get(position_id).getgwId().toString().trim();
				String str_icon = myda.mYjDsQjGridItem.get(position_id).geticon().toString().trim();
				String str_type = myda.mYjDsQjGridItem.get(position_id).getType().toString().trim();
				String str_SceneId = myda.mYjDsQjGridItem.get(position_id).getSceneId() + "";
				String str_Command = "D";
				String str_Name = myda.mYjDsQjGridItem.get(position_id).getName().toString().trim();
				String str_Trigger = myda.mYjDsQjGridItem.get(position_id).getTrigger().toString().trim();
				String str_Scene = myda.mYjDsQjGridItem.get(position_id).getScene().toString().trim();
				// isaddqj is true here, so triggerandscene puts this scene's SceneId into the data
				// block next to the "D" command.
				triggerandscene(isaddqj,str_gwId,str_icon,str_type,str_SceneId,str_Command,str_Name);				
			}
		}		
	}
	/**
	 * 删除提示框删除的监听事件
	 */
	private View.OnClickListener but_delqjdialogsure_click = new View.OnClickListener() 
	{		
		@Override
		public void onClick(View arg0) 
		{
			if (dg_delqj.isShowing()) 
			{
				dg_delqj.cancel();
			}	
			// The dialog is closed before the request starts; the reply arrives later as handler
			// message 101 or 102.
			delqj();
		}
	};	
	/**
	 * 删除提示框取消的监听事件
	 */
	private View.OnClickListener but_delqjdialogcancel_click = new View.OnClickListener() 
	{		
		@Override
		public void onClick(View arg0)
		{
			if (dg_delqj.isShowing()) 
			{
				dg_delqj.cancel();
			}				
		}
	};
	/**
	 * 左上角的回退按钮，回退到上级页面进行操作
	 */
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * 右上角添加按钮，进入场景添加页面
	 */
	private View.OnClickListener ige_add_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_qjyjzx(qjtypeid);
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{   //监控/拦截/屏蔽返回键
	    // Only the first back press finishes the screen; repeated events from a held key fall
	    // through to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK
	            && event.getRepeatCount() == 0) 
	    {    	
	        // 按下返回键的处理方法 
	    	finish();
	        return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
	protected void onStop() 
	{
		super.onStop();
	}	
	protected void onPause() 
	{
		super.onPause();
	}	
	protected void onResume() 
	{
		super.onResume();
	}	
	protected void onStart() 
	{
		super.onStart();
	}	
	protected void onDestroy() 
	{
		// Dismissed before super.onDestroy so the dialog window does not outlive its activity.
		if(dg_delqj != null && dg_delqj.isShowing())
		{
			dg_delqj.dismiss();
		}
		super.onDestroy();
		if(myda.AcitvityW_NewListqj != null)
		{
			myda.AcitvityW_NewListqj = null;
		}
	}	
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
	public void Result_MSG_REVCFAIILD(Object obj) {

	}
	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {

	}
	/**
	 * 应答数据返回
	 */	
	@Override
	public void Result_MSG_REVCEIDATA(Object obj) 
	{
		// Handles a scene-command reply. Error codes E0001 to E0010 and E9999 show the server's
		// msg as a short toast. For S0000 the action and tid decide the step: Scene with tid 8045
		// confirms a change, and getScenes with tid 8034 carries scene data. Parse errors are
		// printed and ignored, and inityj runs in every case.
		String string_json = "";	
		if(obj != null)
		{
			if(!obj.toString().equals("") && obj != null)
			{	
				try
				{
					if(!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]") && !obj.toString().equals("[null]"))
					{
						JSONObject json = JSONObject.fromString(obj.toString());		
						String errorcodestr = "";		
						if(json.has("errorCode"))
						{
							errorcodestr = json.getString("errorCode");
						}
						if(errorcodestr.equals("E0001") || errorcodestr.equals("E0002") ||
								errorcodestr.equals("E0003") || errorcodestr.equals("E0004") ||
								errorcodestr.equals("E0005") || errorcodestr.equals("E0006") ||
								errorcodestr.equals("E0007") || errorcodestr.equals("E0008") || 
								errorcodestr.equals("E0009") || errorcodestr.equals("E0010") ||
								errorcodestr.equals("E9999"))
						{
							String msgstr = json.getString("msg");
							Toast.makeText(mContext, msgstr, 0).show();
						}
						if(errorcodestr.equals("S0000"))
						{
							String actionstr = json.getString("action");
							int tid = json.getInt("tid");
							if(actionstr.equals("Scene") && tid == 8045)
							{
								String msgstr = json.getString("msg");
								Toast.makeText(mContext, msgstr, 1).show();
								myda.IsDeleteQj = true;
								// getScenes clears myda.mQjGridItem at once, so the inityj call at
								// the end of this method empties the grid until the 551 reply
								// refills it.
								getScenes();
							}
							if(actionstr.equals("getScenes") && tid == 8034)
							{
								if(json.has("datas"))
								{
									string_json = json.getString("datas");
								}						
								if(myda.getqjdata != null)
								{								
									myda.getqjdata.setqjclear();
									// The application object clears its scene data, parses the
									// datas string into its lists and applies the result. If datas
									// is absent, string_json keeps its initial value.
									myda.getqjdata.jiexiqjinfo(string_json);								
									myda.getqjdata.setqj();
								}	
							}					
						}
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}	
		}
		inityj();
	}
	/**
	 * 主动获取场景信息
	 */
	private void getScenes()
	{
		// All three shared lists are emptied before the request starts, so stale scenes are never
		// merged with the new reply.
		myda.mQjGridItem.clear();
		myda.mTriggerGridItem.clear();
		myda.mSceneGridItem.clear();
		void_runnable_getScenes();
	}	
	MyRunnable runnable_getScenes = new MyRunnable(
			551, 441, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception
				{
					JSONObject params=new JSONObject();
					String tokenstr = getSpStringForKey("token");
					String actionstr = "getScenes";
					String hidstr = getSpStringForKey("hid");
					// tid 8034 with action getScenes is the pair the reply handlers check before
					// they accept scene data.
					int tid = 8034;
					params.put("action", actionstr);
					params.put("token", tokenstr);
					params.put("hid", hidstr);
					params.put("tid", tid);
					return WebServiceHelper.sendnewajiapost("", 
							"getScenes", params.toString());
				}
			});
	/**
	 * Each call starts a new thread on the same runnable. The handler gets 551 with the reply or
	 * 441 on failure, as registered in the constructor.
	 */
	private void void_runnable_getScenes()
	{		
		mThread = new Thread(runnable_getScenes);					
		mThread.start();
	}
	/**
	 * 主动获取场景信息的返回操作
	 */
	private void Result_DealgetScenes(Object obj) 
	{
		// Works like Result_MSG_REVCEIDATA but accepts only the getScenes/8034 reply. Error toasts
		// and the final inityj call follow the same rules.
		String string_json = "";
		if(obj != null)
		{
			if(!obj.toString().equals("") && obj != null)
			{	
				try
				{
					if(!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]") && !obj.toString().equals("[null]"))
					{
						JSONObject json = JSONObject.fromString(obj.toString());		
						String errorcodestr = "";		
						if(json.has("errorCode"))
						{
							errorcodestr = json.getString("errorCode");
						}
						if(errorcodestr.equals("E0001") || errorcodestr.equals("E0002") ||
								errorcodestr.equals("E0003") || errorcodestr.equals("E0004") ||
								errorcodestr.equals("E0005") || errorcodestr.equals("E0006") ||
								errorcodestr.equals("E0007") || errorcodestr.equals("E0008") || 
								errorcodestr.equals("E0009") || errorcodestr.equals("E0010") ||
								errorcodestr.equals("E9999"))
						{
							String msgstr = json.getString("msg");
							Toast.makeText(mContext, msgstr, 0).show();
						}
						if(errorcodestr.equals("S0000"))
						{
							String actionstr = json.getString("action");
							int tid = json.getInt("tid");
							if(actionstr.equals("getScenes") && tid == 8034)
							{
								if(json.has("datas"))
								{
									string_json = json.getString("datas");
								}						
								if(myda.getqjdata != null)
								{								
									myda.getqjdata.setqjclear();
									myda.getqjdata.jiexiqjinfo(string_json);		
									myda.getqjdata.setqj();								
								}							
							}					
						}
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}	
		}
		inityj();
	}
	/**
	 * Receives item events from the grid adapter. Positions are indexes into myda.mYjDsQjGridItem,
	 * the same list the adapter was given.
	 */
	interface_qj_onclick itface_qj = new interface_qj_onclick(){
		@Override
		public void OnSingleClick_room(boolean istrue, int position,
				int displympoi_sigledoubel) 
		{
		}
		@Override
		public void OnDoubleClick_room(boolean istrue, int position) 
		{
		
		}
		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) 
		{
			// Only typeid 3 (delete) and 4 (edit) are handled, and only when istrue is set; the
			// single- and double-click callbacks do nothing.
			if(istrue)
			{
				if(typeid == 3)
				{
					showNoticeDelqjDialog(position);
				}
				if(typeid == 4)
				{
					// The stored Type, SceneId, Trigger and Scene strings go to the edit screen
					// unchanged.
					String str_Types = myda.mYjDsQjGridItem.get(position).getType().toString().trim();
					String str_SceneId = "" + myda.mYjDsQjGridItem.get(position).getSceneId();
					String str_Trigger = myda.mYjDsQjGridItem.get(position).getTrigger().toString().trim();
					String str_Scene = myda.mYjDsQjGridItem.get(position).getScene().toString().trim();
					bianjiqj(str_Types,str_SceneId,str_Trigger,str_Scene);
				}
			}			
		}
	};
	/**
	 * 组装并发送场景命令
	 */
	private void triggerandscene(boolean isaddqj,String gwId_str,String icon_str,String Typestr,String SceneId_str,String Command_str,String name_str)
	{	
		// Builds the request from the trigger-device list (mcfsbDataGridItemList) and the
		// action-device list (mzxsbDataGridItemList) held in myda, not from the scene being
		// deleted.
		int cfsb_size = myda.mcfsbDataGridItemList.size();
		int zxsb_size = myda.mzxsbDataGridItemList.size();					
		JSONObject params=new JSONObject();
		if(cfsb_size>0)
		{
			for(int i = 0; i < cfsb_size; i++)
			{				
				String str_deviceId = myda.mcfsbDataGridItemList.get(i).getdeviceId().toString().trim();
				String str_productId = myda.mcfsbDataGridItemList.get(i).getproductId().toString().trim();
				String str_EndpointIdNums = myda.mcfsbDataGridItemList.get(i).getEndpointIdNums().toString().trim();
				int stateid = myda.mcfsbDataGridItemList.get(i).getstate_id();
				String str_State = stateid + "";
				String str_Time = "";
				String str_Repeat = "";
				JSONObject Trigger_params=new JSONObject();
				Trigger_params.put("Type", Typestr);
				Trigger_params.put("Address", str_deviceId);
				Trigger_params.put("DeviceType", str_productId);
				Trigger_params.put("EndpointId", str_EndpointIdNums);
				Trigger_params.put("State", str_State);
				Trigger_params.put("Time", str_Time);
				Trigger_params.put("Repeat", str_Repeat);
				// Trigger is a single JSON object under one key, so each pass stores its values
				// under the same "Trigger" key. An empty list sends an empty string instead.
				params.put("Trigger", Trigger_params);
			}
		}
		else
		{
			params.put("Trigger", "");
		}
		if(zxsb_size > 0)
		{
			// Scene is an array with one entry per action device, each holding its address, device
			// type, endpoint and a nested Command object with the State. An empty list sends an
			// empty string instead.
			JSONArray Arr_Scene = new JSONArray();
			for(int i = 0; i < zxsb_size; i++)
			{
				String str_deviceId = myda.mzxsbDataGridItemList.get(i).getdeviceId().toString().trim();
				String str_productId = myda.mzxsbDataGridItemList.get(i).getproductId().toString().trim();
				String str_EndpointIdNums = myda.mzxsbDataGridItemList.get(i).getEndpointIdNums().toString().trim();
				int stateid = myda.mzxsbDataGridItemList.get(i).getstate_id();					
				JSONObject Commandsstate_params=new JSONObject();	
				String str_State = stateid + "";
				Commandsstate_params.put("State", str_State);
				JSONObject Scene_params=new JSONObject();
				Scene_params.put("Address", str_deviceId);
				Scene_params.put("DeviceType", str_productId);
				Scene_params.put("EndpointId", str_EndpointIdNums);
				// CommandType is filled with the same productId used for DeviceType.
				Scene_params.put("CommandType", str_productId);
				Scene_params.put("Command", Commandsstate_params);
				Arr_Scene.put(i, Scene_params);								
			}
			params.put("Scene", Arr_Scene);
		}
		else
		{
			params.put("Scene", "");
		}
		
		String tokenstr = getSpStringForKey("token");
		String actionstr = "Scene";
		int tid = 8045;
		String hidstr = getSpStringForKey("hid");	
		
		JSONObject data_params=new JSONObject();
		String str_Action = "Scene";	
		// eTime is the current time as formatted by the application object.
		String str_eTime = myda.getappcurtime();
		String str_SceneId = SceneId_str;
		String str_Command = Command_str;
		String str_Name = name_str;
		String str_icon = icon_str;
		String str_gwId = gwId_str;
		
		data_params.put("Action", str_Action);
		data_params.put("eTime", str_eTime);				
		// SceneId is sent only when isaddqj is true; delqj always passes true.
		if(isaddqj)
		{
			data_params.put("SceneId", str_SceneId);
		}
		data_params.put("Command", str_Command);	
		data_params.put("Name", str_Name);
		data_params.put("icon", str_icon);
		data_params.put("GwId", str_gwId);
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("hid", hidstr);
		params.put("tid", tid);
		params.put("data", data_params);
		// The finished JSON text goes through paramsstr to the worker thread; the reply arrives as
		// handler message 101, failure as 102.
		void_runnable_Scene(params.toString());
	}
	MyRunnable runnable_Scene = new MyRunnable(
			101, 102, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception
				{
					// Reads the field at run time, so it sends whatever void_runnable_Scene stored
					// last.
					String params = paramsstr;
					return WebServiceHelper.sendnewajiapost("", 
							"Scene", params.toString());
				}
			});
	private void void_runnable_Scene(String str_params)
	{
		// Set before start(); starting a thread makes earlier writes visible to it, so the
		// runnable sees this value.
		paramsstr = str_params;
		mThread = new Thread(runnable_Scene);					
		mThread.start();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		try{
			// Reloads scenes after any child screen returns, whatever the request or result code.
			// Edits and additions made there appear only through this reload.
			getScenes();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * 修改已经添加的情景
	 */
	private void bianjiqj(String str_Types,String str_SceneId,String str_Trigger,String str_Scene) 
	{
		Intent i = new Intent();
		i.putExtra("qjtype", str_Types);	
		i.putExtra("SceneId", str_SceneId);
		i.putExtra("Trigger", str_Trigger);
		i.putExtra("Scene", str_Scene);
		i.setClass(mContext, new_qjbjyj.class);	
		// The request code comes from the application object; onActivityResult ignores it.
		startActivityForResult(i,myda.AcitvityW_NewqjbjyjID);
		mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	/**
	 * 进入各种场景添加的页面
	 */
	private void new_qjyjzx(String typeid) 
	{
		// Only types "0" and "3" open an add screen, new_qjyjzx and new_qjds respectively; "1",
		// "2", "4" and any other value make the add button do nothing.
		if(typeid.equals("0"))
		{
			Intent i = new Intent();
			i.putExtra("qjtype", typeid);	
			i.setClass(mContext, new_qjyjzx.class);	
			startActivityForResult(i,myda.AcitvityW_NewqjyjzxID);
			mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
		}
		if(typeid.equals("1"))
		{
			
		}
		if(typeid.equals("2"))
		{
			
		}
		if(typeid.equals("3"))
		{
			Intent i = new Intent();
			i.putExtra("qjtype", typeid);	
			i.setClass(mContext, new_qjds.class);	
			startActivityForResult(i,myda.AcitvityW_NewqjdsID);
			mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
		}
		if(typeid.equals("4"))
		{
			
		}
	} 
	/**
	 * 初始化整个页面
	 */
	private void initview()
	{
		this.ige_fanhui=(ImageView)this.findViewById(R.id.newlist_qj_ige_fanhui);
		this.ige_add=(ImageView)this.findViewById(R.id.newlist_qj_ige_add);
		this.ly_qjlist=(LinearLayout)this.findViewById(R.id.newlist_qj_ly_qjlist);
		this.sgv_qjlist = (StickyGridHeadersGridView)this.findViewById(R.id.newlist_qj_sgv_qjlist);	
		this.ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		this.ige_add.setOnClickListener(ige_add_onclick);
	}
	/**
	 * 初始化情景列表页面
	 */
	private void initqjlistinfo()
	{
		// The adapter is created once and bound to myda.mYjDsQjGridItem and itface_qj; later
		// refreshes reuse it.
		if(Adapter_QjStickyGrid_mDataAdapter == null)
		{
			Adapter_QjStickyGrid_mDataAdapter = new Adapter_QjTypeStickyGrid(mContext, myda, myda.mYjDsQjGridItem, itface_qj);
		}
		Adapter_QjStickyGrid_mDataAdapter.setupdateData(myda.mYjDsQjGridItem);
		sgv_qjlist.setAdapter(Adapter_QjStickyGrid_mDataAdapter);
	}
	/**
	 * 按当前情景类型筛选情景数据并刷新列表
	 */
	private void inityj()
	{
		try
		{
			if(myda.mQjGridItem != null)
			{
				int size = myda.mQjGridItem.size();
				// The filtered list is emptied even when mQjGridItem is empty, so the grid never
				// shows scenes from an earlier load.
				myda.mYjDsQjGridItem.clear();
				if(size > 0)
				{
					for(int i = 0; i < size; i++)
					{
						String str_Trigger = myda.mQjGridItem.get(i).getTrigger().toString().trim();
						// Each Trigger is parsed as JSON and its Type compared with qjtypeid. For
						// example, with qjtypeid "3", a Trigger of {"Type":"3",...} is kept and
						// {"Type":"0",...} is skipped. If a Trigger fails to parse, the loop stops
						// there, and items already copied stay in the list.
						String str_Type = JSONObject.fromString(str_Trigger).getString("Type");
						if(str_Type.equals(qjtypeid))
						{
							myda.mYjDsQjGridItem.add(myda.mQjGridItem.get(i));
						}
					}
				}
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}	
		// Runs even after a parse failure. Setting the adapter again makes the grid redraw from
		// the updated list.
		Adapter_QjStickyGrid_mDataAdapter.setupdateData(myda.mYjDsQjGridItem);
		if(sgv_qjlist != null)
		{
			sgv_qjlist.setAdapter(Adapter_QjStickyGrid_mDataAdapter);
		}		
	}
}
