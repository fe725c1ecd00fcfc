package com.musiclib.player;

/**
 * 播放模式
 * LIST: in order, stopping after the last song; LOOP: in order, the first song follows the last;
 * SINGLE: a finished song starts again; SHUFFLE: a random other song follows.
 */
public enum PlayMode {
    SINGLE,
    LOOP,
    LIST,
    SHUFFLE;

    public static PlayMode getDefault() {
        return LIST;
    }
}
