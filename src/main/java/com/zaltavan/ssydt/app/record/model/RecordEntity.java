/*
 * Holds one answer record as a plain bean: its ids, name, time, correctness rate, completion and
 * VIP flags, a status text and the pass-training goods and type. Each field has only a getter and
 * setter, with no checks or derived values.
 */
package com.zaltavan.ssydt.app.record.model;

public class RecordEntity {

    /**
     * True once the record's paper has been fully answered.
     */
    private boolean fulfill;//是否做完
    /**
     * The correctness rate and date are kept as strings in whatever form they arrive, with no
     * parsing here.
     */
    private String correctRate;
    private String dateTime;
    /**
     * The record id is a boxed Long, so it can be null, while paperId and goodsId are primitives
     * that default to 0.
     */
    private Long recordId;//答题记录id
    private long paperId;//试题id
    private String recordName;
    private boolean vip;
    /**
     * Free-text answer status, separate from the fulfill flag.
     */
    private String text;//答题状态
    /**
     * These fields belong to pass training. Only throughType is held as a string code.
     */
    private int goodsId;//通关训练
    private String throughType;//通关训练

    public String getThroughType() {
        return throughType;
    }

    public void setThroughType(String throughType) {
        this.throughType = throughType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public boolean isFulfill() {
        return fulfill;
    }

    public void setFulfill(boolean fulfill) {
        this.fulfill = fulfill;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }


    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
