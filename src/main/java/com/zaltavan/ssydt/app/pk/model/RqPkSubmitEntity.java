/*
 * Submission request data for a pk exam: the record id of the session, the count of correct
 * answers, and the paper score as a double.
 */
package com.zaltavan.ssydt.app.pk.model;

public class RqPkSubmitEntity {

    private int correctNumber;
    private double paperScore;
    /**
     * A long, matching the recordId type held by RqTimesEntity.
     */
    private long recordId;

    public int getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(int correctNumber) {
        this.correctNumber = correctNumber;
    }

    public double getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }
}
