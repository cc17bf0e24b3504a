/*
 * Lets the user pick one of nine management-center entries from a grid of tiles and then place a
 * call to the selected entry. Each tile listener goes through RKJ_CenterOnClick, which stores the
 * chosen type and host id in devicetype_id and on the shared application object ayun_myda, and
 * records them with AddWatchInfo. The call tile reads devicetype_id back, asks ayun_myda for the
 * stored index, and starts ayun_glzxhjpage for a result. onActivityResult then either opens the
 * ayunshowimage video screen or clears the host-call flag, depending on the state the call page
 * returns. onCreate must run first, because every listener dereferences ayun_myda and
 * ayun_tv_input.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_hjglzx extends Activity 
{
	/**
	 * Application object that holds the numbers, ids, flags and watch records shared with other
	 * screens; it stays null until onCreate casts getApplication() into it.
	 */
	app_newajia ayun_myda  = null;
	
	ImageView ayun_ige_fanhui;
	
	RelativeLayout hjglzx_back;
	
	RelativeLayout ayun_rleight,ayun_rlnine,ayun_rlfour,ayun_rlfive,ayun_rlsix,ayun_rlone,ayun_rltwo,ayun_rlthree,ayun_rlseven;
	
	TextView ayun_tv_input;//输入号码显示框
	
	/************************************************************************************************/
	private int devicetype_id=0;
	/************************************************************************************************/
	
	private OnClickListener hjjl_rlone_onclick = new OnClickListener() 
	{
        public void onClick(View v) 
        {
        	// Each of the nine tile listeners follows this pattern with its own key and entry;
        	// RKJ_CenterOnClick also writes ayun_tv_input right after this, so the entry name it
        	// sets is what stays shown.
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_1);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,devicetype_id,ayun_myda.AYun_Number_OneID);
        }
    };
    private OnClickListener hjjl_rltwo_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_2);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Two,devicetype_id,ayun_myda.AYun_Number_TwoID);
        }
    };
    private OnClickListener hjjl_rlthree_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_3);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Three,devicetype_id,ayun_myda.AYun_Number_ThreeID);
        }
    };
    private OnClickListener hjjl_rlfour_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_4);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Four,devicetype_id,ayun_myda.AYun_Number_FourID);
        }
    };
    private OnClickListener hjjl_rlfive_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_5);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Five,devicetype_id,ayun_myda.AYun_Number_FiveID);
        }
    };
    private OnClickListener hjjl_rlsix_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_6);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Six,devicetype_id,ayun_myda.AYun_Number_SixID);
        }
    };
    private OnClickListener hjjl_rlseven_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_7);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Seven,devicetype_id,ayun_myda.AYun_Number_SevenID);
        }
    };
    private OnClickListener hjjl_rleight_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_8);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Eight,devicetype_id,ayun_myda.AYun_Number_EightID);
        }
    };
    private OnClickListener hjjl_rlnine_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_9);
			RKJ_CenterOnClick(ayun_myda.AYun_Number_Nine,devicetype_id,ayun_myda.AYun_Number_NineID);
        }
    };
    private OnClickListener hjglzx_hj_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
        	// Uses the type last stored by RKJ_CenterOnClick or onCreate, and the index ayun_myda
        	// keeps for that type, so the call targets the most recent selection.
        	int devicetypeidok = devicetype_id;
        	int deviceindex_id = ayun_myda.get_watchindexid(devicetypeidok);
			GLZXHJPage_TouchOnClick(devicetypeidok,deviceindex_id);
        }
    };
    private OnClickListener hjglzx_fanhui_onclick = new OnClickListener() 
    {
        public void onClick(View v) 
        {
			finish();	
        }
    };
    /**
     * Maps a stored index of 1 to 9 onto the matching number/ID pair, e.g. index 5 selects
     * AYun_Number_Five with AYun_Number_FiveID; any other value, such as 0 or 10, falls back to
     * entry one. The type comes in as a parameter, and RKJ_CenterOnClick then copies it into
     * devicetype_id.
     */
    public void rkj_centerswitch(int type_id,int index_id) 
    {
		switch(index_id)
		{
			case 0x01:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_One,type_id,ayun_myda.AYun_Number_OneID);
				break;
			case 0x02:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_Two,type_id,ayun_myda.AYun_Number_TwoID);
				break;
			case 0x03:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_Three,type_id,ayun_myda.AYun_Number_ThreeID);
				break;
			case 0x04:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_Four,type_id,ayun_myda.AYun_Number_FourID);
				break;
			case 0x05:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_Five,type_id,ayun_myda.AYun_Number_FiveID);
				break;
			case 0x06:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_Six,type_id,ayun_myda.AYun_Number_SixID);
				break;
			case 0x07:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_Seven,type_id,ayun_myda.AYun_Number_SevenID);
				break;
			case 0x08:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_Eight,type_id,ayun_myda.AYun_Number_EightID);
				break;
			case 0x09:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_Nine,type_id,ayun_myda.AYun_Number_NineID);
				break;
			default:
				RKJ_CenterOnClick(ayun_myda.AYun_Number_One,type_id,ayun_myda.AYun_Number_OneID);
				break;
		}
	}
	private void GLZXHJPage_TouchOnClick(int typeid, int indexid) 
	{
		String addr_str = null;	
		String addr_name = null;	
		// Local area name followed by three copies of AYun_Gang_Str; it sits between the prefix
		// text and the address in the call label.
		String defult_name = ayun_myda.AYun_Local_ComArea_Name_Str + ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Gang_Str + ayun_myda.AYun_Gang_Str;	
		//----------------------------------------------------------
		if(typeid==0x03)
		{
			// Only type 0x03 can start a call, and only while AYun_GLZXHJPage_instance is null, so
			// a tap while a call page instance exists does nothing.
			if(ayun_myda.AYun_GLZXHJPage_instance==null)
			{
				/*****************************************************/
				ayun_myda.AYun_IsHostCallPhone = true;
				// Together with setting AYun_IsHostCallPhone, these resets happen before the call
				// page starts; onActivityResult later tests AYun_IsHostCallPhone.
				ayun_myda.AYun_IsRecvFirstOnly2E = false;	
				ayun_myda.AYun_IsRecvFirstOnly2C05 = false;	
				ayun_myda.AYun_IsRecvFirstOnlyB1 = false;	
				/*****************************************************/
				addr_str = ayun_myda.AYun_Name_TypeCenter + String.valueOf(ayun_myda.AYun_Local_MM);
				addr_name = "正在呼叫..." + defult_name + addr_str;
				/*****************************************************/
				Intent glzxhjpage_Intent = new Intent(ayun_hjglzx.this,ayun_glzxhjpage.class);
				Bundle bundle = new Bundle();
				// The page receives the label, type, index and a state code; that same state code
				// is later expected back as the result code.
				bundle.putString(ayun_myda.Bundle_GLZXHJPage_addr,addr_name);
				bundle.putInt(ayun_myda.Bundle_GLZXHJPage_devicestate,typeid);
				bundle.putInt(ayun_myda.Bundle_GLZXHJPage_indexstate,indexid);
				bundle.putInt(ayun_myda.Bundle_GLZXHJPage_state,ayun_myda.Bundle_YunGLZXHJ_Stateindex);
				glzxhjpage_Intent.putExtra(ayun_myda.Bundle_GLZXHJPage_extra,bundle);
				// This request code is what onActivityResult matches to recognise the call page's
				// result.
				startActivityForResult(glzxhjpage_Intent, ayun_myda.Bundle_YunGLZXHJ_Typeindex);
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Only the first back-key event finishes the screen; repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Applies a selection: it stores typeid in devicetype_id for the call tile, shows the entry
	 * name, publishes the selection on ayun_myda, and passes hostid to AddWatchInfo for all four
	 * id arguments and, as strings, for both text arguments.
	 */
	private void RKJ_CenterOnClick(String hostname,int typeid,int hostid) 
	{
		String namehost = hostname;
		// Center-type entries get AYun_Name_TypeCenter prepended; other types show the raw host
		// name.
		if(typeid==ayun_myda.AYun_Local_TypeCenter)
		{
			namehost = ayun_myda.AYun_Name_TypeCenter + hostname;
		}
		/********************************************************/
		devicetype_id = typeid;
		ayun_tv_input.setText(namehost);
		/********************************************************/
		ayun_myda.AYun_Local_NN = typeid;
		ayun_myda.AYun_Local_FT = 0;
		ayun_myda.AYun_Local_MM = hostid;
		/********************************************************/
		ayun_myda.AddWatchInfo(typeid, hostid, hostid, hostid, String.valueOf(hostid), String.valueOf(hostid));
		/*******************************************************/
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
        try 
		{
            // Only results from the call page started in GLZXHJPage_TouchOnClick, returned with
            // the state code it was given, are handled; anything else is ignored.
            if(requestCode == ayun_myda.Bundle_YunGLZXHJ_Typeindex)
		    {
			   if(resultCode == ayun_myda.Bundle_YunGLZXHJ_Stateindex)
			   {
				   // Reading the bundle throws if data or its extra is missing; the catch below
				   // swallows that, and the screen stays unchanged.
				   Bundle bd = data.getBundleExtra(ayun_myda.Bundle_GLZXHJPage_extra);
				   int js_state_id = bd.getInt(ayun_myda.Bundle_GLZXHJPage_state);
				   // State 0x02 opens the video view, but only when AYun_IsHostCallPhone is set
				   // and no video instance exists.
				   if(js_state_id==0x02)
				   {
					   if(ayun_myda.AYun_IsHostCallPhone)
					   {
						   if(ayun_myda.AYun_VideoAudio_instance==null)
						   {
							   Intent resultIntent = new Intent(ayun_hjglzx.this, ayunshowimage.class);
							   String fileName = "test.h264";
				               // The video screen gets the storage path of a fixed file name, not
				               // anything taken from the call result.
				               resultIntent.putExtra("h264.fileName",app_newajia.getPathInStorageDirectory(fileName));
				               startActivity(resultIntent);
						   }
					   }
				   }
				   if(js_state_id==0x01)
				   {
					   // State 0x01 clears the host-call flag, so a later 0x02 result will not
					   // open the video view until a new call sets the flag again.
					   ayun_myda.AYun_IsHostCallPhone = false;
				   }
			   }
			}
        } 
		catch (Exception e) 
		{
        }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Android requires the title feature to be requested before setContentView, otherwise it
		// throws; keep-screen-on lasts while this window is shown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayun_hjglzx);
		// Must come before the listener setup and selection code below, all of which read
		// ayun_myda.
		ayun_myda = (app_newajia) this.getApplication();
		
		ayun_ige_fanhui = (ImageView) this.findViewById(R.id.ayun_hjglzxayun_ige_fanhui);
		
		hjglzx_back = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxhjglzx_back);
		
		ayun_rlseven = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rlseven);
		ayun_rleight = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rleight);
		ayun_rlnine = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rlnine);
		ayun_rlfour = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rlfour);
		ayun_rlfive = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rlfive);
		ayun_rlsix = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rlsix);
		ayun_rlone = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rlone);
		ayun_rltwo = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rltwo);
		ayun_rlthree = (RelativeLayout) this.findViewById(R.id.ayun_hjglzxayun_rlthree);
		
		ayun_tv_input = (TextView) this.findViewById(R.id.ayun_hjglzxayun_tv_input);
		
		ayun_rlseven.setOnClickListener(hjjl_rlseven_onclick);
		ayun_rleight.setOnClickListener(hjjl_rleight_onclick);
		ayun_rlnine.setOnClickListener(hjjl_rlnine_onclick);
		ayun_rlfour.setOnClickListener(hjjl_rlfour_onclick);
		ayun_rlfive.setOnClickListener(hjjl_rlfive_onclick);
		ayun_rlsix.setOnClickListener(hjjl_rlsix_onclick);
		ayun_rlone.setOnClickListener(hjjl_rlone_onclick);
		ayun_rltwo.setOnClickListener(hjjl_rltwo_onclick);
		ayun_rlthree.setOnClickListener(hjjl_rlthree_onclick);
		
		ayun_ige_fanhui.setOnClickListener(hjglzx_fanhui_onclick);
		
		// The hjglzx_back layout is wired to the call handler, not to finish; the back image above
		// is what closes the screen.
		hjglzx_back.setOnClickListener(hjglzx_hj_onclick);
		
		/*******************************************************/
		devicetype_id = ayun_myda.AYun_Local_TypeCenter;
		// With no stored watch entries for the center type, entry one is selected; otherwise the
		// stored index is restored through rkj_centerswitch, e.g. a stored index of 4 reselects
		// AYun_Number_Four.
		int counts_id = ayun_myda.get_watchcounts(devicetype_id);
		if(counts_id==0)
		{
			RKJ_CenterOnClick(ayun_myda.AYun_Number_One,devicetype_id,ayun_myda.AYun_Number_OneID);
			// Runs after RKJ_CenterOnClick, so this text replaces the entry name it set.
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + ayun_myda.AYun_APPKey_1);
		}
		else
		{
			int index_id = ayun_myda.get_watchindexid(devicetype_id);
			rkj_centerswitch(devicetype_id,index_id);
			// index_id is an int, so the display shows the center number followed by the index
			// digits, e.g. 4.
			ayun_tv_input.setText(ayun_myda.AYun_APPCenter_Num + index_id);
		}
	}
}
