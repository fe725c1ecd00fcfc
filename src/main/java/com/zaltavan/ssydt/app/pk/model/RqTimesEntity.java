/*
 * Request parameters that pair a record id with a times count, both set together through the
 * constructor.
 */
package com.zaltavan.ssydt.app.pk.model;

/**
 * 获取题目列表的请求参数实体
 */

public class RqTimesEntity {

    private long recordId;
    private int times;

    public RqTimesEntity(long recordId, int times) {
        this.recordId = recordId;
        this.times = times;
    }

    public long getRecordId() {
        return recordId;
    }

    /**
     * The int argument widens to the long field, so any int value is stored exactly.
     */
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
