/*
 * Receives video on two threads: one on a unicast socket at sys_work.alone_port and one on a
 * multicast socket joined to sys_work.mcase_ip at mcase_port. Each thread passes every non-empty
 * packet to video_data.add_video_data. play_video resets reassembly and starts both threads;
 * end_video only asks them to stop. Each thread closes its own socket once its loop ends.
 */
package com.quavalia.a7_user;

import android.os.Environment;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class video_net {
    //----------------创建两个获取视频的线程------------------------
	static MulticastSocket mcase_socket=null;//组播视频的端口
	static DatagramSocket alone_socket=null;//单独连接的端口
	static get_mcase_thread  get_mcase;
	static get_alone_thread  get_alone;
	private static class get_alone_thread extends Thread {//接收单独视频的线程
	  public volatile boolean play_kz;
	  private volatile boolean stop_req;
	public get_alone_thread() 
	{
		play_kz=false;   
	}
	public void stop_run()//停止传输视频
	{
		   stop_req=true;
		   play_kz=false;   
	}
	@Override
	public void run()
	{
      // 32 KB per receive; bytes beyond that in a larger datagram are discarded by the socket.
      byte[] data = new byte[128*256];//申请了32K个空间
	  DatagramPacket udpPacket = new DatagramPacket(data,data.length);//准备收视频的包
	  if(play_kz) return;
	  if(init_alone_socket())
	  {
	  play_kz=true;
	  // stop_req keeps a stop request effective even if stop_run ran before play_kz was set to
	  // true just above.
	  while(play_kz && !stop_req)
		{
		try
		  {
		     // Blocks for at most one second because of the socket timeout, so the loop checks the
		     // stop flags about once a second; timeouts land in the catch below.
		     alone_socket.receive(udpPacket);//收包
		     if(udpPacket.getLength()>0)//是视频帧
		       video_data.add_video_data(udpPacket.getData(), udpPacket.getLength());//放到一个空间存好
		  }
		catch (Exception e) {
			   e.printStackTrace();
			  }   
		}
	  }
		// Also runs when socket setup failed, in which case the socket is null and nothing
		// happens.
		close_alone_socket();
	}
    }
	private static class get_mcase_thread extends Thread {//接收组播视频的线程
	  public volatile boolean play_kz;
	  private volatile boolean stop_req;
	public get_mcase_thread()
	{
		play_kz=false;   
	}
	public void stop_run()//停止传输视频
	{
		   stop_req=true;
		   play_kz=false;   
	}
	@Override
	public void run()
	{
      byte[] data = new byte[128*256];//申请了32K个空间
	  DatagramPacket udpPacket = new DatagramPacket(data,data.length);//准备收视频的包
	  if(play_kz) return;
	  if(init_mcase_socket())
	  {
	  play_kz=true;
	  while(play_kz && !stop_req)
		{
		try
		  {
		     mcase_socket.receive(udpPacket);//收包
		     if(udpPacket.getLength()>0)//是视频帧
		       video_data.add_video_data(udpPacket.getData(), udpPacket.getLength());//放到一个空间存好
		  }
		catch (Exception e) {
			   e.printStackTrace();
			  }   
		}
	  }
		close_mcase_socket();
	}
    }
	static public void set_video_dec()//设置解码
	{
	}
	static public boolean init_alone_socket()//初始化单独视频的接收端口
	{
	try {
		 // Binding fails while an earlier thread still holds the port; the thread then exits
		 // without receiving anything.
		 alone_socket = new DatagramSocket(sys_work.alone_port);
		 alone_socket.setSoTimeout(1000);
	    } 
	catch (SocketException e) {
	     e.printStackTrace();
	     return false;
	    }
	 return true;
	}
	static public void close_alone_socket() 
	{
	  if(alone_socket!=null)
	   {
	     alone_socket.close();
	     alone_socket=null;
	   }
	}
	static public boolean init_mcase_socket()// 组播视频的端口号
	{
	try {
		mcase_socket  = new MulticastSocket(sys_work.mcase_port);
		mcase_socket.setSoTimeout(1000); 	
		InetAddress maddress = InetAddress.getByName(sys_work.mcase_ip); 
        mcase_socket.joinGroup(maddress);
	    } 
	catch (IOException  e) {
	     e.printStackTrace();
	     return false;
	    }
	return true;
	}
	static public void close_mcase_socket() 
	{
	  if(mcase_socket!=null)
	   {
	     mcase_socket.close();
	     mcase_socket=null;
	   }
	}
	/**
	 * Overwrites the file that video_data.get_first_video reads.
	 */
	private static void save_first_video(byte[] v)//保存第一次收的视频图像
 	 {
   	  File Data_path=new File(Environment.getExternalStorageDirectory()+"/ick_data");
   	  if(!Data_path.exists())  Data_path.mkdir();
   	  File outfile = new File(Environment.getExternalStorageDirectory()+"/ick_data/hvga_a.dat");
   	  RandomAccessFile out_v;
	  try {
	    	   outfile.createNewFile();
		       out_v= new RandomAccessFile(outfile.toString(), "rw");
	    	   out_v.write(v);
	    	   out_v.close();
		     }
			catch (IOException e) 
		     { e.printStackTrace(); }
 	 }
	//-----------------------下面是调用视频的类---------------------------
	static public void play_video(SurfaceView sfv)
	{
    	// Clears any half-built frame so the new session does not continue it.
    	video_data.init_video_data(sfv);
    	get_alone=new get_alone_thread();//接收单独视频的线程
    	get_alone.start();//开启单独的视频接收
    	get_mcase=new get_mcase_thread();//接收组播视频的线程
    	get_mcase.start();
	}
	static public void end_video()
	{
		 // Returns without waiting; the threads close their sockets within about one timeout, so
		 // an immediate restart can fail to bind.
		 if(get_alone!=null) get_alone.stop_run();
		 if(get_mcase!=null) get_mcase.stop_run();
		 video_data.close_video_data();
	}
}
