/*
 * An empty class whose only member is a no-argument constructor.
 */
package com.quavalia.aka.yun;

/**
 * 云对讲视频客户端 (app_newajia.AYun_video_client)
 */
public class ayun_videonet {
    public ayun_videonet() {
    }
}
