/*
 * Settings screen that shows and toggles a stored on/off switch, shows an address built from
 * numbers held in the shared application object, and opens ayun_saveparams to edit that address.
 * onCreate binds the views and listeners, sets the application's window number to AYun_SET, and
 * fills the switch and address labels. The switch listener flips the display and passes the new
 * state to the application object. onActivityResult copies the edited address back into its label.
 * Leaving through the back key or the back image sets the window number to AYun_Main before
 * finishing.
 */
package com.quavalia.aka.yun;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_sets extends BaseActivity {
	/**
	 * Application object cast in onCreate; it holds the window number, label strings, address
	 * numbers and bundle keys that the handlers read or write.
	 */
	app_newajia ayun_myda ;
	ImageView  ayun_ige_fanhui;
	RelativeLayout  ayun_set_onoff; 
	RelativeLayout  ayun_show_addr;  
	ImageView  ayun_ige_setonoff;
	TextView  ayun_tv_set ;
	TextView  ayun_tv_addr;
	TextView  ayun_tv_version;
	
	private  String Tag_ayunset = "ayun_sets";
	
	@Override
	public void SuccessResult(Object key) {
	}

	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of the back key is handled, so holding the key does not repeat
		// it; like the back image, it sets the window number to AYun_Main before closing.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	
	private View.OnClickListener set_addr_onclick = new View.OnClickListener() {
    	public void onClick(View arg0) {
		Intent saveparams_Intent = new Intent(ayun_sets.this, ayun_saveparams.class);
		// onActivityResult matches request code 1 to take the edited address back.
		startActivityForResult(saveparams_Intent, 1);
      }
  };
	
	private View.OnClickListener sets_onoff_onclick = new View.OnClickListener() {
    	public void onClick(View arg0) {
    		// A current value of 0 turns the switch on (state 1); any other value turns it off
    		// (state 0). The state id and its string form are then passed together to
    		// editswitch_typeinfo.
    		int isyunopen = ayun_myda.get_switchsetid();
			
    		int savestateid = 0;
			String savestaestr= String.valueOf(savestateid) ;
			if(isyunopen == 0){
				ayun_ige_setonoff.setImageResource(R.drawable.ayun_setson);
    			ayun_tv_set.setText(ayun_myda.AYun_Name_YunOpenState);
    			savestateid = 1;
    			savestaestr= String.valueOf(savestateid) ;
			}
			else{
				ayun_ige_setonoff.setImageResource(R.drawable.ayun_setsoff);
    			ayun_tv_set.setText(ayun_myda.AYun_Name_YunCloseState);
    			savestateid = 0;
    			savestaestr= String.valueOf(savestateid) ;
			}
			
			
			ayun_myda.editswitch_typeinfo(savestateid, savestaestr);
      }
   };
   
    private View.OnClickListener sets_fanhui_onclick = new View.OnClickListener() {
    	@Override
        public void onClick(View arg0) {
    		ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
          	finish();
	    }
    };   
	


    
    
    /**
     * Pads dd to two digits, joins cc and ff as cc*100+ff, and wraps ft and fj in the AYun_Kuahua
     * bracket strings only when they are nonzero, with AYun_Gang_Str between parts. Example: dd=5,
     * tt=3, ft=0, cc=12, ff=7, fj=4 gives "05", Gang, "3", Gang, "1207", left bracket, "4", right
     * bracket.
     */
    public String returnaddr_show(int xq,int dd,int tt,int ft,int cc,int ff,int fj){
    	String addr_str = "";
    	String ddstr = String.format("%02d", dd);
    	String ttstr = String.format("%d", tt);
    	
   	 	// This matches the both-nonzero case; the four checks below cover every combination of ft
   	 	// and fj, so one of them always sets the final string.
   	 	addr_str = ddstr + ayun_myda.AYun_Gang_Str + ttstr + ayun_myda.AYun_Kuahua_LeftStr +
   			 String.valueOf(ft) + ayun_myda.AYun_Kuahua_RightStr + ayun_myda.AYun_Gang_Str  + 
   			 String.valueOf(cc*100+ff) + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(fj)+ 
   			 ayun_myda.AYun_Kuahua_RightStr;
   	 	if((ft == 0) && (fj == 0)){
   	 		addr_str = ddstr + ayun_myda.AYun_Gang_Str + ttstr + ayun_myda.AYun_Gang_Str  + 
   	 			String.valueOf(cc*100+ff);
   	 	}
   	 	if((ft == 0) && (fj != 0)){
   	 		addr_str = ddstr + ayun_myda.AYun_Gang_Str + ttstr + ayun_myda.AYun_Gang_Str  + 
   	 			String.valueOf(cc*100+ff) + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(fj)+
   	 			ayun_myda.AYun_Kuahua_RightStr;
   	 	}
   	 	if((ft != 0) && (fj == 0)){
   	 		addr_str = ddstr + ayun_myda.AYun_Gang_Str + ttstr + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(ft)+
   	 			ayun_myda.AYun_Kuahua_RightStr + ayun_myda.AYun_Gang_Str  + 
   	 			String.valueOf(cc*100+ff);
   	 	}
   	 	if((ft != 0) && (fj != 0)){
   	 		addr_str = ddstr + ayun_myda.AYun_Gang_Str + ttstr + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(ft)+
   	 			ayun_myda.AYun_Kuahua_RightStr + ayun_myda.AYun_Gang_Str  + 
   	 			String.valueOf(cc*100+ff) + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(fj)+
   	 			ayun_myda.AYun_Kuahua_RightStr;
   	 	}
		
    	return(addr_str);
    }
    
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Only result code 2 from ayun_saveparams carries a new address; any other code leaves
			// the label unchanged.
			if (resultCode == 2
					) {
				Bundle bd = data.getBundleExtra(ayun_myda.Bundle_saveparams_extra);
				String addr_str = bd.getString(ayun_myda.Bundle_saveparams_addr);
				ayun_tv_addr.setText(addr_str);
			}
			break;
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    		// Android requires window features to be requested before setContentView.
    		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		this.getWindow().setFlags(
    				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
    				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		setContentView(R.layout.ayun_sets);	
		
		ayun_myda =(app_newajia)this.getApplication();
    		ayun_ige_fanhui = (ImageView)findViewById(R.id.ayun_sets_ayun_ige_fanhui);
    		ayun_set_onoff = (RelativeLayout)findViewById(R.id.ayun_sets_ayun_set_onoff);
    		ayun_show_addr = (RelativeLayout)findViewById(R.id.ayun_sets_ayun_show_addr);
    		ayun_ige_setonoff = (ImageView)findViewById(R.id.ayun_sets_ayun_ige_setonoff);
    		ayun_tv_set = (TextView)findViewById(R.id.ayun_sets_ayun_tv_set);
    		ayun_tv_addr = (TextView)findViewById(R.id.ayun_sets_ayun_tv_addr);
    		ayun_tv_version = (TextView)findViewById(R.id.ayun_sets_ayun_tv_version);
    		
    		ayun_ige_fanhui.setOnClickListener(sets_fanhui_onclick);
    		ayun_set_onoff.setOnClickListener(sets_onoff_onclick);
    		ayun_show_addr.setOnClickListener(set_addr_onclick);
		
    		ayun_myda.AYun_Window_no = ayun_myda.AYun_SET;
    		
    		String version_str = "Version 19.08.21";
    		ayun_tv_version.setText(version_str);
    		
    		// stored switch state; unreadable values count as on
	    		String isYunOpen = getSpStringForKey("0");
	    		int isyunopen = 1;
	    	try{
	    		isyunopen = Integer.parseInt(isYunOpen);
	    	}catch(Exception isyuner){
	    		isyuner.printStackTrace();
	    	} 
	    	
	    	// Stored values 0 and 2 both show the switch as off; 1, any other number, and the
	    	// fallback of 1 when parsing fails show it on.
	    	if((isyunopen == 2)||(isyunopen == 0)){
	    		ayun_ige_setonoff.setImageResource(R.drawable.ayun_setsoff);
			ayun_tv_set.setText(ayun_myda.AYun_Name_YunCloseState);
    		}else{
    			ayun_ige_setonoff.setImageResource(R.drawable.ayun_setson);
			ayun_tv_set.setText(ayun_myda.AYun_Name_YunOpenState);
    		}
	    		// The label reflects the application object's AYun_Local_Com fields as they are
	    		// when the screen opens.
	    		String addr_str = returnaddr_show(ayun_myda.AYun_Local_ComArea_Num, 
	    				ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,
	    				ayun_myda.AYun_Local_ComFT, ayun_myda.AYun_Local_ComCC,
	    				ayun_myda.AYun_Local_ComFF, ayun_myda.AYun_Local_ComFJ);
	    		ayun_tv_addr.setText(addr_str);	
	}
	
		@Override
		public void onPointerCaptureChanged(boolean hasCapture) {
		}
}
