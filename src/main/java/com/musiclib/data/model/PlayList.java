package com.musiclib.data.model;

import com.musiclib.player.PlayMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 播放列表：歌曲、当前位置与播放模式。
 * next/last move the current position by the play mode; "fromComplete" tells a song that ended by
 * itself (SINGLE repeats it, LIST stops after the last) from a user's skip (always moves on).
 */
public class PlayList {

    private final List<Song> songs = new ArrayList<>();
    private int playingIndex = -1;
    private PlayMode playMode = PlayMode.getDefault();
    private final Random random = new Random();

    public PlayList() {
    }

    public PlayList(Song song) {
        this();
        songs.add(song);
        playingIndex = 0;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public int getNumOfSongs() {
        return songs.size();
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode == null ? PlayMode.getDefault() : playMode;
    }

    /**
     * null when the list is empty or the position is outside it.
     */
    public Song getCurrentSong() {
        if (playingIndex >= 0 && playingIndex < songs.size()) {
            return songs.get(playingIndex);
        }
        return null;
    }

    public boolean hasLast() {
        return !songs.isEmpty();
    }

    /**
     * Moves to the song before the current one (the last one before the first; a random one in
     * SHUFFLE) and returns it.
     */
    public Song last() {
        if (!hasLast()) {
            return null;
        }
        if (playMode == PlayMode.SHUFFLE) {
            playingIndex = randomIndex();
        } else {
            playingIndex = playingIndex <= 0 ? songs.size() - 1 : playingIndex - 1;
        }
        return getCurrentSong();
    }

    /**
     * Whether a song follows: a finished song in LIST mode has none after the last one; otherwise
     * any non-empty list has one.
     */
    public boolean hasNext(boolean fromComplete) {
        if (songs.isEmpty()) {
            return false;
        }
        if (fromComplete && playMode == PlayMode.LIST) {
            return playingIndex + 1 < songs.size();
        }
        return true;
    }

    /**
     * Moves to the following song and returns it: SINGLE repeats a finished song, SHUFFLE picks a
     * random other one, LIST and LOOP take the next (the first after the last).
     */
    public Song next(boolean fromComplete) {
        if (!hasNext(fromComplete)) {
            return null;
        }
        if (fromComplete && playMode == PlayMode.SINGLE) {
            return getCurrentSong();
        }
        if (playMode == PlayMode.SHUFFLE) {
            playingIndex = randomIndex();
        } else {
            playingIndex = (playingIndex + 1) % songs.size();
        }
        return getCurrentSong();
    }

    /**
     * A random position other than the current one (the only one for a one-song list).
     */
    private int randomIndex() {
        if (songs.size() == 1) {
            return 0;
        }
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            return random.nextInt(songs.size());
        }
        int index = random.nextInt(songs.size() - 1);
        return index >= playingIndex ? index + 1 : index;
    }
}
