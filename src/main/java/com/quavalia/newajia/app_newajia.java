/*
 * Application-wide state and helpers for every screen: the house, device and scene lists, the
 * request codes and the change flags that screens set and Main reads in onResume, plus the cloud
 * intercom session fields. onCreate prepares the config preferences, the TCP runnable, the local
 * intercom address and push handling before any screen runs. Intercom commands are packed into
 * fixed 18-byte frames by AYun_buildcom and sent on a command, audio or video channel; the audio
 * and video senders switch to the peer address once the matching hole flag and port are set. It
 * also plays and stops ring and notification sounds, stores the intercom switch and watch records,
 * and offers byte, time and file helpers.
 */
package com.quavalia.newajia;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Handler;

import com.bunchen.android.hardcodec.AvcDecoder;
import com.quavalia.a7_user.video_data;
import com.quavalia.aka.newydj_js;
import com.quavalia.aka.yun.CloudComBroad;
import com.quavalia.aka.yun.UdpAudioBroad;
import com.quavalia.aka.yun.UdpVideoBroad;
import com.quavalia.aka.yun.ayun_videonet;
import com.quavalia.aka.yun.ayunshowimage;
import com.quavalia.aka.yun.interface_requestvideodata;
import com.quavalia.aka.yun.interface_udpaudio;
import com.quavalia.aka.yun.interface_udpvideo;
import com.quavalia.aka.yun.rw_config_data;
import com.quavalia.common.Constant;
import com.quavalia.common.SocketRunnable;
import com.quavalia.newajia.classtype.Class_GetQj;
import com.quavalia.newajia.classtype.Class_GetSb;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.quavalia.newajia.typegriditem.HomeGridItem;
import com.quavalia.newajia.typegriditem.LcGridItem;
import com.quavalia.newajia.typegriditem.QjGridItem;
import com.quavalia.newajia.typegriditem.RoomGridItem;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.quavalia.newajia.typegriditem.SceneGridItem;
import com.quavalia.newajia.typegriditem.TriggerGridItem;
import com.quavalia.newajia.typegriditem.UserGridItem;
import com.quavalia.newajia.typegriditem.WeekGridItem;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.quavalia.newajia.typegriditem.nrArrarGridItem;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 全局应用对象: 各界面通过 (app_newajia) getApplication() 共享的数据, 以及云对讲的发送/音频/铃声等公用方法.
 */
public class app_newajia extends Application {

