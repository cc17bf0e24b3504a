/*
 * Callback for one received H264 frame buffer and its length; it may throw IOException.
 */
package com.quavalia.aka.yun;

import java.io.IOException;

/**
 * 一帧视频数据(H264)接收完成
 */
public interface interface_udpvideo {
    void read_video(byte[] buf, int len) throws IOException;
}
