/*
 * Turns queued UDP command packets into call-state changes and user-interface callbacks.
 * Decode_command stores the callback target, passes list_com to quavalia_udp_command.init_command
 * and starts findcom_thread. Every 500 ms that thread takes the write lock, runs the call timer on
 * every second pass and removes at most one packet from list_com. Each packet is chosen by its
 * opcode at byte 3 and checked against this unit's address and sys_work.work_zt; it then updates
 * sys_work, sends a reply or starts audio_net sound. Results reach run_interface only through
 * send_face_message, which posts a numbered message that shenqing maps onto one callback on its
 * own thread.
 */
package com.quavalia.a7_user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * All members are static, so the process holds one queue, one callback target and one lock, shared
 * by every caller of Decode_command.
 */
public class run_udp_command {

    static Activity pare_activity;
    /**
     * Raw list of received packets; findcom_thread removes from the front and casts each item to
     * quavalia_udp_command.quavalia_com_type, so packets are handled in list order. The thread
     * touches it only while holding rwl's write lock.
     */
    public  static LinkedList list_com = new LinkedList();

    /**
     * findcom_thread holds this in write mode for a whole pass. The pass covers the timer step,
     * the queue removal and the packet's state changes, including the 500 ms sleeps inside some
     * handlers.
     */
    static ReadWriteLock rwl = new ReentrantReadWriteLock();
    /**
     * Callback target for shenqing. Decode_command sets it before the thread starts, so it is
     * already set when the thread posts its first message.
     */
    static run_interface analysis;

    /**
     * Built during class initialisation with the no-argument Handler constructor, so it is bound
     * to the Looper of whichever thread first initialises this class. Every run_interface callback
     * runs on that thread rather than on findcom_thread.
     */
    static Handler shenqing = new Handler() {
        public void handleMessage(Message msg) {
            // getData returns an empty Bundle when a message was posted with null data, so d is
            // never null. Bytes are read only for codes 1, 4, 10, 16 and 20, whose senders always
            // put the key.
            Bundle d = msg.getData();
            // Each code from 1 to 25 calls exactly one run_interface method; any other code falls
            // through with no callback.
            switch (msg.what)
            {
                case 1:
                    analysis.On_zjhj_call(d.getByte("vt"));
                    break;
                case 2:
                    analysis.On_zjhj_cancel();
                    break;
                case 3:
                    analysis.On_zjhj_speek();
                    break;
                case 4:
                    // err is sys_work.call_err when the state 102 wait ran out, for example 1
                    // after a 0x0E answer refused the call.
                    analysis.On_jszj_timeout(d.getByte("err"));
                    break;
                case 5:
                    analysis.On_jszj_ok();
                    break;
                case 6:
                    analysis.On_jszj_cancel();
                    break;
                case 7:
                    analysis.On_rkhj_call();
                    break;
                case 8:
                    analysis.On_rkhj_Cancel();
                    break;
                case 9:
                    analysis.On_rkhj_speek();
                    break;
                case 10:
                    analysis.On_jsrk_timeout(d.getByte("err"));
                    break;
                case 11:
                    analysis.On_jsrk_ok();
                    break;
                case 12:
                    analysis.On_jsrk_cancel();
                    break;
                case 13:
                    analysis.On_zxhj_call();
                    break;
                case 14:
                    analysis.On_zxhj_cancel();
                    break;
                case 15:
                    analysis.On_zxhj_speek();
                    break;
                case 16:
                    analysis.On_hjzx_timeout(d.getByte("err"));;
                    break;
                case 17:
                    analysis.On_hjzx_ok();;
                    break;
                case 18:
                    analysis.On_hjzx_speek();
                    break;
                case 19:
                    analysis.On_hjzx_cancel();
                    break;
                case 20:
                    // vt is 0 when opcode 0xE1 raised the call and 1 when opcode 0xEA did.
                    analysis.On_zhhj_call(d.getByte("vt"));
                    break;
                case 21:
                    analysis.On_zhhj_speek();
                    break;
                case 22:
                    analysis.On_zhhj_cancel();
                    break;
                case 23:
                    analysis.On_hjzh_ok();
                    break;
                case 24:
                    analysis.On_hjzh_speek();
                    break;
                case 25:
                    analysis.On_hjzh_cancel();
                    break;
           }
        }
    };