	//--------------------------------------------------------------
	// 云对讲: 常量/配置
	public String AYun_Default_Local_Phone_Str = "00000000000";
	/**
	 * The value the audio and video server addresses hold until a peer address is set.
	 */
	public String AYun_Default_WuYong_HostIP_Str = "0.0.0.0";
	public String AYun_APPCenter_Num = "管理中心";
	public String AYun_APPKey_1 = "1";
	public String AYun_APPKey_2 = "2";
	public String AYun_APPKey_3 = "3";
	public String AYun_APPKey_4 = "4";
	public String AYun_APPKey_5 = "5";
	public String AYun_APPKey_6 = "6";
	public String AYun_APPKey_7 = "7";
	public String AYun_APPKey_8 = "8";
	public String AYun_APPKey_9 = "9";
	public String AYun_APPSource_Name = "来源: ";
	public String AYun_CallNameOverTime = "呼叫超时!";
	public String AYun_DaKuahua_LeftStr = "[";
	/**
	 * Empty JSON array text; Main uses it as the default rooms and nrArr of a house.
	 */
	public String AYun_DaKuahua_LRStr = "[]";
	public String AYun_DaKuahua_RightStr = "]";
	public String AYun_DB_Name = "/akayun.db";
	public int AYun_Default_HeartTime_Int = 20;
	/**
	 * Cloud host that the three senders use for every frame until a hole to the peer is open.
	 */
	public String AYun_Default_Local_HostIP_Str = "cloudhub.example";
	public String AYun_Dian_Str = ".";
	public String AYun_Dir_akayun = "akayun";
	public String AYun_Dir_Data = "/data/";
	public String AYun_Dir_Str = "/";
	public String AYun_DoorNameOverTime = "请输入正确的房号!";
	public String AYun_Duohao_Str = ",";
	public int AYun_FKLY = 4;
	public String AYun_Gang_Str = "-";
	public int AYun_GLZXHJOvertime = 30;
	public String AYun_GNNAME_fkly = "访客留言";
	public String AYun_GNNAME_hjjl = "呼叫邻里";
	public String AYun_GNNAME_kesdj = "可视对讲";
	public String AYun_GNNAME_kstalk = "快速监视";
	public int AYun_HeartTime_Int = 60;
	public int AYun_HJ = 3;
	public int AYun_HJOvertime = 45;
	public int AYun_JSOvertime = 30;
	/**
	 * Empty text; Main uses it as the default house name and hid.
	 */
	public String AYun_Kong_Str = "";
	public String AYun_Kuahua_LeftStr = "(";
	public String AYun_Kuahua_RightStr = ")";
	public int AYun_Local_Area_Num = 0;
	public String AYun_Local_ComArea_Name_Str = "云对讲小区";
	public int AYun_Local_ComArea_Num = 0;
	public String AYun_Local_ComArea_Num_Str = "1";
	public int AYun_Local_ComCC = 0;
	public int AYun_Local_ComDD = 0;
	public String AYun_Local_ComDD_Str = "1";
	public int AYun_Local_ComFF = 0;
	public int AYun_Local_ComFJ = 0;
	public String AYun_Local_ComFJ_Str = "0";
	public String AYun_Local_ComFT_Str = "0";
	public String AYun_Local_ComTene_Str = "101";
	public int AYun_Local_ComTT = 0;
	public String AYun_Local_ComTT_Str = "1";
	public String AYun_Local_DD_Str = "1";
	public String AYun_Local_Phone_Str = AYun_Default_Local_Phone_Str;
	public String AYun_Local_Tene_Str = "101";
	public String AYun_Local_TT_Str = "1";
	public int AYun_Local_TypeCenter = 3;
	public int AYun_Local_TypeHost = 0;
	public int AYun_Local_TypeTene = 1;
	public int AYun_Local_TypeXQRKJ = 2;
	public int AYun_Main = 1;
	public String AYun_Name_TypeCenter = "中心机";
	public String AYun_Name_TypeHost = "门口机";
	public String AYun_Name_TypeXQRKJ = "小区入口机";
	public String AYun_Name_YunCloseState = "已关闭";
	public String AYun_Name_YunOpenState = "已开启";
	public String AYun_NameCenterCallPhone = "中心机呼叫";
	public String AYun_NameHostCallPhone = "门口机呼叫";
	public String AYun_NamePhoneWatchCenter = "监视中心机";
	public String AYun_NamePhoneWatchHost = "监视门口机";
	public String AYun_NamePhoneWatchRKJ = "监视小区入口机";
	public String AYun_NameRKJCallPhone = "小区入口机呼叫";
	public int AYun_NewHJOvertime = 45;
	public int AYun_NewJSOvertime = 30;
	public String AYun_Number_Eight = "8";
	public int AYun_Number_EightID = 8;
	public String AYun_Number_Five = "5";
	public int AYun_Number_FiveID = 5;
	public String AYun_Number_Four = "4";
	public int AYun_Number_FourID = 4;
	public String AYun_Number_Nine = "9";
	public int AYun_Number_NineID = 9;
	public String AYun_Number_One = "1";
	public int AYun_Number_OneID = 1;
	public String AYun_Number_Seven = "7";
	public int AYun_Number_SevenID = 7;
	public String AYun_Number_Six = "6";
	public int AYun_Number_SixID = 6;
	public String AYun_Number_Three = "3";
	public int AYun_Number_ThreeID = 3;
	public String AYun_Number_Two = "2";
	public int AYun_Number_TwoID = 2;
	public int AYun_Number_ZeroID = 0;
	public String AYun_Number_Zhuji = "主机";
	public String AYun_Params_AreaNum = "AreaNum";
	public String AYun_Params_ComDD = "ComDD";
	public String AYun_Params_ComFJ = "ComFJ";
	public String AYun_Params_ComFT = "ComFT";
	public String AYun_Params_ComTene = "ComTene";
	public String AYun_Params_ComTT = "ComTT";
	public int AYun_PushTypeDefaultedID = 0;
	public int AYun_PushTypeUMessagesID = 1;
	public String AYun_PZ_Table_hand_id = "hand_id";
	public String AYun_PZ_Table_indexid = "indexid";
	public String AYun_PZ_Table_ischeck = "ischeck";
	public String AYun_PZ_Table_pz_addr = "pz_addr";
	public String AYun_PZ_Table_pz_name = "pz_name";
	public String AYun_PZ_Table_pz_states = "pz_states";
	public String AYun_PZ_Table_pz_time = "pz_time";
	public String AYun_PZ_Table_pz_type = "pz_type";
	/**
	 * Recording and playback buffers are at least twice this size, 4048 bytes.
	 */
	public int AYun_recBufSize = 2024;
	/**
	 * Written into bytes 0 and 1 of every command frame.
	 */
	public byte AYun_RecCloudComHead0 = (byte) 0xAA;
	public byte AYun_RecCloudComHead1 = (byte) 0x55;
	public String AYun_RW_Name = "ayun_config";
	public int AYun_SET = 5;
	public String AYun_ShowHostCallPhone = "请接听.";
	public String AYun_ShowPhoneWatchHost = "正在监视.";
	public int AYun_switch_height = 480;
	public int AYun_switch_width = 640;
	public int AYun_Time_Call = 45;
	public int AYun_Time_Default = 30;
	public int AYun_Time_Talk = 120;
	public int AYun_Time_Watch = 30;
	public String AYun_TypeHostCallPhone = "呼叫中";
	public String AYun_TypeHostCallPhone_YJT = "已接通";
	public String AYun_TypeName_mt_audio = "免提";
	public String AYun_TypeName_tt_audio = "听筒";
	public String AYun_TypePhoneWatchHost = "监视中";
	public int AYun_UDPSendSleep_Time = 200;
	public int AYun_Watch = 2;
	public int AYun_YUV = 6;
	//--------------------------------------------------------------
	// 字体颜色
	public String APP_Font_Color_black = "#000000";
	public String APP_Font_Color_tingni_hui_zy = "#999999";
	public String APP_Font_Color_tingni_yellow = "#FFB400";
	public String APP_Font_Color_tvfont = "#666666";
	//--------------------------------------------------------------
	// 其他
	public String WG_DefaultCooAddress = Constant.WG_Address;
	public String APP_Tsonoff = "0";
	public Class_GetQj getqjdata;
	public Class_GetSb getsbdata;
	/**
	 * Created in onCreate and started by the first tcpsendstr call.
	 */
	public SocketRunnable MySocketRunnable;
	public String NoteName_PleaseInputInfo = "请输入完整信息!";
	public String WG_CooAddress = WG_DefaultCooAddress;
	//--------------------------------------------------------------
	// 界面/全局数据列表
	public List<SbDataGridItem> mCfrwDataGridItemList = new ArrayList<SbDataGridItem>();
	public List<SbDataGridItem> mcfsbDataGridItemList = new ArrayList<SbDataGridItem>();
	/**
	 * Favourite scenes; Main fills it with the same objects held in mQjGridItem.
	 */
	public List<QjGridItem> mCyQjGridItem = new ArrayList<QjGridItem>();
	/**
	 * Favourite devices; Main fills it with the same objects held in mnrArrarGridItemList, so a
	 * state set on one shows in both.
	 */
	public List<nrArrarGridItem> mCySbnrArrarGridItemList = new ArrayList<nrArrarGridItem>();
	public List<EndpointIdGridItem> mEndpointId_1GridItemList = new ArrayList<EndpointIdGridItem>();
	public List<EndpointIdGridItem> mEndpointId_2GridItemList = new ArrayList<EndpointIdGridItem>();
	public List<EndpointIdGridItem> mEndpointId_3GridItemList = new ArrayList<EndpointIdGridItem>();
	public List<EndpointIdGridItem> mEndpointId_4GridItemList = new ArrayList<EndpointIdGridItem>();
	public List<EndpointIdGridItem> mEndpointId_DefaultGridItemList = new ArrayList<EndpointIdGridItem>();
	public List<EndpointIdGridItem> mEndpointIdGridItemList = new ArrayList<EndpointIdGridItem>();
	public List<HomeGridItem> mHomeAddGridItemList = new ArrayList<HomeGridItem>();
	/**
	 * The user's houses, rebuilt by Main.dealhouses on every houses reply.
	 */
	public List<HomeGridItem> mHomeGridItemList = new ArrayList<HomeGridItem>();
	public List<RoomGridItem> mLCFJGridItemList = new ArrayList<RoomGridItem>();
	public List<LcGridItem> mLcGridItemList = new ArrayList<LcGridItem>();
	public List<SbDataGridItem> mMySbDataGridItemList = new ArrayList<SbDataGridItem>();
	public List<nrArrarGridItem> mnrArrarGridItemList = new ArrayList<nrArrarGridItem>();
	public List<QjGridItem> mQjGridItem = new ArrayList<QjGridItem>();
	public List<nrArrarGridItem> mQyWgnrArrarGridItemList = new ArrayList<nrArrarGridItem>();
	public List<RoomGridItem> mRoomGridItemList = new ArrayList<RoomGridItem>();
	public List<SbDataGridItem> mSbDataGridItemList = new ArrayList<SbDataGridItem>();
	public List<SbDataGridItem> mSCDataGridItemList = new ArrayList<SbDataGridItem>();
	public List<SceneGridItem> mSceneGridItem = new ArrayList<SceneGridItem>();
	public List<EndpointIdGridItem> mSYEndpointId_1GridItemList = new ArrayList<EndpointIdGridItem>();
	public List<EndpointIdGridItem> mSYEndpointId_2GridItemList = new ArrayList<EndpointIdGridItem>();
	public List<EndpointIdGridItem> mSYEndpointId_3GridItemList = new ArrayList<EndpointIdGridItem>();
	public List<EndpointIdGridItem> mSYEndpointId_4GridItemList = new ArrayList<EndpointIdGridItem>();
	public List<SbDataGridItem> mTRDataGridItemList = new ArrayList<SbDataGridItem>();
	public List<TriggerGridItem> mTriggerGridItem = new ArrayList<TriggerGridItem>();
	public List<UserGridItem> mUserGridItemList = new ArrayList<UserGridItem>();
	public List<WeekGridItem> mWeekGridItem = new ArrayList<WeekGridItem>();
	public List<nrArrarGridItem> mWgnrArrarGridItemList = new ArrayList<nrArrarGridItem>();
	public List<QjGridItem> mYjDsQjGridItem = new ArrayList<QjGridItem>();
	public List<SbDataGridItem> mZxrwDataGridItemList = new ArrayList<SbDataGridItem>();
	public List<SbDataGridItem> mzxsbDataGridItemList = new ArrayList<SbDataGridItem>();
	public List<UserGridItem> mZyqxGridItemList = new ArrayList<UserGridItem>();
	//--------------------------------------------------------------
	// 界面实例, 请求码, 变更标志
	public Activity AcitvityW_allqj;
	public Activity AcitvityW_cyqj;
	public Activity AcitvityW_cysb;
	public Activity AcitvityW_Login;
	public Activity AcitvityW_mycy;
	public Activity AcitvityW_Newhome;
	public Activity AcitvityW_Newhwdfs;
	public Activity AcitvityW_Newhwds;
	public Activity AcitvityW_Newhwjdh;
	public Activity AcitvityW_Newhwkt;
	public Activity AcitvityW_Newlisthome;
	public Activity AcitvityW_Newlistlc;
	public Activity AcitvityW_NewListqj;
	public Activity AcitvityW_Newlistqylc;
	public Activity AcitvityW_Newlistroom;
	public Activity AcitvityW_Newlistsb;
	public Activity AcitvityW_NewListuser;
	public Activity AcitvityW_Newlistwg;
	public Activity AcitvityW_Newlock;
	public Activity AcitvityW_newlogin;
	public Activity AcitvityW_Newmysb;
	public Activity AcitvityW_Newqj;
	public Activity AcitvityW_Newqjbjyj;
	public Activity AcitvityW_Newqjds;
	public Activity AcitvityW_Newqjqxbh;
	public Activity AcitvityW_Newqjwzbh;
	public Activity AcitvityW_Newqjyjzx;
	public Activity AcitvityW_Newqjztbh;
	public Activity AcitvityW_Newrcsz;
	public Activity AcitvityW_Newremove;
	public Activity AcitvityW_Newremoveqj;
	public Activity AcitvityW_Newrepeattime;
	public Activity AcitvityW_Newsbscen;
	public Activity AcitvityW_Newsbtrig;
	public Activity AcitvityW_NewSethome;
	public Activity AcitvityW_Newsetsver;
	public Activity AcitvityW_Newwg;
	public Activity AcitvityW_Newydj_js;
	public Activity AcitvityW_Newzyqx;
	public Activity AcitvityW_Register;
	public Activity AcitvityW_Resetpsw;
	public Activity AcitvityW_Test;
	public Activity AcitvityW_Welcome;
	public Activity AcitvityW_Welcome2;
	/**
	 * Request codes handed to startActivityForResult.
	 */
	public int AcitvityID_Newaddqj = 101;
	public int AcitvityID_Newhome = 102;
	public int AcitvityID_Newlistlc = 103;
	public int AcitvityID_Newlistroom = 104;
	public int AcitvityID_Newlistsb = 105;
	public int AcitvityID_Newlistuser = 106;
	public int AcitvityID_Newlistwg = 107;
	public int AcitvityID_Newmysb = 108;
	public int AcitvityID_Newremove = 109;
	public int AcitvityID_Newremoveqj = 110;
	public int AcitvityID_Newsbscen = 111;
	public int AcitvityID_Newsbtrig = 112;
	public int AcitvityID_NewSethome = 113;
	public int AcitvityID_Newwg = 114;
	public int AcitvityID_Newzyqx = 115;
	public int AcitvityID_repeattime = 116;
	public int AcitvityW_NewqjbjyjID = 117;
	public int AcitvityW_NewqjdsID = 118;
	public int AcitvityW_NewqjyjzxID = 119;
	/**
	 * Change flags that other screens raise; Main.onResume reads them to decide what to load
	 * again.
	 */
	public boolean IsAddHouse = false;
	public boolean IsAddrbjQj = false;
	public boolean IsAppendQj = false;
	public boolean IsBangdiWg = false;
	public boolean IsCyQjChange = false;
	public boolean IsCySbChange = false;
	public boolean IsDeleteQj = false;
	public boolean IsDeleteSb = false;
	public boolean IsDelHouse = false;
	public boolean IsGwGetsSb = false;
	public boolean IsNewWgesb = false;
	public boolean IsQysbroom = false;
	public boolean IsQywgsbqj = false;
	public boolean IsWgListSb = false;
	//--------------------------------------------------------------
	// 云对讲: 会话状态标志
	public int AYun_Com_GZState = 0;
	public boolean AYun_IsAudioHoleOK = false;
	public boolean AYun_IsCloudComBroadOK = false;
	public boolean AYun_IsCloudComBroadSendCom = false;
	public boolean ayun_isexitthread = false;
	public boolean ayun_isheart_ok = false;
	public boolean AYun_IsHostCallPhone = false;
	public boolean AYun_IsmBuf = false;
	public boolean ayun_isnetok = false;
	public boolean ayun_isnettrue = false;
	public boolean AYun_IsNewJsDealedOK2E = false;
	public boolean AYun_IsNewJsEasyedOK2E = false;
	public boolean AYun_IsNewJsYYTalkedOK = false;
	public boolean AYun_IsPhoneAudioTalk = false;
	public boolean AYun_IsPhoneVideoTalk = false;
	public boolean AYun_IsPhoneWatchHost = false;
	public boolean AYun_IsPhotoPictureing = false;
	public boolean AYun_IsPlaySystemRing = false;
	public boolean AYun_IsReadlyRecAudioIng = false;
	public boolean AYun_IsReadlyRecVideoIng = false;
	public boolean AYun_IsRecHeartCom = false;
	public boolean AYun_IsRecording = false;
	public boolean AYun_IsRecvFirstOnly2C05 = false;
	public boolean AYun_IsRecvFirstOnly2E = false;
	public boolean AYun_IsRecvFirstOnly2F = false;
	public boolean AYun_IsRecvFirstOnlyB1 = false;
	public boolean AYun_IsRevingAudioData = false;
	public boolean AYun_IsRevingVideoData = false;
	public boolean AYun_IsRightFrameVideoData = false;
	public boolean AYun_IsShutActivity = false;
	/**
	 * volatile, so a change made on one thread is seen by the others without locking.
	 */
	public volatile boolean AYun_IsTalkTongHua = false;
	public boolean ayun_istrue = false;
	public boolean AYun_IsUdpAudioBroadOK = false;
	public boolean AYun_IsUdpAudioBroadSendCom = false;
	public boolean AYun_IsUdpVideoBroadOK = false;
	public boolean AYun_IsUdpVideoBroadSendCom = false;
	public boolean AYun_IsUdpWgBroadOK = false;
	public boolean AYun_IsVideoHoleOK = false;
	public boolean AYun_IsWaitForAudioData = false;
	public boolean AYun_IsWaitForVideoData = false;
	public boolean AYun_IsWhileAudio = false;
	public boolean AYun_IsWhileVideo = false;
	public boolean AYun_UDP_AudioSocket_Working = false;
	public boolean AYun_UDP_VideoSocket_Working = false;
	public boolean AYun_UDPComRecvAudioOnlyA7 = false;
	public boolean AYun_UDPComRecvVideoOnlyA7 = false;
	public boolean AYun_UDPYUVShowImageCreateOK = false;
	public boolean isRecording = false;
	//--------------------------------------------------------------
	// 云对讲: 会话数据 (对方地址, 缓冲, 音频对象)
	public AudioManager AYun_am;
	public int AYun_audio_len = 0;
	public int AYun_AudioEncode_Len = 0;
	public int AYun_AudioPortint = 0;
	public AudioRecord AYun_audioRecord;
	public String AYun_AudioServerAddr = AYun_Default_WuYong_HostIP_Str;
	public AudioTrack AYun_audioTrack;
	/**
	 * Each of these session buffers holds 150 KiB, 153600 bytes.
	 */
	public byte[] AYun_ComBuf = new byte[150 * 1024];
	public int AYun_ComLen = 0;
	public int AYun_EasyLocal_GT = 0;
	public int AYun_EasyLocal_MM = 0;
	public int AYun_EasyLocal_NN = 0;
	public int AYun_Heart_Time = 0;
	public int AYun_Local_AndroidYunOrLinuxYun = 0;
	public int AYun_Local_CC = 0;
	public int AYun_Local_ComFT = 0;
	public int AYun_Local_DD = 0;
	public int AYun_Local_FF = 0;
	public int AYun_Local_FJ = 0;
	public int AYun_Local_FT = 0;
	public int AYun_Local_GT = 0;
	public int AYun_Local_MM = 0;
	public int AYun_Local_NN = 0;
	public int AYun_Local_RKJ = 0;
	public int AYun_Local_TT = 0;
	public int AYun_Local_ZXJ = 0;
	public AvcDecoder AYun_mDecoder;
	public int AYun_SwitchAudioPortint = 0;
	public String AYun_SwitchAudioServerAddr = AYun_Default_WuYong_HostIP_Str;
	public int AYun_Time_Count = 0;
	public byte[] AYun_UDP_AudioBuf = new byte[150 * 1024];
	public String AYun_UDP_AudioDF_ipstr = "0.0.0.0";
	public int AYun_UDP_AudioDF_mip = 0;
	/**
	 * volatile like AYun_IsTalkTongHua; AYun_InitAudioUDPbuf resets it to 0.
	 */
	public volatile int AYun_UDP_AudioLen = 0;
	public byte[] AYun_UDP_VideoBuf = new byte[150 * 1024];
	public String AYun_UDP_VideoDF_ipstr = "0.0.0.0";
	public int AYun_UDP_VideoDF_mip = 0;
	public int AYun_UDP_VideoLen = 0;
	public int AYun_video_len = 0;
	public int AYun_VideoPortint = 0;
	public String AYun_VideoServerAddr = AYun_Default_WuYong_HostIP_Str;
	public int AYun_Window_no = 0;
	public int AYun_YUVWindowNo = 0;
	//--------------------------------------------------------------
	// 云对讲: 对象引用
	public Activity AYun_GLZXHJPage_instance;
	public Activity AYun_HJ_instance;
	public Activity AYun_JS_instance;
	/**
	 * Set and cleared by Main; the channel senders pass it to the broadcast helpers as their
	 * context.
	 */
	public Activity AYun_Main_instance;
	public Activity AYun_MainActivity;
	public File AYun_PZ_Addr_path;
	public interface_requestvideodata AYun_RequestVideoData;
	/**
	 * Its preferences are assigned first thing in onCreate.
	 */
	public rw_config_data AYun_rw_config = new rw_config_data();
	public ayun_videonet AYun_video_client;
	public Activity AYun_VideoAudio_instance;
	//--------------------------------------------------------------
	// 云对讲: Intent/Bundle 键, 请求码, 结果码
	public String Bundle_FK_addr = "FK_addr";
	public String Bundle_FK_extra = "FK_extra";
	public String Bundle_FK_index = "FK_index";
	public String Bundle_FK_pzname = "FK_pzname";
	public String Bundle_FK_state = "FK_state";
	public String Bundle_FK_time = "FK_time";
	public String Bundle_FK_type = "FK_type";
	public String Bundle_GLZXHJPage_addr = "GLZXHJPage_addr";
	public String Bundle_GLZXHJPage_devicestate = "GLZXHJPage_devicestate";
	public String Bundle_GLZXHJPage_extra = "GLZXHJPage_extra";
	public String Bundle_GLZXHJPage_indexstate = "GLZXHJPage_indexstate";
	public String Bundle_GLZXHJPage_state = "GLZXHJPage_state";
	public String Bundle_HJ_addr = "HJ_addr";
	public String Bundle_HJ_extra = "HJ_extra";
	public String Bundle_HJ_state = "HJ_state";
	public String Bundle_JS_addr = "JS_addr";
	public String Bundle_JS_devicestate = "JS_devicestate";
	public String Bundle_JS_extra = "JS_extra";
	public String Bundle_JS_indexstate = "JS_indexstate";
	public String Bundle_JS_state = "JS_state";
	public int Bundle_NewYunJS_Stateindex = 0x21;
	public String Bundle_saveparams_addr = "saveparams_addr";
	public String Bundle_saveparams_extra = "saveparams_extra";
	public int Bundle_YunFK_Typeindex = 0x11;
	public int Bundle_YunGLZXHJ_Stateindex = 0x22;
	public int Bundle_YunGLZXHJ_Typeindex = 0x12;
	public int Bundle_YunHJ_Stateindex = 0x23;
	public int Bundle_YunHJ_Typeindex = 0x13;
	public int Bundle_YunJS_Stateindex = 0x24;
	public int Bundle_YunJS_Typeindex = 0x14;
	public int Bundle_YunSET_Typeindex = 0x15;
	//--------------------------------------------------------------
	// 友盟推送消息副本 (newydj_js)
	public String AYunaccountstr;
	public String AYunafter_openstr;
	public String AYuncustomstr;
	public String AYundeviceTypestr;
	public String AYundisplay_typestr;
	/**
	 * Set from the push extras before newydj_js starts.
	 */
	public String AYunextrastr;
	public String AYunmsg_idstr;
	public Boolean AYunplay_soundstr = false;
	public Boolean AYunplay_vibratestr = false;
	public long AYunrandom_minstr = 0;
	public String AYunsoundstr;
	public String AYuntextstr;
	public String AYuntickerstr;
	public String AYuntitlestr;
	public String AYuntypestr;
	public String AYunuidstr;

