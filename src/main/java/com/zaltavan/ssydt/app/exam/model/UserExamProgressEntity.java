/*
 * Holds a user's exam progress: location and date text, range and type, the current question and
 * stage, their totals, a status string and a paid flag, each behind a plain getter and setter.
 */
package com.zaltavan.ssydt.app.exam.model;

public class UserExamProgressEntity {
    private String examCity;
    /**
     * examDate is stored as raw text with no parsing or format check.
     */
    private String examDate;
    private String examProvince;
    private String examRange;
    private String examType;
    /**
     * The counters are Integer wrappers, so each reads null until set, and unboxing one into an
     * int then throws NullPointerException. No check keeps nowQuestion within questionNumber or
     * nowStage within stageNumber.
     */
    private Integer nowQuestion;
    private Integer nowStage;
    private Integer questionNumber;
    private Integer stageNumber;
    private String status;
    /**
     * As a Boolean, authorization can also be null. Boolean.TRUE.equals(getAuthorization()) treats
     * null as false, whereas unboxing a null value throws.
     */
    private Boolean authorization;//付费则为TRUE

    public String getExamCity() {
        return examCity;
    }

    public void setExamCity(String examCity) {
        this.examCity = examCity;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamProvince() {
        return examProvince;
    }

    public void setExamProvince(String examProvince) {
        this.examProvince = examProvince;
    }

    public String getExamRange() {
        return examRange;
    }

    public void setExamRange(String examRange) {
        this.examRange = examRange;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public Integer getNowQuestion() {
        return nowQuestion;
    }

    public void setNowQuestion(Integer nowQuestion) {
        this.nowQuestion = nowQuestion;
    }

    public Integer getNowStage() {
        return nowStage;
    }

    public void setNowStage(Integer nowStage) {
        this.nowStage = nowStage;
    }

    public Integer getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
    }

    public Integer getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(Integer stageNumber) {
        this.stageNumber = stageNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Boolean authorization) {
        this.authorization = authorization;
    }
}
