/*
 * One row of the paper list as plain fields with getters and setters and no logic of its own.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.model;

/**
 * One past paper in the list. status 3 means finished; recordId is then its latest record.
 */
public class XCZhenTiEntity {
    private long paperId;
    private String paperName;
    private int answerCount;
    /**
     * Compared as a raw int; this class gives no meaning to any value other than 3.
     */
    private int status;
    /**
     * A primitive long, so it reads 0 until it is set.
     */
    private long recordId;

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }
}
