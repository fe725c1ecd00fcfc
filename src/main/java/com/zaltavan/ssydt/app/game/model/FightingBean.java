package com.zaltavan.ssydt.app.game.model;

/**
 * One player's answer in a match, from the socket message fightingResponse (all fields as sent, in text).
 */
public class FightingBean {

    private String userId;
    private String questionId;
    private String userAnswer;
    private String score;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
