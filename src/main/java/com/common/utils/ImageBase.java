/*
 * An immutable pair of a drawable resource id and a text for an empty-list placeholder.
 */
package com.common.utils;

/**
 * 缺省页的图片和文字
 */
public class ImageBase {

    private final int img;
    private final String value;

    public ImageBase(int img, String value) {
        this.img = img;
        this.value = value;
    }

    public int img() {
        return img;
    }

    public String value() {
        return value;
    }
}
