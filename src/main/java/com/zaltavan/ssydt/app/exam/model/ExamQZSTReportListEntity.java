/*
 * Holds one row of an exam record list, made up of an id, counts, state text, creation-time text
 * and a rate, each behind a getter and setter with no checks.
 */
package com.zaltavan.ssydt.app.exam.model;

/**
 * 类描述：模考记录列表实体
 */

public class ExamQZSTReportListEntity {
    /**
     * id is a primitive long, so an unset row reads 0 rather than null.
     */
    private long id;
    private int questionNumber;
    private int finishNumber;
    private int correctNumber;
    private int stageNumber;
    private String testState;
    /**
     * gmtCreate is kept as raw text; no date parsing or format is applied here.
     */
    private String gmtCreate;
    /**
     * Because correctRate is typed Number, it may hold an Integer, Double or other subtype and is
     * null until set, so callers that need a double must check for null before calling
     * doubleValue.
     */
    private Number correctRate;

    public int getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(int correctNumber) {
        this.correctNumber = correctNumber;
    }

    public Number getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Number correctRate) {
        this.correctRate = correctRate;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    public String getTestState() {
        return testState;
    }

    public void setTestState(String testState) {
        this.testState = testState;
    }
}
