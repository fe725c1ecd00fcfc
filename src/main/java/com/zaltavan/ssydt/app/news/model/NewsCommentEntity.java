/*
 * Plain data holder for a comment's text and its target, named by a numeric id and a type code; it
 * has only getters and setters.
 */
package com.zaltavan.ssydt.app.news.model;

/**
 * A comment to post on something (relationType 01: an article).
 */
public class NewsCommentEntity {

    private String content;
    /**
     * Being a primitive long, the target id reads 0 until it is set.
     */
    private long relationId;
    private String relationType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }
}
