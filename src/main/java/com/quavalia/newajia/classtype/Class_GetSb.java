/*
 * Parses JSON strings describing rooms, devices and device attributes into grid-item objects and
 * appends them to shared lists held on the app_newajia instance passed to setmyda. Callers set the
 * activity, app object and optional fragments and dialog through setters before calling the
 * parsers. dealroomdatas builds one room item per room and device items from each room's nested
 * deviceEps, dealnrArrydatas builds device items from a flat device array, and dealattrdatas fills
 * the endpoint attribute lists for one device. The indexid counter is shared by both device
 * parsers and is reset only by setnarsbclear. Gateway devices go to their own list and trigger
 * savecurwg, and setmain afterwards refreshes the fragments and closes the loading dialog.
 */
package com.quavalia.newajia.classtype;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.fragmentype.Fragmenthome;
import com.quavalia.newajia.fragmentype.Fragmentzhineng;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.quavalia.newajia.typegriditem.RoomGridItem;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.quavalia.newajia.typegriditem.nrArrarGridItem;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class Class_GetSb {
	/**
	 * Log tag used by the Log.d calls in dealroomdatas.
	 */
	private String Tag_GetSb="GetSb";
	private BaseSocketAPPActivity mActivity;
	private Context mContext;
	private app_newajia myda;
	/**
	 * Running index given to each device item across calls to both device parsers. It grows by one
	 * per device and returns to 0 only in setnarsbclear, so item ids such as "0...7" keep counting
	 * up if the lists are not cleared between parses.
	 */
	private int indexid=0;
	private String hid,housename,rooms,nrarr;
	private Fragmenthome Fragment_home;
	private Fragmentzhineng Fragment_zhin;
	private ProgressDialog dialog_load;
	/**
	 * Holds no state of its own. myda and mActivity are used without null checks, so setmyda and
	 * setmActivity must be called before any parser, savecurwg or setmain runs.
	 */
	public Class_GetSb() {
	}
	public void setmActivity(BaseSocketAPPActivity T_mActivity){
		this.mActivity=T_mActivity;
	}
	public void setmContext(Context T_mContext){
		this.mContext=T_mContext;
	}
	public void setmyda(app_newajia T_myda){
		this.myda=T_myda;
	}
	public void sethid(String T_hid){
		this.hid=T_hid;
	}
	public void sethousename(String T_housename){
		this.housename=T_housename;
	}
	public void setrooms(String T_rooms){
		this.rooms=T_rooms;
	}
	public void setnrarr(String T_nrarr){
		this.nrarr=T_nrarr;
	}
	public void setFragment_home(Fragmenthome T_Fragment_home){
		this.Fragment_home=T_Fragment_home;
	}
	public void setFragment_zhin(Fragmentzhineng T_Fragment_zhin){
		this.Fragment_zhin=T_Fragment_zhin;
	}
	public void paixu(){
	}
	public void setdialog_load(ProgressDialog T_dialog_load){
		this.dialog_load=T_dialog_load;
	}
	/********************************处理房间 数   据********************************/
	public void dealroomdatas(String hid_str,String housename_str,String rooms_str) {
		// Whole parse runs inside one try, so a JSON or null error is printed and stops the loop,
		// leaving the room and device items already added in the shared lists.
		try {
			String hidKey="hid";
			// Separator placed between the header id and the position in item ids, for example
			// header 0 and room 2 give "0...2".
			String str_Saturation="...";
			String hidstr=hid_str;
			String housenamestr=housename_str;
			// Removes every backslash so an escaped payload such as {\"rid\":\"r1\"} becomes
			// parseable JSON before the empty checks and parsing.
			String roomsstr=rooms_str.replace("\\", "");
			// Empty forms of the payload return at once without adding anything to the lists.
			if (roomsstr == null
					|| roomsstr.toString().equals("")
					|| roomsstr.toString().equals("{}")
					|| roomsstr.toString().equals("[]")
					|| roomsstr.toString().equals("[null]")) {
				return;
			}
			JSONArray harr = JSONArray.fromString(roomsstr);
			if (harr == null || harr.length() <= 0) {
				return;
			}
			int len = harr.length();
			for (int i = 0; i <= len - 1; i++) {
				JSONObject c = harr.getJSONObject(i);
				int gpid =0;
				// Room fields default to myda.AYun_Kong_Str, and gpid to 0, when the key is absent
				// from the room object.
				String rid = myda.AYun_Kong_Str;
				String roomName = myda.AYun_Kong_Str;
				String s1 = myda.AYun_Kong_Str;
				if (c.has("gpid")) {
					gpid = c.getInt("gpid");
				}
				if (c.has("rid")) {
					rid = c.getString("rid");
				}
				if (c.has("roomName")) {
					roomName = c.getString("roomName");
				}
				int roomheadid=0;
				String roomheadname="headname";
				boolean isroomcheck=false;
				int roombeiyongid=0;
				// Room item id is "0...i" with i the room's position in this array, and the full
				// rooms string is stored on every room item.
				RoomGridItem mRoomGridItem=new RoomGridItem(roomheadid+str_Saturation+i, roomheadid+str_Saturation+i, 0, i,
						roomheadid, roomheadname, hidstr, housenamestr, roomsstr, gpid, rid, roomName, roombeiyongid, isroomcheck);
				// Room item is added before its devices are read, so it stays in the list even
				// when the room has no devices.
				myda.mRoomGridItemList.add(mRoomGridItem);

				// deviceEps holds the devices placed in this room; a literal "[]" skips device
				// parsing for the room.
				if (c.has("deviceEps")) {
					String deviceEps=c.getString("deviceEps");
					if(!deviceEps.equals("[]")){
						JSONArray harr_dev = JSONArray.fromString(deviceEps);
						if (harr_dev == null || harr_dev.length() <= 0) {
							// continue moves on to the next room; the room item has already been
							// added.
							continue;
						}
						int len_dev = harr_dev.length();
						for (int i_dev = 0; i_dev <= len_dev - 1; i_dev++) {
							JSONObject c_ = harr_dev.getJSONObject(i_dev);
							Log.d(Tag_GetSb, "dealroomdatas...c_= "+c_);
							// Missing device keys fall back to defaults: endpointId "1",
							// switchNums 1, numbers 0 and strings "".
							String str_hid="";
							if(c_.has(hidKey)){
								str_hid=c_.getString(hidKey);
							}
							String str_productId="";
							if (c_.has("productId")) {
								str_productId=c_.getString("productId");
							}
							String str_common="0";
							String str_modelId="";
							if (c_.has("modelId")) {
								str_modelId=c_.getString("modelId");
							}
							String str_src="";
							if (c_.has("src")) {
								str_src=c_.getString("src");
							}
							String str_endpointId="1";
							if (c_.has("endpointId")) {
								str_endpointId=c_.getString("endpointId");
							}
							String str_rid="";
							if (c_.has("rid")) {
								str_rid=c_.getString("rid");
							}
							long str_onlinetime=0;
							if (c_.has("onlinetime")) {
								str_onlinetime=c_.getLong("onlinetime");
							}
							int str_hasattrs=0;
							if (c_.has("hasattrs")) {
								str_hasattrs=c_.getInt("hasattrs");
							}
							int str_isGw=0;
							if (c_.has("isGw")) {
								str_isGw=c_.getInt("isGw");
							}
							int str_switchNums=1;
							if (c_.has("switchNums")) {
								str_switchNums=c_.getInt("switchNums");
							}
							String str_deviceId="";
							if (c_.has("deviceId")) {
								str_deviceId=c_.getString("deviceId");
							}
							String str_switchName="";
							if (c_.has("switchName")) {
								str_switchName=c_.getString("switchName");
							}
							String str_productName="";
							if (c_.has("productName")) {
								str_productName=c_.getString("productName");
							}
							String str_attrs="";
							if (c_.has("attrs")) {
								str_attrs=c_.getString("attrs");
							}
							long str_addtime=0;
							if (c_.has("addtime")) {
								str_addtime=c_.getLong("addtime");
							}
							int str_online=0;
							if (c_.has("online")) {
								str_online=c_.getInt("online");
							}
							int str_theOrder=0;
							if (c_.has("theOrder")) {
								str_theOrder=c_.getInt("theOrder");
							}
							int str_open=0;
							if (c_.has("open")) {
								str_open=c_.getInt("open");
							}
							String str_img="";
							if (c_.has("img")) {
								str_img=c_.getString("img");
							}
							String str_account="";
							if (c_.has("account")) {
								str_account=c_.getString("account");
							}
							String str_switchNames="";
							if (c_.has("switchNames")) {
								str_switchNames=c_.getString("switchNames");
							}

							// When a device carries an account and its hid matches the stored hid,
							// that account is written to shared preferences; a later matching
							// device overwrites an earlier one.
							if(c_.has("account")&&mActivity.getSpStringForKey(hidKey).equals(str_hid)){
								mActivity.setspSharedPreferences("account", str_account);
							}

							String str_deviceName=str_switchName;
							// A device gets this room's name only when its rid is non-empty and
							// equals the room rid. For room rid "r5", device rid "r5" gives the
							// room name, while "" or "r6" keeps the default "未分配".
							String str_roomName="未分配";
							if (rid.equals(str_rid)&&!(str_rid.equals(""))) {
								str_roomName=roomName;
							}
							int headid=0;
							String headname="headname";
							boolean issbcheck=false;
							int beiyongid=0;
							int stateid=0;
							String str_curswitchrouid="EndpointId_1";
							String str_EndpointIdNums=str_endpointId;
							String str_EndpointIdJson=str_attrs;
							String  str_devicenameinfo=str_switchName;
							String str_Commandinfo="";
							String str_OnOffWaitTime="0";
							String str_States="0";
							String str_TransitionTime="0";
							String str_HUE="0";
							String str_Saturation1="0";
							String str_Level="0";
							String str_Operate="0";
							String str_Memoinfo="";
							String str_Performtasks="";
							Log.d(Tag_GetSb,"str_endpointId= "+str_endpointId);
							Log.d(Tag_GetSb,"str_switchNums= "+str_switchNums);
							Log.d(Tag_GetSb,"str_attrs= "+str_attrs);
							Log.d(Tag_GetSb,"str_EndpointIdNums= "+str_EndpointIdNums);
							// Endpoint values "1" to "4" select "EndpointId_1" to "EndpointId_4";
							// any other value keeps "EndpointId_1".
							if (str_EndpointIdNums.equals("1")) {
								str_curswitchrouid="EndpointId_1";
							}
							if (str_EndpointIdNums.equals("2")) {
								str_curswitchrouid="EndpointId_2";
							}
							if (str_EndpointIdNums.equals("3")) {
								str_curswitchrouid="EndpointId_3";
							}
							if (str_EndpointIdNums.equals("4")) {
								str_curswitchrouid="EndpointId_4";
							}
							// A gateway reporting zero switches is treated as having one; a
							// non-gateway with 0 keeps 0.
							if(str_switchNums==0){
								if(str_isGw==1){
									str_switchNums=1;
								}
							}
							// Without a switch name the display name becomes product name plus
							// endpoint, for example "Lamp" and "2" give "Lamp2".
							if(str_devicenameinfo.equals("")){
								str_devicenameinfo=str_productName+str_EndpointIdNums;
							}
							//***********************处理属性
							if(str_attrs!=null
									&&(!str_attrs.toString().equals(""))
									&& (!str_attrs.toString().equals("{}"))
									&& (!str_attrs.toString().equals("[]"))
									&& (!str_attrs.toString().equals("[null]"))){
								// Each attribute object is scanned, and only the State, HUE, Level
								// and Saturation keys change the item fields. If a key repeats,
								// the last value wins, and State is copied into both States and
								// Operate.
								JSONArray harr_1 = JSONArray.fromString(str_attrs);
								if (harr_1 != null && harr_1.length() > 0){
									int len_1 = harr_1.length();
									for (int i_1 = 0; i_1 <= len_1 - 1; i_1++) {
										JSONObject c_1 = harr_1.getJSONObject(i_1);
										String attrKey_str="";
										if (c_1.has("attrKey")) {
											attrKey_str=c_1.getString("attrKey");
										}
										String memo_str="";
										if (c_1.has("memo")) {
											memo_str=c_1.getString("memo");
										}
										String attrValue_str="";
										if (c_1.has("attrValue")) {
											attrValue_str=c_1.getString("attrValue");
											if(attrKey_str.equals("State")){
												str_States=attrValue_str;
												str_Operate=attrValue_str;
											}
											if(attrKey_str.equals("HUE")){
												str_HUE=attrValue_str;
											}
											if(attrKey_str.equals("Level")){
												str_Level=attrValue_str;
											}
											if(attrKey_str.equals("Saturation")){
												str_Saturation1=attrValue_str;
											}
										}
										String attrType_str="";
										if (c_1.has("attrType")) {
											attrType_str=c_1.getString("attrType");
										}
										String attrName_str="";
										if (c_1.has("attrName")) {
											attrName_str=c_1.getString("attrName");
										}

									}
								}
							}
							boolean isosbcheck=false;
							// Gateways go to the gateway list, after which savecurwg rescans that
							// whole list against the stored hid; every other device goes to the
							// device list.
							if(str_isGw==1){
								nrArrarGridItem mnrArrarGridItem=new nrArrarGridItem(headid+str_Saturation+indexid, headid+str_Saturation+indexid, 0, indexid,
										headid, headname, str_hid, str_deviceName, str_rid, str_roomName, str_modelId, str_src, str_common, str_productId, str_onlinetime, str_hasattrs, str_isGw, str_switchNums, 
										str_curswitchrouid, str_EndpointIdNums, str_EndpointIdJson, str_deviceId, str_deviceName, str_productName, str_attrs, str_addtime, str_online, str_account, 
										str_theOrder, str_open, str_img, str_switchNames, str_devicenameinfo, str_Commandinfo, str_OnOffWaitTime, str_States, str_TransitionTime, str_HUE, 
										str_Saturation1, str_Level, str_Operate, str_Memoinfo, str_Performtasks, beiyongid, issbcheck);//网关
								myda.mWgnrArrarGridItemList.add(mnrArrarGridItem);
								savecurwg();
							}else{
								nrArrarGridItem mnrArrarGridItem=new nrArrarGridItem(headid+str_Saturation+indexid, headid+str_Saturation+indexid, 0, indexid,
										headid, headname, str_hid, str_deviceName, str_rid, str_roomName, str_modelId, str_src, str_common, str_productId, str_onlinetime, str_hasattrs, str_isGw, str_switchNums, 
										str_curswitchrouid, str_EndpointIdNums, str_EndpointIdJson, str_deviceId, str_deviceName, str_productName, str_attrs, str_addtime, str_online, str_account, 
										str_theOrder, str_open, str_img, str_switchNames, str_devicenameinfo, str_Commandinfo, str_OnOffWaitTime, str_States, str_TransitionTime, str_HUE, 
										str_Saturation1, str_Level, str_Operate, str_Memoinfo, str_Performtasks, beiyongid, issbcheck);
								myda.mnrArrarGridItemList.add(mnrArrarGridItem);
							}
							// One SbDataGridItem instance is added to three lists, so a change
							// made through one list is seen in the other two.
							SbDataGridItem mSbDataGridItem=new SbDataGridItem(headid+str_Saturation+indexid, headid+str_Saturation+indexid, 0, indexid,
									headid, headname, str_hid, str_deviceName, str_modelId, str_src, str_common, str_productId, str_onlinetime, str_hasattrs, str_isGw, str_switchNums, 
									str_deviceId, str_deviceName, str_productName, str_attrs, str_addtime, str_online, str_account, str_switchNames, 
									str_EndpointIdNums, str_devicenameinfo, str_Commandinfo, str_OnOffWaitTime, str_States, str_TransitionTime, str_HUE, 
									str_Saturation1, str_Level, str_Operate, str_Memoinfo, str_Performtasks, stateid, beiyongid, isosbcheck);
							myda.mSbDataGridItemList.add(mSbDataGridItem);
							myda.mSCDataGridItemList.add(mSbDataGridItem);
							myda.mTRDataGridItemList.add(mSbDataGridItem);
							// Advances once per device, gateway or not, so the next device gets
							// the next id.
							indexid++;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Clears only the room list; indexid and the device lists are left as they are.
	 */
	public void setroomsclear(){
		myda.mRoomGridItemList.clear();
	}
	/**
	 * Clears all five device lists and resets indexid so the next parse starts ids again at
	 * "0...0".
	 */
	public void setnarsbclear(){
		myda.mnrArrarGridItemList.clear();
		myda.mSbDataGridItemList.clear();
		myda.mSCDataGridItemList.clear();
		myda.mTRDataGridItemList.clear();
		myda.mWgnrArrarGridItemList.clear();
		indexid=0;
	}
	/********************************处理设备 数   据********************************/
	public void dealnrArrydatas(String hid_str,String housename_str,String nrarry_str){
		// No try here, so an exception from parsing or a missing myda reaches the caller, unlike
		// the other two parsers, which catch it.
		String hidstr=hid_str;
		String nrarrystr=nrarry_str;
		// Backslashes are not stripped here, so the array must already be valid JSON.
		if (nrarrystr == null
				|| nrarrystr.toString().equals("")
				|| nrarrystr.toString().equals("{}")
				|| nrarrystr.toString().equals("[]")
				|| nrarrystr.toString().equals("[null]")) {
			return;
		}
		JSONArray harr = JSONArray.fromString(nrarrystr);
		if (harr == null || harr.length() <= 0) {
			return;
		}
		int len = harr.length();
		for (int i = 0; i <= len - 1; i++) {
			JSONObject c = harr.getJSONObject(i);
			String str_hid="";
			if(c.has("hid")){
				str_hid=c.getString("hid");
			}
			String str_productId="";
			if (c.has("productId")) {
				str_productId=c.getString("productId");
			}
			String str_common="0";
			String str_modelId="";
			if (c.has("modelId")) {
				str_modelId=c.getString("modelId");
			}
			String str_src="";
			if (c.has("src")) {
				str_src=c.getString("src");
			}
			String str_endpointId="1";
			if (c.has("endpointId")) {
				str_endpointId=c.getString("endpointId");
			}
			long str_onlinetime=0;
			if (c.has("onlinetime")) {
				str_onlinetime=c.getLong("onlinetime");
			}
			int str_hasattrs=0;
			if (c.has("hasattrs")) {
				str_hasattrs=c.getInt("hasattrs");
			}
			int str_isGw=0;
			if (c.has("isGw")) {
				str_isGw=c.getInt("isGw");
			}
			int str_switchNums=1;
			if (c.has("switchNums")) {
				str_switchNums=c.getInt("switchNums");
			}
			String str_deviceId="";
			if (c.has("deviceId")) {
				str_deviceId=c.getString("deviceId");
			}
			String str_switchName="";
			if (c.has("switchName")) {
				str_switchName=c.getString("switchName");
			}
			String str_productName="";
			if (c.has("productName")) {
				str_productName=c.getString("productName");
			}
			String str_attrs="";
			if (c.has("attrs")) {
				str_attrs=c.getString("attrs");
			}
			long str_addtime=0;
			if (c.has("addtime")) {
				str_addtime=c.getLong("addtime");
			}
			int str_online=0;
			if (c.has("online")) {
				str_online=c.getInt("online");
			}
			int str_theOrder=0;
			if (c.has("theOrder")) {
				str_theOrder=c.getInt("theOrder");
			}
			int str_open=0;
			if (c.has("open")) {
				str_open=c.getInt("open");
			}
			String str_img="";
			if (c.has("img")) {
				str_img=c.getString("img");
			}
			String str_switchNames="";
			if (c.has("switchNames")) {
				str_switchNames=c.getString("switchNames");
			}
			String str_account="";
			if (c.has("account")) {
				str_account=c.getString("account");
			}
			int headid=0;
			String headname="headname";
			boolean ischeck=false;
			int beiyongid=0;
			int stateid=0;
			String str_rid="";
			if (c.has("rid")) {
				str_rid=c.getString("rid");
			}
			// Room name comes from the device object itself, defaulting to "未分配" when absent.
			String str_roomName="未分配";
			if (c.has("roomName")) {
				str_roomName=c.getString("roomName");
			}
			String str_deviceName=str_switchName;
			String str_curswitchrouid="EndpointId_1";
			String str_EndpointIdNums=str_endpointId;
			String str_EndpointIdJson=str_attrs;
			String  str_devicenameinfo=str_switchName;
			String str_Commandinfo="";
			String str_OnOffWaitTime="0";
			String str_States="0";
			String str_TransitionTime="0";
			String str_HUE="0";
			String str_Saturation="0";
			String str_Level="0";
			String str_Operate="0";
			String str_Memoinfo="";
			String str_Performtasks="";
			// The four SY endpoint lists are cleared for every device inside the loop, so once the
			// loop ends they hold only the last device's attributes.
			myda.mSYEndpointId_1GridItemList.clear();
			myda.mSYEndpointId_2GridItemList.clear();
			myda.mSYEndpointId_3GridItemList.clear();
			myda.mSYEndpointId_4GridItemList.clear();
			if(str_switchNums==0){
				if(str_isGw==1){
					str_switchNums=1;
				}
			}
			if(str_devicenameinfo.equals("")){
				str_devicenameinfo=str_productName+str_EndpointIdNums;
			}
			//***********************处理属性
			if(str_attrs!=null
					&&(!str_attrs.toString().equals(""))
					&& (!str_attrs.toString().equals("{}"))
					&& (!str_attrs.toString().equals("[]"))
					&& (!str_attrs.toString().equals("[null]"))){
				// Same attribute scan as in dealroomdatas, but each attribute also becomes an
				// EndpointIdGridItem.
				JSONArray harr1 = JSONArray.fromString(str_attrs);
				if (harr1 != null && harr1.length() > 0){
					int len1 = harr1.length();
					for (int k = 0; k <= len1 - 1; k++) {
						JSONObject c1 = harr1.getJSONObject(k);
						String attrKey_str="";
						String memo_str="";
						String attrValue_str="";
						String attrType_str="";
						String attrName_str="";
						if (c1.has("attrKey")) {
							attrKey_str=c1.getString("attrKey");
						}
						if (c1.has("memo")) {
							memo_str=c1.getString("memo");
						}
						if (c1.has("attrValue")) {
							attrValue_str=c1.getString("attrValue");
							if(attrKey_str.equals("State")){
								str_States=attrValue_str;
								str_Operate=attrValue_str;
							}
							if(attrKey_str.equals("HUE")){
								str_HUE=attrValue_str;
							}
							if(attrKey_str.equals("Level")){
								str_Level=attrValue_str;
							}
							if(attrKey_str.equals("Saturation")){
								str_Saturation=attrValue_str;
							}
						}
						if (c1.has("attrType")) {
							attrType_str=c1.getString("attrType");
						}
						if (c1.has("attrName")) {
							attrName_str=c1.getString("attrName");
						}
						// Each attribute item takes the device's endpointId and is filed in the
						// list for endpoint "1" to "4"; items for any other endpoint value are
						// built but not stored.
						String EndpointId_1=str_endpointId;
						// Attribute item id is "0...k" with k the attribute's position in the
						// device's attrs array.
						EndpointIdGridItem mEndpointIdGridItem=new EndpointIdGridItem(headid+"..."+k, headid+"..."+k, 0, k, 
								headid, headname, hidstr, str_deviceId, EndpointId_1, attrKey_str, memo_str, 
								attrValue_str, attrType_str, attrName_str, beiyongid, ischeck);
						if(str_EndpointIdNums.equals("1")){
							myda.mSYEndpointId_1GridItemList.add(mEndpointIdGridItem);
						}
						if(str_EndpointIdNums.equals("2")){
							myda.mSYEndpointId_2GridItemList.add(mEndpointIdGridItem);
						}
						if(str_EndpointIdNums.equals("3")){
							myda.mSYEndpointId_3GridItemList.add(mEndpointIdGridItem);
						}
						if(str_EndpointIdNums.equals("4")){
							myda.mSYEndpointId_4GridItemList.add(mEndpointIdGridItem);
						}
					}
				}
			}
			if (str_EndpointIdNums.equals("1")) {
				str_curswitchrouid="EndpointId_1";
			}
			if (str_EndpointIdNums.equals("2")) {
				str_curswitchrouid="EndpointId_2";
			}
			if (str_EndpointIdNums.equals("3")) {
				str_curswitchrouid="EndpointId_3";
			}
			if (str_EndpointIdNums.equals("4")) {
				str_curswitchrouid="EndpointId_4";
			}
			boolean issbcheck=false;
			// Ids use the literal "..." here because str_Saturation in this method holds the
			// saturation value, not the separator.
			nrArrarGridItem mnrArrarGridItem=new nrArrarGridItem(headid+"..."+indexid, headid+"..."+indexid, 0, indexid,
					headid, headname, str_hid, str_deviceName, str_rid, str_roomName, str_modelId, str_src, str_common, str_productId, str_onlinetime, str_hasattrs, str_isGw, str_switchNums, 
					str_curswitchrouid, str_EndpointIdNums, str_EndpointIdJson, str_deviceId, str_deviceName, str_productName, str_attrs, str_addtime, str_online, str_account, 
					str_theOrder, str_open, str_img, str_switchNames, str_devicenameinfo, str_Commandinfo, str_OnOffWaitTime, str_States, str_TransitionTime, str_HUE, 
					str_Saturation, str_Level, str_Operate, str_Memoinfo, str_Performtasks, beiyongid, issbcheck);

			SbDataGridItem mSbDataGridItem=new SbDataGridItem(headid+"..."+indexid, headid+"..."+indexid, 0, indexid,
					headid, headname, str_hid, str_deviceName, str_modelId, str_src, str_common, str_productId, str_onlinetime, str_hasattrs, str_isGw, str_switchNums, 
					str_deviceId, str_deviceName, str_productName, str_attrs, str_addtime, str_online, str_account, str_switchNames, 
					str_EndpointIdNums, str_devicenameinfo, str_Commandinfo, str_OnOffWaitTime, str_States, str_TransitionTime, str_HUE, 
					str_Saturation, str_Level, str_Operate, str_Memoinfo, str_Performtasks, stateid, beiyongid, false);

			// Items are built first and then filed: gateways go to the gateway list with a
			// savecurwg rescan, and other devices go to the device list.
			if(str_isGw==1){
				myda.mWgnrArrarGridItemList.add(mnrArrarGridItem);//网关
				savecurwg();
			}else{
				myda.mnrArrarGridItemList.add(mnrArrarGridItem);
			}
			myda.mSbDataGridItemList.add(mSbDataGridItem);
			myda.mSCDataGridItemList.add(mSbDataGridItem);
			myda.mTRDataGridItemList.add(mSbDataGridItem);
			indexid++;
		}//for lenloop
	}
	//********************************处理属性********************************
	public void dealattrdatas(String hidstr,String deviceId_str,String attrs,String Endpoint_Id) {
		// Errors are printed and parsing stops, leaving the attribute items added so far.
		try {
			String attrstr=attrs;
			String deviceId=deviceId_str;
			// The five lists are cleared before the empty checks, so empty or "[]" input leaves
			// them empty rather than holding the previous device's attributes.
			myda.mEndpointIdGridItemList.clear();
			myda.mEndpointId_1GridItemList.clear();
			myda.mEndpointId_2GridItemList.clear();
			myda.mEndpointId_3GridItemList.clear();
			myda.mEndpointId_4GridItemList.clear();
			/*[{"attrKey":"State","memo":"开关状态","attrValue":"ff","attrType":"4"},
			{"attrKey":"HUE","memo":"色调","attrValue":"00ff","attrType":"1"},
			{"attrKey":"Level","memo":"亮度","attrValue":"ff","attrType":"1"},
			{"attrKey":"Saturation","memo":"饱和度","attrValue":"00","attrType":"1"}]*/
			if (attrstr == null
					|| attrstr.toString().equals("")
					|| attrstr.toString().equals("{}")
					|| attrstr.toString().equals("[]")
					|| attrstr.toString().equals("[null]")) {
				return;
			}
			JSONArray harr = JSONArray.fromString(attrstr);
			if (harr == null || harr.length() <= 0) {
				return;
			}
			int len = harr.length();
			for (int i = 0; i <= len - 1; i++) {
				JSONObject c = harr.getJSONObject(i);
				String attrKey_str="";
				String memo_str="";
				String attrValue_str="";
				String attrType_str="";
				String attrName_str="";
				if (c.has("attrKey")) {
					attrKey_str=c.getString("attrKey");
				}
				if (c.has("memo")) {
					memo_str=c.getString("memo");
				}
				if (c.has("attrValue")) {
					attrValue_str=c.getString("attrValue");
				}
				if (c.has("attrType")) {
					attrType_str=c.getString("attrType");
				}
				if (c.has("attrName")) {
					attrName_str=c.getString("attrName");
				}
				int headid=0;
				String headname="headname";
				boolean ischeck=false;
				int beiyongid=0;
				// The given endpoint is stamped on every attribute, and the same item is added to
				// all five lists whatever that endpoint is.
				String EndpointId_1=Endpoint_Id;
				EndpointIdGridItem mEndpointIdGridItem=new EndpointIdGridItem(headid+"..."+i, headid+"..."+i, 0, i, 
						headid, headname, hidstr, deviceId, EndpointId_1, attrKey_str, memo_str, 
						attrValue_str, attrType_str, attrName_str, beiyongid, ischeck);
				myda.mEndpointIdGridItemList.add(mEndpointIdGridItem);
				myda.mEndpointId_1GridItemList.add(mEndpointIdGridItem);
				myda.mEndpointId_2GridItemList.add(mEndpointIdGridItem);
				myda.mEndpointId_3GridItemList.add(mEndpointIdGridItem);
				myda.mEndpointId_4GridItemList.add(mEndpointIdGridItem);
			}//for loop
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads hid and houseName from shared preferences and passes them to the home fragment before
	 * asking it to redraw, so the redraw uses the current house. Each fragment and the dialog are
	 * skipped when unset.
	 */
	public void setmain() {
		if (Fragment_home != null) {
			String curhidstr=mActivity.getSpStringForKey("hid");
			String curhousename=mActivity.getSpStringForKey("houseName");
			Fragment_home.sethid(curhidstr);
			Fragment_home.settitle(curhousename);
		}
		if (Fragment_home != null) {
			Fragment_home.initshownsb();
		}
		if (Fragment_zhin != null) {
			Fragment_zhin.initshownallsb();
		}
		if (dialog_load != null) {
			dialog_load.dismiss();
		}
	}

	/**
	 * Finds the first gateway whose trimmed hid equals the stored hid and saves its deviceId under
	 * four keys: "gwId", "GwId", hid+"gwId" and hid+"GwId", so hid "12" also gives "12gwId" and
	 * "12GwId". The break keeps the first match, so an earlier gateway with the same hid wins over
	 * a later one.
	 */
	private void savecurwg(){
		//指定只存储当前登陆的 网关
		String curhid_str="";
		// The stored hid is read only when the gateway list exists; with no match nothing is
		// written.
		if(myda.mWgnrArrarGridItemList!=null){
			int wg_size=myda.mWgnrArrarGridItemList.size();
			curhid_str=mActivity.getSpStringForKey("hid");
			for (int i = 0; i < wg_size; i++) {
				// toString is called on the hid and deviceId values, so a gateway item with either
				// value null throws here.
				String hid_str=myda.mWgnrArrarGridItemList.get(i).gethid().toString().trim();
				String deviceId_str=myda.mWgnrArrarGridItemList.get(i).getdeviceId().toString().trim();
				if(hid_str.equals(curhid_str)){
					mActivity.setspSharedPreferences("gwId",deviceId_str);
					mActivity.setspSharedPreferences("GwId",deviceId_str);
					mActivity.setspSharedPreferences(hid_str+"gwId",deviceId_str);
					mActivity.setspSharedPreferences(hid_str+"GwId",deviceId_str);
					break;
				}
			}
		}
	}
}
