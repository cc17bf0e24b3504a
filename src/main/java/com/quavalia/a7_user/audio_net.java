/*
 * Streams two-way voice over UDP port 8160. init_sound_socket opens one socket, and both threads
 * share it. beg_play_sound starts a thread that receives 160-byte G.711 u-law packets, decodes
 * them and plays them on the voice-call stream. send_sound starts a thread that records the
 * microphone, encodes 320-byte PCM blocks into 160-byte packets and sends them to the peer. The
 * socket must be open before either thread starts, and the end methods only set flags, so each
 * thread stops after its current blocking call returns.
 */
package com.quavalia.a7_user;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.quavalia.newajia.yuncall.soundg711;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class audio_net {
	
	/**
	 * Both threads use this socket. Its 1 s receive timeout lets the play loop recheck its stop
	 * flags about once a second even when no packets arrive.
	 */
	static DatagramSocket g711_socket=null;    //g711用的socket
	private static int frequence = 8000;  
	private static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO; 
	private static int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;	    //无压缩声音值
	static InetAddress user_ip;  //对方ip地址

	static audio_net.play_sound_thread play_sound;     //播放线程
	static audio_net.send_sound_thread send_sound;     //发送线程
	
	
	static{
        // Runs once when the class is initialised, so the native library is loaded before any
        // thread calls into soundg711.
        System.loadLibrary("soundg711");
    }
	
	
	//接收声音线程
	private static class play_sound_thread extends Thread{
		
		public volatile boolean play_kz;    //播放开关
		private volatile boolean stop_req;
		public play_sound_thread(){
			play_kz=false;
		}
		public void stop_run(){
			stop_req=true;
			play_kz=false;
		}
		@Override
		public void run() {
			DatagramPacket udpPacket;
			byte[] data = new byte[1024];
			if(play_kz) return ;
			udpPacket = new DatagramPacket(data, data.length);
			//开始播放声音
			int baseZuXiaoJiShengZi = AudioTrack.getMinBufferSize(frequence,channelConfig, audioEncoding);
		    AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, frequence, channelConfig, audioEncoding,baseZuXiaoJiShengZi,AudioTrack.MODE_STREAM);
		    track.play();//开始播放  
			byte[] pcmbuf= new byte[2048];
			play_kz=true;
			// Writes 1024 zero bytes (512 16-bit samples, 64 ms at 8000 Hz) before the loop, so
			// playback starts with silence.
			track.write(pcmbuf, 0, 1024);
			
			
			while(play_kz && !stop_req){ 
				try {
					g711_socket.receive(udpPacket);  //接收数据
					// Only 160-byte packets pass. At 8000 Hz with one u-law byte per sample, that
					// is 20 ms, which matches what the send thread emits.
					if(udpPacket.getLength()!=160) {
						continue;
					}
					byte[] m=Arrays.copyOf(udpPacket.getData(), udpPacket.getLength());
					// While sys_work.work_zt is 0, packets are still received and then dropped, so
					// the socket keeps being drained.
					if(sys_work.work_zt==0) continue;
					if(m.length==0) continue;
					 // The return value is used as the number of PCM bytes to write from pcmbuf.
					 int kg=soundg711.g711u_decode(pcmbuf, m, m.length);//解码
			         track.write(pcmbuf ,0 ,kg);//通过音频流在喇叭播放出来  
			          
				} catch (IOException e) {
					// A receive timeout also lands here, because SocketTimeoutException is an
					// IOException, and the loop then goes round to test the flags again.
					e.printStackTrace();
				}	
				
			}
			track.stop();//播放停止   
			track.release();//释放资源 

			
			
		}
		
	}
	
	
	
	
	
	//发送声音线程
	
	private static class send_sound_thread extends Thread{
		
		public volatile boolean send_kz;    //发送开关
		private volatile boolean stop_req;
		public send_sound_thread(){
			send_kz=false;
		}
		public void stop_run(){
			stop_req=true;
			send_kz=false;
		}
		@Override
		public void run() {
			AudioRecord record;
			if(send_kz) return ;
			byte[] pcm_buf;
			byte[] g711_buf;
	        byte[] ls_pcm_buf;
	        int lsck=1;
			int buflen = AudioRecord.getMinBufferSize(frequence, channelConfig,audioEncoding);
	        // If the device minimum is above 320 bytes, each read is 1280 bytes split into lsck=4
	        // blocks; otherwise each read is one 320-byte block. A 320-byte block is 160 16-bit
	        // samples (20 ms) and is encoded into one 160-byte packet. For example, a minimum of
	        // 640 gives 1280-byte reads and 4 packets per read.
	        if(buflen>320){
	        	buflen=1280;
	        	lsck=4;
	        	record = new AudioRecord(MediaRecorder.AudioSource.MIC, frequence,channelConfig, audioEncoding, buflen);  
	            pcm_buf= new byte[buflen];  
	            g711_buf= new byte[160];
	            ls_pcm_buf= new byte[320];
	            
	        }
	        else{
	        	buflen=320;
	        	record = new AudioRecord(MediaRecorder.AudioSource.MIC, frequence,channelConfig, audioEncoding, buflen);
	            pcm_buf= new byte[buflen];  
	            g711_buf= new byte[160]; 
	            ls_pcm_buf= new byte[320];
	        }
	        try {
	        	record.startRecording();  
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} //开始录音
	      
	        // If startRecording threw or did not start recording, the recorder is released and the
	        // thread ends without setting send_kz.
	        if(record.getRecordingState()!=AudioRecord.RECORDSTATE_RECORDING){
	        	record.release();
	        	return;
	        }
	        send_kz=true;
			while(send_kz && !stop_req){ 
			    record.read(pcm_buf, 0, pcm_buf.length);
			    for(int j=0;j<lsck;j++)  {
			        //数组拷贝
			        System.arraycopy(pcm_buf, j*320, ls_pcm_buf, 0, 320);
			        soundg711.g711u_encodek(g711_buf, ls_pcm_buf, ls_pcm_buf.length);
				    // The packet goes to port 8160 on the peer, the same port this side listens
				    // on.
				    DatagramPacket packet = new  DatagramPacket(g711_buf,g711_buf.length,user_ip,8160);
		        	try {
						g711_socket.send(packet);
					} catch (Exception e) {
						e.printStackTrace();
					}
			        
			    }
			    	
			      
			}	
			try {
				record.stop(); 
				record.release();  
	             }
	        catch (Exception e) { 
				e.printStackTrace(); 
			}
		

	            
			
		}
		
	}	
		
	/**
	 * Binds UDP port 8160. On SocketException the error is printed and g711_socket keeps its
	 * previous value.
	 */
	public static void init_sound_socket(){
		try {
			g711_socket = new DatagramSocket(8160);       //监听8160声音端口
			g711_socket.setSoTimeout(1000);    //1000ms
		} catch (SocketException e) {
			e.printStackTrace();
		}
	
	}	
	
	public static void close_sound_sock(){
		if(g711_socket!=null){
			g711_socket.close();
			g711_socket=null;
		}
	
	}	
		
	
	static boolean isRecording=false;		
	/**
	 * Each call creates a new thread and replaces play_sound, so end_play_sound reaches only the
	 * most recent one.
	 */
	public static void beg_play_sound(){
		play_sound=new play_sound_thread();  //创建线程
		play_sound.start();   		  //打开线程
	}
	
	public static void end_play_sound(){
		if(play_sound!=null) play_sound.stop_run();
	}
	
	
	static boolean speek_kz=false;   //讲话开关
	/**
	 * speek_kz allows one sender at a time. If the host does not resolve, no thread starts and
	 * speek_kz stays false, so a later call can retry.
	 */
	public static void send_sound(String uip){
		if(speek_kz) return ;
		try {
			user_ip=InetAddress.getByName(uip);
			send_sound=new send_sound_thread();  //创建线程
			speek_kz=true;
			send_sound.start();
			
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
	   
	}
	
	/**
	 * speek_kz is cleared at once, while the old thread leaves its loop only after its current
	 * read, so a new send_sound can start before the old one finishes.
	 */
	public static void end_send_sound(){
		if(speek_kz){
			send_sound.stop_run();
			speek_kz=false;
		}
	}
	
	
	
}
