/*
 * Wraps a boxed Boolean, so the flag may be null as well as true or false, and callers unboxing it
 * must allow for that.
 */
package com.zaltavan.ssydt.event;

public class OpenVipEvent {

    private Boolean isOpenVip;

    public OpenVipEvent(Boolean isOpenVip) {
        this.isOpenVip = isOpenVip;
    }

    public Boolean getOpenVip() {
        return isOpenVip;
    }

    public void setOpenVip(Boolean openVip) {
        isOpenVip = openVip;
    }
}
