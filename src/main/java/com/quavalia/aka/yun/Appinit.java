/*
 * Runs the phone side of a cloud intercom session. Three UDP listener threads read command, audio
 * and video datagrams, check 18-byte command packets by header and checksum, and post what-codes
 * to Handlers. Those Handlers open or close pages, ring or hang up, and start short worker
 * threads. The workers send request packets, usually three times, then poll flags on the shared
 * app_newajia object once a second and report back. Nearly all session state lives on that shared
 * object and is read and written from several threads without locking. init must run first: it
 * stores the local address and starts every background thread.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;
import com.quavalia.a7_user.video_data;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import java.io.IOException;
import java.util.Arrays;

/**
 * Each Handler below is built with the no-argument constructor when the instance is created. It
 * therefore binds to the Looper of the constructing thread. All handleMessage work, including
 * Toasts and page starts, runs there, while the listener and worker threads only post Messages to
 * it.
 */
public class Appinit {
    // define private...
    private static String Tag_APPInit = "Appinit...ayunshowimage...";// Tag...
    private String Tag_Appinit = "Appinit...ayunshowimage...";// Tag...
    // 定义控件...
    private ImageView ayun_ige_heart;// 心跳...
    private AnimationDrawable mAnimation_heart;
    //--------------------------------------------------------------
    // public...
    public boolean udpaudiolisterread_socket = false;// UDP音频监听通道读数据
    /**
     * Loop flag of my_socket_udpvideolister, like the audio one above. It is set true when that
     * thread starts and cleared by udpvideobroad_close, after which the loop stops at its next
     * check.
     */
    public boolean udpvideolisterread_socket = false;// UDP视频监听通道读数据
    /**
     * Set true when my_socket_cloudcomlister starts. Its loop runs for as long as this flag stays
     * true and has no other exit.
     */
    public boolean cloudcomlisterread_socket = false;// UDP指令监听通道读数据
    /**
     * Set true by my_socket_cloudcomheart after its first heartbeat. Its one-second countdown loop
     * runs while this stays true.
     */
    public boolean heartcomlisterread_socket = false;// UDP心跳监听通道读数据
    /**
     * 100 * 1024 gives 102400 bytes, used once below to size AYun_video_databuf.
     */
    public int AYun_video_maxsize = 100 * 1024;// 视频数据总大小
    public int AYun_video_datasize = 0;// 视频数据大小
    /**
     * The array is allocated when the instance is built, so changing AYun_video_maxsize afterwards
     * does not resize it.
     */
    public byte[] AYun_video_databuf = new byte[AYun_video_maxsize];// 视频总数据
    /**
     * Set by init. It is used as the Context for Toasts and as the parent of the ayunshowimage and
     * ayun_hjpage intents.
     */
    private Activity activity;
    /**
     * The raw strings handed to init. The numeric ones are parsed there into the AYun_Local_Com*
     * fields, and the packet checks compare against those fields, not against these strings.
     */
    private String phone_str; // 电话号码
    private String area_num_str; // 区域号
    private String dd_str;
    private String tt_str;
    private String door_str; // 门号
    private String ft_str;
    private String fj_str;
    private int xintiaoid; // 心跳序号, 为 1 时才刷新心跳图标
    private int isyunopen;

    /**
     * Shared application object holding flags, addresses, socket helpers and open-page references.
     * Every thread in this class reads and writes it, so a field changed in one Handler is seen by
     * listeners and workers the next time they read it.
     */
    private app_newajia ayun_myda;

    //--------------------------------------------------------------
    // 帧数据给视频绘制，请求...
    //
    interface_requestvideodata aaaa = new interface_requestvideodata() {

        // Callback that init stores in ayun_myda.AYun_RequestVideoData. Each call starts a new
        // thread_videohole regardless of isaddarea, and a previous thread that is still running
        // keeps polling alongside it.
        @Override
        public void OnClick_RequestVideodata(boolean isaddarea) {
            // thread_videohole clears AYun_IsVideoHoleOK and then only waits; the video listener
            // sets the flag when an 18-byte answer arrives.
            t_videohole = new thread_videohole();// 申请视频通道线程
            t_videohole.start();// 启动线程
        }

    };


