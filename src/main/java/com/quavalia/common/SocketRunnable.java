/*
 * Runs a TCP client that connects when run() is called, reports every status change and each
 * received text to the Handler passed to setmHandler, and sends text or a periodic JSON ping over
 * the same socket. Reads happen on an Inx thread; each chunk is appended to readdatas on
 * LoadMode_Handler's thread, and a 150 ms timer restarted on every chunk flushes the buffer once
 * the data stops arriving. The flush splits back-to-back JSON objects and forwards each one.
 * setmHandler must come before run(), and sendBeatData or sendStrSocket only succeed after a
 * connection exists.
 */
package com.quavalia.common;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

public class SocketRunnable implements Runnable{
	
	private ISocketCallback callback;
	private String Tag_SocketRunnable="SocketRunnable";
	private final String huichehuanhang="\r\n";
	/**
	 * Values used as Message.what for each event; they stay 0 until setmHandler assigns them.
	 */
	private int MSG_CONSUCCESS,MSG_CONNTFAILD,MSG_DISCONNECT,MSG_SENDFAIILD,MSG_REVCEIDATA,MSG_REVCFAIILD,MSG_SOCKTERROR;
	private Handler mHandler;
	/**
	 * Holds chunks received since the last flush; both appends and the flush run on
	 * LoadMode_Handler's thread, so no lock is taken.
	 */
	private String readdatas="";
	private Timer timer = new Timer();
	private Timer timer_senddata = new Timer();
	private TimerTask task_senddata;
	private int senddata_overtimes=2000;
	
