/*
 * Keeps the terminal's network settings and its address numbers in static fields that the call and
 * video code read when they build commands. It also derives the subnet broadcast address from the
 * IP and the mask. Init_sysip must run before any broadcast call, because that is where all_ip
 * gets set.
 */
package com.quavalia.a7_user;

import android.app.Activity;

//**********************第2部分：系统参数 ***********************************
public class sys_config {
	static public String my_ip;//IP
	static public String ym_ip;//子网掩码
	static public String all_ip;//网段IP
	static public byte dd_no;//小区编号
	static public byte tt_no;//楼栋编号
	static public byte cc_no;//单元编号
	static public byte ff_no;//分户编号
	static public byte fj_no;//终端设备分机号
	static public int speek_time=40;//无动作通话超时


	public static String getBroadcastAddress(String subnetMaskString, String ipAddress) {
		String addresses[]=ipAddress.split("\\.");
		String subnets[]=subnetMaskString.split("\\.");
		int ip[]=new int[4];
		int subnet[]=new int[4];
		ip[0]=Integer.valueOf(addresses[0]);
		ip[1]=Integer.valueOf(addresses[1]);
		ip[2]=Integer.valueOf(addresses[2]);
		ip[3]=Integer.valueOf(addresses[3]);
		subnet[0]=Integer.valueOf(subnets[0]);
		subnet[1]=Integer.valueOf(subnets[1]);
		subnet[2]=Integer.valueOf(subnets[2]);
		subnet[3]=Integer.valueOf(subnets[3]);
		subnet[0]=0xff & ~(byte) subnet[0];
		subnet[1]=0xff & ~(byte) subnet[1];
		subnet[2]=0xff & ~(byte) subnet[2];
	    subnet[3]=0xff & ~(byte) subnet[3];
	    ip[0]=ip[0] | subnet[0];
	    ip[1]=ip[1] | subnet[1];
	    ip[2]=ip[2] | subnet[2];
	    ip[3]=ip[3] | subnet[3];	
	    return String.format("%d.%d.%d.%d",ip[0],ip[1],ip[2] ,ip[3]);
	}	  
    public static void Init_sysip(String ip,String ym)//设置IP
      {
    	my_ip=ip;
    	ym_ip=ym;
    	// all_ip is the target of every broadcast request in sys_work, so it must be refreshed
    	// whenever the IP or the mask changes.
    	all_ip=getBroadcastAddress(ym_ip,my_ip);
      }
    public static void Set_user_address(byte dd,byte tt,byte cc,byte ff,byte fj)//设置用户地址
      {
	  dd_no=dd;//小区编号
	  tt_no=tt;//楼栋编号
	  cc_no=cc;//单元编号
	  ff_no=ff;//分户编号
	  fj_no=fj;//终端设备分机号
      }
    public static void Init_Decode_command(run_interface face,Activity pare)//初始化UDP接收线程
      {
    	run_udp_command.Decode_command(face,pare);
      }
    public static void Init_audio_net()//初始化音频网络
      {
	   audio_net.init_sound_socket();
      }
   
}
