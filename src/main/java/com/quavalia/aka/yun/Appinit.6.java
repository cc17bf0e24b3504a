package com.quavalia.aka.yun;
import android.os.Handler;
import android.os.Message;
import com.quavalia.newajia.app_newajia;

public class Appinit {
	private app_newajia ayun_myda;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * Appinit, and that thread must have one. Codes 0 and 1 are received but not acted on.
     */
    Handler applyvideodata_Handler = new Handler(){ @Override public void handleMessage(Message msg){
    	switch (msg.what){
		case 0:break;case 1:break;}}};
    
    // Sends the video request three times, then polls once per second until video data arrives or t runs out
    private class thread_applyvideodata extends Thread{ @Override public void run()
    {int t=7;if(ayun_myda.AYun_IsVideoHoleOK==false) try{sleep(500);}catch(Exception tException){}
     // This runs whether or not the 500 ms wait saw the video hole open. The received flag is
     // cleared before sending so a value left from an earlier request cannot end the poll early.
     ayun_myda.AYun_InitVideoUDPbuf();ayun_myda.AYun_UDP_VideoSocket_Working=true;
     ayun_myda.AYun_IsRevingVideoData =false;ayun_myda.AYun_sendvideoburrow
     (ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
      ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,
      ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,
      ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);
     // Any exception in these sleeps skips the remaining sends without notice.
     try{sleep(ayun_myda.AYun_UDPSendSleep_Time);ayun_myda.AYun_sendvideoburrow(
       ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
       ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,
       ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,
       ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);sleep(ayun_myda.AYun_UDPSendSleep_Time);
     // With t=7 the poll lasts at most seven seconds. The break at t==0 still runs finally, which
     // posts what=1.
     ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str,165,0,0,
      ayun_myda.AYun_Local_Area_Num,ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,
      ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
      ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);}catch(Exception tException){} while(true){ if(t<=0) {break;} if(ayun_myda.
    		  AYun_IsRevingVideoData==false){ try{sleep(1000);t--; if(t==0) {break;} }catch(Exception Exp){ Exp.printStackTrace(); if(t==0) {break;} }finally{if(t==0){Message msg=new Message();msg.what =1;applyvideodata_Handler.sendMessage(msg);}}}
    
     else { Message msg=new Message(); msg.what=0; applyvideodata_Handler.sendMessage
    		 (msg); break;}}}}

    
    // Polls once per second for the video hole; what=2 at t==5 while a call or watch is active, what=1 on timeout
    private class thread_videohole extends Thread{ @Override public void run()
    {int t=7;if(ayun_myda.AYun_IsHostCallPhone==true) t=7;if(ayun_myda.
     	AYun_IsPhoneWatchHost==true) t=7;ayun_myda.AYun_IsVideoHoleOK=false;
      // Both flag checks above leave t at 7. An interrupted sleep does not decrement t, so it only
      // lengthens the wait.
      while(true){ if(t<=0) break;if(ayun_myda.AYun_IsVideoHoleOK==false){ 
       try{ sleep(1000); t--;
       }catch(Exception Exp){
        Exp.printStackTrace();
       }finally{if(ayun_myda.AYun_IsHostCallPhone==true&&t==5){
    	   Message msg=new Message(); msg.what=2;videohole_Handler.sendMessage(msg);}
         if(ayun_myda.AYun_IsPhoneWatchHost==true&&t==5){Message msg=new Message();
             msg.what =2;videohole_Handler.sendMessage(msg);}if(t==0){
               Message msg=new Message();msg.what =1;videohole_Handler.sendMessage(msg);}
       }}else{ Message msg=new Message(); msg.what =0; videohole_Handler.sendMessage
    		   (msg); break;}}}}

    // Sends the audio request three times, then polls once per second until the audio hole is open or t runs out
    private class thread_audiohole extends Thread{ @Override public void run() 
     {int t=7;ayun_myda.AYun_IsAudioHoleOK=false;ayun_myda.
     AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,163,0,0,
     ayun_myda.AYun_Local_Area_Num,ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,
     ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
     ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);try{
      // As with video, an exception here drops the later sends, and polling still runs for up to
      // seven seconds.
      sleep(ayun_myda.AYun_UDPSendSleep_Time);ayun_myda.AYun_sendaudioburrow(
     ayun_myda.AYun_Local_Phone_Str,163,0,0,ayun_myda.AYun_Local_Area_Num,
     ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,
     ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,
     ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);sleep(ayun_myda.
      AYun_UDPSendSleep_Time);ayun_myda.AYun_sendaudioburrow
     (ayun_myda.AYun_Local_Phone_Str,163,0,0,ayun_myda.
     AYun_Local_Area_Num,ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.
     AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
     ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);
     }catch(Exception tException){} while(true){ if(t<=0) break;if(ayun_myda.
     AYun_IsAudioHoleOK==false){ try{ sleep(1000); t--; if(t==0) 
    	   {break;} }catch(Exception Exp){ Exp.printStackTrace(); if(t==0) {break;}
            }finally{ if(t==0){ Message msg=new Message(); msg.what=1; audiohole_Handler.
    		 sendMessage(msg);}}}else{ Message msg=new Message(); msg.what =0; audiohole_Handler.
    		 sendMessage(msg); break;}}}}

    // Sends one cloud heartbeat, then waits up to t seconds for both the audio and the video hole
    private class thread_applyswitch extends Thread { @Override public void run() { int t=10;
     // Both flags are cleared first so an earlier success cannot count for this switch.
     ayun_myda.AYun_IsAudioHoleOK=false;ayun_myda.AYun_IsVideoHoleOK=false;try{sleep(10);}
      catch(Exception tException){}while(true){if(t<=0) break;
    // The heartbeat goes out only on the first pass, while t is still 10. Its code 11*16 is 176.
    if((ayun_myda.AYun_IsAudioHoleOK==false)||(ayun_myda.AYun_IsVideoHoleOK==false))
{if(t==10){ ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,11*16,0,0,
     ayun_myda.AYun_Local_Area_Num,ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,
     ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
     ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);}
// Success is checked only after each one-second sleep. After ten failed checks, finally posts
// what=1.
try{sleep(1000);t--;if((ayun_myda.AYun_IsAudioHoleOK==true)&&(ayun_myda.AYun_IsVideoHoleOK==true))
{Message msg=new Message();msg.what=0;ApplySwitch_Handler.sendMessage(msg);break;}
}catch(Exception Exp){ Exp.printStackTrace();
}finally{ if(t==0){ Message msg=new Message(); msg.what=1; ApplySwitch_Handler.sendMessage(msg);}}
} else { Message msg=new Message(); msg.what=0; ApplySwitch_Handler.sendMessage(msg); break;}}}}
}
