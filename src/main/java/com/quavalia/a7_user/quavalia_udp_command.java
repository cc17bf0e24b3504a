/*
 * Exchanges 14-byte control commands over UDP port 8168. init_command binds the port and starts a
 * receiver thread. That thread checks each datagram's header and checksum, drops frames from this
 * device's own address (sys_config.my_ip) and appends the rest to the caller's list. send_command
 * builds a frame whose checksum is keyed on the local address and sends it on a short-lived thread
 * through the same socket. init_command must therefore run before any send.
 */
package com.quavalia.a7_user;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;

public class quavalia_udp_command {
	
	static DatagramSocket socket = null;    //udp用的socket

	static int Dt_sou_port=8601;
	static int Dt_des_port=8602;
	
	/**
	 * Holds one received command: its raw bytes and the sender address as a dotted string.
	 */
	public static class quavalia_com_type{
		byte[] comm;
		String fromip;
	}
	
	
	/**
	 * This is the list object passed to init_command. The receiver thread appends
	 * quavalia_com_type items to it, and the caller reads them.
	 */
	private static LinkedList list_buf;  //链表缓冲区
	
	
	
	public static void init_command(LinkedList list_com){
		    try {
		    	list_buf=list_com;
		    	// No receive timeout is set, so the thread blocks in receive until a packet
		    	// arrives or the socket is closed.
		    	socket=new DatagramSocket(8168);        //建立监听端8168
		    	getcom_thread getcom_pro = new getcom_thread(); //创建接收线程实例  		  
		    	getcom_pro.start();
		    	
		    }catch (SocketException e) {
			     e.printStackTrace();
		    }
		
	
	}	
	
	
	public static class getcom_thread extends Thread {//创建线程 
		DatagramPacket udpPacket = null;
		byte[] data = new byte[128];

		/**
		 * Frame layout: byte 0 is 0xff, byte 1 is 0xfa or 0xfb, bytes 2..11 are the payload and
		 * bytes 12..13 are a checksum, high byte first. The checksum is keyed on mip, the last
		 * octet of the sender address, and for each payload byte b it computes bb = (bb + b + mip)
		 * * mip. For example, mip 2 with ten zero bytes gives 4, 12, 28 ... 4092 = 0x0FFC, so
		 * bytes 12..13 must be 0x0F and 0xFC. Int overflow does not change the result, because
		 * only the low 16 bits are compared.
		 */
		public boolean test_command(quavalia_com_type rec){
			if(rec.comm.length!=14) return false;
			if(rec.comm[0]!=(byte)0xff){
				return false;
			}
			if((rec.comm[1]!=(byte)0xfa)&&(rec.comm[1]!=(byte)0xfb)){
				return false;
			}
			 
			 int mip=get_key_mip(rec.fromip);
			 int bb=0; 
			 for(int i=2;i<12;i++){
				 bb=bb+(rec.comm[i]&0xff);
				 bb=bb+mip;
				 bb=bb*mip;
				 
	    	}  
			 bb=bb&0xffff;
	    	 byte lsz1=(byte) ((bb>>8)&0xff);
	    	 byte lsz2=(byte) (bb&0xff);
	    	 
	    	 if(lsz1==rec.comm[12]){
	    		 if(lsz2==rec.comm[13]){
	    			 return true;
	    		 }
	    	 }
	    	
        
			return false;
			 
		}
		
		
		
		@Override 
	
	    public void run() { 
	    	udpPacket = new DatagramPacket(data, data.length);
	    	Log.i("AKA", "start get com");
	    	while(true) {
	    	  try {
	    		  socket.receive(udpPacket);
	    	   } 
	    	    catch (IOException e) {
	    		  e.printStackTrace();
	    		  // A closed socket ends the thread; any other receive error is retried.
	    		  if(socket.isClosed()) return;
	    		  continue;
	    	 
	    	   }
	    	   //处理数据 
	    	   
	    	   quavalia_com_type rec= new quavalia_com_type();
	    	   
               rec.comm=Arrays.copyOf(udpPacket.getData(), udpPacket.getLength());
               // For a received packet the host-name part of toString is empty, so substring(1)
               // drops the leading slash and leaves the dotted address.
               rec.fromip=udpPacket.getAddress().toString().substring(1);
               if(test_command(rec)){   //判断正确和非
            	 //查看是否自身命令
            	   if(!rec.fromip.equals(sys_config.my_ip)){
	            	   list_buf.add(rec);
            	   }
            	   else{
            	      System.out.printf("错误命令! \n");
            	   }
               }
               else{
            	   System.out.printf("错误命令! \n");
               }
    	 
	     	}
	    }
	}
		
