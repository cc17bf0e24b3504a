/*
 * Holds one process-wide multicast UDP socket on port 7201 for receiving and sending datagrams.
 * getCommUtil creates the instance on first use under the class lock, and the constructor binds
 * the socket, joins the group and sets AYun_IsUdpVideoBroadOK on the shared app_newajia object
 * when every step succeeds. readBroad blocks for one datagram and records its length and sender
 * for the readudp_ accessors to read afterwards. I/O errors from readBroad and writeBroad both go
 * to dropOnError.
 */
package com.quavalia.aka.yun;

import android.content.Context;

import com.quavalia.newajia.app_newajia;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class UdpVideoBroad {
    private static final String TAG = "UdpVideoBroad";
    private static final int BROADCAST_PORT = 7201;
    private static String BROADCAST_IP = "224.0.0.1";

    /**
     * 153600 bytes, which exceeds the largest IPv4 UDP payload, so a datagram is never cut short.
     */
    private static final int DATA_LEN = 150 * 1024;
    /**
     * The socket is static so it can be closed without an instance reference; every constructor
     * call replaces it.
     */
    private static MulticastSocket socket = null;
    private static UdpVideoBroad myCommUtil = null;
    private static String VideoDefault_IP = "192.168.1.180";

    byte[] inBuff = new byte[DATA_LEN];
    byte[] outBuff = new byte[DATA_LEN];
    int rec_len = 0;
    String ip_str = "0.0.0.0";
    int ip_mip = 0;
    int send_len = 0;
    String sendip_str = "0.0.0.0";
    int sendip_mip = 0;


    InetAddress address;


    app_newajia ayun_myda;


    /**
     * The flag is cleared first and set only at the end of the try block. The instance is cached
     * even when setup failed, so callers should check AYun_IsUdpVideoBroadOK before reading or
     * writing.
     */
    private UdpVideoBroad(app_newajia my_da) {//构造函数
        ayun_myda = my_da;
        ayun_myda.AYun_IsUdpVideoBroadOK = false;
        try {
            address = InetAddress.getByName(BROADCAST_IP);
            socket = new MulticastSocket(BROADCAST_PORT);
            socket.joinGroup(InetAddress.getByName(BROADCAST_IP));
            // In java.net, false requests that loopback stay enabled, so this host may also
            // receive its own group datagrams.
            socket.setLoopbackMode(false);
            ayun_myda.AYun_IsUdpVideoBroadOK = true;

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static synchronized UdpVideoBroad getCommUtil(Context context, app_newajia my_da) {
        if (myCommUtil == null) {
            myCommUtil = new UdpVideoBroad(my_da);
        }
        return myCommUtil;
    }

    /**
     * Clearing the instance before closing means a receive that fails on the now-closed socket
     * finds itself stale in dropOnError, so only the flag is cleared and the socket is not closed
     * twice.
     */
    public static synchronized void stopCommUtil() {
        if (myCommUtil != null) {
            myCommUtil = null;
            if (socket != null)
                socket.close();
        }
    }

    /**
     * Takes the characters after the third dot and parses them, so an address ending in .120 gives
     * 120. With fewer than three dots the text is empty and Integer.parseInt throws
     * NumberFormatException.
     */
    private int getmip(String str) //获取到此对象IP的第4段
    {

        int j = 0, myint1 = 0, buf_len = str.length();
        boolean Isexit = false;
        char[] arr_str = new char[buf_len];
        String ip_mip = "";
        str.getChars(0, buf_len, arr_str, 0);
        for (int i = 0; i < buf_len; i++) {
            if (Isexit) {
                ip_mip += arr_str[i];
            }
            if (arr_str[i] == '.') {
                j++;
                if (j == 3) {
                    Isexit = true;
                }
            }

        }
        myint1 = Integer.parseInt(ip_mip); //转int类型
        return myint1;


    }

    /**
     * After a socket error: clears the OK flag and, only if this is still the current instance,
     * drops it and closes the socket, so an old instance never closes a newer one's socket.
     */
    private void dropOnError() {
        synchronized (UdpVideoBroad.class) {
            if (myCommUtil == null || myCommUtil == this) {
                ayun_myda.AYun_IsUdpVideoBroadOK = false;
            }
            if (myCommUtil == this && socket != null) {
                myCommUtil = null;
                socket.close();
            }
        }
    }

    /**
     * Each call returns a new zero-filled array holding the datagram in its first readudp_len()
     * bytes. If the receive fails, the array stays all zeros, and rec_len, ip_str and ip_mip keep
     * their previous values.
     */
    public byte[] readBroad() {

        byte[] res_inBuff = new byte[DATA_LEN];

        String[] str = new String[2];


        DatagramPacket inPacketMulticastSocket = new DatagramPacket(inBuff, inBuff.length);
        try {

            socket.receive(inPacketMulticastSocket);

            rec_len = inPacketMulticastSocket.getLength();

            str[0] = new String(inBuff, 0, inPacketMulticastSocket.getLength());
            str[1] = inPacketMulticastSocket.getAddress().getHostAddress();


            ip_str = str[1];
            ip_mip = getmip(str[1].toString().trim());

            // Copying out of inBuff keeps the returned frame intact when the next receive reuses
            // that buffer.
            System.arraycopy(inBuff, 0, res_inBuff, 0, rec_len);

        } catch (IOException ex) {
            ex.printStackTrace();

            dropOnError();
        }


        return res_inBuff;


    }


    /**
     * Sends the first len1 bytes of buf to ip_str on port_id. On failure the return value is the
     * length from the previous successful send, or 0 if none has succeeded.
     */
    public int writeBroad(String ip_str, int port_id, byte[] buf, int len1)//UDP发送函数
    {


        byte[] tempBuff = new byte[DATA_LEN];
        tempBuff[0] = (byte) 3;
        tempBuff[1] = (byte) 5;
        String[] str = new String[2];

        DatagramPacket outPacketMulticastSocket = new DatagramPacket(buf, len1);
        try {

            // setData sets the length to buf.length, so setLength must come second to send only
            // len1 bytes.
            outPacketMulticastSocket.setData(buf);
            outPacketMulticastSocket.setLength(len1);
            outPacketMulticastSocket.setPort(port_id);
            // A host name that cannot be resolved raises UnknownHostException, an IOException, so
            // it also ends in dropOnError.
            InetAddress broadcastAddr = InetAddress.getByName(ip_str);
            outPacketMulticastSocket.setAddress(broadcastAddr);

            socket.send(outPacketMulticastSocket);

            send_len = outPacketMulticastSocket.getLength();
            str[0] = new String(outBuff, 0, outPacketMulticastSocket.getLength());
            str[1] = outPacketMulticastSocket.getAddress().getHostAddress();

            sendip_str = str[1];
            sendip_mip = getmip(str[1].toString().trim());


        } catch (IOException ex) {
            // The socket is closed and the instance is dropped, so the next getCommUtil builds a new one.
            ex.printStackTrace();
            dropOnError();
        }

        return send_len;


    }

    public int readudp_len() {
        return rec_len;
    }

    public String readudp_ip() {
        return ip_str;
    }

    public int readudp_mip() {
        return ip_mip;
    }
}
