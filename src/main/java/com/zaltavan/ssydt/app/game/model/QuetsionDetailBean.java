/*
 * Mutable holder for one match question, carrying the room it belongs to, the question's id, its
 * position and its title text.
 */
package com.zaltavan.ssydt.app.game.model;

/**
 * The current question of a match, from the socket message question; questionNum counts from 0.
 */
public class QuetsionDetailBean {

    private long roomId;
    private int questionId;
    /**
     * Zero-based position in the match, so the fifth question arrives as 4; an unset value also
     * reads as 0, the first.
     */
    private int questionNum;
    private String title;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
