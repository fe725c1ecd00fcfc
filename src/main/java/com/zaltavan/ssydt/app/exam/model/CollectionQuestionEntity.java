/*
 * Request body that names a question to add to the favourites: the paper it belongs to, held as
 * text, and the question's numeric id.
 */
package com.zaltavan.ssydt.app.exam.model;

/**
 * Body for adding a question to the favourites.
 */
public class CollectionQuestionEntity {

    private String paperId;
    private long questionId;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }
}
