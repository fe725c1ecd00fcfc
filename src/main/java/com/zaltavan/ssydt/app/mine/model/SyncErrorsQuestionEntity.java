/*
 * Carries one errors-question id as a boxed Long, so an absent id reads back as null rather than
 * 0.
 */
package com.zaltavan.ssydt.app.mine.model;

public class SyncErrorsQuestionEntity {

    /**
     * errorQuestionId : 0
     */
    private Long errorQuestionId;

    public Long getErrorQuestionId() {
        return errorQuestionId;
    }

    public void setErrorQuestionId(Long errorQuestionId) {
        this.errorQuestionId = errorQuestionId;
    }
}