    /**
     * Result Handler of thread_applyswitch. It receives what=0 when both the audio and video holes
     * opened, and what=1 when its ten-second wait ran out.
     */
    Handler ApplySwitch_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //--------------------------------
            switch (msg.what) {
                case 0:

                    break;

                // Clearing both A7 flags lets the listeners accept the next hole answer, because
                // each listener takes an answer only while its flag is false.
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;// A7 接收音频数据控制...
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;// A7 接收视频数据控制...
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                    }
                    // Only an incoming host call is hung up on timeout; a watch session is left as
                    // it is apart from the flag reset.
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        Toast.makeText(activity.getApplicationContext(), "主机呼叫,网络不可用或超时!", Toast.LENGTH_SHORT)
                                .show();
                        yun_hjweitong_ath();// 主机呼叫,微通道挂机...
                        //----------------------------
                    }
                    break;
            }
        }
    };

    /**
     * Holds only the latest thread. Starting a new one overwrites the reference, and an older
     * thread runs on until its own count ends.
     */
    thread_applyswitch t_applyswitch;

    //--------------------------------------------------------------
    // 申请视频数据...
    thread_videohole t_videohole;// 申请视频通道线程

    /**
     * Result Handler of thread_videohole. It receives 0 when the hole opened, 1 after seven
     * seconds without it, and 2 two seconds in, to resend the request.
     */
    Handler videohole_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //--------------------------------
            switch (msg.what) {
                case 0:

                    break;

                // Timeout clears the A7 flags so that a late or repeated answer can still be taken
                // by the listeners.
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;// A7 接收音频数据控制...
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;// A7 接收视频数据控制...
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                    }
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        //----------------------------
                    }
                    break;

                // The three sends run on a fresh thread so that the sleeps between them do not
                // hold this Handler's thread. Each copy reads the AYun_Local_* values at send
                // time, and the command listener may have just rewritten them.
                case 2:// 网络申请, 连发三次...
                    new Thread() {
                        public void run() {
                            // 发送点对点...
                            ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 163,
                                    0, 0, ayun_myda.AYun_Local_Area_Num,
                                    ayun_myda.AYun_Local_DD,
                                    ayun_myda.AYun_Local_TT,
                                    ayun_myda.AYun_Local_CC,
                                    ayun_myda.AYun_Local_FF,
                                    ayun_myda.AYun_Local_FJ,
                                    ayun_myda.AYun_Local_NN,
                                    ayun_myda.AYun_Local_MM,
                                    ayun_myda.AYun_Local_GT);
                            try {
                                // AYun_UDPSendSleep_Time spaces the three copies. If a sleep
                                // throws, the empty catch drops the remaining copies without
                                // notice.
                                sleep(ayun_myda.AYun_UDPSendSleep_Time);

                                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 163,
                                        0, 0, ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD,
                                        ayun_myda.AYun_Local_TT,
                                        ayun_myda.AYun_Local_CC,
                                        ayun_myda.AYun_Local_FF,
                                        ayun_myda.AYun_Local_FJ,
                                        ayun_myda.AYun_Local_NN,
                                        ayun_myda.AYun_Local_MM,
                                        ayun_myda.AYun_Local_GT);

                                sleep(ayun_myda.AYun_UDPSendSleep_Time);

                                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str, 163,
                                        0, 0, ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD,
                                        ayun_myda.AYun_Local_TT,
                                        ayun_myda.AYun_Local_CC,
                                        ayun_myda.AYun_Local_FF,
                                        ayun_myda.AYun_Local_FJ,
                                        ayun_myda.AYun_Local_NN,
                                        ayun_myda.AYun_Local_MM,
                                        ayun_myda.AYun_Local_GT);
                            } catch (Exception e) {
                            }
                        }
                    }.start();

                    break;
            }
        }
    };

    //--------------------------------------------------------------
    // 申请音频穿透...
    thread_audiohole t_audiohole;// 申请音频通道线程

    /**
     * Result Handler of thread_audiohole. It receives 0 when AYun_IsAudioHoleOK became true within
     * seven seconds, and 1 on timeout.
     */
    Handler audiohole_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    break;

                // Same timeout handling as the switch Handler: both A7 flags are reset, then an
                // incoming host call is hung up through yun_hjweitong_ath.
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;// A7 接收音频数据控制...
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;// A7 接收视频数据控制...
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                    }
                    if (ayun_myda.AYun_IsHostCallPhone) {// 主机呼叫,微通道挂机...
                        Toast.makeText(activity.getApplicationContext(), "主机呼叫,网络不可用或超时!", Toast.LENGTH_SHORT)
                                .show();
                        yun_hjweitong_ath();// 主机呼叫,微通道挂机...
                        //----------------------------
                    }
                    break;
            }
        }
    };

    //--------------------------------------------------------------
    // 申请视频...
    thread_applyvideodata t_applyvideodata;// 申请视频人口线程

    /**
     * Result Handler of thread_applyvideodata. Both codes are accepted and nothing further happens
     * here, so success and timeout only end that worker.
     */
    Handler applyvideodata_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    break;

                case 1:
                    break;
            }
        }
    };

    //--------------------------------------------------------------
    // 申请音频...
    thread_applyaudiodata t_applyaudiodata;// 申请音频人口线程

    /**
     * Result Handler of thread_applyaudiodata. It receives 0 once audio data is flowing, and 1
     * when seven seconds passed without it.
     */
    Handler applyaudiodata_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // In watch mode the video data request thread starts; the AYun_JS_instance
                    // page closes itself with state 2 (audio hole OK), which opens ayunshowimage.
                    // In host-call mode no thread is started here.
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                        t_applyvideodata = new thread_applyvideodata();
                        t_applyvideodata.start();
                    }

                    if (ayun_myda.AYun_IsHostCallPhone) {
                        if (ayun_myda.AYun_IsPhoneAudioTalk) {//  判断音频是否开启,
                        }
                        if (ayun_myda.AYun_IsPhoneVideoTalk) {//  判断视频是否开启,
                        }
                        //----------------------------
                    }
                    break;

                // The two mode flags are tested separately, so if both are set, both timeout
                // Toasts are shown.
                case 1:
                    if (ayun_myda.AYun_IsPhoneWatchHost) {// 呼叫监视...
                        Toast.makeText(activity.getApplicationContext(), "监视超时!", Toast.LENGTH_SHORT).show();
                    }
                    if (ayun_myda.AYun_IsHostCallPhone) {// 主机呼叫...
                        Toast.makeText(activity.getApplicationContext(), "呼叫超时!", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    //--------------------------------------------------------------
    //
    my_socket_udpaudiolister udpaudiolister;// UDP 音频监听服务

    //--------------------------------------------------------------
    // UDP视频监听服务 -------------------------------------------------------
    my_socket_udpvideolister udpvideolister;// UDP视频监听服务

    //--------------------------------------------------------------
    // UDP指令监听服务 ------------------------------------------------------- --------------------------------
    my_socket_cloudcomlister cloudcomlister;// UDP 命令监听服务

    //--------------------------------------------------------------
    // UDP指令,动作,心跳...
    my_socket_cloudcomheart_dongzuo cloudcomheart_dongzuo;// UDP 心跳服务

    //--------------------------------------------------------------
    // UDP 初始化...初始化音频,视频服务...
    Handler CloudUdpLister_AYun_ConnectState = new Handler() {
        // Connection-state Handler. The network thread posts 1 every four seconds while a network
        // is connected and 2 while it is not; init also calls it once with 1, directly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // For each of the command, audio and video channels, a false Broad-OK flag
                // restarts that channel's listener. A true flag instead clears the channel's
                // SendCom flag, so a later outage may send the reconnect command again.
                case 1:
                    if (!ayun_myda.AYun_IsCloudComBroadOK) {// 云通信是否开启...
                        // A live command listener is reused because its loop tests only its own
                        // flag. A second instance would read from the same helper alongside the
                        // first.
                        if (cloudcomlister == null || !cloudcomlister.isAlive()) {
                            cloudcomlister = new my_socket_cloudcomlister();// 启动监听服务...
                            cloudcomlister.start();
                        }
                        // A one-shot heartbeat goes out whenever the command channel is not marked
                        // OK. It also restarts the countdown of the periodic heartbeat.
                        cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();// 启动发送服务...
                        cloudcomheart_dongzuo.start();
                    } else {
                        ayun_myda.AYun_IsCloudComBroadSendCom = false;
                    }

                    if (!ayun_myda.AYun_IsUdpAudioBroadOK) {// 音频服务是否开启...
                        // Closing first clears the loop flag and stops the audio helper. The old
                        // listener also leaves its loop because udpaudiolister no longer points at
                        // it, and the new listener sets the flag true again.
                        udpaudiobroad_close();
                        udpaudiolister = new my_socket_udpaudiolister();// 启动监听服务...
                        udpaudiolister.start();
                    } else {
                        ayun_myda.AYun_IsUdpAudioBroadSendCom = false;
                    }

                    if (!ayun_myda.AYun_IsUdpVideoBroadOK) {// 视频服务是否开启...
                        // Same order for video: close, then replace udpvideolister, so only the
                        // newest listener keeps reading.
                        udpvideobroad_close();
                        udpvideolister = new my_socket_udpvideolister();// 启动监听服务...
                        udpvideolister.start();
                    } else {
                        ayun_myda.AYun_IsUdpVideoBroadSendCom = false;
                    }
                    break;

                // Network down. The heartbeat is marked lost so the icon stops blinking, and each
                // channel gets at most one reconnect send.
                case 2:
                    ayun_myda.ayun_isheart_ok=false;
                    ayun_myda.AYun_IsRecHeartCom = false;// -----------

                    // Each SendCom flag guards a single send per outage. It is set before sending
                    // and cleared only by a later state 1 that finds the channel OK, so the
                    // repeated what=2 posts every four seconds do not repeat the send.
                    if (!ayun_myda.AYun_IsCloudComBroadSendCom) {// 云通信,发送...
                        ayun_myda.AYun_IsCloudComBroadSendCom = true;
                        cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();// 启动发送,重接服务...
                        cloudcomheart_dongzuo.start();
                    }

                    if (!ayun_myda.AYun_IsUdpAudioBroadSendCom) {// 音频通信
                        ayun_myda.AYun_IsUdpAudioBroadSendCom = true;
                        // Audio reconnect command 207 is sent with the phone number and zeros for
                        // every address field. It runs on its own thread to keep the send off this
                        // Handler's thread.
                        new Thread() {
                            public void run() {// 发送云通信,重连命令...

                                ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,
                                        207, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                            }
                        }.start();
                    }

                    if (!ayun_myda.AYun_IsUdpVideoBroadSendCom) {// 视频通信
                        ayun_myda.AYun_IsUdpVideoBroadSendCom = true;
                        // The same single 207 send, on the video channel.
                        new Thread() {
                            public void run() {// 发送云通信,重连命令...

                                ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str,
                                        207, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                            }
                        }.start();
                    }
                    break;
            }
        }
    };

    // 心跳图标状态
    Handler CloudUdpLister_AYun_LoadHeart = new Handler() {
        // Icon Handler fed by my_socket_loadheart every 500 ms. Codes 1 and 3 show the normal
        // heart and 2 shows the down heart, so alternating 1 and 2 makes it blink.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The icon changes only when a view was given, the heart option is 1 and
                    // AYun_Window_no equals AYun_Main; otherwise the message is dropped.
                    if(ayun_ige_heart!=null&&xintiaoid==1&&ayun_myda.AYun_Window_no==ayun_myda.AYun_Main){
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                    }
                    break;

                case 2:
                    if(ayun_ige_heart!=null&&xintiaoid==1&&ayun_myda.AYun_Window_no==ayun_myda.AYun_Main){
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart_down);
                    }
                    break;
                case 3:
                    if(ayun_ige_heart!=null&&xintiaoid==1&&ayun_myda.AYun_Window_no==ayun_myda.AYun_Main){
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                    }
                    break;

            }
        }

    };

    // 处理心跳的操作动作
    Handler CloudUdpLister_AYun_HeartBuf_DongZuo = new Handler() {
        // Posted once by my_socket_cloudcomheart_dongzuo before it sends. It shows the normal
        // heart and clears ayun_isheart_ok, so blinking stops until a heartbeat reply sets the
        // flag again.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(ayun_ige_heart!=null&&xintiaoid==1&&ayun_myda.AYun_Window_no==ayun_myda.AYun_Main) {
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                        // The flag is cleared only inside the guard, so with no icon view or the
                        // wrong window, ayun_isheart_ok keeps its value.
                        ayun_myda.ayun_isheart_ok = false;
                    }
                        break;
            }
        }
    };
    // 心跳数据处理
    Handler CloudUdpLister_AYun_HeartBuf = new Handler() {
        // Posted by my_socket_cloudcomheart each time its countdown reaches zero, just before the
        // next heartbeat goes out. It applies the same reset as the action Handler above.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(ayun_ige_heart!=null&&xintiaoid==1&&ayun_myda.AYun_Window_no==ayun_myda.AYun_Main){
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                        ayun_myda.ayun_isheart_ok = false;
                    }
                    break;
            }
        }
    };


    // Reacts to cloud commands by sending heartbeats and starting or stopping
    // the audio, video and call-related threads and pages.
    Handler CloudUdpLister_AYun_ComBuf = new Handler() {
        // The command listener copies a packet's address into the AYun_Local_* fields before
        // posting, so each case reads those fields rather than the packet. All page changes
        // therefore happen on this Handler's thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted for a matching centre unit in a 46 packet. It rings only during an
                // incoming host call, and a failed ring only prints its stack trace.
                case 2: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        try {
                            ayun_myda.MediaPlayRing(activity.getApplicationContext(), 1);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;

                // Posted for state 7 of a 44 packet from the matching centre unit. It acts only
                // during an incoming host call.
                case 3: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        new Thread() {
                            public void run() {
                                // The three 44/8/0 packets go out back to back with no delay
                                // between them, using the session address just taken from the
                                // packet.
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        44,
                                        8,
                                        0, ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF,
                                        ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        44,
                                        8,
                                        0, ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF,
                                        ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        44,
                                        8,
                                        0, ayun_myda.AYun_Local_Area_Num,
                                        ayun_myda.AYun_Local_DD, ayun_myda.AYun_Local_TT,
                                        ayun_myda.AYun_Local_CC, ayun_myda.AYun_Local_FF,
                                        ayun_myda.AYun_Local_FJ, ayun_myda.AYun_Local_NN,
                                        ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                                try {
                                    sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        // If the call page is still open, it is closed, the ring is stopped, and
                        // ayunshowimage is opened with the storage path of test.h264 as its
                        // h264.fileName extra.
                        if (ayun_myda.AYun_GLZXHJPage_instance != null) {
                            ayun_myda.AYun_GLZXHJPage_instance.finish();
                            ayun_myda.AYun_GLZXHJPage_instance = null;
                            ayun_myda.shutsound();
                            Intent resultIntent = new Intent(activity, ayunshowimage.class);
                            String fileNamea = "test.h264";
                            resultIntent.putExtra("h264.fileName", app_newajia.getPathInStorageDirectory(fileNamea));
                            activity.startActivity(resultIntent);
                        }
                        // After the page switch, thread_applyswitch sends one combined request and
                        // waits up to ten seconds for both holes.
                        t_applyswitch = new thread_applyswitch();
                        t_applyswitch.start();
                    }
                }
                break;
                // Posted when a 46 packet matches the local address fully. AYun_Local_GT was just
                // set from byte 15 of that packet.
                case 4: {
                    // A GT of 0 opens the audio and video holes separately, each with its own
                    // thread. Any other value uses the single combined request of
                    // thread_applyswitch.
                    if (ayun_myda.AYun_Local_GT==0){
                        t_audiohole = new thread_audiohole();
                        t_audiohole.start();
                        t_videohole = new thread_videohole();
                        t_videohole.start();
                    } else {
                        t_applyswitch = new thread_applyswitch();
                        t_applyswitch.start();
                    }

                }
                break;

                // Posted for state 5 of a 44 packet, and for state 8 when only the fj byte
                // differs. It closes the session pages.
                case 6: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        new Thread() {
                            public void run() {
                                // 44 with 5 and 6 is sent three times. AYun_IsHostCallPhone is
                                // cleared on that worker only after the sends, while the page
                                // closing below runs at once on this thread.
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        44,
                                        5, 6,
                                        ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                        ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                        ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                        ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                        ayun_myda.AYun_Local_GT);
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        44,
                                        5, 6,
                                        ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                        ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                        ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                        ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                        ayun_myda.AYun_Local_GT);
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        44,
                                        5, 6,
                                        ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                        ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                        ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                        ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                        ayun_myda.AYun_Local_GT);
                                ayun_myda.AYun_IsHostCallPhone = false;
                            }
                        }.start();

                        // Stops the ring before closing the talk and call pages. Each reference is
                        // nulled after finish, so a second hang-up finds nothing to close.
                        ayun_myda.shutsound();
                        if (null != ayun_myda.AYun_VideoAudio_instance) {
                            ayun_myda.AYun_VideoAudio_instance.finish();
                            ayun_myda.AYun_VideoAudio_instance = null;
                        }

                        if (null != ayun_myda.AcitvityW_Newydj_js) {
                            ayun_myda.AcitvityW_Newydj_js.finish();
                            ayun_myda.AcitvityW_Newydj_js = null;
                            ayun_myda.AYun_IsNewJsYYTalkedOK = false;
                        }

                        if (null != ayun_myda.AYun_HJ_instance) {
                            // Clearing AYun_IsRecvFirstOnly2F lets the next 47 packet ring again.
                            ayun_myda.AYun_IsRecvFirstOnly2F = false;
                            ayun_myda.AYun_HJ_instance.finish();
                            ayun_myda.AYun_HJ_instance = null;
                        }
                    }

                    // In watch mode the flag is cleared at once on this thread, and the watch
                    // pages are closed in the same way.
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                        ayun_myda.AYun_IsPhoneWatchHost = false;

                        if (null != ayun_myda.AYun_VideoAudio_instance) {
                            ayun_myda.AYun_VideoAudio_instance.finish();
                            ayun_myda.AYun_VideoAudio_instance = null;
                        }

                        if (null != ayun_myda.AcitvityW_Newydj_js) {
                            ayun_myda.AcitvityW_Newydj_js.finish();
                            ayun_myda.AcitvityW_Newydj_js = null;
                            ayun_myda.AYun_IsNewJsYYTalkedOK = false;
                        }

                        if (null != ayun_myda.AYun_JS_instance) {
                            ayun_myda.AYun_JS_instance.finish();
                            ayun_myda.AYun_JS_instance = null;
                        }
                    }

                }
                break;

                // Posted when a 47 packet matches the local building address. It marks an incoming
                // host call and opens the call page.
                case 8: {
                    ayun_myda.AYun_IsHostCallPhone = true;
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        // If a call page or talk page is already open, repeated ring packets send
                        // nothing and open nothing.
                        if (ayun_myda.AYun_HJ_instance == null &&
                                ayun_myda.AcitvityW_Newydj_js == null) {
                            new Thread() {
                                public void run() {
                                    // 46 with zeros is sent three times on a worker while the page
                                    // is being opened.
                                    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                            46,
                                            0,
                                            0,
                                            ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                            ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                            ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                            ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                            ayun_myda.AYun_Local_GT);
                                    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                            46,
                                            0,
                                            0,
                                            ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                            ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                            ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                            ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                            ayun_myda.AYun_Local_GT);
                                    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                            46,
                                            0,
                                            0,
                                            ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                            ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                            ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                            ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                            ayun_myda.AYun_Local_GT);
                                }
                            }.start();
                            // Default caller label built from the address, with the door as
                            // CC*100+FF. For example, ComDD 3, ComTT 2, ComCC 5 and ComFF 1 give
                            // 3, Gang, 2, Gang, 501.
                            String addr_str = String.valueOf(ayun_myda.AYun_Local_ComDD)
                                    + ayun_myda.AYun_Gang_Str
                                    + String.valueOf(ayun_myda.AYun_Local_ComTT)
                                    + ayun_myda.AYun_Gang_Str
                                    + String.valueOf(ayun_myda.AYun_Local_ComCC * 100
                                    + ayun_myda.AYun_Local_ComFF);

                            if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeHost) {
                                addr_str = String.valueOf(ayun_myda.AYun_Local_ComDD)
                                        + ayun_myda.AYun_Gang_Str
                                        + String.valueOf(ayun_myda.AYun_Local_ComTT)
                                        + ayun_myda.AYun_Gang_Str
                                        + String.valueOf(ayun_myda.AYun_Local_ComCC * 100
                                        + ayun_myda.AYun_Local_ComFF);
                            } else {
                                // A caller of the XQRKJ or centre type is labelled with its type
                                // name plus the MM number. Any other non-host type keeps the
                                // address label.
                                if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeXQRKJ) {
                                    addr_str = ayun_myda.AYun_Name_TypeXQRKJ
                                            + String.valueOf(ayun_myda.AYun_Local_MM);
                                } else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeCenter) {
                                    addr_str = ayun_myda.AYun_Name_TypeCenter
                                            + String.valueOf(ayun_myda.AYun_Local_MM);
                                }
                            }

                            // Full label: source name, area name, three Gang strings, then the
                            // caller label.
                            String addr_name = ayun_myda.AYun_APPSource_Name
                                    + ayun_myda.AYun_Local_ComArea_Name_Str
                                    + ayun_myda.AYun_Gang_Str
                                    + ayun_myda.AYun_Gang_Str
                                    + ayun_myda.AYun_Gang_Str
                                    + addr_str;
                            // The label and Bundle_YunHJ_Stateindex go in a Bundle stored under
                            // Bundle_HJ_extra. The request code Bundle_YunHJ_Typeindex is what the
                            // activity's onActivityResult receives back.
                            Intent hj_Intent = new Intent(activity, ayun_hjpage.class);
                            Bundle bd = new Bundle();
                            bd.putString(ayun_myda.Bundle_HJ_addr, addr_name);
                            bd.putInt(ayun_myda.Bundle_HJ_state,
                                    ayun_myda.Bundle_YunHJ_Stateindex);
                            hj_Intent.putExtra(ayun_myda.Bundle_HJ_extra, bd);
                            activity.startActivityForResult(hj_Intent, ayun_myda.
                                    Bundle_YunHJ_Typeindex);
                        }
                    }
                }
                break;

                // Posted by the short branches of 46 and 47 packets, taken when the address, the
                // state byte or AYun_Com_GZState did not match. It tells the user the device is
                // busy.
                case 9: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        Toast.makeText(activity.getApplicationContext(), "(呼叫)网络或设备忙状态.请重试! ",
                                Toast.LENGTH_SHORT).show();
                        new Thread() {
                            public void run() {
                                // The reply uses the AYun_EasyLocal_* values those branches
                                // stored, instead of AYun_Local_NN, MM and GT, which keep what the
                                // current session had.
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        46,
                                        6,
                                        0,
                                        ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                        ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                        ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                        ayun_myda.AYun_EasyLocal_NN, ayun_myda.AYun_EasyLocal_MM,
                                        ayun_myda.AYun_EasyLocal_GT);
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        46,
                                        6,
                                        0,
                                        ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                        ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                        ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                        ayun_myda.AYun_EasyLocal_NN, ayun_myda.AYun_EasyLocal_MM,
                                        ayun_myda.AYun_EasyLocal_GT);
                                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                        46,
                                        6,
                                        0,
                                        ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                        ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                        ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                        ayun_myda.AYun_EasyLocal_NN, ayun_myda.AYun_EasyLocal_MM,
                                        ayun_myda.AYun_EasyLocal_GT);
                                // Cleared only after the three sends, on the worker thread.
                                ayun_myda.AYun_IsHostCallPhone = false;
                            }
                        }.start();
                    }
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                        Toast.makeText(activity.getApplicationContext(), " (监视)网络或设备忙状态.请重试! ",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

                // Posted for state 8 of a 44 packet from the exact address. It restarts only the
                // streams that are enabled but not currently receiving.
                case 10: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        // The brace-less ifs nest: audio is requested again only when audio talk
                        // is on and no audio data is arriving. The video block below follows the
                        // same rule with the video flags.
                        if (ayun_myda.AYun_IsPhoneAudioTalk)
                            if (!ayun_myda.AYun_IsRevingAudioData) {
                                ayun_myda.shutsound();
                                // GT 0 reopens the audio hole alone; otherwise thread_applyswitch
                                // reopens both holes at once.
                                if (ayun_myda.AYun_Local_GT==0){
                                    t_audiohole = new thread_audiohole();
                                    t_audiohole.start();
                                } else {
                                    t_applyswitch = new thread_applyswitch();
                                    t_applyswitch.start();
                                }
                            }
                        if (ayun_myda.AYun_IsPhoneVideoTalk)
                            if (!ayun_myda.AYun_IsRevingVideoData) {
                                t_videohole = new thread_videohole();
                                t_videohole.start();
                            }
                    }
                }
                break;

                // Posted for state 2 of a 44 packet. It stops the ring and does nothing else.
                case 11: {
                    ayun_myda.shutsound();
                }
                break;

                // Posted after a matching heartbeat reply. The listener has already set
                // ayun_isheart_ok, and this sets it again only under the icon guard.
                case 12: {
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_myda.ayun_isheart_ok = true;
                        }
                    }
                }
                break;
                // Posted by a -77 packet after the video port is stored. It clears the video
                // buffer, then waits up to seven seconds for video data.
                case 15: {
                    ayun_myda.AYun_InitVideoUDPbuf();
                    new Thread() {
                        public void run() {
                            int iburrow = 7;
                            // iburrow counts down from 7 once a second while no video has arrived.
                            // When it reaches 4, after three silent seconds, 180 is sent three
                            // times. Data arriving ends the loop early; otherwise the worker ends
                            // after seven seconds.
                            while ((iburrow > 0) && (ayun_myda.AYun_IsRevingVideoData == false)) {
                                try {
                                    sleep(1000);
                                    --iburrow;
                                    if (iburrow == 4) {
                                        // send failures are ignored
                                        try {
                                            ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str,
                                                    180, 0, 0,
                                                    ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                                    ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                                    ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                                    ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                                    ayun_myda.AYun_Local_GT);
                                            ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str,
                                                    180, 0, 0,
                                                    ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                                    ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                                    ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                                    ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                                    ayun_myda.AYun_Local_GT);
                                            ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str,
                                                    180, 0, 0,
                                                    ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                                    ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                                    ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                                    ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                                    ayun_myda.AYun_Local_GT);
                                        } catch (Exception e) {
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                }
                break;

                // Posted by a -78 packet. It clears the audio buffer and sends 180 three times at
                // once, without waiting for data.
                case 16: {
                    ayun_myda.AYun_InitAudioUDPbuf();
                    new Thread() {
                        public void run() {
                            ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,
                                    180, 0, 0,
                                    ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                    ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                    ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                    ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                    ayun_myda.AYun_Local_GT);
                            ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,
                                    180, 0, 0,
                                    ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                    ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                    ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                    ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                    ayun_myda.AYun_Local_GT);
                            ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,
                                    180, 0, 0,
                                    ayun_myda.AYun_Local_Area_Num, ayun_myda.AYun_Local_DD,
                                    ayun_myda.AYun_Local_TT, ayun_myda.AYun_Local_CC,
                                    ayun_myda.AYun_Local_FF, ayun_myda.AYun_Local_FJ,
                                    ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM,
                                    ayun_myda.AYun_Local_GT);
                        }
                    }.start();
                }
                break;

                // Posted for a 2 packet, after the heartbeat was reported lost. It sends command 3
                // with the configured Com address and zeros for NN, MM and GT.
                case 1: {
                    new Thread() {
                        public void run() {
                            ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,
                                    3,
                                    0,
                                    0,
                                    ayun_myda.AYun_Local_ComArea_Num,
                                    ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT,
                                    ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF,
                                    ayun_myda.AYun_Local_ComFJ,
                                    0,0,0);
                        }
                    }.start();
                }
                break;
            }
        }
    };


