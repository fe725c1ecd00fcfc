package com.zaltavan.ssydt.app.mine.model;

/**
 * The tag of a picture cell in the feedback grid: what a tap does ("add", "del" or "view") and at
 * which position.
 */
public class UploadInfoEntity {

    /**
     * action : add
     * position : 0
     */
    private String action;
    private int position;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
