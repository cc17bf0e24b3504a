/*
 * Single callback taking one boolean, isaddarea, when video data is requested.
 */
package com.quavalia.aka.yun;

/**
 * 申请视频数据
 */
public interface interface_requestvideodata {
    void OnClick_RequestVideodata(boolean isaddarea);
}
