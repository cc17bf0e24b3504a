package com.quavalia.aka.yun;
import android.os.Message;
import com.quavalia.newajia.app_newajia;

public class Appinit {
    private app_newajia ayun_myda;
    public boolean cloudcomlisterread_socket = false;

    private class my_socket_cloudcomlister extends Thread {
        @Override
        public void run() {
            cloudcomlisterread_socket = true;
            while (cloudcomlisterread_socket) {


                ayun_myda.AYun_ComBuf = CloudComBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda).readBroad();
                ayun_myda.AYun_ComLen = CloudComBroad.getCommUtil(ayun_myda.AYun_Main_instance, ayun_myda).readudp_len();

                if (ayun_myda.AYun_ComLen > 0) {
                    if (ayun_myda.AYun_ComLen == 18) {
                        app_newajia.bytesToHexString(ayun_myda.AYun_ComBuf, ayun_myda.AYun_ComLen);

                        // checksum: low byte of the sum of all bytes except the last one
                        int crc_num = 0;
                        for (int i = 0; i < (ayun_myda.AYun_ComLen - 1); i++) {
                            crc_num += ((int) ayun_myda.AYun_ComBuf[i]) & 0xFF;
                        }

                        crc_num = crc_num & 0xff;
                        int rec_num = ayun_myda.get8_btoi(ayun_myda.AYun_ComBuf[ayun_myda.AYun_ComLen - 1]);

                        int s_gzh, s_hf;



                        if (ayun_myda.AYun_ComBuf[0] == ayun_myda.AYun_RecCloudComHead0 && ayun_myda.AYun_ComBuf[1] == ayun_myda.AYun_RecCloudComHead1 && (crc_num == rec_num) && (rec_num > 0) && (crc_num > 0)) {
                            s_gzh = ayun_myda.AYun_ComBuf[2];
                            s_hf = ayun_myda.AYun_ComBuf[3];


                            if (s_gzh == 18) {


                                switch (s_hf) {

                                    case 2:

                                        ayun_myda.ayun_isheart_ok = false;
                                        ayun_myda.AYun_IsRecHeartCom = false;

                                        Message msg_gs = new Message();
                                        msg_gs.what = 1;
                                        CloudUdpLister_AYun_ComBuf.sendMessage(msg_gs);


                                        break;

                                    case 44: {

                                        int xq = ayun_myda.get32_btoi(ayun_myda.AYun_ComBuf[7], ayun_myda.AYun_ComBuf[6], ayun_myda.AYun_ComBuf[5], ayun_myda.AYun_ComBuf[4]);
                                        int dd = ayun_myda.AYun_ComBuf[8];
                                        int tt = ayun_myda.AYun_ComBuf[9];
                                        int cc = ayun_myda.AYun_ComBuf[10];
                                        int ff = ayun_myda.AYun_ComBuf[11];
                                        int nn = ayun_myda.AYun_ComBuf[12];
                                        int mm = ayun_myda.AYun_ComBuf[13];
                                        int fj = ayun_myda.AYun_ComBuf[16];

                                        int com_state = ayun_myda.AYun_ComBuf[14];
                                        if (com_state == 5) {

                                            if (!ayun_myda.AYun_IsRecvFirstOnly2C05) {
                                                ayun_myda.AYun_IsRecvFirstOnly2C05 = true;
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
                                                if (xq == ayun_myda.AYun_Local_ComArea_Num && dd == ayun_myda.AYun_Local_ComDD && tt == ayun_myda.AYun_Local_ComTT && cc == ayun_myda.AYun_Local_ComCC && ff == ayun_myda.AYun_Local_ComFF && mm == ayun_myda.AYun_Local_ZXJ) {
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

                                        if (!ayun_myda.AYun_IsRecvFirstOnly2E) {
                                            ayun_myda.AYun_IsRecvFirstOnly2E = true;
                                            if (com_state == 0x01 && ayun_myda.AYun_Com_GZState == 0) {
                                                ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
                                                ayun_myda.AYun_IsRecvFirstOnly2C05 = false;

                                                ayun_myda.AYun_Local_AndroidYunOrLinuxYun = nn_hig;

                                                if (nn_low == ayun_myda.AYun_Local_TypeHost) {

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
                                            if (ayun_myda.AYun_Com_GZState == 0) {
                                                ayun_myda.AYun_Local_AndroidYunOrLinuxYun = nn_hig;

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
                                            ayun_myda.AYun_Heart_Time = ayun_myda.AYun_HeartTime_Int;
                                            Message msg_hf = new Message();
                                            msg_hf.what = 12;
                                            CloudUdpLister_AYun_ComBuf.sendMessage(msg_hf);
                                        }

                                        break;
                                    }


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

}
