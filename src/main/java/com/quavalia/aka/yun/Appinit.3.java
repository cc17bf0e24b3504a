package com.quavalia.aka.yun;
import android.os.Message;

import com.quavalia.a7_user.video_data;
import com.quavalia.newajia.app_newajia;
import java.util.Arrays;

public class Appinit
{
  //全局 上下文 实例 
  private 	app_newajia 	ayun_myda;
    
  public boolean	udpaudiolisterread_socket = false;
  public boolean	udpvideolisterread_socket = false;


private class  my_socket_udpaudiolister extends Thread {

		
		public void run()
		{
			udpaudiolisterread_socket = true;

			while (udpaudiolisterread_socket)
			{
	    		//UDP监听读取数据线程	
						
						ayun_myda.AYun_UDP_AudioBuf=UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readBroad();
						ayun_myda.AYun_UDP_AudioLen=UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
						ayun_myda.AYun_UDP_AudioDF_ipstr=UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_ip(); 
						ayun_myda.AYun_UDP_AudioDF_mip=ayun_myda.getmip(ayun_myda.AYun_UDP_AudioDF_ipstr);
						
							
					    if ((ayun_myda.AYun_UDP_AudioLen > 0)&&(ayun_myda.AYun_IsReadlyRecAudioIng) && (ayun_myda.AYun_UDP_AudioLen!= 18))//正在音频语音数据
					    {
					    
					    	if(ayun_myda.AYun_UDP_AudioLen==512)
					    	{
					    	  ayun_myda.AYun_IsTalkTongHua=true;
					    	  
					    	  if(!ayun_myda.AYun_IsRevingAudioData)
				    		   {
				    		      ayun_myda.AYun_IsRevingAudioData=true;
				    		   }
					    		
								Message msg = new Message();
								msg.what = 1;	
								UdpAudioListerRead_comm_buf.sendMessage(msg);
					    	}
					    	else
					    	{
								Message msg = new Message();
								msg.what = 2;	
								UdpAudioListerRead_comm_buf.sendMessage(msg);
								
								ayun_myda.AYun_IsTalkTongHua=false;
								//清空音频数据
								ayun_myda.AYun_audio_len=0;
								Arrays.fill(ayun_myda.AYun_UDP_AudioBuf, (byte) 0);
							}
					    	
					    }
						else if ((ayun_myda.AYun_UDP_AudioLen > 0) && (ayun_myda.AYun_UDP_AudioLen== 18) && (!ayun_myda.AYun_IsReadlyRecAudioIng)) //正在接受命令数据
					   { 
							app_newajia.bytesToHexString(ayun_myda.AYun_UDP_AudioBuf, ayun_myda.AYun_UDP_AudioLen);							
							
							//校验和: 除最后一字节外所有字节之和的低8位
							int sum = 0;
							
				            for (int j = 0; j < ayun_myda.AYun_UDP_AudioLen - 1; ++j) {
				                sum = sum + (ayun_myda.AYun_UDP_AudioBuf[j] & 0xFF);
				            }
				            sum = (sum & 0xFF);
				            
				            int recsum = ayun_myda.get8_btoi(ayun_myda.AYun_UDP_AudioBuf[ayun_myda.AYun_UDP_AudioLen - 1]);
				            
				            
				            if(ayun_myda.AYun_UDP_AudioBuf[0] == ayun_myda.AYun_RecCloudComHead0
				            		&& ayun_myda.AYun_UDP_AudioBuf[1] == ayun_myda.AYun_RecCloudComHead1
				            		&& sum == recsum
				            		&& recsum > 0
				            		&& sum > 0)
							{
				            int mtype = (int)(ayun_myda.AYun_UDP_AudioBuf[2] & 0xFF);
				            int mip = (int)(ayun_myda.AYun_UDP_AudioBuf[3] & 0xFF);
							
										if(mtype == 18)
										{
												if(mip == 167 )//ip A7
										        {
														if(!ayun_myda.AYun_UDPComRecvAudioOnlyA7)
										  		 		{
														 			ayun_myda.AYun_UDPComRecvAudioOnlyA7=true;														
																	
																	int ih_0 = (int)(ayun_myda.AYun_UDP_AudioBuf[4] & 0xFF);
																	int ih_1 = (int)(ayun_myda.AYun_UDP_AudioBuf[5] & 0xFF);
																	int ih_2 = (int)(ayun_myda.AYun_UDP_AudioBuf[6] & 0xFF);
																	int ih_3 = (int)(ayun_myda.AYun_UDP_AudioBuf[7] & 0xFF);		
																	
																	int port_int = (ayun_myda.get16_btoi(ayun_myda.AYun_UDP_AudioBuf[9],ayun_myda.AYun_UDP_AudioBuf[8]));	
																	
																	String ip_addr="";	
																	
																	String my0 = String.valueOf(ih_0);
																	String my1 = String.valueOf(ih_1);
																	String my2 = String.valueOf(ih_2);
																	String my3 = String.valueOf(ih_3);
																	
																	ip_addr=my0+ayun_myda.AYun_Dian_Str+my1+ayun_myda.AYun_Dian_Str+my2+ayun_myda.AYun_Dian_Str+my3;
																	
																	ayun_myda.AYun_AudioServerAddr=ip_addr;
																	ayun_myda.AYun_AudioPortint=port_int;	
																	
														  		 	ayun_myda.AYun_IsAudioHoleOK=true;
												 					
												 					Message msg = new Message();
																	msg.what = 3;	// 当接收到succeed标志成功后，改变连接状态																							
																	UdpAudioListerRead_comm_buf.sendMessage(msg);
										 					}
											      }
										 }
							}
					   }
			}
			
			
		}
    
    
   	}

private class  my_socket_udpvideolister extends Thread {

		
		public void run()
		{
			udpvideolisterread_socket = true;

			while (udpvideolisterread_socket)
			{
	    		//UDP监听读取数据线程	
						
						ayun_myda.AYun_UDP_VideoBuf=UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readBroad();
						ayun_myda.AYun_UDP_VideoLen=UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
						ayun_myda.AYun_UDP_VideoDF_ipstr=UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_ip(); 
						ayun_myda.AYun_UDP_VideoDF_mip=ayun_myda.getmip(ayun_myda.AYun_UDP_VideoDF_ipstr);
						
							
					    if ((ayun_myda.AYun_UDP_VideoLen > 0)&&(ayun_myda.AYun_IsReadlyRecVideoIng)  )//正在接受视频语音数据
					    {
					           
							      try {
							    	   if (video_data.add_video_data(ayun_myda.AYun_UDP_VideoBuf, ayun_myda.AYun_UDP_VideoLen)==false)
							    	   {   
							    		   Message msg = new Message();
										   msg.what = 8;	// 当前缓存视频满了				
										   UdpVideoListerRead_comm_buf.sendMessage(msg); 
							    	   }
							    	   else
							    	   {   //考虑帧头封包的现象
							    		   
								    		  int rec_frame_linkmininit=ayun_myda.get_udpframesize(ayun_myda.AYun_UDP_VideoBuf[4], ayun_myda.AYun_UDP_VideoBuf[5], ayun_myda.AYun_UDP_VideoBuf[6], ayun_myda.AYun_UDP_VideoBuf[7]);
								    		  
								    		  if(rec_frame_linkmininit>18)
								    		  {
										    		  if (!ayun_myda.AYun_IsRevingVideoData )
										    		  {
														ayun_myda.AYun_IsRevingVideoData=true;
										   		   } 
									      }
							    	   }
							       } catch (Exception e) {
										        e.printStackTrace();
										    }
					    }
						if ((ayun_myda.AYun_UDP_VideoLen > 0) && (ayun_myda.AYun_UDP_VideoLen== 18) && (!ayun_myda.AYun_IsReadlyRecVideoIng)) //正在接受命令数据
					   { 
							app_newajia.bytesToHexString(ayun_myda.AYun_UDP_VideoBuf, ayun_myda.AYun_UDP_VideoLen);							
							
							//校验和: 除最后一字节外所有字节之和的低8位
							int sum = 0;
							
				            for (int j = 0; j < ayun_myda.AYun_UDP_VideoLen - 1; ++j) {
				                sum = sum + (ayun_myda.AYun_UDP_VideoBuf[j] & 0xFF);
				            }
				            sum = (sum & 0xFF);
				            
				            int recsum = ayun_myda.get8_btoi(ayun_myda.AYun_UDP_VideoBuf[ayun_myda.AYun_UDP_VideoLen - 1]);
				            
				            
				            if(ayun_myda.AYun_UDP_VideoBuf[0] == ayun_myda.AYun_RecCloudComHead0
				            		&& ayun_myda.AYun_UDP_VideoBuf[1] == ayun_myda.AYun_RecCloudComHead1
				            		&& sum == recsum
				            		&& recsum > 0
				            		&& sum > 0)
							{
				            int mtype = (int)(ayun_myda.AYun_UDP_VideoBuf[2] & 0xFF);
				            int mip = (int)(ayun_myda.AYun_UDP_VideoBuf[3] & 0xFF);
							
										if(mtype == 18)
										{
												if(mip == 167 )//ip A7
										        {
														if(!ayun_myda.AYun_UDPComRecvVideoOnlyA7)
										  		 		{
														 			ayun_myda.AYun_UDPComRecvVideoOnlyA7=true;														
																	
																	int ih_0 = (int)(ayun_myda.AYun_UDP_VideoBuf[4] & 0xFF);
																	int ih_1 = (int)(ayun_myda.AYun_UDP_VideoBuf[5] & 0xFF);
																	int ih_2 = (int)(ayun_myda.AYun_UDP_VideoBuf[6] & 0xFF);
																	int ih_3 = (int)(ayun_myda.AYun_UDP_VideoBuf[7] & 0xFF);		
																	
																	int port_int = (ayun_myda.get16_btoi(ayun_myda.AYun_UDP_VideoBuf[9],ayun_myda.AYun_UDP_VideoBuf[8]));	
																	
																	String ip_addr="";	
																	
																	String my0 = String.valueOf(ih_0);
																	String my1 = String.valueOf(ih_1);
																	String my2 = String.valueOf(ih_2);
																	String my3 = String.valueOf(ih_3);
																	
																	ip_addr=my0+ayun_myda.AYun_Dian_Str+my1+ayun_myda.AYun_Dian_Str+my2+ayun_myda.AYun_Dian_Str+my3;
																	
																	ayun_myda.AYun_VideoServerAddr=ip_addr;
																	ayun_myda.AYun_VideoPortint=port_int;	
																	
														  		 	ayun_myda.AYun_IsVideoHoleOK=true;
												 					
												 					Message msg = new Message();
																	msg.what = 2;	// 当接收到succeed标志成功后，改变连接状态																							
																	UdpVideoListerRead_comm_buf.sendMessage(msg);
										 					}
											      }
										 }
							}
					   }
							
					   	}
			}
			
			
		
    
    
   	}	

}
