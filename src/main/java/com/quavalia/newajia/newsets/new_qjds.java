/*
 * Builds a timed scene: the user picks a time and repeat rule, trigger devices, action devices,
 * one of nine icons and a name, and saving posts the result as a JSON request on a background
 * thread. The trigger and action pickers are child activities that fill two device lists on the
 * application object (myda). This screen clears those lists in onCreate, shows them through two
 * sticky grids, and edits each row's state_id when a row is switched on or off. On save,
 * triggerandscene reads both lists and the time fields into the request, and runnable_Scene sends
 * it. The reply comes back through mHandler to Deal_Scene, which shows the server message.
 */
package com.quavalia.newajia.newsets;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.Constant;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_CfzxStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_ZxrwStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_cfzx_onclick;
import com.quavalia.newajia.interfacetype.interface_zxrw_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 快捷定时
 **/
public class new_qjds extends BaseSocketAPPActivity {
	private ImageView ige_fanhui;
	private LinearLayout lybacktime;
	private TextView tv_dsweek,tv_dstime;
	private EditText et_qjdsname;
	private ImageView ige_qjdsdel;
	private ImageView ige_cfzxsbadd,ige_zxrwadd;
	private TextView tv_save;
	private StickyGridHeadersGridView sgv_cfzx;
	private StickyGridHeadersGridView sgv_zxrw;
	private ImageView ige_qjicon0,ige_qjicon1,ige_qjicon2,ige_qjicon3,ige_qjicon4,ige_qjicon5,ige_qjicon6,ige_qjicon7,ige_qjicon8;

	/**
	 * Adapters for the action grid and the trigger grid; each is created once in initzxrwinfo or
	 * initcfsbinfo and refreshed after a picker returns or a row's state changes.
	 */
	private Adapter_ZxrwStickyGrid Adapter_zxrwStickyGrid_mDataAdapter ;
	private Adapter_CfzxStickyGrid Adapter_cfzxStickyGrid_mDataAdapter ;

	private String Tag_newqjds="new_qjds";
	/**
	 * Time and repeat values that go into the Trigger object; onCreate resets them to "00:00",
	 * "[]" and "无", and the repeat-time picker's result replaces them.
	 */
	private String str_Repeat="[]",str_showRt="",str_dsdate="00:00";
	/**
	 * JSON text handed from the UI thread to the worker thread; void_runnable_Scene writes it just
	 * before starting the thread that reads it.
	 */
	private String send_postparam="";
	private app_newajia myda;
	private Context mContext;
	private Activity mActivity;

	/**
	 * Icon name sent as "icon"; qjswitchimage replaces it with an entry of Constant.typeicon_str.
	 */
	private String nameicon="tingni_qj0zj";
	/**
	 * Typestr is written into every Trigger object as "Type"; onCreate changes it from "0" to "3".
	 */
	private String hidstr ="",Typestr="0";
	/**
	 * Value passed to sbonoff as fenleiid for the trigger list, so onoff and clonoff update
	 * mcfsbDataGridItemList.
	 */
	private int cfsbid=1;

