/*
 * Holds one answer-card entry: two integer lists and two flags, behind getters and setters that do
 * no checks. Setters keep the caller's list reference, so later edits to that list show through
 * the getters.
 */
package com.zaltavan.ssydt.app.exam.model;

import java.util.List;

public class ExamCardEntity {
    private List<Integer> sysAnswer;
    private List<Integer> yourAnswer = null;
    /**
     * Both flags are Boolean wrappers, so they read null until set, and unboxing an unset flag
     * throws NullPointerException.
     */
    private Boolean isSubmit;
    private Boolean isEnable;

    public Boolean getEnable() {
        return isEnable;
    }

    public void setEnable(Boolean enable) {
        isEnable = enable;
    }

    public Boolean getSubmit() {
        return isSubmit;
    }

    public void setSubmit(Boolean submit) {
        isSubmit = submit;
    }

    public List<Integer> getSysAnswer() {
        return sysAnswer;
    }

    public void setSysAnswer(List<Integer> sysAnswer) {
        this.sysAnswer = sysAnswer;
    }

    public List<Integer> getYourAnswer() {
        return yourAnswer;
    }

    public void setYourAnswer(List<Integer> yourAnswer) {
        this.yourAnswer = yourAnswer;
    }
}
