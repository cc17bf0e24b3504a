package com.quavalia.aka.yun;
import android.os.Message;
import com.quavalia.newajia.app_newajia;

public class Appinit {
	
    private app_newajia ayun_myda;

    
    
    
    
    private class my_socket_cloudcomheart extends Thread {
		public void run() {
		   final int heart_time = 1;
			
		    // The first heartbeat goes out at once, and the countdown restarts from the default
		    // interval.
		    ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
		    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,heart_time,0,0,
		    		ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
				 
			// Clearing this public flag (declared at the end of the class) ends the loop within a
			// second; nothing else stops it.
			heartcomlisterread_socket = true;
			while ( heartcomlisterread_socket ){
				try {
					sleep(1000);
					// One tick per second. The next heartbeat goes out only when the count reaches
					// exactly 0.
					ayun_myda.AYun_Heart_Time--;
					 
				}catch(Exception ex){ex.printStackTrace();} 
				finally {
					// countdown expired: reload the interval and send the next heartbeat
					if (ayun_myda.AYun_Heart_Time==0){
						// The configured interval applies only once a heartbeat reply has been
						// seen; until then the default interval is reused.
						if (ayun_myda.AYun_IsRecHeartCom==true)
							ayun_myda.AYun_Heart_Time = ayun_myda.AYun_HeartTime_Int;
						else
							ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
				    
				    	
						Message message =new Message();
						message.what =1;
						CloudUdpLister_AYun_HeartBuf.sendMessage(message);
						ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, heart_time,0,0,
								ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
					}
				 }
				
			}//while
		}
	}
    
    private class my_socket_cloudcomheart_dongzuo extends Thread {
    	public void run() {
    		final int heart_time = 1;
			
    		// Sends one heartbeat at once and resets the shared countdown, so the looping
    		// heartbeat thread waits a full default interval before its next send.
    		ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
    		Message message =new Message();
			message.what =1;
			CloudUdpLister_AYun_HeartBuf_DongZuo.sendMessage(message);
			
			ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,heart_time,0,0,
					ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
			
    	}
    }
    
    
    
    
    
    
    
    
    private class my_socket_loadheart extends Thread {
          public void run() {
      	    
        	  
        	  ayun_myda.ayun_istrue = true;
        	  // Starts as not OK, so the handler gets 3 until the heartbeat is confirmed.
        	  ayun_myda.ayun_isheart_ok = false;
        	  ayun_myda.ayun_isexitthread = false;
        	  
        	  
        	  int t_int = 0 ;
        	  // Either flag stops the loop: ayun_istrue going false or ayun_isexitthread going
        	  // true.
        	  while (ayun_myda.ayun_istrue && ayun_myda.ayun_isexitthread==false) {
                 
        		  try{
        			  sleep(500);
        			  t_int++;
        		  }catch(Exception ex){ ex.printStackTrace() ;} 
        		  finally{
                      
        			  // 1 and 2 alternate while the heartbeat is up, 3 means it is down
        			  if (ayun_myda.ayun_isheart_ok==true) {
        				  if (t_int%2==0) {
        					  Message message =new Message();
                				message.what =1;
                				CloudUdpLister_AYun_LoadHeart.sendMessage(message);
        				  }
        				  else {
        					  Message message =new Message();
              					message.what =2;
              					CloudUdpLister_AYun_LoadHeart.sendMessage(message);
        				  }
        			  }
              		else{
              			Message message =new Message();
      					message.what =3;
      					CloudUdpLister_AYun_LoadHeart.sendMessage(message); 
              		}
        			  
        			  
        			  // Resets the tick counter long before int overflow.
        			  if (t_int==99999999) {
	        				  t_int = 0;
	        			  }
        		  }
        	  }

          }//run
	}
    
    
    
    

    private class my_socket_iswifi_four_three_twoG_connect extends Thread {
	
    	public void run(){ 
        	  
        	  ayun_myda.ayun_isnettrue = true;
        	    
        	  while (ayun_myda.ayun_isnettrue) {
			    // Polls every 4 seconds. The netping result is stored in ayun_isnetok before the
			    // handler is told.
			    try{ sleep(4000); }catch(Exception ex){ ex.printStackTrace() ; } 
			    	
			    	
		    	ayun_myda.ayun_isnetok = netping() ;
			    	
	     	    if (ayun_myda.ayun_isnetok)
	    	     {
	    	    	    // Runs only while the network check passes.
	    	    	    UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
	    	    	    Message message =new Message();
                	    message.what =1;
                	    CloudUdpLister_AYun_ConnectState.sendMessage(message);
	    	     }
	     	     else 
	     	     {
	     	    	Message message =new Message();
            	    message.what =2;
            	    CloudUdpLister_AYun_ConnectState.sendMessage(message);
	     	     }
		      }//while		 
    	}
  }

  
	
	
	
	
	
	private class thread_applyaudiodata extends Thread {
    	public void run(){ 
	    		  
	    	       // Command 163 is sent only while the audio hole is not marked OK, followed by a
	    	       // 500 ms pause before the 165 requests.
	    	       if (ayun_myda.AYun_IsAudioHoleOK==false) {
	    	    	   ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,163,0,0,ayun_myda.AYun_Local_Area_Num,
	    					ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
	    					ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
	    	           try{
	    	        	   sleep(500);
	    	           }catch(Exception ex){} 
	    	       }
	    	       
	    	     
	    	       int int_max = 7;
                   ayun_myda.AYun_InitAudioUDPbuf();
                	   
	    	       ayun_myda.AYun_UDP_AudioSocket_Working = true;
	    	       // Cleared before the requests go out, so only data arriving after them ends the
	    	       // wait.
	    	       ayun_myda.AYun_IsRevingAudioData = false ;
	    	       ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
			    					ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
			    					ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
	    	        
	    	       // Command 165 is sent three times, spaced by AYun_UDPSendSleep_Time. An
	    	       // interrupt during a sleep skips the remaining sends.
	    	       try{
	    	    	   sleep(ayun_myda.AYun_UDPSendSleep_Time);
	    	    	   
	    	    	   ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
				   					ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
				   					ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
	    	    	   
	    	    	   sleep(ayun_myda.AYun_UDPSendSleep_Time);
        	    	   ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
    				   					ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
    				   					ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);
	    	       }catch(Exception ex){ } 
	    	       
	    	       
	    	       // wait up to int_max seconds for audio data: 0 = data arrived, 1 = timed out
	    	       while (int_max>0) {
	    	    	   // Checked before sleeping, so data that is already arriving reports 0
	    	    	   // without delay.
	    	    	   if (ayun_myda.AYun_IsRevingAudioData == true){
         					Message message =new Message();
         					message.what =0;
         					applyaudiodata_Handler.sendMessage(message);
         					break ;
         				 }
	    	    	   
	    	    	    
	    	    	   try{
	    	    	    	   sleep(1000);
	    	    	    	   int_max--;
	    	    	    	   
	    	    	   }catch(Exception ex){ 
	    	    		       
	    	    		       ex.printStackTrace() ;
	    	    		      } 
	    	    	   finally {
	    	    		   // With int_max at 7 this fires after about 7 seconds. The break above
	    	    		   // means 0 and 1 are never both sent.
	    	    		   if (int_max==0) {
		    	    		   Message message =new Message();
		        		       message.what =1;
		        		       applyaudiodata_Handler.sendMessage(message);
		    	    	   }
	    	    	   }
	    	       }//while
	    	       
    	}
    }
	
	
	public boolean heartcomlisterread_socket = false;
    
    
    
}
