/*
 * Plays a PlayList through one MediaPlayer that is created on first use and reused afterwards.
 * Every song switch goes through playCurrent, which resets the player and starts asynchronous
 * preparation; onPrepared then starts the song unless mPaused was set in the meantime. Three flags
 * track the state: mPreparing covers the time between prepareAsync and onPrepared, mPrepared is
 * set once the song is ready, and mPaused is set by a pause or by the end of the list.
 * onCompletion asks the list for the next song with fromComplete true. Listeners hear of each
 * change through callbacks(), which also drops collected listeners.
 */
package com.musiclib.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.musiclib.data.model.PlayList;
import com.musiclib.data.model.Song;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 音频播放器（单例）：一个 MediaPlayer 播放一个播放列表。
 * Songs are prepared asynchronously and start once prepared; a finished song is followed by the
 * next one of the play mode. Callbacks are held weakly, so a registered view does not outlive its
 * screen. Call it from the main thread.
 */
public class Player implements IPlayback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "Player";
    /**
     * getInstance is synchronized, so two threads arriving at the same time cannot create two
     * players.
     */
    private static Player sInstance;

    private MediaPlayer mPlayer;
    /**
     * An empty list from the start means getPlayingSong returns null and playLast and playNext
     * return false before any list is given.
     */
    private PlayList mPlayList = new PlayList();
    /**
     * A listener that is no longer referenced anywhere else is cleared by the garbage collector,
     * and callbacks() then prunes it.
     */
    private final List<WeakReference<Callback>> mCallbacks = new ArrayList<>();
    private boolean mPrepared;
    private boolean mPreparing;
    private boolean mPaused;

    private Player() {
    }

    public static synchronized Player getInstance() {
        if (sInstance == null) {
            sInstance = new Player();
        }
        return sInstance;
    }

    /**
     * Resumes a paused song, or starts the current song of the list from its beginning.
     */
    @Override
    public boolean play() {
        // This resumes from the paused position; after the list has ended, the position is 0, so
        // the last song plays again from its beginning.
        if (mPaused && mPrepared) {
            mPlayer.start();
            mPaused = false;
            notifyPlayStatusChanged(true);
            return true;
        }
        // While a song is preparing, clearing the flag is enough, because onPrepared reads it and
        // starts the song.
        if (mPreparing) {
            mPaused = false;
            return true;
        }
        // Any other state, such as after an error reset or before the first song, prepares the
        // current song again from its start.
        return playCurrent();
    }

    @Override
    public boolean play(PlayList list, int startIndex) {
        if (list == null || startIndex < 0 || startIndex >= list.getNumOfSongs()) {
            return false;
        }
        mPlayList = list;
        mPlayList.setPlayingIndex(startIndex);
        return playCurrent();
    }

    @Override
    public boolean playLast() {
        // last() moves the index first, so playCurrent then loads the new current song.
        Song last = mPlayList.last();
        if (last == null) {
            return false;
        }
        boolean started = playCurrent();
        for (Callback callback : callbacks()) {
            callback.onSwitchLast(last);
        }
        return started;
    }

    @Override
    public boolean playNext() {
        // With fromComplete false, a skip always moves on, even in SINGLE mode and even past the
        // last song in LIST mode, where it wraps to the first.
        Song next = mPlayList.next(false);
        if (next == null) {
            return false;
        }
        boolean started = playCurrent();
        for (Callback callback : callbacks()) {
            callback.onSwitchNext(next);
        }
        return started;
    }

    @Override
    public boolean pause() {
        // mPrepared is checked first because mPlayer is null until the first song is played.
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
            notifyPlayStatusChanged(false);
            return true;
        }
        if (mPreparing) {
            // the song will not start when it is prepared
            mPaused = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    @Override
    public boolean isPauce() {
        return mPaused;
    }

    /**
     * The position of the playing song in milliseconds (0 before it is prepared).
     */
    @Override
    public int getProgress() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public Song getPlayingSong() {
        return mPlayList.getCurrentSong();
    }

    @Override
    public boolean seekTo(int progress) {
        if (!mPrepared) {
            return false;
        }
        // A negative progress is clamped, so seekTo(-500) seeks to 0.
        mPlayer.seekTo(Math.max(progress, 0));
        return true;
    }

    @Override
    public void registerCallback(Callback callback) {
        // Listeners are compared by identity, so registering the same object twice keeps one
        // entry.
        for (Callback registered : callbacks()) {
            if (registered == callback) {
                return;
            }
        }
        mCallbacks.add(new WeakReference<>(callback));
    }

    /**
     * Stops and frees the MediaPlayer and empties the play list; the callbacks hide the player.
     */
    @Override
    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mPreparing = false;
        mPaused = false;
        // The play mode survives the release; only the songs and the position are reset.
        PlayMode mode = mPlayList.getPlayMode();
        mPlayList = new PlayList();
        mPlayList.setPlayMode(mode);
        for (Callback callback : callbacks()) {
            callback.onHiddenMusicView();
        }
    }

    private boolean playCurrent() {
        Song song = mPlayList.getCurrentSong();
        // Without a playable path nothing is touched, and any song already loaded stays as it was.
        if (song == null || song.getPath() == null || song.getPath().isEmpty()) {
            return false;
        }
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
        }
        // This is read before reset, which stops playback; it decides whether listeners must hear
        // that playback stopped when the new source fails.
        boolean wasPlaying = isPlaying();
        // reset returns a reused player to its idle state, which setDataSource requires.
        mPlayer.reset();
        mPrepared = false;
        // Switching songs drops any pending pause, so the new song starts as soon as it is
        // prepared.
        mPaused = false;
        try {
            mPlayer.setDataSource(song.getPath());
            mPlayer.prepareAsync();
            // The flag is set only after prepareAsync returns, so a throwing setDataSource leaves
            // it false.
            mPreparing = true;
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + song.getPath(), e);
            mPreparing = false;
            if (wasPlaying) {
                notifyPlayStatusChanged(false);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPreparing = false;
        mPrepared = true;
        // A pause during preparation leaves the song prepared but not started; play() then takes
        // its resume branch.
        if (mPaused) {
            return;
        }
        mp.start();
        notifyPlayStatusChanged(true);
    }

    /**
     * The next song of the play mode starts; at the end of the list the song stays at its
     * beginning, paused.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // In SINGLE mode this returns the same song, and playCurrent prepares it again from the
        // start; in LIST mode on the last song it returns null.
        Song next = mPlayList.next(true);
        boolean started = false;
        if (next != null) {
            started = playCurrent();
        } else {
            // mPrepared stays true here, so a later play() resumes from position 0.
            mp.seekTo(0);
            mPaused = true;
        }
        for (Callback callback : callbacks()) {
            callback.onComplete(next);
        }
        // When the next song is preparing, onPrepared reports that playback has started; otherwise
        // the stop is reported now.
        if (!started) {
            notifyPlayStatusChanged(false);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "playback error " + what + "/" + extra);
        // After the reset the player is idle, ready for playCurrent to set a new source; returning
        // true marks the error as handled, so MediaPlayer does not also call onCompletion.
        mp.reset();
        mPrepared = false;
        mPreparing = false;
        mPaused = false;
        notifyPlayStatusChanged(false);
        return true;
    }

    private void notifyPlayStatusChanged(boolean isPlaying) {
        for (Callback callback : callbacks()) {
            callback.onPlayStatusChanged(isPlaying);
        }
    }

    /**
     * The callbacks still alive (a copy, so a callback may register or unregister meanwhile).
     */
    private List<Callback> callbacks() {
        List<Callback> alive = new ArrayList<>();
        // Iterator.remove prunes the cleared references during the same walk.
        Iterator<WeakReference<Callback>> iterator = mCallbacks.iterator();
        while (iterator.hasNext()) {
            Callback callback = iterator.next().get();
            if (callback == null) {
                iterator.remove();
            } else {
                alive.add(callback);
            }
        }
        return alive;
    }
}
