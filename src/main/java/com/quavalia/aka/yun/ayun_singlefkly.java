/*
 * Detail screen for one record whose fields arrive in a Bundle inside the launching Intent.
 * onCreate binds the views, then reads index, type, address, time, state and picture name from
 * that Bundle under the application object's Bundle_FK keys. It shows the type, time and state,
 * and shows the address prefixed with AYun_APPSource_Name. The picture is a local bitmap named by
 * pzname_str, with a built-in drawable used when none loads. The back image and the back key both
 * just finish the activity.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_singlefkly extends Activity {
	app_newajia ayun_myda ;
		
	ImageView  ayun_ige_fanhui;
	ImageView  ayun_ige_picture; 
	TextView  ayun_tv_hostname;
	TextView  ayun_tv_timename ;
	TextView  ayun_tv_statename;
	RelativeLayout  ayun_rlwatch; 
	RelativeLayout  ayun_rldelete; 
	TextView  ayun_tv_addrname;	
	
	
	/**
	 * Record values copied from the Intent Bundle in onCreate; they hold these defaults until
	 * then.
	 */
	int  index_id = 0;
	String type_str = "";
	String addr_str = "";
	String time_str = "";
	String state_str = "";
	String pzname_str = "";
	
    private View.OnClickListener singlefkly_rlwatch_onclick = new View.OnClickListener() {
    	public void onClick(View arg0) {
        }
    };
    
    
    private View.OnClickListener singlefkly_rldelete_onclick = new View.OnClickListener() {
    	public void onClick(View arg0) {
        }
    };

    
    
    private View.OnClickListener singlefkly_picture_onclick = new View.OnClickListener() {
    	public void onClick(View arg0) {
        }
    };

    
    
    private View.OnClickListener singlefkly_fanhui_onclick = new View.OnClickListener() {
    	public void onClick(View arg0) {
          	finish();
        }
    };
    
    
    
    
	 @Override  
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Only the first back key-down is handled. Unlike the settings screen, this one changes
		  // no window number in the application object before finishing.
		  if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		   finish();
		   return true;
		  }
		  return super.onKeyDown(keyCode, event);
	 }	
    
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		this.getWindow().setFlags(
    				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
    				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		setContentView(R.layout.ayun_singlefkly);	
		
		
		ayun_myda =(app_newajia)this.getApplication();

    		ayun_ige_fanhui = (ImageView)findViewById(R.id.ayun_singlefkly_ayun_ige_fanhui);
    		ayun_ige_picture = (ImageView)findViewById(R.id.ayun_singlefkly_ayun_ige_picture);
    		ayun_tv_hostname = (TextView)findViewById(R.id.ayun_singlefkly_ayun_tv_hostname);
    		ayun_tv_timename  = (TextView)findViewById(R.id.ayun_singlefkly_ayun_tv_timename);
    		ayun_tv_statename = (TextView)findViewById(R.id.ayun_singlefkly_ayun_tv_statename);
    		ayun_rlwatch = (RelativeLayout)findViewById(R.id.ayun_singlefkly_ayun_rlwatch);
    		ayun_rldelete = (RelativeLayout)findViewById(R.id.ayun_singlefkly_ayun_rldelete);
    		ayun_tv_addrname = (TextView)findViewById(R.id.ayun_singlefkly_ayun_tv_addrname);
    		
    		
		
    		ayun_ige_fanhui.setOnClickListener(singlefkly_fanhui_onclick);
    		ayun_ige_picture.setOnClickListener(singlefkly_picture_onclick);
    		ayun_rlwatch.setOnClickListener(singlefkly_rlwatch_onclick);
    		ayun_rldelete.setOnClickListener(singlefkly_rldelete_onclick);
    		
    		
    		Intent intent = getIntent();
    		// The launcher must attach a Bundle under Bundle_FK_extra. Each field is then read by
    		// its Bundle_FK key, and a missing key gives 0 from getInt and null from getString.
    		Bundle bd = intent.getBundleExtra(ayun_myda.Bundle_FK_extra);
    		
    		index_id = bd.getInt(ayun_myda.Bundle_FK_index);
    		type_str = bd.getString(ayun_myda.Bundle_FK_type);
    		addr_str = bd.getString(ayun_myda.Bundle_FK_addr);
    		time_str = bd.getString(ayun_myda.Bundle_FK_time);
    		state_str = bd.getString(ayun_myda.Bundle_FK_state);
    		pzname_str = bd.getString(ayun_myda.Bundle_FK_pzname);
    		
    		ayun_tv_hostname.setText(type_str);
    		ayun_tv_timename.setText(time_str);
    		ayun_tv_statename.setText(state_str);
    		ayun_tv_addrname.setText(ayun_myda.AYun_APPSource_Name + addr_str);
    		
    		Bitmap load_bitmap = app_newajia.getLoacalBitmap(pzname_str);
    		// A null bitmap falls back to the ayun_apifkly_photo drawable, so the image view
    		// always shows a picture.
    		if(load_bitmap == null){
    			ayun_ige_picture.setImageResource(R.drawable.ayun_apifkly_photo);
    		}
    		else{
    			ayun_ige_picture.setImageBitmap(load_bitmap);
    		}
    		
    		
	}
}
