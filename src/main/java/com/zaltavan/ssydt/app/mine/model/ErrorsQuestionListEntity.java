/*
 * Holds one row of an errors-question listing: a year-month label, a title and two integer
 * counters. It is a plain bean with matching getters and setters and no checks, so unset strings
 * stay null and unset ints stay 0.
 */
package com.zaltavan.ssydt.app.mine.model;

public class ErrorsQuestionListEntity {

    /**
     * belongYearMonth : string
     * errorTitle : string
     * indexNumber : 0
     * questionNumber : 0
     */
    private String belongYearMonth;
    private String errorTitle;
    private int indexNumber;
    private int questionNumber;

    public String getBelongYearMonth() {
        return belongYearMonth;
    }

    public void setBelongYearMonth(String belongYearMonth) {
        this.belongYearMonth = belongYearMonth;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public int getIndexNumber() {
        return indexNumber;
    }

    public void setIndexNumber(int indexNumber) {
        this.indexNumber = indexNumber;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }
}
