/*
 * Callbacks for intercom events in eight groups, as the inline comments mark, each with its own
 * cancel entry plus call, timeout, ok or talk entries. Two call entries carry a byte vt, and all
 * three timeout entries carry an error byte.
 */
package com.quavalia.a7_user;

/**
 * 对讲界面回调 (run_udp_command 在其 Handler 线程上调用)
 */
public interface run_interface {
    void On_zjhj_call(byte vt);     //主机呼叫
    void On_zjhj_cancel();
    void On_zjhj_speek();
    void On_jszj_timeout(byte err); //监视主机
    void On_jszj_ok();
    void On_jszj_cancel();
    void On_rkhj_call();            //入口机呼叫
    void On_rkhj_Cancel();
    void On_rkhj_speek();
    void On_jsrk_timeout(byte err); //监视入口机
    void On_jsrk_ok();
    void On_jsrk_cancel();
    void On_zxhj_call();            //中心呼叫
    void On_zxhj_cancel();
    void On_zxhj_speek();
    void On_hjzx_timeout(byte err); //呼叫中心
    void On_hjzx_ok();
    void On_hjzx_speek();
    void On_hjzx_cancel();
    void On_zhhj_call(byte vt);     //住户呼叫
    void On_zhhj_speek();
    void On_zhhj_cancel();
    void On_hjzh_ok();              //呼叫住户
    void On_hjzh_speek();
    void On_hjzh_cancel();
}
