package com.quavalia.newajia.interfacetype;

/**
 * 与h5交互js回调接口
 */
public interface interface_javascript_method {

    /**
     * 二维码扫描回调值
     */
    void OnQRClick(boolean isstate, String qrurl);


    /**
     * 调用App UI
     */
    void OnDiaoYongCallUI(String sb);

    /**
     * 获取添加管闭器按键发送的网关
     */
    void OnAddGuanBiLogin_OnClick(boolean isstate, int type);

}
