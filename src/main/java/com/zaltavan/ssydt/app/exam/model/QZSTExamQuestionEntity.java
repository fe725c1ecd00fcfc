package com.zaltavan.ssydt.app.exam.model;

/**
 * An exam record handed out for answering (E-AI, article quiz, mock paper). It is the same record
 * that ExamQZSTReportEntity reports once submitted, so the two share fields and QuestionsBean;
 * this one adds the paper it was drawn from.
 */
public class QZSTExamQuestionEntity extends ExamQZSTReportEntity {

    private String paperId;
    private String paperName;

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
}
