/*
 * Value holder for two strings, throughProvince and throughType, with unchecked getters and
 * setters; both start null.
 */
package com.zaltavan.ssydt.app.train.model;

public class ThroughExamVO {
    private String throughProvince;
    private String throughType;

    public String getThroughProvince() {
        return throughProvince;
    }

    public void setThroughProvince(String throughProvince) {
        this.throughProvince = throughProvince;
    }

    public String getThroughType() {
        return throughType;
    }

    public void setThroughType(String throughType) {
        this.throughType = throughType;
    }
}
