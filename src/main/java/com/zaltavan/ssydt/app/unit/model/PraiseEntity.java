package com.zaltavan.ssydt.app.unit.model;

/**
 * Body for a like, favourite or comment on an article; relationalType "01" is an article.
 */
public class PraiseEntity {

    private String relationId;
    private String relationalType;
    private String content;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationalType() {
        return relationalType;
    }

    public void setRelationalType(String relationalType) {
        this.relationalType = relationalType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
