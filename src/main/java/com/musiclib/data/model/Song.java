/*
 * Plain holder of a song's title, path and duration; Player plays the song from its path.
 */
package com.musiclib.data.model;

/**
 * 歌曲：标题、播放地址与时长（毫秒）
 */
public class Song {

    private String title;
    /**
     * Player treats a null or empty path as unplayable, and playCurrent then returns false.
     */
    private String path;
    private int duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
