/*
 * Carries one boolean, isGet, given at construction and readable or replaceable afterwards.
 */
package com.zaltavan.ssydt.event;

public class GetCardEvent {
    private boolean isGet;

    public GetCardEvent(boolean isGet) {
        this.isGet = isGet;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }
}
