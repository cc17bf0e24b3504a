package com.quavalia.aka.yun;

/**
 * 访客留言界面tonchon
 */
public interface interface_fkly_tonchonclick {

    /**
     * 点击事件 (选择状态)
     */
    void OnSingleClick_fkly(boolean istrue, int position);

    /**
     * 长按事件
     */
    void OnDoubleClick_fkly(boolean istrue, int position);

    /**
     * 点击查看
     */
    void OnAYunClick_fkly(boolean istrue, int position);
}
