/*
 * Event object holding an int type code, set once in the constructor and exposed only through a
 * getter.
 */
package com.zaltavan.ssydt.app.game.event;

public class ControlRankDetailEvent {
    int type = 0;

    public int getType() {
        return type;
    }

    public ControlRankDetailEvent(int type) {
        this.type = type;
    }
}
