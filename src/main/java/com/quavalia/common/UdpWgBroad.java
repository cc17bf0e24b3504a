/*
 * Wraps one shared MulticastSocket that joins a fixed group on port 6543, using a lazily created
 * singleton and reporting readiness through the app's AYun_IsUdpWgBroadOK flag. readBroad and
 * readBroadStr block for one datagram and record its length, sender IP and the sender IP's last
 * octet for the readudp getters. writeBroad sends bytes to any host and port. Any IOException
 * clears the flag, drops the singleton and closes the socket, so the next getCommUtil builds a
 * fresh one.
 */
package com.quavalia.common;

import android.content.Context;

import com.quavalia.newajia.app_newajia;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

/**
 * Wg3000UDP广播
 * 1、udp广播，收发广播
 */
public class UdpWgBroad {
	 
	private static final String TAG_UdpWgBroad = "UdpWgBroad"; 
	private static final int BROADCAST_PORT = 6543; 
	private static final int RECEVICEO_PORT = 6543; 
	private static final int DATA_LEN = 153600; 
	private static UdpWgBroad myCommUtil;
	
	private static String BROADCAST_IP = "239.239.100.100";    
	private static String WgDefault_IP = "192.168.1.113";    
	/**
	 * Static and shared, so stopCommUtil and the error paths close the socket every caller is
	 * using.
	 */
	private static MulticastSocket socket = null;
	byte[] inBuff = new byte[DATA_LEN]; 
	byte[] outBuff = new byte[DATA_LEN];  
	int rec_len=0;
    String ip_str="0.0.0.0"; 
    int ip_mip=0;  
    int send_len=0;
    String sendip_str="0.0.0.0"; 
    int sendip_mip=0;  
	app_newajia ayun_myda;
	
	InetAddress address ;
	
	private UdpWgBroad(app_newajia myda) {
		ayun_myda=myda;
		// Set false first so that an exception during setup leaves it false.
		ayun_myda.AYun_IsUdpWgBroadOK=false;//初始化执行时，false
		
		try {    
            address  = InetAddress.getByName( BROADCAST_IP );
		    socket = new MulticastSocket(BROADCAST_PORT);
		    socket.joinGroup(InetAddress.getByName(BROADCAST_IP));    
		    socket.setLoopbackMode(false);    
		    ayun_myda.AYun_IsUdpWgBroadOK=true;//初始化执行完，true
		} catch (IOException e) {    
		    e.printStackTrace();    
		}
		
	}
    
 
	
    /**
     * Builds the instance only on the first call; later calls return it and ignore their
     * arguments.
     */
    public static synchronized UdpWgBroad getCommUtil(Context context,app_newajia myda) { 
        if (myCommUtil == null) {
        	myCommUtil = new UdpWgBroad(myda); 
        }
        return myCommUtil; 
    }

    public static void stopCommUtil() { 
        if (myCommUtil != null) {
           myCommUtil =null;
           if (socket != null) {
        	   socket.close(); 
           }
        } 
    }
    
