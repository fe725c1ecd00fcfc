package com.musiclib.helper;

import android.text.TextUtils;

import cn.jzvd.Jzvd;

/**
 * 视频播放帮助类
 */
public class MediaPlayHelper {

    /**
     * Sets the video on the player (in its normal, non-fullscreen window) and starts it. Nothing
     * happens without a player or a url.
     */
    public static void startPlay(String title, String url, MyJZVideoPlayerStandard player) {
        if (player == null || TextUtils.isEmpty(url)) {
            return;
        }
        player.setUp(url, title == null ? "" : title, Jzvd.SCREEN_WINDOW_NORMAL);
        player.startVideo();
    }
}
