/*
 * Carries only the isRemoveAll flag, fixed at construction and changeable through setRemoveAll,
 * with no ids of questions to remove.
 */
package com.zaltavan.ssydt.event;

public class ErrorsQuestionRemoveEvent {

    private boolean isRemoveAll;

    public ErrorsQuestionRemoveEvent(boolean isRemoveAll) {
        this.isRemoveAll = isRemoveAll;
    }

    public boolean isRemoveAll() {
        return isRemoveAll;
    }

    public void setRemoveAll(boolean removeAll) {
        isRemoveAll = removeAll;
    }
}
