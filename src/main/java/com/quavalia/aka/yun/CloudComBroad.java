/*
 * Wraps one process-wide multicast UDP socket on port 7200 for receiving and sending datagrams.
 * getCommUtil creates the single instance lazily; its constructor binds the socket, joins the
 * group and records success in AYun_IsCloudComBroadOK on the shared app_newajia object. readBroad
 * blocks until one datagram arrives and stores its length and sender, which the readudp_ accessors
 * return afterwards. An I/O error in readBroad or writeBroad clears flags on the app object and,
 * if this instance is still the current one, drops it and closes the socket, so the next
 * getCommUtil builds a fresh one.
 */
package com.quavalia.aka.yun;

import android.content.Context;

import com.quavalia.newajia.app_newajia;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class CloudComBroad {
    private static final String TAG = "CloudComBroad";
    private static final int BROADCAST_PORT = 7200;
    private static String BROADCAST_IP = "224.0.0.1";

    /**
     * 150 × 1024 = 153600 bytes, which is more than the largest IPv4 UDP payload, so any received
     * datagram fits.
     */
    private static final int DATA_LEN = 150 * 1024;
    /**
     * The socket is static, so stopCommUtil and the error paths can close it without an instance
     * reference; each new instance replaces it.
     */
    private static MulticastSocket socket = null;
    private static CloudComBroad myCommUtil = null;
    private static String CloudDefault_IP = "192.168.1.180";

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
     * The OK flag is set false first and true only after all four setup steps succeed. If setup
     * fails, the instance is still cached and returned, so callers should check the flag before
     * reading or writing.
     */
    private CloudComBroad(app_newajia my_da) {//构造函数
        ayun_myda = my_da;
        ayun_myda.AYun_IsCloudComBroadOK = false;
        try {
            address = InetAddress.getByName(BROADCAST_IP);
            socket = new MulticastSocket(BROADCAST_PORT);
            socket.joinGroup(InetAddress.getByName(BROADCAST_IP));
            // In java.net, passing false asks to keep loopback enabled, so this host's own
            // datagrams sent to the group may also be received here.
            socket.setLoopbackMode(false);
            ayun_myda.AYun_IsCloudComBroadOK = true;

        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println(ayun_myda.AYun_IsCloudComBroadOK);
    }

    public static synchronized CloudComBroad getCommUtil(Context context, app_newajia my_da) {
        if (myCommUtil == null) {
            myCommUtil = new CloudComBroad(my_da);
        }
        return myCommUtil;
    }

    /**
     * myCommUtil is cleared before the socket is closed. A readBroad blocked in receive then fails
     * with no current instance, so its catch clears the heartbeat flags and skips a second close.
     */
    public static void stopCommUtil() {
        if (myCommUtil != null) {
            myCommUtil = null;
            if (socket != null)
                socket.close();
        }
    }

    /**
     * Collects the characters after the third dot and parses them; for an address ending in .25
     * this returns 25. With fewer than three dots the string stays empty, and Integer.parseInt
     * throws NumberFormatException, which readBroad and writeBroad do not catch.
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
     * Writes each of the first array_len bytes as two lowercase hex digits followed by a space, so
     * bytes 3 and 171 give "03 ab ". array_len must not exceed src.length.
     */
    public static String bytesToHexString(byte[] src, int array_len) {    //将字节数组转化为16进制字符串
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || array_len <= 0) {

            return null;

        }
        for (int i = 0; i < array_len; i++) {

            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);

            if (hv.length() < 2) {

                stringBuilder.append(0);

            }

            stringBuilder.append(hv + " ");

        }

        return stringBuilder.toString();

    }

    /**
     * Returns a new array on every call, of which only the first readudp_len() bytes are the
     * datagram. On an I/O error the array is all zeros, and rec_len, ip_str and ip_mip keep the
     * values from the last successful receive.
     */
    public byte[] readBroad() {//UDP接收多波函数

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
            // inBuff is reused by every receive, so this copy is what lets a caller keep a
            // datagram after the next call.
            System.arraycopy(inBuff, 0, res_inBuff, 0, rec_len);


        } catch (IOException ex) {
            ex.printStackTrace();
            synchronized (CloudComBroad.class) {
                // The heartbeat flags are cleared when this instance is current or no instance
                // exists. Only the current instance closes the socket, so an old instance never
                // closes a socket that a newer one opened.
                if (myCommUtil == null || myCommUtil == this) {
                    ayun_myda.ayun_isheart_ok = false;
                    ayun_myda.AYun_IsRecHeartCom = false;
                }
                if (socket != null && myCommUtil == this) {
                    myCommUtil = null;
                    socket.close();
                }
            }

        }


        return res_inBuff;


    }


    /**
     * Sends the first len1 bytes of buf to ip_str on port_id. On failure it returns send_len from
     * the last successful send, which starts at 0.
     */
    public int writeBroad(String ip_str, int port_id, byte[] buf, int len1)//UDP发送函数
    {


        byte[] tempBuff = new byte[DATA_LEN];
        tempBuff[0] = (byte) 3;
        tempBuff[1] = (byte) 5;
        String[] str = new String[2];

        DatagramPacket outPacketMulticastSocket = new DatagramPacket(buf, len1);
        try {

            // setData resets the packet length to buf.length, so setLength has to come after it.
            outPacketMulticastSocket.setData(buf);
            outPacketMulticastSocket.setLength(len1);
            outPacketMulticastSocket.setPort(port_id);
            // An unknown host name raises UnknownHostException, which is an IOException and so
            // takes the catch path that drops the socket.
            InetAddress broadcastAddr = InetAddress.getByName(ip_str);
            outPacketMulticastSocket.setAddress(broadcastAddr);

            socket.send(outPacketMulticastSocket);

            send_len = outPacketMulticastSocket.getLength();
            str[0] = new String(outBuff, 0, outPacketMulticastSocket.getLength());
            str[1] = outPacketMulticastSocket.getAddress().getHostAddress();

            sendip_str = str[1];
            sendip_mip = getmip(str[1].toString().trim());


        } catch (IOException ex) {
            ex.printStackTrace();
            synchronized (CloudComBroad.class) {
                // Unlike readBroad, a failed send clears AYun_IsCloudComBroadOK rather than the
                // heartbeat flags.
                if (myCommUtil == null || myCommUtil == this) {
                    ayun_myda.AYun_IsCloudComBroadOK = false;
                }
                if (socket != null && myCommUtil == this) {
                    myCommUtil = null;
                    socket.close();
                }
            }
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
