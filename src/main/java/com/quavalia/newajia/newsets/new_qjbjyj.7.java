package com.quavalia.newajia.newsets;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.app_newajia;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Screen that turns the trigger and action lists held in myda into a Scene request over the socket
 * base activity.
 */
public class new_qjbjyj extends BaseSocketAPPActivity {

	private app_newajia myda;

	/**
	 * Used only for the timed trigger. The device-trigger loop declares its own empty local with
	 * the same name.
	 */
	private String str_Repeat = "[]";
	/**
	 * Sent as the trigger Time when the trigger list is empty and Triggerstr has content.
	 */
	private String str_dsdate = "00:00";
	/**
	 * Fills Address, DeviceType, EndpointId and State of the timed trigger.
	 */
	private String wukongge = "";
	/**
	 * Sent as Type in both kinds of trigger built by triggerandscene.
	 */
	private String Typestr = "0";
	/**
	 * Decides the trigger form when the trigger list is empty. The values "", "{}", "[]" and
	 * "[null]" count as having no timed trigger.
	 */
	private String Triggerstr = "{}";

	
	/**
	 * Scratch values rebuilt for each scene item. The bjkg fields are shared by three product
	 * groups and the bjtg fields by two, so after the call they hold the values of the last item
	 * handled.
	 */
	private int bjcl_yssj = 0;//窗帘/开合延时时间
	private int bjcl_on = 0;//窗帘/开合
	private String bjcl_State_str;//窗帘/开合
	private String bjcl_Operate_str;//窗帘 操作参数
	private String bjcl_Level_str;//窗帘 度数
	private String bjcl_OnTime_str;//开延时
	private String bjcl_OffWaitTime_str;//关延时
	
	private int bjkg_yssj ;//开关/开合延时时间
	private int bjkg_on ;//开关/开合
	private String bjkg_State_str;//开关/开合
	private String bjkg_OnTime_str;//开延时
	private String bjkg_OffWaitTime_str;//关延时
	
	private int bjtg_gdsj;//调光/过渡时间
	private int bjtg_yssj;//调光/延时时间
	private int bjtg_on;//调光开关/开合
	private String bjtg_HUE_str;//调光 色调
	private String bjtg_Saturation_str;//调光 饱和度
	private String bjtg_Level_str;//调光 亮度
	private String bjtg_TransitionTime_str;//调光 过渡时间
	private String bjtg_State_str;//调光/开合
	private String bjtg_OnTime_str;//调光/开延时
	private String bjtg_OffWaitTime_str;//调光/关延时

