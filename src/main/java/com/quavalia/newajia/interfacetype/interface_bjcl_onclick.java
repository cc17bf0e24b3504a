package com.quavalia.newajia.interfacetype;

/**
 * 公版接口
 */
public interface interface_bjcl_onclick {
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

}
