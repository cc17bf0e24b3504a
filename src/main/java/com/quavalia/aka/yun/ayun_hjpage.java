/*
 * Shows a call page for the address passed in the launching intent, plays a looping animation, and
 * plays a ring when AYun_IsHostCallPhone is set. It registers itself in the application's
 * AYun_HJ_instance and starts a countdown thread that posts to hjovertime_Handler after
 * AYun_HJOvertime one-second steps. Both buttons and the timeout lead into set_result_type, which
 * sets ishjexit, returns a result bundle to the caller, clears the registration and finishes.
 * Result type 2 also opens ayunshowimage, and btn_type 1 also runs yun_ath. ishjexit and
 * AYun_HJ_instance are the shared state the countdown and the handler check to stop.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

import java.io.IOException;

public class ayun_hjpage extends Activity 
{
	app_newajia ayun_myda;
	ImageView ayun_ige_ath,ayun_ige_ata;
	TextView ayun_tv_setaddr;	
	/**
	 * Address text read from the launching intent's bundle and shown in ayun_tv_setaddr.
	 */
	String Addr_name_str;
	int State_type_ID;
	
	/**
	 * Created during construction on the main thread, so the toast and set_result_type run there.
	 * The ishjexit check drops a timeout that arrives after the page was already ended by a button
	 * or onDestroy.
	 */
	Handler hjovertime_Handler=new Handler()
	{
		public void handleMessage(Message msg)
		{
			if(msg.what==1 && !ishjexit)
			{
				Toast.makeText(getApplicationContext(),
            			"呼叫结束.", 
       			    	 Toast.LENGTH_SHORT).show();
				
				//超时后结束呼叫。
				set_result_type(1,1);
			}		
		 }
	};   
	
	/**
	 * Calls AYun_sendcloudheart three times with the same local fields and the fixed arguments 44,
	 * 3, 3 on a background thread, so the caller can finish without waiting.
	 */
	private void yun_ath()
	{		
	   new Thread()
	   {
		public void run() 
		{
	       ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44,3,3,
	    		ayun_myda.AYun_Local_ComArea_Num,
	 	        ayun_myda.AYun_Local_ComDD,
	 	        ayun_myda.AYun_Local_ComTT,
	 	        ayun_myda.AYun_Local_ComCC,
	 	        ayun_myda.AYun_Local_ComFF,
	 	        ayun_myda.AYun_Local_ComFJ,
	 	        ayun_myda.AYun_Local_NN,
	 	        ayun_myda.AYun_Local_MM,
	 	        ayun_myda.AYun_Local_GT);
	       
	       ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44,3,3,
	    		ayun_myda.AYun_Local_ComArea_Num,
	 	        ayun_myda.AYun_Local_ComDD,
	 	        ayun_myda.AYun_Local_ComTT,
	 	        ayun_myda.AYun_Local_ComCC,
	 	        ayun_myda.AYun_Local_ComFF,
	 	        ayun_myda.AYun_Local_ComFJ,
	 	        ayun_myda.AYun_Local_NN,
	 	        ayun_myda.AYun_Local_MM,
	 	        ayun_myda.AYun_Local_GT);
	       
	       ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,44,3,3,
	    		ayun_myda.AYun_Local_ComArea_Num,
	 	        ayun_myda.AYun_Local_ComDD,
	 	        ayun_myda.AYun_Local_ComTT,
	 	        ayun_myda.AYun_Local_ComCC,
	 	        ayun_myda.AYun_Local_ComFF,
	 	        ayun_myda.AYun_Local_ComFJ,
	 	        ayun_myda.AYun_Local_NN,
	 	        ayun_myda.AYun_Local_MM,
	 	        ayun_myda.AYun_Local_GT);
		}
	  }.start();	
	}

	/**
	 * Ends with result type 1 and runs yun_ath, the same path the timeout takes.
	 */
	private View.OnClickListener ayun_hjpage_ath_onclick=new View.OnClickListener()
	{
        @Override
	    public void onClick(View v) 
	    {        	
		  set_result_type(1,1);
		}
     };
     
     private View.OnClickListener ayun_hjpage_ata_onclick=new View.OnClickListener()
 	 {
         @Override
 	     public void onClick(View v) 
 	     {        	
 		  // Result type 2 with btn_type 0 opens ayunshowimage and skips yun_ath.
 		  set_result_type(2,0);//跳转到接听状态接口。
 		}
      };
     
     /**
      * sb_type is returned under Bundle_HJ_state with result code Bundle_YunHJ_Stateindex, and
      * btn_type 1 adds yun_ath. Setting ishjexit and clearing AYun_HJ_instance first makes the
      * countdown loop stop at its next check, and the handler ignores any timeout already posted.
      */
     private void set_result_type(int sb_type,int btn_type)
     {
	      ayun_myda.AYun_IsRecvFirstOnly2F=false;
	      ishjexit=true;
    	  Intent mIntent=new Intent();
   	   	  Bundle hjbundle= new Bundle();
   	   	  hjbundle.putInt(ayun_myda.Bundle_HJ_state, sb_type);
	      mIntent.putExtra(ayun_myda.Bundle_HJ_extra,hjbundle);
   	   	  setResult(ayun_myda.Bundle_YunHJ_Stateindex, mIntent);
   	   	  ayun_myda.AYun_HJ_instance=null;

      	  // The ring is stopped under the same flag that started it in onCreate.
      	  if(ayun_myda.AYun_IsHostCallPhone==true)
 		  {
 	          ayun_myda.shutsound();
 		  }
   	   	   
          if(sb_type==2)
          {
        	//释放AYun_VideoAudio_instance。
        	ayun_myda.AYun_VideoAudio_instance=null;
		   
        	Intent resultIntent= new Intent(ayun_hjpage.this,ayunshowimage.class);
			String fileNamea="test.h264";
			// The stored file path is passed to ayunshowimage under the extra key "h264.fileName".
			resultIntent.putExtra("h264.fileName",app_newajia.getPathInStorageDirectory(fileNamea));
	        startActivity(resultIntent);		  
	      }
   	   	  
          if(btn_type==1)
          {
        	  yun_ath();
          }          
	      finish();//关闭当前界面。
       }
     
     thread_hjovertime t_hjovertime;
     private boolean ishjexit=false;
    
    /**
     * Counts down AYun_HJOvertime seconds and stops early once ishjexit is set or AYun_HJ_instance
     * is null. For 30 it sleeps 30 times and posts what=1 after the 30th; a value of 0 or less
     * skips the loop and posts nothing. An interrupted sleep skips the decrement, so that second
     * is repeated.
     */
    private class thread_hjovertime extends Thread 
    {
		 public void run() 
		 {			
			 Message msgx;
		     int lno=ayun_myda.AYun_HJOvertime;
		     while (lno>0 && !ishjexit && ayun_myda.AYun_HJ_instance!=null)
		     {
			   try 
			   {
			       sleep(1000);// define sleep time
			       lno--;
			       if(ishjexit==true)
			       {		   
				      break;
			       }
			       else
		    	   {
		    	      if(ayun_myda.AYun_HJ_instance==null)
		    	      {
		    		      break;//如果页面已经关闭。
		    	      }
		    	   }
			   } 
			
			  catch (Exception e) 
			  {
			       e.printStackTrace();
			  }	
			  finally//最后执行。
			  {
			       // Runs after every step, including an interrupted one, and sends the timeout
			       // only when lno has reached exactly 0.
			       if(lno==0)
			       {
				      //采用消息模式。
				      msgx=new Message();
				      msgx.what = 1;//定义任意一个标识来区分不同消息
				      hjovertime_Handler.sendMessage(msgx);
				      break;
			       }	   
		     }   
		   }       		
	   }
    };   
    
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) 
   {
	  /* 监听如果是back，直接过滤*/
       if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
       {
           // Back is consumed with no action, so the page ends through a button or the timeout,
           // not the back key.
           return true;
       }
       return super.onKeyDown(keyCode, event);
   }
   
   private ImageView mImageView_hr;
   private AnimationDrawable mAnimation_hr;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) 
   {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ayun_hjpage);
        ayun_myda=(app_newajia)getApplication();	
        // Any earlier registration is replaced by this instance; the countdown loop and onDestroy
        // both check this field.
        ayun_myda.AYun_HJ_instance=null;
        ayun_myda.AYun_HJ_instance=ayun_hjpage.this;//当前对象。
        ishjexit=false;
        
        mImageView_hr = (ImageView) findViewById(R.id.ayun_hjpageayun_img_hr);
        ayun_ige_ath=(ImageView)findViewById(R.id.ayun_hjpageayun_ige_ath);
        ayun_ige_ata=(ImageView)findViewById(R.id.ayun_hjpageayun_ige_ata);
        ayun_tv_setaddr=(TextView)findViewById(R.id.ayun_hjpageayun_tv_setaddr);
        
        mAnimation_hr = (AnimationDrawable)mImageView_hr.getBackground();         
        // The animation is started from a posted runnable so that it runs after the view is
        // attached, not directly inside onCreate.
        mImageView_hr.post(new Runnable(){      
              public void run() 
              {  
            	  mAnimation_hr .start();
              }    
          }); 
	        
        ayun_ige_ath.setOnClickListener(ayun_hjpage_ath_onclick);
        ayun_ige_ata.setOnClickListener(ayun_hjpage_ata_onclick);
	    
	    Intent intent = getIntent();
		// Expects the launching intent to carry a bundle under Bundle_HJ_extra holding the address
		// and state keys.
		Bundle bd= intent.getBundleExtra(ayun_myda.Bundle_HJ_extra);
		Addr_name_str= bd.getString(ayun_myda.Bundle_HJ_addr);
        State_type_ID=bd.getInt(ayun_myda.Bundle_HJ_state);
        ayun_tv_setaddr.setText(Addr_name_str);	
        
        if(ayun_myda.AYun_IsHostCallPhone==true)
        {
           try 
		   {
			   ayun_myda.MediaPlayRing(getApplicationContext(),1);
		   } 
		   catch (IOException e1) 
		   {
			  e1.printStackTrace();
		   }
        }
        
        // Started last, after AYun_HJ_instance is set, because the countdown loop requires it to
        // be non-null to run.
        t_hjovertime=new thread_hjovertime();
        t_hjovertime.start();    
	  }
   @Override
   protected void onDestroy() 
   {
	   // Stops the countdown and makes the handler ignore a pending timeout when the page is
	   // destroyed by any other route.
	   ishjexit=true;
	   // Clears the registration only while it still points to this page, so a newer instance that
	   // set itself in its own onCreate stays registered.
	   if(ayun_myda!=null&&ayun_myda.AYun_HJ_instance==ayun_hjpage.this)
	   {
		   ayun_myda.AYun_HJ_instance=null;
	   }
	   super.onDestroy();
   }
}
