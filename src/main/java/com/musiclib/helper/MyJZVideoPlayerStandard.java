/*
 * Subclass of the Jzvd standard player with only the two view constructors, so it can be placed in
 * layouts; MediaPlayHelper sets it up and starts it.
 */
package com.musiclib.helper;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频播放控件（layout 中使用），thumbImageView 为视频封面
 */
public class MyJZVideoPlayerStandard extends JzvdStd {

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
