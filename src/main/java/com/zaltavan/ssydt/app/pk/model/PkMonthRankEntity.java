/*
 * Holds one ranking row: a paging id, a score and the user shown on that row. The user stays null
 * until it is set. The score is a double, so a value such as 87.5 keeps its decimals, and rounding
 * for display is left to the caller.
 */
package com.zaltavan.ssydt.app.pk.model;

/**
 * One row of a PK month ranking; id is the paging key (lastId).
 */
public class PkMonthRankEntity {

    private long id;
    private double score;
    private UserBean user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * A separate type from PkMedalRankEntity.UserBean despite the identical fields; a change to
     * one does not reach the other.
     */
    public static class UserBean {

        private String userId;
        private String nickname;
        private String imageUrl;
        private String examTypeName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getExamTypeName() {
            return examTypeName;
        }

        public void setExamTypeName(String examTypeName) {
            this.examTypeName = examTypeName;
        }

    }

}
