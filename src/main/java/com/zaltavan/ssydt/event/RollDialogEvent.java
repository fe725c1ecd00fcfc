package com.zaltavan.ssydt.event;

/**
 * The row picked in the roll dialog: its position and its text.
 */
public class RollDialogEvent {

    private int position;
    private String value;

    public RollDialogEvent(int position, String value) {
        this.position = position;
        this.value = value;
    }

    public int getPosition() {
        return position;
    }

    public String getValue() {
        return value;
    }
}
