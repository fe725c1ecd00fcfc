/*
 * Plain data holder describing a page change after an answer: whether the answer was right, the id
 * of a wrongly answered question, whether to advance automatically, and the list of selected
 * option indices.
 */
package com.zaltavan.ssydt.event;

import java.util.List;

/**
 * 改变页面
 */
public class AutoChangePageEvent {

    /**
     * Neither constructor sets this, so it stays false until setRight is called.
     */
    private boolean isRight;
    /**
     * Boxed Long, so it stays null until setErrorQuestionId is called.
     */
    private Long errorQuestionId;
    private boolean isAutoChangePage;
    private List<Integer> currentSelection;

    public AutoChangePageEvent() {

    }

    /**
     * Keeps the given list reference as-is, leaving isRight false and errorQuestionId null.
     */
    public AutoChangePageEvent(List<Integer> currentSelection, boolean autoChangePage) {
        this.isAutoChangePage = autoChangePage;
        this.currentSelection = currentSelection;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public Long getErrorQuestionId() {
        return errorQuestionId;
    }

    public void setErrorQuestionId(Long errorQuestionId) {
        this.errorQuestionId = errorQuestionId;
    }

    public boolean isAutoChangePage() {
        return isAutoChangePage;
    }

    public void setAutoChangePage(boolean autoChangePage) {
        isAutoChangePage = autoChangePage;
    }

    public List<Integer> getCurrentSelection() {
        return currentSelection;
    }

    public void setCurrentSelection(List<Integer> currentSelection) {
        this.currentSelection = currentSelection;
    }
}