    /**
     * Order matters: list_com goes to init_command and analysis is set before the thread starts,
     * so the first pass finds both ready. Each call stores the new arguments and starts one more
     * findcom_thread on the same static list and state.
     */
    public  static  void Decode_command(run_interface face,Activity pare_act) {
        pare_activity = pare_act;
        quavalia_udp_command.init_command(list_com);
        analysis = face;
        findcom_thread find_com = new findcom_thread();
        find_com.start();
    }

    /**
     * True only when all four address bytes equal this unit's configured ones. tt is compared on
     * its low four bits, so 0x23 matches tt_no 3, and a tt_no outside 0 to 15 can never match.
     */
    public static boolean test_user(byte dd,byte tt,byte cc,byte ff) {
        boolean res = false;
        if (sys_config.dd_no == dd && sys_config.tt_no == (byte)(tt & 0x0f) && sys_config.cc_no == cc && sys_config.ff_no == ff) res = true;
        return res;
    }

    /**
     * Queues the message and returns; the callback runs later on the handler's thread, usually
     * after the write lock has been released. da is null for codes whose callbacks take no
     * argument.
     */
    public static void send_face_message(int w,Bundle da) {
        Message msg1 = new Message();
        msg1.what = w;
        msg1.setData(da);
        shenqing.sendMessage(msg1);
    }

    public static int get_video_port()
    {
        int res;
        String [] po = sys_work.work_ip.split("\\.");
        short p1,p2;
        p1 = Short.parseShort(po[2]);
        p2 = Short.parseShort(po[3]);
        // With octets from 0 to 255 the result stays within 0 to 65535.
        res = (((p1 & 0xffff) << 8) | (p2 & 0xffff));
        return res;
    }

    /**
     * Single worker that does all packet handling and runs the timeout. com_rec holds the packet
     * being handled and is overwritten on each pass that finds a packet.
     */
    public static class findcom_thread extends Thread {
        public quavalia_udp_command.quavalia_com_type com_rec;
        /**
         * Called about once a second from run. It lowers work_time by one and acts only on the
         * call that takes it from 1 to 0, so a value of 0 means no timer is running. It returns
         * true in every case.
         */
        public boolean run_work_tim() {
            if (sys_work.work_time > 0) {
                sys_work.work_time--;
                if (sys_work.work_time == 0) {
                    // States 1, 2, 3, 4, 5, 7 and 8 end the session, passing 1 where the packet
                    // handlers pass 0, and post the matching cancel code. The waiting states 102,
                    // 103 and 105 go back to 0 and report call_err through a timeout code. Any
                    // other state, such as 108, gets no action when the count reaches zero.
                    switch (sys_work.work_zt) {
                        case 1:
                            sys_work.zjhj_end((byte) 1);
                            send_face_message(2,null);
                            break;
                        case 2:
                            sys_work.jszj_end((byte) 1);
                            send_face_message(6,null);
                            break;
                        case 3:
                            sys_work.jsrk_end((byte) 1);
                            send_face_message(12,null);
                            break;
                        case 4:
                            sys_work.zxhj_end((byte) 1);
                            send_face_message(14,null);
                            break;
                        case 5:
                            sys_work.hjzx_end((byte) 1);
                            send_face_message(19,null);
                            break;
                        case 7:
                            sys_work.zhhj_end((byte) 1);
                            send_face_message(22,null);
                            break;
                        case 8:
                            sys_work.hjzh_end((byte) 1);
                            send_face_message(25,null);
                            break;
                        // Waiting for a 0x0E answer. A refusal there only set call_err to 1 and
                        // left the state at 102, so the refusal is reported here when the timer
                        // runs out.
                        case 102:
                            sys_work.work_zt = 0;
                            Bundle da = new Bundle();
                            da.putByte("err",sys_work.call_err);
                            send_face_message(4,da);
                            break;
                        // Waiting for a 0x96 answer; its refusal is likewise reported only here,
                        // as code 10.
                        case 103:
                            sys_work.work_zt = 0;
                            Bundle da1 = new Bundle();
                            da1.putByte("err",sys_work.call_err);
                            send_face_message(10,da1);
                            break;
                        // Waiting for a 0x76 answer; reported as code 16 with the same call_err.
                        case 105:
                            sys_work.work_zt = 0;
                            Bundle da2 = new Bundle();
                            da2.putByte("err",sys_work.call_err);
                            send_face_message(16,da2);
                            break;
                    }
                }
            }
            return true;
        }

