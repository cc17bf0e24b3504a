/*
 * Drives the intercom call session: each method sends one UDP command through
 * quavalia_udp_command.send_command and updates static state shared with the rest of the app.
 * work_zt records the call state. The begin methods set 102, 103, 105 or 108 and broadcast to
 * sys_config.all_ip, while the ok methods set 1, 3, 4 or 7 and address work_ip. The end methods
 * send a hangup only when kz is 1, stop audio and return work_zt to 0. work_ip must already hold
 * the peer address before the ok, speek and end methods that use it are called.
 */
package com.quavalia.a7_user;

//-------------------第3部分:系统功能------------------------
public class sys_work {
	/**
	 * Only assigned in this class: 4 while a begin request waits, 40 once a call is connected, and
	 * 6 after open_door.
	 */
	static public int work_time = 0;//系统工作时间计时器
	/**
	 * work_fj holds the far side's extension, door or centre number; the other four hold the
	 * target household address used by hjzh_begin.
	 */
	static public byte work_fj,work_dd,work_tt,work_cc,work_ff;//目标分机号
	static public String work_ip;//目标IP
	static public byte work_zt=0;// 系统状态 0空闲
	static public byte mcase_user[]=new byte [10];
	static public byte line_num=0;
	/**
	 * Each begin method resets it to 0; this class never increments it.
	 */
	static public byte  call_err=0;//呼叫错误记录次数
	static public byte  video_type=0;//0无视频，1有视频聊天状态
	static public String mcase_ip="";
	static public int mcase_port=0;
	static public int alone_port=8011;
	/**
	 * Accepts a call from the host: state 1, timer 40, then the accept command whose
	 * second-to-last byte is 2 when video_type is 1 and 0 otherwise.
	 */
	static public void zjhj_ok()//主机呼户状态
	 {
    	  work_zt=1;
    	  work_time=40;
    	  // The building byte carries work_fj in its upper four bits, so tt_no 3 with work_fj 2
    	  // gives 3 | 0x20 = 0x23; the two only stay separable while both are below 16.
    	  if(video_type==1)
    		  quavalia_udp_command.send_command(work_ip, (byte)0x12,(byte)0x35, sys_config.dd_no,(byte)(sys_config.tt_no|(work_fj<<4)),sys_config.cc_no,sys_config.ff_no,(byte)2, (byte)1, (byte)2, sys_config.fj_no);
    	  else
    		  quavalia_udp_command.send_command(work_ip, (byte)0x12,(byte)0x35, sys_config.dd_no,(byte)(sys_config.tt_no|(work_fj<<4)),sys_config.cc_no,sys_config.ff_no,(byte)2, (byte)1, (byte)0, sys_config.fj_no);
	 }
	static public void zjhj_end(byte kz)//主机呼户结束
	 {		 
		  // For any kz other than 1 the peer is not notified and only local teardown runs.
		  if(kz==1 )//主动挂机
			 quavalia_udp_command.send_command(work_ip,(byte)0x22, (byte)0x06, sys_config.dd_no,(byte)(sys_config.tt_no|(work_fj<<4)),sys_config.cc_no,sys_config.ff_no,(byte) 0,(byte) 0, (byte) 0, sys_config.fj_no);
		  // Audio is stopped only when audio_net.speek_kz shows it running; video is stopped in
		  // every case.
		  if(audio_net.speek_kz) 
		  {
		   audio_net.end_play_sound();
	       audio_net.end_send_sound(); 
		   }
		  work_zt=0;
    	  video_net.end_video();
	 }
	static public void zjhj_speek()//主机呼户对讲
	 {
    	  quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x05, sys_config.dd_no, (byte)(sys_config.tt_no|(work_fj<<4)),sys_config.cc_no,sys_config.ff_no,(byte) 0, (byte) 0, (byte) 0x11, sys_config.fj_no);
	 }
	static public void open_door()//开门
	{
		// Ignored while idle, so no command goes to a stale work_ip.
		if(work_zt==0) return;
		 quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x07,sys_config.dd_no,(byte)(sys_config.tt_no|(work_fj<<4)),sys_config.cc_no,sys_config.ff_no,(byte) 0,(byte) 0, (byte) (0x11), sys_config.fj_no);
		 work_time=6;
	}
	/**
	 * Starts a call to host extension fj_bh. The request is broadcast to all_ip rather than sent
	 * to work_ip, and state 102 marks the wait for a reply.
	 */
	static public void jszj_begin(byte fj_bh)//呼叫主机
	 {
		work_fj=fj_bh;
	    work_zt=102;
		work_time=4;
		call_err=0;
		quavalia_udp_command.send_command(sys_config.all_ip,  (byte)0x22,(byte)0x0d,sys_config.dd_no,(byte)(sys_config.tt_no|(work_fj<<4)),sys_config.cc_no,sys_config.ff_no,(byte) 0, (byte) 0,(byte)0x11, sys_config.fj_no);
	 }
	static public void jszj_end(byte kz)//呼叫主机结束
	{
		    if(kz==1) //主动挂机
		    	quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x04,  sys_config.dd_no,(byte)(sys_config.tt_no|(work_fj<<4)),sys_config.cc_no,sys_config.ff_no,(byte) 0, (byte) 0, (byte) (0x00), sys_config.fj_no);
		    // Unlike zjhj_end, playback is stopped even when speek_kz is false; only the send side
		    // depends on it.
		    audio_net.end_play_sound();
	        if(audio_net.speek_kz) 
		    audio_net.end_send_sound();
	        work_zt=0;
	        video_net.end_video();
	 }
	static public void jszj_speek()//呼叫主机对讲
	 {
		  // Sends audio only in state 2, a value this class never assigns itself.
		  if(work_zt!=2) return;
		  audio_net.send_sound(work_ip);	      
	 }
	static public void rkhj_ok()//接通入口
	 {
    	  work_zt=3;
    	  work_time=40;
    	  // Uses the same command bytes as zjhj_ok (18 = 0x12, 53 = 0x35) but sets state 3 and
    	  // sends tt_no without packing work_fj into it.
    	  if(video_type==1)
    		  quavalia_udp_command.send_command(work_ip, (byte)18,(byte)53,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, (byte)0, (byte)1, (byte)2, sys_config.fj_no);
    	  else
    		  quavalia_udp_command.send_command(work_ip, (byte)18,(byte)53,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, (byte)0, (byte)1, (byte)0, sys_config.fj_no);
	 }
	static public void rkhj_end(byte kz)//入口呼户结束
	 {		
		  if(kz==1) //主动挂机
			  quavalia_udp_command.send_command(work_ip,(byte)0x22, (byte)0x06, sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no,(byte) 0,(byte) 0, (byte) 0, sys_config.fj_no);
		  if(audio_net.speek_kz)
		  {
			   audio_net.end_play_sound();
		       audio_net.end_send_sound();
		   }
		  work_zt=0;
 	      video_net.end_video();
	 }
	static public void rkhj_speek()//入口呼户对讲
	 {
		  quavalia_udp_command.send_command(work_ip,(byte)0x22, (byte)0x57, sys_config.dd_no, sys_config.tt_no,sys_config.cc_no,sys_config.ff_no,(byte) 0, (byte) 0, (byte) 0x11, sys_config.fj_no);
	 }
	static public void jsrk_begin(byte door_no)//呼叫入口
	 {
		work_fj=door_no;
	    work_zt=103;
		work_time=4;
		call_err=0;
		// The door number travels as work_fj + 0x10, so door 1 is sent as 0x11 and door 2 as 0x12.
		quavalia_udp_command.send_command(sys_config.all_ip,  (byte)0x22,(byte)0x91,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no,(byte)(work_fj+0x10), (byte) 2,(byte)0x11, sys_config.fj_no);
	 }
	static public void jsrk_end(byte kz)//呼叫入口结束
	{
		    if(kz==1) //主动挂机
		    	quavalia_udp_command.send_command(work_ip, (byte)0x22, (byte)0x93,  sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no,(byte) 0, (byte) 0, (byte) 0, sys_config.fj_no);
		    audio_net.end_play_sound();
		    if(audio_net.speek_kz) 
		    audio_net.end_send_sound();
		    work_zt=0;
		    video_net.end_video();
	 }
	static public void jsrk_speek()//呼叫入口对讲
	 {
		  // Audio flows only in state 3, the value rkhj_ok sets, not during the 103 wait set by
		  // jsrk_begin.
		  if(work_zt!=3) return;
		  audio_net.send_sound(work_ip);	      
	 }
	static public void zxhj_ok()//中心呼户状态
	 {
    	  work_zt=4;
    	  work_time=40;
   		  // Always sends 2 in the video byte, unlike zjhj_ok and rkhj_ok which follow video_type,
   		  // and passes work_fj as the centre number.
   		  quavalia_udp_command.send_command(work_ip, (byte)18,(byte)53,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, work_fj, (byte)1, (byte)2, sys_config.fj_no);
	 }
	static public void zxhj_end(byte kz)//中心呼户结束
	 {		
		     if(kz==1) //主动挂机
		        quavalia_udp_command.send_command(work_ip, (byte)0x12,(byte)0x06, sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, work_fj, (byte)0, (byte)0, sys_config.fj_no);
		     if(audio_net.speek_kz)
	 		 {
			  audio_net.end_play_sound();
		      audio_net.end_send_sound();
			 }
		  work_zt=0;
 	      video_net.end_video();
	 }
	static public void zxhj_speek()//中心呼户对讲
	 {
  	      quavalia_udp_command.send_command(work_ip, (byte)18,(byte)5,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, work_fj, (byte)0, (byte)0x11, sys_config.fj_no);
	 }
	/**
	 * line_num is cleared here, in hjzx_end, zhhj_end and the hjzh methods; this class assigns it
	 * no other value.
	 */
	static public void hjzx_begin(byte cen_no)//分机呼中心
	 {
		 work_fj=cen_no;
		 work_zt=105;
		 work_time=4;
		 call_err=0;
		 line_num=0;
		 quavalia_udp_command.send_command(sys_config.all_ip, (byte)18,(byte)0x75,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, work_fj, (byte)0, (byte)2, sys_config.fj_no);
	 }
	static public void hjzx_end(byte kz)//分机呼中心结束
	 {
		  // The hangup is broadcast to all_ip rather than sent to work_ip.
		  if(kz==1) //主动挂机
		  	   quavalia_udp_command.send_command(sys_config.all_ip, (byte)18,(byte)0x77, sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		  audio_net.end_play_sound();
          if(audio_net.speek_kz) 
	      audio_net.end_send_sound();
 	      work_zt=0;
 	      line_num=0;
	      video_net.end_video();
	 }
	//---------------------中心呼入户-------------------------
	static public void zhhj_ok()//中心呼户状态
	 {
    	  work_zt=7;
    	  work_time=40;
		  quavalia_udp_command.send_command(work_ip, (byte)0x22,(byte)0xe2,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, (byte)0, (byte)1, (byte)0, sys_config.fj_no);
	 }
	/**
	 * Unlike most end methods, this one leaves video running and also clears line_num.
	 */
	static public void zhhj_end(byte kz)//中心呼户结束
	 {
          if(kz==1) //主动挂机
		     quavalia_udp_command.send_command(work_ip, (byte)0x22,(byte)0xe5, sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		  if(audio_net.speek_kz)
 		  {
		   audio_net.end_play_sound();
	       audio_net.end_send_sound();
		   }
 	      work_zt=0;
 	      line_num=0;
	 }
	static public void zhhj_speek()//中心呼户对讲
	 {
  	      quavalia_udp_command.send_command(work_ip, (byte)0x22,(byte)0xe3,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
	 }
	//-------------------对讲呼户-----------------------------------
    static public void hjzh_begin(byte dd,byte tt,byte cc,byte ff)//户户对讲
     {
       	call_err=0;
       	work_zt=108;//户户对讲中
         work_time=4;
         line_num=0;
   	     work_dd=dd;
   	     work_tt=tt;
   	     work_cc=cc;
   	     work_ff=ff;
   	     work_fj=0;
    	 quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22,(byte)0xe1, work_dd,work_tt,work_cc,work_ff,sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no);
     }
    /**
     * Calls extension fj_bh inside this household by using its own address as the target; the
     * extension and this terminal's fj_no follow, then two zero bytes.
     */
    static public void hjzh_begin(byte fj_bh)//按分机号呼叫本户分机
    {
	     call_err=0;
	     work_zt=108;//户户对讲中
         work_time=4;
         line_num=0;
   	     work_dd=sys_config.dd_no;
   	     work_tt=sys_config.tt_no;
   	     work_cc=sys_config.cc_no;
   	     work_ff=sys_config.ff_no;
   	     work_fj=fj_bh;
 	     quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22,(byte)0xea,work_dd,work_tt,work_cc,work_ff, work_fj,sys_config.fj_no,(byte)0, (byte)0);
    }
    static public void hjzh_end(byte kz)//户户对讲结束
     {
		 // The hangup is broadcast to all_ip, and video is not stopped here.
		 if(kz==1) //主动挂机
	 	        quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22,(byte)0xe5, sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, (byte)0, (byte)0, (byte)0, sys_config.fj_no);
		 if(audio_net.speek_kz)
		 {
		  audio_net.end_play_sound();
	      audio_net.end_send_sound();
		 }
	      work_zt=0;
	      line_num=0;
	 }
    /**
     * Broadcasts a fixed command carrying this terminal's address and changes no state.
     */
    static public void hjdt_call()//户户呼叫
     {
		 quavalia_udp_command.send_command(sys_config.all_ip, (byte)0x22,(byte)0xcf, sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no, (byte)0,(byte)0, (byte)0, sys_config.fj_no);
	 }

	
}
