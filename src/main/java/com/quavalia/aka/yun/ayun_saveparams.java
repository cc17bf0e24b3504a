/*
 * Activity for editing the six address parts, prefilled from the shared preferences config. On the
 * save control it checks that all six fields are filled and parses them as integers. It then
 * builds a display address with returnaddr_params, stores the raw strings through the
 * application's initaddr, and finishes with result code 0x02 and the address in a bundle. The back
 * icon and back key finish with code 0x00 and an empty address, while bad input shows a toast and
 * keeps the screen open.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_saveparams extends Activity{
	  
      private app_newajia                ayun_myda;
      private ImageView                  ayun_ige_fanhui;
      
      private EditText           		 ayun_et_xqbh;
      private EditText           		 ayun_et_dd;
      private EditText           		 ayun_et_tt;
      private EditText           		 ayun_et_ft;
      private EditText           		 ayun_et_door;
      private EditText           		 ayun_et_fj;
      private RelativeLayout             ayun_back_saveinfo;
      
      /**
       * Wraps name_str in a Bundle under Bundle_saveparams_addr, attaches it to the intent under
       * Bundle_saveparams_extra, sets int_id as the result code and finishes; every exit from this
       * screen goes through here, so the caller always receives the extra, even when it is empty.
       */
      private void set_result_type(int int_id, String name_str){
    	  Intent mIntent = new Intent();  
    	  Bundle bd      = new Bundle();
     	              
          bd.putString(ayun_myda.Bundle_saveparams_addr, name_str);
          mIntent.putExtra(ayun_myda.Bundle_saveparams_extra,  bd);
          ayun_saveparams.this.setResult(int_id, mIntent);
          ayun_saveparams.this.finish(); 
        } 
      
      private View.OnClickListener sets_saveinfo_onclick = new View.OnClickListener() { 		
      	
  		@Override
  		public void onClick(View arg0) {		      
  		    String  area_num_str;
  		    String  dd_str;
  		    String  tt_str;	
  			String  ft_str;
  			String  door_str;
  			String  fj_str;  
  				  	    		        
  		    int     area_num_len;
  		    int     dd_len;
  		    int     tt_len;
  			int     ft_len;
  			int     door_len;
  			int     fj_len;
  						
  			area_num_len = ayun_et_xqbh.getText().length();
  			dd_len       = ayun_et_dd.getText().length();
  			tt_len       = ayun_et_tt.getText().length();
  			ft_len       = ayun_et_ft.getText().length();
  			door_len     = ayun_et_door.getText().length();
  			fj_len       = ayun_et_fj.getText().length();
  			
  			// Lengths are taken from the raw text, so a field holding only spaces passes this
  			// check; after trim it becomes empty, Integer.valueOf throws, and the catch below
  			// shows the address-error toast.
  			if ( (area_num_len > 0)&&(dd_len > 0)&&(tt_len > 0)&&(ft_len > 0)&&(door_len > 0)&&(fj_len > 0) ){
  				  area_num_str = ayun_et_xqbh.getText().toString().trim(); 			
  				  dd_str       = ayun_et_dd.getText().toString().trim(); 
  				  tt_str       = ayun_et_tt.getText().toString().trim(); 
  			      ft_str       = ayun_et_ft.getText().toString().trim(); 
  			      door_str     = ayun_et_door.getText().toString().trim(); 
  			      fj_str       = ayun_et_fj.getText().toString().trim(); 
  			      try{
					  int    xq;
					  int    dd;
					  int    tt; 
					  int    ft;
					  int    uu;
					  int    cc;
					  int    ff;
					  int    fj;
					  String addr_str;   	
					  // A non-numeric entry or a value outside int range throws
					  // NumberFormatException here, before initaddr runs, so nothing is stored for
					  // bad input.
					  xq        = Integer.valueOf(area_num_str); 
					  dd        = Integer.valueOf(dd_str); 	
					  tt        = Integer.valueOf(tt_str); 	
					  ft        = Integer.valueOf(ft_str); 
					  uu        = Integer.valueOf(door_str); 
					  // The door number is split in two: for 1203, cc = 12 and ff = 3, and
					  // returnaddr_params rejoins them as cc*100+ff, giving 1203 again; negatives
					  // round-trip too, because / and % both truncate toward zero.
					  cc        = uu/100; 
					  ff        = uu%100; 
					  fj        = Integer.valueOf(fj_str); 		  
			          addr_str = returnaddr_params(xq, dd, tt, ft, cc, ff, fj);
					  // The trimmed strings are saved, not the parsed ints, so typed leading zeros
					  // such as "007" are kept in storage while the displayed address shows 7.
					  ayun_myda.initaddr(area_num_str, dd_str, tt_str, ft_str, door_str, fj_str, 
					    		ayun_myda.AYun_Default_Local_Phone_Str,
					    		ayun_myda.AYun_Local_ComArea_Name_Str,
					    		ayun_myda.AYun_SET, 0);			        
			          // Result code 0x02 marks a successful save and is sent only after initaddr
			          // returns without throwing.
			          set_result_type(0x02, addr_str); 
				  }catch(Exception e){
					  Toast.makeText(ayun_saveparams.this.getApplicationContext(), "地址错误." , Toast.LENGTH_SHORT).show();
					}
  				
  			}else{
  			   Toast.makeText(ayun_saveparams.this.getApplicationContext(), "请输入完整的地址." , Toast.LENGTH_SHORT).show();
  			}
  			
  		}
      	
      };
      
      
      private View.OnClickListener sets_fanhui_onclick = new View.OnClickListener() { 		
        	
  		@Override
  		public void onClick(View arg0) {  		 
  	  	    // Cancel path: result code 0x00 with an empty address.
  	  	    set_result_type(0x00, "");
  		}
        	
      };
      

     // 拼接地址: 栋-梯(分梯)-房号(分机), 分梯或分机为0时省略括号部分
     public String returnaddr_params(int xq,int dd, int tt, int ft, int cc, int ff, int fj){
   	   
      String addrstr;
      // Full form with both bracket groups; the four checks below cover every combination of ft
      // and fj being zero or not, and they choose the final layout.
      addrstr = String.valueOf(dd)+ayun_myda.AYun_Gang_Str+
                String.valueOf(tt)+ayun_myda.AYun_Kuahua_LeftStr+String.valueOf(ft)+ayun_myda.AYun_Kuahua_RightStr+                   
                ayun_myda.AYun_Gang_Str+String.valueOf(cc*100+ff)+ayun_myda.AYun_Kuahua_LeftStr+String.valueOf(fj)+ayun_myda.AYun_Kuahua_RightStr;  
      // Example: dd=3, tt=2, ft=0, fj=0 and door 1203 give
      // "3"+AYun_Gang_Str+"2"+AYun_Gang_Str+"1203" with no brackets; with fj=1 the next case
      // appends AYun_Kuahua_LeftStr+"1"+AYun_Kuahua_RightStr after 1203.
      if( (ft == 0)&&(fj == 0) ){
    	  addrstr = String.valueOf(dd)+ayun_myda.AYun_Gang_Str+ String.valueOf(tt)+
                    ayun_myda.AYun_Gang_Str+String.valueOf(cc*100+ff);
      }
      if( (ft == 0)&&(fj != 0) ){
    	  addrstr = String.valueOf(dd)+ayun_myda.AYun_Gang_Str+
                    String.valueOf(tt)+ayun_myda.AYun_Gang_Str+String.valueOf(cc*100+ff)+
                    ayun_myda.AYun_Kuahua_LeftStr+String.valueOf(fj)+ayun_myda.AYun_Kuahua_RightStr;  
      }
      // A bracketed ft follows the tt number only when ft is non-zero; here the fj group is
      // dropped because fj is 0.
      if( (ft != 0)&&(fj == 0) ){
    	  addrstr = String.valueOf(dd)+ayun_myda.AYun_Gang_Str+ String.valueOf(tt)+
                    ayun_myda.AYun_Kuahua_LeftStr+String.valueOf(ft)+ayun_myda.AYun_Kuahua_RightStr+
                    ayun_myda.AYun_Gang_Str+String.valueOf(cc*100+ff);
      }
      if( (ft != 0)&&(fj != 0) ){
    	  addrstr = String.valueOf(dd)+ayun_myda.AYun_Gang_Str+ String.valueOf(tt)+
                    ayun_myda.AYun_Kuahua_LeftStr+String.valueOf(ft)+ayun_myda.AYun_Kuahua_RightStr+
                    ayun_myda.AYun_Gang_Str+String.valueOf(cc*100+ff)+ayun_myda.AYun_Kuahua_LeftStr+
                    String.valueOf(fj)+ayun_myda.AYun_Kuahua_RightStr;  
      }
      return addrstr;                
    } 
      
      @Override  
      public boolean onKeyDown(int keyCode, KeyEvent event) {  
          // 在按返回键的时候才起作用  
          if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {  
        	  // The hardware back key behaves like the back icon and returns 0x00;
        	  // getRepeatCount() == 0 keeps a held key from firing it repeatedly.
        	  set_result_type(0x00, "");       
              return true;  
          }   
          return super.onKeyDown(keyCode, event);         
      } 
      
	  @Override 
      protected void onCreate(Bundle savedInstanceState) {   	
          super.onCreate(savedInstanceState);  
          
          // Must precede the setContentView call below, because Android rejects feature requests
          // once content is set.
          this.requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ,  
   				  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          this.setContentView(R.layout.ayun_saveparams);
          
          ayun_myda = (app_newajia)  this.getApplication();   
          // Preferences must be attached before the get_str reads below prefill the fields.
          ayun_myda.AYun_rw_config.preferences = this.getSharedPreferences(ayun_myda.AYun_RW_Name,   
              Context.MODE_PRIVATE);
    		      
          ayun_ige_fanhui  = (ImageView)findViewById(R.id.ayun_saveparams_ayun_ige_fanhui);  
          
          ayun_et_xqbh        = (EditText)findViewById(R.id.ayun_saveparams_ayun_et_xqbh);
          ayun_et_dd        = (EditText)findViewById(R.id.ayun_saveparams_ayun_et_dd);
          ayun_et_tt        = (EditText)findViewById(R.id.ayun_saveparams_ayun_et_tt);
          ayun_et_ft        = (EditText)findViewById(R.id.ayun_saveparams_ayun_et_ft);
          ayun_et_door        = (EditText)findViewById(R.id.ayun_saveparams_ayun_et_door);
          ayun_et_fj        = (EditText)findViewById(R.id.ayun_saveparams_ayun_et_fj);
          ayun_back_saveinfo = (RelativeLayout)findViewById(R.id.ayun_saveparams_ayun_back_saveinfo);    
         
          ayun_ige_fanhui.setOnClickListener(sets_fanhui_onclick);   
          ayun_back_saveinfo.setOnClickListener(sets_saveinfo_onclick);
          
          String  area_num_str;
   		  String  dd_str;
   		  String  tt_str;
   		  String  ft_str;
   		  String  door_str;
   		  String  fj_str;
   			
          area_num_str = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_AreaNum);
          dd_str       = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComDD);
          tt_str       = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComTT);
      	  ft_str       = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComFT);
      	  door_str     = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComTene);
      	  fj_str       = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComFJ);
      	   
      	  // Fields show the stored values as they are, so an empty stored value leaves its field
      	  // empty and save refuses until that field is filled.
      	  ayun_et_xqbh.setText(area_num_str);
      	  ayun_et_dd.setText(dd_str);
      	  ayun_et_tt.setText(tt_str);
      	  ayun_et_ft.setText(ft_str);
      	  ayun_et_door.setText(door_str);
      	  ayun_et_fj.setText(fj_str);
	}
	   
}
