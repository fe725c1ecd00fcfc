/*
 * Holds a user's exam settings as six strings: city, province, date, range, exam type and position
 * type. Every value stays a String, examDate included, so this bean does no date parsing or
 * validation, and unset fields are null. Callers must compare the values as strings and handle
 * null themselves.
 */
package com.zaltavan.ssydt.app.mine.model;

public class UserExamInfoEntity {

    private String examCity;
    private String examDate;
    private String examProvince;
    private String examRange;
    private String examType;
    private String positionType;

    public String getExamCity() {
        return examCity;
    }

    public void setExamCity(String examCity) {
        this.examCity = examCity;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamProvince() {
        return examProvince;
    }

    public void setExamProvince(String examProvince) {
        this.examProvince = examProvince;
    }

    public String getExamRange() {
        return examRange;
    }

    public void setExamRange(String examRange) {
        this.examRange = examRange;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }
}
