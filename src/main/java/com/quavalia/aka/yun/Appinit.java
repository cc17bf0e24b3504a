package com.quavalia.aka.yun;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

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
    public boolean udpvideolisterread_socket = false;// UDP视频监听通道读数据
    public boolean cloudcomlisterread_socket = false;// UDP指令监听通道读数据
    public boolean heartcomlisterread_socket = false;// UDP心跳监听通道读数据
    public int AYun_video_maxsize = 100 * 1024;// 视频数据总大小
    public int AYun_video_datasize = 0;// 视频数据大小
    /**
     * The buffer length is fixed when the object is built: 100 * 1024 = 102400 bytes. Changing
     * AYun_video_maxsize later does not resize it.
     */
    public byte[] AYun_video_databuf = new byte[AYun_video_maxsize];// 视频总数据
    private Activity activity;
    private String phone_str; // 电话号码
    private String area_num_str; // 区域号
    private String dd_str;
    private String tt_str;
    private String door_str; // 门号
    private String ft_str;
    private String fj_str;
    private int xintiaoid; // 心跳序号, 为 1 时才刷新心跳图标
    private int isyunopen;

    private app_newajia ayun_myda;

    //--------------------------------------------------------------
    // 帧数据给视频绘制，请求...
    //
    interface_requestvideodata aaaa = new interface_requestvideodata() {

        @Override
        public void OnClick_RequestVideodata(boolean isaddarea) {
            // Every callback creates and starts a new thread, and the field keeps only the latest
            // one. The isaddarea argument is not used here.
            t_videohole = new thread_videohole();// 申请视频通道线程
            t_videohole.start();// 启动线程
        }

    };


    /**
     * Handlers built with the no-argument constructor are bound to the Looper of the thread that
     * constructs Appinit. That thread must have one, because these handlers show Toasts and change
     * views.
     */
    Handler ApplySwitch_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //--------------------------------
            switch (msg.what) {
                case 0:

                    break;

                // On failure the A7 audio and video receive flags are cleared. During a host call,
                // the user is also told and the micro channel is hung up.
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;// A7 接收音频数据控制...
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;// A7 接收视频数据控制...
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                    }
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

    thread_applyswitch t_applyswitch;

    //--------------------------------------------------------------
    // 申请视频数据...
    thread_videohole t_videohole;// 申请视频通道线程

    Handler videohole_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //--------------------------------
            switch (msg.what) {
                case 0:

                    break;

                // Unlike the apply-switch and audio-hole handlers, failure here only clears the A7
                // receive flags. It shows no Toast and does not hang up.
                case 1:
                    ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;// A7 接收音频数据控制...
                    ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;// A7 接收视频数据控制...
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                    }
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        //----------------------------
                    }
                    break;

                // The same request is sent up to three times, with AYun_UDPSendSleep_Time between
                // sends. If a sleep throws, the exception is swallowed and the remaining sends are
                // skipped.
                case 2:// 网络申请, 连发三次...
                    // The sends run on a new thread so the sleeps do not block the thread that
                    // handles this Handler's messages.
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

    Handler audiohole_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    break;

                // Failure handling matches ApplySwitch_Handler case 1.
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

    Handler applyvideodata_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Neither message code does anything here; they are received and ignored.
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

    Handler applyaudiodata_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // In watch mode the AYun_JS_instance activity is finished, and its reference
                    // is cleared so it is not finished twice. Then the video data request thread
                    // starts. In host-call mode no thread is started here.
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                        if (ayun_myda.AYun_JS_instance != null) {
                            ayun_myda.AYun_JS_instance.finish();
                            ayun_myda.AYun_JS_instance= null;
                        }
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

                // Both Toasts can appear if the watch flag and the host-call flag are both set.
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
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Case 1 starts the command listener and heartbeat sender only while
                // AYun_IsCloudComBroadOK is false. When it is already true, the send flag is
                // cleared instead so the next case-2 message sends again.
                case 1:
                    if (!ayun_myda.AYun_IsCloudComBroadOK) {// 云通信是否开启...
                        cloudcomlister = new my_socket_cloudcomlister();// 启动监听服务...
                        cloudcomlister.start();
                        cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();// 启动发送服务...
                        cloudcomheart_dongzuo.start();
                    } else {
                        ayun_myda.AYun_IsCloudComBroadSendCom = false;
                    }

                    if (!ayun_myda.AYun_IsUdpAudioBroadOK) {// 音频服务是否开启...
                        // The previous audio channel is closed before a new listener is created.
                        // Without this, the old listener would still be open when the replacement
                        // starts.
                        udpaudiobroad_close();
                        udpaudiolister = new my_socket_udpaudiolister();// 启动监听服务...
                        udpaudiolister.start();
                    } else {
                        ayun_myda.AYun_IsUdpAudioBroadSendCom = false;
                    }

                    if (!ayun_myda.AYun_IsUdpVideoBroadOK) {// 视频服务是否开启...
                        // Same order as audio: the previous video channel is closed before the new
                        // listener starts.
                        udpvideobroad_close();
                        udpvideolister = new my_socket_udpvideolister();// 启动监听服务...
                        udpvideolister.start();
                    } else {
                        ayun_myda.AYun_IsUdpVideoBroadSendCom = false;
                    }
                    break;

                case 2:
                    // Both heartbeat flags are cleared first, so the heartbeat state starts false
                    // on every reconnect attempt.
                    ayun_myda.ayun_isheart_ok=false;
                    ayun_myda.AYun_IsRecHeartCom = false;// -----------

                    // Each SendCom flag is set true before its send starts. Repeated case-2
                    // messages therefore start at most one resend per channel until case 1 or
                    // another path clears the flag again.
                    if (!ayun_myda.AYun_IsCloudComBroadSendCom) {// 云通信,发送...
                        ayun_myda.AYun_IsCloudComBroadSendCom = true;
                        cloudcomheart_dongzuo = new my_socket_cloudcomheart_dongzuo();// 启动发送,重接服务...
                        cloudcomheart_dongzuo.start();
                    }

                    if (!ayun_myda.AYun_IsUdpAudioBroadSendCom) {// 音频通信
                        ayun_myda.AYun_IsUdpAudioBroadSendCom = true;
                        new Thread() {
                            public void run() {// 发送云通信,重连命令...

                                ayun_myda.AYun_sendaudioburrow(ayun_myda.AYun_Local_Phone_Str,
                                        207, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                            }
                        }.start();
                    }

                    if (!ayun_myda.AYun_IsUdpVideoBroadSendCom) {// 视频通信
                        ayun_myda.AYun_IsUdpVideoBroadSendCom = true;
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
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The icon only changes when the view exists, xintiaoid is 1 and the current
                    // window is AYun_Main. Otherwise the message is dropped.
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
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // ayun_isheart_ok is reset only when the icon is actually updated. While the
                    // icon is hidden or another window is shown, the flag keeps its previous
                    // value.
                    if(ayun_ige_heart!=null&&xintiaoid==1&&ayun_myda.AYun_Window_no==ayun_myda.AYun_Main) {
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                        ayun_myda.ayun_isheart_ok = false;
                    }
                        break;
            }
        }
    };
    // 心跳数据处理
    Handler CloudUdpLister_AYun_HeartBuf = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Same condition and effect as CloudUdpLister_AYun_HeartBuf_DongZuo case 1.
                    if(ayun_ige_heart!=null&&xintiaoid==1&&ayun_myda.AYun_Window_no==ayun_myda.AYun_Main){
                        ayun_ige_heart.setBackgroundResource(R.mipmap.newiconydj_heart);
                        ayun_myda.ayun_isheart_ok = false;
                    }
                    break;
            }
        }
    };

}