        public void run() {
            // t counts 500 ms ticks. The timer runs when t reaches 2, so work_time counts roughly
            // in seconds, stretched by any time spent handling packets.
            byte t= 0;
            while (true) {
                try {
                    // The sleep comes before the lock, so the lock is free between passes. Only
                    // one packet is handled per pass, so the queue drains at no more than two
                    // packets a second.
                    sleep(500);
                    t++;
                    // Taken before the timer step, so timeouts and packet handling never
                    // interleave with each other or with any other holder of rwl.
                    rwl.writeLock().lock();
                    if (t > 1)
                    {
                        run_work_tim();
                        t = 0;
                    }
                    // finally also runs after continue; its isWriteLockedByCurrentThread check
                    // keeps it from unlocking a second time.
                    if (list_com.isEmpty()) {
                        rwl.writeLock().unlock();
                        continue;
                    }
                    // The cast assumes every queued item is a quavalia_com_type.
                    com_rec = (quavalia_udp_command.quavalia_com_type) list_com.removeFirst();
                    // Drops null or short packets. Every opcode except 0x94 reads bytes up to
                    // index 11 and so needs at least 12 bytes, while 0x94 reads only index 3 and
                    // passes with 4.
                    if (com_rec == null || com_rec.comm == null || com_rec.comm.length < 4
                            || (com_rec.comm[3] != (byte)0x94 && com_rec.comm.length < 12)) {
                        rwl.writeLock().unlock();
                        continue;
                    }

                    // comm[3] is the opcode. Bytes 4 to 7 carry a four-part unit address, which
                    // every case except 0x94 and 0x96 compares either with this unit through
                    // test_user or with the current peer's work_dd to work_ff.
                    switch (com_rec.comm[3]) {

                        case (byte)0x94://对方挂断
                            // Acts only in state 3 and makes no address check; in any other state
                            // the packet is dropped.
                            if (sys_work.work_zt == 3) {
                                sys_work.jsrk_end((byte)0);
                                send_face_message(12,null);
                            }
                            break;

                        case (byte)0x96://呼叫应答
                            // Only a wait in state 103 takes this answer. If byte 9 is 1 the call
                            // is accepted: the sender becomes the peer, state 3 starts with a 30 s
                            // timer, and audio uses multicast port 10100 + work_fj, so fj 3 gives
                            // 10103.
                            if (sys_work.work_zt == 103) {
                                if (com_rec.comm[9] == 1) {
                                    sys_work.work_ip = com_rec.fromip;
                                    sys_work.work_zt = 3;
                                    sys_work.work_time = 30;
                                    sys_work.mcase_ip = "224.0.202.1";
                                    sys_work.mcase_port = 10100 + sys_work.work_fj;
                                    audio_net.beg_play_sound();
                                    send_face_message(11,null);
                                } else {
                                    // A refusal leaves the state at 103, so the wait goes on until
                                    // work_time reaches 0 and run_work_tim reports code 10 with
                                    // err 1.
                                    sys_work.call_err = 1;
                                }
                            }
                            break;

                        case (byte)0xE1://询问求助是否可以响应
                            if (test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {
                                // Any nonzero state counts as busy and gets an immediate 0xE2
                                // reply with this unit's address, three zero bytes and fj_no. An
                                // idle unit takes the peer address from bytes 8 to 11 with work_fj
                                // 0, raises code 20 with vt 0 and leaves work_zt at 0.
                                if (sys_work.work_zt > 0) {
                                    quavalia_udp_command.send_command(com_rec.fromip,(byte)18,(byte)0XE2,
                                            sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no,(byte)0,(byte)0,(byte)0,sys_config.fj_no);
                                } else {
                                    sys_work.work_dd   = com_rec.comm[8];
                                    sys_work.work_tt   = com_rec.comm[9];
                                    sys_work.work_cc   = com_rec.comm[10];
                                    sys_work.work_ff   = com_rec.comm[11];
                                    sys_work.work_fj   = 0;
                                    sys_work.work_ip = com_rec.fromip;
                                    Bundle da21 = new Bundle();
                                    da21.putByte("vt",(byte) 0);
                                    send_face_message(20,da21);
                                }
                            }
                            break;

                        case (byte)0xe2://告诉请求是否能响应的结果
                            // A reply counts only in a nonzero state and only when bytes 4 to 7
                            // name the current peer. Byte 9 of 0 refuses and sets call_err. Any
                            // other value accepts and raises line_num, and the first accept in
                            // state 108 moves to state 8 with a 40 s timer.
                            if (sys_work.work_zt != 0)
                            if (com_rec.comm[4] == sys_work.work_dd && com_rec.comm[5] == sys_work.work_tt
                                    && com_rec.comm[6] == sys_work.work_cc && com_rec.comm[7] == sys_work.work_ff) {
                                if (com_rec.comm[9] == 0) {
                                    sys_work.call_err = 1;
                                } else {
                                    if (sys_work.work_zt == 108)
                                    {
                                        sys_work.work_zt = 8;
                                        sys_work.work_time = 40;
                                        send_face_message(23,null);
                                    }
                                    sys_work.line_num++;
                                }
                            }
                            break;

                        case (byte)0xE3://某人请求加入求助
                            // In state 8, a join from the current peer address makes the sender
                            // the one live party. line_num resets to 1, the timer is set to
                            // speek_time and opcode 0xE4 goes to all_ip naming work_fj. Playback
                            // starts before the 500 ms pause and sending after it, all with the
                            // write lock held.
                            if (sys_work.work_zt == 8) {
                                if (com_rec.comm[4] == sys_work.work_dd && com_rec.comm[5] == sys_work.work_tt
                                        && com_rec.comm[6] == sys_work.work_cc && com_rec.comm[7] == sys_work.work_ff) {
                                    sys_work.work_ip = com_rec.fromip;
                                    sys_work.work_fj = com_rec.comm[11];

                                    sys_work.line_num = 1;
                                    sys_work.work_time = sys_config.speek_time;
                                    quavalia_udp_command.send_command(sys_config.all_ip,(byte)0x22,(byte)0xe4,
                                            sys_work.work_dd,sys_work.work_tt,sys_work.work_cc,
                                            sys_work.work_ff,sys_work.work_fj,(byte)0,(byte)0x11,sys_work.work_fj);
                                    audio_net.beg_play_sound();
                                    sleep(500);
                                    audio_net.send_sound(sys_work.work_ip);
                                    send_face_message(24,null);
                                }
                            }
                            break;

                        case (byte)0xE4://发起码流会话
                            // Taken only in a nonzero state, from the current peer's IP and
                            // addressed to this unit. If byte 11 names another party, this unit's
                            // call ends with code 2, 8, 14 or 22. If it names this unit, two-way
                            // audio starts and code 3, 9, 15 or 21 is posted.
                            if (sys_work.work_zt != 0)
                            if (sys_work.work_ip.equals(com_rec.fromip) && test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {
                                if (sys_work.work_zt == 1) {
                                    if (com_rec.comm[11] != sys_config.fj_no) {
                                        sys_work.zjhj_end((byte)0);
                                        send_face_message(2,null);
                                        // This break leaves the whole opcode switch, so the later
                                        // state checks are skipped once the session has ended.
                                        break;
                                    } else {
                                        sys_work.work_time = sys_config.speek_time;
                                        audio_net.beg_play_sound();
                                        sleep(500);
                                        audio_net.send_sound(sys_work.work_ip);
                                        send_face_message(3,null);
                                    }
                                }
                                if (sys_work.work_zt == 3) {
                                    if (com_rec.comm[11] != sys_config.fj_no) {
                                        sys_work.rkhj_end((byte)0);
                                        send_face_message(8,null);
                                        break;
                                    } else {
                                        sys_work.work_time = sys_config.speek_time;
                                        audio_net.beg_play_sound();
                                        sleep(500);
                                        audio_net.send_sound(sys_work.work_ip);
                                        send_face_message(9,null);
                                    }
                                }
                                if (sys_work.work_zt == 4) {
                                    if (com_rec.comm[11] != sys_config.fj_no) {
                                        sys_work.zxhj_end((byte)0);
                                        send_face_message(14,null);
                                        break;
                                    } else {
                                        sys_work.work_time = sys_config.speek_time;
                                        audio_net.beg_play_sound();
                                        sleep(500);
                                        audio_net.send_sound(sys_work.work_ip);
                                        send_face_message(15,null);
                                    }
                                }
                                if (sys_work.work_zt == 7) {
                                    if (com_rec.comm[11] != sys_config.fj_no) {
                                        sys_work.zhhj_end((byte)0);
                                        send_face_message(22,null);
                                        break;
                                    } else {
                                        sys_work.work_time = sys_config.speek_time;
                                        audio_net.beg_play_sound();
                                        sleep(500);
                                        audio_net.send_sound(sys_work.work_ip);
                                        send_face_message(21,null);
                                    }
                                }
                            }
                            break;

                        case (byte)0xE5://通知所有会议成员结束会议
                            // There is no check against this unit's own address; only the peer
                            // address in bytes 4 to 7 must match. In state 8 each notice removes
                            // one party, so with line_num 2 the second notice ends the session
                            // with code 25.
                            if (com_rec.comm[4] == sys_work.work_dd && com_rec.comm[5] == sys_work.work_tt
                                && com_rec.comm[6] == sys_work.work_cc && com_rec.comm[7] == sys_work.work_ff) {
                                if (sys_work.work_zt == 7) {
                                    sys_work.zhhj_end((byte)0);
                                    send_face_message(22,null);
                                }
                                if (sys_work.work_zt == 8) {
                                    sys_work.line_num -= 1;
                                    if (sys_work.line_num == 0) {
                                        sys_work.hjzh_end((byte)0);
                                        send_face_message(25,null);
                                    }
                                }
                            }
                            break;

                        case (byte)0X04://对方挂断
                            // Ends only the call states 1 and 2; any other state ignores it.
                            if (test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {
                                if (sys_work.work_zt == 1) {
                                    sys_work.zjhj_end((byte)0);
                                    send_face_message(2,null);
                                }
                                if (sys_work.work_zt == 2) {
                                    sys_work.jszj_end((byte)0);
                                    send_face_message(6,null);
                                }
                            }
                            break;

                        case (byte)0X76://外线某人请求加入会议
                            // Byte 9 of 2 refuses and sets call_err. Any other value accepts: the
                            // first accept while waiting in state 105 moves to state 5 with a 40 s
                            // timer and starts playback, and line_num counts every accept.
                            if (sys_work.work_zt != 0)
                            if (test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {

                                if (com_rec.comm[9] == 2) {
                                    sys_work.call_err = 1;
                                } else {
                                    if (sys_work.work_zt == 105) {
                                        sys_work.work_zt = 5;
                                        sys_work.work_time = 40;
                                        audio_net.beg_play_sound();
                                        send_face_message(17,null);
                                    }
                                    sys_work.line_num++;
                                }
                            }
                            break;

                        case (byte)0X0E://呼叫应答
                            // Only a wait in state 102 takes this answer. A refusal in byte 9
                            // stays in 102 until run_work_tim reports code 4.
                            if (sys_work.work_zt == 102) {
                                if (test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {

                                    if (com_rec.comm[9] == 2) {
                                        sys_work.call_err = 1;
                                    } else {
                                        sys_work.work_ip = com_rec.fromip;
                                        sys_work.work_zt = 2;
                                        sys_work.work_time = 30;

                                        sys_work.mcase_ip = "224.0.202.1";
                                        // The bytes widen as signed values: dd_no 1, work_fj 2 and
                                        // tt_no 3 give 100 + 20000 + 20 + 3 = 20123.
                                        sys_work.mcase_port = sys_config.dd_no*100+20000+sys_work.work_fj*10+sys_config.tt_no;
                                        audio_net.beg_play_sound();
                                        send_face_message(5,null);
                                    }
                                }
                            }
                        break;
                        case (byte)0X34://外线来电申请
                            if (test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {
                                // A busy unit replies with opcode 0x35, echoing the caller's
                                // address bytes and adding fj_no; the request is not queued.
                                if (sys_work.work_zt > 0) {
                                    quavalia_udp_command.send_command(com_rec.fromip,(byte)0X12,(byte)0X35,
                                            com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7],
                                            sys_config.fj_no, (byte) 0, (byte) 0, (byte) 0);
                                } else {
                                    // Byte 9 picks the request type; any value other than 17, 18
                                    // or 19 is ignored. None of the three branches changes work_zt
                                    // here.
                                    switch (com_rec.comm[9]) {
                                        case 17:
                                            sys_work.work_ip = com_rec.fromip;
                                            sys_work.work_fj = com_rec.comm[10];
                                            // Type 17 fixes video_type at 1 and uses port 10200 +
                                            // work_fj, so fj 4 gives 10204, then posts code 13.
                                            sys_work.video_type = 1;
                                            sys_work.mcase_ip = "224.0.202.1";
                                            sys_work.mcase_port = 10200 + sys_work.work_fj;
                                            send_face_message(13,null);
                                            break;
                                        case 18://一对一通话
                                            sys_work.work_ip = com_rec.fromip;
                                            sys_work.work_dd = com_rec.comm[4];
                                            // The low four bits are kept here to match test_user's
                                            // masking of the same byte.
                                            sys_work.work_tt = (byte)(com_rec.comm[5] & 0x0F);
                                            sys_work.work_cc = com_rec.comm[6];
                                            sys_work.work_ff = com_rec.comm[7];
                                            sys_work.work_fj = com_rec.comm[10];
                                            sys_work.video_type = com_rec.comm[11];
                                            // work_ip is set above, before get_video_port reads
                                            // it, so the video port comes from the caller's own
                                            // address.
                                            if (com_rec.comm[8] == 1)
                                            {
                                                sys_work.mcase_ip = "224.0.202.10";
                                                sys_work.mcase_port = get_video_port();
                                                if (sys_work.mcase_port < 1024)
                                                    sys_work.mcase_port += 1024;
                                            } else {
                                                sys_work.mcase_ip = "224.0.202.1";
                                                // Same formula as opcode 0x0E but with the caller's
                                                // values: work_dd 1, work_fj 2 and work_tt 3 give
                                                // 20123.
                                                sys_work.mcase_port = sys_work.work_dd * 100 + 20000 + sys_work.work_fj * 10 + sys_work.work_tt;
                                            }
                                            // The 500 ms pause happens before code 1 is posted,
                                            // with the write lock still held.
                                            sleep(500);
                                            Bundle da1 = new Bundle();
                                            da1.putByte("vt",com_rec.comm[8]);
                                            send_face_message(1,da1);
                                            break;
                                        case 19://视频监视
                                            // Type 19 uses port 10100 + work_fj and takes
                                            // video_type from byte 11, then posts code 7.
                                            sys_work.work_ip = com_rec.fromip;
                                            sys_work.work_fj = com_rec.comm[10];
                                            sys_work.mcase_ip = "224.0.202.1";
                                            sys_work.mcase_port = 10100 + sys_work.work_fj;
                                            sys_work.video_type = com_rec.comm[11];
                                            send_face_message(7,null);
                                            break;
                                    }
                                }
                            }
                            break;
                        case (byte)0X14://对方接听
                            // Only in state 5 and addressed to this unit. The answering party
                            // becomes the single live line: line_num 1, fj from byte 8 and port
                            // 10200 + fj. Opcode 0xE4 then goes to all_ip with this unit's
                            // address, and sending starts after a 500 ms pause; playback is not
                            // started here.
                            if (sys_work.work_zt == 5)
                            if (test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {
                                sys_work.work_ip = com_rec.fromip;
                                sys_work.work_fj = com_rec.comm[8];
                                sys_work.line_num = 1;
                                sys_work.video_type = 1;
                                sys_work.work_time = sys_config.speek_time;

                                sys_work.mcase_ip = "224.0.202.1";
                                sys_work.mcase_port = 10200 + sys_work.work_fj;
                                quavalia_udp_command.send_command(sys_config.all_ip,(byte)0x12,(byte)0xe4,
                                        sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,
                                        sys_config.ff_no,sys_work.work_fj,(byte)0,(byte)0x11,sys_config.fj_no);
                                sleep(500);
                                audio_net.send_sound(sys_work.work_ip);
                                send_face_message(18,null);
                            }
                            break;
                        case (byte)0X15://对方挂断
                            // States 3 and 4 end only when the sender is the current peer. State 5
                            // counts parties down without an IP check and posts code 19 when
                            // line_num reaches 0.
                            if (test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {
                                if (sys_work.work_zt == 3) {
                                    if (sys_work.work_ip.equals(com_rec.fromip)) {
                                        sys_work.rkhj_end((byte)0);
                                        send_face_message(8,null);
                                    }
                                } else if (sys_work.work_zt == 4) {
                                    if (sys_work.work_ip.equals(com_rec.fromip)) {
                                        sys_work.zxhj_end((byte)0);
                                        send_face_message(14,null);
                                    }
                                } else if (sys_work.work_zt == 5) {
                                    sys_work.line_num--;
                                    if (sys_work.line_num == 0) {
                                        sys_work.hjzx_end((byte)0);
                                        send_face_message(19,null);
                                    }
                                }
                            }
                            break;
                        case (byte)0XEA://呼叫服务
                            // The packet must be addressed to this unit and carry its party number
                            // in byte 8. Busy handling matches 0xE1. An idle unit takes the peer
                            // address from bytes 4 to 7 rather than 8 to 11, with the party from
                            // byte 9, and raises code 20 with vt 1.
                            if (test_user(com_rec.comm[4],com_rec.comm[5],com_rec.comm[6],com_rec.comm[7])) {
                                if (sys_config.fj_no == com_rec.comm[8]) {
                                    if (sys_work.work_zt > 0) {
                                        quavalia_udp_command.send_command(com_rec.fromip,(byte)18,(byte)0XE2,
                                                sys_config.dd_no,sys_config.tt_no,sys_config.cc_no,sys_config.ff_no,(byte)0,(byte)0,(byte)0,sys_config.fj_no);
                                    } else {
                                        sys_work.work_dd   = com_rec.comm[4];
                                        sys_work.work_tt   = com_rec.comm[5];
                                        sys_work.work_cc   = com_rec.comm[6];
                                        sys_work.work_ff   = com_rec.comm[7];
                                        sys_work.work_fj   = com_rec.comm[9];
                                        sys_work.work_ip = com_rec.fromip;
                                        Bundle da = new Bundle();
                                        da.putByte("vt",(byte) 1);
                                        send_face_message(20,da);
                                    }
                                }
                            }
                            break;
                    }
                    // Every case's break ends up here, so each handled packet releases the lock
                    // exactly once.
                    rwl.writeLock().unlock();
                }catch (InterruptedException e) {
                    // An interrupt from any sleep, including those inside handlers, lands here and
                    // may leave a handler half done; the loop then goes on to the next pass.
                    e.printStackTrace();
                } finally {
                    // Releases a lock still held when an interrupt skipped the unlock above. The
                    // check stops it from unlocking again after the normal or continue paths have
                    // already done so.
                    if (((ReentrantReadWriteLock) rwl).isWriteLockedByCurrentThread()) rwl.writeLock().unlock();
                }
            }
        }
    }
}
