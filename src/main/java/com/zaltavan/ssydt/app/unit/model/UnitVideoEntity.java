/*
 * Models a page of videos: the outer bean wraps a list of VideoEntity rows, each with a title, an
 * address and a VIP flag.
 */
package com.zaltavan.ssydt.app.unit.model;

import java.util.List;

/**
 * One page of the video list.
 */
public class UnitVideoEntity {

    /**
     * Null until set, so a reader should check it before iterating.
     */
    private List<VideoEntity> list;

    public List<VideoEntity> getList() {
        return list;
    }

    public void setList(List<VideoEntity> list) {
        this.list = list;
    }

    /**
     * isVip 0 is a free video; any other value needs VIP.
     */
    public static class VideoEntity {
        private String videoTitle;
        private String videoUrl;
        /**
         * An int defaulting to 0, so a row without the flag reads as free.
         */
        private int isVip;

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
    }
}