	/**
	 * Receives results on the UI thread: 101 and 102 come from runnable_Scene, and codes 990 to
	 * 996 lead to the Result_MSG_* methods, which are empty except for Result_MSG_REVCEIDATA.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 101:
					Deal_Scene(msg.obj.toString().trim());
					break;

				// After 990 the handler also calls sendBeatData on the socket runnable held by the
				// application object.
				case 990:
					dissDilog();
					Result_MSG_CONSUCCESS(msg.obj.toString().trim());
					myda.MySocketRunnable.sendBeatData();
					break;

				case 991:
					dissDilog();
					Result_MSG_CONNTFAILD(msg.obj.toString().trim());
					break;
				case 993:
					dissDilog();
					Result_MSG_SENDFAIILD(msg.obj.toString().trim());
					break;
				case 992:
					dissDilog();
					Result_MSG_DISCONNECT(msg.obj.toString().trim());
					break;
				case 994:
					dissDilog();
					Result_MSG_REVCEIDATA(msg.obj.toString().trim());
					break;
				case 996:
					dissDilog();
					Result_MSG_SOCKETERRO(msg.obj.toString().trim());
					break;
				case 995:
					dissDilog();
					Result_MSG_REVCFAIILD(msg.obj.toString().trim());
					break;

				// Error toast that asks the user to retry the request.
				case 102:
					dissDilog();
					Toast.makeText(mContext, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
					break;

				// Only closes the progress dialog.
				case 10001:
					dissDilog();
					break;
			}
		}
	};
	/**
	 * The success and failure codes given here, 101 and 102, match the handler cases that call
	 * Deal_Scene and show the retry toast.
	 */
	MyRunnable runnable_Scene = new MyRunnable(101, 102,
			mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			// Reads the field written by void_runnable_Scene; the value of this call is what case
			// 101 passes to Deal_Scene.
			String param = send_postparam;
			return WebServiceHelper.sendnewajiapost("", "Scene", param.toString());
		}
	});
	@Override
	public void SuccessResult(Object obj) {
	}
	public void Result_MSG_CONSUCCESS(Object obj) {
	}

	public void Result_MSG_CONNTFAILD(Object obj) {

	}

	public void Result_MSG_DISCONNECT(Object obj) {

	}

	public void Result_MSG_SENDFAIILD(Object obj) {

	}

	public void Result_MSG_REVCEIDATA(Object obj) {

		if(obj!=null&&!obj.toString().equals("")&&(obj!=null))
		{
			if(!obj.toString().equals("")&&!obj.toString().equals("{}")&&!obj.toString().equals("[]")&&!obj.toString().equals("[null]"))
			{
				try
				{
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

	}

	public void Result_MSG_REVCFAIILD(Object obj) {

	}

	public void Result_MSG_SOCKETERRO(Object obj) {

	}
	/**
	 * Parses the server reply. An empty string, "{}", "[]" or "[null]" is ignored. A missing
	 * errorCode leaves it "", which matches no branch. Each listed E-code shows the reply's "msg"
	 * as a short toast. "S0000" with action "Scene" and tid 8045 shows "msg" as a long toast and
	 * sets myda.IsAddrbjQj. A missing "msg", "action" or "tid" key, or bad JSON, throws and only
	 * prints the stack trace.
	 */
	private void Deal_Scene(Object obj) {
		if(obj!=null&&!obj.toString().equals(""))
		{
			if((obj!=null))
			{
				try
				{
					if(!obj.toString().equals("")&&!obj.toString().equals("{}")&&!obj.toString().equals("[]")&&!obj.toString().equals("[null]"))
					{
						String errorCode="";
						JSONObject json = JSONObject.fromString(obj.toString());
						if(json.has("errorCode"))
							errorCode = json.getString("errorCode");
						if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")||errorCode.equals("E0004")||errorCode.equals("E0005")||
								errorCode.equals("E0006")||errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")||
								errorCode.equals("E0010")||errorCode.equals("E9999")){
							String msgstr = json.getString("msg");
							Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
						}
						if(errorCode.equals("S0000")) {
							String actionstr = json.getString("action");
							int tid=json.getInt("tid");
							if(actionstr.equals("Scene")&&tid==8045) {
								String msgstr = json.getString("msg");
								Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
								myda.IsAddrbjQj=true;
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Opens the repeat-time picker; onActivityResult takes its answer only when the result code
	 * equals AcitvityID_repeattime.
	 */
	private void new_timerepeat() {
		Intent i = new Intent();
		i.setClass(mContext, new_repeattime.class);
		startActivityForResult(i, myda.AcitvityID_repeattime);
		mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	/**
	 * Builds the full request: data.Trigger from the trigger list or from blanks, data.Scene from
	 * the action list, then the scene fields, wrapped in action, token, hid and tid. isaddqj
	 * decides whether SceneId is included. saveaddqj passes false, so no SceneId is sent from this
	 * screen. Ends by starting the send thread.
	 */
	private void triggerandscene(boolean isaddqj,String gwId_str,String icon_str,String SceneId_str,String Command_str,String name_str) {
		String str_deviceId,str_productId,str_EndpointIdNums,str_State,str_Time,str_Repeats;
		int stateid;
		int cfsb_size = myda.mcfsbDataGridItemList.size();
		int zxsb_size = myda.mzxsbDataGridItemList.size();
		JSONObject params = new JSONObject();
		JSONObject data_params = new JSONObject();
		// "Trigger" is a single key, so with several trigger devices each pass replaces it and
		// only the last device's address, type, endpoint and state are sent. Time and Repeat are
		// the same on every pass.
		if(cfsb_size>0) {
			for(int i=0;i<cfsb_size;i++) {
				str_deviceId=myda.mcfsbDataGridItemList.get(i).getdeviceId().toString().trim();
				str_productId=myda.mcfsbDataGridItemList.get(i).getproductId().toString().trim();
				str_EndpointIdNums=myda.mcfsbDataGridItemList.get(i).getEndpointIdNums().toString().trim();
				stateid = myda.mcfsbDataGridItemList.get(i).getstate_id();
				str_State=""+stateid;
				str_Time=str_dsdate;
				str_Repeats=str_Repeat;
				JSONObject Trigger_params = new JSONObject();
				Trigger_params.put("Type", Typestr);
				Trigger_params.put("Address", str_deviceId);
				Trigger_params.put("DeviceType", str_productId);
				Trigger_params.put("EndpointId", str_EndpointIdNums);
				Trigger_params.put("State", str_State);
				Trigger_params.put("Time", str_Time);
				Trigger_params.put("Repeat", str_Repeats);
				data_params.put("Trigger", Trigger_params);
			}
		}
		else {
			// With no trigger devices the Trigger still carries Type, Time and Repeat, with the
			// device fields left as empty strings.
			str_deviceId="";
			str_productId="";
			str_EndpointIdNums="";
			str_State="";
			str_Time=str_dsdate;
			str_Repeats=str_Repeat;
			JSONObject Trigger_params = new JSONObject();
			Trigger_params.put("Type", Typestr);
			Trigger_params.put("Address", str_deviceId);
			Trigger_params.put("DeviceType", str_productId);
			Trigger_params.put("EndpointId", str_EndpointIdNums);
			Trigger_params.put("State", str_State);
			Trigger_params.put("Time", str_Time);
			Trigger_params.put("Repeat", str_Repeats);
			data_params.put("Trigger", Trigger_params);
		}
		if(zxsb_size>0) {
			JSONArray Arr_Scene = new JSONArray();
			// cz_indexid is the slot in the per-device task array: 0 for the 0105 state command, 1
			// for the 012B command. It is reset to 0 after each device.
			int cz_indexid=0;
			for(int i=0;i<zxsb_size;i++) {
				JSONArray Arr_Performtasks = new JSONArray();
				str_deviceId=myda.mzxsbDataGridItemList.get(i).getdeviceId().toString().trim();
				str_productId=myda.mzxsbDataGridItemList.get(i).getproductId().toString().trim();
				str_EndpointIdNums=myda.mzxsbDataGridItemList.get(i).getEndpointIdNums().toString().trim();
				String str_states=""+myda.mzxsbDataGridItemList.get(i).getstate_id();

				JSONObject ComType0105_params = new JSONObject();
				String str_cz_CommandType="0105";
				ComType0105_params.put("CommandType", str_cz_CommandType);

				JSONObject Com010X_state = new JSONObject();
				str_State=""+str_states;
				Com010X_state.put("State", str_State);
				ComType0105_params.put("Command", Com010X_state);
				// JSONArray.put(index, value) puts the value at that slot, so each device's
				// Performtasks is [0105 command, 012B command].
				Arr_Performtasks.put(cz_indexid,ComType0105_params);
				cz_indexid++;
				JSONObject ComType012B_params = new JSONObject();
				String str_cz_CommandType1="012B";
				ComType012B_params.put("CommandType", str_cz_CommandType1);
				JSONObject Com012B_onoff = new JSONObject();
				String onofftime="0",statename=str_states.equals("100")?"开":"关";
				// Only states "1" and "0" fill the 012B command. Any other state leaves it an
				// empty object; the memo reads 开 for a curtain's "100", else 关.
				if(str_states.equals("1")) {
					statename="开";onofftime="0";
					Com012B_onoff.put("OnTime", onofftime);
				}
				if(str_states.equals("0")) {
					statename="关";onofftime="0";
					Com012B_onoff.put("OffWaitTime", onofftime);
				}
				ComType012B_params.put("Command", Com012B_onoff);
				Arr_Performtasks.put(cz_indexid,ComType012B_params);

				// Worked example: state "1" gives "状态:开延时状态:0s", state "0" gives "状态:关延时状态:0s",
				// and state "100" also reads 开 with a 0s delay.
				String str_memo="状态:"+statename+"延时状态:"+onofftime+"s";
				cz_indexid=0;

				JSONObject Scene_params = new JSONObject();
				Scene_params.put("Address", str_deviceId);
				Scene_params.put("DeviceType", str_productId);
				Scene_params.put("EndpointId", str_EndpointIdNums);
				Scene_params.put("Performtasks", Arr_Performtasks);
				Scene_params.put("memo", str_memo);
				// Scene entries use the loop index, so Arr_Scene keeps the order of
				// mzxsbDataGridItemList.
				Arr_Scene.put(i,Scene_params);
			}
			data_params.put("Scene", Arr_Scene);
		}
		else {
			// With no action devices "Scene" is an empty string instead of an array; saveaddqj
			// does not call this method with an empty action list.
			data_params.put("Scene", "");
		}

		String tokenstr = getSpStringForKey("token");
		String actionstr="Scene";
		int tid=8045;
		// This local hides the field hidstr and reads "hid" again from preferences.
		String hidstr = getSpStringForKey("hid");

		// eTime is the app's current time string, taken when the request is built.
		String str_eTime=myda.getappcurtime();
		String str_SceneId=SceneId_str;
		String str_Command=Command_str;
		String str_Name=name_str;
		String str_icon=icon_str;
		String str_gwId=gwId_str;
//存储数据
		data_params.put("Action", "Scene");
		data_params.put("eTime", str_eTime);
		// SceneId goes in only when isaddqj is true; Command, Name, icon and GwId are always set.
		if(isaddqj)
			data_params.put("SceneId", str_SceneId);
		data_params.put("Command",str_Command);
		data_params.put("Name",str_Name);
		data_params.put("icon",str_icon);
		data_params.put("GwId", str_gwId);
//存储整体数据
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("hid", hidstr);
		params.put("tid", tid);
		params.put("data", data_params);
		void_runnable_Scene(params);

	}
	/**
	 * Each save starts a new Thread on the shared runnable; no check stops a second save while one
	 * is still running.
	 */
	private void void_runnable_Scene(JSONObject params) {
		send_postparam = params.toString();
		mThread = new Thread(runnable_Scene);
		mThread.start();
	}
	private View.OnClickListener tv_save_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			saveaddqj();
		}
	};
	/**
	 * Save needs a non-empty trimmed name and at least one action device, and shows the same toast
	 * when either is missing. The trigger list may be empty. Scene id "1" and command "A" are
	 * fixed here.
	 */
	private void saveaddqj() {
		int len = et_qjdsname.getText().toString().trim().length();
		String namestr = et_qjdsname.getText().toString().trim();
		if(len>0) {
			int zxsb_size = myda.mzxsbDataGridItemList.size();
			if(zxsb_size>0) {
				boolean isaddqj=false;
				String str_SceneId="1",str_Command="A",str_Name=namestr,str_icon=nameicon,str_gwId=getSpStringForKey("gwId");
				// When no gwId is stored in preferences, the application's WG_CooAddress is used
				// as the gateway id.
				if(str_gwId.equals(""))
					str_gwId=myda.WG_CooAddress;
				triggerandscene(isaddqj,str_gwId,str_icon,str_SceneId,str_Command,str_Name);
			}
			else {
				Toast.makeText(mContext,"请输入场景名称及相关信息！",Toast.LENGTH_SHORT).show();
			}

		}
		else {
			Toast.makeText(mContext,"请输入场景名称及相关信息！", Toast.LENGTH_SHORT).show();
		}
	}

	private View.OnClickListener ige_cfzxsbadd_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_qjyjzx();
		}
	};
	private View.OnClickListener ige_zxrwadd_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_qjzxrw();
		}
	};

	/**
	 * Opens the trigger-device picker; on return onActivityResult refreshes the trigger grid from
	 * mcfsbDataGridItemList, whatever the result code.
	 */
	private void new_qjyjzx() {
		Intent i = new Intent();
		i.setClass(mContext, new_sbtrig.class);
		startActivityForResult(i, myda.AcitvityID_Newsbtrig);
		mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	/**
	 * Opens the action-device picker; its return refreshes the action grid from
	 * mzxsbDataGridItemList.
	 */
	private void new_qjzxrw() {
		Intent i = new Intent();
		i.setClass(mContext, new_sbscen.class);
		startActivityForResult(i, myda.AcitvityID_Newsbscen);
		mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	private View.OnClickListener lybacktime_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_timerepeat();
		}
	};
	/**
	 * Clear button for the scene name field.
	 */
	private View.OnClickListener ige_qjdsdel_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			et_qjdsname.setText("");
		}
	};
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private View.OnClickListener ige_qjicon0_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(0);
		}
	};
	private View.OnClickListener ige_qjicon1_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(1);
		}
	};
	private View.OnClickListener ige_qjicon2_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(2);
		}
	};
	private View.OnClickListener ige_qjicon3_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(3);
		}
	};
	private View.OnClickListener ige_qjicon4_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(4);
		}
	};
	private View.OnClickListener ige_qjicon5_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(5);
		}
	};
	private View.OnClickListener ige_qjicon6_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(6);
		}
	};
	private View.OnClickListener ige_qjicon7_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(7);
		}
	};
	private View.OnClickListener ige_qjicon8_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(8);
		}
	};
	/**
	 * Selects icon id 0 to 8: stores Constant.typeicon_str[id] in nameicon, gives the chosen image
	 * its _down drawable and every other image its normal drawable. Any other id changes nothing.
	 */
	private void qjswitchimage(int id) {
		switch (id) {
			case 0:
				nameicon=Constant.typeicon_str[0];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj_down);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
				break;
			case 1:
				nameicon=Constant.typeicon_str[1];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj_down);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
				break;
			case 2:
				nameicon=Constant.typeicon_str[2];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm_down);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
				break;
			case 3:
				nameicon=Constant.typeicon_str[3];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh_down);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
				break;
			case 4:
				nameicon=Constant.typeicon_str[4];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx_down);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
				break;
			case 5:
				nameicon=Constant.typeicon_str[5];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy_down);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
				break;
			case 6:
				nameicon=Constant.typeicon_str[6];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg_down);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
				break;
			case 7:
				nameicon=Constant.typeicon_str[7];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd_down);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
				break;
			case 8:
				nameicon=Constant.typeicon_str[8];
				ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
				ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz_down);
				break;

		}
	}
	/**
	 * Back without key repeat closes the screen at once and marks the event handled; holding the
	 * key does not reach finish() through this branch.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		// 如果不是back键正常响应
		return super.onKeyDown(keyCode, event);
	}
	protected void onStop() {
		super.onStop();
	}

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

	/**
	 * Clears the application's reference to this activity that onCreate stored.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myda.AcitvityW_Newqjds!=null) myda.AcitvityW_Newqjds=null;
	}

	/**
	 * Looks up the views and attaches the listeners. It has to run before initcfsbinfo and
	 * initzxrwinfo because they use sgv_cfzx and sgv_zxrw.
	 */
	private void initview() {
		ige_fanhui = (ImageView) findViewById(R.id.new_qjds_ige_fanhui);
		lybacktime = (LinearLayout) findViewById(R.id.new_qjds_lybacktime);
		tv_dsweek = (TextView) findViewById(R.id.new_qjds_tv_dsweek);
		tv_dstime = (TextView) findViewById(R.id.new_qjds_tv_dstime);
		et_qjdsname = (EditText) findViewById(R.id.new_qjds_et_qjdsname);
		ige_qjdsdel = (ImageView) findViewById(R.id.new_qjds_ige_qjdsdel);
		ige_cfzxsbadd = (ImageView) findViewById(R.id.new_qjds_ige_cfzxsbadd);
		ige_zxrwadd = (ImageView) findViewById(R.id.new_qjds_ige_zxrwadd);
		tv_save = (TextView) findViewById(R.id.new_qjds_tv_save);
		sgv_cfzx = (StickyGridHeadersGridView) findViewById(R.id.new_qjds_sgv_cfzx);
		sgv_zxrw = (StickyGridHeadersGridView) findViewById(R.id.new_qjds_sgv_zxrw);

		ige_qjicon0=(ImageView) findViewById(R.id.new_qjds_ige_qjicon0);
		ige_qjicon1=(ImageView) findViewById(R.id.new_qjds_ige_qjicon1);
		ige_qjicon2=(ImageView) findViewById(R.id.new_qjds_ige_qjicon2);
		ige_qjicon3=(ImageView) findViewById(R.id.new_qjds_ige_qjicon3);
		ige_qjicon4=(ImageView) findViewById(R.id.new_qjds_ige_qjicon4);
		ige_qjicon5=(ImageView) findViewById(R.id.new_qjds_ige_qjicon5);
		ige_qjicon6=(ImageView) findViewById(R.id.new_qjds_ige_qjicon6);
		ige_qjicon7=(ImageView) findViewById(R.id.new_qjds_ige_qjicon7);
		ige_qjicon8=(ImageView) findViewById(R.id.new_qjds_ige_qjicon8);
		ige_qjicon0.setOnClickListener(ige_qjicon0_onclick);
		ige_qjicon1.setOnClickListener(ige_qjicon1_onclick);
		ige_qjicon2.setOnClickListener(ige_qjicon2_onclick);
		ige_qjicon3.setOnClickListener(ige_qjicon3_onclick);
		ige_qjicon4.setOnClickListener(ige_qjicon4_onclick);
		ige_qjicon5.setOnClickListener(ige_qjicon5_onclick);
		ige_qjicon6.setOnClickListener(ige_qjicon6_onclick);
		ige_qjicon7.setOnClickListener(ige_qjicon7_onclick);
		ige_qjicon8.setOnClickListener(ige_qjicon8_onclick);
		// Highlights the first icon at start and sets nameicon from Constant.typeicon_str[0].
		qjswitchimage(0);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		lybacktime.setOnClickListener(lybacktime_onclick);
		ige_qjdsdel.setOnClickListener(ige_qjdsdel_onclick);
		ige_cfzxsbadd.setOnClickListener(ige_cfzxsbadd_onclick);
		ige_zxrwadd.setOnClickListener(ige_zxrwadd_onclick);
		tv_save.setOnClickListener(tv_save_onclick);
	}

	/**
	 * Sets a switch row's state: typeid 1 gives state 1, and 0 or any other value gives 0.
	 * fenleiid 1 edits the trigger list and 2 the action list; any other value changes nothing.
	 * The matching grid is then refreshed.
	 */
	private void onoff(int position,int typeid,int fenleiid) {
		int stateid=0;
		if(typeid==1)
			stateid=1;
		if(typeid==0)
			stateid=0;
		if(fenleiid==1) {
			myda.mcfsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
		}
		if(fenleiid==2) {
			myda.mzxsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		}
	}
	/**
	 * Same as onoff, but typeid 1 gives state 100, which triggerandscene writes as "100" and
	 * labels 开 in the memo.
	 */
	private void clonoff(int position,int typeid,int fenleiid) {
		int stateid=0;
		if(typeid==1)
			stateid=100;
		if(typeid==0)
			stateid=0;
		if(fenleiid==1) {
			myda.mcfsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
		}
		if(fenleiid==2) {
			myda.mzxsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		}
	}
	/**
	 * Trigger-grid callbacks: single and double clicks do nothing, and only the on/off click edits
	 * state, through sbonoff with fenleiid cfsbid.
	 */
	private interface_cfzx_onclick it_yjzxtype = new interface_cfzx_onclick() {


		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {

		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {

		}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			sbonoff(istrue, position, typeid, myda.mcfsbDataGridItemList, cfsbid);
		}
	};
	/**
	 * On/off of a device row: fenleiid 1 for the trigger list, 2 for the action list.
	 */
	private void sbonoff(boolean istrue, int position, int typeid, List<SbDataGridItem> sblist, int fenleiid) {
			String productId;
			int isGwId;
			// Nothing happens when istrue is false, the list is null or empty, or position is
			// outside the list.
			if(istrue) {

				if(sblist!=null) {
					int size = sblist.size();
					if(size>0) {
						if(position<size) {
							productId=sblist.get(position).getproductId().toString().trim();
							isGwId = sblist.get(position).getisGw();
							// Only entries with isGw 0 respond.
							if(isGwId==0) {
								if(productId.equals("1001")||productId.equals("1002")||productId.equals("1003")||productId.equals("1004")||productId.equals("1005")||productId.equals("1006")) {
									onoff(position,typeid,fenleiid);
								}
								if(productId.equals("1101")||productId.equals("1102")||productId.equals("1103")||productId.equals("1104")||productId.equals("1122")||productId.equals("1123")) {
									onoff(position,typeid, fenleiid);
								}
								if(productId.equals("1105")||productId.equals("1106")||productId.equals("1107")||productId.equals("1108")||productId.equals("1124")||productId.equals("1125")||
										productId.equals("1109")||productId.equals("1110")||productId.equals("1111")) {
									onoff(position,typeid,fenleiid);
								}
								if(productId.equals("1112")||productId.equals("1113")||productId.equals("1114")||productId.equals("1115")||productId.equals("1120")||productId.equals("1121")) {
									onoff(position, typeid,  fenleiid);
								}
								if(productId.equals("1116")||productId.equals("1117")||productId.equals("1118")||productId.equals("1119")||productId.equals("1126")||productId.equals("1127")) {
									onoff(position, typeid, fenleiid);
								}
								// Only this group of product ids uses clonoff's 0/100 state. The
								// ids in the groups above use onoff's 0/1 state. Ids in no group
								// leave the row unchanged.
								if(productId.equals("1304")||productId.equals("1341")||productId.equals("1342")||productId.equals("1343")||productId.equals("1344")||productId.equals("1345")) {
									clonoff(position,typeid,fenleiid);
								}
							}
						}
					}
				}
			}
	}
	/**
	 * Action-grid callbacks: only the on/off click acts, passing fenleiid 2 so the action list is
	 * edited.
	 */
	private interface_zxrw_onclick it_xzsbtype = new interface_zxrw_onclick() {
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {

		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {

		}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			sbonoff(istrue, position, typeid, myda.mzxsbDataGridItemList, 2);
		}
	};
	/**
	 * Builds the trigger adapter once on the shared list and the it_yjzxtype callbacks, then
	 * reloads the data and attaches it to the grid.
	 */
	private void initcfsbinfo() {
		if(Adapter_cfzxStickyGrid_mDataAdapter==null) {
			Adapter_cfzxStickyGrid_mDataAdapter = new Adapter_CfzxStickyGrid(mContext,myda,myda.mcfsbDataGridItemList, it_yjzxtype);
		}
		Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
		sgv_cfzx.setAdapter(Adapter_cfzxStickyGrid_mDataAdapter);
	}
	/**
	 * Same as initcfsbinfo for the action grid, with the it_xzsbtype callbacks.
	 */
	private void initzxrwinfo() {
		if(Adapter_zxrwStickyGrid_mDataAdapter==null) {
			Adapter_zxrwStickyGrid_mDataAdapter = new Adapter_ZxrwStickyGrid(mContext,myda,myda.mzxsbDataGridItemList, it_xzsbtype);
		}
		Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		sgv_zxrw.setAdapter(Adapter_zxrwStickyGrid_mDataAdapter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			// The picker activities edit the shared lists directly, so the grids are only given
			// the current list again.
			if(requestCode==myda.AcitvityID_Newsbtrig) {
				Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
			}
			if(requestCode==myda.AcitvityID_Newsbscen) {
				Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
			}
			if(requestCode == myda.AcitvityID_repeattime && resultCode == myda.AcitvityID_repeattime) {
				if(data != null) {
					Bundle r = data.getExtras();
					// getExtras returning null throws here. The catch below only prints the stack
					// trace, so the old time and repeat values stay.
					str_Repeat=r.getString("Repeat");
					str_showRt=r.getString("showRt");
					str_dsdate=r.getString("dsdate");
					tv_dsweek.setText(str_showRt);
					tv_dstime.setText(str_dsdate);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_qjds);
		// myda must be set before anything else, because the list clearing, the adapters and the
		// pickers' request codes all read it.
		myda = (app_newajia)getApplication();
		mContext=this;
		mActivity=this;
		myda.AcitvityW_Newqjds=this;
		// Both shared lists are emptied so picks left from an earlier visit are not shown or sent.
		myda.mcfsbDataGridItemList.clear();myda.mzxsbDataGridItemList.clear();
		initview();
		initcfsbinfo();initzxrwinfo();
		// Resets the time, repeat and shown text after the views exist, so the two labels start as
		// "无" and "00:00".
		str_dsdate="00:00";str_Repeat="[]";str_showRt="无";
		tv_dsweek.setText(str_showRt);tv_dstime.setText(str_dsdate);
		// Type "3" replaces the field's default "0" and is written into every Trigger object built
		// later.
		hidstr = getSpStringForKey("hid");Typestr="3";
	}

}
