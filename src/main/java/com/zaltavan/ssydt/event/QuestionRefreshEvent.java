/*
 * Carries a refreshed status for a paper: its id, a state string, the number of finished
 * questions, and optionally a correct rate and record id. There are two constructors, a short one
 * and a full one, and the setters let any value be changed later.
 */
package com.zaltavan.ssydt.event;

/**
 * 刷新试题状态
 */
public class QuestionRefreshEvent {

    private Long paperId;
    private String state;
    private Long recordId;
    private int finishNumber;
    private double correctRate;

    /**
     * Short form: recordId stays null and correctRate stays 0.0.
     */
    public QuestionRefreshEvent(Long paperId, String state, int finishNumber) {
        this.paperId = paperId;
        this.state = state;
        this.finishNumber = finishNumber;
    }

    /**
     * The parameter order puts correctRate before recordId, even though the fields are assigned in
     * a different order.
     */
    public QuestionRefreshEvent(Long paperId, String state, int finishNumber, double correctRate, Long recordId) {
        this.paperId = paperId;
        this.state = state;
        this.recordId = recordId;
        this.finishNumber = finishNumber;
        this.correctRate = correctRate;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * recordId is left out of the text, so two events that differ only in record id print the
     * same. For example, paperId 7, state "done", 10 finished and rate 0.5 print
     * QuestionRefreshEvent{paperId=7, state='done', finishNumber=10, correctRate=0.5}.
     */
    @Override
    public String toString() {
        return "QuestionRefreshEvent{" +
                "paperId=" + paperId +
                ", state='" + state + '\'' +
                ", finishNumber=" + finishNumber +
                ", correctRate=" + correctRate +
                '}';
    }
}
