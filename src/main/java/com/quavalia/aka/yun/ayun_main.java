/*
 * Main screen activity: it shows three feature entries and a settings button, and each one opens a
 * child activity for a result. On creation it also starts background work through Appinit.
 * onCreate binds the application object and points the shared config at this activity's private
 * preferences. It labels the views from application fields, then passes Appinit either the six
 * stored address values or the application's built-in defaults. State lives in the application
 * object: AYun_Window_no is set to AYun_Main on creation and on every return from a child, and set
 * to 0 with the exit flag raised when the user leaves; microphone permission is requested last.
 */
package com.quavalia.aka.yun;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_main extends Activity {
	
    private String                     Tag_ayunmain           = "ayun_main";
    
    private Context                    mContext;  
    /**
     * Application singleton, cast in onCreate; every listener here reads flags, request codes and
     * config through it, so no listener may fire before onCreate assigns it.
     */
    private app_newajia                ayun_myda;
    
    private ImageView                  ayun_ige_fanhui;
    private ImageView                  ayun_ige_heart;
    
    private RelativeLayout 			   ayun_rl_heart;
    
    private ImageView                  ayun_ige_sets;
    private LinearLayout               ayun_lyfkly;
    private LinearLayout               ayun_lykstalk;
    private LinearLayout               ayun_lyhjjl;
    private ImageView                  ayun_igebtn_fkly;
    private ImageView                  ayun_igebtn_kstalk;
    private ImageView                  ayun_igebtn_hjjl;
    private TextView                   ayun_tv_settitle;
    private TextView                   ayun_tv_fkly;
    private TextView                   ayun_tv_kstalk;
    private TextView                   ayun_tv_hjjl;
    

    /**
     * Each of these listeners starts one child screen with startActivityForResult, using a request
     * code read from the application object; the code is not examined on return, because
     * onActivityResult treats all children alike.
     */
    private View.OnClickListener main_fkly_onclick = new View.OnClickListener() { 		
    	
		@Override
		public void onClick(View arg0) {
			Intent fkly_Intent = new Intent(ayun_main.this, ayun_fkly.class);  
            startActivityForResult(fkly_Intent, ayun_myda.Bundle_YunFK_Typeindex); 
		}
    	
    };
    
    private View.OnClickListener main_kstalk_onclick = new View.OnClickListener() { 		
    	
		@Override
		public void onClick(View arg0) {
			Intent watch_Intent = new Intent(ayun_main.this, ayun_watch.class);  
            startActivityForResult(watch_Intent, ayun_myda.Bundle_YunJS_Typeindex); 
		}
    	
    };
    
    private View.OnClickListener main_hjjl_onclick = new View.OnClickListener() { 		
    	
		@Override
		public void onClick(View arg0) {
			Intent hjjl_Intent = new Intent(ayun_main.this, ayun_hjjl.class);  
            startActivityForResult(hjjl_Intent, ayun_myda.Bundle_YunHJ_Typeindex); 
		}
    	
    };
    
    private View.OnClickListener main_sets_onclick = new View.OnClickListener() { 		
    	
		@Override
		public void onClick(View arg0) {
			Intent sets_Intent = new Intent(ayun_main.this, ayun_sets.class);  
            startActivityForResult(sets_Intent, ayun_myda.Bundle_YunSET_Typeindex); 
		}
    	
    };
    
    
    /**
     * The back icon and the hardware back key share this exit path: the window number is cleared
     * to 0 and the exit flag raised on the shared application object before finish, so both fields
     * are already set when the activity ends.
     */
    private View.OnClickListener main_fanhui_onclick = new View.OnClickListener() { 		
		@Override
		public void onClick(View arg0) {   
            ayun_myda.AYun_Window_no = 0;
            ayun_myda.ayun_isexitthread = true;
            ayun_main.this.finish();          
		}    	
    };

    
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // 在按返回键的时候才起作用  
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {  
           // Same exit path as the back icon; getRepeatCount() == 0 lets a held key trigger it
           // only once, and returning true stops the default back handling.
           ayun_myda.AYun_Window_no = 0;
           ayun_myda.ayun_isexitthread = true;     
           
           ayun_main.this.finish();          
           
           return true;  
        }   
        return super.onKeyDown(keyCode, event);         
    } 
    
    /* 
     * 从子界面返回后恢复主界面状态 
     * */  
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        
        // Runs for every child, whatever the request or result code: the window number goes back
        // to AYun_Main and the heartbeat state is reset, clearing the received flag and restoring
        // the default heart time.
        ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
        
        ayun_myda.AYun_IsRecHeartCom       = false;
    	ayun_myda.AYun_Heart_Time          = ayun_myda.AYun_Default_HeartTime_Int;    
    }
    
    /*
     android不是所有的权限都是运行时申请，只有那些被标记为dangerous的权限才需要运行时申请。
	 * 危险权限再Manifest中静态申明无效，必须在代码中动态申请。
	 * */
    public void judge_permission(){
    	/*
		   检查危险权限是否已被同意
	     * */
	    if (ContextCompat.checkSelfPermission(this,
	            Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED) {
	        // Request code 1 identifies this request; the dialog is asked for only while
	        // RECORD_AUDIO is not yet granted, so later onCreate calls after a grant do nothing
	        // here.
	        ActivityCompat.requestPermissions(this,
	                new String[]{Manifest.permission.RECORD_AUDIO},
	                1);
	    }  
    }
    	
    @Override 
    protected void onCreate(Bundle savedInstanceState){   	
        super.onCreate(savedInstanceState);    
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ayun_newmain);        
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ,  
				  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        mContext           = this;
        ayun_myda          = (app_newajia)this.getApplication();
        // A new video client replaces any previous one in the application object each time
        // onCreate runs.
        ayun_myda.AYun_video_client = new ayun_videonet();
        // The config object must have its preferences attached before the get_str reads further
        // down, since they all go through it.
        ayun_myda.AYun_rw_config.preferences = this.getSharedPreferences(ayun_myda.AYun_RW_Name,   
            Context.MODE_PRIVATE);
         
        ayun_ige_fanhui    = (ImageView)findViewById(R.id.ayun_newmainayun_ige_fanhui);
        ayun_ige_heart     = (ImageView)findViewById(R.id.ayun_newmainayun_ige_heart);
        
        ayun_rl_heart     = (RelativeLayout)findViewById(R.id.ayun_newmainayun_rl_heart);
        
        ayun_ige_sets      = (ImageView)findViewById(R.id.ayun_newmainayun_ige_sets);
        ayun_lyfkly        = (LinearLayout)findViewById(R.id.ayun_newmainayun_lyfkly);
        ayun_lykstalk      = (LinearLayout)findViewById(R.id.ayun_newmainayun_lykstalk);
        ayun_lyhjjl        = (LinearLayout)findViewById(R.id.ayun_newmainayun_lyhjjl);
        ayun_igebtn_fkly   = (ImageView)findViewById(R.id.ayun_newmainayun_igebtn_fkly);
        ayun_igebtn_kstalk = (ImageView)findViewById(R.id.ayun_newmainayun_igebtn_kstalk);
        ayun_igebtn_hjjl   = (ImageView)findViewById(R.id.ayun_newmainayun_igebtn_hjjl);
        ayun_tv_settitle   = (TextView)findViewById(R.id.ayun_newmainayun_tv_settitle);
        ayun_tv_fkly       = (TextView)findViewById(R.id.ayun_newmainayun_tv_fkly);
        ayun_tv_kstalk     = (TextView)findViewById(R.id.ayun_newmainayun_tv_kstalk);
        ayun_tv_hjjl       = (TextView)findViewById(R.id.ayun_newmainayun_tv_hjjl);
        
        // Default labels come from the application; the title may be replaced just below by the
        // intent's title extra.
        ayun_tv_settitle.setText(ayun_myda.AYun_GNNAME_kesdj);
        ayun_tv_fkly.setText(ayun_myda.AYun_GNNAME_fkly);
        ayun_tv_kstalk.setText(ayun_myda.AYun_GNNAME_kstalk);
        ayun_tv_hjjl.setText(ayun_myda.AYun_GNNAME_hjjl);
     
        ayun_igebtn_fkly.setOnClickListener(main_fkly_onclick);
        ayun_igebtn_kstalk.setOnClickListener(main_kstalk_onclick);
        ayun_igebtn_hjjl.setOnClickListener(main_hjjl_onclick);        
        ayun_ige_fanhui.setOnClickListener(main_fanhui_onclick);
        ayun_ige_sets.setOnClickListener(main_sets_onclick);
        
        try {
        	String titlename = this.getIntent().getStringExtra("title");  
        	
        	// Only a non-null, non-empty title overrides the default; "".equals(null) is false, so
        	// a missing extra is rejected by the null test instead.
        	if(  (!"".equals(titlename) ) && ( titlename != null ) ){
        		ayun_tv_settitle.setText(titlename);    
        	}
       }catch(Exception e){ e.printStackTrace(); }
    				
        
        String  area_num_str;
 	    String  dd_str;
   	    String  tt_str;
   		String  ft_str;
   		String  door_str;
   		String  fj_str;
       
   		// isheart is fixed at 1 here, while isyunopen comes from returnswitchsetid(); both
   		// branches below pass the same pair.
   		int     isheart   = 1;
   		int     isyunopen = ayun_myda.returnswitchsetid();
        area_num_str = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_AreaNum);
        dd_str       = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComDD);
        tt_str       = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComTT);
   		ft_str       = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComFT);
   		door_str     = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComTene);
   		fj_str       = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComFJ);
   		
   		// Stored values are used only when all six are non-empty; a single empty entry, such as a
   		// blank fj value, sends every field to the AYun_Local_* defaults instead, so the two
   		// sources are never mixed.
   		if(    (area_num_str.length() > 0 )&& (dd_str.length() > 0 ) &&( tt_str.length() > 0) 
   			&& (ft_str.length() > 0 )     &&(door_str.length() > 0) &&(fj_str.length() > 0) ){
      		
            Appinit appinit = new Appinit();        	
    		appinit.init(this, ayun_myda, ayun_ige_heart, isheart, isyunopen, 
    		  	  area_num_str, dd_str, tt_str, ft_str, door_str, fj_str,
    		  	  ayun_myda.AYun_Default_Local_Phone_Str,
    		  	  ayun_myda.AYun_Default_Local_HostIP_Str,
    		  	  ayun_myda.AYun_Local_ComArea_Name_Str,  
    		  	  ayun_myda.AYun_Main,
    		  	  ayun_myda.AYun_PushTypeDefaultedID);	
   		}else{
            Appinit appinit = new Appinit();        	
    		appinit.init(this, ayun_myda, ayun_ige_heart, isheart, isyunopen, 
    				ayun_myda.AYun_Local_ComArea_Num_Str, 
    				ayun_myda.AYun_Local_ComDD_Str, 
    				ayun_myda.AYun_Local_ComTT_Str,    
    				ayun_myda.AYun_Local_ComFT_Str,
    				ayun_myda.AYun_Local_ComTene_Str,
    				ayun_myda.AYun_Local_ComFJ_Str,
    				ayun_myda.AYun_Default_Local_Phone_Str,
    				ayun_myda.AYun_Default_Local_HostIP_Str,
    				ayun_myda.AYun_Local_ComArea_Name_Str,
    				ayun_myda.AYun_Main,
    				ayun_myda.AYun_PushTypeDefaultedID);	
    		
   		}
   				
   		// Marks the main screen as the active window after Appinit has run and before the
   		// permission request.
   		ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
   		
   		judge_permission();
    }
    
}
