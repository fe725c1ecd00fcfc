/*
 * Data holder for one card: its id, text, image, star level, year and month, plus the isShow flag.
 * It has no logic; the year and month are text, while id and starLevel are ints that read 0 when
 * absent.
 */
package com.zaltavan.ssydt.app.pk.model;

/**
 * A current-affairs card of a month; isShow marks the cards the user holds (their content may be read).
 */
public class CardEntity {

    private int id;
    private String title;
    private String content;
    /**
     * A single String, not a list; any splitting into several images is left to whoever reads it.
     */
    private String images;
    private int starLevel;
    private String years;
    private String months;
    /**
     * The accessors keep the doubled prefix (isIsShow, setIsShow); renaming the field or the
     * accessors changes the names that reflection-based mappers match against.
     */
    private boolean isShow;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

}