	//--------------------------------------------------------------
	// 内部使用
	// 云对讲服务器(中转)的默认端口: 本机的指令/视频/音频端口是 7200/7201/7202, 服务器端分别用 7300/7301/7302
	private static final int AYun_CloudServer_ComPort = 7300;
	private static final int AYun_CloudServer_VideoPort = 7301;
	private static final int AYun_CloudServer_AudioPort = 7302;
	private static final int AYun_CloudCom_Len = 18;		// 指令帧长度
	private static final int AYun_Audio_SampleRate = 8000;	// 8kHz 单声道 16位 PCM
	private static final String AYun_Watch_Counts = "Watch_Counts_";	// rw_config: 每种类型的监视记录数
	private static final String AYun_Watch_IndexId = "Watch_IndexId_";	// rw_config: 每种类型最后一次选择的索引
	private boolean isSocketStarted = false;	// MySocketRunnable 是否已经开始连接
	private MediaPlayer mRingPlayer;			// 来电铃声
	private MediaPlayer mPushPlayer;			// 推送提示音
	private interface_udpaudio AYun_ReadAudio;

	@Override
	public void onCreate() {
		super.onCreate();

		// 配置文件须在第一个界面之前可用 (welcome, login 直接读写)
		AYun_rw_config.preferences = getSharedPreferences(AYun_RW_Name, MODE_PRIVATE);

		// 在主线程创建: SocketRunnable 的 Handler 需要 Looper
		MySocketRunnable = new SocketRunnable();

		// 本机云对讲地址: 六项都已保存则用保存的, 否则全部用默认值 (与 ayun_main 相同的规则)
		String area_num_str = AYun_rw_config.get_str(AYun_Params_AreaNum);
		// These six keys are the same ones initaddr writes.
		String dd_str = AYun_rw_config.get_str(AYun_Params_ComDD);
		String tt_str = AYun_rw_config.get_str(AYun_Params_ComTT);
		String ft_str = AYun_rw_config.get_str(AYun_Params_ComFT);
		String door_str = AYun_rw_config.get_str(AYun_Params_ComTene);
		String fj_str = AYun_rw_config.get_str(AYun_Params_ComFJ);
		if ((area_num_str.length() > 0) && (dd_str.length() > 0) && (tt_str.length() > 0)
				&& (ft_str.length() > 0) && (door_str.length() > 0) && (fj_str.length() > 0)) {
			// Saved values must be integer text; a non-number throws NumberFormatException out of
			// onCreate.
			setlocaladdr(area_num_str, dd_str, tt_str, ft_str, door_str, fj_str);
		} else {
			// The defaults give area 1, DD 1, TT 1, FT 0, door 101 and FJ 0, so CC is 1 and FF is
			// 1.
			setlocaladdr(AYun_Local_ComArea_Num_Str, AYun_Local_ComDD_Str, AYun_Local_ComTT_Str,
					AYun_Local_ComFT_Str, AYun_Local_ComTene_Str, AYun_Local_ComFJ_Str);
		}
		// 拍照目录 (与 ayunshowimage.yun_pz 相同)
		AYun_PZ_Addr_path = new File(Environment.getExternalStorageDirectory()
				+ AYun_Dir_Str + AYun_Dir_akayun + AYun_Dir_Data
				+ AYun_Local_DD_Str + AYun_Gang_Str + AYun_Local_TT_Str + AYun_Gang_Str + AYun_Local_Tene_Str);

		// 推送开关
		APP_Tsonoff = getSharedPreferences("account", MODE_PRIVATE).getString(Constant.Tsonoff, "0");

		//----------------------------------------------------------
		// 友盟推送: 云对讲来电交给 newydj_js
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setMessageHandler(AYun_PushMessageHandler);
		mPushAgent.register();
		//----------------------------------------------------------
	}

