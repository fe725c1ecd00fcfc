/*
 * Mutable holder for one player's season figures: identity and images, the level name with level
 * and star counts, match and win totals, the win rate as text and two MVP counts.
 */
package com.zaltavan.ssydt.app.game.model;

/**
 * A player's season summary; winRate is a percentage in text.
 */
public class UserRecordBean {

    private String userId;
    private String userName;
    private String userImg;
    private String frameImg;
    /**
     * levelName, levelCount and starCount use the same names and types as the matching fields of
     * UserRankBean.
     */
    private String levelName;
    private int levelCount;
    private int starCount;
    /**
     * totalCount and winCount are independent ints here; nothing checks that winCount stays within
     * totalCount.
     */
    private int totalCount;
    private int winCount;
    /**
     * winRate is not derived from winCount and totalCount in this class, so for 7 wins in 10
     * matches the string holds whatever was set, not a value computed as 70.
     */
    private String winRate;
    /**
     * mvpCount and sMvpCount are separate counters; when unset, each reads 0.
     */
    private int mvpCount;
    private int sMvpCount;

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

    public String getFrameImg() {
        return frameImg;
    }

    public void setFrameImg(String frameImg) {
        this.frameImg = frameImg;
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public int getMvpCount() {
        return mvpCount;
    }

    public void setMvpCount(int mvpCount) {
        this.mvpCount = mvpCount;
    }

    public int getSMvpCount() {
        return sMvpCount;
    }

    public void setSMvpCount(int sMvpCount) {
        this.sMvpCount = sMvpCount;
    }

}
