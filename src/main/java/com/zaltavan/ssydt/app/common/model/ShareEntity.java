/*
 * Holds what a share sends: a title, a text, a link and one picture, given either as an address or
 * as a path to a local file. It is a plain bean with no logic, so nothing here checks that only
 * one of the two picture fields is set.
 */
package com.zaltavan.ssydt.app.common.model;

/**
 * What to share: title, text, link and a picture (an address or a local file).
 */
public class ShareEntity {

    private String title;
    private String content;
    private String linkUrl;
    /**
     * imagesUrl holds a picture address; imagePath, below it, holds a file on the device.
     */
    private String imagesUrl;
    private String imagePath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
