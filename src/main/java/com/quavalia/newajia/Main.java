/*
 * Hosts four tab fragments and keeps the shared house data behind them current. onCreate wires the
 * fragments and the device and scene parsers into the application object, then requests the house
 * list. Every HTTP request runs on its own thread through MyRunnable and comes back to mHandler as
 * message 101, where Result_MSG_REVCEIDATA dispatches on the reply's action and tid. The houses
 * reply picks the current house, stores it in preferences and chains the scene and
 * favourite-device requests, and the scenes reply then chains the favourite-scene request.
 * Fragment clicks arrive through the three click interfaces, and onResume reloads whatever other
 * screens flagged as changed.
 */
package com.quavalia.newajia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.Constant;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.classtype.Class_GetQj;
import com.quavalia.newajia.classtype.Class_GetSb;
import com.quavalia.newajia.fragmentype.Fragmenthome;
import com.quavalia.newajia.fragmentype.Fragmentmyself;
import com.quavalia.newajia.fragmentype.Fragmenttest;
import com.quavalia.newajia.fragmentype.Fragmentzhineng;
import com.quavalia.newajia.interfacetype.FragmentBackHandler;
import com.quavalia.newajia.interfacetype.interface_myse_onclick;
import com.quavalia.newajia.interfacetype.interface_zhin_onclick;
import com.quavalia.newajia.interfacetype.interface_zncy_onclick;
import com.quavalia.newajia.newsets.new_hwkt;
import com.quavalia.newajia.newsets.new_lock;
import com.quavalia.newajia.newsets.new_mysb;
import com.quavalia.newajia.newsets.new_qj;
import com.quavalia.newajia.newsets.new_rcsz;
import com.quavalia.newajia.newsets.new_tssz;
import com.quavalia.newajia.newsets.newlist_home;
import com.quavalia.newajia.newsets.newlist_lc;
import com.quavalia.newajia.newsets.newlist_room;
import com.quavalia.newajia.newsets.newlist_user;
import com.quavalia.newajia.newsets.newlist_wg;
import com.quavalia.newajia.newsets.newsets_ver;
import com.quavalia.newajia.typegriditem.HomeGridItem;
import com.quavalia.newajia.typegriditem.LcGridItem;
import com.quavalia.newajia.typegriditem.QjGridItem;
import com.quavalia.newajia.typegriditem.nrArrarGridItem;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * 主界面: 首页 / 智能 / 测试 / 我的 under a TabLayout. Loads the user's houses, keeps the current one
 * (SP "account_houseindex") in the "account" prefs (hid, houseName, rooms, gwId), and hands its rooms,
 * devices, scenes and favourites to myda.getsbdata / myda.getqjdata and the fragments.
 */
