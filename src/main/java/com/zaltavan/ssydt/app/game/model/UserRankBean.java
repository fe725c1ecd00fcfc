/*
 * Mutable holder for one ranking row: the position, the user's identity and image, and the level
 * name with its level and star counts.
 */
package com.zaltavan.ssydt.app.game.model;

/**
 * One row of the season ranking (and the user's own rank).
 */
public class UserRankBean {

    /**
     * rank is kept as given; nothing here derives it from the order of rows in a list.
     */
    private int rank;
    private String userId;
    private String userName;
    private String userImg;
    private String levelName;
    /**
     * levelCount and starCount are stored separately next to levelName; this class does not
     * combine them into a single score.
     */
    private int levelCount;
    private int starCount;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

}
