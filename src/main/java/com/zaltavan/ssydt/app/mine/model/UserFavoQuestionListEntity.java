package com.zaltavan.ssydt.app.mine.model;

/**
 * A paper holding favourite questions. paperId is text holding a number; the last one pages the
 * list.
 */
public class UserFavoQuestionListEntity {

    /**
     * paperId : 6
     * paperName : string
     * questionNumber : 10
     */
    private String paperId;
    private String paperName;
    private String questionNumber;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }
}
