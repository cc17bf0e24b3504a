/*
 * Shows a waiting page with an animation and an address, and reports back to the calling activity,
 * through its result, whether the link came up (state 2) or not (state 1). onCreate registers the
 * page as the application's AYun_JS_instance, reads the address, device type and index from the
 * intent bundle, and starts a countdown thread. That thread polls flags on the application object
 * once a second, sends a cloud message on its first pass, and posts codes 0 to 3 to a main-thread
 * handler. The handler either shows the button panel or ends the page through set_result_type. The
 * volatile isjsexit flag stops both the thread and the handler once a result is chosen or the page
 * is destroyed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_jspage extends Activity
{
	/**
	 * Application object shared with the rest of the program; all flags, address fields and the
	 * cloud send method used here live on it.
	 */
	app_newajia ayun_myda=null;
	private android.widget.ImageView mImageView_js;
	private android.graphics.drawable.AnimationDrawable mAnimation_js;
	private String Tag_ayunjspage = "ayun_jspage";
	RelativeLayout ayun_rl_setath;
	ImageView ayun_ige_ath;
	TextView ayun_tv_setaddr;
	
	String Addr_name_str;
	int State_type_ID;//主机请跟0x11（开锁）。非主机请跟0x21（查询状态）。
	/**
	 * Compared against the application's AYun_Local_Type* values to pick which messages are sent,
	 * and passed along in every cloud message.
	 */
	int DeviceState_type_ID;
	int IndexState_type_ID;
	thread_jsovertime t_jsovertime;
	/**
	 * Volatile because the main thread writes it and the countdown thread reads it on each pass.
	 */
	private volatile boolean isjsexit=false;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        // Swallows the first back press, so the page ends only through a handler code or a tap on
        // the panel.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
	    {           
               return true;    
	    }     
		return super.onKeyDown(keyCode, event);  
	}
	/**
	 * Created during activity construction on the main thread, so its messages run there and may
	 * touch views and finish the activity.
	 */
	Handler jsovertime_Handler = new Handler() 
    {
		 public void handleMessage(Message msg) 
         { 
           if(isjsexit) return;//页面已结束: 最后一秒的迟到消息不再改写结果
           switch (msg.what) 
	       { 
	           // Audio arrived: reports state 2 and ends this page, but leaves the other activity
	           // open.
	           case 0: 
	        	   
	        	   	set_result_type(2,0);
	            break; 
	           // The countdown ran out without the 2E flag, so state 1 is reported and the other
	           // activity is closed as well.
	           case 1: 
	        	   Toast.makeText(getApplicationContext(), "监视超时!", Toast.LENGTH_SHORT).show();
	        	   set_result_type(1,0);
	        	   shutok();
	            break; 
	           // Only reveals the button panel; the page stays open.
	           case 2://跳转 
	        	   ayun_rl_setath.setVisibility(View.VISIBLE);
	            break; 
	           // All three receive flags were seen: reveals the panel and reports state 2 at once.
	           case 3://直连开门成功
	        	   ayun_rl_setath.setVisibility(View.VISIBLE);
	        	   set_result_type(2,0);
	            break;
	       }
         }
   };
   /**
    * Finishes the activity held in the application field and clears the field, so a second call
    * does nothing.
    */
   private void shutok()
   {
	   if(ayun_myda.AcitvityW_Newydj_js!=null)
	   {
		   ayun_myda.AcitvityW_Newydj_js.finish();
		   ayun_myda.AcitvityW_Newydj_js=null;
	   }
	 
   }
   /**
    * Sets isjsexit before anything else, so late handler messages and the countdown thread stop
    * before the page finishes. sb_type goes into the result bundle under Bundle_JS_state.
    */
   private void set_result_type(int sb_type,int btn_type)
   {
	   isjsexit=true;
	   Intent mIntent = new Intent();
	   Bundle bd = new Bundle();
	   bd.putInt( ayun_myda.Bundle_JS_state, sb_type);//2正在开门.1没连接
	   mIntent.putExtra(  ayun_myda.Bundle_JS_extra, bd);//要跟addr一样
	   // The result code is Bundle_YunJS_Stateindex rather than RESULT_OK, and the state is read
	   // from the nested bundle under Bundle_JS_extra.
	   setResult(ayun_myda.Bundle_YunJS_Stateindex, mIntent);
	   // Clearing the instance also makes the countdown thread's instance check return on its next
	   // pass.
	   ayun_myda.AYun_JS_instance=null;
	   finish();
   }
   /**
    * A tap on the button panel is handled like a timeout, with state 1 and the other activity
    * closed and the hang-up sent, but without the toast.
    */
   private View.OnClickListener ayun_jspage_ath_onclick = new View.OnClickListener() 
	 {        
		        @Override        
		        public void onClick(View arg0) 
		        {  
		        	yun_ath();
		        	set_result_type(1,0);
		        	shutok();
		        }    
  };
  /**
   * Runs on its own thread so the sends stay off the main thread. For the host, XQRKJ and center
   * types it sends the same type-44 message with header 3/3 three times, using the local address
   * fields. For the Tene type, or any other value, nothing is sent.
   */
  private void yun_ath()
  {
      new Thread()
      {
          public void run()
          {
        	  if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeHost)
        	  {
        			  ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    						 44, 
    						 3, //网络通讯6字节头类型  
     						3, //主机 通讯6字节头子类型
    						 ayun_myda.AYun_Local_Area_Num,
    								ayun_myda.AYun_Local_DD,
    								ayun_myda.AYun_Local_TT,
    								ayun_myda.AYun_Local_CC,
    								ayun_myda.AYun_Local_FF,
    								ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    								ayun_myda.AYun_Local_GT);//操作类型
        			  ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    						 44, 
    						 3, //网络通讯6字节头类型  
     						3, //主机 通讯6字节头子类型
    						 ayun_myda.AYun_Local_Area_Num,
    							ayun_myda.AYun_Local_DD,
    							ayun_myda.AYun_Local_TT,
    							ayun_myda.AYun_Local_CC,
    							ayun_myda.AYun_Local_FF,
    							ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    							ayun_myda.AYun_Local_GT);//操作类型
        			  ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    						 44, 
    						 3, //网络通讯6字节头类型  
     						3, //主机 通讯6字节头子类型
    						 ayun_myda.AYun_Local_Area_Num,
    							ayun_myda.AYun_Local_DD,
    							ayun_myda.AYun_Local_TT,
    							ayun_myda.AYun_Local_CC,
    							ayun_myda.AYun_Local_FF,
    							ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    							ayun_myda.AYun_Local_GT);//操作类型
        	  }
        	  else if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeTene)
        	  {
        		
        	  }
        	  else if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeXQRKJ)
        	  {
        		  
      			    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    							 44, 
    							 3, //网络通讯6字节头类型  
    							3, //主机 通讯6字节头子类型
    							 ayun_myda.AYun_Local_Area_Num,
    	        								ayun_myda.AYun_Local_DD,
    	        								ayun_myda.AYun_Local_TT,
    	        								ayun_myda.AYun_Local_CC,
    	        								ayun_myda.AYun_Local_FF,
    	        								ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    								ayun_myda.AYun_Local_GT);//操作类型
      			    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    						 44, 
    						 3, //网络通讯6字节头类型  
     						3, //主机 通讯6字节头子类型
     						ayun_myda.AYun_Local_Area_Num,
	        								ayun_myda.AYun_Local_DD,
	        								ayun_myda.AYun_Local_TT,
	        								ayun_myda.AYun_Local_CC,
	        								ayun_myda.AYun_Local_FF,
	        								ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    						ayun_myda.AYun_Local_GT);//操作类型
      			    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    						 44, 
    						 3, //网络通讯6字节头类型  
     						3, //主机 通讯6字节头子类型
     						ayun_myda.AYun_Local_Area_Num,
	        								ayun_myda.AYun_Local_DD,
	        								ayun_myda.AYun_Local_TT,
	        								ayun_myda.AYun_Local_CC,
	        								ayun_myda.AYun_Local_FF,
	        								ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    						ayun_myda.AYun_Local_GT);//操作类型
        	  }
        	  else if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeCenter)
        	  {
        		  
      			    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    							 44, 
    							 3, //网络通讯6字节头类型  
    							3, //主机 通讯6字节头子类型
    							 ayun_myda.AYun_Local_Area_Num,
    	        								ayun_myda.AYun_Local_DD,
    	        								ayun_myda.AYun_Local_TT,
    	        								ayun_myda.AYun_Local_CC,
    	        								ayun_myda.AYun_Local_FF,
    	        								ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    								ayun_myda.AYun_Local_GT);//操作类型
      			    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    						 44, 
    						 3, //网络通讯6字节头类型  
     						3, //主机 通讯6字节头子类型
     						ayun_myda.AYun_Local_Area_Num,
	        								ayun_myda.AYun_Local_DD,
	        								ayun_myda.AYun_Local_TT,
	        								ayun_myda.AYun_Local_CC,
	        								ayun_myda.AYun_Local_FF,
	        								ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    						ayun_myda.AYun_Local_GT);//操作类型
      			    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
    						 44, 
    						 3, //网络通讯6字节头类型  
     						3, //主机 通讯6字节头子类型
     						ayun_myda.AYun_Local_Area_Num,
	        								ayun_myda.AYun_Local_DD,
	        								ayun_myda.AYun_Local_TT,
	        								ayun_myda.AYun_Local_CC,
	        								ayun_myda.AYun_Local_FF,
	        								ayun_myda.AYun_Local_FJ,
    								DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
    								IndexState_type_ID,//索引:第x台门口机  
    						ayun_myda.AYun_Local_GT);//操作类型
        	  }
          }
      }.start();
  }
	/**
	 * Each pass tests the same three exits in the same order: audio ready, page gone, or all
	 * receive flags seen. It tests them once before sleeping one second and again after.
	 */
	private class thread_jsovertime extends Thread
    { 
		public void run() 
		{
			// Counts the seconds left. If AYun_JSOvertime is zero or negative the loop never runs,
			// no code is posted, and the page waits for a tap.
			int t=ayun_myda.AYun_JSOvertime;
			while( t > 0) 
			{
				// Audio is tested before the three-flag check, so when both hold, code 0 wins over
				// code 3.
				if(ayun_myda.AYun_IsAudioHoleOK)//马上收到音频数据为0才切换。切换到双向通话界面
				{ 
					   Message msg = new Message(); 
					   msg.what = 0; 
					   jsovertime_Handler.sendMessage(msg); 
					   return;
				}
				else if(isjsexit||ayun_myda.AYun_JS_instance==null)
				{
					return;
				}
				else if(ayun_myda.AYun_IsRecvFirstOnly2E&&ayun_myda.AYun_UDPComRecvVideoOnlyA7&&ayun_myda.AYun_IsRecvFirstOnlyB1)
				{
					   Message msg = new Message(); 
					   msg.what = 3; 
					   jsovertime_Handler.sendMessage(msg); 
					   return;
				}
				else
				{ 
					try
					{
						//能执行到这里面说明没有收到只立即保持确认，未收到音频数据
						if(t==ayun_myda.AYun_JSOvertime)//向服务器端发送开门，主机不需要收到ok后才切换。在收到只立即保持确认ok后，就会切换到双向通话界面
						{
							// Reached only on the first pass, while t still equals the start
							// value. These messages use type 45 with header 0/0 and the Com
							// address fields, unlike the type-44 messages sent on a tap.
							if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeHost)
							{
								ayun_myda.AYun_UDP_AudioLen=0;//服务端跟是否收到只立即保持确认无关。这是要往服务端发送数据线放要
								ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
											 45, 
											 0, //网络通讯6字节头类型  
					 						0, //主机 通讯6字节头子类型
					 						ayun_myda.AYun_Local_ComArea_Num,
								    		ayun_myda.AYun_Local_ComDD,
								    		ayun_myda.AYun_Local_ComTT,
								    		ayun_myda.AYun_Local_ComCC,
								    		ayun_myda.AYun_Local_ComFF,
								    		ayun_myda.AYun_Local_ComFJ,//8-13
						        			DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
						        			IndexState_type_ID,//索引:第x台门口机
											ayun_myda.AYun_Local_GT);//操作类型
							}
							else if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeTene)
							{
								ayun_myda.AYun_UDP_AudioLen=0;//服务端跟是否收到只立即保持确认无关。这是要往服务端发送数据线放要
							}
							else if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeXQRKJ)
							{
								ayun_myda.AYun_UDP_AudioLen=0;//服务端跟是否收到只立即保持确认无关。这是要往服务端发送数据线放要
								// Stores the chosen index on the application object before the
								// message goes out.
								ayun_myda.AYun_Local_RKJ=IndexState_type_ID;
								
								ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
										 45, 
										 0, //网络通讯6字节头类型  
						 				0, //主机 通讯6字节头子类型
						 				ayun_myda.AYun_Local_ComArea_Num,
						    			ayun_myda.AYun_Local_ComDD,
						    			ayun_myda.AYun_Local_ComTT,
						    			ayun_myda.AYun_Local_ComCC,
						    			ayun_myda.AYun_Local_ComFF,
						    			ayun_myda.AYun_Local_ComFJ,//8-13
			        					DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
			        					IndexState_type_ID,//索引:第x台门口机
										ayun_myda.AYun_Local_GT);//操作类型	
							}
							else if(DeviceState_type_ID==ayun_myda.AYun_Local_TypeCenter)
							{
								ayun_myda.AYun_UDP_AudioLen=0;//服务端跟是否收到只立即保持确认无关。这是要往服务端发送数据线放要
								// Same as the XQRKJ branch, but the index is stored in the
								// center-machine field.
								ayun_myda.AYun_Local_ZXJ=IndexState_type_ID;
								
								ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
										 45, 
										 0, //网络通讯6字节头类型  
						 				0, //主机 通讯6字节头子类型
						 				ayun_myda.AYun_Local_ComArea_Num,
						    			ayun_myda.AYun_Local_ComDD,
						    			ayun_myda.AYun_Local_ComTT,
						    			ayun_myda.AYun_Local_ComCC,
						    			ayun_myda.AYun_Local_ComFF,
						    			ayun_myda.AYun_Local_ComFJ,//8-13
			        						DeviceState_type_ID,//44主机，45小区，46单元，47围设备，48协议管理，49扩展
			        							IndexState_type_ID,//索引:第x台门口机
												ayun_myda.AYun_Local_GT);//操作类型		
							}
						}
					}
					catch(Exception e){e.printStackTrace();}
					try
					{
						   // An interrupted sleep skips the decrement, so that second is retried
						   // and t stays unchanged when the finally block runs.
						   sleep(1000);
						   t=t-1;
						   // Fires once, after the first second. With AYun_JSOvertime at 3, t goes
						   // 3→2 here and code 2 is posted; 2→1 and 1→0 follow, and at 0 the
						   // finally block posts its end code, about three seconds in all.
						   if(t==ayun_myda.AYun_JSOvertime-1)
						   {
							   Message msg = new Message(); 
							   msg.what = 2; 
							   jsovertime_Handler.sendMessage(msg); 
						   }
						   if(ayun_myda.AYun_IsAudioHoleOK)//马上收到音频数据为0才切换。切换到双向通话界面
							{ 
								   Message msg = new Message(); 
								   msg.what = 0; 
								   jsovertime_Handler.sendMessage(msg); 
								   return;
							}
							else if(isjsexit||ayun_myda.AYun_JS_instance==null)
							{
								return;
							}
							else if(ayun_myda.AYun_IsRecvFirstOnly2E&&ayun_myda.AYun_UDPComRecvVideoOnlyA7&&ayun_myda.AYun_IsRecvFirstOnlyB1)
							{
									Message msg1 = new Message(); 
									msg1.what = 3; 
									jsovertime_Handler.sendMessage(msg1); 
									return;
							}
					}
					catch(Exception e) 
					{ 
						e.printStackTrace(); 
					} 
					finally
					{
						// This finally block also runs after the returns in the try above. If one
						// of them fires on the last second, code 2 or code 1 is sent after code 0
						// or code 3; the handler drops it, the page having closed.
						if(t==0)//如果到最后跳出循环
						{
							// At the end of the countdown, seeing only the 2E flag counts as
							// partial success: code 2 reveals the panel and the page stays open.
							// Otherwise code 1 reports the timeout, and the loop exits because t
							// is 0.
							if(ayun_myda.AYun_IsRecvFirstOnly2E)
							   {
								   Message msg1 = new Message(); 
								   msg1.what = 2; 
								   jsovertime_Handler.sendMessage(msg1); 
								   // Ends the thread; the page then stays open, with the panel
								   // visible, until the user taps it.
								   return;
							   }
							   else 
							   {
								   Message msg1 = new Message(); 
								   msg1.what = 1; 
								   jsovertime_Handler.sendMessage(msg1); 
							   }
						}
					}
				}
			}
		}
    }
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	//去标题栏
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	//保持屏幕不灭屏
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	// Android requires the window feature to be requested before setContentView.
    	setContentView(R.layout.ayun_jspage);
	    ayun_myda=(app_newajia)getApplication();
	    ayun_myda.AYun_JS_instance=null;
	    // The countdown thread and onDestroy compare against this reference to see whether this
	    // page is still the current one.
	    ayun_myda.AYun_JS_instance=ayun_jspage.this;
	    isjsexit=false;
	    mImageView_js = (ImageView) findViewById(R.id.ayun_jspageayun_img_hr);//ImageView_js
	    ayun_ige_ath= (ImageView) findViewById(R.id.ayun_jspageayun_ige_ath);
	    ayun_tv_setaddr=(TextView)findViewById(R.id.ayun_jspageayun_tv_setaddr);
	    ayun_rl_setath=(RelativeLayout)findViewById(R.id.ayun_jspageayun_rl_setath);
	    // Expects the view's background in the layout to be an AnimationDrawable; any other
	    // drawable makes this cast throw.
	    mAnimation_js = (android.graphics.drawable.AnimationDrawable) mImageView_js.getBackground();   
	    // Posting defers start until the view's message queue runs the task, after the view is
	    // attached.
	    mImageView_js.post(new Runnable()  
	    {  
		            public void run() 
		            {  
		            	mAnimation_js.start();  
		            }  
        });
	    ayun_ige_ath.setOnClickListener(ayun_jspage_ath_onclick);
	    // Kept hidden until the handler gets code 2 or 3.
	    ayun_rl_setath.setVisibility(View.INVISIBLE);
	    
	    Intent intent=getIntent();
       	Bundle bd=intent.getBundleExtra(ayun_myda.Bundle_JS_extra);
       	Addr_name_str=bd.getString(ayun_myda.Bundle_JS_addr);
       	State_type_ID=bd.getInt(ayun_myda.Bundle_JS_state);//主机请跟0x11（开锁）。非主机请跟0x21（查询状态）。
       	DeviceState_type_ID=bd.getInt(ayun_myda.Bundle_JS_devicestate);
       	IndexState_type_ID=bd.getInt(ayun_myda.Bundle_JS_indexstate);
       	ayun_tv_setaddr.setText(Addr_name_str);
	    // Started last because the thread's first pass reads DeviceState_type_ID and
	    // IndexState_type_ID, which are set just above.
	    t_jsovertime=new thread_jsovertime();
    	t_jsovertime.start();
    }
	@Override
    protected void onDestroy() 
    {
    	isjsexit=true;
    	// Clears the shared reference only if it still points to this page, so a newer page that
    	// has already registered keeps its entry.
    	if(ayun_myda!=null&&ayun_myda.AYun_JS_instance==ayun_jspage.this)
    	{
    		ayun_myda.AYun_JS_instance=null;
    	}
    	super.onDestroy();
    }
}
