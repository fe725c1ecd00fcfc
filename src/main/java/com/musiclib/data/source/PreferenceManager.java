package com.musiclib.data.source;

import android.content.Context;
import android.content.SharedPreferences;

import com.musiclib.player.PlayMode;

/**
 * 播放器偏好设置
 */
public class PreferenceManager {

    private static final String PREFS_NAME = "musiclib_config";
    private static final String KEY_PLAY_MODE = "play_mode";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The play mode saved last, or the default one when none (or an unknown one) is saved.
     */
    public static PlayMode lastPlayMode(Context context) {
        String name = preferences(context).getString(KEY_PLAY_MODE, null);
        if (name != null) {
            for (PlayMode mode : PlayMode.values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
        }
        return PlayMode.getDefault();
    }
}
