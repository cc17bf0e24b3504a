package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_CfzxStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_ZxrwStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_cfzx_onclick;
import com.quavalia.newajia.interfacetype.interface_zxrw_onclick;
import com.quavalia.newajia.typegriditem.SceneGridItem;
import com.quavalia.newajia.typegriditem.TriggerGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_qjbjyj extends BaseSocketAPPActivity{
	private Activity mActivity;
	private app_newajia myda ;
	private Context mContext;
	
	private interface_cfzx_onclick it_cfzx;
	private interface_zxrw_onclick it_zxrw;
	private StickyGridHeadersGridView sgv_cfzx,sgv_zxrw;

    private Adapter_ZxrwStickyGrid Adapter_zxrwStickyGrid_mDataAdapter;
    private Adapter_CfzxStickyGrid Adapter_cfzxStickyGrid_mDataAdapter;
	
    private LinearLayout ly_cfsbback;
    private EditText et_qjname;
	
    private LinearLayout lybacktime;
    private TextView tv_dsweek;
    private TextView tv_dstime;
    
    private String str_Repeat="[]";
    private String str_showRt="";
    private String str_dsdate="00:00";
    private String[] weeks_str={"周一","周二","周三","周四","周五","周六","周日"};

    private String SceneIdstr="";
    private String kongge=" ";
    private String hidstr="";
    
	/**
	 * The adapter is created once and reused; later calls only hand it the current list and
	 * reattach it.
	 */
	private void initcfsbinfo(){
		if(Adapter_cfzxStickyGrid_mDataAdapter==null){
			Adapter_cfzxStickyGrid_mDataAdapter=new Adapter_CfzxStickyGrid(mContext,myda, myda.mcfsbDataGridItemList, it_cfzx);
		}
		Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
		sgv_cfzx.setAdapter(Adapter_cfzxStickyGrid_mDataAdapter);
	}
	private void initzxrwinfo(){
    	if(Adapter_zxrwStickyGrid_mDataAdapter==null){
    		Adapter_zxrwStickyGrid_mDataAdapter=new Adapter_ZxrwStickyGrid(mContext, myda,myda.mzxsbDataGridItemList, it_zxrw);
    	}
    	Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		sgv_zxrw.setAdapter(Adapter_zxrwStickyGrid_mDataAdapter);
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
	      super.onActivityResult(requestCode, resultCode, data);
	      try{
			// The adapters only reload from the shared lists here; the other screens are expected
			// to have updated those lists before returning.
			if(requestCode==myda.AcitvityID_Newsbtrig){
				Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
			}
			if(requestCode==myda.AcitvityID_Newsbscen){
				Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
			}
			if(requestCode==myda.AcitvityID_repeattime){
				 // The repeat picker must return the same id as its result code, and a null intent
				 // is ignored, before the new repeat, label and time replace the current ones.
				 if(resultCode==myda.AcitvityID_repeattime){
								if(data!=null){
							         Bundle b =data.getExtras();
							          str_Repeat=b.getString("Repeat");
							          str_showRt=b.getString("showRt");
							          str_dsdate=b.getString("dsdate");
							          
							          tv_dsweek.setText(str_showRt);
							          tv_dstime.setText(str_dsdate);
							         
								}
				 }
			}
	    } catch (Exception e) {
		    e.printStackTrace();
	   } 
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
		   if(obj!=null){
			    
			    	String errorCode="";   
			        if(!obj.toString().equals("") && obj!=null){
		   		        try{  
		   		          // Empty, "{}", "[]" and "[null]" replies are dropped before parsing;
		   		          // anything that still fails to parse is caught and only printed.
		   		          if(!obj.toString().equals("")){
		   		        	  if(!obj.toString().equals("{}")){
		   		        		 if(!obj.toString().equals("[]")){
		   		        			 if(!obj.toString().equals("[null]")){
		   		        				JSONObject json = JSONObject.fromString(obj.toString());
		   					   			if (json.has("errorCode")) {
		   					   				errorCode=json.getString("errorCode");
			   							}
		   					   		    // Any of these error codes shows the server message
		   					   		    // briefly; a reply with no errorCode leaves errorCode
		   					   		    // empty and triggers nothing.
		   					   		    if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")||errorCode.equals("E0004")||errorCode.equals("E0005")||errorCode.equals("E0006")||errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")||errorCode.equals("E0010")||errorCode.equals("E9999")){
		   					   		    	String msgstr = json.getString("msg");
			     	                    		Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
		   					   		    }
		   					   		    if(errorCode.equals("S0000")){
			   					   		    	String actionstr = json.getString("action");
			     	                    	    int tid = json.getInt("tid");
			     	                    	    if(actionstr.equals("Scene")){
			     	                    	    	 // A successful Scene reply with tid 8045 sets
			     	                    	    	 // IsAddrbjQj on the application and shows the
			     	                    	    	 // message for longer.
			     	                    	    	 if(tid==8045){
					     	                    			String msgstr = json.getString("msg");
					     	                    			myda.IsAddrbjQj=true;
					     	                                Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
					     	                    		}
			     	                    	    }
			     	                      
		   					   		    }
		   		        			 }
		   		        		 }
		   		        	  }
		   		          }
		   		       
		   		        }catch (Exception e) {
		       			     e.printStackTrace();
		       			}
			        }
			    
		   }
	}
	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {
		
	}
	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {
		
	}
 
	
	private String Typestr="0";
	private String Triggerstr="{}";
	private String Scenestr="{}";
	private void repeaterw(){
		if(myda.mQjGridItem!=null){
			int size=myda.mQjGridItem.size();
			if(size>0){
				// Both working lists are reset only when there is at least one scene to scan.
				myda.mTriggerGridItem.clear();
				myda.mSceneGridItem.clear();
				for(int i=0;i<size;i++){
					
					String str_hid=myda.mQjGridItem.get(i).gethid().toString().trim();
					String str_SceneId=myda.mQjGridItem.get(i).getSceneId()+"";
					String str_Trigger=myda.mQjGridItem.get(i).getTrigger().toString().trim();
					String str_Scene=myda.mQjGridItem.get(i).getScene().toString().trim();
					String str_name=myda.mQjGridItem.get(i).getName().toString().trim();
					String str_icon=myda.mQjGridItem.get(i).geticon().toString().trim();
					// Only the scene whose SceneId equals SceneIdstr from the intent fills the
					// editor; other entries are read but ignored.
					if(str_SceneId.equals(SceneIdstr)){
						et_qjname.setText(str_name);
						qjiconid(str_icon);
						if(str_Trigger!=null && !str_Trigger.toString().equals("")  && !str_Trigger.toString().equals("{}")  && !str_Trigger.toString().equals("[]")  && !str_Trigger.toString().equals("[null]") ){
							int t_headid=0;
							String t_headname="headname"; 
							boolean t_ischeck=false;
							int t_beiyongid=0;

							int str_Type=0;
			      			String str_Address="";
			      			String str_DeviceType="";
			      			String str_EndpointId="";
			      			
			      			String str_State="";
			      			String str_Time="";
			      			// This local str_Repeat shadows the field, so parsing the trigger here
			      			// never changes the repeat shown on screen.
			      			String str_Repeat="";
				    		JSONObject t = JSONObject.fromString(str_Trigger);
				    		
				    		   if (t.has("Type")) {
				    			   str_Type = t.getInt("Type");
							    }
							    if (t.has("Address")) {
							    	str_Address =t.getString("Address");
							    }
							    if (t.has("DeviceType")) {
							    	str_DeviceType = t.getString("DeviceType");
							    }
							    if (t.has("EndpointId")) {
							    	str_EndpointId =t.getString("EndpointId");
							    }
						
							    if (t.has("State")) {
							    	str_State =t.getString("State");
							    }
							    if (t.has("Time")) {
							    	str_Time = t.getString("Time");
							    }
							    if (t.has("Repeat")) {
							    	str_Repeat =t.getString("Repeat");
							    }
							    // Item ids are built from the header id and the scene index, e.g.
							    // index 2 gives "0...2" for both ids.
							    TriggerGridItem mTriggerGridItemOK=new TriggerGridItem(t_headid+"..."+i, t_headid+"..."+i, t_headid,i,0,t_headname,
										str_hid,str_Type,str_Address,str_DeviceType,str_EndpointId,str_State,str_Time,str_Repeat,t_beiyongid,t_ischeck);
								myda.mTriggerGridItem.add(mTriggerGridItemOK);
								// The trigger-device list is cleared only when the matching scene
								// has a non-empty Trigger; otherwise it keeps whatever it held
								// before.
								myda.mcfsbDataGridItemList.clear();
								if(myda.mTRDataGridItemList!=null){
									int k_size=myda.mTRDataGridItemList.size();
									if(k_size>0){
										for(int k=0;k<k_size;k++){
											
											String str_tr_hid=myda.mTRDataGridItemList.get(k).gethid().toString().trim();
      			                        	    String  str_deviceId=myda.mTRDataGridItemList.get(k).getdeviceId().toString().trim();
      			                            	String  str_productId=myda.mTRDataGridItemList.get(k).getproductId().toString().trim();
      			                            	String  str_EndpointIdNums=myda.mTRDataGridItemList.get(k).getEndpointIdNums().toString().trim();
      			                            	// A trigger device matches only when hid,
      			                            	// Address/deviceId, DeviceType/productId and
      			                            	// EndpointId/EndpointIdNums all agree; the break
      			                            	// keeps only the first match.
      			                            	if(str_tr_hid.equals(hidstr)){
      			                            		if(str_Address.equals(str_deviceId)){
      			                            			if(str_DeviceType.equals(str_productId)){
    												  		if(str_EndpointId.equals(str_EndpointIdNums)){
    												  			myda.mcfsbDataGridItemList.add( myda.mTRDataGridItemList.get(k));
    												  			break;
    												  		}
      			                            			}
      			                            		}
      			                            	}
										}
									}
								}
			    		}
							  
						if(str_Scene!=null && !str_Scene.toString().equals("")  && !str_Scene.toString().equals("{}")  && !str_Scene.toString().equals("[]") && !str_Scene.toString().equals("[null]") ){
							JSONArray harr_s = JSONArray.fromString(str_Scene);
				    		if(harr_s!=null){
				    			if(harr_s.length()>0){
				    				int len_s=harr_s.length();
				    				// The execute-task list is likewise cleared only when Scene
				    				// parses to a non-empty array.
				    				myda.mzxsbDataGridItemList.clear();
				    				for (int k=0;k<len_s;k++){
				    					JSONObject s = harr_s.getJSONObject(k);
								    	String    str_Address="";
								    	String    str_DeviceType="";
								    	String    str_EndpointId="";
								    	String    str_CommandType="";
								    	String    str_Command="";
								    	String str_memo="";
								    	String str_Performtasks="";
								    	
								    	if(s.has("Address")){
								    		str_Address=s.getString("Address");
								    		
								    	}
								    	if(s.has("DeviceType")){
								    		str_DeviceType=s.getString("DeviceType");
								    		
								    	}
								    	if(s.has("EndpointId")){
								    		str_EndpointId=s.getString("EndpointId");
								    		
								    	}
								    	if(s.has("CommandType")){
								    		str_CommandType=s.getString("CommandType");
								    		
								    	}
								    	if(s.has("Command")){
								    		str_Command=s.getString("Command");
								    		
								    	}
								    	if(s.has("memo")){
								    		str_memo=s.getString("memo");
								    		
								    	}
								    	if(s.has("Performtasks")){
								    		str_Performtasks=s.getString("Performtasks");
								    		
								    	}
								    	
								    	int s_headid=0;
										String s_headname="headname";
										boolean s_ischeck=false;
										int s_beiyongid=0;
										SceneGridItem mSceneGridItemOK=new SceneGridItem(s_headid+"..."+i, s_headid+"..."+i, s_headid,i,s_headid,s_headname,
												str_hid,str_Address,str_DeviceType,str_EndpointId,str_CommandType,str_Command,str_Performtasks,s_beiyongid,s_ischeck);
										myda.mSceneGridItem.add(mSceneGridItemOK);
										if(myda.mSCDataGridItemList!=null){
											int s_size=myda.mSCDataGridItemList.size();
											if(s_size>0){
												for(int e=0;e<s_size;e++){
													String str_tr_hid=myda.mSCDataGridItemList.get(e).gethid().toString().trim();
	      			                        	    String  str_deviceId=myda.mSCDataGridItemList.get(e).getdeviceId().toString().trim();
	      			                            	String  str_productId=myda.mSCDataGridItemList.get(e).getproductId().toString().trim();
	      			                            	String  str_EndpointIdNums=myda.mSCDataGridItemList.get(e).getEndpointIdNums().toString().trim();
	      			                            	if(str_tr_hid.equals(hidstr)){
	      			                            		if(str_Address.equals(str_deviceId)){
	      			                            			if(str_DeviceType.equals(str_productId)){
	    												  		if(str_EndpointId.equals(str_EndpointIdNums)){
	    												  			// The matched entry in mSCDataGridItemList is
	    												  			// changed in place and then the same object is added
	    												  			// to mzxsbDataGridItemList, so both lists see the
	    												  			// new memo and Performtasks.
	    												  			myda.mSCDataGridItemList.get(e).setMemoinfo(str_memo);
	    												  			myda.mSCDataGridItemList.get(e).setPerformtasks(str_Performtasks);
	    												  			
	    												  			myda.mzxsbDataGridItemList.add( myda.mSCDataGridItemList.get(e));
	    												  			break;
	    												  		}
	      			                            			}
	      			                            		}
	      			                            	}
												}
											}
										}
				    				}
				    			}
				    		}
						}
						
					}
				}
			}
		}
	}
	
	
	
	private void loadbendiinfo(){
		//勾选状态显示信息
		if(myda.mSceneGridItem!=null){
			// For each scene action, the matching execute items get the state and parameters saved
			// in their Performtasks.
			int size=myda.mSceneGridItem.size();
			
			for(int i=0;i<size;i++){
				
				  	 String   str_tr_hid=myda.mSceneGridItem.get(i).gethid().toString().trim();
					
                     String  str_deviceId=myda.mSceneGridItem.get(i).getAddress().toString().trim();
                 	String  str_productId=myda.mSceneGridItem.get(i).getDeviceType().toString().trim();
                 	String  str_EndpointIdNums=myda.mSceneGridItem.get(i).getEndpointId().toString().trim();
			    	
			                 	if(myda.mzxsbDataGridItemList!=null){
			                 		int zx_size=myda.mzxsbDataGridItemList.size();
			                 		for(int j=0;j<zx_size;j++){
			                 			
			                 			String   str_zx_hid=myda.mzxsbDataGridItemList.get(j).gethid().toString().trim();
				                 	    String  str_zx_deviceId=myda.mzxsbDataGridItemList.get(j).getdeviceId().toString().trim();
				                     	String  str_zx_productId=myda.mzxsbDataGridItemList.get(j).getproductId().toString().trim();
				                     	String  str_zx_EndpointIdNums=myda.mzxsbDataGridItemList.get(j).getEndpointIdNums().toString().trim();
				                     	String  str_zx_Performtasks=myda.mzxsbDataGridItemList.get(j).getPerformtasks().toString().trim();
			                 			// There is no break in this loop, so every matching
			                 			// execute item gets the commands, not just the first.
			                 			if(str_zx_hid.equals(str_tr_hid)){
			                 				if(str_zx_deviceId.equals(str_deviceId)){
			                 					if(str_zx_productId.equals(str_productId)){
			                 						if(str_zx_EndpointIdNums.equals(str_EndpointIdNums)){
			                 							String obj=str_zx_Performtasks;
						                 				if(obj!=null && !obj.toString().equals("") && !obj.toString().equals("{}")  && !obj.toString().equals("[]")  && !obj.toString().equals("[null]") ){
						                 					JSONArray harr = JSONArray.fromString(obj);
									                		if(harr!=null){
									                			if(harr.length()>0){
									                				int len=harr.length();
									                				// Every element of Performtasks is applied in turn,
									                				// so a later element overwrites fields set by an
									                				// earlier one.
									                				for (int k=0;k<len;k++){
									                					JSONObject c = harr.getJSONObject(k);
									                   			    		String  Command_str="";
									                    			    	int stateid=0;
									                    			    	if(c.has("CommandType")){
									                    			    		c.getString("CommandType");
									                    			    	}
									                    			    	if(c.has("Command")){
									                    			    		Command_str=c.getString("Command");
									                    			    	}
									                    			    	if(!Command_str.equals("")){
									                    			    		
									                    			    		JSONObject com_c = JSONObject.fromString(Command_str);
									                    			    		
									                    			    		if(com_c.has("State")){
									                    			    			String States_str=com_c.getString("State");
									                    			    			// Only "0" and "1" map to a state_id; any other
									                    			    			// State string is still stored by setStates but
									                    			    			// leaves state_id at 0.
									                    			    			if(States_str.equals("0")){
									                    			    				stateid=0;
									                    			    			}
									                    			    			if(States_str.equals("1")){
									                    			    				stateid=1;
									                    			    			}
									                    			    			
									                    			    			myda.mzxsbDataGridItemList.get(j).setStates(States_str);
				                 			    									myda.mzxsbDataGridItemList.get(j).setstate_id(stateid);
									                    			    		}
									                    			    	
									                    			    		if(com_c.has("OffWaitTime")){
				                 			    									String OnOffWaitTime_str=com_c.getString("OffWaitTime");
				                 			    									myda.mzxsbDataGridItemList.get(j).setOnOffWaitTime(OnOffWaitTime_str);
				                 			    								}
				                 			    								
				                 			    								// OffWaitTime and OnTime both go to
				                 			    								// setOnOffWaitTime, and OnTime is checked second, so
				                 			    								// it wins when a command carries both.
				                 			    								if(com_c.has("OnTime")){
				                 			    									String OnOffWaitTime_str=com_c.getString("OnTime");
				                 			    									myda.mzxsbDataGridItemList.get(j).setOnOffWaitTime(OnOffWaitTime_str);
				                 			    								}
				                 			    								
				                 			    								if(com_c.has("Level")){
				                 			    									String Level_str=com_c.getString("Level");
				                 			    									myda.mzxsbDataGridItemList.get(j).setLevel(Level_str);
				                 			    								}
				                 			                    			    
				                 			                    			  if(com_c.has("HUE")){
				                 			    									String HUE_str=com_c.getString("HUE");
				                 			    									myda.mzxsbDataGridItemList.get(j).setHUE(HUE_str);
				                 			    								}
				                 			                    			    
				                 			    								if(com_c.has("Saturation")){
					                 			    								String Saturation_str=com_c.getString("Saturation");
					                 			    								myda.mzxsbDataGridItemList.get(j).setSaturation(Saturation_str);
					                 			    							}
				                 			                    			    
				                 			    								if(com_c.has("TransitionTime")){
				                 			    									String TransitionTime_str=com_c.getString("TransitionTime");
				                 			    									myda.mzxsbDataGridItemList.get(j).setTransitionTime(TransitionTime_str);
				                 			    								}
				                 			    								if(com_c.has("Operate")){
				                 			    									String Operate_str=com_c.getString("Operate");
				                 			    									myda.mzxsbDataGridItemList.get(j).setOperate(Operate_str);
				                 			    								}
				                 			                    			    
									                    			    	}
									                    			    	
											             				}
									                			}
									                		}
						                 				}
			                 						}
			                 					}
			                 				}
				                 		}
					                }
					            
			
			}
		}
	}
	}

	private void initqj_type(){
		int size_scene=myda.mSceneGridItem.size();
		int size_zxtj=myda.mcfsbDataGridItemList.size();
		int size_zxrw=myda.mzxsbDataGridItemList.size();
		// Type "0" shows the trigger-device panel and "3" the timer panel; any other type leaves
		// both as the layout defines them.
		if(Typestr.equals("0")){
			ly_cfsbback.setVisibility(View.VISIBLE);
			lybacktime.setVisibility(View.GONE);
		}
		
		// Defaults are reset on every call, so a type other than "3" always shows "00:00" and "无".
		str_dsdate="00:00";
		str_Repeat="[]";
		str_showRt="无";
		
		if(Typestr.equals("3")){
			ly_cfsbback.setVisibility(View.GONE);
			lybacktime.setVisibility(View.VISIBLE);
	

			if(Triggerstr!=null && !Triggerstr.toString().equals("")  && !Triggerstr.toString().equals("{}")  && !Triggerstr.toString().equals("[]") && !Triggerstr.toString().equals("[null]") ){
				str_dsdate="00:00";
				str_Repeat="[]";
				str_showRt="无";
				JSONObject t = JSONObject.fromString(Triggerstr);
				    String str_Time="";
      				String str_Repeats="";
	    		    if (t.has("Time")) {
				    	str_Time=t.getString("Time");
				    }
	    		    if (t.has("Repeat")) {
				    	str_Repeats=t.getString("Repeat");
				    }
	    		    // A trigger with no Time key leaves the time label empty rather than "00:00".
	    		    str_dsdate=str_Time;
	    		    str_Repeat=str_Repeats; 
				    // Weekdays are found by digit anywhere in the Repeat text and listed Monday to
				    // Sunday, each followed by a space; e.g. "[7,1,3]" gives "周一 周三 周日 ".
				    if(!str_Repeats.equals("") ){
						 
							   String  showrt="";
						        if(str_Repeat.contains("1")){
								      showrt=showrt+weeks_str[0]+kongge;
								}
						        if(str_Repeat.contains("2")){
							          showrt=showrt+weeks_str[1]+kongge;
							    }
						        if(str_Repeat.contains("3")){
							          showrt=showrt+weeks_str[2]+kongge;
						        }
						        if(str_Repeat.contains("4")){
							          showrt=showrt+weeks_str[3]+kongge;
					            }
						        if(str_Repeat.contains("5")){
							          showrt=showrt+weeks_str[4]+kongge;
						        }
						        if(str_Repeat.contains("6")){
							          showrt=showrt+weeks_str[5]+kongge;
						        }
						        if(str_Repeat.contains("7")){
							          showrt=showrt+weeks_str[6]+kongge;
						        }
						        
						str_showRt=showrt;
					}  
			}
		}
		
		
		tv_dsweek.setText(str_showRt);
		tv_dstime.setText(str_dsdate);
	}
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or Android rejects it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_qjbjyj);

		myda = (app_newajia) this.getApplication();
		
		mContext = this;
		mActivity = this;
		// The application keeps a reference to this screen so other code can reach it.
		myda.AcitvityW_Newqjbjyj=this;
		
		  // Every device lookup below is limited to entries whose hid equals this value.
		  hidstr=getSpStringForKey("hid");
		   Intent j=getIntent();
		    String qjtypeid_str=j.getStringExtra("qjtype");
		    String sceneId_str=j.getStringExtra("SceneId");
		    String Trigger_str=j.getStringExtra("Trigger");
		    String Scene_str=j.getStringExtra("Scene");
		    
		    Typestr="0";
	
		                      SceneIdstr=sceneId_str;
		                      Typestr=qjtypeid_str;
		                      Triggerstr=Trigger_str;
		                      Scenestr=Scene_str;
		    initview();
 	        // Order matters here: repeaterw fills mcfsbDataGridItemList, mzxsbDataGridItemList and
 	        // mSceneGridItem, which the two grid setups and loadbendiinfo then read, and
 	        // loadbendiinfo writes state into the same items the execute-task adapter already
 	        // holds.
 	        repeaterw();
 	        initcfsbinfo();
 	        initzxrwinfo();
 	        initqj_type();
 	        loadbendiinfo();//加载已有的
		    
	}
	

}
