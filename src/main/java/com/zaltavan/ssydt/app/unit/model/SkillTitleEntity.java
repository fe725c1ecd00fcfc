/*
 * Plain data holder for a skill title: a column name and a system id, each with a getter and a
 * setter and no checks.
 */
package com.zaltavan.ssydt.app.unit.model;

public class SkillTitleEntity {

    private String columnName;
    private String sysId;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }
}
