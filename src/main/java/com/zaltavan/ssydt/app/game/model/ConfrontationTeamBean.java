/*
 * Holds one team's side of a match as the socket sends it: the team's running score and its
 * players. Each player carries an avatar, a frame picture and the answer given to the current
 * question. It has no logic, so the values are only as fresh as the last message read into it.
 */
package com.zaltavan.ssydt.app.game.model;

import java.util.List;

/**
 * One team in a match, as sent in the socket messages team1 and team2.
 */
public class ConfrontationTeamBean {

    /**
     * The team total as last sent; nothing here adds up the players.
     */
    private int teamScore;
    private List<UserListBean> userList;

    public int getTeamScore() {
        return teamScore;
    }

    public void setTeamScore(int teamScore) {
        this.teamScore = teamScore;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public static class UserListBean {

        private String userId;
        private String userImg;
        private String frameImg;
        /**
         * The answer to the question in play, held as an int; the sender sets what each number
         * means.
         */
        private int currentQuestionUserAnswer;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getFrameImg() {
            return frameImg;
        }

        public void setFrameImg(String frameImg) {
            this.frameImg = frameImg;
        }

        public int getCurrentQuestionUserAnswer() {
            return currentQuestionUserAnswer;
        }

        public void setCurrentQuestionUserAnswer(int currentQuestionUserAnswer) {
            this.currentQuestionUserAnswer = currentQuestionUserAnswer;
        }

    }

}
