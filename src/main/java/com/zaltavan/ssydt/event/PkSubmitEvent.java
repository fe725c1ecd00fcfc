package com.zaltavan.ssydt.event;

/**
 * Posted from the failed-challenge dialog: action "submit" ends the challenge, "restart" starts again.
 */
public class PkSubmitEvent {

    private String action;

    public PkSubmitEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