    /**
     * Returns the first address, in interface enumeration order, that is neither IPv6 nor
     * 127.0.0.1. Returns null if there is none or if listing the interfaces fails.
     */
    public static String getHostIP() {
      String hostIp = null;
       try {
           Enumeration nis = NetworkInterface.getNetworkInterfaces();
           InetAddress ia = null;
           while (nis.hasMoreElements()) {
           
           	NetworkInterface ni = (NetworkInterface) nis.nextElement();
               Enumeration<InetAddress> ias = ni.getInetAddresses();
               while (ias.hasMoreElements()) {
               ia = ias.nextElement();
               if (ia instanceof Inet6Address) {
                   continue;
               }
           	
               String ip = ia.getHostAddress();
               if (!"127.0.0.1".equals(ip)) {
                   hostIp = ia.getHostAddress();
                   return hostIp;
               }
           }
         }
          } catch (SocketException e) {
          
           Log.i("net_dbg", "SocketException");
           e.printStackTrace();
           }
           return hostIp;
        
    }
	
	
	
	
    //得到ip最后一个字节
	static int get_key_mip(String gip){
		String[] sp=gip.split("\\.");    //区分ip
    	if(sp.length!=4){
    		return 0;
    	}		
    	int mip=Integer.parseInt(sp[3]);   //最后一位
    	return mip;

	}
	
	//发送命令
	public static void send_command(  String ipaddress,
			                          byte cmd1,byte cmd2,byte cmd3,
                                      byte cmd4,byte cmd5,byte cmd6,
                                      byte cmd7,byte cmd8,byte cmd9,
                                      byte cmd10)
	{
		 // Outgoing frames always carry 0xfa in byte 1, although test_command also accepts 0xfb.
		 byte[] send_buf= new byte[14]; 
		 send_buf[0]=(byte) 0xff;
		 send_buf[1]=(byte) 0xfa;
		 send_buf[2]=cmd1;
		 send_buf[3]=cmd2;
		 send_buf[4]=cmd3;
		 send_buf[5]=cmd4;
		 send_buf[6]=cmd5;
		 send_buf[7]=cmd6;
		 send_buf[8]=cmd7;
		 send_buf[9]=cmd8;
		 send_buf[10]=cmd9;
		 send_buf[11]=cmd10;
    	 String getipString=sys_config.my_ip;   //取本地ipaddress
    	 int bb=0;
    	 // The checksum is keyed on this device's own address, because the receiver recomputes it
    	 // from the sender address it sees.
    	 int mip=get_key_mip(getipString);
    	 System.out.print(String.format("mip:%x", mip));
    	 Log.i("cmd_dbg",String.format("mip:%x", mip));
    	 for(int i=2;i<12;i++){
				 bb=bb+(send_buf[i]&0xff);
				 bb=bb+(mip&0xff);
				 bb=bb*mip;
				 
	    	}
    	 // The 0xff masks give the same two bytes that test_command compares after masking with
    	 // 0xffff.
    	 byte lsz1=(byte) ((bb>>8)&0xff);
    	 byte lsz2=(byte) (bb&0xff);
    	 send_buf[12]=lsz1;
    	 send_buf[13]=lsz2;
						    	 
		 // Each command gets its own thread, so the send runs off the calling thread.
		 Send_thread sss=new Send_thread();
		 
		 sss.init_send(send_buf,ipaddress);
		 sss.start();
				 
	}
	
	public static class Send_thread extends Thread{
		
		DatagramPacket packet=null;
		/**
		 * init_send must be called before start. If the address does not resolve, packet stays
		 * null and run sends nothing.
		 */
		public void init_send(byte[] send_byte,String ipaddress){
			try {
				 packet = new  DatagramPacket(send_byte,send_byte.length,InetAddress.getByName(ipaddress),8168);
			 } catch (UnknownHostException e) {
				e.printStackTrace();
			 }
		}
		@Override 
	
		public void run() { 
		    if(packet==null) return;
		    try {
		    	// Uses the socket from init_command, so the frame leaves from port 8168 and goes
		    	// to port 8168 on the target.
		    	socket.send(packet);              //发送
			} catch (IOException e) {
				e.printStackTrace();
			 }   
		}
    }
	
}
