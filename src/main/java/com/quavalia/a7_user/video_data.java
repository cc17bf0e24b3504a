/*
 * Reassembles video frames from UDP packets and hands each complete frame on. A header packet
 * starts with four marker bytes and a 4-byte little-endian frame length; continuation packets are
 * appended until get_size reaches buf_size. Both receive threads in video_net feed add_video_data,
 * so it is synchronized over the shared v_zt, get_size and data. Complete frames go to
 * AYun_video_read only when ayun_myda is set and AYun_Com_GZState is positive.
 */
package com.quavalia.a7_user;

import android.os.Environment;
import android.view.SurfaceView;

import com.bunchen.android.hardcodec.AvcDecoder;
import com.quavalia.aka.yun.interface_udpvideo;
import com.quavalia.newajia.app_newajia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class video_data {
    public static interface_udpvideo AYun_video_read;
    public static app_newajia ayun_myda;
    public static byte[] data;
    public static AvcDecoder Dec=null;//视频解码器
    public static byte v_zt=0;//视频数据的状态，0等待数据帧头，1等待下一包
    public static int get_size=0;//已接收的数据大小
    public static int buf_size=0;//视频总数据缓冲的大小
    public static void init_video_data(SurfaceView dvf)
    {
    	v_zt=0;
    	get_size=0;
    	buf_size=0;
    	data=null;
    }
    public static void set_myda(app_newajia hj)//根据画面是否正常，判断对讲的心跳数据
    { ayun_myda=hj; }
    public static void set_ReadVideo_interface(interface_udpvideo ie) { AYun_video_read=ie; }
    public static void close_video_data() { 
    }
    private static int get_video_size(byte b1,byte b2,byte b3,byte b4)//取视频数据的大小
     {
       // For example, bytes 0x00, 0x10, 0x00, 0x00 give 4096.
       return (b1&0xff)|((b2&0xff)<<8)|((b3&0xff)<<16)|((b4&0xff)<<24);//4个byte按小端序组合成一个整数
     }
    public static synchronized boolean add_video_data(byte[] vin,int bsize)//收到视频数据
    {
     try
     {
      if((vin[0]==(byte)0xfa)&&(vin[1]==(byte)0xfb)&&(vin[2]==(byte)0xfc)&&(vin[3]==(byte)0xfd))//帧头包
      {
      	    v_zt=1;
            // The header's first 8 bytes are the marker and the length, so only the rest is
            // payload.
            get_size=bsize-8;
            buf_size=get_video_size(vin[4],vin[5],vin[6],vin[7]);
        //---------------创建一个缓冲区接收数据-----------------------------
            try {
                data= new byte[buf_size];
                }
            catch (OutOfMemoryError e) {
                v_zt=0;
                data=null;
                return false;
                }
        //---------------把数据给了缓冲区---------------------------
            try {
                // Returns false when the header carries more payload than the declared frame size.
                System.arraycopy(vin, 8, data, 0, get_size); 
                }
   		    catch (Exception e) {
   		    	e.printStackTrace();
   			  return false;
   			  }
      }
      else//不是帧头包
         {
           // Continuation packets are dropped unless a header has opened a frame.
           if(v_zt!=1) return false;
   		   // A packet that would overflow the buffer is rejected, and the frame stays open.
   		   if(buf_size-get_size<bsize)  return false;   	     
   		   System.arraycopy(vin, 0, data,get_size, bsize);
           get_size+=bsize;
         }
        // Also reached straight after a header, so a frame that fits one packet completes at once;
        // buf_size 100 with a 108-byte header packet gives get_size 100.
        if(get_size==buf_size)//一帧完成
         {
          if(ayun_myda!=null)
          {
            try
           {
               ayun_myda.AYun_IsRightFrameVideoData=true;
               // If AYun_video_read was never set, the resulting exception is caught below and the
               // frame flag goes false.
               if(ayun_myda.AYun_Com_GZState>0) AYun_video_read.read_video(data, data.length);
             }
            catch (IOException e) {
    		    e.printStackTrace();
    		    ayun_myda.AYun_IsRightFrameVideoData=false;
              }
           catch (Exception e) {
       	        e.printStackTrace();
       	        ayun_myda.AYun_IsRightFrameVideoData=false;
       	      }
          }
          // Back to waiting, so the next packet must be a header.
          v_zt=0;
        }
     }
     catch (Exception e) {
        e.printStackTrace();
     }
    	return true;
    }
    /**
     * Returns null when the file is missing; the path is the one video_net.save_first_video
     * writes.
     */
    public static byte[] get_first_video()//打开应用程序时的等待图像
     {
      byte[] data=null;
   	  File Data_path=new File(Environment.getExternalStorageDirectory()+"/ick_data");//打开目录
   	  if(!Data_path.exists())   Data_path.mkdir();//创建目录
   	  File infile = new File(Environment.getExternalStorageDirectory()+"/ick_data/hvga_a.dat");//打开文件
   	  if(infile.exists())//存在打开文件
   		 {
           int fsize=(int)infile.length();//取的视频总的大小
           data = new byte[fsize];//创建一个图片大小的空间
           RandomAccessFile in_v;
           try {
			    in_v= new RandomAccessFile(infile.toString(), "r");
			    in_v.read(data);//读的数据
			    in_v.close();
		        } 	   
		    catch (FileNotFoundException e) 
		        { e.printStackTrace(); }
		    catch (IOException e) 
		         { e.printStackTrace(); }
       	 }
   	  return data;
     }
}
