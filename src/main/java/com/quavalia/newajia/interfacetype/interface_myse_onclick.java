/*
 * Declares a callback interface with the three click methods found in most interfaces of this
 * package, plus thirteen OnClick_ methods. Each of those takes the state flag, postype and
 * roomposi, just as OnZgbsbClick_room does. There are no default methods, so an implementer must
 * supply all sixteen.
 */
package com.quavalia.newajia.interfacetype;

/**
 * 公版接口
 */
public interface interface_myse_onclick {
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
     * Seven OnClick_ callbacks that share OnZgbsbClick_room's parameter list.
     */
    void OnClick_rcsz(boolean isstate, int postype, int roomposi);
    void OnClick_gcsz(boolean isstate, int postype, int roomposi);
    void OnClick_tjjr(boolean isstate, int postype, int roomposi);
    void OnClick_tjfj(boolean isstate, int postype, int roomposi);
    void OnClick_tjqj(boolean isstate, int postype, int roomposi);
    void OnClick_tcdl(boolean isstate, int postype, int roomposi);
    void OnClick_tssz(boolean isstate, int postype, int roomposi);

    /**
     * Six more callbacks with the same parameters, distinguished only by name.
     */
    void OnClick_mymj(boolean isstate, int postype, int roomposi);
    void OnClick_mysb(boolean isstate, int postype, int roomposi);
    void OnClick_mypf(boolean isstate, int postype, int roomposi);
    void OnClick_myxx(boolean isstate, int postype, int roomposi);
    void OnClick_lxkf(boolean isstate, int postype, int roomposi);
    void OnClick_bbgx(boolean isstate, int postype, int roomposi);


}
