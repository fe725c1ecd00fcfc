/*
 * Holds one skills article row as four strings with plain getters and setters, for list display
 * and for paging.
 */
package com.zaltavan.ssydt.app.unit.model;

/**
 * One article of a skills list; articleId also serves as the paging cursor.
 */
public class SkillListEntity {

    private String articleId;
    private String title;
    /**
     * The release date stays an unparsed string.
     */
    private String releaseDate;
    /**
     * Kept as text, so it must be parsed before sorting or adding counts.
     */
    private String clickCount;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }
}