/**
 * Audio listener that reads one datagram per loop from the UdpAudioBroad helper. The loop ends
 * when udpaudiolisterread_socket is cleared or udpaudiolister is replaced, so starting a new
 * listener retires the old one after its current read.
 */
private class  my_socket_udpaudiolister extends Thread {

		
		public void run()
		{
			// Set here so the loop condition holds on its first check; udpaudiobroad_close clears
			// it.
			udpaudiolisterread_socket = true;

			while (udpaudiolisterread_socket && udpaudiolister == this)
			{
	    		//UDP监听读取数据线程	
						
						ayun_myda.AYun_UDP_AudioBuf=UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readBroad();
						// The length and sender are read from the same helper after the buffer,
						// and the sender string is then passed through getmip.
						ayun_myda.AYun_UDP_AudioLen=UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
						ayun_myda.AYun_UDP_AudioDF_ipstr=UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_ip(); 
						ayun_myda.AYun_UDP_AudioDF_mip=ayun_myda.getmip(ayun_myda.AYun_UDP_AudioDF_ipstr);
						
							
					    // Voice mode: while AYun_IsReadlyRecAudioIng is set, every non-empty
					    // datagram except an 18-byte one is treated as audio.
					    if ((ayun_myda.AYun_UDP_AudioLen > 0)&&(ayun_myda.AYun_IsReadlyRecAudioIng) && (ayun_myda.AYun_UDP_AudioLen!= 18))//正在音频语音数据
					    {
					    
					    	// Only 512-byte datagrams count as voice. They set AYun_IsTalkTongHua
					    	// and AYun_IsRevingAudioData, which thread_applyaudiodata and case 10
					    	// of the command Handler poll.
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
								// Any other length clears the talk flag, zeroes AYun_audio_len and
								// fills the received buffer with zeros, so no stale audio remains
								// in it.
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
							
				            // The checksum is the low eight bits of the sum of bytes 0 to 16; for
				            // example, bytes summing to 0x2F5 need a last byte of 0xF5. The test
				            // below also demands a non-zero sum, so a packet whose sum is a
				            // multiple of 256 is dropped.
				            for (int j = 0; j < ayun_myda.AYun_UDP_AudioLen - 1; ++j) {
				                sum = sum + (ayun_myda.AYun_UDP_AudioBuf[j] & 0xFF);
				            }
				            sum = (sum & 0xFF);
				            
				            int recsum = ayun_myda.get8_btoi(ayun_myda.AYun_UDP_AudioBuf[ayun_myda.AYun_UDP_AudioLen - 1]);
				            
				            
				            // Header bytes 0 and 1 must equal the two AYun_RecCloudComHead values
				            // before the type and sender bytes are read.
				            if(ayun_myda.AYun_UDP_AudioBuf[0] == ayun_myda.AYun_RecCloudComHead0
				            		&& ayun_myda.AYun_UDP_AudioBuf[1] == ayun_myda.AYun_RecCloudComHead1
				            		&& sum == recsum
				            		&& recsum > 0
				            		&& sum > 0)
							{
				            // The type and sender bytes are masked with 0xFF, so they compare as
				            // values from 0 to 255.
				            int mtype = ayun_myda.AYun_UDP_AudioBuf[2] & 0xFF;
				            int mip = ayun_myda.AYun_UDP_AudioBuf[3] & 0xFF;
							
										if(mtype == 18)
										{
												if(mip == 167 )//ip A7
										        {
														// Only the first hole answer is taken. The flag
														// stays true until a timeout case of a hole Handler
														// clears it.
														if(!ayun_myda.AYun_UDPComRecvAudioOnlyA7)
										  		 		{
														 			ayun_myda.AYun_UDPComRecvAudioOnlyA7=true;														
																	
																	// Each address byte is masked, so a signed byte such
																	// as -64 becomes 192 before it is turned into text.
																	int ih_0 = ayun_myda.AYun_UDP_AudioBuf[4] & 0xFF;
																	int ih_1 = ayun_myda.AYun_UDP_AudioBuf[5] & 0xFF;
																	int ih_2 = ayun_myda.AYun_UDP_AudioBuf[6] & 0xFF;
																	int ih_3 = ayun_myda.AYun_UDP_AudioBuf[7] & 0xFF;		
																	
																	// The port comes from bytes 8 and 9, passed to
																	// get16_btoi with byte 9 first.
																	int port_int = (ayun_myda.get16_btoi(ayun_myda.AYun_UDP_AudioBuf[9],ayun_myda.AYun_UDP_AudioBuf[8]));	
																	
																	String ip_addr="";	
																	
																	String my0 = String.valueOf(ih_0);
																	String my1 = String.valueOf(ih_1);
																	String my2 = String.valueOf(ih_2);
																	String my3 = String.valueOf(ih_3);
																	
																	// The four values are joined by AYun_Dian_Str.
																	ip_addr=my0+ayun_myda.AYun_Dian_Str+my1+ayun_myda.AYun_Dian_Str+my2+ayun_myda.AYun_Dian_Str+my3;
																	
																	ayun_myda.AYun_AudioServerAddr=ip_addr;
																	ayun_myda.AYun_AudioPortint=port_int;	
																	
														  		 	// thread_audiohole and thread_applyswitch poll
														  		 	// AYun_IsAudioHoleOK; message 3 then starts
														  		 	// thread_applyaudiodata.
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

/**
 * Video listener with the same replacement rule as the audio one. It stops when
 * udpvideolisterread_socket is cleared or udpvideolister points to another thread.
 */
private class  my_socket_udpvideolister extends Thread {

		
		public void run()
		{
			udpvideolisterread_socket = true;

			while (udpvideolisterread_socket && udpvideolister == this)
			{
	    		//UDP监听读取数据线程	
						
						ayun_myda.AYun_UDP_VideoBuf=UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readBroad();
						ayun_myda.AYun_UDP_VideoLen=UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
						ayun_myda.AYun_UDP_VideoDF_ipstr=UdpVideoBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_ip(); 
						ayun_myda.AYun_UDP_VideoDF_mip=ayun_myda.getmip(ayun_myda.AYun_UDP_VideoDF_ipstr);
						
							
					    // Stream mode: while AYun_IsReadlyRecVideoIng is set, every non-empty
					    // datagram, 18-byte ones included, is handed to video_data.
					    if ((ayun_myda.AYun_UDP_VideoLen > 0)&&(ayun_myda.AYun_IsReadlyRecVideoIng)  )//正在接受视频语音数据
					    {
					           
							      try {
							    	   // If add_video_data returns false, what=8 is posted, and
							    	   // its handler resets video_data so assembly starts again.
							    	   if (video_data.add_video_data(ayun_myda.AYun_UDP_VideoBuf, ayun_myda.AYun_UDP_VideoLen)==false)
							    	   {   
							    		   Message msg = new Message();
										   msg.what = 8;	// 当前缓存视频满了				
										   UdpVideoListerRead_comm_buf.sendMessage(msg); 
							    	   }
							    	   else
							    	   {   //考虑帧头封包的现象
							    		   
								    		  // The frame size from bytes 4 to 7 must exceed 18
								    		  // before the datagram counts as real video and sets
								    		  // AYun_IsRevingVideoData. thread_applyvideodata and
								    		  // case 15 poll that flag.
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
										        // Exceptions from frame handling are printed, and
										        // the loop goes on with the next datagram.
										        e.printStackTrace();
										    }
					    }
						// The ready flag decides the branch: while it is cleared, only 18-byte
						// datagrams are read, and they are read as commands.
						if ((ayun_myda.AYun_UDP_VideoLen > 0) && (ayun_myda.AYun_UDP_VideoLen== 18) && (!ayun_myda.AYun_IsReadlyRecVideoIng)) //正在接受命令数据
					   { 
							app_newajia.bytesToHexString(ayun_myda.AYun_UDP_VideoBuf, ayun_myda.AYun_UDP_VideoLen);							
							
							//校验和: 除最后一字节外所有字节之和的低8位
							int sum = 0;
							
				            // Same checksum as the audio listener: the low eight bits of the sum
				            // of bytes 0 to 16 must be non-zero and equal byte 17.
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
				            int mtype = ayun_myda.AYun_UDP_VideoBuf[2] & 0xFF;
				            int mip = ayun_myda.AYun_UDP_VideoBuf[3] & 0xFF;
							
										if(mtype == 18)
										{
												if(mip == 167 )//ip A7
										        {
														// only while a session is open: an answer to thread_videohole after closeayunshowimage leaves no flag
														if(!ayun_myda.AYun_UDPComRecvVideoOnlyA7 && (ayun_myda.AYun_IsPhoneWatchHost || ayun_myda.AYun_IsHostCallPhone))
										  		 		{
														 			ayun_myda.AYun_UDPComRecvVideoOnlyA7=true;														
																	
																	// Same layout as the audio answer: bytes 4 to 7 give
																	// the address and bytes 8 and 9 the port.
																	int ih_0 = ayun_myda.AYun_UDP_VideoBuf[4] & 0xFF;
																	int ih_1 = ayun_myda.AYun_UDP_VideoBuf[5] & 0xFF;
																	int ih_2 = ayun_myda.AYun_UDP_VideoBuf[6] & 0xFF;
																	int ih_3 = ayun_myda.AYun_UDP_VideoBuf[7] & 0xFF;		
																	
																	int port_int = (ayun_myda.get16_btoi(ayun_myda.AYun_UDP_VideoBuf[9],ayun_myda.AYun_UDP_VideoBuf[8]));	
																	
																	String ip_addr="";	
																	
																	String my0 = String.valueOf(ih_0);
																	String my1 = String.valueOf(ih_1);
																	String my2 = String.valueOf(ih_2);
																	String my3 = String.valueOf(ih_3);
																	
																	ip_addr=my0+ayun_myda.AYun_Dian_Str+my1+ayun_myda.AYun_Dian_Str+my2+ayun_myda.AYun_Dian_Str+my3;
																	
																	ayun_myda.AYun_VideoServerAddr=ip_addr;
																	ayun_myda.AYun_VideoPortint=port_int;	
																	
														  		 	// AYun_IsVideoHoleOK ends the wait of
														  		 	// thread_videohole and counts for
														  		 	// thread_applyswitch. Message 2 starts
														  		 	// thread_applyvideodata, but only in host-call mode.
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


    /**
     * Command listener that reads packets from the CloudComBroad helper and checks them. It copies
     * matching address fields into ayun_myda and posts what-codes to CloudUdpLister_AYun_ComBuf.
     * Its loop tests only cloudcomlisterread_socket, which is why the connection Handler reuses a
     * live instance.
     */
    private class my_socket_cloudcomlister extends Thread {
        @Override
        public void run() {
            cloudcomlisterread_socket = true;
            while (cloudcomlisterread_socket) {


                ayun_myda.AYun_ComBuf = CloudComBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda).readBroad();
                ayun_myda.AYun_ComLen = CloudComBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda).readudp_len();

                if (ayun_myda.AYun_ComLen > 0) {
                    // Packets of any other length are ignored.
                    if (ayun_myda.AYun_ComLen == 18) {
                        app_newajia.bytesToHexString(ayun_myda.AYun_ComBuf, ayun_myda.AYun_ComLen);

                        // checksum: low byte of the sum of all bytes except the last one
                        int crc_num = 0;
                        // Same checksum as the UDP listeners: sum bytes 0 to 16, keep the low
                        // eight bits and compare with byte 17. A zero result is refused.
                        for (int i = 0; i < (ayun_myda.AYun_ComLen - 1); i++) {
                            crc_num += ((int) ayun_myda.AYun_ComBuf[i]) & 0xFF;
                        }

                        crc_num = crc_num & 0xff;
                        int rec_num = ayun_myda.get8_btoi(ayun_myda.AYun_ComBuf[ayun_myda.AYun_ComLen - 1]);

                        int s_gzh, s_hf;



                        if (ayun_myda.AYun_ComBuf[0] == ayun_myda.AYun_RecCloudComHead0 && ayun_myda.AYun_ComBuf[1] == ayun_myda.AYun_RecCloudComHead1 && (crc_num == rec_num) && (rec_num > 0) && (crc_num > 0)) {
                            // Unlike the UDP listeners, these bytes are not masked, so values
                            // above 127 come out negative. 0xB3, 0xB2 and 0xB1 therefore arrive as
                            // -77, -78 and -79, matching the cases below.
                            s_gzh = ayun_myda.AYun_ComBuf[2];
                            s_hf = ayun_myda.AYun_ComBuf[3];


                            if (s_gzh == 18) {


                                // The hex forms match the guard names: 44 is 0x2C, 46 is 0x2E, 47
                                // is 0x2F and -79 is 0xB1.
                                switch (s_hf) {

                                    case 2:

                                        // Heartbeat lost: the icon flag and the reply flag are
                                        // cleared, then what=1 sends a fresh heartbeat.
                                        ayun_myda.ayun_isheart_ok = false;
                                        ayun_myda.AYun_IsRecHeartCom = false;

                                        Message msg_gs = new Message();
                                        msg_gs.what = 1;
                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_gs);


                                        break;

                                    case 44: {

                                        // The area number comes from bytes 4 to 7 through
                                        // get32_btoi, with byte 7 first. Bytes 8 to 13, 14 and 16
                                        // hold the address, type, state and fj. They are read here
                                        // without masking, so a value above 127 cannot match a
                                        // positive local field.
                                        int xq = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6], ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
                                        int dd = ayun_myda.AYun_ComBuf[8];
                                        int tt = ayun_myda.AYun_ComBuf[9];
                                        int cc = ayun_myda.AYun_ComBuf[10];
                                        int ff = ayun_myda.AYun_ComBuf[11];
                                        int nn = ayun_myda.AYun_ComBuf[12];
                                        int mm = ayun_myda.AYun_ComBuf[13];
                                        int fj = ayun_myda.AYun_ComBuf[16];

                                        int com_state = ayun_myda.AYun_ComBuf[14];
                                        // State 5 acts once per session: AYun_IsRecvFirstOnly2C05
                                        // stays set until a new 46 or 47 packet clears it.
                                        if (com_state == 5) {

                                            if (!ayun_myda.AYun_IsRecvFirstOnly2C05) {
                                                ayun_myda.AYun_IsRecvFirstOnly2C05 = true;
                                                // A host-type caller needs area, DD, TT, CC, FF and
                                                // fj to match. XQRKJ and centre types also need mm
                                                // equal to AYun_Local_RKJ or AYun_Local_ZXJ. A match
                                                // copies the fields into AYun_Local_* and posts 6.
                                                if (nn == ayun_myda.AYun_Local_TypeHost){

                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_FJ = fj;
                                                        ayun_myda.AYun_Local_NN = nn;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        Message msg_Host = new Message();
                                                        msg_Host.what = 6;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_Host);
                                                    }
                                                }
                                                if (nn == ayun_myda.AYun_Local_TypeXQRKJ){

                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_RKJ) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_FJ = fj;
                                                        ayun_myda.AYun_Local_NN = nn;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        Message msg_RKJ = new Message();
                                                        msg_RKJ.what = 6;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_RKJ);
                                                    }
                                                }


                                                if (nn == ayun_myda.AYun_Local_TypeCenter){

                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_ZXJ) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_FJ = fj;
                                                        ayun_myda.AYun_Local_NN = nn;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        Message msg_center = new Message();
                                                        msg_center.what = 6;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);
                                                    }
                                                }
                                            }


                                        } else if (com_state == 8) {

                                            // State 8 is handled on every packet without a
                                            // once-only guard. An exact match posts 10 to restore
                                            // streams, while the same address with a different fj
                                            // posts 6 to close the session here.
                                            if (nn == ayun_myda.AYun_Local_TypeHost) {
                                                if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ) {
                                                    ayun_myda.AYun_Local_DD = dd;
                                                    ayun_myda.AYun_Local_TT = tt;
                                                    ayun_myda.AYun_Local_CC = cc;
                                                    ayun_myda.AYun_Local_FF = ff;
                                                    ayun_myda.AYun_Local_FJ = fj;
                                                    ayun_myda.AYun_Local_NN = nn;
                                                    ayun_myda.AYun_Local_MM = mm;
                                                    Message msg = new Message();
                                                    msg.what = 10;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg);
                                                } else if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj != ayun_myda.AYun_Local_ComFJ) {
                                                    ayun_myda.AYun_Local_DD = dd;
                                                    ayun_myda.AYun_Local_TT = tt;
                                                    ayun_myda.AYun_Local_CC = cc;
                                                    ayun_myda.AYun_Local_FF = ff;
                                                    ayun_myda.AYun_Local_FJ = fj;
                                                    ayun_myda.AYun_Local_NN = nn;
                                                    ayun_myda.AYun_Local_MM = mm;
                                                    Message msg_Host = new Message();
                                                    msg_Host.what = 6;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_Host);
                                                }
                                            }


                                            if (nn == ayun_myda.AYun_Local_TypeXQRKJ) {
                                                if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_RKJ) {
                                                    ayun_myda.AYun_Local_DD = dd;
                                                    ayun_myda.AYun_Local_TT = tt;
                                                    ayun_myda.AYun_Local_CC = cc;
                                                    ayun_myda.AYun_Local_FF = ff;
                                                    ayun_myda.AYun_Local_FJ = fj;
                                                    ayun_myda.AYun_Local_NN = nn;
                                                    ayun_myda.AYun_Local_MM = mm;
                                                    Message msg_RKJ = new Message();
                                                    msg_RKJ.what = 10;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_RKJ);
                                                } else if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj != ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_RKJ) {
                                                    ayun_myda.AYun_Local_DD = dd;
                                                    ayun_myda.AYun_Local_TT = tt;
                                                    ayun_myda.AYun_Local_CC = cc;
                                                    ayun_myda.AYun_Local_FF = ff;
                                                    ayun_myda.AYun_Local_FJ = fj;
                                                    ayun_myda.AYun_Local_NN = nn;
                                                    ayun_myda.AYun_Local_MM = mm;
                                                    Message msg_RKJ = new Message();
                                                    msg_RKJ.what = 6;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_RKJ);
                                                }
                                            }


                                            if (nn == ayun_myda.AYun_Local_TypeCenter) {
                                                if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_ZXJ) {
                                                    ayun_myda.AYun_Local_DD = dd;
                                                    ayun_myda.AYun_Local_TT = tt;
                                                    ayun_myda.AYun_Local_CC = cc;
                                                    ayun_myda.AYun_Local_FF = ff;
                                                    ayun_myda.AYun_Local_FJ = fj;
                                                    ayun_myda.AYun_Local_NN = nn;
                                                    ayun_myda.AYun_Local_MM = mm;
                                                    Message msg_center = new Message();
                                                    msg_center.what = 10;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);
                                                } else if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj != ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_ZXJ) {
                                                    ayun_myda.AYun_Local_DD = dd;
                                                    ayun_myda.AYun_Local_TT = tt;
                                                    ayun_myda.AYun_Local_CC = cc;
                                                    ayun_myda.AYun_Local_FF = ff;
                                                    ayun_myda.AYun_Local_FJ = fj;
                                                    ayun_myda.AYun_Local_NN = nn;
                                                    ayun_myda.AYun_Local_MM = mm;
                                                    Message msg_center = new Message();
                                                    msg_center.what = 6;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);
                                                }
                                            }

                                        } else if (com_state == 2) {
                                            // State 2 stops the ring without any address check.
                                            Message msg_SB = new Message();
                                            msg_SB.what = 11;
                                            CloudUdpLister_AYun_ComBuf.sendMessage(msg_SB);
                                        } else if (com_state == 4) {
                                            Message msg_audio = new Message();
                                            msg_audio.what = 17;
                                            CloudUdpLister_AYun_ComBuf.sendMessage(msg_audio);
                                        } else if (com_state == 6) {
                                            Message msg_askemergency = new Message();
                                            msg_askemergency.what = 18;
                                            CloudUdpLister_AYun_ComBuf.sendMessage(msg_askemergency);
                                        } else if (com_state == 7) {

                                            // State 7 is honoured only from the centre type. fj is
                                            // not compared, AYun_Local_FJ is left as it was, and 3
                                            // is posted.
                                            if (nn == ayun_myda.AYun_Local_TypeCenter) {
                                                if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && mm == ayun_myda.AYun_Local_ZXJ) {
                                                    ayun_myda.AYun_Local_DD = dd;
                                                    ayun_myda.AYun_Local_TT = tt;
                                                    ayun_myda.AYun_Local_CC = cc;
                                                    ayun_myda.AYun_Local_FF = ff;
                                                    ayun_myda.AYun_Local_NN = nn;
                                                    ayun_myda.AYun_Local_MM = mm;
                                                    Message msg_aapt = new Message();
                                                    msg_aapt.what = 3;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_aapt);
                                                }
                                            }


                                        } else {


                                            Message msg_xc = new Message();
                                            msg_xc.what = 7;
                                            CloudUdpLister_AYun_ComBuf.sendMessage(msg_xc);
                                        }


                                        break;
                                    }


                                    // Same address layout as 44, except that byte 12 is masked and
                                    // split into two nibbles and GT is read from byte 15.
                                    case 46: {

                                        int xq = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6], ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
                                        int dd = ayun_myda.AYun_ComBuf[8];
                                        int tt = ayun_myda.AYun_ComBuf[9];
                                        int cc = ayun_myda.AYun_ComBuf[10];
                                        int ff = ayun_myda.AYun_ComBuf[11];
                                        // high nibble: android or linux cloud, low nibble: device type
                                        int nn_hig = (ayun_myda.AYun_ComBuf[12] & 0xf0) >> 4;
                                        int nn_low = ayun_myda.AYun_ComBuf[12] & 0x0f;
                                        int mm = ayun_myda.AYun_ComBuf[13];
                                        int gt = ayun_myda.AYun_ComBuf[15];
                                        int fj = ayun_myda.AYun_ComBuf[16];
                                        int com_state = ayun_myda.AYun_ComBuf[14];

                                        // Once AYun_IsRecvFirstOnly2E is set, later 46 packets are
                                        // ignored until it is cleared.
                                        if (!ayun_myda.AYun_IsRecvFirstOnly2E) {
                                            ayun_myda.AYun_IsRecvFirstOnly2E = true;
                                            // The full path needs state 1 and AYun_Com_GZState 0;
                                            // anything else falls to the short branch at the end
                                            // and posts 9. This path also clears the B1 and 2C05
                                            // guards so those packets are taken again.
                                            if (com_state == 0x01 && ayun_myda.AYun_Com_GZState == 0) {
                                                ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
                                                ayun_myda.AYun_IsRecvFirstOnly2C05 = false;

                                                ayun_myda.AYun_Local_AndroidYunOrLinuxYun = nn_hig;

                                                if (nn_low == ayun_myda.AYun_Local_TypeHost) {

                                                    // A full match posts 4 and marks
                                                    // AYun_IsNewJsDealedOK2E. A mismatch stores NN, MM
                                                    // and GT in the EasyLocal fields, marks
                                                    // AYun_IsNewJsEasyedOK2E and posts 9.
                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_FJ = fj;
                                                        ayun_myda.AYun_Local_GT = gt;
                                                        ayun_myda.AYun_Local_NN = nn_low;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        ayun_myda.AYun_IsNewJsDealedOK2E = true;
                                                        ayun_myda.AYun_IsNewJsEasyedOK2E = false;
                                                        Message msg_Host = new Message();
                                                        msg_Host.what = 4;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_Host);
                                                    } else {//简单
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_FJ = fj;
                                                        ayun_myda.AYun_EasyLocal_NN = nn_low;
                                                        ayun_myda.AYun_EasyLocal_MM = mm;
                                                        ayun_myda.AYun_EasyLocal_GT = gt;
                                                        ayun_myda.AYun_IsNewJsDealedOK2E = false;
                                                        ayun_myda.AYun_IsNewJsEasyedOK2E = true;
                                                        Message msg_Host = new Message();
                                                        msg_Host.what = 9;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_Host);
                                                    }
                                                }

                                                if (nn_low == ayun_myda.AYun_Local_TypeXQRKJ) {
                                                    // The XQRKJ type also needs mm to equal
                                                    // AYun_Local_RKJ; success posts 4, as for the host.
                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_RKJ) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_FJ = fj;
                                                        ayun_myda.AYun_Local_NN = nn_low;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        ayun_myda.AYun_Local_GT = gt;
                                                        Message msg_RKJ = new Message();
                                                        msg_RKJ.what = 4;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_RKJ);
                                                    } else {//简单
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_FJ = fj;
                                                        ayun_myda.AYun_EasyLocal_NN = nn_low;
                                                        ayun_myda.AYun_EasyLocal_MM = mm;
                                                        ayun_myda.AYun_EasyLocal_GT = gt;
                                                        Message msg_host = new Message();
                                                        msg_host.what = 9;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_host);
                                                    }
                                                }

                                                if (nn_low == ayun_myda.AYun_Local_TypeCenter) {
                                                    // The centre type skips the fj check and, on
                                                    // success, posts 2 instead of 4; case 2 rings during
                                                    // a host call.
                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && mm == ayun_myda.AYun_Local_ZXJ) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_NN = nn_low;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        ayun_myda.AYun_Local_GT = gt;

                                                        Message msg_center = new Message();
                                                        msg_center.what = 2;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);
                                                    } else {//简单
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_EasyLocal_NN = nn_low;
                                                        ayun_myda.AYun_EasyLocal_MM = mm;
                                                        ayun_myda.AYun_EasyLocal_GT = gt;
                                                        Message msg_center = new Message();
                                                        msg_center.what = 9;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);
                                                    }
                                                }

                                            } else {//简单
                                                ayun_myda.AYun_Local_DD = dd;
                                                ayun_myda.AYun_Local_TT = tt;
                                                ayun_myda.AYun_Local_CC = cc;
                                                ayun_myda.AYun_Local_FF = ff;
                                                ayun_myda.AYun_Local_FJ = fj;
                                                ayun_myda.AYun_EasyLocal_NN = nn_low;
                                                ayun_myda.AYun_EasyLocal_MM = mm;
                                                ayun_myda.AYun_EasyLocal_GT = gt;
                                                Message msg_center = new Message();
                                                msg_center.what = 9;
                                                CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);

                                            }
                                        }


                                        break;
                                    }
                                    // 47 is taken once per AYun_IsRecvFirstOnly2F and clears the
                                    // 2C05 and B1 guards for the new session.
                                    case 47: {

                                        int xq = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6], ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
                                        int dd = ayun_myda.AYun_ComBuf[8];
                                        int tt = ayun_myda.AYun_ComBuf[9];
                                        int cc = ayun_myda.AYun_ComBuf[10];
                                        int ff = ayun_myda.AYun_ComBuf[11];
                                        int nn_hig = (ayun_myda.AYun_ComBuf[12] & 0xf0) >> 4;
                                        int nn_low = ayun_myda.AYun_ComBuf[12] & 0x0f;
                                        int mm = ayun_myda.AYun_ComBuf[13];
                                        int gt = ayun_myda.AYun_ComBuf[15];

                                        if (!ayun_myda.AYun_IsRecvFirstOnly2F) {
                                            ayun_myda.AYun_IsRecvFirstOnly2F = true;
                                            ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
                                            ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
                                            // Only AYun_Com_GZState is checked here, not the state
                                            // byte, and no caller type compares fj.
                                            if (ayun_myda.AYun_Com_GZState == 0) {
                                                ayun_myda.AYun_Local_AndroidYunOrLinuxYun = nn_hig;

                                                // On a match, the packet's mm is stored into
                                                // AYun_Local_FT, AYun_Local_RKJ or AYun_Local_ZXJ
                                                // according to type. Later 44, -77 and -78 packets
                                                // that compare mm against those fields then accept
                                                // this caller.
                                                if (nn_low == ayun_myda.AYun_Local_TypeHost) {
                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_NN = nn_low;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        ayun_myda.AYun_Local_GT = gt;
                                                        ayun_myda.AYun_Local_FT = mm;
                                                        Message msg_Host = new Message();
                                                        // A full match posts 8, which opens the call page.
                                                        msg_Host.what = 8;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_Host);
                                                    } else {//简单
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_EasyLocal_NN = nn_low;
                                                        ayun_myda.AYun_EasyLocal_MM = mm;
                                                        ayun_myda.AYun_EasyLocal_GT = gt;
                                                        Message msg_Host = new Message();
                                                        msg_Host.what = 9;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_Host);
                                                    }
                                                }

                                                if (nn_low == ayun_myda.AYun_Local_TypeXQRKJ) {
                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_NN = nn_low;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        ayun_myda.AYun_Local_GT = gt;
                                                        ayun_myda.AYun_Local_RKJ = mm;
                                                        Message msg_RKJ = new Message();
                                                        msg_RKJ.what = 8;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_RKJ);
                                                    } else {//简单
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_EasyLocal_NN = nn_low;
                                                        ayun_myda.AYun_EasyLocal_MM = mm;
                                                        ayun_myda.AYun_EasyLocal_GT = gt;
                                                        Message msg_RKJ = new Message();
                                                        msg_RKJ.what = 9;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_RKJ);
                                                    }
                                                }

                                                if (nn_low == ayun_myda.AYun_Local_TypeCenter) {
                                                    if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF) {
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_Local_NN = nn_low;
                                                        ayun_myda.AYun_Local_MM = mm;
                                                        ayun_myda.AYun_Local_GT = gt;
                                                        ayun_myda.AYun_Local_ZXJ = mm;
                                                        Message msg_center = new Message();
                                                        msg_center.what = 8;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);
                                                    } else {//简单
                                                        ayun_myda.AYun_Local_DD = dd;
                                                        ayun_myda.AYun_Local_TT = tt;
                                                        ayun_myda.AYun_Local_CC = cc;
                                                        ayun_myda.AYun_Local_FF = ff;
                                                        ayun_myda.AYun_EasyLocal_NN = nn_low;
                                                        ayun_myda.AYun_EasyLocal_MM = mm;
                                                        ayun_myda.AYun_EasyLocal_GT = gt;
                                                        Message msg_center = new Message();
                                                        msg_center.what = 9;
                                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);
                                                    }
                                                }

                                            } else {//简单
                                                ayun_myda.AYun_Local_DD = dd;
                                                ayun_myda.AYun_Local_TT = tt;
                                                ayun_myda.AYun_Local_CC = cc;
                                                ayun_myda.AYun_Local_FF = ff;
                                                ayun_myda.AYun_EasyLocal_NN = nn_low;
                                                ayun_myda.AYun_EasyLocal_MM = mm;
                                                ayun_myda.AYun_EasyLocal_GT = gt;
                                                Message msg_center = new Message();
                                                msg_center.what = 9;
                                                CloudUdpLister_AYun_ComBuf.sendMessage(msg_center);
                                            }
                                        }


                                        break;
                                    }


                                    // Heartbeat reply: the full configured address must match
                                    // before the heart is marked alive.
                                    case 4: {
                                        int xq = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6], ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
                                        int dd = ayun_myda.AYun_ComBuf[8];
                                        int tt = ayun_myda.AYun_ComBuf[9];
                                        int cc = ayun_myda.AYun_ComBuf[10];
                                        int ff = ayun_myda.AYun_ComBuf[11];
                                        int fj = ayun_myda.AYun_ComBuf[16];


                                        if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ) {
                                            ayun_myda.AYun_Local_DD = dd;
                                            ayun_myda.AYun_Local_TT = tt;
                                            ayun_myda.AYun_Local_CC = cc;
                                            ayun_myda.AYun_Local_FF = ff;
                                            ayun_myda.AYun_Local_FJ = fj;
                                            ayun_myda.ayun_isheart_ok = true;
                                            ayun_myda.AYun_IsRecHeartCom = true;
                                            // Reloading AYun_Heart_Time with AYun_HeartTime_Int
                                            // delays the next send of my_socket_cloudcomheart.
                                            // AYun_IsRecHeartCom makes that thread keep this
                                            // interval when the countdown ends.
                                            ayun_myda.AYun_Heart_Time = ayun_myda.AYun_HeartTime_Int;
                                            Message msg_hf = new Message();
                                            msg_hf.what = 12;
                                            CloudUdpLister_AYun_ComBuf.sendMessage(msg_hf);
                                        }

                                        break;
                                    }


                                    // Video port offer. The address is matched by type as in 44,
                                    // the port is read from bytes 14 and 15 through
                                    // getswitch16_btoi, and AYun_Default_Local_HostIP_Str is used
                                    // as the server.
                                    case -77: {

                                        int xq = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6], ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
                                        int dd = ayun_myda.AYun_ComBuf[8];
                                        int tt = ayun_myda.AYun_ComBuf[9];
                                        int cc = ayun_myda.AYun_ComBuf[10];
                                        int ff = ayun_myda.AYun_ComBuf[11];
                                        int nn = ayun_myda.AYun_ComBuf[12];
                                        int mm = ayun_myda.AYun_ComBuf[13];
                                        int fj = ayun_myda.AYun_ComBuf[16];


                                        if (nn == ayun_myda.AYun_Local_TypeHost && xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ) {
                                            ayun_myda.AYun_Local_DD = dd;
                                            ayun_myda.AYun_Local_TT = tt;
                                            ayun_myda.AYun_Local_CC = cc;
                                            ayun_myda.AYun_Local_FF = ff;
                                            ayun_myda.AYun_Local_FJ = fj;
                                            ayun_myda.AYun_Local_NN = nn;
                                            ayun_myda.AYun_Local_MM = mm;
                                            ayun_myda.AYun_Local_FT = mm;

                                            // Only the first offer is used, while
                                            // AYun_UDPComRecvVideoOnlyA7 is false. The flag is
                                            // shared with the UDP video listener, so whichever
                                            // answer comes first sets the server and port; what=15
                                            // then waits for video data.
                                            if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
                                                ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
                                                int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                ayun_myda.AYun_VideoPortint = k_int;
                                                ayun_myda.AYun_IsVideoHoleOK = true;
                                                Message msg_host_VIDEO = new Message();
                                                msg_host_VIDEO.what = 15;
                                                CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_VIDEO);
                                            }
                                        }
                                        if (nn == ayun_myda.AYun_Local_TypeXQRKJ && xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_RKJ) {
                                            ayun_myda.AYun_Local_DD = dd;
                                            ayun_myda.AYun_Local_TT = tt;
                                            ayun_myda.AYun_Local_CC = cc;
                                            ayun_myda.AYun_Local_FF = ff;
                                            ayun_myda.AYun_Local_FJ = fj;
                                            ayun_myda.AYun_Local_NN = nn;
                                            ayun_myda.AYun_Local_MM = mm;
                                            if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
                                                ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
                                                int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                ayun_myda.AYun_VideoPortint = k_int;
                                                ayun_myda.AYun_IsVideoHoleOK = true;
                                                Message msg_host_VIDEO = new Message();
                                                msg_host_VIDEO.what = 15;
                                                CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_VIDEO);
                                            }
                                        }
                                        // Centre callers skip the fj check, as in the other cases.
                                        if (nn == ayun_myda.AYun_Local_TypeCenter) {
                                            if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && mm == ayun_myda.AYun_Local_ZXJ) {
                                                ayun_myda.AYun_Local_DD = dd;
                                                ayun_myda.AYun_Local_TT = tt;
                                                ayun_myda.AYun_Local_CC = cc;
                                                ayun_myda.AYun_Local_FF = ff;
                                                ayun_myda.AYun_Local_FJ = fj;
                                                ayun_myda.AYun_Local_NN = nn;
                                                ayun_myda.AYun_Local_MM = mm;

                                                if (!ayun_myda.AYun_UDPComRecvVideoOnlyA7) {
                                                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = true;
                                                    int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                    ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                    ayun_myda.AYun_VideoPortint = k_int;
                                                    ayun_myda.AYun_IsVideoHoleOK = true;
                                                    Message msg_host_VIDEO = new Message();
                                                    msg_host_VIDEO.what = 15;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_VIDEO);

                                                }

                                            }

                                        }

                                        break;
                                    }


                                    // Audio port offer, with the same layout and matching as -77;
                                    // it uses the audio A7 flag and posts 16.
                                    case -78: {
                                        int xq = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6], ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
                                        int dd = ayun_myda.AYun_ComBuf[8];
                                        int tt = ayun_myda.AYun_ComBuf[9];
                                        int cc = ayun_myda.AYun_ComBuf[10];
                                        int ff = ayun_myda.AYun_ComBuf[11];
                                        int nn = ayun_myda.AYun_ComBuf[12];
                                        int mm = ayun_myda.AYun_ComBuf[13];
                                        int fj = ayun_myda.AYun_ComBuf[16];

                                        if (nn == ayun_myda.AYun_Local_TypeHost && xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ) {

                                            ayun_myda.AYun_Local_DD = dd;
                                            ayun_myda.AYun_Local_TT = tt;
                                            ayun_myda.AYun_Local_CC = cc;
                                            ayun_myda.AYun_Local_FF = ff;
                                            ayun_myda.AYun_Local_FJ = fj;
                                            ayun_myda.AYun_Local_NN = nn;
                                            ayun_myda.AYun_Local_MM = mm;
                                            ayun_myda.AYun_Local_FT = mm;


                                            // The audio A7 flag is shared with the UDP audio
                                            // listener, so whichever answer arrives first sets the
                                            // server and port.
                                            if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
                                                ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
                                                int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                ayun_myda.AYun_AudioPortint = k_int;
                                                ayun_myda.AYun_IsAudioHoleOK = true;
                                                Message msg_host_AUDIO = new Message();
                                                msg_host_AUDIO.what = 16;
                                                CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_AUDIO);
                                            }
                                        }

                                        if (nn == ayun_myda.AYun_Local_TypeXQRKJ && xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_RKJ) {
                                            ayun_myda.AYun_Local_DD = dd;
                                            ayun_myda.AYun_Local_TT = tt;
                                            ayun_myda.AYun_Local_CC = cc;
                                            ayun_myda.AYun_Local_FF = ff;
                                            ayun_myda.AYun_Local_FJ = fj;
                                            ayun_myda.AYun_Local_NN = nn;
                                            ayun_myda.AYun_Local_MM = mm;

                                            if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
                                                ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
                                                int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                ayun_myda.AYun_AudioPortint = k_int;
                                                ayun_myda.AYun_IsAudioHoleOK = true;
                                                Message msg_host_AUDIO = new Message();
                                                msg_host_AUDIO.what = 16;
                                                CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_AUDIO);
                                            }
                                        }
                                        if (nn == ayun_myda.AYun_Local_TypeCenter) {
                                            if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && mm == ayun_myda.AYun_Local_ZXJ) {
                                                ayun_myda.AYun_Local_DD = dd;
                                                ayun_myda.AYun_Local_TT = tt;
                                                ayun_myda.AYun_Local_CC = cc;
                                                ayun_myda.AYun_Local_FF = ff;
                                                ayun_myda.AYun_Local_FJ = fj;
                                                ayun_myda.AYun_Local_NN = nn;
                                                ayun_myda.AYun_Local_MM = mm;


                                                if (!ayun_myda.AYun_UDPComRecvAudioOnlyA7) {
                                                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = true;
                                                    int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                    ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                    ayun_myda.AYun_AudioPortint = k_int;
                                                    ayun_myda.AYun_IsAudioHoleOK = true;
                                                    Message msg_host_AUDIO = new Message();
                                                    msg_host_AUDIO.what = 16;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_AUDIO);
                                                }
                                            }
                                        }

                                        break;
                                    }


                                    // Switch-audio offer, taken once per AYun_IsRecvFirstOnlyB1.
                                    // On an address match, it stores the port from bytes 14 and 15
                                    // and the configured host address in the AYun_SwitchAudio
                                    // fields.
                                    case -79: {

                                        int xq = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6], ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
                                        int dd = ayun_myda.AYun_ComBuf[8];
                                        int tt = ayun_myda.AYun_ComBuf[9];
                                        int cc = ayun_myda.AYun_ComBuf[10];
                                        int ff = ayun_myda.AYun_ComBuf[11];
                                        int nn = ayun_myda.AYun_ComBuf[12];
                                        int mm = ayun_myda.AYun_ComBuf[13];
                                        int fj = ayun_myda.AYun_ComBuf[16];


                                        if (!ayun_myda.AYun_IsRecvFirstOnlyB1) {
                                            ayun_myda.AYun_IsRecvFirstOnlyB1 = true;
                                            if (nn == ayun_myda.AYun_Local_TypeHost && xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ) {
                                                int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                ayun_myda.AYun_SwitchAudioPortint = k_int;
                                                Message msg_host_SwitchVideo = new Message();
                                                msg_host_SwitchVideo.what = 14;
                                                CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_SwitchVideo);
                                            }
                                            if (nn == ayun_myda.AYun_Local_TypeXQRKJ && xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && fj == ayun_myda.AYun_Local_ComFJ && mm == ayun_myda.AYun_Local_RKJ) {
                                                int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                ayun_myda.AYun_SwitchAudioPortint = k_int;
                                                Message msg_host_SwitchVideo = new Message();
                                                msg_host_SwitchVideo.what = 14;
                                                CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_SwitchVideo);
                                            }
                                            if (nn == ayun_myda.AYun_Local_TypeCenter) {
                                                if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && mm == ayun_myda.AYun_Local_ZXJ) {
                                                    int k_int = ayun_myda.getswitch16_btoi(ayun_myda.AYun_ComBuf[14], ayun_myda.AYun_ComBuf[15]);
                                                    ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_Local_HostIP_Str;
                                                    ayun_myda.AYun_SwitchAudioPortint = k_int;
                                                    Message msg_host_SwitchVideo = new Message();
                                                    msg_host_SwitchVideo.what = 14;
                                                    CloudUdpLister_AYun_ComBuf.sendMessage(msg_host_SwitchVideo);
                                                }
                                            }
                                        }


                                        break;
                                    }


                                    // Other command codes are ignored.
                                    default:
                                        break;

                                }//switch

                            }

                        }//校验

                    }//长度

                }//长度


            }

        }
    }


    
    
    
    
    /**
     * Periodic heartbeat. It sends command 1 with the configured address at once, then counts
     * AYun_Heart_Time down once a second and sends again whenever the count reaches zero.
     */
    private class my_socket_cloudcomheart extends Thread {
		public void run() {
		   // heart_time is the command code passed to AYun_sendcloudheart, not a duration.
		   final int heart_time = 1;
			
		    // The countdown starts from the default interval; a matching reply (command 4) reloads
		    // it with AYun_HeartTime_Int.
		    ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
		    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,heart_time,0,0,
		    		ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
				 
			heartcomlisterread_socket = true;
			while ( heartcomlisterread_socket ){
				try {
					sleep(1000);
					// AYun_Heart_Time is shared: replies and my_socket_cloudcomheart_dongzuo reset
					// it, which moves the next send later.
					ayun_myda.AYun_Heart_Time--;
					 
				}catch(Exception ex){ex.printStackTrace();} 
				finally {
					// countdown expired: reload the interval and send the next heartbeat
					if (ayun_myda.AYun_Heart_Time==0){
						// The next interval depends on whether replies came. For example, with a
						// default of 5 and a reply interval of 30, a silent link sends every 5
						// seconds and an answering one every 30. The check sits in finally, so it
						// also runs after an interrupted sleep.
						if (ayun_myda.AYun_IsRecHeartCom==true)
							ayun_myda.AYun_Heart_Time = ayun_myda.AYun_HeartTime_Int;
						else
							ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
				    
				    	
						// The icon reset is posted before the send, so the heart stops blinking
						// until a reply sets ayun_isheart_ok again.
						Message message =new Message();
						message.what =1;
						CloudUdpLister_AYun_HeartBuf.sendMessage(message);
						ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, heart_time,0,0,
								ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
					}
				 }
				
			}//while
		}
	}
    
    /**
     * One-shot heartbeat used on reconnect. It resets the shared countdown to the default, posts
     * the icon reset and sends a single command 1.
     */
    private class my_socket_cloudcomheart_dongzuo extends Thread {
    	public void run() {
    		final int heart_time = 1;
			
    		ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
    		Message message =new Message();
			message.what =1;
			CloudUdpLister_AYun_HeartBuf_DongZuo.sendMessage(message);
			
			ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,heart_time,0,0,
					ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ,0,0,0);
			
    	}
    }
    
    
    
    
    
    
    
    
    /**
     * Icon timer: every 500 ms it posts 1 or 2 in turn while ayun_isheart_ok is true, and 3
     * otherwise.
     */
    private class my_socket_loadheart extends Thread {
          public void run() {
      	    
        	  
        	  // Runs while ayun_istrue is true and ayun_isexitthread is false; changing either one
        	  // stops it after the current tick. ayun_isheart_ok starts false, so the heart is
        	  // steady until a reply arrives.
        	  ayun_myda.ayun_istrue = true;
        	  ayun_myda.ayun_isheart_ok = false;
        	  ayun_myda.ayun_isexitthread = false;
        	  
        	  
        	  int t_int = 0 ;
        	  while (ayun_myda.ayun_istrue && ayun_myda.ayun_isexitthread==false) {
                 
        		  try{
        			  sleep(500);
        			  t_int++;
        		  }catch(Exception ex){ ex.printStackTrace() ;} 
        		  finally{
                      
        			  // 1 and 2 alternate while the heartbeat is up, 3 means it is down
        			  if (ayun_myda.ayun_isheart_ok==true) {
        				  // The parity of the tick count picks the image, so each image stays 500
        				  // ms and a full blink takes one second.
        				  if (t_int%2==0) {
        					  Message message =new Message();
                				message.what =1;
                				CloudUdpLister_AYun_LoadHeart.sendMessage(message);
        				  }
        				  else {
        					  Message message =new Message();
              					message.what =2;
              					CloudUdpLister_AYun_LoadHeart.sendMessage(message);
        				  }
        			  }
              		else{
              			Message message =new Message();
      					message.what =3;
      					CloudUdpLister_AYun_LoadHeart.sendMessage(message); 
              		}
        			  
        			  
        			  // The count resets at 99999999, well below the int limit, so it never
        			  // overflows.
        			  if (t_int==99999999) {
	        				  t_int = 0;
	        			  }
        		  }
        	  }

          }//run
	}
    
    
    
    

    /**
     * Network check: every four seconds it asks netping and posts 1 for connected or 2 for not to
     * the connection Handler. It runs while ayun_isnettrue is true.
     */
    private class my_socket_iswifi_four_three_twoG_connect extends Thread {
	
    	public void run(){ 
        	  
        	  ayun_myda.ayun_isnettrue = true;
        	    
        	  while (ayun_myda.ayun_isnettrue) {
			    try{ sleep(4000); }catch(Exception ex){ ex.printStackTrace() ; } 
			    	
			    	
		    	// The result is also kept in ayun_isnetok for other readers.
		    	ayun_myda.ayun_isnetok = netping() ;
			    	
	     	    if (ayun_myda.ayun_isnetok)
	    	     {
	    	    	    UdpAudioBroad.getCommUtil(ayun_myda.AYun_Main_instance,ayun_myda).readudp_len();
	    	    	    Message message =new Message();
                	    message.what =1;
                	    CloudUdpLister_AYun_ConnectState.sendMessage(message);
	    	     }
	     	     else 
	     	     {
	     	    	Message message =new Message();
            	    message.what =2;
            	    CloudUdpLister_AYun_ConnectState.sendMessage(message);
	     	     }
		      }//while		 
    	}
  }

  
	
	
	
	
	
	/**
	 * Audio data request. It asks for the hole first if none is open, then sends 165 three times
	 * and waits up to seven seconds for audio.
	 */
	private class thread_applyaudiodata extends Thread {
    	public void run(){ 
	    		  
	    	       // Without an open hole, 163 is sent once and the thread waits 500 ms, then
	    	       // continues whether or not the hole opened.
	    	       if (ayun_myda.AYun_IsAudioHoleOK==false) {
	    	    	   ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,163,0,0,ayun_myda.AYun_Local_Area_Num,
	    					ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
	    					ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
	    	           try{
	    	        	   sleep(500);
	    	           }catch(Exception ex){} 
	    	       }
	    	       
	    	     
	    	       int int_max = 7;
                   // The buffer is reset and AYun_IsRevingAudioData cleared before the request, so
                   // only audio arriving after it counts.
                   ayun_myda.AYun_InitAudioUDPbuf();
                	   
	    	       ayun_myda.AYun_UDP_AudioSocket_Working = true;
	    	       ayun_myda.AYun_IsRevingAudioData = false ;
	    	       ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
			    					ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
			    					ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
	    	        
	    	       // The second and third copies are spaced by AYun_UDPSendSleep_Time; an
	    	       // exception drops the copies not yet sent.
	    	       try{
	    	    	   sleep(ayun_myda.AYun_UDPSendSleep_Time);
	    	    	   
	    	    	   ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
				   					ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
				   					ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);	
	    	    	   
	    	    	   sleep(ayun_myda.AYun_UDPSendSleep_Time);
        	    	   ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
    				   					ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
    				   					ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);
	    	       }catch(Exception ex){ } 
	    	       
	    	       
	    	       // wait up to int_max seconds for audio data: 0 = data arrived, 1 = timed out
	    	       while (int_max>0) {
	    	    	   // The flag is tested before each one-second sleep, so if data is already
	    	    	   // flowing, 0 goes out at once. After the seventh sleep int_max is 0,
	    	    	   // finally posts 1 and the loop ends, so data arriving in that last second
	    	    	   // is reported as a timeout.
	    	    	   if (ayun_myda.AYun_IsRevingAudioData == true){
         					Message message =new Message();
         					message.what =0;
         					applyaudiodata_Handler.sendMessage(message);
         					break ;
         				 }
	    	    	   
	    	    	    
	    	    	   try{
	    	    	    	   sleep(1000);
	    	    	    	   int_max--;
	    	    	    	   
	    	    	   }catch(Exception ex){ 
	    	    		       
	    	    		       ex.printStackTrace() ;
	    	    		      } 
	    	    	   finally {
	    	    		   if (int_max==0) {
		    	    		   Message message =new Message();
		        		       message.what =1;
		        		       applyaudiodata_Handler.sendMessage(message);
		    	    	   }
	    	    	   }
	    	       }//while
	    	       
    	}
    }
	
	
    
    
    
    
    // Sends the video request three times, then polls once per second until video data arrives or t runs out
    private class thread_applyvideodata extends Thread{ @Override public void run()
    {int t=7;if(ayun_myda.AYun_IsVideoHoleOK==false) try{sleep(500);}catch(Exception tException){}
     // Video data request. With no hole open it only waits 500 ms. It then clears the buffer,
     // marks the video socket working and clears AYun_IsRevingVideoData, so only new frames count.
     ayun_myda.AYun_InitVideoUDPbuf();ayun_myda.AYun_UDP_VideoSocket_Working=true;
     ayun_myda.AYun_IsRevingVideoData =false;ayun_myda.AYun_sendvideoburrow
     (ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
      ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,
      ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,
      ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);
     // Then 165 goes out three times, spaced by AYun_UDPSendSleep_Time.
     try{sleep(ayun_myda.AYun_UDPSendSleep_Time);ayun_myda.AYun_sendvideoburrow(
       ayun_myda.AYun_Local_Phone_Str,165,0,0,ayun_myda.AYun_Local_Area_Num,
       ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,
       ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,
       ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);sleep(ayun_myda.AYun_UDPSendSleep_Time);
     // After the sends, the loop checks for frames, and each silent second lowers t from 7. At 0,
     // the break inside try still runs finally, which posts 1. Frames seen earlier post 0 instead.
     ayun_myda.AYun_sendvideoburrow(ayun_myda.AYun_Local_Phone_Str,165,0,0,
      ayun_myda.AYun_Local_Area_Num,ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,
      ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
      ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);}catch(Exception tException){} while(true){ if(t<=0) {break;} if(ayun_myda.
    		  AYun_IsRevingVideoData==false){ try{sleep(1000);t--; if(t==0) {break;} }catch(Exception Exp){ Exp.printStackTrace(); if(t==0) {break;} }finally{if(t==0){Message msg=new Message();msg.what =1;applyvideodata_Handler.sendMessage(msg);}}}
    
     else { Message msg=new Message(); msg.what=0; applyvideodata_Handler.sendMessage
    		 (msg); break;}}}}

    
    // Polls once per second for the video hole; what=2 at t==5 while a call or watch is active, what=1 on timeout
    private class thread_videohole extends Thread{ @Override public void run()
    {int t=7;if(ayun_myda.AYun_IsHostCallPhone==true) t=7;if(ayun_myda.
     	AYun_IsPhoneWatchHost==true) t=7;ayun_myda.AYun_IsVideoHoleOK=false;
      // This thread only waits. AYun_IsVideoHoleOK is cleared first, so only an answer arriving
      // after that point ends the loop with 0.
      while(true){ if(t<=0) break;if(ayun_myda.AYun_IsVideoHoleOK==false){ 
       try{ sleep(1000); t--;
       }catch(Exception Exp){
        Exp.printStackTrace();
       }finally{if(ayun_myda.AYun_IsHostCallPhone==true&&t==5){
    	   Message msg=new Message(); msg.what=2;videohole_Handler.sendMessage(msg);}
         if(ayun_myda.AYun_IsPhoneWatchHost==true&&t==5){Message msg=new Message();
             // At t 0, after seven seconds, 1 reports the timeout.
             msg.what =2;videohole_Handler.sendMessage(msg);}if(t==0){
               Message msg=new Message();msg.what =1;videohole_Handler.sendMessage(msg);}
       }}else{ Message msg=new Message(); msg.what =0; videohole_Handler.sendMessage
    		   (msg); break;}}}}

    // Sends the audio request three times, then polls once per second until the audio hole is open or t runs out
    private class thread_audiohole extends Thread{ @Override public void run() 
     {int t=7;ayun_myda.AYun_IsAudioHoleOK=false;ayun_myda.
     AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,163,0,0,
     ayun_myda.AYun_Local_Area_Num,ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,
     ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
     ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);try{
      // Audio hole. It clears AYun_IsAudioHoleOK, sends 163 three times spaced by
      // AYun_UDPSendSleep_Time, then waits up to seven seconds. Timeout posts 1 and success posts
      // 0.
      sleep(ayun_myda.AYun_UDPSendSleep_Time);ayun_myda.AYun_sendaudioburrow(
     ayun_myda.AYun_Local_Phone_Str,163,0,0,ayun_myda.AYun_Local_Area_Num,
     ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.AYun_Local_CC,
     ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,ayun_myda.AYun_Local_NN,
     ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);sleep(ayun_myda.
      AYun_UDPSendSleep_Time);ayun_myda.AYun_sendaudioburrow
     (ayun_myda.AYun_Local_Phone_Str,163,0,0,ayun_myda.
     AYun_Local_Area_Num,ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,ayun_myda.
     AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
     ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);
     }catch(Exception tException){} while(true){ if(t<=0) break;if(ayun_myda.
     AYun_IsAudioHoleOK==false){ try{ sleep(1000); t--; if(t==0) 
    	   {break;} }catch(Exception Exp){ Exp.printStackTrace(); if(t==0) {break;}
            }finally{ if(t==0){ Message msg=new Message(); msg.what=1; audiohole_Handler.
    		 sendMessage(msg);}}}else{ Message msg=new Message(); msg.what =0; audiohole_Handler.
    		 sendMessage(msg); break;}}}}

    // Sends one cloud heartbeat, then waits up to t seconds for both the audio and the video hole
    private class thread_applyswitch extends Thread { @Override public void run() { int t=10;
     // Both hole flags are cleared, so the wait needs two new answers; the 10 ms sleep comes
     // before the first check.
     ayun_myda.AYun_IsAudioHoleOK=false;ayun_myda.AYun_IsVideoHoleOK=false;try{sleep(10);}
      catch(Exception tException){}while(true){if(t<=0) break;
    // On the first pass (t 10), the combined request 11*16, which is 176, goes out once as a cloud
    // heartbeat with the session address.
    if((ayun_myda.AYun_IsAudioHoleOK==false)||(ayun_myda.AYun_IsVideoHoleOK==false))
{if(t==10){ ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str,11*16,0,0,
     ayun_myda.AYun_Local_Area_Num,ayun_myda.AYun_Local_DD,ayun_myda.AYun_Local_TT,
     ayun_myda.AYun_Local_CC,ayun_myda.AYun_Local_FF,ayun_myda.AYun_Local_FJ,
     ayun_myda.AYun_Local_NN,ayun_myda.AYun_Local_MM,ayun_myda.AYun_Local_GT);}
// After each second, both flags being true posts 0. At t 0, ten seconds in, finally posts 1.
try{sleep(1000);t--;if((ayun_myda.AYun_IsAudioHoleOK==true)&&(ayun_myda.AYun_IsVideoHoleOK==true))
{Message msg=new Message();msg.what=0;ApplySwitch_Handler.sendMessage(msg);break;}
}catch(Exception Exp){ Exp.printStackTrace();
}finally{ if(t==0){ Message msg=new Message(); msg.what=1; ApplySwitch_Handler.sendMessage(msg);}}
} else { Message msg=new Message(); msg.what=0; ApplySwitch_Handler.sendMessage(msg); break;}}}}

    //--------------------------------------------------------------
    // 初始化云对讲: 保存地址, 启动网络检测, 心跳, 心跳图标线程...
    public void init(Activity m_activity, app_newajia my_da, ImageView ige_heart, int isheart, int is_yunopen,
                     String area_num, String dd, String tt, String ft, String door, String fj,
                     String phone, String hostip, String areaname, int window_no, int pushtype_id) {
        // Stores the arguments first, since the threads started at the end of init and every
        // Handler read activity and ayun_myda.
        activity = m_activity;
        ayun_myda = my_da;
        ayun_ige_heart = ige_heart;
        xintiaoid = isheart;
        isyunopen = is_yunopen;
        phone_str = phone;
        area_num_str = area_num;
        dd_str = dd;
        tt_str = tt;
        ft_str = ft;
        door_str = door;
        fj_str = fj;

        // 本机地址: 门号 = CC*100+FF
        ayun_myda.AYun_Local_ComArea_Num = Integer.parseInt(area_num_str.trim());
        // The configured address goes into the Com fields, which packet checks compare against.
        // The area number is also copied into AYun_Local_Area_Num, which the sends use.
        ayun_myda.AYun_Local_Area_Num = ayun_myda.AYun_Local_ComArea_Num;
        ayun_myda.AYun_Local_ComDD = Integer.parseInt(dd_str.trim());
        ayun_myda.AYun_Local_ComTT = Integer.parseInt(tt_str.trim());
        ayun_myda.AYun_Local_ComFT = Integer.parseInt(ft_str.trim());
        // The door number carries CC and FF: "1203" gives CC 12 and FF 3. Non-numeric text makes
        // parseInt throw NumberFormatException, which stops init here before any thread starts.
        ayun_myda.AYun_Local_ComCC = Integer.parseInt(door_str.trim()) / 100;
        ayun_myda.AYun_Local_ComFF = Integer.parseInt(door_str.trim()) % 100;
        ayun_myda.AYun_Local_ComFJ = Integer.parseInt(fj_str.trim());
        ayun_myda.AYun_Local_DD_Str = dd_str;
        ayun_myda.AYun_Local_TT_Str = tt_str;
        ayun_myda.AYun_Local_Tene_Str = door_str;
        ayun_myda.AYun_Local_Phone_Str = phone_str;
        ayun_myda.AYun_Default_Local_HostIP_Str = hostip;
        ayun_myda.AYun_Local_ComArea_Name_Str = areaname;
        // Only the first init records the main activity, which the UDP helpers are fetched with.
        if (ayun_myda.AYun_Main_instance == null) {
            ayun_myda.AYun_Main_instance = activity;
        }
        // Publishes the callback that starts thread_videohole.
        ayun_myda.AYun_RequestVideoData = aaaa;// 视频请求接口...

        // 监听服务先于心跳启动: 心跳发送会建立指令通道, 之后 ConnectState 1 只在通道断开时重启监听
        Message message = new Message();
        message.what = 1;
        // handleMessage is called directly, not posted, so the listeners start synchronously on
        // the calling thread before init goes on.
        CloudUdpLister_AYun_ConnectState.handleMessage(message);

        // Each call starts new network and heartbeat threads that are not stored, so a second init
        // adds another pair.
        new my_socket_iswifi_four_three_twoG_connect().start();// 网络检测...
        new my_socket_cloudcomheart().start();// 心跳...
        // The icon timer runs only when the heart option is 1, matching the guard in the icon
        // Handlers.
        if (xintiaoid == 1) {
            new my_socket_loadheart().start();// 心跳图标...
        }
    }

    // 主机呼叫,微通道挂机...
    private void yun_hjweitong_ath() {
        // Hang-up: sends 44/3/3 three times with the configured Com address, unlike case 6, which
        // uses the session address, then clears AYun_IsHostCallPhone on the worker.
        new Thread() {
            public void run() {
                for (int i = 0; i < 3; i++) {
                    ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3, 3,
                            ayun_myda.AYun_Local_ComArea_Num,
                            ayun_myda.AYun_Local_ComDD,
                            ayun_myda.AYun_Local_ComTT,
                            ayun_myda.AYun_Local_ComCC,
                            ayun_myda.AYun_Local_ComFF,
                            ayun_myda.AYun_Local_ComFJ,
                            ayun_myda.AYun_Local_NN,
                            ayun_myda.AYun_Local_MM,
                            ayun_myda.AYun_Local_GT);
                }
                ayun_myda.AYun_IsHostCallPhone = false;
            }
        }.start();

        // Meanwhile, on the caller's thread, the ring stops and the talk and call pages close. 2F
        // is reset so the next 47 packet can ring.
        ayun_myda.shutsound();
        if (null != ayun_myda.AYun_VideoAudio_instance) {
            ayun_myda.AYun_VideoAudio_instance.finish();
            ayun_myda.AYun_VideoAudio_instance = null;
        }

        if (null != ayun_myda.AYun_HJ_instance) {
            ayun_myda.AYun_IsRecvFirstOnly2F = false;
            ayun_myda.AYun_HJ_instance.finish();
            ayun_myda.AYun_HJ_instance = null;
        }
    }

    // 关闭UDP音频通道...
    private void udpaudiobroad_close() {
        // Clearing the flag stops the listener at its next check; stopCommUtil then stops the
        // helper.
        udpaudiolisterread_socket = false;
        UdpAudioBroad.stopCommUtil();
    }

    // 关闭UDP视频通道...
    private void udpvideobroad_close() {
        udpvideolisterread_socket = false;
        UdpVideoBroad.stopCommUtil();
    }

    // 网络是否可用...
    private boolean netping() {
        try {
            // ayun_myda serves as the Context. No active network gives null info and false, and
            // any exception also counts as no network.
            ConnectivityManager cm = (ConnectivityManager) ayun_myda.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // UDP音频监听数据处理
    Handler UdpAudioListerRead_comm_buf = new Handler() {
        // Receives from the audio listener: 1 for a 512-byte voice packet and 2 for other lengths,
        // both without action, and 3 after a hole answer.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1: 512字节音频包, 播放线程直接读 AYun_UDP_AudioBuf; 2: 非音频包, 已清空
                case 1:
                    break;

                case 2:
                    break;

                case 3:// 音频穿透成功, 申请音频数据...
                    t_applyaudiodata = new thread_applyaudiodata();
                    t_applyaudiodata.start();
                    break;
            }
        }
    };

    // UDP视频监听数据处理
    Handler UdpVideoListerRead_comm_buf = new Handler() {
        // Receives from the video listener: 2 after a video hole answer and 8 when video_data
        // refused a packet.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// 视频穿透成功: 呼叫时申请视频数据 (监视时由 applyaudiodata_Handler 申请)
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        t_applyvideodata = new thread_applyvideodata();
                        t_applyvideodata.start();
                    }
                    break;

                case 8:// 视频缓存满或丢包, 丢弃当前帧, 等下一帧头
                    video_data.init_video_data(null);
                    break;
            }
        }
    };

}
