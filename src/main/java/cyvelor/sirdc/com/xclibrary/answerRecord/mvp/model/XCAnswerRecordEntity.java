/*
 * Holds one entry of the answer record list as plain fields with getters and setters; nothing is
 * computed or checked, so each value is exactly what was set, and unset fields keep Java defaults:
 * null text, 0 ids and false flags.
 */
package cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model;

/**
 * One answer record. record is its id and the paging cursor; paperId and typeId name what was
 * practised.
 */
public class XCAnswerRecordEntity {
    private String examName;
    /**
     * The accessors are isNeedVip and setNeedVip, so by JavaBeans rules the property is named
     * needVip while the field keeps the is prefix; isSubmit works the same way.
     */
    private boolean isNeedVip;
    private boolean isSubmit;
    private long paperId;
    /**
     * A long, so an entry whose record was never set reads 0.
     */
    private long record;
    /**
     * score and submitDate stay text as given; no number or date parsing happens here.
     */
    private String score;
    private String submitDate;
    private long typeId;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public boolean isNeedVip() {
        return isNeedVip;
    }

    public void setNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getRecord() {
        return record;
    }

    public void setRecord(long record) {
        this.record = record;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
