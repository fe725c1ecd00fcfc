package com.zaltavan.ssydt.app.game.model;

/**
 * One item of the diamond shop: a title (title) or an avatar frame (name, frameImg); isHave marks
 * the ones the user owns.
 */
public class ShopBean {

    private int id;
    private String title;
    private String name;
    private String frameImg;
    private long jewelPrice;
    private boolean isHave;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrameImg() {
        return frameImg;
    }

    public void setFrameImg(String frameImg) {
        this.frameImg = frameImg;
    }

    public long getJewelPrice() {
        return jewelPrice;
    }

    public void setJewelPrice(long jewelPrice) {
        this.jewelPrice = jewelPrice;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }
}
