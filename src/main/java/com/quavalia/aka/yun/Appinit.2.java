package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;
import com.quavalia.newajia.app_newajia;
import java.io.IOException;

public class Appinit {
    private Activity activity;

    /**
     * Each case overwrites these references without stopping the thread they held before. Only the
     * most recently started thread of each kind is reachable here.
     */
    thread_audiohole t_audiohole;
    thread_videohole t_videohole;
    thread_applyswitch t_applyswitch;
    private ImageView ayun_ige_heart;
    private int xintiaoid ;
    private app_newajia ayun_myda;

    // Reacts to cloud commands by sending heartbeats and starting or stopping
    // the audio, video and call-related threads and pages.
    Handler CloudUdpLister_AYun_ComBuf = new Handler() {
        // This runs on the Looper of the thread that built this object. It finishes and starts
        // pages and shows toasts directly, so that thread needs a Looper, normally the main
        // thread. Message codes without a case are ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        try {
                            // If the ringtone cannot load, the IOException is only logged and call
                            // handling continues silently.
                            ayun_myda.MediaPlayRing(activity.getApplicationContext(), 1);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;

                case 3: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        // The sends run on a separate thread so this handler is not blocked. Each
                        // heartbeat goes out three times back to back, so the receiver must accept
                        // duplicates.
                        new Thread() {
                            public void run() {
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
                        // This happens only when that page is open. Sound is shut off before the
                        // image page starts playing test.h264 from the storage directory. Setting
                        // the reference to null keeps a repeated message from finishing the page
                        // twice.
                        if (ayun_myda.AYun_GLZXHJPage_instance != null) {
                            ayun_myda.AYun_GLZXHJPage_instance.finish();
                            ayun_myda.AYun_GLZXHJPage_instance = null;
                            ayun_myda.shutsound();
                            Intent resultIntent = new Intent(activity, ayunshowimage.class);
                            String fileNamea = "test.h264";
                            resultIntent.putExtra("h264.fileName", app_newajia.getPathInStorageDirectory(fileNamea));
                            activity.startActivity(resultIntent);
                        }
                        // The switch thread starts on every host-call message of this kind,
                        // whether or not a page was replaced.
                        t_applyswitch = new thread_applyswitch();
                        t_applyswitch.start();
                    }
                }
                break;
                case 4: {
                    // GT 0 selects hole punching for both audio and video. Any other value uses
                    // the switch thread.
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

                case 6: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        // The call flag is cleared on this worker thread, and only after all three
                        // sends. Messages handled in the meantime still see AYun_IsHostCallPhone
                        // as true.
                        new Thread() {
                            public void run() {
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

                        ayun_myda.shutsound();
                        // Each page is finished before its reference is cleared, so a page already
                        // null is skipped.
                        if (null != ayun_myda.AYun_VideoAudio_instance) {
                            ayun_myda.AYun_VideoAudio_instance.finish();
                            ayun_myda.AYun_VideoAudio_instance = null;
                        }

                        if (null != ayun_myda.AcitvityW_Newydj_js) {
                            ayun_myda.AcitvityW_Newydj_js.finish();
                            ayun_myda.AcitvityW_Newydj_js = null;
                            // Closing this page also resets the talked-OK flag, so a later session
                            // starts from false.
                            ayun_myda.AYun_IsNewJsYYTalkedOK = false;
                        }

                        if (null != ayun_myda.AYun_HJ_instance) {
                            // This flag is cleared before the call page is finished.
                            ayun_myda.AYun_IsRecvFirstOnly2F = false;
                            ayun_myda.AYun_HJ_instance.finish();
                            ayun_myda.AYun_HJ_instance = null;
                        }
                    }

                    // Both this block and the one above can run for a single message. Because each
                    // finished page's reference is set to null, this block skips any page already
                    // closed above.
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

                case 8: {
                    // The flag is forced to true first, so the check below always passes. An
                    // incoming call always counts as a host call, even if no page is opened.
                    ayun_myda.AYun_IsHostCallPhone = true;
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        // The call page opens only when neither call page is already showing.
                        // Otherwise this message changes only the flag, and no heartbeat is sent.
                        if (ayun_myda.AYun_HJ_instance == null &&
                                ayun_myda.AcitvityW_Newydj_js == null) {
                            new Thread() {
                                public void run() {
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
                            // Builds a room address from DD, TT and CC*100+FF, joined by
                            // AYun_Gang_Str. For example, ComDD 1, ComTT 2, ComCC 3 and ComFF 5
                            // give "1", "2" and "305" with the separator between them.
                            String addr_str = String.valueOf(ayun_myda.AYun_Local_ComDD)
                                    + ayun_myda.AYun_Gang_Str
                                    + String.valueOf(ayun_myda.AYun_Local_ComTT)
                                    + ayun_myda.AYun_Gang_Str
                                    + String.valueOf(ayun_myda.AYun_Local_ComCC * 100
                                    + ayun_myda.AYun_Local_ComFF);

                            // Host and unknown NN types keep the room address. XQRKJ and Center
                            // types replace it with their type name followed by MM.
                            if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeHost) {
                                addr_str = String.valueOf(ayun_myda.AYun_Local_ComDD)
                                        + ayun_myda.AYun_Gang_Str
                                        + String.valueOf(ayun_myda.AYun_Local_ComTT)
                                        + ayun_myda.AYun_Gang_Str
                                        + String.valueOf(ayun_myda.AYun_Local_ComCC * 100
                                        + ayun_myda.AYun_Local_ComFF);
                            } else {
                                if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeXQRKJ) {
                                    addr_str = ayun_myda.AYun_Name_TypeXQRKJ
                                            + String.valueOf(ayun_myda.AYun_Local_MM);
                                } else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeCenter) {
                                    addr_str = ayun_myda.AYun_Name_TypeCenter
                                            + String.valueOf(ayun_myda.AYun_Local_MM);
                                }
                            }

                            // The shown label is the app source name, then the area name, then
                            // three separators, then the address.
                            String addr_name = ayun_myda.AYun_APPSource_Name
                                    + ayun_myda.AYun_Local_ComArea_Name_Str
                                    + ayun_myda.AYun_Gang_Str
                                    + ayun_myda.AYun_Gang_Str
                                    + ayun_myda.AYun_Gang_Str
                                    + addr_str;
                            Intent hj_Intent = new Intent(activity, ayun_hjpage.class);
                            Bundle bd = new Bundle();
                            bd.putString(ayun_myda.Bundle_HJ_addr, addr_name);
                            bd.putInt(ayun_myda.Bundle_HJ_state,
                                    ayun_myda.Bundle_YunHJ_Stateindex);
                            hj_Intent.putExtra(ayun_myda.Bundle_HJ_extra, bd);
                            // The result comes back to this activity's onActivityResult under
                            // request code Bundle_YunHJ_Typeindex.
                            activity.startActivityForResult(hj_Intent, ayun_myda.
                                    Bundle_YunHJ_Typeindex);
                        }
                    }
                }
                break;

                case 9: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        // This toast covers only the call path. The watch path has its own message
                        // below.
                        Toast.makeText(activity.getApplicationContext(), "(呼叫)网络或设备忙状态.请重试! ",
                                Toast.LENGTH_SHORT).show();
                        new Thread() {
                            public void run() {
                                // The busy reply uses the EasyLocal NN, MM and GT values instead
                                // of the Local ones used by the other heartbeats.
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
                                ayun_myda.AYun_IsHostCallPhone = false;
                            }
                        }.start();
                    }
                    // A busy watch only shows a toast. AYun_IsPhoneWatchHost is not cleared here,
                    // unlike the call flag above.
                    if (ayun_myda.AYun_IsPhoneWatchHost) {
                        Toast.makeText(activity.getApplicationContext(), " (监视)网络或设备忙状态.请重试! ",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

                case 10: {
                    if (ayun_myda.AYun_IsHostCallPhone) {
                        // These nested ifs have no braces. An else added after the inner block
                        // would bind to the inner if, not to the talk-mode check.
                        if (ayun_myda.AYun_IsPhoneAudioTalk)
                            if (!ayun_myda.AYun_IsRevingAudioData) {
                                // Sound is shut off only on the audio path, just before the audio
                                // hole or switch thread starts.
                                ayun_myda.shutsound();
                                if (ayun_myda.AYun_Local_GT==0){
                                    t_audiohole = new thread_audiohole();
                                    t_audiohole.start();
                                } else {
                                    t_applyswitch = new thread_applyswitch();
                                    t_applyswitch.start();
                                }
                            }
                        // Video hole punching restarts only while video talk is on and no video
                        // data is arriving.
                        if (ayun_myda.AYun_IsPhoneVideoTalk)
                            if (!ayun_myda.AYun_IsRevingVideoData) {
                                t_videohole = new thread_videohole();
                                t_videohole.start();
                            }
                    }
                }
                break;

                case 11: {
                    ayun_myda.shutsound();
                }
                break;

                case 12: {
                    // The heartbeat counts as OK only when the heart image exists, xintiaoid is 1
                    // and the main window is current. In all other cases the message is ignored.
                    if (ayun_ige_heart != null && xintiaoid == 1) {
                        if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
                            ayun_myda.ayun_isheart_ok = true;
                        }
                    }
                }
                break;
                case 15: {
                    new Thread() {
                        public void run() {
                            // Polls once a second for up to seven seconds and stops early once
                            // video data arrives. The counter goes 7, 6, 5, 4, so the three burrow
                            // packets go out after about three seconds of silence. If data arrives
                            // by then, nothing is sent.
                            int iburrow = 7;
                            while ((iburrow > 0) && (ayun_myda.AYun_IsRevingVideoData == false)) {
                                // An interrupted sleep is caught below and only logged. The
                                // counter is not decremented in that case, so an interrupt neither
                                // ends the loop nor shortens the wait.
                                try {
                                    sleep(1000);
                                    --iburrow;
                                    if (iburrow == 4) {
                                        // send failures are ignored
                                        try {
                                            // Exceptions from these sends are swallowed so that
                                            // polling carries on to the seven-second limit.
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

                case 16: {
                    new Thread() {
                        public void run() {
                            // The audio burrow is sent at once, three times, with no wait and no
                            // check on the call flag.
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

                case 1: {
                    new Thread() {
                        public void run() {
                            // This heartbeat is sent unconditionally. It uses the Com address
                            // fields and zeros for the last three values, unlike the call
                            // heartbeats.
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

}
