package com.zaltavan.ssydt.app.pk.model;

import com.zaltavan.ssydt.app.train.model.StartEntity;

import java.util.List;

/**
 * A PK round: its record id and its questions.
 */
public class YmdxExamEntity {

    private long recordId;
    private List<QuestionsBean> questions;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * A PK question is the same question as in a training round (question, type, options, isCard).
     */
    public static class QuestionsBean extends StartEntity.QuestionsBean {
    }
}
