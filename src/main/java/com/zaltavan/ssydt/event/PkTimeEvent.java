package com.zaltavan.ssydt.event;

/**
 * Posted when a question's time is up; rightAnswer is the index of the right option to show.
 */
public class PkTimeEvent {

    private int rightAnswer;

    public PkTimeEvent(int rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getRightAnswer() {
        return rightAnswer;
    }
}
