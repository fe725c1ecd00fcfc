/*
 * Carries one int code set at construction. There is no setter, so the code never changes
 * afterwards.
 */
package com.zaltavan.ssydt.event;

public class PKSelectionEvent {

    private int code;

    public int getCode() {
        return code;
    }

    public PKSelectionEvent(int code) {
        this.code = code;
    }
}