	// 云对讲推送 (extra 含 deviceType): 保存推送副本 (newydj_js 读取 AYunextrastr), 打开 newydj_js
	private UmengMessageHandler AYun_PushMessageHandler = new UmengMessageHandler() {
		@Override
		public Notification getNotification(Context context, UMessage msg) {
			// Other pushes get only the default notification; intercom pushes also open newydj_js
			// and still build the notification.
			if (msg.extra.containsKey("deviceType")) {
				AYunextrastr = msg.extra.toString();
				AYundeviceTypestr = msg.extra.get("deviceType");
				Intent intent = new Intent(app_newajia.this, newydj_js.class);
				// Needed because the start comes from the application context, which has no task
				// of its own.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			return super.getNotification(context, msg);
		}
	};

	// 访客留影数据库 <外部存储>/akayun/akayun.db 的 pz_table (ayunshowimage 拍照写入, ayun_fkly 读取和删除)
	public SQLiteDatabase AYun_OpenPZDB() {
		File db_file = new File(Environment.getExternalStorageDirectory() + AYun_Dir_Str + AYun_Dir_akayun + AYun_DB_Name);
		// Creates the akayun folder on first use; an existing folder is left as it is.
		db_file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(db_file, null);
		// Created only when absent, so reopening keeps earlier rows.
		db.execSQL("create table if not exists pz_table(" + AYun_PZ_Table_hand_id + " integer primary key autoincrement, "
				+ AYun_PZ_Table_pz_type + " text, " + AYun_PZ_Table_pz_addr + " text, " + AYun_PZ_Table_pz_time + " text, "
				+ AYun_PZ_Table_pz_states + " text, " + AYun_PZ_Table_pz_name + " text)");
		// The caller owns the open database and must close it.
		return db;
	}

	/**
	 * 设置本机云对讲地址 (门号 door = CC*100+FF). 参数须是整数文本.
	 */
	private void setlocaladdr(String area, String dd, String tt, String ft, String door, String fj) {
		// The door is parsed first, so a bad door changes nothing; a bad later value leaves the
		// fields assigned before it already set.
		int door_int = Integer.parseInt(door.trim());
		AYun_Local_ComArea_Num = Integer.parseInt(area.trim());
		AYun_Local_ComDD = Integer.parseInt(dd.trim());
		AYun_Local_ComTT = Integer.parseInt(tt.trim());
		AYun_Local_ComFT = Integer.parseInt(ft.trim());
		// door 101 gives CC 1 and FF 1; door 1203 gives CC 12 and FF 3.
		AYun_Local_ComCC = door_int / 100;
		AYun_Local_ComFF = door_int % 100;
		AYun_Local_ComFJ = Integer.parseInt(fj.trim());
		AYun_Local_Area_Num = AYun_Local_ComArea_Num;
		// The text copies keep the untrimmed input and name the photo folder built in onCreate.
		AYun_Local_DD_Str = dd;
		AYun_Local_TT_Str = tt;
		AYun_Local_Tene_Str = door;
	}

	/**
	 * 保存本机云对讲地址 (ayun_saveparams), 并立即生效.
	 */
	public void initaddr(String area, String dd, String tt, String ft, String door, String fj,
			String phone, String areaName, int windowNo, int flag) {
		// Written first; onCreate reads these six keys back on the next start.
		AYun_rw_config.write_str(AYun_Params_AreaNum, area);
		AYun_rw_config.write_str(AYun_Params_ComDD, dd);
		AYun_rw_config.write_str(AYun_Params_ComTT, tt);
		AYun_rw_config.write_str(AYun_Params_ComFT, ft);
		AYun_rw_config.write_str(AYun_Params_ComTene, door);
		AYun_rw_config.write_str(AYun_Params_ComFJ, fj);
		setlocaladdr(area, dd, tt, ft, door, fj);
		// Phone and area name live only in memory and return to their defaults after a restart.
		AYun_Local_Phone_Str = phone;
		AYun_Local_ComArea_Name_Str = areaName;
	}

	//--------------------------------------------------------------
	// TCP (SocketRunnable): 事件 msg 码交给调用者的 handler, 第一次调用时连接服务器
	public void tcpsendstr(String action, JSONObject params, int msg_consuccess, int msg_conntfaild,
			int msg_disconnect, int msg_sendfaiild, int msg_revceidata, int msg_revcfaiild,
			int msg_socktorerror, Handler handler) {
		// The handler and codes are replaced on every call, so socket events go to the latest
		// caller.
		MySocketRunnable.setmHandler(msg_consuccess, msg_conntfaild, msg_disconnect, msg_sendfaiild,
				msg_revceidata, msg_revcfaiild, msg_socktorerror, handler);
		// The connect thread starts once per process; later calls only send.
		if (!isSocketStarted) {
			isSocketStarted = true;
			MySocketRunnable.setSocketIP(WebServiceHelper.ajia_IP);
			MySocketRunnable.setSocketPORT(WebServiceHelper.ajia_Port);
			new Thread(MySocketRunnable).start();
		}
		// Sent on every call, the first included, right after the connect thread starts.
		MySocketRunnable.sendStrSocket(params.toString());
	}

	//--------------------------------------------------------------
	// 云对讲指令帧 (18字节):
	// [0][1] 帧头 AYun_RecCloudComHead0/1, [2] 18, [3] 指令, [4..7] 区域号(小端),
	// [8] DD, [9] TT, [10] CC, [11] FF, [12] 低4位 NN(设备类型) 高4位 子类型, [13] MM(索引),
	// [14] 类型(状态), [15] GT(操作类型), [16] FJ, [17] 校验和 = 前17字节之和的低8位
	private byte[] AYun_buildcom(int cmd, int sub1, int sub2, int area, int dd, int tt, int cc,
			int ff, int fj, int nn, int mm, int gt) {
		byte[] buf = new byte[AYun_CloudCom_Len];
		buf[0] = AYun_RecCloudComHead0;
		buf[1] = AYun_RecCloudComHead1;
		buf[2] = (byte) AYun_CloudCom_Len;
		// Each int is cut to its low 8 bits; cmd 0x1A2 is stored as 0xA2.
		buf[3] = (byte) cmd;
		// Little-endian: area 0x01020304 gives 04 03 02 01.
		buf[4] = (byte) area;
		buf[5] = (byte) (area >> 8);
		buf[6] = (byte) (area >> 16);
		buf[7] = (byte) (area >> 24);
		buf[8] = (byte) dd;
		buf[9] = (byte) tt;
		buf[10] = (byte) cc;
		buf[11] = (byte) ff;
		// nn 5 with sub2 2 gives 0x25; any higher bits of either are dropped.
		buf[12] = (byte) ((nn & 0x0F) | ((sub2 & 0x0F) << 4));
		buf[13] = (byte) mm;
		buf[14] = (byte) sub1;
		buf[15] = (byte) gt;
		buf[16] = (byte) fj;
		// Unsigned sum of bytes 0 to 16 with the low 8 bits kept; a sum of 0x2A7 is stored as
		// 0xA7.
		int sum = 0;
		for (int i = 0; i < AYun_CloudCom_Len - 1; i++) {
			sum += buf[i] & 0xFF;
		}
		buf[AYun_CloudCom_Len - 1] = (byte) (sum & 0xFF);
		return buf;
	}

	/**
	 * 云指令 (心跳, 监视, 呼叫, 开锁, 挂机...) 经指令通道(7200)发往云服务器.
	 * phone 不在帧内: 服务器按地址和来源识别本机.
	 */
	public void AYun_sendcloudheart(String phone, int cmd, int sub1, int sub2, int area, int dd,
			int tt, int cc, int ff, int fj, int nn, int mm, int gt) {
		byte[] buf = AYun_buildcom(cmd, sub1, sub2, area, dd, tt, cc, ff, fj, nn, mm, gt);
		// Always the cloud host's command port 7300, whatever the hole state of the audio and
		// video channels.
		CloudComBroad.getCommUtil(AYun_Main_instance, this).writeBroad(AYun_Default_Local_HostIP_Str,
				AYun_CloudServer_ComPort, buf, buf.length);
	}

	/**
	 * 音频通道(7202)指令: 通道打通后发往对方(中转)地址, 否则发往云服务器.
	 */
	public void AYun_sendaudioburrow(String phone, int cmd, int sub1, int sub2, int area, int dd,
			int tt, int cc, int ff, int fj, int nn, int mm, int gt) {
		byte[] buf = AYun_buildcom(cmd, sub1, sub2, area, dd, tt, cc, ff, fj, nn, mm, gt);
		String ip_str = AYun_Default_Local_HostIP_Str;
		int port_id = AYun_CloudServer_AudioPort;
		// Both the hole flag and a port above 0 are needed; with the flag set but port 0 the frame
		// still goes to the cloud host on 7302.
		if (AYun_IsAudioHoleOK && AYun_AudioPortint > 0) {
			ip_str = AYun_AudioServerAddr;
			port_id = AYun_AudioPortint;
		}
		UdpAudioBroad.getCommUtil(AYun_Main_instance, this).writeBroad(ip_str, port_id, buf, buf.length);
	}

	/**
	 * 视频通道(7201)指令: 通道打通后发往对方(中转)地址, 否则发往云服务器.
	 */
	public void AYun_sendvideoburrow(String phone, int cmd, int sub1, int sub2, int area, int dd,
			int tt, int cc, int ff, int fj, int nn, int mm, int gt) {
		byte[] buf = AYun_buildcom(cmd, sub1, sub2, area, dd, tt, cc, ff, fj, nn, mm, gt);
		String ip_str = AYun_Default_Local_HostIP_Str;
		int port_id = AYun_CloudServer_VideoPort;
		// Same rule as for audio, with the cloud fallback on 7301.
		if (AYun_IsVideoHoleOK && AYun_VideoPortint > 0) {
			ip_str = AYun_VideoServerAddr;
			port_id = AYun_VideoPortint;
		}
		UdpVideoBroad.getCommUtil(AYun_Main_instance, this).writeBroad(ip_str, port_id, buf, buf.length);
	}

	// 申请音频数据前: 清空音频缓冲, 音频通道开始接收语音
	public void AYun_InitAudioUDPbuf() {
		// The whole buffer is zeroed, not only the used length, and the length is reset before
		// receiving is switched on.
		Arrays.fill(AYun_UDP_AudioBuf, (byte) 0);
		AYun_UDP_AudioLen = 0;
		AYun_IsReadlyRecAudioIng = true;
	}

	// 申请视频数据前: 清空视频缓冲, 视频通道开始接收视频帧
	public void AYun_InitVideoUDPbuf() {
		Arrays.fill(AYun_UDP_VideoBuf, (byte) 0);
		AYun_UDP_VideoLen = 0;
		video_data.init_video_data(null);
		AYun_IsReadlyRecVideoIng = true;
	}

	// 每次对讲开始时创建录音/放音对象
	public void initaudio() {
		AYun_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Objects of an earlier talk are released before new ones are made, so repeated talks
		// never hold two recorders or players.
		if (AYun_audioRecord != null) {
			AYun_audioRecord.release();
		}
		// getMinBufferSize can return a negative error code; max then picks 4048, the same floor
		// used whenever the minimum is smaller.
		int rec_size = AudioRecord.getMinBufferSize(AYun_Audio_SampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AYun_audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AYun_Audio_SampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
				Math.max(rec_size, AYun_recBufSize * 2));

		if (AYun_audioTrack != null) {
			AYun_audioTrack.release();
		}
		int play_size = AudioTrack.getMinBufferSize(AYun_Audio_SampleRate,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// STREAM_VOICE_CALL plays the peer as call audio, so the call volume applies.
		AYun_audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, AYun_Audio_SampleRate,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
				Math.max(play_size, AYun_recBufSize * 2), AudioTrack.MODE_STREAM);

		AYun_IsWaitForAudioData = true;
	}

	public void Set_ReadVideo_interface(interface_udpvideo ie) {
		// The callback is kept by video_data, not by this object.
		video_data.set_ReadVideo_interface(ie);
	}

	public void Set_ReadAudio_interface(interface_udpaudio ie) {
		AYun_ReadAudio = ie;
	}

	public void Set_Requestvideodata_interface(interface_requestvideodata ie) {
		AYun_RequestVideoData = ie;
	}

	//--------------------------------------------------------------
	// 铃声: type 1 = 来电铃声 (循环, 直到 shutsound), 其他 = 推送提示音 (一次, shutpushsound 停止)
	public synchronized void MediaPlayRing(Context context, int type) throws IOException {
		// A new player is made for each call and stored only after it starts.
		MediaPlayer player = new MediaPlayer();
		try {
			// The earlier ring is stopped before the new source loads, so if loading fails no ring
			// plays and AYun_IsPlaySystemRing is false.
			if (type == 1) {
				shutsound();
				player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
				player.setAudioStreamType(AudioManager.STREAM_RING);
				player.setLooping(true);
			} else {
				shutpushsound();
				player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			}
			player.prepare();
			player.start();
		} catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
			// 铃声无法加载: 与 IOException 同样处理 (调用者记录后继续)
			player.release();
			// The player is released before every rethrow, so a failed start leaves no player
			// open.
			throw new IOException(e);
		} catch (IOException e) {
			player.release();
			throw e;
		}
		// Fields are set only after a successful start; because shutsound and shutpushsound are
		// synchronized too, no stop runs between the start and this assignment.
		if (type == 1) {
			mRingPlayer = player;
			AYun_IsPlaySystemRing = true;
		} else {
			mPushPlayer = player;
		}
	}

