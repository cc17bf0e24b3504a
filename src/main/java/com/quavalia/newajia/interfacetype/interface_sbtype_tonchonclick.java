package com.quavalia.newajia.interfacetype;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 控制界面tonchon
 */
public interface interface_sbtype_tonchonclick {

    /**
     * 操作设备
     */
    void OnZgbsbClick_room(boolean isstate, int itemposi);

    /**
     * 点击事件
     */
    void OnSingleClick_room(boolean isstate, int scpos, int smsbpost);


    /**
     * 双击事件
     */
    void OnDoubleClick_room(boolean isstate, int firstid, ImageView img_andah, RelativeLayout gdlyt);

    /**
     * 走收藏的 操作设备
     */
    void OnSbZgbsbClick_room(boolean isstate, int mesh_address);

    /**
     * 走收藏的 点击事件
     */
    void OnSbSingleClick_room(boolean isstate, int mesh_address);


    /**
     * 走收藏的 双击事件
     */
    void OnSbDoubleClick_room(boolean isstate, int mesh_address, ImageView img, RelativeLayout gdlyt);

    /**
     * 灯带 点击切换 进入界面
     */
    void OnSingleClick_setkj(boolean isstate, int posti);
}
