/*
 * Lets the user pick a device category on one of three tabs and then a numbered unit, and writes
 * that choice into the shared application object `ayun_myda`. Pressing the watch button starts
 * `ayun_jspage` for a result. When it returns state 2, `ayunshowimage` is opened with a storage
 * path for `test.h264`. Selection state lives in two places: the `devicetype_id` field and a set
 * of `ayun_myda` fields that `HostOnClick` and `RKJ_CenterOnClick` overwrite on every pick.
 * `onCreate` must assign `ayun_myda` and look up every view before any listener or
 * `Title_TouchOnClick` runs, because all of them dereference these fields.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_watch extends Activity
{
	ImageView ayun_ige_fanhui;
	/**
	 * The three category tabs. `Title_TouchOnClick` marks the chosen one by giving it the `_down`
	 * background and the black font colour, and gives the other two the plain background and
	 * `tvfont` colour.
	 */
	RelativeLayout ayun_rlmkj,ayun_rlxqrkj,ayun_rlglzx;
	TextView ayun_tv_mkj,ayun_tv_xqrkj,ayun_tv_glzx;
	/**
	 * Two alternative panels: `ayun_set_host` is shown for the host category, and
	 * `ayun_set_rkj_center` is shown for cases 2 and 3 of `Title_TouchOnClick`.
	 */
	LinearLayout ayun_set_host,ayun_set_rkj_center;
	/**
	 * Nine numbered cells of the second panel; their listeners call `RKJ_CenterOnClick` with
	 * whatever `devicetype_id` holds at click time.
	 */
	RelativeLayout ayun_rlseven,ayun_rleight,ayun_rlnine,ayun_rlfour,ayun_rlfive,ayun_rlsix,ayun_rlone,ayun_rltwo,ayun_rlthree;
	LinearLayout ayun_hostlyline_zhujihost;
	/**
	 * Nine numbered cells of the host panel; together with `ayun_hostlyline_zhujihost` they route
	 * to `HostOnClick`, always passing the host type constant.
	 */
	RelativeLayout ayun_hostrlseven,ayun_hostrleight,ayun_hostrlnine,ayun_hostrlfour,ayun_hostrlfive,ayun_hostrlsix,ayun_hostrlone,ayun_hostrltwo,ayun_hostrlthree;
	/**
	 * Shows the label composed by `HostOnClick` or `RKJ_CenterOnClick` for the current selection.
	 */
	TextView ayun_tv_input;
	RelativeLayout watchjs_back;
	
	/**
	 * Application instance cast in `onCreate`; it holds the shared selection fields, constants,
	 * config access and watch records used throughout. It is null until `onCreate` runs.
	 */
	app_newajia ayun_myda;
	private String Tag_ayunwatch="watchayunshowimage";
	/**
	 * Category currently selected; starts at 0. It is written by `Title_TouchOnClick`,
	 * `HostOnClick` and `RKJ_CenterOnClick`, and read by the nine second-panel cells and by the
	 * watch button.
	 */
	private int devicetype_id=0;
	

	/**
	 * Each tab listener forwards one fixed type constant from `ayun_myda`, so the tab layout and
	 * `Title_TouchOnClick` stay in step.
	 */
	private OnClickListener watch_rlmkj_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeHost);
		}
	};
	
	private OnClickListener watch_rlxqrkj_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeXQRKJ);
		}
	};
	
	private OnClickListener watch_rlglzx_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			Title_TouchOnClick(ayun_myda.AYun_Local_TypeCenter);
		}
	};
	
	
	/**
	 * The row before the nine host cells selects `AYun_Number_Zhuji` with `AYun_Number_ZeroID`.
	 * `HostOnClick` treats id 0 as the case that gets no name prefix.
	 */
	private OnClickListener watch_zhujihostrlone_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Zhuji,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_ZeroID);
		}
	};
	
	/**
	 * Host cells pass the host type constant explicitly instead of `devicetype_id`, so they
	 * register as host picks even if another category was last active.
	 */
	private OnClickListener watch_hostrlone_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_One,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_OneID);
		}
	};
	
	private OnClickListener watch_hostrltwo_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Two,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_TwoID);
		}
	};
	
	private OnClickListener watch_hostrlthree_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Three,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_ThreeID);
		}
	};
	
	private OnClickListener watch_hostrlfour_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Four,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_FourID);
		}
	};
	
	private OnClickListener watch_hostrlfive_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Five,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_FiveID);
		}
	};
	
	private OnClickListener watch_hostrlsix_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Six,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_SixID);
		}
	};
	
	private OnClickListener watch_hostrlseven_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Seven,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_SevenID);
		}
	};
	
	private OnClickListener watch_hostrleight_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Eight,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_EightID);
		}
	};
	
	private OnClickListener watch_hostrlnine_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			HostOnClick(ayun_myda.AYun_Number_Nine,ayun_myda.AYun_Local_TypeHost,ayun_myda.AYun_Number_NineID);
		}
	};
	
	
	/*****点击主机***********************************************************/ 
	private void HostOnClick(String hostname,int typeid,int hostid)
	{
		// The label starts as the bare name; only ids 1 to 9 gain the `AYun_Name_TypeHost` prefix.
		// For example, id 3 with name N shows prefix+N, while id 0 or any id outside 1..9 shows N
		// unchanged.
		String namehost=hostname;
		
		if(hostid==0)
		{
			namehost=hostname;
		}
		if(hostid>=1&&hostid<=9)
		{
			namehost=ayun_myda.AYun_Name_TypeHost+hostname;
		}
		
		// Remembered so the watch button and the second-panel cells work with this category
		// afterwards.
		devicetype_id=typeid;
		
		ayun_tv_input.setText(namehost);
		
		// Writes the pick into the shared fields; for a host pick, `FT`, `ComFT` and `MM` all
		// receive the same id, e.g. id 4 sets all three to 4.
		ayun_myda.AYun_Local_NN=typeid;
		ayun_myda.AYun_Local_FT=hostid;
		ayun_myda.AYun_Local_ComFT=hostid;
		ayun_myda.AYun_Local_MM=hostid;
		
		// Passes the category to the application's `saveparamers_initsysid` after the shared
		// fields are updated.
		ayun_myda.saveparamers_initsysid(typeid);
		
		int index_id=hostid;
		// The id fills all three int slots and both string slots, e.g. type t with id 4 gives
		// `AddWatchInfo(t,4,4,4,"4","4")`.
		ayun_myda.AddWatchInfo(typeid, index_id, index_id, index_id, String.valueOf(index_id),String.valueOf(index_id));
	}
	
	private void RKJ_CenterOnClick(String hostname,int typeid,int hostid)
	{
		// The prefix depends on the category: the `XQRKJ` name for that type, the `Center` name
		// for the centre type, and no prefix for any other type, in which case the bare number
		// name is shown.
		String namehost=hostname;
		if(typeid==ayun_myda.AYun_Local_TypeXQRKJ)
		{
			namehost=ayun_myda.AYun_Name_TypeXQRKJ+hostname;
		}
		if(typeid==ayun_myda.AYun_Local_TypeCenter)
		{
			namehost=ayun_myda.AYun_Name_TypeCenter+hostname;
		}
		
		devicetype_id=typeid;
		
		ayun_tv_input.setText(namehost);
		
		ayun_myda.AYun_Local_NN=typeid;
		// Unlike `HostOnClick`, this path sets `FT` to 0 and leaves `ComFT` as it was; only `MM`
		// carries the chosen id.
		ayun_myda.AYun_Local_FT=0;
		ayun_myda.AYun_Local_MM=hostid;
		
		ayun_myda.saveparamers_initsysid(typeid);
		
		int index_id=hostid;
		// Records the pick the same way as `HostOnClick`, with the id repeated in every slot.
		ayun_myda.AddWatchInfo(typeid, index_id, index_id, index_id, String.valueOf(index_id), String.valueOf(index_id));
	}
	

	
	private OnClickListener watch_rlone_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			// Uses `devicetype_id` at click time, so the prefix follows whichever of the non-host
			// tabs was last chosen.
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,devicetype_id,ayun_myda.AYun_Number_OneID);
		}
	};
	
	private OnClickListener watch_rltwo_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Two,devicetype_id,ayun_myda.AYun_Number_TwoID);
		}
	};
	
	private OnClickListener watch_rlthree_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Three,devicetype_id,ayun_myda.AYun_Number_ThreeID);
		}
	};
	
	private OnClickListener watch_rlfour_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Four,devicetype_id,ayun_myda.AYun_Number_FourID);
		}
	};
	
	private OnClickListener watch_rlfive_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Five,devicetype_id,ayun_myda.AYun_Number_FiveID);
		}
	};
	
	private OnClickListener watch_rlsix_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Six,devicetype_id,ayun_myda.AYun_Number_SixID);
		}
	};
	
	private OnClickListener watch_rlseven_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Seven,devicetype_id,ayun_myda.AYun_Number_SevenID);
		}
	};
	
	private OnClickListener watch_rleight_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Eight,devicetype_id,ayun_myda.AYun_Number_EightID);
		}
	};
	
	private OnClickListener watch_rlnine_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Nine,devicetype_id,ayun_myda.AYun_Number_NineID);
		}
	};
	
	private void Title_TouchOnClick(int typeid)
	{	
		// Dispatches on the literal values 0, 2 and 3. Value 1 does nothing, and any other value
		// behaves like 0. Each active branch switches panels, stores and persists the type, and
		// highlights one tab. It then restores a unit: if `get_watchcounts` reports no records it
		// picks a default, otherwise it passes the stored index to `mkjswitch` or
		// `rkj_centerswitch`.
		switch(typeid)
		{
		case 0:
			// Hides the second panel before showing the host panel, so only one panel is visible.
			ayun_set_rkj_center.setVisibility(View.GONE);
			ayun_set_host.setVisibility(View.VISIBLE);
			
			devicetype_id=typeid;
			ayun_myda.saveparamers_initsysid(devicetype_id);
		
			ayun_rlmkj.setBackgroundResource(R.drawable.ayun_back_watchjs_down);
			ayun_rlxqrkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlglzx.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_tv_mkj.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_black));
			ayun_tv_xqrkj.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_glzx.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_tvfont));
			
			// No stored record for this type, so the zhuji entry with id 0 becomes the selection.
			if(ayun_myda.get_watchcounts(typeid)==0)
			{
				HostOnClick(ayun_myda.AYun_Number_Zhuji,typeid,ayun_myda.AYun_Number_ZeroID);
			}
			else
			{
				int index_id=ayun_myda.get_watchindexid(typeid);
				mkjswitch(typeid,index_id);
			}
			
			break;
		// Leaves panels, tab colours and `devicetype_id` exactly as they were.
		case 1:
			break;
		case 2:
			// Category 2 shares the second panel with category 3; only the highlighted tab and the
			// name prefix differ.
			ayun_set_host.setVisibility(View.GONE);
			ayun_set_rkj_center.setVisibility(View.VISIBLE);
			
			devicetype_id=typeid;
			ayun_myda.saveparamers_initsysid(devicetype_id);
		
			ayun_rlmkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlxqrkj.setBackgroundResource(R.drawable.ayun_back_watchjs_down);
			ayun_rlglzx.setBackgroundResource(R.drawable.ayun_back_watchjs);
			
			ayun_tv_mkj.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_xqrkj.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_black));
			ayun_tv_glzx.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_tvfont));
			
			// No stored record, so unit one is picked, since this panel has no zero entry.
			if(ayun_myda.get_watchcounts(typeid)==0)
			{
				RKJ_CenterOnClick(ayun_myda.AYun_Number_One,typeid,ayun_myda.AYun_Number_OneID);
			}
			else
			{
				int index_id=ayun_myda.get_watchindexid(typeid);
				rkj_centerswitch(typeid,index_id);
			}
			break;
		case 3:
			// Same steps as case 2, except that the third tab is highlighted.
			ayun_set_host.setVisibility(View.GONE);
			ayun_set_rkj_center.setVisibility(View.VISIBLE);
			
			devicetype_id=typeid;
			ayun_myda.saveparamers_initsysid(devicetype_id);
		
			ayun_rlmkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlxqrkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlglzx.setBackgroundResource(R.drawable.ayun_back_watchjs_down);
			
			ayun_tv_mkj.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_xqrkj.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_glzx.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_black));
			
			if(ayun_myda.get_watchcounts(typeid)==0)
			{
				RKJ_CenterOnClick(ayun_myda.AYun_Number_One,typeid,ayun_myda.AYun_Number_OneID);
			}
			else
			{
				int index_id=ayun_myda.get_watchindexid(typeid);
				rkj_centerswitch(typeid,index_id);
			}
			break;
			
		default:
			// Repeats case 0, so an unknown type shows the host panel, yet `devicetype_id` keeps
			// the unknown value.
			ayun_set_rkj_center.setVisibility(View.GONE);
			ayun_set_host.setVisibility(View.VISIBLE);
			
			devicetype_id=typeid;
			ayun_myda.saveparamers_initsysid(devicetype_id);
		
			ayun_rlmkj.setBackgroundResource(R.drawable.ayun_back_watchjs_down);
			ayun_rlxqrkj.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_rlglzx.setBackgroundResource(R.drawable.ayun_back_watchjs);
			ayun_tv_mkj.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_black));
			ayun_tv_xqrkj.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_tvfont));
			ayun_tv_glzx.setTextColor(Color.parseColor(ayun_myda.APP_Font_Color_tvfont));
			if(ayun_myda.get_watchcounts(typeid)==0)
			{
				HostOnClick(ayun_myda.AYun_Number_Zhuji,typeid,ayun_myda.AYun_Number_ZeroID);
			}
			else
			{
				int index_id=ayun_myda.get_watchindexid(typeid);
				mkjswitch(typeid, index_id);
			}
			
			break;
		}
		
		
	}
	
	
	private void WatchJS_TouchOnClick(int typeid,int indexid)
	{
		// Acts only while `ayun_myda.AYun_JS_instance` is null; otherwise the click has no effect.
		// Types 0, 2 and 3 build a label prefixed "监视: " plus area name and three `AYun_Gang_Str`
		// separators, then start `ayun_jspage` for result with a `Bundle` nested under
		// `Bundle_JS_extra`.
		switch(typeid)
		{
		case 0:
			if(ayun_myda.AYun_JS_instance==null)
			{
				// Sets the watch flag that `onActivityResult` later checks, and clears three
				// receive flags; only the type-0 path clears them.
				ayun_myda.AYun_IsPhoneWatchHost=true;
				ayun_myda.AYun_IsRecvFirstOnly2E=false;
				ayun_myda.AYun_IsRecvFirstOnly2C05=false;
				ayun_myda.AYun_IsRecvFirstOnlyB1=false;
				
				String addr_str="";
				String addr_name="";
				
				// Index 0 gives `ComDD`+`Gang`+`ComTT`. A nonzero index appends `AYun_Local_MM`
				// between the left and right bracket strings, e.g. index 5 gives
				// `ComDD`+`Gang`+`ComTT`+left+`MM`+right.
				if(indexid==0)
				{
					addr_str=ayun_myda.AYun_Local_ComDD+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Local_ComTT;
					addr_name="监视: "+ayun_myda.AYun_Local_ComArea_Name_Str+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Gang_Str+addr_str;
				}
				else
				{
					addr_str=ayun_myda.AYun_Local_ComDD+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Local_ComTT+
							ayun_myda.AYun_Kuahua_LeftStr+ayun_myda.AYun_Local_MM+ayun_myda.AYun_Kuahua_RightStr;
					addr_name="监视: "+ayun_myda.AYun_Local_ComArea_Name_Str+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Gang_Str+addr_str;
				}
				
				// The answer arrives in `onActivityResult` under request code
				// `Bundle_YunJS_Typeindex`; the device type and index travel in the bundle.
				Intent js_Intent = new Intent(ayun_watch.this, ayun_jspage.class);
				Bundle bd = new Bundle();
				bd.putString(ayun_myda.Bundle_JS_addr, addr_name);	
				bd.putInt(ayun_myda.Bundle_JS_devicestate, typeid);	
				bd.putInt(ayun_myda.Bundle_JS_indexstate, indexid);	
				// The state slot starts as `Bundle_YunJS_Stateindex`; `onActivityResult` reads an
				// int from this same key on return.
				bd.putInt(ayun_myda.Bundle_JS_state, ayun_myda.Bundle_YunJS_Stateindex);	
				js_Intent.putExtra(ayun_myda.Bundle_JS_extra, bd);
				startActivityForResult(js_Intent, ayun_myda.Bundle_YunJS_Typeindex);	
			}
				
			break;
			
		case 1:
			break;
			
		case 2:
			if(ayun_myda.AYun_JS_instance==null)
			{
				ayun_myda.AYun_IsPhoneWatchHost=true;
				// The address is the `XQRKJ` name plus `AYun_Local_MM`, which `RKJ_CenterOnClick`
				// set; `indexid` only goes into the bundle.
				String addr_str=ayun_myda.AYun_Name_TypeXQRKJ+String.valueOf(ayun_myda.AYun_Local_MM);
				String addr_name="监视: "+ayun_myda.AYun_Local_ComArea_Name_Str+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Gang_Str+addr_str;
				Intent js_Intent = new Intent(ayun_watch.this, ayun_jspage.class);
				Bundle bd = new Bundle();
				bd.putString(ayun_myda.Bundle_JS_addr, addr_name);	
				bd.putInt(ayun_myda.Bundle_JS_devicestate, typeid);	
				bd.putInt(ayun_myda.Bundle_JS_indexstate, indexid);	
				bd.putInt(ayun_myda.Bundle_JS_state, ayun_myda.Bundle_YunJS_Stateindex);	
				js_Intent.putExtra(ayun_myda.Bundle_JS_extra, bd);
				startActivityForResult(js_Intent, ayun_myda.Bundle_YunJS_Typeindex);	
			}
			break;
			
		case 3:
			if(ayun_myda.AYun_JS_instance==null)
			{
				ayun_myda.AYun_IsPhoneWatchHost=true;
				// Same as case 2, but with the centre-type name as the prefix.
				String addr_str=ayun_myda.AYun_Name_TypeCenter+String.valueOf(ayun_myda.AYun_Local_MM);
				String addr_name="监视: "+ayun_myda.AYun_Local_ComArea_Name_Str+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Gang_Str+ayun_myda.AYun_Gang_Str+addr_str;
				Intent js_Intent = new Intent(ayun_watch.this, ayun_jspage.class);
				Bundle bd = new Bundle();
				bd.putString(ayun_myda.Bundle_JS_addr, addr_name);	
				bd.putInt(ayun_myda.Bundle_JS_devicestate, typeid);	
				bd.putInt(ayun_myda.Bundle_JS_indexstate, indexid);	
				bd.putInt(ayun_myda.Bundle_JS_state, ayun_myda.Bundle_YunJS_Stateindex);	
				js_Intent.putExtra(ayun_myda.Bundle_JS_extra, bd);
				startActivityForResult(js_Intent, ayun_myda.Bundle_YunJS_Typeindex);		
			}
			break;
			
		default:
			break;
		}
		
		
	}
	
	
	private OnClickListener watch_js_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{	
			// Uses the current category and the index that `get_watchindexid` returns for it,
			// rather than reading any view state.
			int devicetypeidok=devicetype_id;
			int deviceindex_id=ayun_myda.get_watchindexid(devicetypeidok);
			WatchJS_TouchOnClick(devicetypeidok,deviceindex_id);
		}
	};
	
	// 返回
	private OnClickListener watch_fanhui_onclick=new OnClickListener()
	{
		public void onClick(View v)
		{			
			// Closes this screen and returns to the previous activity.
			finish();
		}
	};
	
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		// Only the first back-key event finishes the activity; repeated events from a held key go
		// to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0)
		{
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	// 模块机 
	public void mkjswitch(int type_id,int index_id)
	{
		// Maps stored index 0 to 9 onto the matching host name and id constants; any other index
		// falls back to the zhuji entry with id 0.
		switch(index_id)
		{
		case 0:
			HostOnClick(ayun_myda.AYun_Number_Zhuji,type_id,ayun_myda.AYun_Number_ZeroID);
			break;
		case 1:
			HostOnClick(ayun_myda.AYun_Number_One,type_id,ayun_myda.AYun_Number_OneID);
			break;
		case 2:
			HostOnClick(ayun_myda.AYun_Number_Two,type_id,ayun_myda.AYun_Number_TwoID);
			break;
		case 3:
			HostOnClick(ayun_myda.AYun_Number_Three,type_id, ayun_myda.AYun_Number_ThreeID);
			break;
		case 4:
			HostOnClick(ayun_myda.AYun_Number_Four,type_id, ayun_myda.AYun_Number_FourID);
			break;
		case 5:
			HostOnClick(ayun_myda.AYun_Number_Five,type_id, ayun_myda.AYun_Number_FiveID);
			break;
		case 6:
			HostOnClick(ayun_myda.AYun_Number_Six,type_id, ayun_myda.AYun_Number_SixID);
			break;
		case 7:
			HostOnClick(ayun_myda.AYun_Number_Seven,type_id, ayun_myda.AYun_Number_SevenID);
			break;
		case 8:
			HostOnClick(ayun_myda.AYun_Number_Eight,type_id, ayun_myda.AYun_Number_EightID);
			break;
		case 9:
			HostOnClick(ayun_myda.AYun_Number_Nine,type_id, ayun_myda.AYun_Number_NineID);
			break;
		default:
			HostOnClick(ayun_myda.AYun_Number_Zhuji,type_id, ayun_myda.AYun_Number_ZeroID);
			break;
		}	
	}
	
	// 内机--中心
	public void rkj_centerswitch(int type_id,int index_id)
	{
		// Covers indexes 1 to 9 only. Index 0 or anything else selects unit one, because this
		// panel has no zero entry.
		switch(index_id)
		{
		case 1:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,type_id,ayun_myda.AYun_Number_OneID);
			break;
		case 2:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Two,type_id, ayun_myda.AYun_Number_TwoID);
			break;
		case 3:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Three,type_id, ayun_myda.AYun_Number_ThreeID);
			break;
		case 4:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Four,type_id, ayun_myda.AYun_Number_FourID);
			break;
		case 5:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Five,type_id, ayun_myda.AYun_Number_FiveID);
			break;
		case 6:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Six,type_id, ayun_myda.AYun_Number_SixID);
			break;
		case 7:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Seven,type_id, ayun_myda.AYun_Number_SevenID);
			break;
		case 8:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Eight,type_id, ayun_myda.AYun_Number_EightID);
			break;
		case 9:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Nine,type_id, ayun_myda.AYun_Number_NineID);
			break;
		default:
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,type_id, ayun_myda.AYun_Number_OneID);
			break;
		}	
	}
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Acts only when both the request code and the result code match. It reads the int state
		// from the nested bundle. If `data` is null, `getBundleExtra` throws, and the catch below
		// ignores that case.
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			if (requestCode == ayun_myda.Bundle_YunJS_Typeindex)
			{
				if(resultCode==ayun_myda.Bundle_YunJS_Stateindex)
				{
					Bundle bd = data.getBundleExtra(ayun_myda.Bundle_JS_extra);
					int js_state_id = bd.getInt(ayun_myda.Bundle_JS_state);
					// State 2 opens the image screen, but only when the watch flag set before
					// launching is still true and no `AYun_VideoAudio_instance` exists.
					if(js_state_id==2)
					{

						if(ayun_myda.AYun_IsPhoneWatchHost)
						{
							if(ayun_myda.AYun_VideoAudio_instance==null)
							{
								Intent resultIntent = new Intent(ayun_watch.this, ayunshowimage.class);
							
								// The fixed file name is resolved through
								// `app_newajia.getPathInStorageDirectory` and passed under the
								// `h264.fileName` extra.
								String fileName="test.h264";			
								resultIntent.putExtra("h264.fileName", app_newajia.getPathInStorageDirectory(fileName));
							      
					 			ayun_watch.this.startActivity(resultIntent);
							}
						}
					}
					
					// State 1 clears the watch flag, so a later state 2 result will not open the
					// image screen.
					if(js_state_id==1)
					{
						ayun_myda.AYun_IsPhoneWatchHost=false;
					}
				}
			}
		}
		catch(Exception e)
		{
			
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android requires the window feature to be requested before `setContentView`, otherwise
		// it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Keeps the screen on while this activity is in front.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayun_watch);
		
		// Must come before any listener wiring or `Title_TouchOnClick`, since every handler reads
		// `ayun_myda`.
		ayun_myda=(app_newajia)ayun_watch.this.getApplication();
		
		ayun_ige_fanhui=(ImageView)findViewById(R.id.ayun_watchayun_ige_fanhui);
		ayun_rlmkj=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlmkj);
		ayun_rlxqrkj=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlxqrkj);
		ayun_rlglzx=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlglzx);
		ayun_tv_mkj=(TextView)findViewById(R.id.ayun_watchayun_tv_mkj);
		ayun_tv_xqrkj=(TextView)findViewById(R.id.ayun_watchayun_tv_xqrkj);
		ayun_tv_glzx=(TextView)findViewById(R.id.ayun_watchayun_tv_glzx);
		
		ayun_set_host=(LinearLayout)findViewById(R.id.ayun_watchayun_set_host);
		ayun_set_rkj_center=(LinearLayout)findViewById(R.id.ayun_watchayun_set_rkj_center);
		
		ayun_rlseven=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlseven);
		ayun_rleight=(RelativeLayout)findViewById(R.id.ayun_watchayun_rleight);
		ayun_rlnine=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlnine);
		ayun_rlfour=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlfour);
		ayun_rlfive=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlfive);
		ayun_rlsix=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlsix);
		ayun_rlone=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlone); 
		ayun_rltwo=(RelativeLayout)findViewById(R.id.ayun_watchayun_rltwo);
		ayun_rlthree=(RelativeLayout)findViewById(R.id.ayun_watchayun_rlthree);
		
		ayun_hostlyline_zhujihost=(LinearLayout)findViewById(R.id.ayun_watchayun_hostlyline_zhujihost);
		ayun_hostrlseven=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrlseven);
		ayun_hostrleight=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrleight);
		ayun_hostrlnine=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrlnine);
		ayun_hostrlfour=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrlfour);
		ayun_hostrlfive=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrlfive);
		ayun_hostrlsix=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrlsix);
		ayun_hostrlone=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrlone); 
		ayun_hostrltwo=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrltwo);
		ayun_hostrlthree=(RelativeLayout)findViewById(R.id.ayun_watchayun_hostrlthree);
		
		ayun_tv_input=(TextView)findViewById(R.id.ayun_watchayun_tv_input);
		watchjs_back=(RelativeLayout)findViewById(R.id.ayun_watchwatchjs_back);
		
		// Wires tabs, panel cells and the watch button; the second-panel cells read
		// `devicetype_id` when clicked, not now.
		ayun_ige_fanhui.setOnClickListener(watch_fanhui_onclick);
		ayun_rlmkj.setOnClickListener(watch_rlmkj_onclick);
		ayun_rlxqrkj.setOnClickListener(watch_rlxqrkj_onclick);
		ayun_rlglzx.setOnClickListener(watch_rlglzx_onclick);
		
		ayun_hostlyline_zhujihost.setOnClickListener(watch_zhujihostrlone_onclick);
		ayun_hostrlseven.setOnClickListener(watch_hostrlseven_onclick);
		ayun_hostrleight.setOnClickListener(watch_hostrleight_onclick);
		ayun_hostrlnine.setOnClickListener(watch_hostrlnine_onclick);
		ayun_hostrlfour.setOnClickListener(watch_hostrlfour_onclick);
		ayun_hostrlfive.setOnClickListener(watch_hostrlfive_onclick);
		ayun_hostrlsix.setOnClickListener(watch_hostrlsix_onclick);
		ayun_hostrlone.setOnClickListener(watch_hostrlone_onclick);
		ayun_hostrltwo.setOnClickListener(watch_hostrltwo_onclick);
		ayun_hostrlthree.setOnClickListener(watch_hostrlthree_onclick);
		
		ayun_rlseven.setOnClickListener(watch_rlseven_onclick);
		ayun_rleight.setOnClickListener(watch_rleight_onclick);
		ayun_rlnine.setOnClickListener(watch_rlnine_onclick);
		ayun_rlfour.setOnClickListener(watch_rlfour_onclick);
		ayun_rlfive.setOnClickListener(watch_rlfive_onclick);
		ayun_rlsix.setOnClickListener(watch_rlsix_onclick);
		ayun_rlone.setOnClickListener(watch_rlone_onclick);
		ayun_rltwo.setOnClickListener(watch_rltwo_onclick);
		ayun_rlthree.setOnClickListener(watch_rlthree_onclick);
		
		watchjs_back.setOnClickListener(watch_js_onclick);
		
		// The third tab is hidden, yet case 3 can still be entered when the saved config value is
		// "3".
		ayun_rlglzx.setVisibility(View.GONE);
		
		int type_id;
		// The saved category is read as a string; "0", "2" and "3" pick a tab, and other values
		// fall through to the defaults below.
		String watchtypeid=ayun_myda.AYun_rw_config.get_str("Watch_TypeID");
		
		// An empty value selects the host tab and then forces the zhuji entry. Since "" matches
		// none of the literals below, the final else also runs `Title_TouchOnClick` again.
		if(watchtypeid.equals(""))
		{
			type_id=ayun_myda.AYun_Local_TypeHost;
			Title_TouchOnClick(type_id);
			HostOnClick(ayun_myda.AYun_Number_Zhuji, type_id, ayun_myda.AYun_Number_ZeroID);
		}
		
		// A value of "1" runs no branch, so no tab is highlighted and `devicetype_id` stays 0.
		if(watchtypeid.equals("0"))
		{
			type_id=ayun_myda.AYun_Local_TypeHost;
			Title_TouchOnClick(type_id);
		}
		else if(watchtypeid.equals("1"))
		{

		}
		else if(watchtypeid.equals("2"))
		{
			type_id=ayun_myda.AYun_Local_TypeXQRKJ;
			Title_TouchOnClick(type_id);
		}
		else if(watchtypeid.equals("3"))
		{
			type_id=ayun_myda.AYun_Local_TypeCenter;
			Title_TouchOnClick(type_id);
		}
		else //默认
		{
			// Any unrecognised non-empty value falls back to the host tab.
			type_id=ayun_myda.AYun_Local_TypeHost;
			Title_TouchOnClick(type_id);
		}
		
		
		// Records in the application object that the watch window is current, and clears the
		// image-created flag.
		ayun_myda.AYun_Window_no=ayun_myda.AYun_Watch;
		ayun_myda.AYun_UDPYUVShowImageCreateOK=false;
	}

}
