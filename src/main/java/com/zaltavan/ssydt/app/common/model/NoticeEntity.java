package com.zaltavan.ssydt.app.common.model;

/**
 * The current notice: its picture and the page a tap opens.
 */
public class NoticeEntity {

    private String images;
    private String linkUrl;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