	/**
	 * Builds one Scene request from the trigger list mcfsbDataGridItemList, the action list
	 * mzxsbDataGridItemList and the given gateway, icon, scene id, command and name, then passes
	 * it to void_runnable_Scene.
	 */
	private void triggerandscene(boolean isaddqj,String gwId_str,String icon_str,String SceneId_str,String Command_str,String name_str){
		
		int cfsb_size = myda.mcfsbDataGridItemList.size();
		int zxsb_size = myda.mzxsbDataGridItemList.size();

		JSONObject params = new JSONObject();//先封装二级参数data1_params,而后再封装一级参数params
		JSONObject data1_params = new JSONObject();
		// Device triggers from mcfsbDataGridItemList take precedence. Triggerstr is consulted only
		// when that list is empty.
		if(cfsb_size > 0)
		{
			for(int i=0;i<cfsb_size;i++)
			{
				String str_deviceId = "";
				String str_productId = "";
				String str_EndpointIdNums = "";
				
				str_deviceId = myda.mcfsbDataGridItemList.get(i).getdeviceId().toString().trim();
				str_productId = myda.mcfsbDataGridItemList.get(i).getproductId().toString().trim();
				str_EndpointIdNums = myda.mcfsbDataGridItemList.get(i).getEndpointIdNums().toString().trim();

				int state_id = myda.mcfsbDataGridItemList.get(i).getstate_id();
				String str_State = state_id+"";
				String str_Time = "";
				String str_Repeat = "";
				JSONObject Trigger_params = new JSONObject();
				Trigger_params.put("Type",Typestr);
				Trigger_params.put("Address",str_deviceId);
				Trigger_params.put("DeviceType",str_productId);
				Trigger_params.put("EndpointId",str_EndpointIdNums);
				Trigger_params.put("State",str_State);
				Trigger_params.put("Time",str_Time);
				Trigger_params.put("Repeat",str_Repeat);
				
				// Each pass replaces the "Trigger" key, so with several trigger items only the
				// last one is sent. Time and Repeat here are always the empty locals, not the
				// fields.
				data1_params.put("Trigger",Trigger_params);
			}

		}
		else if(cfsb_size==0){
			
			// When Triggerstr has real content, a timed trigger is built from the fields: Time
			// from str_dsdate, Repeat from the field str_Repeat, and the device keys from
			// wukongge. The text of Triggerstr is not sent in this case.
			if(Triggerstr!=null&&!Triggerstr.toString().equals("")
					&&!Triggerstr.toString().equals("{}")
					&&!Triggerstr.toString().equals("[]")
					&&!Triggerstr.toString().equals("[null]"))
			{

				JSONObject Trigger_params = new JSONObject();
				Trigger_params.put("Type",Typestr);
				Trigger_params.put("Address",wukongge);
				Trigger_params.put("DeviceType",wukongge);
				Trigger_params.put("EndpointId",wukongge);
				Trigger_params.put("State",wukongge);
				Trigger_params.put("Time",str_dsdate);
				Trigger_params.put("Repeat",str_Repeat);
				data1_params.put("Trigger",Trigger_params);
			}
			else
			{
				// Reached when Triggerstr is empty or one of the placeholders checked above. An
				// empty string sends Trigger as "", and a placeholder is parsed and sent as the
				// Trigger object.
				if(!Triggerstr.equals(""))
				{
					JSONObject Triggerstr_param = new JSONObject(Triggerstr);
					data1_params.put("Trigger", Triggerstr_param);
				}
				else
				{
					data1_params.put("Trigger", "");
				}
			}
		}
		else
		{
			data1_params.put("Trigger", "");
		}
		
		// An empty action list sends Scene as an empty string, not as an empty array.
		if(zxsb_size > 0)
		{
	        JSONArray Arr_Scene = new JSONArray();
			for(int i=0;i<zxsb_size;i++)
			{
				String str_deviceId = "";
				String productId = "";
				String str_EndpointIdNums = "";
				String str_memo = "";

				str_deviceId = myda.mzxsbDataGridItemList.get(i).getdeviceId().toString().trim();
				productId = myda.mzxsbDataGridItemList.get(i).getproductId().toString().trim();
				str_EndpointIdNums = myda.mzxsbDataGridItemList.get(i).getEndpointIdNums().toString().trim();
				myda.mzxsbDataGridItemList.get(i).getCommandinfo().toString().trim();

				str_memo = myda.mzxsbDataGridItemList.get(i).getMemoinfo().toString().trim();
				
				String OnOffWaitTime_str = myda.mzxsbDataGridItemList.get(i).getOnOffWaitTime().toString().trim();
			    int state_id = myda.mzxsbDataGridItemList.get(i).getstate_id();
				myda.mzxsbDataGridItemList.get(i).getStates().toString().trim();
			    String TransitionTime_str = myda.mzxsbDataGridItemList.get(i).getTransitionTime().toString().trim();
			    String HUE_str = myda.mzxsbDataGridItemList.get(i).getHUE().toString().trim();
			    String Saturation_str = myda.mzxsbDataGridItemList.get(i).getSaturation().toString().trim();
				String Level_str = myda.mzxsbDataGridItemList.get(i).getLevel().toString().trim();
				String Operate_str = myda.mzxsbDataGridItemList.get(i).getOperate().toString().trim();
				
				// Product ids 1001–1006 send 0105 with 012B. The groups below each tie a fixed
				// list of product ids to their own task list.
				if(productId.equals("1001") || productId.equals("1002") || productId.equals("1003") || productId.equals("1004") || productId.equals("1005") || productId.equals("1006"))
				{
					// Only state_id 1 or 0 is mapped. A value of 1 sets State "1" and fills
					// OnTime, and 0 sets State "0" and fills OffWaitTime.
					bjkg_on = state_id;
					try {
						// A delay that does not parse falls back to 0, and the number is turned
						// back into text. For example "05" is sent as "5", and "" or "abc" is sent
						// as "0".
						bjkg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjkg_yssj = 0;
					}

					if(bjkg_on == 1){
						bjkg_State_str = "1";
						bjkg_OnTime_str = bjkg_yssj+"";
					}
					if(bjkg_on == 0){
						bjkg_State_str = "0";
						bjkg_OffWaitTime_str = bjkg_yssj+"";
					}
					{
						// The state command goes in at index 0 and the timing command at index 1.
						// In this group 0105 is always paired with 012B.
						int cz_indexid = 0;
						JSONArray Arr_Performtasks = new JSONArray();
						//第一个控制命令体
						{
							JSONObject ComType0105_params = new JSONObject();
							{
								String str_cz_CommandType = "0105";
								ComType0105_params.put("CommandType", str_cz_CommandType);
								JSONObject Com010X_state = new JSONObject();
								{
									String str_State = bjkg_State_str + "";
									Com010X_state.put("State", str_State);
								}
								ComType0105_params.put("Command", Com010X_state);
							}
							
							Arr_Performtasks.put(cz_indexid, ComType0105_params);
							cz_indexid++;
						}
						//第二个控制命令体
						{
							JSONObject ComType012B_params = new JSONObject();
							{
								String str_cz_CommandType = "012B";
								ComType012B_params.put("CommandType", str_cz_CommandType);

								
								JSONObject Com012C_onoff = new JSONObject();
								String str_onofftime = "";
								// Only the key that matches the state is written, so the timing
								// command carries either OnTime or OffWaitTime, never both.
								if(bjkg_State_str.equals("1"))
								{
									str_onofftime = bjkg_OnTime_str;
									Com012C_onoff.put("OnTime", str_onofftime);
								}
								if(bjkg_State_str.equals("0"))
								{
									str_onofftime = bjkg_OffWaitTime_str;
									Com012C_onoff.put("OffWaitTime", str_onofftime);
								}

								ComType012B_params.put("Command", Com012C_onoff);
							
							}
							Arr_Performtasks.put(cz_indexid, ComType012B_params);
						}
						//创建场景条目
						JSONObject Scene_params = new JSONObject();
	
						{
							Scene_params.put("Address", str_deviceId);
							Scene_params.put("DeviceType", productId);

						
							Scene_params.put("EndpointId", str_EndpointIdNums);
							Scene_params.put("Performtasks", Arr_Performtasks);
						}
						Scene_params.put("memo", str_memo);
						// Entries are stored at index i, so the scene array lines up with
						// mzxsbDataGridItemList. An item whose productId is in none of the groups
						// leaves its index unfilled.
						Arr_Scene.put(i, Scene_params);
					}
					
				}
				//开关
				else if(productId.equals("1101") || productId.equals("1102") || productId.equals("1103") || productId.equals("1104") || productId.equals("1122") || productId.equals("1123"))
				{
					bjkg_on = state_id;
					try {
						bjkg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjkg_yssj = 0;
					}

					if(bjkg_on == 1){
						bjkg_State_str = "1";
						bjkg_OnTime_str = bjkg_yssj+"";
					}
					if(bjkg_on == 0){
						bjkg_State_str = "0";
						bjkg_OffWaitTime_str = bjkg_yssj+"";
					}
					// Same state and delay mapping as the group above, but this group sends 0106
					// paired with 012C.
					int kg_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0106_params = new JSONObject();
						{
							String str_kg_CommandType = "0106";
							ComType0106_params.put("CommandType", str_kg_CommandType);
							JSONObject Com0106_state = new JSONObject();
							{
								String str_State = bjkg_State_str + "";
								Com0106_state.put("State", str_State);
							}
							ComType0106_params.put("Command", Com0106_state);
						}
						
						Arr_Performtasks.put(kg_indexid, ComType0106_params);
						kg_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012C_params = new JSONObject();
						{
							String str_kg_CommandType = "012C";
							ComType012C_params.put("CommandType", str_kg_CommandType);
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjkg_State_str.equals("1"))
							{
								str_onofftime = bjkg_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjkg_State_str.equals("0"))
							{
								str_onofftime = bjkg_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012C_params.put("Command", Com012C_onoff);
						
						}
						Arr_Performtasks.put(kg_indexid, ComType012C_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();

					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}
					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);

				}
				
				// This is a plain if, not an else-if. The product-id groups do not overlap, so at
				// most one block builds an entry for each item.
				if(productId.equals("1105") || productId.equals("1106") || productId.equals("1107") || productId.equals("1108") || productId.equals("1124") || productId.equals("1125")
						|| productId.equals("1109") || productId.equals("1110") || productId.equals("1111"))
				{
					bjtg_on = state_id;
					try {
						bjtg_gdsj = Integer.valueOf(TransitionTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjtg_gdsj = 0;
					}
					
					try {
						bjtg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjtg_yssj = 0;
					}
					

					if(bjtg_on == 1){
						bjtg_State_str = "1";
						bjtg_OnTime_str = bjtg_yssj+"";
					}
					if(bjtg_on == 0){
						bjtg_State_str = "0";
						bjtg_OffWaitTime_str = bjtg_yssj+"";
					}
					
					// TransitionTime, HUE, Saturation and Level are sent as the trimmed text from
					// the item. Only the wait time goes through the integer round-trip.
					bjtg_TransitionTime_str = TransitionTime_str;
					bjtg_HUE_str = HUE_str ;
				    bjtg_Saturation_str = Saturation_str;
				    bjtg_Level_str = Level_str;
				    
					// Dimmer tasks in a fixed order: 0106 state at 0, 012C timing at 1, then 0109
					// at 2 with TransitionTime, HUE, Saturation and Level.
					int tg_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0106_params = new JSONObject();
						{
							String str_tg_CommandType = "0106";
							ComType0106_params.put("CommandType", str_tg_CommandType);
							JSONObject Com0106_state = new JSONObject();
							{
								String str_State = bjtg_State_str + "";
								Com0106_state.put("State", str_State);
							}
							ComType0106_params.put("Command", Com0106_state);
						}
						
						Arr_Performtasks.put(tg_indexid, ComType0106_params);
						tg_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012C_params = new JSONObject();
						{
							String str_tg_CommandType = "012C";
							ComType012C_params.put("CommandType", str_tg_CommandType);
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjtg_State_str.equals("1"))
							{
								str_onofftime = bjtg_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjtg_State_str.equals("0"))
							{
								str_onofftime = bjtg_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012C_params.put("Command", Com012C_onoff);
						
						}
						Arr_Performtasks.put(tg_indexid, ComType012C_params);
						tg_indexid++;
					}
					//第三个控制命令体---0109
					{
						JSONObject ComType0109_params = new JSONObject();
						{
							String str_tg_CommandType = "0109";
							ComType0109_params.put("CommandType", str_tg_CommandType);
							JSONObject Com01XX_HSL = new JSONObject();
							{
								String str_TransitionTime = bjtg_TransitionTime_str;
								Com01XX_HSL.put("TransitionTime", str_TransitionTime);
								
							}
							{
								String str_HUE = bjtg_HUE_str;
								Com01XX_HSL.put("HUE", str_HUE);
								
							}
							{
								String str_Saturation = bjtg_Saturation_str;
								Com01XX_HSL.put("Saturation", str_Saturation);
								
							}
							{
								String str_Level = bjtg_Level_str;
								Com01XX_HSL.put("Level", str_Level);
								
							}

							ComType0109_params.put("Command", Com01XX_HSL);
						
						}
						Arr_Performtasks.put(tg_indexid, ComType0109_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();
	
					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}
					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);
				}
				// Built the same way as the 1001–1006 group: 0105 then 012B, with the shared bjkg
				// fields.
				if(productId.equals("1112") || productId.equals("1113") || productId.equals("1114") || productId.equals("1115") || productId.equals("1120") || productId.equals("1121"))
				{
					bjkg_on = state_id;
					try {
						bjkg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjkg_yssj = 0;
					}

					if(bjkg_on == 1){
						bjkg_State_str = "1";
						bjkg_OnTime_str = bjkg_yssj+"";
					}
					if(bjkg_on == 0){
						bjkg_State_str = "0";
						bjkg_OffWaitTime_str = bjkg_yssj+"";
					}
					int fkkg_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0105_params = new JSONObject();
						{
							String str_cz_CommandType = "0105";
							ComType0105_params.put("CommandType", str_cz_CommandType);
							JSONObject Com010X_state = new JSONObject();
							{
								String str_State = bjkg_State_str + "";
								Com010X_state.put("State", str_State);
							}
							ComType0105_params.put("Command", Com010X_state);
						}
						
						Arr_Performtasks.put(fkkg_indexid, ComType0105_params);
						fkkg_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012B_params = new JSONObject();
						{
							String str_cz_CommandType = "012B";
							ComType012B_params.put("CommandType", str_cz_CommandType);

							
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjkg_State_str.equals("1"))
							{
								str_onofftime = bjkg_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjkg_State_str.equals("0"))
							{
								str_onofftime = bjkg_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012B_params.put("Command", Com012C_onoff);
							
						}
						Arr_Performtasks.put(fkkg_indexid, ComType012B_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();

					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}
					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);

				}
				// Built the same way as the dimmer group above: 0106, 012C, then 0109, with the
				// shared bjtg fields.
				if(productId.equals("1116") || productId.equals("1117") || productId.equals("1118") || productId.equals("1119") 
						|| productId.equals("1126") || productId.equals("1127"))
				{
					bjtg_on = state_id;
					try {
						bjtg_gdsj = Integer.valueOf(TransitionTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjtg_gdsj = 0;
					}
					
					try {
						bjtg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjtg_yssj = 0;
					}

					

					if(bjtg_on == 1){
						bjtg_State_str = "1";
						bjtg_OnTime_str = bjtg_yssj+"";
					}
					if(bjtg_on == 0){
						bjtg_State_str = "0";
						bjtg_OffWaitTime_str = bjtg_yssj+"";
					}
					
					bjtg_TransitionTime_str = TransitionTime_str;
					bjtg_HUE_str = HUE_str ;
				    bjtg_Saturation_str = Saturation_str;
				    bjtg_Level_str = Level_str;

					int fktg_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0106_params = new JSONObject();
						{
							String str_tg_CommandType = "0106";
							ComType0106_params.put("CommandType", str_tg_CommandType);
							JSONObject Com0106_state = new JSONObject();
							{
								String str_State = bjtg_State_str + "";
								Com0106_state.put("State", str_State);
							}
							ComType0106_params.put("Command", Com0106_state);
						}
						
						Arr_Performtasks.put(fktg_indexid, ComType0106_params);
						fktg_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012C_params = new JSONObject();
						{
							String str_tg_CommandType = "012C";
							ComType012C_params.put("CommandType", str_tg_CommandType);
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjtg_State_str.equals("1"))
							{
								str_onofftime = bjtg_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjtg_State_str.equals("0"))
							{
								str_onofftime = bjtg_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012C_params.put("Command", Com012C_onoff);
						}
						Arr_Performtasks.put(fktg_indexid, ComType012C_params);
						fktg_indexid++;
					}
					//第三个控制命令体---0109
					{
						JSONObject ComType0109_params = new JSONObject();
						{
							String str_tg_CommandType = "0109";
							ComType0109_params.put("CommandType", str_tg_CommandType);
							JSONObject Com01XX_HSL = new JSONObject();
							{
								String str_TransitionTime = bjtg_TransitionTime_str;
								Com01XX_HSL.put("TransitionTime", str_TransitionTime);
								
							}
							{
								String str_HUE = bjtg_HUE_str;
								Com01XX_HSL.put("HUE", str_HUE);
								
							}
							{
								String str_Saturation = bjtg_Saturation_str;
								Com01XX_HSL.put("Saturation", str_Saturation);
								
							}
							{
								String str_Level = bjtg_Level_str;
								Com01XX_HSL.put("Level", str_Level);
								
							}

							ComType0109_params.put("Command", Com01XX_HSL);
						}
						Arr_Performtasks.put(fktg_indexid, ComType0109_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();
	
					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}
					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);

				}				
				if(productId.equals("1304") || productId.equals("1341") || productId.equals("1342") || productId.equals("1343") || productId.equals("1344") || productId.equals("1345"))//窗帘
				{
					bjcl_on = state_id;
					try {
						bjcl_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjcl_yssj = 0;
					}

					if(bjcl_on == 1){
						bjcl_State_str = "1";
						bjcl_OnTime_str = bjcl_yssj+"";
					}
					if(bjcl_on == 0){
						bjcl_State_str = "0";
						bjcl_OffWaitTime_str = bjcl_yssj+"";
					}
				    // Level and Operate are taken as trimmed text. Only the wait time is parsed.
				    bjcl_Level_str = Level_str;
					bjcl_Operate_str = Operate_str;
				    
					// Curtain tasks in a fixed order: 0106 state, 012C timing, 010C Level, and
					// 010D Operate, at indices 0 to 3.
					int cl_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0106_params = new JSONObject();
						{
							String str_cl_CommandType = "0106";
							ComType0106_params.put("CommandType", str_cl_CommandType);
							JSONObject Com0106_state = new JSONObject();
							{
								String str_State = bjcl_State_str + "";
								Com0106_state.put("State", str_State);
							}
							ComType0106_params.put("Command", Com0106_state);
						}
						
						Arr_Performtasks.put(cl_indexid, ComType0106_params);
						cl_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012C_params = new JSONObject();
						{
							String str_cl_CommandType = "012C";
							ComType012C_params.put("CommandType", str_cl_CommandType);
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjcl_State_str.equals("1"))
							{
								str_onofftime = bjcl_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjcl_State_str.equals("0"))
							{
								str_onofftime = bjcl_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012C_params.put("Command", Com012C_onoff);
						
						}
						Arr_Performtasks.put(cl_indexid, ComType012C_params);
						cl_indexid++;
					}
					//第三个控制命令体---010C
					{
						JSONObject ComType010C_params = new JSONObject();
						{
							String str_cl_CommandType = "010C";
							ComType010C_params.put("CommandType", str_cl_CommandType);
							JSONObject Com01XX_BFB = new JSONObject();
							{
								String str_Level = bjcl_Level_str;
								Com01XX_BFB.put("Level", str_Level);
								
							}

							ComType010C_params.put("Command", Com01XX_BFB);
						
						}
						Arr_Performtasks.put(cl_indexid, ComType010C_params);
						cl_indexid++;
					}
					//第四个控制命令体---010D
					{
						JSONObject ComType010D_params = new JSONObject();
						{
							String str_cl_CommandType = "010D";
							ComType010D_params.put("CommandType", str_cl_CommandType);
							JSONObject Com01XX_Operate = new JSONObject();
							{
								String str_Operate = bjcl_Operate_str;
								Com01XX_Operate.put("Operate", str_Operate);
								
							}

							ComType010D_params.put("Command", Com01XX_Operate);
						
						}
						Arr_Performtasks.put(cl_indexid, ComType010D_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();
	
					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}

					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);
				}

		
			}//end--for1
			data1_params.put("Scene",Arr_Scene);

		}
		else {
			data1_params.put("Scene", "");
		}

		String tokenstr = getSpStringForKey("token");
		String actionstr = "Scene";
		// Every scene request uses action "Scene" and tid 8045. The token and hid values come from
		// getSpStringForKey.
		int tid = 8045;
		String hidstr = getSpStringForKey("hid");
		String cur_time = myda.getappcurtime();

		// Action and eTime are written after Trigger and Scene, so nothing built above can replace
		// them.
		data1_params.put("Action", "Scene");	
		data1_params.put("eTime", cur_time);
		
		// SceneId is sent only when isaddqj is true. Every other data key is always present.
		if(isaddqj == true)
		{
			data1_params.put("SceneId", SceneId_str);
		}
		data1_params.put("Command", Command_str);
		data1_params.put("Name", name_str);
		data1_params.put("icon", icon_str);
		data1_params.put("GwId", gwId_str);
		
		params.put("action", actionstr);
		params.put("token", tokenstr );
		
		params.put("hid", hidstr);
		params.put("tid", tid);

		params.put("data", data1_params);
		
		// The whole request is handed off here, and triggerandscene returns nothing to the caller.
		void_runnable_Scene(params);
	}

}
