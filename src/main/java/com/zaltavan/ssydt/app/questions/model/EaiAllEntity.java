/*
 * Pairs a finished count with a total question count, both stored as strings and set together by
 * the constructor. Declaring that constructor removes the default no-argument one, so each
 * instance needs both values up front.
 */
package com.zaltavan.ssydt.app.questions.model;

public class EaiAllEntity {
    private String finishCount;
    private String countQuestion;

    public EaiAllEntity(String finishCount,String countQuestion) {
        this.finishCount = finishCount;
        this.countQuestion = countQuestion;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public String getCountQuestion() {
        return countQuestion;
    }

    public void setCountQuestion(String countQuestion) {
        this.countQuestion = countQuestion;
    }
}
