package com.quavalia.newajia.interfacetype;

/**
 * 公版接口
 */
public interface interface_zncy_onclick {
    /**
     * 点击事件
     */
    void OnSingleClick_room(boolean isstate, int position, int postype);


    /**
     * 双击事件
     */
    void OnDoubleClick_room(boolean isstate, int position);

    /**
     * 操作设备
     */
    void OnZgbsbClick_room(boolean isstate, int postype, int roomposi);

    /**
     * 进入详细设备界面
     */
    void OnXxClick_room(boolean isstate, int postype, int roomposi);

    /**
     * 进入常用情景模式列表
     */
    void OnCyqjClick(boolean isstate, String smsbmc, int roomposi);
}