	private Timer mT_WaitRecvDataOverTime=null;
	private WaitRecvDataOverTime mTask_WaitRecvDataOverTime=null;
	private int AYunTime_WaitRecvDataOverTime = 150;
	/**
	 * Counts non-empty chunks received since the last flush; the flush resets it to 0.
	 */
	private int overtimes = 0;
	/**
	 * Fires on the timer thread and only posts a message, so the buffer is split on the same
	 * thread that appends to it.
	 */
	public class WaitRecvDataOverTime extends TimerTask {
		
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			  
			LoadMode_Handler.sendMessage(msg);
		}
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * that thread must have a Looper.
	 */
	public Handler LoadMode_Handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 1:
            	//如果超时（无论成功与否，都需要去处理掉本组事件）
            	String pl="";
    				// Every backslash is removed before splitting, which turns escaped quotes into
    				// plain quotes.
    				readdatas=readdatas.replace("\\", ""); 
    				// For {"a":1}{"b":2}{"c":3} the first pass sends {"a":1} and keeps
    				// {"b":2}{"c":3}, the next pass sends {"b":2}, and {"c":3} is sent after the
    				// loop; a boundary at index 0 is not split.
    				while(readdatas.indexOf("}{")>0) { //拆分连续多个json串 
    					
    					pl=readdatas.substring(0, readdatas.indexOf("}{")+1);
    					readdatas=readdatas.substring(readdatas.indexOf("}{")+1);
    					setMessage(pl, MSG_REVCEIDATA);
    				}
    				setMessage(readdatas, MSG_REVCEIDATA);
    				overtimes=0;
    				readdatas="";
            	break;
            }
        }
    };		
    
	/**
	 * Cancels any pending flush and schedules a new one, so the flush runs only after 150 ms pass
	 * without a new chunk.
	 */
	public void StartdownloadnewiconTimer() {
		try {
			if(mT_WaitRecvDataOverTime!=null) {
				if(mTask_WaitRecvDataOverTime!=null)
					mTask_WaitRecvDataOverTime.cancel();
				mTask_WaitRecvDataOverTime=new WaitRecvDataOverTime();
				mT_WaitRecvDataOverTime.schedule(mTask_WaitRecvDataOverTime, AYunTime_WaitRecvDataOverTime);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}	    
	public SocketRunnable() {
		
		overtimes = 0;
		readdatas="";
		// A daemon timer, so a pending flush does not keep the process alive.
		if(mT_WaitRecvDataOverTime==null)
			mT_WaitRecvDataOverTime=new Timer(true);			
	}

	/**
	 * Must run before anything that calls setMessage, because that method dereferences mHandler.
	 */
	public void setmHandler(int msg_consuccess,int msg_conntfaild,int msg_disconnect,int msg_sendfaiild,int msg_revceidata,int msg_revcfaiild,int msg_socktorerror,Handler mhandler){
		this.MSG_CONSUCCESS =msg_consuccess;
		this.MSG_CONNTFAILD =msg_conntfaild;
		this.MSG_DISCONNECT =msg_disconnect;
		this.MSG_SENDFAIILD =msg_sendfaiild;
		this.MSG_REVCEIDATA =msg_revceidata;
		this.MSG_REVCFAIILD =msg_revcfaiild;
		this.MSG_SOCKTERROR =msg_socktorerror;
		this.mHandler =mhandler;
		
		
		
	}
	public void setISocketCallback(ISocketCallback callback){
		this.callback=callback;
	}
    /**
     * Volatile because the reader thread, send threads and heartbeat timer all read these while
     * run() and disSocket replace them.
     */
    private volatile Socket sock;
    private volatile OutputStream outx;
    private volatile InputStream inx;
    private volatile boolean isConnect=true;
	private String token="";
	public void settoken(String tokenstr){
		token=tokenstr;
	}
    private String IP="server.example";
    private int PORT = 60000;

    
	public void setSocketIP(String ipaddr){
		IP=ipaddr;
	}
	public void setSocketPORT(int PORT){
		this.PORT=PORT;
	}
	
	/**
	 * Writes on a new thread after a 1 s pause as UTF-8; a null or closed stream lands in the
	 * catch and reports MSG_SENDFAIILD.
	 */
	public void sendStrSocket(final String senddata){

        new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
					
					String str = senddata;
	                outx.write(str.getBytes("utf-8"));
				} catch (Exception e) {
					setMessage("数据发送异常",MSG_SENDFAIILD);
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public void setMessage(String obj,int arg1){
		Message message=new Message();
		message.arg1=arg1;
		message.obj=obj;
		// The event code becomes what and the text becomes obj on the message sent to mHandler.
		mHandler.obtainMessage(arg1, obj).sendToTarget();
	}
	public void disSocket(){
		// Clearing the flag first stops the reader loop, and releaseSocket stops the heartbeat
		// before the streams close.
		isConnect=false;
		releaseSocket();
		if(sock!=null){
			try {
				sock.close();
				if(outx!=null) outx.close();
				if(inx!=null) inx.close();
				isConnect=false;
			} catch (Exception e) {
				setMessage("断开连接时发生错误",MSG_DISCONNECT);
				e.printStackTrace();
			} finally {
				sock=null;
			}
		}
	}
	private TimerTask task;
	/**
	 * Recreates the timer if releaseSocket discarded it, and builds the ping task only when none
	 * exists.
	 */
	public void sendBeatData(){
		if(timer==null)
			 timer = new Timer();
		if(task==null){
			task =new TimerTask() {
			     @Override
			     public void run() {
			         try{
			        	 
			        	 	JSONObject params=new JSONObject();
			        	 	String tokenstr = token; 
		        			
							String actionstr= "ping";
							params.put("action", actionstr);
							params.put("token", tokenstr);
							params.put("tid", 10001);
			         
							String pingstr = params.toString();
			        	 
		                    String str =  pingstr;
							// The ping is encoded as GBK, while sendStrSocket uses UTF-8.
							outx.write(str.getBytes("gbk"));
			         }catch(Exception e){
			        	 setMessage("数据发送异常",MSG_SENDFAIILD);
			        	 releaseSocket();
			        	 e.printStackTrace();	 
			         }
			     }
			};
		}
		// Sends the first ping at once, then every 30 s.
		timer.schedule(task, 0, 30000);
	}
	/**
	 * 关闭心跳
	 */
	public void releaseSocket(){
		if(task!=null){
			task.cancel();
			task=null;
		}
		if(timer!=null){
			timer.purge();
			timer.cancel();
			timer=null;
		}
		if(task_senddata!=null){
			task_senddata.cancel();
			task_senddata=null;
		}
		if(timer_senddata!=null){
			timer_senddata.purge();
			timer_senddata.cancel();
			timer_senddata=null;
		}

	}
	
	public void run() { 
        try {
        	isConnect = false;
            try {
            	// Closes any earlier connection first, so the old Inx sees sock change and exits
            	// quietly.
            	disSocket();
                // Blocks until connected or failed, so run() must not be called on the main
                // thread.
                sock = new Socket(IP, PORT);// 建立连接
                String sockstr = " lcip:"+sock.getLocalAddress()+" port:"+sock.getLocalPort();
                String sockstr1 = " mbip:"+sock.getRemoteSocketAddress()+" port:"+sock.getPort();
            	setMessage("连接成功"+sockstr+" "+sockstr1,MSG_CONSUCCESS);
                
			} catch (Exception e) {
				setMessage("连接服务器时异常",MSG_CONNTFAILD);
				e.printStackTrace();
				return;
			}
            try {
	            outx = sock.getOutputStream();// 获取OutputStream输出流
	            inx = sock.getInputStream();// 获取InputStream输入流
            } catch (Exception e) {
            	setMessage("获取输入输出流异常",MSG_SOCKTERROR);
				e.printStackTrace();
				return;
			}
            // Must be set before the reader starts, or its loop condition fails at once.
            isConnect=true;
            new Inx().start();
            

        } catch (Exception e) {
            setMessage("Socket create faild...",MSG_CONNTFAILD);
            e.printStackTrace();
        }
	}
    class Inx extends Thread{
    	/**
    	 * Field initializers capture the socket and stream current at construction, so a later
    	 * reconnect is detected by comparing mySock with sock.
    	 */
    	private final Socket mySock=sock;
    	private final InputStreamReader myInx=new InputStreamReader(inx,Charset.forName("utf-8")); //分段处的半个汉字留到下一段解码
    	public void run(){
    		while (isConnect && mySock==sock) {
    			char[] bu = new char[819200];
    			try {
    				int conut = myInx.read(bu);
    				if(conut==-1){
    					// A reader whose socket has been replaced exits without reporting a
    					// disconnect.
    					if(mySock!=sock) break;
    					setMessage("服务器断开11111",MSG_DISCONNECT);
    					disSocket();
    					break;
    				}else{
    					if(conut>0){
							overtimes +=1;//断断续续接收计数器
    					}
    					final String strread=new String(bu,0,conut);
    					LoadMode_Handler.post(new Runnable() {
    						public void run() {
    							readdatas+=strread; //累积分段数据，超时后统一拆分
    							StartdownloadnewiconTimer();
    						}
    					});
    				}
    			} catch (IOException e) {
    				if(mySock!=sock) break;
    				setMessage("数据接收异常",MSG_REVCFAIILD);
    	            disSocket();
    	            break;
    			}
    		} 
    	}
    }
	
}