    // 取IP地址最后一段的数值
    private int getmip(String ip_str){
    	int len = ip_str.length();    
        String ip_mip="";    
        char [] c = new char[len];    
        ip_str.getChars(0, len, c, 0);    
           
        int i=0,j=0;    
        boolean isexit=false;    
        for(i=0;i<len;i++){    
               
            if(isexit)   
                ip_mip=ip_mip+c[i];    
        
            if(c[i]=='.'){    
                j++;    
                if(j==3){    
                    isexit=true;    
                }    
            }    
               
        } 
        int mip_int = Integer.parseInt(ip_mip);
        
        return mip_int;
    	
    }
    /**
     * Data lands in the shared inBuff and is copied into a new full-size array, so callers must
     * use readudp_len to know how many bytes are valid.
     */
    public byte[] readBroad() {    
	    byte[] res_inBuff = new byte[DATA_LEN]; 	    
	    String[] str = new String[2];    
    
	    DatagramPacket inPacketMulticastSocket = new DatagramPacket(inBuff, inBuff.length);    
	    try {    
	        inPacketMulticastSocket.setPort(RECEVICEO_PORT);    
	        socket.receive(inPacketMulticastSocket);    
	        rec_len = inPacketMulticastSocket.getLength();
	        str[0] = new String(inBuff, 0, inPacketMulticastSocket.getLength());
	        str[1] = inPacketMulticastSocket.getAddress().getHostAddress();    
	        ip_str=str[1];
	        ip_mip = getmip(str[1].toString().trim());
	        
	        System.arraycopy(inBuff, 0, res_inBuff, 0, rec_len);
	       
	    } catch (IOException ex) { 
	    	ayun_myda.AYun_IsUdpWgBroadOK=false;
		    ex.printStackTrace();    
		    // The socket is closed only if this object is still the singleton, so a stale instance
		    // cannot close a newer socket.
		    if (socket != null && myCommUtil == this) {
		    	myCommUtil =null;
			    socket.close(); 
		    }
	    }   
	   
	    return res_inBuff;    
	}

    
    /**
     * Decodes the datagram as GBK and trims it; on an IOException str[0] was never set, so null is
     * returned.
     */
    public String readBroadStr() {    
	    byte[] res_inBuff = new byte[DATA_LEN]; 	    
	    String[] str = new String[2];    
    
	    DatagramPacket inPacketMulticastSocket = new DatagramPacket(inBuff, inBuff.length);    
	    try {    
	        inPacketMulticastSocket.setPort(RECEVICEO_PORT);    
	        socket.receive(inPacketMulticastSocket);    
	        rec_len = inPacketMulticastSocket.getLength();
	        str[0] = new String(inBuff, 0, inPacketMulticastSocket.getLength(),"GBK").trim();    
	        str[1] = inPacketMulticastSocket.getAddress().getHostAddress();    
	        ip_str=str[1];
	        ip_mip = getmip(str[1].toString().trim());
	        
	        System.arraycopy(inBuff, 0, res_inBuff, 0, rec_len);
	       
	    } catch (IOException ex) { 
	    	ayun_myda.AYun_IsUdpWgBroadOK=false;
		    ex.printStackTrace();    
		    if (socket != null && myCommUtil == this) {
		    	myCommUtil =null;
			    socket.close(); 
		    }
	    }   
	   
	    return str[0];    
	}
    
	//发送数据
    public int writeBroad( String str_ip, int port_int,byte[] buf, int len) {    
        
        
        byte[] bs =new byte[DATA_LEN];
	    byte[] fa_bs ={0x03,0x05,};
	    System.arraycopy(fa_bs, 0, bs, 0, 2);
	    
	    String[] str = new String[2];    
	    
	    DatagramPacket outPacketMulticastSocket = new DatagramPacket(buf, len);    
	
	    try {    
	       
	        outPacketMulticastSocket.setData(buf);
	        outPacketMulticastSocket.setLength(len);
	        outPacketMulticastSocket.setPort(port_int);
	        InetAddress broadcastAddr;
	        broadcastAddr=InetAddress.getByName(str_ip);
	        
	        outPacketMulticastSocket.setAddress(broadcastAddr);
	        
	        
	        socket.send(outPacketMulticastSocket);
	        
	        send_len=outPacketMulticastSocket.getLength();
	        str[0] = new String(outBuff, 0, outPacketMulticastSocket.getLength());    
	        str[1] = outPacketMulticastSocket.getAddress().getHostAddress();    
	        sendip_str=str[1];
	        sendip_mip = getmip(str[1].toString().trim());

	    } catch (IOException ex) {    
	    	ayun_myda.AYun_IsUdpWgBroadOK=false;
		    ex.printStackTrace();    
		    send_len=0;
		    if (socket != null && myCommUtil == this) {
		    	myCommUtil =null;
			    socket.close(); 
		    }
	    }    
        // The packet length after a successful send, or 0 after a failure.
        return send_len;
	}

    public int readudp_len(){
    	return rec_len;
    } 
    
    public String readudp_ip(){
    	return ip_str;
    } 

    public int readudp_mip(){
    	return ip_mip;
    } 
}
