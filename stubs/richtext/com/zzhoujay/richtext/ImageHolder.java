// Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves.
package com.zzhoujay.richtext;

/**
 * One image of the text: its source and index, and the size it is shown at. A fix callback may set
 * the size (in px) or hide the image.
 */
public class ImageHolder {
    private final String source;
    private final int position;
    private int width;
    private int height;
    private boolean show = true;

    ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
