package com.musiclib.player;

import com.musiclib.data.model.PlayList;
import com.musiclib.data.model.Song;

/**
 * 播放器接口
 */
public interface IPlayback {

    boolean play();

    boolean play(PlayList list, int startIndex);

    boolean playLast();

    boolean playNext();

    boolean pause();

    boolean isPlaying();

    boolean isPauce();

    int getProgress();

    Song getPlayingSong();

    boolean seekTo(int progress);

    void registerCallback(Callback callback);

    void releasePlayer();

    /**
     * Told on the main thread about changes of the player.
     */
    interface Callback {

        void onSwitchLast(Song last);

        void onSwitchNext(Song next);

        /**
         * A song ended by itself; next is the song now playing, or null when the list has ended.
         */
        void onComplete(Song next);

        void onPlayStatusChanged(boolean isPlaying);

        /**
         * The player was released: nothing is left to show.
         */
        void onHiddenMusicView();
    }
}
