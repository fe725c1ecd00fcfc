/*
 * Holds one row of a question-list response: the paper's id, name and type, the record tracking
 * its progress, counts of finished and total questions, a test number, a state string and a
 * correct rate. QuestionsController hands a list of these to getQuestionsListSuccess.
 */
package com.zaltavan.ssydt.app.questions.model;

public class QuestionsListEntity{
    /**
     * paperId : 6
     * paperName : 测试试卷9
     * paperRecordId : 133
     * paperType : EXAM|EXAMINATION|PRACTICE|AI
     * questionNumber : 100
     * testNumber : 1
     * testState : 0.8776
     */

    private Long paperId;              //题目ID
    private String paperName;         //题目名称
    private Long paperRecordId;       //题目进度的纪录ID
    private String paperType;        //题目类型
    /**
     * finishNumber and questionNumber are primitive ints, so they read 0 when never set, whereas
     * the Long ids stay null.
     */
    private int finishNumber;        //已完成题目数量
    private int questionNumber;      //题目的数量
    private String testNumber;        //试卷编号
    /**
     * Kept as text; the sample value 0.8776 shows it can carry a fraction.
     */
    private String testState;         //答题状态
    /**
     * A primitive double, so an unset rate reads 0.0 rather than null.
     */
    private double correctRate;          //正确率

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public Long getPaperRecordId() {
        return paperRecordId;
    }

    public void setPaperRecordId(Long paperRecordId) {
        this.paperRecordId = paperRecordId;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getTestNumber() {
        return testNumber;
    }

    public void setTestNumber(String testNumber) {
        this.testNumber = testNumber;
    }

    public String getTestState() {
        return testState;
    }

    public void setTestState(String testState) {
        this.testState = testState;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }
}