	// 停止来电铃声 (可在任意线程, 未响铃时无操作)
	public synchronized void shutsound() {
		if (mRingPlayer != null) {
			// stop throws IllegalStateException in some player states; it is logged and release
			// still runs.
			try {
				mRingPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mRingPlayer.release();
			mRingPlayer = null;
		}
		// Cleared even when no ring was playing.
		AYun_IsPlaySystemRing = false;
	}

	// 停止推送提示音
	public synchronized void shutpushsound() {
		if (mPushPlayer != null) {
			try {
				mPushPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mPushPlayer.release();
			mPushPlayer = null;
		}
	}

	//--------------------------------------------------------------
	// 云对讲开关: "account" 配置键 "0" (Constant.isYunOpenBoolean), 与 ayun_sets 相同, 默认开(1)
	public int get_switchsetid() {
		// A missing or non-numeric value keeps 1, since the default "" fails parseInt.
		int isyunopen = 1;
		try {
			isyunopen = Integer.parseInt(getSharedPreferences("account", MODE_PRIVATE)
					.getString(Constant.isYunOpenBoolean, ""));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return isyunopen;
	}

	public int returnswitchsetid() {
		return get_switchsetid();
	}

	public void editswitch_typeinfo(int stateid, String statestr) {
		SharedPreferences.Editor editor = getSharedPreferences("account", MODE_PRIVATE).edit();
		editor.putString(Constant.isYunOpenBoolean, statestr);
		// commit writes to storage before returning.
		editor.commit();
	}

	// 监视类型 (ayun_watch 读 "Watch_TypeID")
	public void saveparamers_initsysid(int typeid) {
		// Stored as text.
		AYun_rw_config.write_str("Watch_TypeID", String.valueOf(typeid));
	}

	// 记录某类型选中的监视设备
	public void AddWatchInfo(int typeid, int indexid, int ftid, int mmid, String indexstr, String mmstr) {
		// One counter per type under "Watch_Counts_" plus the type, for example Watch_Counts_2 for
		// type 2, raised by one from its stored value.
		AYun_rw_config.write_int(AYun_Watch_Counts + typeid, get_watchcounts(typeid) + 1);
		AYun_rw_config.write_int(AYun_Watch_IndexId + typeid, indexid);
	}

	public int get_watchcounts(int typeid) {
		return AYun_rw_config.get_int(AYun_Watch_Counts + typeid);
	}

	public int get_watchindexid(int typeid) {
		return AYun_rw_config.get_int(AYun_Watch_IndexId + typeid);
	}

	//--------------------------------------------------------------
	// 字节转换 (帧内多字节数据为小端)
	public int get8_btoi(byte b) {
		// Unsigned: byte 0xAA gives 170.
		return b & 0xFF;
	}

	public int get16_btoi(byte hi, byte lo) {
		// High byte first: (0x12, 0x34) gives 0x1234.
		return ((hi & 0xFF) << 8) | (lo & 0xFF);
	}

	public int get32_btoi(byte b3, byte b2, byte b1, byte b0) {
		// b3 is the highest byte: (0x12, 0x34, 0x56, 0x78) gives 0x12345678.
		return ((b3 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 8) | (b0 & 0xFF);
	}

	// 中转端口: 帧的 [14] 低字节, [15] 高字节
	public int getswitch16_btoi(byte lo, byte hi) {
		// Low byte first: (0x34, 0x12) gives 0x1234.
		return (lo & 0xFF) | ((hi & 0xFF) << 8);
	}

	// 视频帧大小 (与 video_data.get_video_size 相同, 小端)
	public int get_udpframesize(byte b1, byte b2, byte b3, byte b4) {
		// b1 is the lowest byte: (0x10, 0x27, 0, 0) gives 10000.
		return (b1 & 0xff) | ((b2 & 0xff) << 8) | ((b3 & 0xff) << 16) | ((b4 & 0xff) << 24);
	}

	// 获取到此对象IP的第4段 (与 CloudComBroad.getmip 相同)
	public int getmip(String str) {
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
		// Throws NumberFormatException when the text has no third dot or ends in a non-number, as
		// with a host name.
		myint1 = Integer.parseInt(ip_mip);
		return myint1;
	}

	public static String bytesToHexString(byte[] src, int array_len) {
		return CloudComBroad.bytesToHexString(src, array_len);
	}

	public int Dp2Px(Context context, float dpValue) {
		return ayunshowimage.dip2px(context, dpValue);
	}

	//--------------------------------------------------------------
	// 时间
	public static String AYun_Return_Time() {
		// A new formatter is made per call, so concurrent callers share no formatter state.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}

	public String getappcurtime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}

	//--------------------------------------------------------------
	// 文件
	public static String getPathInStorageDirectory(String fileName) {
		return new File(Environment.getExternalStorageDirectory(), fileName).getAbsolutePath();
	}

	// 读取本地图片, 没有或不能解码时返回 null
	public static Bitmap getLoacalBitmap(String url) {
		return BitmapFactory.decodeFile(url);
	}

	// 删除单张图片
	public void DeleteSingleIgeFile(String pzname) {
		new File(pzname).delete();
	}

	// 删除文件夹及其中所有文件
	public void DelFolder(String folderPath) {
		DelAllFile(new File(folderPath));
	}

	private void DelAllFile(File file) {
		// listFiles is null for a plain file or an unreadable folder, which ends the recursion.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				DelAllFile(f);
			}
		}
		// Contents are deleted first because a folder that still holds files cannot be deleted;
		// the delete results are not checked.
		file.delete();
	}
}
