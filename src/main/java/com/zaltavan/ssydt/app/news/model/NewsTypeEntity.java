/*
 * Pairs a type id with its display name. The constructor sets both at once, and the setters let
 * either change later, so an instance is not fixed after creation.
 */
package com.zaltavan.ssydt.app.news.model;

/**
 * An article type: one tab of the news page.
 */
public class NewsTypeEntity {

    private long articleTypeId;
    private String name;

    public NewsTypeEntity(long articleTypeId, String name) {
        this.articleTypeId = articleTypeId;
        this.name = name;
    }

    public long getArticleTypeId() {
        return articleTypeId;
    }

    public void setArticleTypeId(long articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