public class Main extends BaseSocketAPPActivity implements interface_zncy_onclick,
		interface_zhin_onclick, interface_myse_onclick {

	private String Tag_Main="Main";
	private Activity mActivity=null;
	private Context mContext=null;
	private app_newajia myda=null;
	private TabLayout tablayout=null;
	private Fragmenthome Fragment_home=null;
	private Fragmentzhineng Fragment_zhin=null;
	private Fragmenttest Fragment_test=null;
	private Fragmentmyself Fragment_myself=null;
	private Fragment[] mFragments=null;
	private String[] tabtitles={"首页","智能","测试","我的"};
	/**
	 * Index into mFragments; it also tells OnSingleClick_room which device list a tile position
	 * belongs to.
	 */
	private int curtabid=0;							//当前显示的页
	/**
	 * Position in myda.mHomeGridItemList, forced into range by dealhouses; it is 0 when the list
	 * is empty.
	 */
	private int houseindex=0;						//当前家在列表中的位置
	/**
	 * onResume compares it with the stored value, so a house switched on another screen triggers a
	 * reload.
	 */
	private String houseindexstr="";				//加载时的 SP account_houseindex
	private String kfdh_phone="4000000000";		//客服电话
	/**
	 * Product ids whose tile opens new_hwkt instead of sending a switch command.
	 */
	private String[] kt_ids={Constant.TypeSb_ID1307,Constant.TypeSb_ID1308,Constant.TypeSb_ID1309,
			Constant.TypeSb_ID1310,Constant.TypeSb_ID1311,Constant.TypeSb_ID1312};	//空调设备
	private String[] cz_ids={"1001","1002","1003","1004","1005","1006",
			"1112","1113","1114","1115","1120","1121"};	//插座、辅控开关: CommandType 0105
	/**
	 * Stored by the Command reply handler only on message 101, then applied and cleared by a
	 * successful Command reply.
	 */
	private nrArrarGridItem cmd_item=null;			//正在控制的设备
	/**
	 * The toggled State sent with cmd_item, given to it once the server answers S0000.
	 */
	private String cmd_state="";

	/**
	 * 101 carries every HTTP reply; Result_MSG_REVCEIDATA routes it by action and tid.
	 */
	protected Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 101:
					Result_MSG_REVCEIDATA(msg.obj);
					break;
				// 102 only closes the progress dialog; it carries no reply.
				case 102:
					dissDilog();
					break;
			}
		}
	};

	/**
	 * Each request gets its own runnable with its own body, so replies to requests sent together
	 * cannot mix up their bodies.
	 */
	private void void_runnable_post(JSONObject params)
	{
		// Body and action are fixed as final locals, so the worker thread sends the values from
		// the time of the call.
		final String postparam=params.toString();
		final String actionstr=params.getString("action");
		// mThread keeps only the newest thread; threads started earlier still run and still reply
		// to mHandler.
		mThread = new Thread(new MyRunnable(101, 102, mHandler, new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {
				return WebServiceHelper.sendnewajiapost("", actionstr, postparam);
			}
		}));
		mThread.start();
	}

	private void socketsendgetHouses()
	{
		JSONObject params=new JSONObject();
		params.put("action", "getHouses");
		params.put("token", getSpStringForKey("token"));
		// The tid, together with the action, picks the branch in Result_MSG_REVCEIDATA, so the
		// reply must echo both.
		params.put("tid", 8013);
		void_runnable_post(params);
	}

	private void socketsendgetScenes()
	{
		JSONObject params=new JSONObject();
		params.put("action", "getScenes");
		params.put("token", getSpStringForKey("token"));
		params.put("hid", getSpStringForKey("hid"));
		params.put("tid", 8034);
		void_runnable_post(params);
	}

	private void socketsendgetCommonDeviceEpList()
	{
		JSONObject params=new JSONObject();
		params.put("action", "getCommonDeviceEpList");
		params.put("token", getSpStringForKey("token"));
		params.put("hid", getSpStringForKey("hid"));
		params.put("tid", 8053);
		void_runnable_post(params);
	}

	private void socketsendgetCommonScenceList()
	{
		JSONObject params=new JSONObject();
		params.put("action", "getCommonScenceList");
		params.put("token", getSpStringForKey("token"));
		params.put("hid", getSpStringForKey("hid"));
		params.put("tid", 8056);
		void_runnable_post(params);
	}

	/**
	 * 开关设备: State toggled ("0" gives "1", anything else "0").
	 */
	private void socketsendCommand(nrArrarGridItem item)
	{
		String hidstr=getSpStringForKey("hid");
		String statestr="0";
		if(item.getIsStates().toString().trim().equals("0"))
		{
			statestr="1";
		}
		String CommandTypestr=Constant.CommandType_0106;
		// Ids listed in cz_ids send CommandType 0105; every other switched device sends 0106.
		if(Arrays.asList(cz_ids).contains(item.getproductId().toString().trim()))
		{
			CommandTypestr=Constant.CommandType_0105;
		}
		JSONObject Commands_params=new JSONObject();
		Commands_params.put("State", statestr);
		JSONObject data_params=new JSONObject();
		data_params.put("GwId", getSpStringForKey("gwId"));
		data_params.put("Action", "Command");
		data_params.put("Address", item.getdeviceId());
		data_params.put("EndpointId", item.getEndpointIdNums());
		data_params.put("CommandType", CommandTypestr);
		data_params.put("Command", Commands_params);
		JSONObject params=new JSONObject();
		params.put("action", "Command");
		params.put("token", getSpStringForKey("token"));
		params.put("hid", hidstr);
		params.put("tid", 8042);
		params.put("data", data_params);
		// Captured per request, so the reply to this command records its own item and state even
		// when another command is sent before it returns.
		final nrArrarGridItem sentitem=item;
		final String sentstate=statestr;
		final String postparam=params.toString();
		// A wrapping handler records the pending item and state on message 101, then hands every
		// message to mHandler for the usual dispatch.
		mThread = new Thread(new MyRunnable(101, 102, new Handler()
		{
			public void handleMessage(Message msg)
			{
				if(msg.what==101)
				{
					cmd_item=sentitem;
					cmd_state=sentstate;
				}
				// Called directly rather than posted, so the pending item is already in place when
				// Result_MSG_REVCEIDATA reads it.
				mHandler.handleMessage(msg);
			}
		}, new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {
				return WebServiceHelper.sendnewajiapost("", "Command", postparam);
			}
		}));
		mThread.start();
	}

	/**
	 * 执行场景: Scene request with Command "E".
	 */
	private void socketsendScene(QjGridItem item)
	{
		JSONObject data_params=new JSONObject();
		data_params.put("Action", "Scene");
		// eTime is the phone's current time as yyyy-MM-dd HH:mm:ss.
		data_params.put("eTime", myda.getappcurtime());
		data_params.put("SceneId", ""+item.getSceneId());
		data_params.put("Command", Constant.CommandType_Scene_E);
		data_params.put("Name", item.getName());
		data_params.put("icon", item.geticon());
		data_params.put("GwId", item.getgwId());
		JSONObject params=new JSONObject();
		params.put("action", "Scene");
		params.put("token", getSpStringForKey("token"));
		params.put("hid", getSpStringForKey("hid"));
		params.put("tid", 8045);
		params.put("data", data_params);
		void_runnable_post(params);
	}

	private void socketsenddelUser()
	{
		JSONObject params=new JSONObject();
		params.put("action", "delUser");
		params.put("token", getSpStringForKey("token"));
		params.put("account", getSpStringForKey("account"));
		// Shares tid 8053 with getCommonDeviceEpList; the dispatch tells the two apart by action.
		params.put("tid", 8053);
		void_runnable_post(params);
	}

	private boolean isnull(String str)
	{
		// Null, empty text and the empty JSON forms "{}", "[]" and "[null]" all count as no data,
		// so callers skip parsing and leave their lists empty.
		return str==null||str.equals("")||str.equals("{}")||str.equals("[]")||str.equals("[null]");
	}

	/**
	 * 处理家列表: rebuilds myda.mHomeGridItemList, keeps house "account_houseindex" (else the first),
	 * writes it to the prefs and parses its rooms and devices.
	 */
	private void dealhouses(String housesstr)
	{
		// Cleared first, so an empty or missing houses reply leaves no houses, and all house prefs
		// below are then written empty.
		myda.mHomeGridItemList.clear();
		if(!isnull(housesstr))
		{
			JSONArray harr=JSONArray.fromString(housesstr);
			int len=harr.length();
			for(int i=0;i<len;i++)
			{
				JSONObject c=harr.getJSONObject(i);
				// Missing keys default to empty text for the name and hid and to an empty JSON
				// array for rooms and nrArr.
				String houseName=myda.AYun_Kong_Str;
				String hid=myda.AYun_Kong_Str;
				String rooms=myda.AYun_DaKuahua_LRStr;
				String nrArr=myda.AYun_DaKuahua_LRStr;
				if(c.has("houseName"))
				{
					houseName=c.getString("houseName");
				}
				if(c.has("hid"))
				{
					hid=c.getString("hid");
				}
				if(c.has("rooms"))
				{
					rooms=c.getString("rooms");
				}
				if(c.has("nrArr"))
				{
					nrArr=c.getString("nrArr");
				}
				// Entries without an hid are dropped, so a list position can be lower than the
				// array index i.
				if(!isnull(hid))
				{
					int headid=0;
					// The key is the head id, three dots and the array index; the third entry
					// gives "0...2".
					String punkey=headid+"..."+i;
					myda.mHomeGridItemList.add(new HomeGridItem(punkey, punkey, 0, i, headid, "headname",
							hid, houseName, rooms, nrArr, 0, false));
				}
			}
		}
		int size=myda.mHomeGridItemList.size();
		// A stored index that is missing, not a number or out of range falls back to the first
		// house; "3" with two houses gives 0.
		try {
			houseindex=Integer.parseInt(houseindexstr);
		} catch(NumberFormatException e) {
			houseindex=0;
		}
		if(houseindex<0||houseindex>=size)
		{
			houseindex=0;
		}
		String hidstr="";
		String housenamestr="";
		String roomstr="";
		String nrArrstr="";
		if(size>0)
		{
			HomeGridItem mHomeGridItem=myda.mHomeGridItemList.get(houseindex);
			hidstr=mHomeGridItem.gethid().toString().trim();
			housenamestr=mHomeGridItem.gethouse_name();
			roomstr=mHomeGridItem.getrooms();
			nrArrstr=mHomeGridItem.getnrArr();
		}
		// With no houses every key is written empty, and no scene or favourite request is sent
		// below.
		setSharedPreferences("hid", hidstr);
		setSharedPreferences("houseName", housenamestr);
		setSharedPreferences("rooms", roomstr);
		// 该家已知的网关; Class_GetSb overwrites it when the house's gateway is parsed
		setSharedPreferences("gwId", hidstr.equals("")?"":getSpStringForKey(hidstr+"gwId"));

		// All per-house data is cleared before parsing, so nothing of the previous house remains,
		// even when the new house is empty.
		myda.getsbdata.setroomsclear();
		myda.getsbdata.setnarsbclear();
		myda.getqjdata.setqjclear();
		myda.mCySbnrArrarGridItemList.clear();
		myda.mCyQjGridItem.clear();
		if(!hidstr.equals(""))
		{
			myda.getsbdata.dealroomdatas(hidstr, housenamestr, roomstr);
			// nrArr lists the devices of the house that are in no room
			if(!isnull(nrArrstr))
			{
				myda.getsbdata.dealnrArrydatas(hidstr, housenamestr, nrArrstr);
			}
		}
		myda.getsbdata.setmain();
		myda.getqjdata.setqj();
		Fragment_home.initshowqj();
		Fragment_zhin.sethid(hidstr);
		Fragment_zhin.settitle(housenamestr);
		Fragment_myself.sethid(hidstr);
		Fragment_myself.settitle(housenamestr);
		// Only a real house is queried. Favourite scenes are not requested here because they are
		// matched against the scene list, which the getScenes reply fills first.
		if(!hidstr.equals(""))
		{
			socketsendgetScenes();
			socketsendgetCommonDeviceEpList();
		}
	}

	/**
	 * 常用设备: datas = [{deviceId, EndpointId}], matched against myda.mnrArrarGridItemList.
	 */
	private void dealcysb(String datas)
	{
		myda.mCySbnrArrarGridItemList.clear();
		int size=myda.mnrArrarGridItemList.size();
		// Every device loses its common flag first, so devices no longer among the favourites are
		// unmarked.
		for(int j=0;j<size;j++)
		{
			myda.mnrArrarGridItemList.get(j).setcommon("0");
		}
		if(!isnull(datas))
		{
			JSONArray harr=JSONArray.fromString(datas);
			int len=harr.length();
			for(int i=0;i<len;i++)
			{
				JSONObject c=harr.getJSONObject(i);
				String deviceId="";
				// Entries without endpointId match endpoint "1"; the key read is the lowercase
				// endpointId.
				String EndpointId="1";
				if(c.has("deviceId"))
				{
					deviceId=c.getString("deviceId");
				}
				if(c.has("endpointId"))
				{
					EndpointId=c.getString("endpointId");
				}
				// Both deviceId and endpoint must match exactly; the device side is trimmed, the
				// reply side is not.
				for(int j=0;j<size;j++)
				{
					nrArrarGridItem item=myda.mnrArrarGridItemList.get(j);
					if(item.getdeviceId().toString().trim().equals(deviceId)
							&&item.getEndpointIdNums().toString().trim().equals(EndpointId))
					{
						item.setcommon("1");
						myda.mCySbnrArrarGridItemList.add(item);
					}
				}
			}
		}
		Fragment_home.initshownsb();
	}

	/**
	 * 常用场景: datas = [{SceneId}], matched against myda.mQjGridItem.
	 */
	private void dealcyqj(String datas)
	{
		myda.mCyQjGridItem.clear();
		if(!isnull(datas))
		{
			JSONArray harr=JSONArray.fromString(datas);
			int len=harr.length();
			// Matched against the scenes already loaded; a favourite whose scene is not in
			// mQjGridItem is dropped.
			int size=myda.mQjGridItem.size();
			for(int i=0;i<len;i++)
			{
				JSONObject c=harr.getJSONObject(i);
				long SceneId=c.getLong("SceneId");
				for(int j=0;j<size;j++)
				{
					if(myda.mQjGridItem.get(j).getSceneId()==SceneId)
					{
						myda.mCyQjGridItem.add(myda.mQjGridItem.get(j));
					}
				}
			}
		}
		Fragment_home.initshowqj();
	}

	@Override
	public void Result_MSG_REVCEIDATA(Object obj)
	{
		// Null or empty replies are ignored with no message.
		if(obj==null||isnull(obj.toString()))
		{
			return;
		}
		try {
			JSONObject json=JSONObject.fromString(obj.toString());
			String errorCode="";
			if(json.has("errorCode"))
			{
				errorCode=json.getString("errorCode");
			}
			// These error codes show the server's msg; any other code except S0000 is ignored
			// silently.
			if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")
					||errorCode.equals("E0004")||errorCode.equals("E0005")||errorCode.equals("E0006")
					||errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")
					||errorCode.equals("E0010")||errorCode.equals("E9999"))
			{
				String msgstr=json.getString("msg");
				Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
			}
			if(errorCode.equals("S0000"))
			{
				String actionstr=json.getString("action");
				// Any parse error, such as a missing tid, ends in the catch below and is only
				// logged.
				int tid=json.getInt("tid");
				String datas="";
				if(json.has("datas"))
				{
					datas=json.getString("datas");
				}
				if(actionstr.equals("getHouses")&&tid==8013)
				{
					String housestr="";
					if(json.has("houses"))
					{
						housestr=json.getString("houses");
					}
					dealhouses(housestr);
				}
				// The scene list is refilled before the favourite scenes are requested, because
				// dealcyqj matches against it.
				if(actionstr.equals("getScenes")&&tid==8034)
				{
					myda.getqjdata.setqjclear();
					myda.getqjdata.jiexiqjinfo(datas);
					myda.getqjdata.setqj();
					socketsendgetCommonScenceList();
				}
				if(actionstr.equals("getCommonDeviceEpList")&&tid==8053)
				{
					dealcysb(datas);
				}
				if(actionstr.equals("getCommonScenceList")&&tid==8056)
				{
					dealcyqj(datas);
				}
				// The tile state changes only here, on a successful Command reply, so a failed
				// command leaves the shown state unchanged.
				if(actionstr.equals("Command")&&tid==8042)
				{
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					if(cmd_item!=null)
					{
						cmd_item.setIsStates(cmd_state);
						cmd_item=null;
						// Both tabs are refreshed because the favourites share item objects with
						// the full device list.
						Fragment_home.refeshsb();
						Fragment_zhin.refeshsb();
					}
				}
				if(actionstr.equals("Scene")&&tid==8045)
				{
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				}
				// Account deletion logs out only after the server confirms it.
				if(actionstr.equals("delUser")&&tid==8053)
				{
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					tcdl();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设备点击: 锁 → new_lock, 空调 → new_hwkt, others are switched.
	 */
	private void sbclick(List<nrArrarGridItem> list, int position)
	{
		// Positions outside the list, including any position in an empty list, do nothing.
		if(position<0||position>=list.size())
		{
			return;
		}
		nrArrarGridItem item=list.get(position);
		String productId=item.getproductId().toString().trim();
		// The attribute data of the tapped endpoint is parsed for every device, before its screen
		// opens or its command is sent.
		myda.getsbdata.dealattrdatas(item.gethid(), item.getdeviceId(), item.getattrs(), item.getEndpointIdNums());
		if(productId.equals(Constant.TypeSb_ID1203))
		{
			goactivity(new Intent(mContext, new_lock.class));
		}
		else if(Arrays.asList(kt_ids).contains(productId))
		{
			goactivity(new Intent(mContext, new_hwkt.class));
		}
		else
		{
			socketsendCommand(item);
		}
	}

	private void qjclick(List<QjGridItem> list, int position)
	{
		if(position>=0&&position<list.size())
		{
			socketsendScene(list.get(position));
		}
	}

	private void goactivity(Intent i)
	{
		startActivity(i);
		mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}

	private void goactivityforresult(Intent i, int requestCode)
	{
		startActivityForResult(i, requestCode);
		mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}

	/**
	 * The current house as the house screens read it from their intent.
	 */
	private Intent houseintent(Class<?> cls)
	{
		Intent i=new Intent();
		i.setClass(mContext, cls);
		i.putExtra("hid", getSpStringForKey("hid"));
		i.putExtra("rooms", getSpStringForKey("rooms"));
		// roomcounts is the size of the current room list, passed as text.
		i.putExtra("roomcounts", ""+myda.mRoomGridItemList.size());
		i.putExtra("houseName", getSpStringForKey("houseName"));
		i.putExtra("gwId", getSpStringForKey("gwId"));
		return i;
	}

	/**
	 * 退出登录: forget the kept login and go back to newlogin.
	 */
	private void tcdl()
	{
		myda.AYun_rw_config.write_bool("ischeckpass", false);
		setSharedPreferences("token", "");
		Intent i=new Intent();
		i.setClass(mContext, newlogin.class);
		startActivity(i);
		// Finishing Main here means back from the login screen does not return to it.
		finish();
	}

	private void showfragment(int tabid)
	{
		FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
		// The old tab is hidden before curtabid changes, so hide uses the previous index;
		// reselecting the current tab hides and shows the same fragment.
		ft.hide(mFragments[curtabid]);
		ft.show(mFragments[tabid]);
		ft.commit();
		curtabid=tabid;
	}

	private TabLayout.OnTabSelectedListener tab_onselect=new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			showfragment(tab.getPosition());
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
		}
	};

	//==================首页 / 智能=====================
	/**
	 * Device tiles of both tabs arrive here with postype 1; the visible tab tells the lists apart.
	 */
	@Override
	public void OnSingleClick_room(boolean isstate, int position, int postype)
	{
		if(isstate&&postype==1)
		{
			// Tab 0 holds the favourite devices; every other tab indexes the full device list, so
			// the same position means a different device.
			if(curtabid==0)
			{
				sbclick(myda.mCySbnrArrarGridItemList, position);
			}
			else
			{
				sbclick(myda.mnrArrarGridItemList, position);
			}
		}
	}

	@Override
	public void OnDoubleClick_room(boolean isstate, int position)
	{
	}

	/**
	 * 智能页场景: (position, 1000).
	 */
	@Override
	public void OnZgbsbClick_room(boolean isstate, int postype, int roomposi)
	{
		// Only scene tiles (roomposi 1000) act, and here postype is the scene position.
		if(isstate&&roomposi==1000)
		{
			qjclick(myda.mQjGridItem, postype);
		}
	}

	/**
	 * 首页: 1000 scene tile, 1001 添加 (gateways and their devices), 1004 next house.
	 */
	@Override
	public void OnXxClick_room(boolean isstate, int postype, int roomposi)
	{
		if(!isstate)
		{
			return;
		}
		if(roomposi==1000)
		{
			qjclick(myda.mCyQjGridItem, postype);
		}
		if(roomposi==1001)
		{
			goactivityforresult(houseintent(newlist_wg.class), myda.AcitvityID_Newlistwg);
		}
		if(roomposi==1004)
		{
			int size=myda.mHomeGridItemList.size();
			// With one house or none the tap does nothing.
			if(size>1)
			{
				// The next house wraps round: index 2 of 3 gives 0. The index is stored and the
				// houses reloaded, because dealhouses reads houseindexstr when the reply arrives.
				houseindexstr=""+((houseindex+1)%size);
				setSharedPreferences("account_houseindex", houseindexstr);
				socketsendgetHouses();
			}
		}
	}

	/**
	 * 3: favourite devices changed, 4: favourite scenes changed.
	 */
	@Override
	public void OnCyqjClick(boolean isstate, String smsbmc, int roomposi)
	{
		// The lists are fetched again from the server instead of being edited locally.
		if(roomposi==3)
		{
			socketsendgetCommonDeviceEpList();
		}
		if(roomposi==4)
		{
			socketsendgetCommonScenceList();
		}
	}

	//==================我的=====================
	@Override
	public void OnClick_rcsz(boolean isstate, int postype, int roomposi)
	{
		goactivity(new Intent(mContext, new_rcsz.class));
	}

	@Override
	public void OnClick_gcsz(boolean isstate, int postype, int roomposi)
	{
		goactivity(new Intent(mContext, newlist_home.class));
	}

	@Override
	public void OnClick_tjjr(boolean isstate, int postype, int roomposi)
	{
		goactivityforresult(houseintent(newlist_user.class), myda.AcitvityID_Newlistuser);
	}

	/**
	 * 添加房间: rooms belong to a floor, so the first known floor of this house opens newlist_room;
	 * without one the floor list opens.
	 */
	@Override
	public void OnClick_tjfj(boolean isstate, int postype, int roomposi)
	{
		String hidstr=getSpStringForKey("hid");
		int size=myda.mLcGridItemList.size();
		// A floor counts only when its hid equals the current house; the first one in list order
		// is used.
		for(int i=0;i<size;i++)
		{
			LcGridItem mLcGridItem=myda.mLcGridItemList.get(i);
			if(mLcGridItem.gethid().toString().trim().equals(hidstr))
			{
				Intent intent=houseintent(newlist_room.class);
				intent.putExtra("gpid", mLcGridItem.getgpid());
				intent.putExtra("gpName", mLcGridItem.getgpidname());
				goactivityforresult(intent, myda.AcitvityID_Newlistroom);
				return;
			}
		}
		goactivityforresult(houseintent(newlist_lc.class), myda.AcitvityID_Newlistlc);
	}

	@Override
	public void OnClick_tjqj(boolean isstate, int postype, int roomposi)
	{
		goactivity(new Intent(mContext, new_qj.class));
	}

	/**
	 * 1000 退出登录, 1001 注销账户 (delUser first).
	 */
	@Override
	public void OnClick_tcdl(boolean isstate, int postype, int roomposi)
	{
		if(postype==1000)
		{
			tcdl();
		}
		// Logout follows in Result_MSG_REVCEIDATA once delUser succeeds.
		if(postype==1001)
		{
			socketsenddelUser();
		}
	}

	@Override
	public void OnClick_tssz(boolean isstate, int postype, int roomposi)
	{
		goactivity(new Intent(mContext, new_tssz.class));
	}

	@Override
	public void OnClick_mymj(boolean isstate, int postype, int roomposi)
	{
		Intent i=new Intent(mContext, ayun_main.class);
		i.putExtra("title", "可视对讲");
		goactivity(i);
	}

	@Override
	public void OnClick_mysb(boolean isstate, int postype, int roomposi)
	{
		goactivityforresult(houseintent(new_mysb.class), myda.AcitvityID_Newmysb);
	}

	@Override
	public void OnClick_mypf(boolean isstate, int postype, int roomposi)
	{
	}

	@Override
	public void OnClick_myxx(boolean isstate, int postype, int roomposi)
	{
	}

	@Override
	public void OnClick_lxkf(boolean isstate, int postype, int roomposi)
	{
		// ACTION_DIAL opens the dialer with the number filled in; no call is placed.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+kfdh_phone)));
	}

	@Override
	public void OnClick_bbgx(boolean isstate, int postype, int roomposi)
	{
		goactivity(new Intent(mContext, newsets_ver.class));
	}

	//==================返回=====================
	/**
	 * The visible fragment may take the back key; otherwise the program is left, with the login
	 * screens closed so back never returns to them.
	 */
	@Override
	public void onBackPressed()
	{
		Fragment f=mFragments[curtabid];
		// A fragment that handles back itself stops the rest of this method.
		if(f instanceof FragmentBackHandler&&((FragmentBackHandler)f).onBackPressed())
		{
			return;
		}
		if(myda.AcitvityW_newlogin!=null)
		{
			myda.AcitvityW_newlogin.finish();
		}
		if(myda.AcitvityW_Login!=null)
		{
			myda.AcitvityW_Login.finish();
		}
		finish();
	}

	/**
	 * Other screens only raise flags; what they changed is loaded again here and the flags reset.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// Flags are read and cleared at once, so each change is handled one time.
		boolean isqjchange=myda.IsDeleteQj||myda.IsAppendQj||myda.IsAddrbjQj||myda.IsQywgsbqj;
		myda.IsDeleteQj=false;
		myda.IsAppendQj=false;
		myda.IsAddrbjQj=false;
		myda.IsQywgsbqj=false;
		// A stored house index that differs from the one loaded means another screen switched
		// houses.
		String indexstr=getSpStringForKey("account_houseindex");
		if(myda.IsAddHouse||myda.IsDelHouse||myda.IsNewWgesb||myda.IsQysbroom||myda.IsBangdiWg
				||myda.IsGwGetsSb||myda.IsDeleteSb||!indexstr.equals(houseindexstr))
		{
			myda.IsAddHouse=false;
			myda.IsDelHouse=false;
			myda.IsNewWgesb=false;
			myda.IsQysbroom=false;
			myda.IsBangdiWg=false;
			myda.IsGwGetsSb=false;
			myda.IsDeleteSb=false;
			houseindexstr=indexstr;
			socketsendgetHouses();
		}
		else if(isqjchange)
		{
			// A house reload already requests scenes, so the scene-only reload runs only when no
			// house reload happens.
			socketsendgetScenes();
		}
		// Favourite lists are redrawn from the data held in memory, with no request.
		if(myda.IsCySbChange)
		{
			Fragment_home.initshownsb();
		}
		if(myda.IsCyQjChange)
		{
			Fragment_home.initshowqj();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cleared only while they still point at this instance, so a newer Main that registered
		// meanwhile stays.
		if(myda.AYun_Main_instance==this)
		{
			myda.AYun_Main_instance=null;
		}
		if(myda.AYun_MainActivity==this)
		{
			myda.AYun_MainActivity=null;
		}
	}

	/**
	 * The socket result callbacks do nothing; Main gets its replies through mHandler.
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
	public void Result_MSG_REVCFAIILD(Object obj)
	{
	}

	@Override
	public void Result_MSG_SOCKETERRO(Object obj)
	{
	}

	//加载页面
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		myda=(app_newajia)getApplication();
		mContext=this;
		mActivity=this;
		// Registered in the shared application object; onDestroy clears it again.
		myda.AYun_Main_instance=this;
		myda.AYun_MainActivity=this;

		Fragment_home=new Fragmenthome();
		Fragment_zhin=new Fragmentzhineng();
		Fragment_test=new Fragmenttest();
		Fragment_myself=new Fragmentmyself();
		Fragment_home.Set_OnClick_interface(this);
		Fragment_zhin.Set_OnClick_interface(this);
		Fragment_myself.Set_OnClick_interface(this);
		mFragments=new Fragment[]{Fragment_home,Fragment_zhin,Fragment_test,Fragment_myself};

		// The parsers are created anew for each Main and given the fragments they work with.
		myda.getsbdata=new Class_GetSb();
		myda.getsbdata.setmyda(myda);
		myda.getsbdata.setmActivity(this);
		myda.getsbdata.setmContext(this);
		myda.getsbdata.setFragment_home(Fragment_home);
		myda.getsbdata.setFragment_zhin(Fragment_zhin);
		myda.getqjdata=new Class_GetQj();
		myda.getqjdata.setmyda(myda);
		myda.getqjdata.setFragment_zhin(Fragment_zhin);

		// All four fragments are added once and hidden; tab changes only toggle visibility, so
		// each keeps its views.
		FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
		for(int i=0;i<mFragments.length;i++)
		{
			ft.add(R.id.main_fl_content, mFragments[i]);
			ft.hide(mFragments[i]);
		}
		ft.show(mFragments[curtabid]);
		ft.commit();

		tablayout=(TabLayout)findViewById(R.id.main_tablayout);
		for(int i=0;i<tabtitles.length;i++)
		{
			tablayout.addTab(tablayout.newTab().setText(tabtitles[i]));
		}
		// The listener is added after the tabs, so adding them calls showfragment for none.
		tablayout.addOnTabSelectedListener(tab_onselect);

		// Read before the request, since dealhouses uses it when the reply arrives.
		houseindexstr=getSpStringForKey("account_houseindex");
		socketsendgetHouses();
	}
}
