/*
 * Callback that receives an audio byte buffer together with a length.
 */
package com.quavalia.aka.yun;

/**
 * 音频数据接收
 */
public interface interface_udpaudio {
    void read_audio(byte[] buf, int len);
}
