/*
 * Holds the fields of one list row as delivered. id and articleCollectId are primitive longs that
 * read 0 when never set. belongDate and clickNumber are kept as text, so a caller that needs to
 * compare, sort or count with them must parse them first.
 */
package com.zaltavan.ssydt.app.news.model;

/**
 * One article in a news list.
 */
public class NewsListEntity {

    private long id;
    private String title;
    private String imageUrl;
    private String belongDate;
    /**
     * Kept as a String, so no number format is enforced here and the value is passed on exactly as
     * received.
     */
    private String clickNumber;
    private long articleCollectId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBelongDate() {
        return belongDate;
    }

    public void setBelongDate(String belongDate) {
        this.belongDate = belongDate;
    }

    public String getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(String clickNumber) {
        this.clickNumber = clickNumber;
    }

    public long getArticleCollectId() {
        return articleCollectId;
    }

    public void setArticleCollectId(long articleCollectId) {
        this.articleCollectId = articleCollectId;
    }
}
